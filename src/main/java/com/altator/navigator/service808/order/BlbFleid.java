/*
 * Describes the wire layout of body fields: the enum names each encoding, and the field annotation
 * gives the sort position, a byte length (0 for none), the encoding and the nested body class.
 */
package com.altator.navigator.service808.order;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BlbFleid {



    public enum FleidTypes{
        UInt8, UInt16, UInt32, Bytes, BCD, String, Table,TablelenUInt8,TablelenUInt16,TableArray
    }

    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public  @interface property{
        int   order();
        int   len() default 0;
        FleidTypes type()  default FleidTypes.UInt8;
        Class<? extends IOrderBody> itemClass() default BaseOrderBody.class;
    }
}
