/*
 * Answer item: a UInt8 id, a length typed as plain UInt16 rather than a Tablelen type, and the
 * content String.
 */
package com.altator.navigator.service808.order;

public class Table44 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int daAnID ;//答案ID byte
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int daAnNeiRongChangDu ;//答案内容长度 word(16)
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.String)
    String daAnNeiRong ;//答案内容

}
