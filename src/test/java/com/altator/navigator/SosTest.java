/*
 * Tests the SOS features: the help panel's countdown and send, closing the panel, the
 * emergency-contact list, collision detection from the accelerometer, and a home address chosen
 * from an input tip that the map then offers. Each test starts with cleared preferences, an
 * RpcStubServer and MOBILE signed in. One emergency contact is added through the app's network
 * request, and the emergency flag is set in Share. Results that arrive later are awaited with
 * TestSupport.waitFor, and taps that must each count go through tap, which spaces them past the
 * 500 ms window; tearDown ends the maps and then stops the server.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.dialog.HelpPopuWindow;
import com.altator.navigator.service808.SocketService;
import com.altator.navigator.ui.AddressSetActivity;
import com.altator.navigator.ui.MapActivity;
import com.altator.navigator.ui.SosEditActivity;
import com.altator.navigator.ui.SosSetActivity;
import com.altator.navigator.utils.DetectionAbnormal;
import com.altator.navigator.utils.Share;
import com.altator.stub.jt808.Platform808;
import com.altator.stub.rpc.RpcStubServer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SosTest {
    /**
     * The signed-in number, whose token is kept for direct network calls.
     */
    static final String MOBILE = "13800138000";
    RpcStubServer server;
    Application app;
    String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetShare();
        server = TestSupport.rpc();
        app = RuntimeEnvironment.getApplication();
        // The sign-in token is kept so that tests can add and read contacts and addresses on the
        // server directly.
        token = TestSupport.signIn(app, server, MOBILE);
        // One contact, and the flag the log-in sets for a user who has contacts.
        MyApplication.netWorkRequest.addSos(token, "王五", "13700137000", null);
        Share.getInstance(app).putEmergency(true);
    }

    @After
    public void tearDown() {
        TestSupport.endMaps();
        server.stop();
    }

    /** Taps closer together than 500 ms count as one (Utils.selfCheck). */
    static void tap(View view) throws InterruptedException {
        // Sleeping 600 ms, more than the 500 ms window, makes each tap count on its own even right
        // after the previous one.
        Thread.sleep(600);
        view.performClick();
    }

    PopupWindow latestPopup() {
        // The application's most recent popup; the help panel is shown as one.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void theCountdownSendsTheSosWithThePosition() throws Exception {
        // Location permission and a GPS fix give the map a position to put into the SOS.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.gpsFix(0);
        MapActivity map = TestSupport.map(MapActivity.class, null).get();

        // help(null) opens the help panel as its button would, and the panel is then read as the
        // latest popup.
        map.help(null);
        final PopupWindow panel = latestPopup();
        assertTrue(panel instanceof HelpPopuWindow && panel.isShowing());
        TextView time = panel.getContentView().findViewById(R.id.mTvTime);
        shadowOf(Looper.getMainLooper()).idle();
        // After one idle the countdown shows 10s or 9s, depending on whether its first tick has
        // already run.
        assertTrue(time.getText().toString().matches("(10|9)s"));
        // Advancing the main-looper clock by ten seconds runs the countdown to its end, which
        // closes the panel and sends the SOS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestSupport.waitFor(() -> !panel.isShowing());
        assertEquals("0s", time.getText().toString());
        // Exactly one SOS is received: longitude at index 1, latitude at index 2, and 0 at index
        // 4.
        assertEquals(1, server.sosReceived.size());
        JsonArray sos = server.sosReceived.get(0);
        assertEquals("116.4074", sos.get(1).getAsString());
        assertEquals("39.9042", sos.get(2).getAsString());
        assertEquals(0, sos.get(4).getAsInt());
        assertEquals("求救信息已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingThePanelStopsTheCountdown() throws Exception {
        // An SosSetActivity is created before the static showSoSDialog is called, because that
        // call is given no activity.
        Robolectric.buildActivity(SosSetActivity.class).setup();
        BaseActivity.showSoSDialog(true, 0);
        PopupWindow panel = latestPopup();
        // The panel is cancelled before any time passes; then eleven seconds, one more than the
        // countdown, are run.
        panel.getContentView().findViewById(R.id.mImCancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(panel.isShowing());
        // The countdown's end would show 0s and send.
        assertNotEquals("0s", ((TextView) panel.getContentView().findViewById(R.id.mTvTime)).getText().toString());
        // No SOS reached the server.
        assertEquals(0, server.sosReceived.size());
    }

    @Test
    public void addEditAndDeleteAContactAndAWrongPhoneIsRefused() throws Exception {
        SosSetActivity set = Robolectric.buildActivity(SosSetActivity.class).setup().get();
        final ListView list = set.findViewById(R.id.mListView);
        // The one contact added in setUp loads after setup, so the test waits for a single row.
        TestSupport.waitFor(() -> list.getChildCount() == 1);

        // Add: the add row opens the editor empty.
        tap(set.findViewById(R.id.mLinAddParent));
        // The editor is started for a result, and its intent is kept so the result can be handed
        // back by hand.
        Intent add = shadowOf(set).getNextStartedActivityForResult().intent;
        final SosEditActivity adding = Robolectric.buildActivity(SosEditActivity.class, add).setup().get();
        EditText name = adding.findViewById(R.id.mEditTextNameAdd), phone = adding.findViewById(R.id.mEditTextPhoneAdd);
        name.setText("李四");
        // A ten-digit number fails the phone check, so a toast appears and the editor stays open.
        phone.setText("1390013900");
        tap(adding.findViewById(R.id.mTvTitleRight));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(adding.isFinishing());
        phone.setText("13900139000");
        tap(adding.findViewById(R.id.mTvTitleRight));
        TestSupport.waitFor(adding::isFinishing);
        // The editor's result is passed back to the list screen, which then shows a second row.
        shadowOf(set).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("13900139000", ((TextView) list.getChildAt(1).findViewById(R.id.mTvPhone)).getText().toString());

        // Edit: the row's edit icon opens the editor with the contact; the number changes.
        tap(list.getChildAt(1).findViewById(R.id.mImageViewEdit));
        Intent change = shadowOf(set).getNextStartedActivityForResult().intent;
        final SosEditActivity editing = Robolectric.buildActivity(SosEditActivity.class, change).setup().get();
        // The edit form's phone field has a different id from the add form's, and it opens filled
        // with the chosen contact.
        phone = editing.findViewById(R.id.mEditTextPhoneEdit);
        assertEquals("13900139000", phone.getText().toString());
        phone.setText("13600136000");
        tap(editing.findViewById(R.id.mTvTitleRight));
        TestSupport.waitFor(editing::isFinishing);
        shadowOf(set).receiveResult(change, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());
        TestSupport.waitFor(() -> "13600136000".equals(((TextView) list.getChildAt(1).findViewById(R.id.mTvPhone)).getText().toString()));

        // Delete the first contact from its row, after the confirm dialog.
        list.getChildAt(0).findViewById(R.id.mImageViewDelete).performClick();
        // In this confirm dialog, negativeButton is the one that carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.mTvName)).getText().toString());
        // The server also holds just one contact, so the delete reached it.
        assertEquals(1, MyApplication.netWorkRequest.getSos(token, null).getData().size());
    }

    @Test
    public void aCollisionAboveFiftyKmhOpensTheHelpPanel() throws Exception {
        // DetectionAbnormal keeps a static instance; clearing it by reflection stops this test
        // from reusing one left by another test.
        java.lang.reflect.Field instance = DetectionAbnormal.class.getDeclaredField("detectionAbnormal");
        instance.setAccessible(true);
        instance.set(null, null);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // An accelerometer is registered with the shadow SensorManager so that detection can find
        // one.
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildActivity(SosSetActivity.class).setup();

        // The 808 service switches detection on with its first report above 50 km/h.
        final Platform808 platform = TestSupport.platform808();
        TestSupport.gpsFix(15);
        SocketService service = Robolectric.setupService(SocketService.class);
        try {
            // waitOnClockFor waits until a sensor listener registers, which shows detection has
            // been switched on.
            TestSupport.waitOnClockFor(() -> !shadowOf(sensors).getListeners().isEmpty());

            // All readings keep gravity on z; the single 15 on x between zeros is the jolt that
            // counts as a collision.
            for (float x : new float[]{0, 0, 0, 15, 0}) {
                shadowOf(sensors).sendSensorEventToListeners(
                        SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0, 9.8f}).build());
            }
            assertTrue(latestPopup() instanceof HelpPopuWindow && latestPopup().isShowing());
            // Once the panel opens, the sensor listener is removed, so later readings do not
            // trigger it again.
            assertEquals(Collections.emptyList(), shadowOf(sensors).getListeners());
            BaseActivity.showSoSDialog(false, 0);
        } finally {
            // The service and the 808 platform are closed even when an assertion fails.
            service.onDestroy();
            platform.close();
        }
    }

    @Test
    public void theHomeAddressReachesTheMapsQuickDestinations() throws Exception {
        AddressSetActivity screen = Robolectric.buildActivity(AddressSetActivity.class,
                new Intent().putExtra("lat", 39.9).putExtra("lng", 116.4)).setup().get();
        final ListView list = screen.findViewById(R.id.mListView);
        // Two address rows load, and clicking the first row opens the search area.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.mRelParent).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mRelIncludeSearch).getVisibility());

        // Typing asks AMap for input tips; offline it answers with an error (1804), which hides the
        // history area. The tips are then handed over as AMap's callback would.
        final View history = screen.findViewById(R.id.searchBottom);
        ((EditText) screen.findViewById(R.id.searchEditText)).setText("天安门");
        TestSupport.waitFor(() -> history.getVisibility() == View.GONE);
        Tip tip = new Tip();
        tip.setName("天安门广场");
        tip.setDistrict("北京市东城区");
        tip.setAddress("东长安街");
        tip.setPostion(new LatLonPoint(39.9031, 116.3974));
        // The callback is called directly with one tip and the success code, as AMap would call
        // it.
        screen.onGetInputtips(Collections.singletonList(tip), AMapException.CODE_AMAP_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tips = screen.findViewById(R.id.searchRecyclerView);
        // Picking the tip saves it as the first row's address, and the server then returns it as
        // well.
        tips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.local_lin).performClick();
        TestSupport.waitFor(() -> "天安门广场".equals(((TextView) list.getChildAt(0).findViewById(R.id.mTvAddress)).getText().toString()));
        assertEquals("天安门广场", MyApplication.netWorkRequest.getAddress(token, null).getData().get(0).getAddress());

        MapActivity map = TestSupport.map(MapActivity.class, null).get();
        // route(null) opens the map's route panel, whose first quick destination is home with the
        // saved address.
        map.route(null);
        shadowOf(Looper.getMainLooper()).idle();
        View home = ((ListView) map.findViewById(R.id.mListView1)).getChildAt(0);
        assertEquals("家", ((TextView) home.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("天安门广场", ((TextView) home.findViewById(R.id.mTvAddress)).getText().toString());
    }
}
