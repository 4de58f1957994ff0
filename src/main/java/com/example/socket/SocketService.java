/*
 * Android service that owns one socket client: onCreate configures it with heartbeat, 0x7e-trailer
 * framing and timeouts, fills two parallel lists of order bodies and message ids, registers a
 * delegate and connects. Clients bind to get a SocketMyBinder; sendSocket encodes the order at a
 * list position and sends it, and listener registers the callback that both sendSocket and the
 * delegate report to. Received frames are decoded into orders and forwarded as text. Static
 * helpers convert doubles and ints to and from byte arrays.
 */
package com.example.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.example.socket.Exception.DecodeException;
import com.example.socket.order.IOrderBody;
import com.example.socket.order.Order;
import com.example.socket.order.Order0x0001;
import com.example.socket.order.Order0x0002;
import com.example.socket.order.Order0x0003;
import com.example.socket.order.Order0x0100;
import com.example.socket.order.Order0x0102;
import com.example.socket.order.Order0x0200;
import com.example.socket.order.Order0x0201;
import com.example.socket.order.Order0x0704;
import com.example.socket.order.Order0x8001;
import com.example.socket.order.Order0x8100;
import com.example.socket.order.Order0x8201;
import com.example.socket.order.Order0x8202;
import com.example.socket.order.Order0x8203;
import com.example.socket.order.Order0x8300;
import com.example.socket.order.Order0x8600;
import com.example.socket.order.Order0x8601;
import com.example.socket.order.Order0x8602;
import com.example.socket.order.Order0x8603;
import com.example.socket.order.Order0x8604;
import com.example.socket.order.Order0x8605;
import com.example.socket.order.Order0x8606;
import com.example.socket.order.Order0x8607;
import com.example.socket.order.Order0x9999;
import com.example.socket.order.OrderDecoder;
import com.example.socket.order.OrderEncoder;
import com.example.utils.LogUtils;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;
import com.vilyever.socketclient.util.CharsetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SocketService extends Service {

    /**
     * Created in initSocket during onCreate; the binder, the delegate and onDestroy all depend on
     * it existing.
     */
    SocketClient socketClient;  //socket对象
    /**
     * Stays null until a client calls the binder's listener method.
     */
    SendReceiveListener sendReceiveListener; //listener对象
    private SocketClientDelegate socketClientDelegate;

    OrderDecoder orderDecoder = new OrderDecoder();   //解码
    /**
     * 编码一个{@link Order}对象
     */
    private OrderEncoder orderEncoder = new OrderEncoder();

    /**
     * mList and integers are parallel: the body at index i is sent under the message id at the
     * same index, so both must be filled in the same order and kept the same length.
     */
    private List<IOrderBody> mList = new ArrayList<>();
    private List<Integer> integers = new ArrayList<>();

    public SocketService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them act on this service's shared fields.
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化节点socket
        initSocket();
    }


    /**
     * 初始化节点socket
     */
    private void initSocket() {
        socketClient = new SocketClient();
        //设置IP地址以及端口号
        socketClient.getAddress().setRemoteIP("192.168.1.17");
        // The port is passed as a string.
        socketClient.getAddress().setRemotePort("8080");
        //设置超时时间
        socketClient.getAddress().setConnectionTimeout(15*1000);
        //转码为utf-8
        socketClient.setCharsetName("UTF-8");

        //需要发送的参数
        Order0x0001 order0x0001 = new Order0x0001();
        Order0x0002 order0x0002 = new Order0x0002();
        Order0x0003 order0x0003 = new Order0x0003();
        Order0x0100 order0x0100 = new Order0x0100();
        Order0x0102 order0x0102 = new Order0x0102();
        Order0x0200 order0x0200 = new Order0x0200();
        Order0x0201 order0x0201 = new Order0x0201();
        Order0x0704 order0x0704 = new Order0x0704();
        Order0x8001 order0x8001 = new Order0x8001();
        Order0x8100 order0x8100 = new Order0x8100();
        Order0x8201 order0x8201 = new Order0x8201();
        Order0x8202 order0x8202 = new Order0x8202();
        Order0x8203 order0x8203 = new Order0x8203();
        Order0x8300 order0x8300 = new Order0x8300();
        Order0x8600 order0x8600 = new Order0x8600();
        Order0x8601 order0x8601 = new Order0x8601();
        Order0x8602 order0x8602 = new Order0x8602();
        Order0x8603 order0x8603 = new Order0x8603();
        Order0x8604 order0x8604 = new Order0x8604();
        Order0x8605 order0x8605 = new Order0x8605();
        Order0x8606 order0x8606 = new Order0x8606();
        Order0x8607 order0x8607 = new Order0x8607();
        Order0x9999 order0x9999 = new Order0x9999();

        // Order of these adds defines list positions and must match the integers list below, entry
        // for entry.
        mList.add(order0x0001);
        mList.add(order0x8001);
        mList.add(order0x0002);
        mList.add(order0x0100); //终端注册
        mList.add(order0x8100); //终端注册应答
        mList.add(order0x0003); //终端注销
        mList.add(order0x0102); //终端鉴权
        mList.add(order0x0200); //位置信息汇报
        mList.add(order0x8201); //位置信息查询
        mList.add(order0x0201); //位置信息查询应答
        mList.add(order0x8202); //临时位置跟踪控制
        mList.add(order0x8203); //人工确认报警消息
        mList.add(order0x8300); //文本信息下发
        mList.add(order0x8600); //设置圆形区域
        mList.add(order0x8601); //删除圆形区域
        mList.add(order0x8602); //设置矩形区域
        mList.add(order0x8603); //删除矩形区域
        mList.add(order0x8604); //设置多边形区域
        mList.add(order0x8605); //删除多边形区域
        mList.add(order0x8606); //设置路线
        mList.add(order0x8607); //删除路线
        mList.add(order0x0704); //定位数据批量上传
        mList.add(order0x9999); //用户自定义查询


        // Same sequence as mList above, 23 entries, so valid positions are 0 to 22.
        integers.add(0x0001);
        integers.add(0x8001);
        integers.add(0x0002);
        integers.add(0x0100); //终端注册
        integers.add(0x8100); //终端注册应答
        integers.add(0x0003); //终端注销
        integers.add(0x0102); //终端鉴权
        integers.add(0x0200); //位置信息汇报
        integers.add(0x8201); //位置信息查询
        integers.add(0x0201); //位置信息查询应答
        integers.add(0x8202); //临时位置跟踪控制
        integers.add(0x8203); //人工确认报警消息
        integers.add(0x8300); //文本信息下发
        integers.add(0x8600); //设置圆形区域
        integers.add(0x8601); //删除圆形区域
        integers.add(0x8602); //设置矩形区域
        integers.add(0x8603); //删除矩形区域
        integers.add(0x8604); //设置多边形区域
        integers.add(0x8605); //删除多边形区域
        integers.add(0x8606); //设置路线
        integers.add(0x8607); //删除路线
        integers.add(0x0704); //定位数据批量上传
        integers.add(0x9999); //用户自定义查询



        // Encodes a single 0x9999 order once at startup and copies its readable bytes into bs.
        Order0x9999 orderBody = new Order0x9999();
        Order order = new Order(0x9999,orderBody);
        ByteBuf byteBuf = null;
        try {
            byteBuf = orderEncoder.encode(order);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        byte[] bs = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(bs);

        //设置心跳间隔是10秒
        socketClient.getHeartBeatHelper().setDefaultReceiveData(CharsetUtil.stringToData("HeartBeat","UTF-8"));
        // Heartbeat every 10*1000 = 10000 ms; the default receive data is the UTF-8 bytes of the
        // text HeartBeat.
        socketClient.getHeartBeatHelper().setHeartBeatInterval(10*1000);
        socketClient.getHeartBeatHelper().setSendHeartBeatEnabled(true);

        //设置发送和接收的结尾
        socketClient.getSocketPacketHelper().setSendTrailerData(new byte[]{0x7e});
        //设置发送超时时间是30秒
        socketClient.getSocketPacketHelper().setSendTimeout(30*1000);
        //设置发送超时有效
        socketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);
        //设置读取的策略
        socketClient.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadToTrailer);
        // Both directions use a single 0x7e trailer byte, and the read strategy reads up to that
        // byte, so each response packet is one framed message.
        socketClient.getSocketPacketHelper().setReceiveTrailerData(new byte[]{0x7e});
        //设置接收的超时时间
        socketClient.getSocketPacketHelper().setReceiveTimeout(2*60*1000);
        //设置接收超时有效
        socketClient.getSocketPacketHelper().setReceiveTimeoutEnabled(true);

        socketClientDelegate = new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                LogUtils.e("onConnected");
            }

            @Override
            public void onDisconnected(SocketClient client) {
                LogUtils.e("onDisconnected");
                // Reconnects on every disconnect; onDestroy removes this delegate first so its own
                // disconnect does not trigger a reconnect.
                socketClient.connect();
            }

            @Override
            public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                LogUtils.e("onResponse");

                Order order1 = null;

                byte []  redBytes = responsePacket.getData();

                // Each received byte is logged as a signed value with its index.
                for (int i = 0; i <redBytes.length ; i++) {
                    LogUtils.e(redBytes[i]+"=["+i+"]");
                }
                // An empty packet is dropped before decoding.
                if(redBytes.length==0){
                    return;
                }

                // The decoder works on a Netty buffer, so the raw bytes are copied into a fresh
                // one.
                ByteBuf result = Unpooled.buffer();
                result.writeBytes(redBytes);

                // Any decoding exception is only printed and order1 stays null, so nothing is
                // forwarded to the listener.
                try {
                    order1 = orderDecoder.decode(result);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (DecodeException e) {
                    e.printStackTrace();
                }

                if(order1!=null) {
                    LogUtils.e(order1.getHead().toString());
                    LogUtils.e(order1.getBody().toString());
                    // Frames that arrive before a listener is registered through the binder are
                    // only logged.
                    if (sendReceiveListener != null) {
                        sendReceiveListener.receive(order1.getHead().toString()+"----"+order1.getBody().toString());
                    }
                }

            }
        };
        socketClient.registerSocketClientDelegate(socketClientDelegate);
        //发送连接
        socketClient.connect();
    }

    @Override
    public void onDestroy() {
        // Removing the delegate before disconnecting keeps onDisconnected from calling connect on
        // a service being destroyed.
        socketClient.removeSocketClientDelegate(socketClientDelegate);
        socketClient.disconnect();
        super.onDestroy();
    }


    /**
     * Writes the raw IEEE bits little-endian into the first 8 of 10 bytes, leaving the last two
     * zero; 1.0 has bits 0x3FF0000000000000, giving byteRet[6] = 0xF0 and byteRet[7] = 0x3F.
     */
    public static byte[] double2Bytes(double d) {
        long value = Double.doubleToRawLongBits(d);
        byte[] byteRet = new byte[10];
        for (int i = 0; i < 8; i++) {
            byteRet[i] = (byte) ((value >> 8 * i) & 0xff);
        }
        return byteRet;
    }

    /**
     * Reverses double2Bytes by reading arr[0] to arr[7] as little-endian bits, so arr needs at
     * least 8 bytes.
     */
    public static double bytes2Double(byte[] arr) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value |= ((long) (arr[i] & 0xff)) << (8 * i);
        }
        return Double.longBitsToDouble(value);
    }

    /**
     * Big-endian: 0x01020304 becomes {1, 2, 3, 4}.
     */
    public static byte[] int2Bytes(int value){
        byte [] bytes = new byte[4];
        bytes[0] = (byte)((value >> 24) & 0xff);
        bytes[1] = (byte) ((value >> 16) & 0xff);
        bytes[2] = (byte) ((value >> 8) & 0xff);
        bytes[3] = (byte)(value & 0xff);
        return bytes;
    }

    /**
     * Reverses int2Bytes; each mask removes the sign extension of a shifted negative byte, so
     * {0xFF, 0, 0, 1} yields 0xff000001, which is -16777215.
     */
    public static int bytes2Int(byte [] bytes){
        int b0 = (bytes[3]&0xff);
        int b1 = ((bytes[2]<<8)&0xff00);
        int b2 = ((bytes[1]<<16)&0xff0000);
        int b3 = ((bytes[0]<<24)&0xff000000);
        return b0|b1|b2|b3;
    }

    private double lng;
    private double lat;


    /**
     * Returned from onBind; clients in the same process cast it to SocketMyBinder.
     */
    private class MyBinder extends Binder implements SocketMyBinder {

        @Override
        public void sendSocket(int position) {
            // The position, normally a row index from the send list, picks both the body and its
            // message id, so it must be within 0 to 22.
            IOrderBody orderBody = mList.get(position);
            Order order = new Order(integers.get(position),orderBody);
            ByteBuf byteBuf = null;
            try {
                byteBuf = orderEncoder.encode(order);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            byte[] bs = new byte[byteBuf.readableBytes()];
            byteBuf.readBytes(bs);
            //发送数据给socket
            socketClient.sendData(bs);
            //发送回调
            sendReceiveListener.send(order.getHead().toString()+"---"+order.getBody().toString());
        }

        @Override
        public void listener(SendReceiveListener sendReceiveListener) {
            // Replaces any earlier callback; the same field serves sendSocket and the onResponse
            // delegate.
            SocketService.this.sendReceiveListener = sendReceiveListener;
        }
    }
}
