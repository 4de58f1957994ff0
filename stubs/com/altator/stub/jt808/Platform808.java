package com.altator.stub.jt808;

import com.altator.navigator.service808.order.IOrderBody;
import com.altator.navigator.service808.order.Order;
import com.altator.navigator.service808.order.Order0x0102;
import com.altator.navigator.service808.order.Order0x8001;
import com.altator.navigator.service808.order.Order0x8100;
import com.altator.navigator.service808.order.Order0x8A01;
import com.altator.navigator.service808.order.OrderBodyCreator;
import com.altator.navigator.service808.order.OrderEncoder;
import com.altator.navigator.service808.order.Table2;
import com.altator.navigator.service808.order.Table23;
import com.altator.navigator.service808.order.Tool;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in JT/T 808 platform (the app's platform server can't be had), for runs and tests: a TCP
 * server that splits what terminals send at 0x7e, un-escapes it (7d 02 -> 7e, 7d 01 -> 7d), drops
 * frames with a bad XOR checksum, reads the header, logs each message and keeps it in received.
 * It answers 0x0100 with 0x8100 (result 0 and a new auth code), 0x0102 with 0x8001 (result 0 for
 * a code it issued, else 1) and every other message with 0x8001 (result 0). text() pushes a 0x8A01
 * warning text to every connected terminal, push() an order (as 0x8600-0x8607 or 0x9999) with the
 * body its class makes; dropAll() drops every link. Replies are encoded with the app's own order classes.
 * Start: java -cp target/classes:<netty-buffer, netty-common, gson jars> com.altator.stub.jt808.Platform808 [port, default 6808]
 * Console: "text <message>" pushes a text, "order <hex id>" (8600-8607, 9999) pushes that order, "drop" drops every link.
 */
public class Platform808 {

    /**
     * One message from a terminal; body is null for a subpackage.
     */
    public static class Message {
        public int id;
        public String phone;
        public int serial;
        public IOrderBody body;
    }

    private static final Charset GBK = Charset.forName("GBK");
    public final List<Message> received = new CopyOnWriteArrayList<>();
    private final List<Socket> terminals = new CopyOnWriteArrayList<>();
    private final Set<String> authCodes = new CopyOnWriteArraySet<>();
    private final ServerSocket server;
    private int serial;

