/*
 * Marks a body class with an integer id that stays available at runtime; each body class here
 * carries the id its name shows.
 */
package com.altator.navigator.service808.order;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BlbClass {

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface property{
        int    id();
    }


}
