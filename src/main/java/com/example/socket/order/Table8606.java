/*
 * Message body of ten fields with order values 0 to 9: four UInt32 (two ids and two coordinates),
 * two UInt8, three UInt16 and a closing UInt8. The ten-argument constructor takes them in that
 * order and stores them unchanged.
 */
package com.example.socket.order;

public class Table8606 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    public int guaiDianId= 0;
    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt32)
    public int luDuanId= 0;
    @BlbFleid.property(order = 2,type = BlbFleid.FleidTypes.UInt32)
    public int guaiDianWeiDu= 0;
    @BlbFleid.property(order = 3,type = BlbFleid.FleidTypes.UInt32)
    public int guaiDianJingDu= 0;
    /**
     * The first of two UInt8 fields in a row; luDuanKuanDu and luDuanShuXing sit between the
     * UInt32 block and the UInt16 block.
     */
    @BlbFleid.property(order = 4,type = BlbFleid.FleidTypes.UInt8)
    public int luDuanKuanDu= 0;
    @BlbFleid.property(order = 5,type = BlbFleid.FleidTypes.UInt8)
    public int luDuanShuXing= 0;
    /**
     * Start of three UInt16 fields at orders 6, 7 and 8.
     */
    @BlbFleid.property(order = 6,type = BlbFleid.FleidTypes.UInt16)
    public int luDuanXingShiGuoChangFaZhi= 0;
    @BlbFleid.property(order = 7,type = BlbFleid.FleidTypes.UInt16)
    public int luDuanXingShiBuZuFaZhi= 0;
    @BlbFleid.property(order = 8,type = BlbFleid.FleidTypes.UInt16)
    public int luDuanZuiGaoSuDu= 0;
    /**
     * The single trailing UInt8, at order 9.
     */
    @BlbFleid.property(order = 9,type = BlbFleid.FleidTypes.UInt8)
    public int luDuanChaoSuChiXuShiJian = 0;

    /**
     * All fields keep their default of 0.
     */
    public Table8606() {
    }

    /**
     * No range checks are made, so a value wider than its field's declared type is stored as
     * given.
     */
    public Table8606(int guaiDianId, int luDuanId, int guaiDianWeiDu, int guaiDianJingDu, int luDuanKuanDu, int luDuanShuXing, int luDuanXingShiGuoChangFaZhi, int luDuanXingShiBuZuFaZhi, int luDuanZuiGaoSuDu, int luDuanChaoSuChiXuShiJian) {
        this.guaiDianId = guaiDianId;
        this.luDuanId = luDuanId;
        this.guaiDianWeiDu = guaiDianWeiDu;
        this.guaiDianJingDu = guaiDianJingDu;
        this.luDuanKuanDu = luDuanKuanDu;
        this.luDuanShuXing = luDuanShuXing;
        this.luDuanXingShiGuoChangFaZhi = luDuanXingShiGuoChangFaZhi;
        this.luDuanXingShiBuZuFaZhi = luDuanXingShiBuZuFaZhi;
        this.luDuanZuiGaoSuDu = luDuanZuiGaoSuDu;
        this.luDuanChaoSuChiXuShiJian = luDuanChaoSuChiXuShiJian;
    }

    @Override
    public String toString() {
        return  "Table8606{" +
                "guaiDianId=" + guaiDianId +
                "" + luDuanId +
                ", guaiDianWeiDu=" + guaiDianWeiDu +
                ", guaiDianJingDu=" + guaiDianJingDu +
                ", luDuanKuanDu=" + luDuanKuanDu +
                ", luDuanShuXing=" + luDuanShuXing +
                "" + luDuanXingShiGuoChangFaZhi +
                "" + luDuanXingShiBuZuFaZhi +
                "" + luDuanZuiGaoSuDu +
                "" + luDuanChaoSuChiXuShiJian +
                '}';
    }
}
