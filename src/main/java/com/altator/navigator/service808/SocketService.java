/*
 * Keeps a socket session to the 808 server for the life of the service. onCreate creates the GPS
 * helper, configures a SocketClient that splits incoming data at a trailing 0x7e byte, and
 * connects. Each connection registers (0x0100) when no authorization code is stored, and
 * authenticates (0x0102) otherwise. A 0x8100 reply with result 0 leads to authentication, and a
 * 0x8001 reply to 0x0102 with result 0 starts the five-second position loop and the heartbeat.
 * Outgoing orders go through sendOrder, decoded incoming ones are reported to the bound console
 * listener, and a dropped connection is retried after 30 seconds.
 */
package com.altator.navigator.service808;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.service.SocketMessageCallBack;
import com.altator.navigator.service808.order.Exception.DecodeException;
import com.altator.navigator.service808.order.IOrder;
import com.altator.navigator.service808.order.IOrderBody;
import com.altator.navigator.service808.order.Order;
import com.altator.navigator.service808.order.Order0x0002;
import com.altator.navigator.service808.order.Order0x0100;
import com.altator.navigator.service808.order.Order0x0102;
import com.altator.navigator.service808.order.Order0x0200;
import com.altator.navigator.service808.order.Order0x8001;
import com.altator.navigator.service808.order.Order0x8100;
import com.altator.navigator.service808.order.OrderBodyCreator;
import com.altator.navigator.service808.order.OrderDecoder;
import com.altator.navigator.service808.order.OrderEncoder;
import com.altator.navigator.service808.order.OrderHead;
import com.altator.navigator.service808.order.Tool;
import com.altator.navigator.utils.GPSUtils;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.Utils;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;
import com.vilyever.socketclient.util.CharsetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class SocketService extends Service {

    /**
     * Turns each received 0x7e-delimited packet into an IOrder in onResponse.
     */
    OrderDecoder orderDecoder = new OrderDecoder();

    public SocketClient socketClient;
    public GPSUtils gpsUtils;
    /**
     * Most recent fix read by postGps(); it stays null until the GPS helper returns one.
     */
    Location location;
    private double lat;
    private double lng;
    /**
     * Null until setSocketMessageCallBack runs. setMessage needs it to be set first, while
     * onResponse skips it when it is null.
     */
    private SocketMessageCallBack socketMessageCallBack;
    private OrderEncoder orderEncoder = new OrderEncoder();
    /**
     * Defaults to 1, and the value 2 makes setSocketMessageCallBack drop the connection. postGps()
     * sends positions while in the background only when this is not 1, and it runs the idle
     * disconnect only when this is 1.
     */
    private int activity = 1;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the service.
     */
    Handler handler = new Handler();
    /**
     * Sends one position report and reschedules itself every 5000 ms, running until onDisconnected
     * removes it.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            postGps();
            handler.postDelayed(this, 5000);
        }
    };
    private String imei;
    /**
     * An empty value means the device has no code yet, so onConnected registers. login replaces
     * the value with the code the server sent.
     */
    private String authorizationCode;
    /**
     * Time of the last movement in milliseconds. It is 0 until the first fix and then drives the
     * five-minute idle disconnect.
     */
    private long newDate = 0;

    /**
     * With activity 2 the current connection is closed. If closing throws, the socket service is
     * stopped and started again through MyApplication.
     */
    public void setSocketMessageCallBack(SocketMessageCallBack socketMessageCallBack, int activity) {
        this.socketMessageCallBack = socketMessageCallBack;
        this.activity = activity;
        if (activity == 2){
            LogUtils.e("手动断开了808--3");
            try {
                if (socketClient != null && socketClient.isConnected()) {
                    socketClient.disconnect();
                }
            } catch (Exception e) {
                MyApplication.stop();
                MyApplication.startSocketService();
            }
        }
    }

    /**
     * Forwards a topic message to the callback, which must already be set.
     */
    public void setMessage(String topicName, String payload) {
        socketMessageCallBack.socketMessageCallBack(topicName,payload);
    }


    /**
     * yyMMddHHmmss gives a 12-digit time string, which is passed through Tool.str2Bcd to fill the
     * report's time field.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");

    /**
     * The console's orders (SendSocketActivity lists them in this order); each is sent with the body
     * its id's class makes.
     */
    private static final int[] CONSOLE_ORDERS = {0x0001, 0x8001, 0x0002, 0x0100, 0x8100, 0x0003, 0x0102, 0x0200,
            0x8201, 0x0201, 0x8202, 0x8203, 0x8300, 0x8600, 0x8601, 0x8602, 0x8603, 0x8604, 0x8605, 0x8606,
            0x8607, 0x0704, 0x9999};
    /** The console, told of each order sent and each one decoded; null when none is bound. */
    private SendReceiveListener sendReceiveListener;

    /**
     * Binder returned to bound clients. It gives direct access to the service and lets a console
     * send numbered orders and watch the traffic.
     */
    public class MyBinder extends Binder implements SocketMyBinder {
        public SocketService getService() {
            return SocketService.this;
        }

        @Override
        public void sendSocket(int position) {
            // position indexes CONSOLE_ORDERS, so valid values are 0 to 22. Position 7 sends
            // 0x0200 with the body OrderBodyCreator builds for that id. Any value out of range
            // throws ArrayIndexOutOfBoundsException.
            sendOrder(new Order(CONSOLE_ORDERS[position], OrderBodyCreator.createOrderBody(CONSOLE_ORDERS[position])));
        }

        @Override
        public void listener(SendReceiveListener sendReceiveListener) {
            // Replaces any earlier listener, and passing null turns off the send and receive
            // reports.
            SocketService.this.sendReceiveListener = sendReceiveListener;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them point to this same service instance.
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The GPS helper is created before the socket, so postGps() has a source of fixes once
        // reporting begins.
        gpsUtils = new GPSUtils().getGps(this);

        imei = Utils.getIMEI(SocketService.this);
        // The stored code is read once here. It decides between register and login on every
        // connect until login updates it.
        authorizationCode = Share.getInstance(SocketService.this).getAuthorizationCode();

        socketClient = new SocketClient();
        // Host and port can be overridden through the navigator.jt808.host and
        // navigator.jt808.port system properties.
        socketClient.getAddress().setRemoteIP(System.getProperty("navigator.jt808.host", "203.0.113.10"));
        socketClient.getAddress().setRemotePort(System.getProperty("navigator.jt808.port", "31437"));
        // A connection attempt gives up after 30 seconds.
        socketClient.getAddress().setConnectionTimeout(30 * 1000);
        socketClient.setCharsetName("UTF-8");

        socketClient.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadToTrailer);//是否以特殊字符读取，读取到特殊字符结尾
        socketClient.getSocketPacketHelper().setReceiveTrailerData(new byte[]{(byte) 0x7e});//接受的特殊字符
        socketClient.getSocketPacketHelper().setReceiveTimeout(30 * 1000);
        // With the receive timeout off, a silent server never times out the read.
        socketClient.getSocketPacketHelper().setReceiveTimeoutEnabled(false);//设置是否启用接收超时，默认启用

        //注册一个socket客户端委托对象
        socketClient.registerSocketClientDelegate(new SocketClientDelegate() {
            // Runs on every connect, including reconnects, so the register or login handshake
            // starts over each time.
            @Override
            public void onConnected(SocketClient client) {//连接
                LogUtils.e("onConnected");
                if (authorizationCode.equals("")) {//注册
                    register();
                } else {//登录
                    login(authorizationCode);
                }

            }

            @Override
            public void onDisconnected(SocketClient client) {//连接断开
                LogUtils.e("onDisconnected");
                // Stopping the loop here prevents reports on a closed socket; a successful
                // authentication on the next connect starts it again.
                handler.removeCallbacks(runnable);//关闭定时发送gps
                Handler disHandler = new Handler();
                disHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy sets socketClient to null after disconnecting, so this check
                        // stops the reconnect once the service is gone.
                        if (socketClient != null) {
                            socketClient.connect();
                        }
                    }
                }, 30000);
            }

            @Override
            public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {//收到消息
                LogUtils.e("onResponse");
                byte[] trailerData = responsePacket.getData();
                if (trailerData.length == 0) {//去掉socket心跳
                    return;
                }
                //解包

                ByteBuf out = Unpooled.buffer();
                // Copies the packet into a Netty buffer, which is the input type OrderDecoder
                // takes.
                out.writeBytes(trailerData);
                IOrder decode = null;
                try {
                    // Each of the four decode exceptions is only printed, so decode stays null and
                    // the packet is dropped below.
                    decode = orderDecoder.decode(out);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (DecodeException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (decode == null) {//解包失败
                    return;
                }
                OrderHead head = decode.getHead();
                LogUtils.e(decode.getBody().toString()+"-----");
                // The console sees every decoded order before the switch decides whether
                // socketMessageCallBack gets it.
                if (sendReceiveListener != null) {
                    sendReceiveListener.receive(head.toString() + "----" + decode.getBody().toString());
                }
                int id = head.getId();
                // Only 0x8001 and 0x8a01 reach socketMessageCallBack. 0x8100 is fully handled
                // here, and every other id returns.
                switch (id){
                    case 0x8100://注册应答

                        Order0x8100 body = (Order0x8100) decode.getBody();
                        String jianQuanMa = body.jianQuanMa;
                        int jieGuo = body.jieGuo;
                        // Result 0 authenticates with the new code, which login also stores. Any
                        // other result registers again after 3 seconds, and this repeats for each
                        // non-zero reply.
                        if (jieGuo == 0){
                            login(jianQuanMa);
                        }else {
                            Handler regHandler = new Handler();
                            regHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    register();
                                }
                            },3000);
                        }
                        return;
                    case 0x8001://通用应答
                        Order0x8001 order0x8001 = (Order0x8001) decode.getBody();
                        int yingDaId = order0x8001.yingDaId;
                        // Only replies to authentication (0x0102) change state here; replies to
                        // other orders are just forwarded below.
                        if (yingDaId == 0x0102) {//鉴权结果
                            int i = order0x8001.jieGuo;
                            if (i == 0) {
                                // The first report comes 5 seconds after success, and runnable
                                // then repeats every 5 seconds.
                                handler.postDelayed(runnable, 5000);//定时发送gps
                                sendHeartbeat();
                            }else {
                                // A rejected code triggers a new registration at once, and its
                                // 0x8100 reply then supplies a fresh code.
                                register();
                            }

                        }
                        break;
                    case 0x8a01:
                        break;
                    default:
                        return;
                }
                if (socketMessageCallBack != null)
                    socketMessageCallBack.socketMessageCallBack(decode.getBody(), decode.getHead().getId());
            }
        });
        // The handshake starts from onConnected once this connection succeeds.
        socketClient.connect();
    }

    @Override
    public void onDestroy() {
        LogUtils.e("销毁了808服务协议");
        try {
            // Order matters here. disconnect runs before socketClient is set to null, so the
            // delayed reconnect finds null and stops. An exception skips the remaining steps, but
            // super.onDestroy still runs.
            stopForeground(true);
            isPengZhuang = false;
            socketClient.disconnect();
            socketClient = null;
            gpsUtils.stop();
            gpsUtils = null;
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        super.onDestroy();
    }

    public void location() {
        // Builds a position from random values: altitude 10–29, latitude 27013955–33013954,
        // longitude 113757728–119757727, speed 0–99 and direction 0–358, stamped with the current
        // time.
        Order0x0200 OrderBody = new Order0x0200();
        OrderBody.gaoDu = new Random().nextInt(20) + 10;
        OrderBody.weiDu = new Random().nextInt(6000000) + 27013955;
        OrderBody.jingDu = new Random().nextInt(6000000) + 113757728;
        OrderBody.baoJingBiaoZhi = 0;
        OrderBody.zhuangTai = 0;
        OrderBody.suDu = new Random().nextInt(100);
        OrderBody.fangXiang = new Random().nextInt(359);
        OrderBody.shiJian = Tool.str2Bcd(df.format(new Date()));
        Order order = new Order(0x200,OrderBody);
        sendOrder(order);
    }

    //        0x0102终端鉴权
    public void login(String jianQuanMa) {
        // The code is saved before the order is sent, so later connections authenticate instead of
        // registering, even if this attempt fails.
        Share.getInstance(getApplicationContext()).putAuthorizationCode(jianQuanMa);
        authorizationCode = jianQuanMa;

        IOrderBody OrderBody = new Order0x0102(jianQuanMa);//鉴权码
        Order order = new Order(0x102, OrderBody);
        sendOrder(order);
    }

    /**
     * Set from outside this class. While it is true, each report from postGps() without arguments
     * carries alarm flag 0x20000000, and onDestroy clears it.
     */
    public boolean isPengZhuang = false;

    //    0x0100终端注册
    public void register() {
        // Sends a fixed registration: manufacturer "phone", a model field filled with the IMEI,
        // terminal id "android", province and city 0, a 0x00 argument and a fixed plate string.
        String zhiZaoShangId = "phone";
        byte[] zhiZaoShangIdByte = zhiZaoShangId.getBytes();//制造商ID
        // A 20-byte field that the IMEI characters fill from the start, leaving the rest zero; a
        // 15-digit IMEI leaves 5 zero bytes. An IMEI longer than 20 characters throws
        // ArrayIndexOutOfBoundsException in the loop.
        byte[] zhongDuanXingHao = new byte[]{
                0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,//终端型号
                0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
                0x0, 0x0, 0x0, 0x0};
        String imei = this.imei;
        for (int i = 0; i < imei.length(); i++) {//赋值
            zhongDuanXingHao[i] = (byte) imei.charAt(i);
        }
        String zhongDuanId = "android";//终端id
        byte[] zhongDuanIdByte = zhongDuanId.getBytes();
        int a = 0;//省域id
        int b = 0;//市县域ID
        String huoCheZhaoPai = "京AND88";
        IOrderBody OrderBody = new Order0x0100(a, b, zhiZaoShangIdByte, zhongDuanXingHao, zhongDuanIdByte, 0x00, huoCheZhaoPai);
        Order order = new Order(0x100, OrderBody);
        sendOrder(order);
    }

    //    0x0002终端心跳
    public void sendHeartbeat() {
        // Encodes one 0x0002 order and hands its bytes to the client's heartbeat helper, which
        // sends them every 30 seconds. This runs after each successful authentication.
        IOrderBody OrderBody = new Order0x0002();
        Order order = new Order(0x002, OrderBody);
        ByteBuf encode = null;
        try {
            encode = orderEncoder.encode(order);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        byte[] res = new byte[encode.readableBytes()];
        encode.readBytes(res);

        socketClient.getHeartBeatHelper().setDefaultReceiveData(CharsetUtil.stringToData("HeartBeat", "UTF-8"));
        socketClient.getHeartBeatHelper().setHeartBeatInterval(30000);

        socketClient.getHeartBeatHelper().setDefaultSendData(res);
        socketClient.getHeartBeatHelper().setSendHeartBeatEnabled(true);


        // These are set only here, so the 0x7e send trailer and the 30-second send timeout apply
        // to sends from the first successful authentication onward.
        socketClient.getSocketPacketHelper().setSendTrailerData(new byte[]{0x7e});//发送消息加入特殊字符
        socketClient.getSocketPacketHelper().setSendTimeout(30 * 1000);//发送超时设置
        socketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);//发送超时是否可用

    }


    /**
     * Encodes the order, copies its readable bytes into an array for sendData, then reports the
     * head and body text to the console listener. socketClient is non-null only between onCreate
     * and onDestroy, so calls outside that span fail.
     */
    public void sendOrder(Order order) {
        ByteBuf encode = null;
        try {
            encode = orderEncoder.encode(order);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        byte[] res = new byte[encode.readableBytes()];
        encode.readBytes(res);
        socketClient.sendData(res);
        if (sendReceiveListener != null) {
            sendReceiveListener.send(order.getHead().toString() + "---" + order.getBody().toString());
        }
    }

    //    0x0200位置信息汇报
    public void postGps(double lat, double lng, double altitude, double speed, double bearing) {//gps信息
        // Degrees are multiplied by 1,000,000 and truncated, so lat 22.5 gives 22500000. Speed is
        // truncated before the ×10, so 12.7 gives 120.
        LogUtils.e("发送了一次gps");
        int baoJingBiaoZhi = 0;//报警标志
        int zhuangTai = 0;//状态
        int weiDu = (int) (lat * 1000 * 1000);
        int jingDu = (int) (lng * 1000 * 1000);
        int gaoDu = (int) (altitude);
        int suDu = (int) (speed) * 10;
        int fangXiang = (int) bearing;
        byte[] shiJian = Tool.str2Bcd(df.format(new Date()));//时间
        IOrderBody[] subMessage = new IOrderBody[]{};
        IOrderBody order0x200 = new Order0x0200(baoJingBiaoZhi, zhuangTai, weiDu, jingDu, gaoDu, suDu, fangXiang, shiJian, subMessage);
        Order order = new Order(0x200, order0x200);
        sendOrder(order);
    }

    public void postGps(double lat, double lng, double altitude, double speed, double bearing,int alarm, int state) {//gps信息
        // Same as the five-argument form, except that alarm and state come from the caller instead
        // of being 0.
        LogUtils.e("发送了一次gps");
        int weiDu = (int) (lat * 1000 * 1000);
        int jingDu = (int) (lng * 1000 * 1000);
        int gaoDu = (int) (altitude);
        int suDu = (int) (speed) * 10;
        int fangXiang = (int) bearing;
        byte[] shiJian = Tool.str2Bcd(df.format(new Date()));//时间
        IOrderBody[] subMessage = new IOrderBody[]{};
        IOrderBody order0x200 = new Order0x0200(alarm, state, weiDu, jingDu, gaoDu, suDu, fangXiang, shiJian, subMessage);
        Order order = new Order(0x200, order0x200);
        sendOrder(order);
    }


    //    0x0200位置信息汇报
    public void postGps() {//gps信息
        // runnable calls this every 5 seconds. It does nothing without a fix, or after onDestroy
        // has set socketClient to null.
        location = gpsUtils.getLocation();
        if (location != null && socketClient != null) {
            if (newDate == 0) {
                // The first fix starts the idle timer.
                newDate = System.currentTimeMillis();
            }

            BaseActivity.warningUtils.setInfo(location);
            // getSpeed is in metres per second, and × 3.6 gives km/h. So 14 m/s (50.4 km/h)
            // registers the listener, while 13 m/s (46.8 km/h) unregisters it.
            if (location.getSpeed() * 3.6 > 50) {
                BaseActivity.warningUtils.registerListener();
            } else {
                BaseActivity.warningUtils.unRegisterListener();
            }

            // Reports are sent only while the app is in the foreground, or in any state when
            // activity is not 1.
            if (!Utils.isBackground(SocketService.this) || activity != 1) {
                if (location.getSpeed() > 0) {
                    // Any movement resets the idle timer, but the report itself needs a live
                    // connection.
                    newDate = System.currentTimeMillis();
                    if (socketClient.isConnected())//socket连接
                    {
                        int baoJingBiaoZhi = 0;//报警标志
                        int zhuangTai = 0;//状态
                        // isFence 0 sets bit 0x400000. For any other value the status stays 0,
                        // because the mask in the second branch is applied to 0.
                        if (MyApplication.isFence == 0) {
                            zhuangTai = zhuangTai | 0x400000;
                        } else if (MyApplication.isFence == 1) {
                            zhuangTai = zhuangTai & 0xffbf77ff;
                        }
                        if (isPengZhuang) {//是否碰撞
                            baoJingBiaoZhi = 0x20000000;
                        }
                        int weiDu = (int) (location.getLatitude() * 1000 * 1000);
                        int jingDu = (int) (location.getLongitude() * 1000 * 1000);
                        int gaoDu = (int) (location.getAltitude());
                        // Speed is truncated to whole m/s, then × 36 gives tenths of km/h: 13.9
                        // m/s becomes 13, which gives 468.
                        int suDu = (int) (location.getSpeed()) * 36;
                        int fangXiang = (int) location.getBearing();
                        byte[] shiJian = Tool.str2Bcd(df.format(new Date()));//时间
                        IOrderBody[] subMessage = new IOrderBody[]{};
                        IOrderBody order0x200 = new Order0x0200(baoJingBiaoZhi, zhuangTai, weiDu, jingDu, gaoDu, suDu, fangXiang, shiJian, subMessage);
                        LogUtils.e("sudu=" + location.getSpeed());

                        Order order = new Order(0x200, order0x200);
                        sendOrder(order);
                    }
                } else if (activity == 1){
                    // More than 300000 ms without movement disconnects. Resetting newDate makes
                    // the next idle disconnect wait another five minutes.
                    if (System.currentTimeMillis() - newDate > (5*60*1000)) {//手机静止超过5分钟时断开连接
                        LogUtils.e("手动断开了808--1");
                        newDate = System.currentTimeMillis();
                        try {
                            if (socketClient != null && socketClient.isConnected()) {
                                socketClient.disconnect();
                            }
                        } catch (Exception e) {
                            // If the disconnect throws, the socket service is restarted through
                            // MyApplication.
                            MyApplication.stop();
                            MyApplication.startSocketService();
                        }
                    }
                }
            }
        }
    }


}
