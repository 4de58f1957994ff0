/*
 * Stand-in of the app's remote JSON-RPC 2.0 server, which can't be had here. It takes one request
 * object per HTTP POST and keeps its state in memory until it stops. It does the work of every
 * method that com.altator.navigator.java_json_rpc.handler.NetWork declares: SMS codes that it makes,
 * keeps and prints on stdout, users and log-in tokens, registered phones, terminals and their
 * binding, addresses, SOS contacts, third-party accounts, trips, alarms, feedback. Errors carry the
 * codes the app's screens test for. Each new user gets two trips of its phone in the current month
 * and one alarm; each bound terminal gets two trips; addTrip and addAlarm record more.
 * For the REST stand-in of the same backend: session, terminals and addTrip (tripInfo answers those trips to any session).
 * Start: java -cp <stubs classes>:<gson jar> com.altator.stub.rpc.RpcStubServer [port]  (default 8765)
 */
package com.altator.stub.rpc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RpcStubServer {

    /**
     * An error reply.
     */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        String mobile, token, nickname, avatar = "", sex = "0", birth = "";
        final JsonArray address = new JsonArray(), sos = new JsonArray(), devices = new JsonArray();
        /** platform type (wechat, qq, weibo) -> openid */
        final Map<String, String> third = new LinkedHashMap<>();
        final List<JsonObject> trips = new ArrayList<>(), alarms = new ArrayList<>();
        /** trip id -> tripInfo reply */
        final Map<String, JsonObject> tracks = new HashMap<>();
    }

    static class Sms {
        String code;
        final List<Long> sentAt = new ArrayList<>();
    }

    private final Random random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>(), sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Set<String> phones = new HashSet<>();
    private final Map<String, JsonObject> terminals = new LinkedHashMap<>();
    private final Map<String, User> owners = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>(), accidents = new ArrayList<>();
    /** The trips the REST stand-in records (it lists them by device, to anyone). */
    private final User restTrips = new User();
    private int lastId;
    private HttpServer http;
    /** The params of each v20userSendSos received: token, lng, lat, event, trigger type. */
    public final List<JsonArray> sosReceived = new CopyOnWriteArrayList<>();

    public RpcStubServer() {
        for (String serial : new String[]{"10000001", "10000002", "10000003"}) {
            terminals.put(serial, new JsonObject());
        }
        terminals.put("20000001", companyTerminal("粤B12345", null));
        terminals.put("20000002", companyTerminal("粤B67890", "13800138000"));
    }

    /**
     * A terminal fitted in a company vehicle; with a driver, only that mobile may bind it.
     */
    private static JsonObject companyTerminal(String vehicleno, String driver) {
        JsonObject t = new JsonObject();
        t.addProperty("companyname", "演示物流有限公司");
        t.addProperty("vehicleno", vehicleno);
        t.addProperty("vehiclecolor", 2);
        t.addProperty("type", 2);
        if (driver != null) {
            JsonArray drivers = new JsonArray();
            drivers.add(driver);
            t.add("drivers", drivers);
        }
        return t;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("JSON-RPC stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765).url());
    }

    /**
     * Serves on 127.0.0.1 at port (0: any free one).
     */
    public static RpcStubServer start(int port) throws IOException {
        final RpcStubServer rpc = new RpcStubServer();
        rpc.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        rpc.http.createContext("/", exchange -> {
            byte[] out;
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                out = rpc.answer(in).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        rpc.http.start();
        return rpc;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The SMS code last sent to mobile and not used yet, or null.
     */
    public synchronized String codeFor(String mobile) {
        Sms s = sms.get(mobile);
        return s == null ? null : s.code;
    }

    /**
     * Records a trip of deviceId (manufacturer "phone" for the phone's own) for the user of mobile,
     * started at stm (seconds), as a terminal's upload would.
     */
    public synchronized void addTrip(String mobile, String deviceId, String manufacturer, long stm) {
        addTrip(users.get(mobile), deviceId, manufacturer, stm, "深圳北站", "盐田港", 114.029, 22.609, 114.270, 22.580);
    }

    /**
     * The REST stand-in's log-in of mobile on this same backend: the user (made as at registration
     * when new) gets a new session; returns its token.
     */
    public synchronized String session(String mobile) {
        return logIn(user(mobile, null)).get("token").getAsString();
    }

    /**
     * The terminals the user of mobile bound, serial -> vehicle number, for the REST stand-in.
     */
    public synchronized Map<String, String> terminals(String mobile) {
        Map<String, String> bound = new LinkedHashMap<>();
        for (int i = 0; users.containsKey(mobile) && i < users.get(mobile).devices.size(); i++) {
            JsonObject d = users.get(mobile).devices.get(i).getAsJsonObject();
            bound.put(str(d.get("serial_number")), str(d.get("vehicleno")));
        }
        return bound;
    }

    /**
     * A trip the REST stand-in records for deviceId from stm (ms), with its score: a track as
     * addTrip draws them, which tripInfo answers to any session; returns its id.
     */
    public synchronized String addTrip(String deviceId, long stm, String from, String to, int score) {
        addTrip(restTrips, deviceId, "device", stm / 1000, from, to, 114.029, 22.609, 114.270, 22.580);
        String id = restTrips.trips.get(restTrips.trips.size() - 1).get("id").getAsString();
        restTrips.tracks.get(id).addProperty("score", score);
        return id;
    }

    /**
     * Records an alarm for the user of mobile, as a vehicle's upload would.
     */
    public synchronized void addAlarm(String mobile) {
        addAlarm(users.get(mobile));
    }

    synchronized String answer(Reader in) {
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", JsonNull.INSTANCE);
        try {
            JsonObject request;
            try {
                // Valid JSON that is not an object, such as a batch array, also lands here and
                // gets -32700 Parse error. JSON-RPC 2.0 instead handles a batch array element by
                // element and answers other non-object JSON with -32600 Invalid Request.
                request = JsonParser.parseReader(in).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(-32700, "Parse error");
            }
            // A request without an id still gets a full reply here, with a null id, because Gson
            // stores a null value as JsonNull. JSON-RPC 2.0 treats such a request as a
            // notification and sends no reply.
            reply.add("id", request.get("id"));
            // Only the method member is checked and the jsonrpc member is never read, so a request
            // that lacks "2.0" there is still served. JSON-RPC 2.0 rejects such a request with
            // -32600 Invalid Request.
            String method = str(request.get("method"));
            if (method == null) {
                throw new Fail(-32600, "Invalid Request");
            }
            // Params given as an object are dropped and the method runs on an empty array, so
            // every positional lookup finds nothing. JSON-RPC 2.0 allows named parameters in this
            // form.
            JsonElement params = request.get("params");
            try {
                reply.add("result", call(method, params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray()));
            } catch (RuntimeException e) {
                throw new Fail(-32602, "Invalid params: " + e);
            }
        } catch (Fail f) {
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            reply.add("error", error);
        }
        return reply.toString();
    }

    private JsonElement call(String method, JsonArray p) throws Fail {
        User u;
        switch (method) {
            case "sendRegisterCode":
                sendCode(str(p, 0));
                return JsonNull.INSTANCE;
            case "sendUpdateMobileCode":
                auth(str(p, 0));
                if (users.containsKey(str(p, 1))) {
                    throw new Fail(30003, "此手机号已经被绑定");
                }
                sendCode(str(p, 1));
                return JsonNull.INSTANCE;
            case "thirdSignSendCode":
                sendCode(str(p, 2));
                return JsonNull.INSTANCE;
            case "registerDevice":
                phones.add(str(p, 1));
                return JsonNull.INSTANCE;
            case "appUserRegisterMobile":
                registered(str(p, 2));
                useCode(str(p, 0), str(p, 1));
                return logIn(user(str(p, 0), str(p, 2)));
            case "appUserUpdateMobile": {
                u = auth(str(p, 0));
                String mobile = str(p, 1);
                if (users.containsKey(mobile)) {
                    throw new Fail(30003, "此手机号已经被绑定");
                }
                useCode(mobile, str(p, 2));
                users.remove(u.mobile);
                u.mobile = mobile;
                users.put(mobile, u);
                return JsonNull.INSTANCE;
            }
            case "thirdLogin":
                registered(str(p, 2));
                u = thirdOwner(str(p, 1), str(p, 0));
                if (u == null) {
                    throw new Fail(30100, "第三方账号未绑定手机号");
                }
                return logIn(u);
            case "v20thirdSignin": {
                String openid = str(p, 0), type = str(p, 1), phone = str(p, 5);
                if (thirdOwner(type, openid) != null) {
                    throw new Fail(30101, "账号已被绑定");
                }
                u = users.get(phone);
                if (u != null && u.third.containsKey(type)) {
                    throw new Fail(30104, "该手机号已绑定其他" + type + "账号");
                }
                useCode(phone, str(p, 6));
                if (u == null) {
                    u = user(phone, str(p, 7));
                    u.nickname = str(p, 2);
                    u.avatar = str(p, 3);
                    u.sex = str(p, 4);
                }
                u.third.put(type, openid);
                return logIn(u);
            }
            case "loginOut":
                u = auth(str(p, 0));
                sessions.remove(u.token);
                u.token = null;
                return JsonNull.INSTANCE;
            case "getAppUser":
                return profile(auth(str(p, 0)));
            case "updateUser": {
                u = auth(str(p, 0));
                JsonObject info = p.get(1).getAsJsonObject();
                u.nickname = or(str(info.get("nickname")), u.nickname);
                u.sex = or(str(info.get("sex")), u.sex);
                u.avatar = or(str(info.get("avatar")), u.avatar);
                u.birth = or(str(info.get("birth")), u.birth);
                return profile(u);
            }
            case "getSos":
                return data(auth(str(p, 0)).sos);
            case "addSos":
                u = auth(str(p, 0));
                if (u.sos.size() >= 3) {
                    throw new Fail(30115, "紧急联系人数量已达上限");
                }
                if (sosIndex(u, str(p, 2)) >= 0) {
                    throw new Fail(30003, "手机号已存在");
                }
                u.sos.add(contact(str(p, 1), str(p, 2)));
                return data(u.sos);
            case "updateSos": {
                u = auth(str(p, 0));
                int i = found(sosIndex(u, str(p, 1)), "紧急联系人不存在");
                int j = sosIndex(u, str(p, 3));
                if (j >= 0 && j != i) {
                    throw new Fail(30003, "手机号已存在");
                }
                u.sos.set(i, contact(str(p, 2), str(p, 3)));
                return data(u.sos);
            }
            case "delSos": {
                u = auth(str(p, 0));
                int i = found(sosIndex(u, str(p, 1)), "紧急联系人不存在");
                if (u.sos.size() == 1) {
                    throw new Fail(30116, "请至少保留一位紧急联系人");
                }
                u.sos.remove(i);
                return data(u.sos);
            }
            // The address list holds home (0) and company (1) first, then up to five more.
            case "getAddress":
                return data(auth(str(p, 0)).address);
            case "addAddress":
                u = auth(str(p, 0));
                if (u.address.size() >= 2 + 5) {
                    throw new Fail(30117, "最多添加五个");
                }
                u.address.add(p.get(1).getAsJsonObject());
                return data(u.address);
            case "updateAddress":
                u = auth(str(p, 0));
                u.address.set(addressIndex(u, p.get(1).getAsInt()), p.get(2).getAsJsonObject());
                return data(u.address);
            case "delAddress": {
                u = auth(str(p, 0));
                int i = addressIndex(u, p.get(1).getAsInt());
                if (i < 2) {
                    u.address.set(i, place(i == 0 ? "家" : "公司"));
                } else {
                    u.address.remove(i);
                }
                return data(u.address);
            }
            case "delUsedAddress":
                u = auth(str(p, 0));
                while (u.address.size() > 2) {
                    u.address.remove(2);
                }
                return data(u.address);
            case "getThirdList": {
                u = auth(str(p, 0));
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> e : u.third.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", e.getKey());
                    o.addProperty("openid", e.getValue());
                    list.add(o);
                }
                return data(list);
            }
            case "addThird":
                u = auth(str(p, 0));
                if (thirdOwner(str(p, 2), str(p, 1)) != null) {
                    throw new Fail(30101, "账号已被绑定");
                }
                u.third.put(str(p, 2), str(p, 1));
                return JsonNull.INSTANCE;
            case "delThird":
                u = auth(str(p, 0));
                if (!u.third.containsKey(str(p, 1))) {
                    throw new Fail(-32602, "未绑定该账号");
                }
                if (u.third.size() == 1) {
                    throw new Fail(30103, "请至少保留一个第三方登录");
                }
                u.third.remove(str(p, 1));
                return JsonNull.INSTANCE;
            case "getCarNoLimit":
                return limit(str(p, 0));
            case "userAccidentReport":
                accidents.add(p.get(0).getAsJsonObject());
                System.out.println("[rpc] accident report: " + p.get(0));
                return JsonNull.INSTANCE;
            case "getAppUserDevices":
                return devices(auth(str(p, 0)));
            case "bindDeviceValidation": {
                u = auth(str(p, 0));
                JsonObject t = freeTerminal(u, str(p, 1)), reply = new JsonObject();
                if (t.has("vehicleno")) {
                    JsonObject info = new JsonObject();
                    info.add("companyname", t.get("companyname"));
                    info.add("vehicleno", t.get("vehicleno"));
                    info.addProperty("serial_number", str(p, 1));
                    reply.add("info", info);
                }
                return reply;
            }
            case "driverBindDevice": {
                u = auth(str(p, 0));
                JsonObject t = freeTerminal(u, str(p, 1)), device = new JsonObject(), company = new JsonObject();
                if (!t.has("vehicleno")) {
                    throw new Fail(30107, "当前设备未绑定车辆");
                }
                device.addProperty("serial_number", str(p, 1));
                for (String key : new String[]{"vehicleno", "vehiclecolor", "type"}) {
                    device.add(key, t.get(key));
                }
                company.add("companyname", t.get("companyname"));
                device.add("company", company);
                return bind(u, device);
            }
            case "userBindDevice": {
                u = auth(str(p, 0));
                JsonObject device = p.get(1).getAsJsonObject();
                String plate = str(device.get("vehicleno"));
                JsonObject t = freeTerminal(u, str(device.get("serial_number")));
                if (plate == null || !plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                    throw new Fail(30108, "车牌格式错误");
                }
                if (t.has("vehicleno") && !plate.equals(str(t.get("vehicleno")))) {
                    throw new Fail(30107, "设备当前车牌与输入车牌不符");
                }
                // The company of the terminal's vehicle, "" for a user's own one.
                JsonObject company = new JsonObject();
                company.addProperty("companyname", t.has("companyname") ? str(t.get("companyname")) : "");
                device.add("company", company);
                return bind(u, device);
            }
            case "AppUserDeleteDevices": {
                u = auth(str(p, 0));
                String serial = str(p, 1);
                if (owners.get(serial) != u) {
                    throw new Fail(30109, "设备没有找到");
                }
                owners.remove(serial);
                for (int i = 0; i < u.devices.size(); i++) {
                    if (serial.equals(str(u.devices.get(i).getAsJsonObject().get("serial_number")))) {
                        u.devices.remove(i);
                        break;
                    }
                }
                return JsonNull.INSTANCE;
            }
            case "tripList": {
                // The trips of one terminal (its serial), of the phone (serial "" or manufacturer
                // "phone") or, with neither, all of them, started inside (timegt, timelt) in
                // seconds, newest first.
                JsonObject filter = p.get(0).getAsJsonObject();
                u = auth(str(p, 1));
                long after = seconds(str(filter.get("timegt")), Long.MIN_VALUE);
                long before = seconds(str(filter.get("timelt")), Long.MAX_VALUE);
                String serial = str(filter.get("serial_number")), maker = str(filter.get("manufacturer"));
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject trip : u.trips) {
                    long stm = trip.get("stm").getAsLong();
                    boolean source = serial == null ? maker == null || maker.equals(str(trip.get("manufacturer")))
                            : serial.isEmpty() ? "phone".equals(str(trip.get("manufacturer")))
                            : serial.equals(str(trip.get("deviceId")));
                    if (source && stm > after && stm < before) {
                        hits.add(trip);
                    }
                }
                hits.sort((a, b) -> Long.compare(b.get("stm").getAsLong(), a.get("stm").getAsLong()));
                JsonObject reply = new JsonObject();
                reply.addProperty("total", hits.size());
                reply.add("data", page(hits, p.get(2).getAsInt(), p.get(3).getAsInt()));
                return reply;
            }
            case "tripInfo": {
                JsonObject track = auth(str(p, 0)).tracks.getOrDefault(str(p, 1), restTrips.tracks.get(str(p, 1)));
                if (track == null) {
                    throw new Fail(-32602, "行程不存在");
                }
                return track;
            }
            case "appDataUp": {
                JsonObject reply = new JsonObject();
                reply.add("data", page(auth(str(p, 2)).alarms, p.get(0).getAsInt(), p.get(1).getAsInt()));
                return reply;
            }
            case "appDataUpInfo":
                for (JsonObject alarm : auth(str(p, 0)).alarms) {
                    if (alarm.get("id").getAsString().equals(str(p, 1))) {
                        JsonObject reply = new JsonObject();
                        reply.add("data", alarm);
                        return reply;
                    }
                }
                throw new Fail(-32602, "报警不存在");
            case "appFeedBack": {
                JsonObject back = p.get(0).getAsJsonObject();
                u = auth(str(back.get("token")));
                String content = str(back.get("content"));
                if (content == null || content.trim().isEmpty()) {
                    throw new Fail(-32602, "意见不能为空");
                }
                back.remove("token");
                back.addProperty("mobile", u.mobile);
                feedback.add(back);
                System.out.println("[rpc] feedback from " + u.mobile + ": " + content);
                return JsonNull.INSTANCE;
            }
            case "v20userSendSos":
                u = auth(str(p, 0));
                sosReceived.add(p);
                for (JsonElement c : u.sos) {
                    System.out.println("[rpc] SMS to " + str(c.getAsJsonObject().get("phone")) + ": " + u.nickname + "(" + u.mobile
                            + ") 发出求救, 事件 " + str(p, 3) + ", 触发方式 " + str(p, 4) + ", 位置 " + str(p, 1) + "," + str(p, 2));
                }
                return data(u.sos);
            default:
                throw new Fail(-32601, "Method not found: " + method);
        }
    }

    // ---- users, codes, sessions

    private void sendCode(String mobile) throws Fail {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(30001, "手机号格式错误");
        }
        long now = System.currentTimeMillis();
        Sms s = sms.computeIfAbsent(mobile, k -> new Sms());
        s.sentAt.removeIf(t -> now - t > 24 * 3600 * 1000L);
        if (!s.sentAt.isEmpty() && now - s.sentAt.get(s.sentAt.size() - 1) < 60 * 1000L) {
            throw new Fail(30119, "60秒内只能发送1条短信验证码");
        }
        if (s.sentAt.size() >= 10) {
            throw new Fail(30112, "24小时内只能发送10条短信验证码");
        }
        s.sentAt.add(now);
        s.code = String.format("%06d", random.nextInt(1000000));
        System.out.println("[rpc] SMS code for " + mobile + ": " + s.code);
    }

    /**
     * A code is good once, for 10 minutes.
     */
    private void useCode(String mobile, String code) throws Fail {
        Sms s = sms.get(mobile);
        if (s == null || s.code == null || !s.code.equals(code)
                || System.currentTimeMillis() - s.sentAt.get(s.sentAt.size() - 1) > 10 * 60 * 1000L) {
            throw new Fail(30001, "验证码错误");
        }
        s.code = null;
    }

    private void registered(String imei) throws Fail {
        if (!phones.contains(imei)) {
            throw new Fail(30106, "设备未注册");
        }
    }

    private User auth(String token) throws Fail {
        User u = token == null ? null : sessions.get(token);
        if (u == null) {
            throw new Fail(30105, "登录已过期，请重新登录");
        }
        return u;
    }

    /**
     * A new log-in ends the user's previous session.
     */
    private JsonObject logIn(User u) {
        sessions.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.token, u);
        JsonObject o = profile(u);
        o.addProperty("token", u.token);
        o.add("address", u.address);
        o.add("sos", u.sos);
        o.add("devices", u.devices);
        return o;
    }

    private User user(String mobile, String imei) {
        User u = users.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.address.add(place("家"));
            u.address.add(place("公司"));
            users.put(mobile, u);
            addTrips(u, imei, "phone");
            addAlarm(u);
        }
        return u;
    }

    private User thirdOwner(String type, String openid) {
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.third.get(type))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickname", u.nickname);
        o.addProperty("sex", u.sex);
        o.addProperty("avatar", u.avatar);
        o.addProperty("birth", u.birth);
        return o;
    }

    // ---- contacts, addresses, terminals

    private static JsonObject contact(String name, String phone) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("phone", phone);
        return c;
    }

    private static int sosIndex(User u, String phone) {
        for (int i = 0; i < u.sos.size(); i++) {
            if (u.sos.get(i).getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return i;
            }
        }
        return -1;
    }

    private static int found(int index, String message) throws Fail {
        if (index < 0) {
            throw new Fail(-32602, message);
        }
        return index;
    }

    private static int addressIndex(User u, int index) throws Fail {
        return found(index < u.address.size() ? index : -1, "地址不存在");
    }

    /**
     * An address not set yet.
     */
    private static JsonObject place(String name) {
        JsonObject detail = new JsonObject(), o = new JsonObject();
        detail.addProperty("lat", "0");
        detail.addProperty("lng", "0");
        o.addProperty("name", name);
        o.addProperty("address", "");
        o.add("detail", detail);
        return o;
    }

    private JsonObject freeTerminal(User u, String serial) throws Fail {
        JsonObject t = serial == null ? null : terminals.get(serial);
        if (t == null) {
            throw new Fail(30109, "该终端不存在");
        }
        if (owners.containsKey(serial)) {
            throw new Fail(30111, "该终端已绑定");
        }
        if (t.has("drivers") && !t.getAsJsonArray("drivers").contains(new JsonPrimitive(u.mobile))) {
            throw new Fail(30114, "您不是该公司用户");
        }
        return t;
    }

    private JsonObject bind(User u, JsonObject device) throws Fail {
        if (u.devices.size() >= 5) {
            throw new Fail(30110, "设备数量超过5个");
        }
        String serial = str(device.get("serial_number"));
        device.addProperty("bindedat", System.currentTimeMillis() / 1000);
        u.devices.add(device);
        owners.put(serial, u);
        addTrips(u, serial, "device");
        return devices(u);
    }

    private static JsonObject devices(User u) {
        JsonObject o = new JsonObject();
        o.add("devices", u.devices);
        return o;
    }

    // ---- trips, alarms, restrictions

    /**
     * Two trips in the current month, yesterday (or the month's start) and three hours ago.
     */
    private void addTrips(User u, String deviceId, String manufacturer) {
        long now = System.currentTimeMillis() / 1000;
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        long first = month.getTimeInMillis() / 1000;
        addTrip(u, deviceId, manufacturer, Math.max(first, now - 26 * 3600), "深圳北站", "宝安国际机场", 114.029, 22.609, 113.814, 22.624);
        addTrip(u, deviceId, manufacturer, Math.max(first + 1, now - 3 * 3600), "宝安国际机场", "盐田港", 113.814, 22.624, 114.270, 22.580);
    }

    /**
     * A trip along a gently bent line at 40 km/h, with a forward-collision (1) and a
     * hard-braking (104) alarm on the way; each alarm costs 5 of the score's 100.
     */
    private void addTrip(User u, String deviceId, String manufacturer, long stm, String from, String to,
                         double lng1, double lat1, double lng2, double lat2) {
        JsonArray points = new JsonArray(), alarms = new JsonArray();
        double km = 0, lastLng = lng1, lastLat = lat1;
        for (int i = 0; i <= 30; i++) {
            double f = i / 30.0, lng = lng1 + (lng2 - lng1) * f, lat = lat1 + (lat2 - lat1) * f + 0.01 * Math.sin(Math.PI * f);
            km += 6371 * Math.acos(Math.min(1, Math.sin(Math.toRadians(lat)) * Math.sin(Math.toRadians(lastLat))
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lastLat)) * Math.cos(Math.toRadians(lng - lastLng))));
            lastLng = lng;
            lastLat = lat;
            JsonObject point = new JsonObject();
            point.add("lnglat", lnglat(lng, lat));
            points.add(point);
            if (i == 10 || i == 20) {
                JsonObject alarm = new JsonObject();
                JsonArray tags = new JsonArray();
                tags.add(i == 10 ? 1 : 104);
                alarm.add("alarmTag", tags);
                alarm.add("lnglat", lnglat(lng, lat));
                alarms.add(alarm);
            }
        }
        String id = "trip" + ++lastId;
        JsonObject trip = new JsonObject(), track = new JsonObject();
        trip.addProperty("id", id);
        trip.addProperty("deviceId", deviceId);
        trip.addProperty("manufacturer", manufacturer);
        trip.addProperty("stm", stm);
        trip.addProperty("trip_time", Math.round(km / 40 * 60) + "分钟");
        trip.addProperty("distance", String.format("%.1fkm", km));
        trip.addProperty("sads", from);
        trip.addProperty("eads", to);
        u.trips.add(trip);
        track.add("point", points);
        track.add("alarmList", alarms);
        track.addProperty("score", 100 - 5 * alarms.size());
        u.tracks.put(id, track);
    }

    /**
     * A hard-braking warning raised by a company vehicle half an hour ago and sent to two
     * vehicles behind it.
     */
    private void addAlarm(User u) {
        JsonObject alarm = new JsonObject();
        JsonArray sendList = new JsonArray();
        alarm.addProperty("id", "alarm" + ++lastId);
        alarm.addProperty("time", System.currentTimeMillis() / 1000 - 1800);
        alarm.addProperty("firstWarn", "前方车辆紧急制动");
        alarm.addProperty("serial_number", "20000001");
        alarm.add("lnglat", lnglat(114.0500, 22.5400));
        alarm.addProperty("dir", 90);
        String[][] vehicles = {{"10000002", "粤B23456", "114.0480"}, {"10000003", "粤B34567", "114.0455"}};
        for (String[] v : vehicles) {
            JsonObject sent = new JsonObject();
            sent.addProperty("serial_number", v[0]);
            sent.addProperty("vehicle", v[1]);
            sent.addProperty("warnLanguage", "前方车辆紧急制动，请减速慢行");
            sent.add("lnglat", lnglat(Double.parseDouble(v[2]), 22.5400));
            sent.addProperty("dir", 90);
            sendList.add(sent);
        }
        alarm.add("sendList", sendList);
        u.alarms.add(0, alarm);
    }

    /**
     * Beijing's weekday rule by the plate's last digit (Mon 1/6 ... Fri 5/0, weekends free); other
     * cities have no rule to query.
     */
    private static JsonObject limit(String city) {
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_WEEK);
        JsonObject o = new JsonObject();
        JsonArray digits = new JsonArray();
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()));
        o.addProperty("is_query", city != null && city.contains("北京"));
        if (day != Calendar.SATURDAY && day != Calendar.SUNDAY) {
            digits.add(String.valueOf(day - 1));
            digits.add(String.valueOf((day + 4) % 10));
        }
        o.addProperty("limitText", digits.size() == 0 ? "不限" : "尾号" + digits.get(0).getAsString() + "和" + digits.get(1).getAsString());
        o.add("limitNub", digits);
        return o;
    }

    // ---- JSON helpers

    private static JsonArray lnglat(double lng, double lat) {
        JsonArray a = new JsonArray();
        a.add(Math.round(lng * 1e6) / 1e6);
        a.add(Math.round(lat * 1e6) / 1e6);
        return a;
    }

    private static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, page * size); i < list.size() && i < (page + 1) * size; i++) {
            a.add(list.get(i));
        }
        return a;
    }

    private static JsonObject data(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    private static long seconds(String value, long otherwise) {
        return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
    }

    private static String str(JsonArray params, int i) {
        return i < params.size() ? str(params.get(i)) : null;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String or(String value, String otherwise) {
        return value != null ? value : otherwise;
    }
}
