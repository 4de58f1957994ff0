/*
 * Connection state is shared across threads: the socket field is non-null from connect() until the
 * reader thread ends, and that thread sets connected before posting onConnected, then clears both
 * and posts onDisconnected. disconnect() only closes the socket, so the reader's exception path
 * does the cleanup, including after a failed connect. Each connect() gets a fresh send queue, and
 * sendData drops data while not connected. The writer stops once the socket field no longer holds
 * its own socket or that socket is closed. It waits at most a second per poll, so heart-beat
 * timing is checked about once a second.
 */
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketHeartBeatHelper;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in of the socketclient library (com.vilyever:socketclient is not served): a TCP client
 * over java.net.Socket. connect() returns at once; a reader thread connects and splits what comes
 * in at the receive trailer, a writer thread sends the queued data and the heart beat. The
 * delegates are called on the main thread.
 */
public class SocketClient {
    private final SocketClientAddress address = new SocketClientAddress();
    private final SocketPacketHelper socketPacketHelper = new SocketPacketHelper();
    private final SocketHeartBeatHelper heartBeatHelper = new SocketHeartBeatHelper();
    private final List<SocketClientDelegate> delegates = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile LinkedBlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<>();
    private String charsetName = "UTF-8";
    private volatile Socket socket;
    private volatile boolean connected;

    public SocketClientAddress getAddress() {
        return address;
    }

    public SocketPacketHelper getSocketPacketHelper() {
        return socketPacketHelper;
    }

    public SocketHeartBeatHelper getHeartBeatHelper() {
        return heartBeatHelper;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public void registerSocketClientDelegate(SocketClientDelegate delegate) {
        delegates.add(delegate);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Does nothing while a link is up or being made.
     */
    public synchronized void connect() {
        if (socket != null) {
            return;
        }
        final Socket s = new Socket();
        socket = s;
        sendQueue = new LinkedBlockingQueue<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(s);
            }
        }, "SocketClient-read").start();
    }

    public void disconnect() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void sendData(byte[] data) {
        if (connected) {
            sendQueue.add(data);
        }
    }

    private void read(final Socket s) {
        try {
            s.connect(new InetSocketAddress(address.getRemoteIP(), address.getRemotePort()), address.getConnectionTimeout());
            if (socketPacketHelper.isReceiveTimeoutEnabled()) {
                s.setSoTimeout((int) socketPacketHelper.getReceiveTimeout());
            }
            final LinkedBlockingQueue<byte[]> queue = sendQueue;
            connected = true;
            post(0, null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    write(s, queue);
                }
            }, "SocketClient-write").start();
            InputStream in = new BufferedInputStream(s.getInputStream());
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                packet.write(b);
                byte[] trailer = socketPacketHelper.getReceiveTrailerData();
                byte[] data = packet.toByteArray();
                if (trailer != null && trailer.length > 0 && data.length >= trailer.length
                        && Arrays.equals(trailer, Arrays.copyOfRange(data, data.length - trailer.length, data.length))) {
                    packet.reset();
                    data = Arrays.copyOf(data, data.length - trailer.length);
                    if (!heartBeatHelper.isReceiveHeartBeat(data)) {
                        post(2, new SocketResponsePacket(data));
                    }
                }
            }
        } catch (IOException ignored) {
            // A failed connect, a drop, a receive timeout or disconnect() all end here.
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            connected = false;
            socket = null;
        }
        post(1, null);
    }

    private void write(Socket s, LinkedBlockingQueue<byte[]> queue) {
        long lastHeartBeat = System.currentTimeMillis();
        try {
            OutputStream out = s.getOutputStream();
            while (socket == s && !s.isClosed()) {
                byte[] data = queue.poll(1, TimeUnit.SECONDS);
                if (data == null && heartBeatHelper.isSendHeartBeatEnabled() && heartBeatHelper.getDefaultSendData() != null
                        && System.currentTimeMillis() - lastHeartBeat >= heartBeatHelper.getHeartBeatInterval()) {
                    data = heartBeatHelper.getDefaultSendData();
                    lastHeartBeat = System.currentTimeMillis();
                }
                if (data != null) {
                    out.write(data);
                    if (socketPacketHelper.getSendTrailerData() != null) {
                        out.write(socketPacketHelper.getSendTrailerData());
                    }
                    out.flush();
                }
            }
        } catch (IOException | InterruptedException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 0 connected, 1 disconnected, 2 response.
     */
    private void post(final int what, final SocketResponsePacket packet) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate delegate : new ArrayList<>(delegates)) {
                    if (what == 0) {
                        delegate.onConnected(SocketClient.this);
                    } else if (what == 1) {
                        delegate.onDisconnected(SocketClient.this);
                    } else {
                        delegate.onResponse(SocketClient.this, packet);
                    }
                }
            }
        });
    }
}
