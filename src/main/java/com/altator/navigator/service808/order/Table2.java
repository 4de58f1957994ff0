/*
 * Body carrying vehicle type and danger level bytes, a voice text preceded by its TablelenUInt8
 * length, and a nested Table23 position report.
 */
package com.altator.navigator.service808.order;

public class Table2 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    public int cheLiangLeiXing;//车辆类型
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int weiXianDengJi;//危险等级
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.TablelenUInt8)
    public int boFangYuYinChangdu;//播放语音 长度
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.String)
    public String boFangYuYin;//播放语音
    /**
     * Declared as IOrderBody; the annotation's itemClass names Table23 as the concrete type.
     */
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.Table, itemClass = Table23.class)
    public IOrderBody weiZhiHuiBao;//位置汇报

    @Override
    public String toString() {
        return "Table2{" +
                "cheLiangLeiXing=" + cheLiangLeiXing +
                ", weiXianDengJi=" + weiXianDengJi +
                ", boFangYuYinChangdu=" + boFangYuYinChangdu + ""+
                boFangYuYin + ""+
                weiZhiHuiBao +
                '}';
    }
}
