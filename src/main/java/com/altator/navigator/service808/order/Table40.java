/*
 * Event item: a UInt8 id, a TablelenUInt8 length and the content as a String. There is no toString
 * override.
 */
package com.altator.navigator.service808.order;

public class Table40 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int shiJianID;////事件ID byte
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt8)
    int shiJianNeiRongChangDu;////事件内容长度 byte
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.String)
    String shiJianNeiRong;////事件内容
}
