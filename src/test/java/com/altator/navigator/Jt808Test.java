/*
 * Tests of the JT808 link and codec. The link tests run SocketService against a Platform808 stub:
 * before each test Share is reset, the platform started, a GPS fix given and
 * BaseActivity.warningUtils set, and connect() starts the service and waits for authentication.
 * After each test the maps are ended, the service destroyed if it was started, the static
 * connection cleared and the platform closed. They cover registration and location reports,
 * navigation taking the link over, alarm buttons, spoken platform text, heartbeats and
 * reconnection. The codec tests encode with OrderEncoder, split the output into frames with
 * frames() and decode with OrderDecoder, checking escapes, the checksum, reassembly of split
 * orders and single bodies.
 */
package com.altator.navigator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.PopupWindow;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.dialog.NaviStopPopuWindow;
import com.altator.navigator.service.SocketMessageCallBack;
import com.altator.navigator.service808.SocketService;
import com.altator.navigator.service808.order.Exception.DecodeException;
import com.altator.navigator.service808.order.IOrder;
import com.altator.navigator.service808.order.IOrderBody;
import com.altator.navigator.service808.order.Order;
import com.altator.navigator.service808.order.Order0x0102;
import com.altator.navigator.service808.order.Order0x0200;
import com.altator.navigator.service808.order.Order0x0801;
import com.altator.navigator.service808.order.Order0x8001;
import com.altator.navigator.service808.order.Order0x8401;
import com.altator.navigator.service808.order.OrderDecoder;
import com.altator.navigator.service808.order.OrderEncoder;
import com.altator.navigator.service808.order.Table10;
import com.altator.navigator.service808.order.Table8600;
import com.altator.navigator.ui.MapActivity;
import com.altator.navigator.ui.NaviActivity;
import com.altator.navigator.utils.DetectionAbnormal;
import com.altator.navigator.utils.VoiceUtils;
import com.altator.stub.jt808.Platform808;
import com.altator.stub.rpc.RpcStubServer;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class Jt808Test {

    @Before
    public void resetShare() throws Exception {
        TestSupport.resetShare();
    }

    Platform808 platform;
    /**
     * Stays null in the codec tests, which never connect; stopPlatform checks for that.
     */
    SocketService service;

    /** Starts the stand-in platform, points the app at it and gives the GPS a fix. */
    @Before
    public void startPlatform() throws Exception {
        platform = TestSupport.platform808();
        TestSupport.gpsFix(5);
        // Set before any screen is built, as the map and navigation screens use it.
        BaseActivity.warningUtils = DetectionAbnormal.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopPlatform() throws Exception {
        TestSupport.endMaps();
        if (service != null) {
            service.onDestroy();
        }
        // The static link is cleared so that the next test starts without a reference to this
        // service.
        MyApplication.mySocketConnection = null;
        platform.close();
    }

    /** Starts SocketService as the program does, through MyApplication, and waits for authentication. */
    void connect() throws Exception {
        service = TestSupport.connect808(platform);
    }

    /**
     * Counts the messages the platform received with the given message id.
     */
    static int count(Platform808 platform, int id) {
        int n = 0;
        for (Platform808.Message m : platform.received) {
            if (m.id == id) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void serviceRegistersAuthenticatesAndReportsItsLocation() throws Exception {
        // A copy-on-write list, because the service's callback adds to it while the waiting check
        // iterates it.
        final List<Order0x8001> replies = new CopyOnWriteArrayList<>();
        connect();
        service.setSocketMessageCallBack(new SocketMessageCallBack() {
            @Override
            public void socketMessageCallBack(IOrderBody mesage, int id) {
                if (mesage instanceof Order0x8001) {
                    replies.add((Order0x8001) mesage);
                }
            }

            @Override
            public void socketMessageCallBack(String topicName, String message) {
            }
        }, 1);
        // After connect() the platform has already received a registration.
        assertTrue(count(platform, 0x0100) > 0);
        // The first report goes out 5 s after authentication.
        TestSupport.waitOnClockFor(() -> count(platform, 0x0200) > 0 && answered(replies, 0x0200));
    }

    /** Opens navigation over a planned route once the service is connected, as the map screen does. */
    NaviActivity navigate() throws Exception {
        connect();
        AMapNavi engine = AMapNavi.getInstance(service);
        engine.calculateDriveRoute(Arrays.asList(new NaviLatLng(39.9042, 116.4074)),
                Arrays.asList(new NaviLatLng(39.9087, 116.3975)), null, 0);
        // The route has to exist before NaviActivity is built over it.
        TestSupport.waitFor(() -> engine.getNaviPath() != null);
        NaviActivity navi = TestSupport.map(NaviActivity.class, null).get();
        // Navigation takes the link over: the service drops it and connects again 30 s later.
        TestSupport.waitOnClockFor(() -> count(platform, 0x0102) > 1);
        return navi;
    }

    @Test
    public void arrivingShowsTheTripSummary() throws Exception {
        NaviActivity navi = navigate();
        // Two minutes on the main looper's clock are enough for the drive to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        PopupWindow summary = shadowOf(navi.getApplication()).getLatestPopupWindow();
        assertTrue(summary instanceof NaviStopPopuWindow && summary.isShowing());
    }

    @Test
    public void navigationSendsTheAlarmButtonsAndSpeaksThePlatformsText() throws Exception {
        NaviActivity navi = navigate();
        for (int button : new int[]{R.id.btn_chaosu, R.id.btn_jinji, R.id.btn_pengzhuang, R.id.btn_pilao}) {
            navi.findViewById(button).performClick();
        }
        final List<Integer> alarms = new CopyOnWriteArrayList<>();
        // The list is rebuilt from everything received on each round, so the check sees the
        // current alarm flags without duplicates piling up.
        TestSupport.waitFor(() -> {
            alarms.clear();
            for (Platform808.Message m : platform.received) {
                if (m.id == 0x0200) {
                    alarms.add(((Order0x0200) m.body).baoJingBiaoZhi);
                }
            }
            // All four alarm flag values have to appear among the location reports, in any order.
            return alarms.containsAll(Arrays.asList(2, 1, 0x20000000, 4));
        });

        assertEquals(1, platform.text("前方事故，请减速"));
        waitUntilSpoken("前方事故，请减速");
    }

    @Test
    public void theMapInFrontSpeaksThePlatformsText() throws Exception {
        // MapActivity needs the RPC stub; it is stopped at the end of this test.
        RpcStubServer server = TestSupport.rpc();
        connect();
        TestSupport.map(MapActivity.class, null);
        assertEquals(1, platform.text("前方施工，请绕行"));
        waitUntilSpoken("前方施工，请绕行");
        server.stop();
    }

    /** Waits until VoiceUtils has spoken text; other prompts may come first. */
    static void waitUntilSpoken(String text) throws Exception {
        final VoiceUtils voice = VoiceUtils.getInstance(RuntimeEnvironment.getApplication());
        // Reads the private tts field by reflection to reach the engine's shadow.
        java.lang.reflect.Field tts = VoiceUtils.class.getDeclaredField("tts");
        tts.setAccessible(true);
        final TextToSpeech speech = (TextToSpeech) tts.get(voice);
        // The speech engine reports itself ready, then each utterance done.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TestSupport.waitFor(() -> {
            boolean spoken = text.equals(shadowOf(speech).getLastSpokenText());
            // The check comes before onDone, so each round sees what was just spoken before the
            // next queued prompt is released.
            voice.onDone("voice");
            return spoken;
        });
    }

    @Test
    public void theLinkBeatsAndComesBackAfterADrop() throws Exception {
        connect();
        // The service asks for a beat every 30 s; the test shortens the socket's wait.
        service.socketClient.getHeartBeatHelper().setHeartBeatInterval(100);
        TestSupport.waitFor(() -> count(platform, 0x0002) > 0);

        platform.dropAll();
        // A second authentication shows the link came back after the drop.
        TestSupport.waitOnClockFor(() -> count(platform, 0x0102) > 1);
        // Back on the link it authenticates with the code it was given, not by registering again.
        assertEquals(1, count(platform, 0x0100));
    }

    /**
     * True when a reply answers that message id with jieGuo 0.
     */
    static boolean answered(List<Order0x8001> replies, int id) {
        for (Order0x8001 r : replies) {
            if (r.yingDaId == id && r.jieGuo == 0) {
                return true;
            }
        }
        return false;
    }

    /** Splits the encoder's output into frames without their 0x7e flags, as the app's socket does. */
    static List<ByteBuf> frames(ByteBuf encoded) {
        List<ByteBuf> frames = new ArrayList<>();
        ByteBuf frame = Unpooled.buffer();
        while (encoded.isReadable()) {
            byte b = encoded.readByte();
            if (b != 0x7e) {
                frame.writeByte(b);
            } else if (frame.isReadable()) {
                frames.add(frame);
                frame = Unpooled.buffer();
            }
        }
        return frames;
    }

    @Test
    public void ordersRoundTripWithEscapesAndABadChecksumIsRefused() throws Exception {
        // The text holds both bytes the JT/T 808 escaping rewrites.
        ByteBuf encoded = new OrderEncoder().encode(new Order(0x0102, new Order0x0102("A~B}C")));
        byte[] bytes = new byte[encoded.readableBytes()];
        encoded.getBytes(0, bytes);
        String hex = io.netty.buffer.ByteBufUtil.hexDump(bytes);
        // As JT/T 808 escapes it, 0x7e goes out as 7d 02 and 0x7d as 7d 01, so A~B}C (41 7e 42 7d
        // 43) must appear as 41 7d 02 42 7d 01 43 between the flags.
        assertTrue(hex, hex.startsWith("7e") && hex.endsWith("7e") && hex.contains("417d02427d0143"));
        List<ByteBuf> frames = frames(encoded);
        assertEquals(1, frames.size());
        byte[] frame = new byte[frames.get(0).readableBytes()];
        frames.get(0).getBytes(0, frame);

        // The decoder takes a frame without its flags, as produced by frames().
        IOrder order = new OrderDecoder().decode(Unpooled.wrappedBuffer(frame));
        assertEquals(0x0102, order.getHead().getId());
        assertEquals("A~B}C", ((Order0x0102) order.getBody()).jianQuanMa);

        // XOR with 0x10 flips one bit; the XOR checksum of the bytes then no longer matches the
        // last byte.
        frame[frame.length - 2] ^= 0x10; // a body byte, so the checksum no longer matches
        try {
            new OrderDecoder().decode(Unpooled.wrappedBuffer(frame));
            fail("bad checksum accepted");
        } catch (DecodeException expected) {
        }
    }

    @Test
    public void aSplitOrderIsReassembled() throws Exception {
        // 2500 characters make the encoder split the order into three parts, and the '~' puts an
        // escaped byte inside the split body.
        char[] code = new char[2500];
        Arrays.fill(code, 'x');
        code[1500] = '~';
        String text = new String(code);
        List<ByteBuf> frames = frames(new OrderEncoder().encode(new Order(0x0102, new Order0x0102(text))));
        assertEquals(3, frames.size());
        OrderDecoder decoder = new OrderDecoder();
        for (int i = 0; i < 2; i++) {
            IOrder part = decoder.decode(frames.get(i));
            // Each part before the last is kept, carries its index (1, then 2) and gives no body
            // yet.
            assertEquals(i + 1, part.getHead().getSubpackageIndex());
            assertNull(part.getBody());
        }
        IOrder order = decoder.decode(frames.get(2));
        assertEquals(3, order.getHead().getSubpackageCount());
        // An empty lost-part list: all three parts arrived.
        assertArrayEquals(new int[0], order.getLostPackageIndex());
        assertEquals(text, ((Order0x0102) order.getBody()).jianQuanMa);
    }

    @Test
    public void aMediaUploadKeepsItsDataAfterTheLocation() throws Exception {
        Order0x0801 media = new Order0x0801();
        // An empty location report comes first; the data bytes that follow it must survive the
        // round trip.
        media.weiZhiXinXiHuiBao = new Order0x0200();
        media.duoMeiTiShuJuBao = new byte[]{1, 2, 3};
        IOrder order = new OrderDecoder().decode(frames(new OrderEncoder().encode(new Order(0x0801, media))).get(0));
        assertArrayEquals(media.duoMeiTiShuJuBao, ((Order0x0801) order.getBody()).duoMeiTiShuJuBao);
    }

    @Test
    public void aCircularAreaDecodesWhatItEncodes() throws Exception {
        Table8600 area = new Table8600(1, 2, 3, 4, 5, new byte[]{0x25, 1, 1, 8, 0, 0}, new byte[]{0x25, 1, 2, 8, 0, 0}, 80, 10);
        Table8600 decoded = new Table8600();
        // Decoding what was encoded must give an equal toString, so every field is written and
        // read back in the same order.
        decoded.decode(area.encode());
        assertEquals(area.toString(), decoded.toString());
    }

    @Test
    public void aPhoneBookDecodesAndEncodesItsContacts() throws Exception {
        byte[] body = {1, 1, 1, 3, '1', '1', '0', 2, 'L', 'i'};
        Order0x8401 book = new Order0x8401();
        book.decode(Unpooled.wrappedBuffer(body));
        // Decoding and then encoding must give back exactly these ten bytes, in order.
        assertArrayEquals(body, io.netty.buffer.ByteBufUtil.getBytes(book.encode()));
    }

    @Test
    public void terminalParametersDecodeOneByOne() throws Exception {
        Table10 parameters = new Table10();
        // Traced from the expected text: count 2, then id 0,0,0,1 with length 2 and "ab", then id
        // 0,0,0,2 with length 1 and "c".
        parameters.decode(Unpooled.wrappedBuffer(new byte[]{2, 0, 0, 0, 1, 2, 'a', 'b', 0, 0, 0, 2, 1, 'c'}));
        assertEquals("Table10{canShuZhongShu=2[Table11{canShuID=1, canShuChangDu=2ab}, Table11{canShuID=2, canShuChangDu=1c}]}", parameters.toString());
    }
}
