/*
 * Defines an entry point whose main method has an empty body.
 */
package com.altator.navigator.service808.order;

public class test {
    public static void main(String[] args) throws Exception
    {
    }
}
