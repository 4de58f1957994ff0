/*
 * Phone-book item: a flag byte, then the number and the contact name, each preceded by its own
 * TablelenUInt8 length field.
 */
package com.altator.navigator.service808.order;

public class Table52 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    public int biaoZhi;//标志 byte
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt8)
    public int haoMaChangDu;//号码长度 byte
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.String)
    public String dianHuaHaoMa;//电话号码
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.TablelenUInt8)
    public int lianXiRenChangDu;//联系人长度  byte
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.String)
    public String lianXiRen;//联系人

    @Override
    public String toString() {
        // Values after biaoZhi are appended without separators, and a single quote closes the text
        // before the brace.
        return "Table52{" +
                "biaoZhi=" + biaoZhi +""+
                haoMaChangDu +""+
                dianHuaHaoMa +""+
                lianXiRenChangDu +""+
                lianXiRen + '\'' +
                '}';
    }
}
