/*
 * Declares the runtime field annotation and the type enum that BaseOrderBody reads to lay out each
 * field: its position, its wire type, its fixed byte length, and the item class used for
 * TableArray elements.
 */
package com.example.socket.order;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BlbFleid {
    /**
     * order 字段顺序
     * type 变量类型
     * len  buf 长度
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface property {
        int order();

        FleidTypes type() default FleidTypes.UInt8;

        Class<? extends IOrderBody> itemClass() default BaseOrderBody.class;

        int len() default 0;
    }

    public static enum FleidTypes {
        UInt8,
        UInt16,
        UInt32,
        Bytes,
        BCD,
        String,
        Table,
        TablelenUInt8,
        TablelenUInt16,
        TableArray,
    }


}
