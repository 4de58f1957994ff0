/*
 * Body of a UInt16 field followed by a nested Table0201 body written inline with no length prefix.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x201)
public class Order0x0201 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao = 0;//UShort
    /**
     * Decode creates this from the field's declared type, Table0201; itemClass is read only for
     * TableArray fields.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.Table, itemClass = Table0201.class)
    Table0201 weiZhiXinXiHuiBao = new Table0201();


    public Order0x0201() {
    }

    public Order0x0201(int yingDaLiuShuiHao, Table0201 weiZhiXinXiHuiBao) {
        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.weiZhiXinXiHuiBao = weiZhiXinXiHuiBao;
    }

    @Override
    public String toString() {
        return
                "" +yingDaLiuShuiHao +
                          ""+ weiZhiXinXiHuiBao +""
                ;
    }
}
