/*
 * Plain holder of a name, an Integer age and a hobby.
 */
package com.altator.navigator.java_json_rpc.handler;

public class JsonRpcBean
{
    private String name;

    private Integer age;

    private String hobby;

}
