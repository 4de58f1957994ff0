/*
 * Robolectric tests of the 808 console screen against a Platform808 stub. Before each test the
 * shared store is cleared, the platform is started, SocketService is connected to it, and
 * SendSocketActivity is built last, so the link is in place when the screen opens. One test taps
 * an order button and checks three things: the platform receives it, the send pane shows it, and
 * the receive pane shows an Order0x8001 answer naming it. The other test has the platform push
 * orders and checks that the receive pane shows them decoded. After each test the service is
 * destroyed, the application's static connection is cleared, and the platform is closed.
 */
package com.altator.navigator;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.service808.SocketService;
import com.altator.navigator.service808.order.Order0x8602;
import com.altator.navigator.ui.SendSocketActivity;
import com.altator.stub.jt808.Platform808;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 808 console (SendSocketActivity) over the service bound to the stand-in platform. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {

    Platform808 platform;
    SocketService service;
    SendSocketActivity console;

    @Before
    public void openConsole() throws Exception {
        TestSupport.resetShare();
        platform = TestSupport.platform808();
        // Connected before the console is built, so the screen opens on a live link.
        service = TestSupport.connect808(platform);
        console = Robolectric.buildActivity(SendSocketActivity.class).setup().get();
    }

    @After
    public void stopPlatform() throws Exception {
        service.onDestroy();
        // Cleared so that the next test does not reach the destroyed service through this static
        // field.
        MyApplication.mySocketConnection = null;
        platform.close();
    }

    /**
     * Reads the current text of a TextView on the console by id.
     */
    String shown(int id) {
        return ((TextView) console.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderTappedGoesToThePlatformAndItsReplyIsShown() throws Exception {
        // Finds the view whose text is "0x8602" and taps it.
        TestSupport.find(console.getWindow().getDecorView(), TextView.class, "0x8602").performClick();
        TestSupport.waitFor(() -> platform.received.stream().anyMatch(m -> m.body instanceof Order0x8602));
        assertTrue(shown(R.id.mTvSend), shown(R.id.mTvSend).contains("Order0x8602{"));
        // The concatenation writes 0x8602 in decimal, so the check looks for "yingDaId=34306", the
        // id of the order the answer refers to.
        TestSupport.waitFor(() -> shown(R.id.mTvReceive).contains("Order0x8001{") && shown(R.id.mTvReceive).contains("yingDaId=" + 0x8602));
    }

    @Test
    public void areaAndCustomOrdersFromThePlatformAreDecodedAndShown() throws Exception {
        platform.push(0x8602);
        TestSupport.waitFor(() -> shown(R.id.mTvReceive).contains("Order0x8602{"));
        platform.push(0x9999);
        // The custom order 0x9999 is shown with its body decoded into a Table9999 under table57.
        TestSupport.waitFor(() -> shown(R.id.mTvReceive).contains("table57=Table9999{"));
    }
}
