package com.altator.navigator.java_json_rpc.client;

import com.altator.navigator.java_json_rpc.handler.NetWork;
import com.altator.navigator.java_json_rpc.json_rpc.JsonRpcMethod;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The client behind MyApplication.netWorkRequest: each NetWork call is sent as one JSON-RPC 2.0
 * request by HTTP POST. The remote name is the @JsonRpcMethod string before '(' and the params are
 * the arguments before res. An error reply is thrown as JsonRpcException; a result is handed as res
 * to the converter's method of the same name, whose return value is the call's.
 */
public class JsonRpcHttpClient implements InvocationHandler {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();
    private final AtomicInteger ids = new AtomicInteger();
    private final String url;
    private final NetWork converter;

    private JsonRpcHttpClient(String url, NetWork converter) {
        this.url = url;
        this.converter = converter;
    }

    public static NetWork create(String url, NetWork converter) {
        return (NetWork) Proxy.newProxyInstance(NetWork.class.getClassLoader(), new Class<?>[]{NetWork.class},
                new JsonRpcHttpClient(url, converter));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        String signature = method.getAnnotation(JsonRpcMethod.class).Method();
        JsonArray params = new JsonArray();
        for (int i = 0; i < args.length - 1; i++) {
            params.add(gson.toJsonTree(args[i]));
        }
        JsonObject request = new JsonObject();
        request.addProperty("jsonrpc", "2.0");
        request.addProperty("method", signature.substring(0, signature.indexOf('(')));
        request.add("params", params);
        request.addProperty("id", ids.incrementAndGet());
        JsonObject reply;
        // I/O failures go out unchecked with the cause in their text, where NetWorkRequest looks
        // for SocketTimeoutException (-101) or ConnectException (-102).
        try (Response response = http.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(JSON, request.toString())).build()).execute()) {
            reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonElement error = reply.get("error");
        if (error != null && error.isJsonObject()) {
            JsonObject e = error.getAsJsonObject();
            throw new JsonRpcException(e.has("message") ? e.get("message").getAsString() : "", e);
        }
        args[args.length - 1] = reply.has("result") ? reply.get("result") : JsonNull.INSTANCE;
        try {
            return method.invoke(converter, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
