package com.altator.navigator.service808.order;

import java.util.Arrays;

/**
 * The platform's warning text: six BYTE intervals (seconds between two warnings of danger level
 * 1..6), a BYTE count, then that many Table2 entries, each carrying the text to speak.
 */
@BlbClass.property(id = 0x8A01)
public class Order0x8A01 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.Bytes, len = 6)
    public byte[] weiXianBoFangShiJianJieGe = new byte[6];//危险播放时间间隔
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt8)
    public int fuJinWeiXianCheLiangShu;//附近危险车辆数
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.TableArray, itemClass = Table2.class)
    public IOrderBody[] fuJinWeiXianCheLianLieBiao = new IOrderBody[0];//附近危险车辆列表

    @Override
    public String toString() {
        return "Order0x8A01{" +
                "weiXianBoFangShiJianJieGe=" + Arrays.toString(weiXianBoFangShiJianJieGe) +
                ", fuJinWeiXianCheLiangShu=" + fuJinWeiXianCheLiangShu +
                ", fuJinWeiXianCheLianLieBiao=" + Arrays.toString(fuJinWeiXianCheLianLieBiao) +
                '}';
    }
}
