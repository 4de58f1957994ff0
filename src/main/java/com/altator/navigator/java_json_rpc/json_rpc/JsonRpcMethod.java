/*
 * Runtime-retained annotation for methods, whose Method value holds the JSON-RPC method name.
 */
package com.altator.navigator.java_json_rpc.json_rpc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface JsonRpcMethod {

    String Method();
}