    public Platform808(int port) throws IOException {
        server = new ServerSocket(port);
        log("listening on port " + server.getLocalPort());
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        terminals.add(s);
                        log("terminal connected " + s.getRemoteSocketAddress());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        }).start();
                    } catch (IOException e) {
                        log("accept ended: " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public static void main(String[] args) throws IOException {
        Platform808 platform = new Platform808(args.length > 0 ? Integer.parseInt(args[0]) : 6808);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            if (line.startsWith("text ")) {
                platform.text(line.substring(5));
            } else if (line.matches("order [0-9a-fA-F]{1,4}")) {
                platform.push(Integer.parseInt(line.substring(6).trim(), 16));
            } else if (line.trim().equals("drop")) {
                platform.dropAll();
            } else if (!line.trim().isEmpty()) {
                log("commands: text <message> | order <hex id> | drop");
            }
        }
    }

    /**
     * Pushes a 0x8A01 with one danger level 1 entry carrying message (1..255 GBK bytes; intervals
     * 10 s) to every connected terminal; returns how many it reached.
     */
    public int text(String message) {
        byte[] voice = message.getBytes(GBK);
        if (voice.length == 0 || voice.length > 255) {
            log("text must be 1..255 GBK bytes");
            return 0;
        }
        Table2 entry = new Table2();
        entry.weiXianDengJi = 1;
        entry.boFangYuYinChangdu = voice.length;
        entry.boFangYuYin = message;
        Table23 position = new Table23();
        position.shiJian = Tool.str2Bcd(new SimpleDateFormat("yyMMddHHmmss").format(new Date()));
        entry.weiZhiHuiBao = position;
        Order0x8A01 body = new Order0x8A01();
        body.weiXianBoFangShiJianJieGe = new byte[]{10, 10, 10, 10, 10, 10};
        body.fuJinWeiXianCheLiangShu = 1;
        body.fuJinWeiXianCheLianLieBiao = new IOrderBody[]{entry};
        return push(0x8A01, body);
    }

    /**
     * Pushes the order id, with the body its order class makes, to every connected terminal;
     * returns how many it reached.
     */
    public int push(int id) {
        return push(id, OrderBodyCreator.createOrderBody(id));
    }

    private int push(int id, IOrderBody body) {
        int sent = 0;
        for (Socket s : terminals) {
            if (send(s, id, body)) {
                sent++;
            }
        }
        log(String.format("0x%04X pushed to %d terminal(s)", id, sent));
        return sent;
    }

    public void dropAll() {
        for (Socket s : terminals) {
            close(s);
        }
        log("dropped every link");
    }

    public void close() throws IOException {
        server.close();
        dropAll();
    }

    private void serve(Socket s) {
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                if (b != 0x7e) {
                    frame.write(b);
                } else if (frame.size() > 0) {
                    handle(s, frame.toByteArray());
                    frame.reset();
                }
            }
        } catch (IOException e) {
            log("link error: " + e.getMessage());
        }
        close(s);
        log("terminal disconnected " + s.getRemoteSocketAddress());
    }

    private void handle(Socket s, byte[] escaped) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < escaped.length; i++) {
            if (escaped[i] != 0x7d) {
                out.write(escaped[i]);
            } else if (i + 1 < escaped.length && (escaped[i + 1] == 0x01 || escaped[i + 1] == 0x02)) {
                out.write(escaped[++i] == 0x01 ? 0x7d : 0x7e);
            } else {
                log("bad escape, frame dropped");
                return;
            }
        }
        byte[] f = out.toByteArray();
        int check = 0;
        for (int i = 0; i < f.length - 1; i++) {
            check ^= f[i];
        }
        if (f.length < 13 || (byte) check != f[f.length - 1]) {
            log("bad checksum or short frame, dropped: " + hex(f));
            return;
        }
        ByteBuf buf = Unpooled.wrappedBuffer(f, 0, f.length - 1);
        Message m = new Message();
        m.id = buf.readUnsignedShort();
        int props = buf.readUnsignedShort();
        byte[] phone = new byte[6];
        buf.readBytes(phone);
        m.phone = hex(phone).replace(" ", "");
        m.serial = buf.readUnsignedShort();
        String part = "";
        if ((props & 0x2000) != 0) {
            part = " package " + buf.readUnsignedShort() + "/" + buf.readUnsignedShort();
        }
        if (buf.readableBytes() != (props & 0x3ff)) {
            log("body length differs from header, frame dropped: " + hex(f));
            return;
        }
        if (part.isEmpty()) {
            m.body = OrderBodyCreator.createOrderBody(m.id);
            try {
                m.body.decode(buf);
            } catch (Exception e) {
                log("body not decoded: " + e);
            }
        }
        received.add(m);
        log(String.format("0x%04X from %s serial %d%s: %s", m.id, m.phone, m.serial, part, m.body));
        if (m.id == 0x0100) {
            String code = "AC" + (100000 + new Random().nextInt(900000));
            authCodes.add(code);
            send(s, 0x8100, new Order0x8100(m.serial, 0, code));
        } else {
            int result = m.body instanceof Order0x0102 && !authCodes.contains(((Order0x0102) m.body).jianQuanMa) ? 1 : 0;
            send(s, 0x8001, new Order0x8001(m.serial, m.id, result));
        }
    }

    private boolean send(Socket s, int id, IOrderBody body) {
        try {
            ByteBuf frame = new OrderEncoder().encode(new Order(id, body, nextSerial()));
            byte[] bytes = new byte[frame.readableBytes()];
            frame.readBytes(bytes);
            synchronized (s) {
                s.getOutputStream().write(bytes);
                s.getOutputStream().flush();
            }
            log(String.format("sent 0x%04X: %s", id, body));
            return true;
        } catch (Exception e) {
            log("send failed: " + e);
            return false;
        }
    }

    private synchronized int nextSerial() {
        return serial = serial % 0xffff + 1;
    }

    private void close(Socket s) {
        terminals.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x ", b));
        }
        return sb.toString().trim();
    }

    private static void log(String msg) {
        System.out.println("[808] " + msg);
    }
}
