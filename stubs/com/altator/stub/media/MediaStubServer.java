/*
 * Stand-in of the app's REST media server, which can't be had here. It holds the terminals'
 * snapshots and videos in memory and answers GET apis/v1/phone/summary/alarmMediaList with one page
 * of them (page from 0, 10 a page, newest first), filtered by terminal (dev), media type (type: 1
 * image, 2 video) and upload time (stm[$gt], stm[$lt], epoch ms); it serves each file it holds at
 * media/<name>. Each terminal of the JSON-RPC stand-in gets 12 items, one every 6 hours back from
 * the server's start, images and videos in turn: an image is a one-colour PNG, a video the header
 * box of an MP4 file (nothing here decodes video).
 * Start: java -cp <stubs classes>:<gson jar> com.altator.stub.media.MediaStubServer [port]  (default 8766)
 */
package com.altator.stub.media;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class MediaStubServer {
    private static final int PAGE_SIZE = 10;

    static class Media {
        String dev, name;
        int type;
        /** Seconds since the epoch, as the app reads it. */
        long uploadTime;
    }

    /** Newest first. */
    private final List<Media> media = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public MediaStubServer() throws IOException {
        long now = System.currentTimeMillis() / 1000;
        for (String dev : new String[]{"10000001", "10000002", "10000003", "20000001", "20000002"}) {
            for (int i = 0; i < 12; i++) {
                Media m = new Media();
                m.dev = dev;
                m.type = i % 2 == 0 ? 2 : 1;
                m.uploadTime = now - i * 6 * 3600;
                m.name = dev + "-" + i;
                media.add(m);
                files.put(m.name + ".png", png((dev.hashCode() + i * 0x2F4F6F) & 0xFFFFFF));
                if (m.type == 2) {
                    files.put(m.name + ".mp4", new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
                }
            }
        }
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Media stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8766).url());
    }

    /** Serves on 127.0.0.1 at port (0: any free one). */
    public static MediaStubServer start(int port) throws IOException {
        final MediaStubServer server = new MediaStubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/apis/v1/phone/summary/alarmMediaList", exchange ->
                send(exchange, 200, "application/json; charset=utf-8",
                        server.page(query(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8)));
        server.http.createContext("/media/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/media/".length());
            byte[] file = server.files.get(name);
            if (file == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, name.endsWith(".png") ? "image/png" : "video/mp4", file);
            }
        });
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    /** One page of the media that match the query, with the number of all that match. */
    JsonObject page(Map<String, String> q) {
        JsonObject reply = new JsonObject();
        String dev = q.get("dev");
        if (dev == null || dev.isEmpty()) {
            reply.addProperty("errcode", 1);
            reply.addProperty("message", "终端编号不能为空");
            return reply;
        }
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
        List<Media> found = new ArrayList<>();
        for (Media m : media) {
            if (m.dev.equals(dev)
                    && (!q.containsKey("type") || m.type == Integer.parseInt(q.get("type")))
                    && (!q.containsKey("stm[$gt]") || m.uploadTime * 1000 > Long.parseLong(q.get("stm[$gt]")))
                    && (!q.containsKey("stm[$lt]") || m.uploadTime * 1000 < Long.parseLong(q.get("stm[$lt]")))) {
                found.add(m);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
            Media m = found.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("type", m.type);
            item.addProperty("url", url() + "media/" + m.name + (m.type == 2 ? ".mp4" : ".png"));
            item.addProperty("snapshotUrl", url() + "media/" + m.name + ".png");
            item.addProperty("uploadTime", m.uploadTime);
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("data", data);
        reply.addProperty("errcode", 0);
        reply.add("result", result);
        return reply;
    }
}
