/*
 * Holds a runtime-visible annotation for classes that tags a body type with an integer id.
 */
package com.example.socket.order;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BlbClass {
    /**
     * id 对应order 头id
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface property {
        int id();
    }
}
