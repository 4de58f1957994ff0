/*
 * Robolectric tests of FirstActivity as it opens after a log-in by password, against RPC and REST
 * stub servers. setUp resets Share and starts the RPC stub, then a REST stub built on it. It gives
 * the telephony shadow a fixed IMEI, grants the location and phone-state permissions, and connects
 * MyService for binding. It also registers PHONE with PASSWORD and one SOS contact through REST
 * calls. logIn drives LoginActivity for the intent, builds FirstActivity from it, and feeds GPS
 * fixes on the clock until the server has a report. Tests then check the permission flows, the
 * week summary, one-key reports, history and keyword searches into navigation, the truck route
 * failure, and SOS. tearDown ends the maps and stops REST before RPC, the reverse of the start
 * order.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.navigator.dialog.HelpPopuWindow;
import com.altator.navigator.dialog.SearchPopWindow;
import com.altator.navigator.model.entity.LatLonPointInfo;
import com.altator.navigator.service.MyService;
import com.altator.navigator.ui.AKeyToActivity;
import com.altator.navigator.ui.FirstActivity;
import com.altator.navigator.ui.LoginActivity;
import com.altator.navigator.ui.NaviActivity1;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.Share;
import com.altator.stub.rest.RestStubServer;
import com.altator.stub.rpc.RpcStubServer;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The older main screen, as LoginActivity opens it after a log-in by password, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FirstTest {
    /**
     * IMEI becomes the telephony device id, and the tests expect it as "dev" in the reports,
     * events and SOS messages the server receives.
     */
    static final String PHONE = "13900139000", PASSWORD = "pass1234", IMEI = "868888030000001";
    RpcStubServer rpc;
    RestStubServer rest;
    Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetShare();
        rpc = TestSupport.rpc();
        // The REST stub is built on the RPC stub, so RPC has to be started first.
        rest = TestSupport.rest(rpc);
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        // Granted by default; the tests that need a refusal deny these again before the activity
        // asks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // The system connects FirstActivity to the GPS upload service it binds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class),
                Robolectric.buildService(MyService.class).create().get().onBind(null));
        // The user registered PHONE with PASSWORD and one SOS contact.
        JsonObject user = new JsonObject();
        user.addProperty("phone", PHONE);
        // Registration is two calls: the first asks for an SMS code for the phone, and the stub's
        // codeFor then gives that code for the second call, so this order is required.
        TestSupport.restCall(rest, "POST", "apis/v3/auth/regist/get_sms_code", user);
        user.addProperty("code", rest.codeFor(PHONE));
        user.addProperty("password", PASSWORD);
        TestSupport.restCall(rest, "POST", "apis/v3/auth/regist", user);
        // The SOS list is a JSON array with one name/phone object, put on the user found by
        // uidOf(PHONE).
        JsonObject contact = new JsonObject(), sos = new JsonObject();
        contact.addProperty("name", "王五");
        contact.addProperty("phone", "13700137000");
        sos.add("sos", new JsonArray());
        sos.getAsJsonArray("sos").add(contact);
        TestSupport.restCall(rest, "PUT", "apis/v3/crud/user/" + rest.uidOf(PHONE) + "/sos", sos);
    }

    @After
    public void tearDown() {
        TestSupport.endMaps();
        TestSupport.stopRest(rest);
        rpc.stop();
    }

    /**
     * The user logs in by password on LoginActivity; the FirstActivity it starts, once the GPS's
     * fix in central Beijing is on its map (and so sent to the server's GPS reports).
     */
    FirstActivity logIn() throws Exception {
        FirstActivity first = TestSupport.map(FirstActivity.class, logInIntent()).get();
        // Each round feeds a fix and checks only the latest report's latitude, so the wait ends
        // once a report north of 39 degrees has reached the server.
        TestSupport.waitOnClockFor(() -> {
            TestSupport.gpsFix(0);
            return rest.gpsReports.size() > 0 && rest.gpsReports.get(rest.gpsReports.size() - 1).get("lat").getAsDouble() > 39;
        });
        return first;
    }

    /** The user logs in by password on LoginActivity: the intent of the FirstActivity it starts. */
    static Intent logInIntent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.edit_phone, PHONE);
        TestSupport.type(login, R.id.edit_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Returns the intent rather than the activity, so each caller chooses how far to run
        // FirstActivity's lifecycle; helpBeforeTheMapHasALocationSendsNothing stops at resume.
        return TestSupport.nextStarted(login, FirstActivity.class);
    }

    static String text(Activity activity, int id) {
        // Reads the text of a TextView on the given activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The count of alarm type in the server's week summary. */
    static int alarms(JsonObject week, int type) {
        // Returns the count of the first entry of that type, or 0 when none is listed. With
        // alarmList [{type:114,count:2}], alarms(week,114) is 2 and alarms(week,201) is 0,
        // matching a screen that shows "0".
        for (JsonElement a : week.getAsJsonArray("alarmList")) {
            if (a.getAsJsonObject().get("type").getAsInt() == type) {
                return a.getAsJsonObject().get("count").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void aFirstStartWithoutLocationPermissionFollowsTheGpsOnceItIsAllowed() throws Exception {
        // All three are denied before the activity is built, so it starts without them.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        FirstActivity first = TestSupport.map(FirstActivity.class, null).get();
        // The user allows location in the system's dialog, and phone state when asked next.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // The grant is passed to the activity directly with request code 201, since Robolectric
        // shows no system dialog.
        first.onRequestPermissionsResult(201, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitOnClockFor(() -> {
            TestSupport.gpsFix(0);
            // Any report at all is enough here; the point is that fixes are followed once location
            // is allowed.
            return rest.gpsReports.size() > 0;
        });
    }

    @Test
    public void aRefusedPhoneStateIsAskedForOnceWhileTheFixesGoOn() throws Exception {
        // Only phone state is refused; location stays granted, so the map still gets fixes.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        FirstActivity first = TestSupport.map(FirstActivity.class, null).get();
        AMap map = ((MapView) first.findViewById(R.id.map)).getMap();
        TestSupport.waitOnClockFor(() -> {
            TestSupport.gpsFix(0);
            return map.getMyLocation() != null;
        });
        // The user refuses the request; the settings dialog shows, and the fixes go on.
        Object asked = shadowOf(first).getLastRequestedPermission();
        first.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The current location object; the wait below ends when the map holds a different one,
        // that is, once a fix after the refusal was taken.
        Object before = map.getMyLocation();
        TestSupport.waitOnClockFor(() -> {
            TestSupport.gpsFix(0);
            return map.getMyLocation() != before;
        });
        // Runs anything still queued on the main thread, so a repeated request would have been
        // made by now.
        shadowOf(Looper.getMainLooper()).idle();
        // Still the same object, so no second request for phone state followed the refusal.
        assertSame(asked, shadowOf(first).getLastRequestedPermission());
    }

    @Test
    public void theWeekSummaryAndTheReportCountComeFromTheServer() throws Exception {
        // This phone's trips this week (the stand-in adds two of its own, a few hours back), and a report the user sent from another device.
        rest.addTrip(IMEI, DateUtils.getWeekStartTime(), 30, 20.0, 114, 2);
        rest.addTrip(IMEI, DateUtils.getWeekStartTime() + 3600000, 45, 31.5, 201, 3);
        JsonObject report = new JsonObject();
        report.addProperty("dev", "868888030000002");
        // Sent under the same uid, so it counts for this user although "dev" is another device.
        report.addProperty("uid", rest.uidOf(PHONE));
        report.addProperty("lat", 39.9);
        report.addProperty("lng", 116.4);
        TestSupport.restCall(rest, "POST", "apis/v1/phone/reports/TrafficInfo", report);

        FirstActivity first = logIn();
        // The same summary endpoint, asked for this IMEI over the current week's bounds.
        JsonObject week = TestSupport.restCall(rest, "GET", "apis/v1/phone/summary/tripList/summary/multipleDays?dev=" + IMEI
                + "&stm=" + DateUtils.getWeekStartTime() + "&etm=" + DateUtils.getWeekEndTime(), null).getAsJsonObject("result");
        assertEquals(String.format("%.1f km", week.get("tripDistance").getAsDouble()), text(first, R.id.mTvDistance));
        // triptime is taken as seconds and shown in hours with one decimal: 5400 gives "1.5 小时".
        // String.format uses the default locale, as the screen's text must also do for these to
        // match.
        assertEquals(String.format("%.1f 小时", week.get("triptime").getAsLong() / 3600.0), text(first, R.id.mTvTime));
        assertEquals(String.valueOf(alarms(week, 114)), text(first, R.id.mTvSuperNum));
        assertEquals(String.valueOf(alarms(week, 201)), text(first, R.id.mTvFarigueNum));

        first.findViewById(R.id.mImReport).performClick();
        Activity aKeyTo = Robolectric.buildActivity(AKeyToActivity.class, TestSupport.nextStarted(first, AKeyToActivity.class)).setup().get();
        // The count is 1: the report sent under this uid from the other device.
        assertEquals("1次", text(aKeyTo, R.id.mTvCount));
    }

    @Test
    public void aOneKeyReportReachesTheServerWithItsPlace() throws Exception {
        FirstActivity first = logIn();
        first.findViewById(R.id.mImReport).performClick();
        // The report screen is started for a result, so its result is handed back below as the
        // system would.
        Intent open = shadowOf(first).getNextStartedActivityForResult().intent;
        Activity aKeyTo = Robolectric.buildActivity(AKeyToActivity.class, open).setup().get();
        // Picks construction, which the report later carries as tfct 2.
        aKeyTo.findViewById(R.id.mLinConstructionOfThe).performClick();
        shadowOf(first).receiveResult(open, shadowOf(aKeyTo).getResultCode(), shadowOf(aKeyTo).getResultIntent());
        // AMap's search servers can't be reached: their answer for the place under the pin.
        RegeocodeAddress address = new RegeocodeAddress();
        address.setPois(Collections.singletonList(new PoiItem("p1", new LatLonPoint(39.99, 116.31), "中关村", "海淀区中关村大街")));
        // The address result is handed to the listener directly, with the query at 39.99, 116.31
        // and radius 200.
        first.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(39.99, 116.31), 200, GeocodeSearch.AMAP), address), AMapException.CODE_AMAP_SUCCESS);
        first.findViewById(R.id.mTvProblemSure).performClick();
        // One option is chosen in each of the five groups before sending.
        for (int option : new int[]{R.id.mRbEx12, R.id.mRbEx21, R.id.mRbEx31, R.id.mRbEx42, R.id.mRbEx51}) {
            first.findViewById(option).performClick();
        }
        // Phone state not allowed: the report can't go yet and stays as chosen; allowed, it goes.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        first.findViewById(R.id.mTvAkeyTo).performClick();
        // The second bottom panel stays visible, with the choices kept for the next attempt.
        assertEquals(View.VISIBLE, first.findViewById(R.id.mRelAKeyToBottomSecond).getVisibility());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The grant is passed in directly; the second tap then sends the report.
        first.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        first.findViewById(R.id.mTvAkeyTo).performClick();
        // The report count kept in Share rises once the server has accepted the report.
        TestSupport.waitFor(() -> Share.getInstance(first).getAKeyToCount() == 1);
        assertEquals(1, rest.roadReports.size());
        JsonObject report = rest.roadReports.get(0);
        assertEquals(2, report.get("tfct").getAsInt()); // construction
        assertEquals(1, report.get("lnt").getAsInt());
        assertEquals(1, report.get("act").getAsInt());
        // The address is the POI's second string, not its title.
        assertEquals("海淀区中关村大街", report.get("ads").getAsString());
        assertEquals(rest.uidOf(PHONE), report.get("uid").getAsString());
        // GCJ-02 -> WGS-84 near Beijing: about 0.0013 degrees south and 0.0061 west.
        assertEquals(39.9887, report.get("lat").getAsDouble(), 0.0003);
        assertEquals(116.3039, report.get("lng").getAsDouble(), 0.0003);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        // The answer when a report can't reach the server (no network).
        first.onApiFail(6, "网络异常");
        assertEquals("上报失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlaceFromTheSearchHistoryIsDrivenToWithStartAndEndEvents() throws Exception {
        // Saved before log-in, so the search popup lists it in its history.
        Share.getInstance(app).putHistory("天安门", "东城区东长安街", new LatLonPointInfo(39.9087, 116.3975));
        FirstActivity first = logIn();
        first.findViewById(R.id.mTvSearch).performClick();
        PopupWindow search = shadowOf(app).getLatestPopupWindow();
        assertTrue(search instanceof SearchPopWindow && search.isShowing());
        RecyclerView history = search.getContentView().findViewById(R.id.recyc_local);
        // A RecyclerView has no child views until it is measured and laid out: 1080 wide, height
        // up to 1920.
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 1080, history.getMeasuredHeight());
        // Tapping the first history row picks the place, closes the popup and shows its name at
        // the bottom.
        history.getChildAt(0).findViewById(R.id.local_lin).performClick();
        assertTrue(!search.isShowing());
        assertEquals("天安门", text(first, R.id.mTvNameSearchFirstBottom));

        first.findViewById(R.id.mImRouteSearchFirstBottom).performClick();
        // Starting GPS navigation opens NaviActivity1, built below from the intent.
        first.findViewById(R.id.mTvStartGps).performClick();
        ActivityController<NaviActivity1> navi = Robolectric.buildActivity(NaviActivity1.class, TestSupport.nextStarted(first, NaviActivity1.class)).setup();
        // About a kilometre at the stand-in's 60 km/h.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // A report from the navigation screen carries where the drive ended: the picked place.
        navi.get().aKeyTo(null);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.mLinAccident).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.mTvAkeyTo).performClick();
        TestSupport.waitFor(() -> rest.roadReports.size() == 1);
        // The end of the drive, shifted from the picked 39.9087 by about 0.0013 south as in the
        // one-key report: about 39.9074.
        assertEquals(39.9074, rest.roadReports.get(0).get("lat").getAsDouble(), 0.0003);
        // Destroying the navigation screen sends its end event; the wait then expects all three.
        navi.pause().stop().destroy();
        TestSupport.waitFor(() -> rest.userEvents.size() == 3);
        // FirstActivity's start (event 0), then navigation's start (2) and end (3), each from this phone.
        for (int i = 0; i < 3; i++) {
            assertEquals(new int[]{0, 2, 3}[i], rest.userEvents.get(i).get("event").getAsInt());
            assertEquals(IMEI, rest.userEvents.get(i).get("dev").getAsString());
        }
    }

    @Test
    public void aKeywordSearchListsThePlacesFoundAndAFailedTruckRouteIsTold() throws Exception {
        FirstActivity first = logIn();
        first.findViewById(R.id.mTvSearch).performClick();
        // The latest popup is the search popup, cast to call query and its listener directly.
        SearchPopWindow search = (SearchPopWindow) shadowOf(app).getLatestPopupWindow();
        search.query("加油站");
        // AMap's search servers can't be reached: their answer, two stations.
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("p1", new LatLonPoint(39.9100, 116.4100), "中石化加油站", "东城区东单北大街"));
        pois.add(new PoiItem("p2", new LatLonPoint(39.9200, 116.4200), "中石油加油站", "东城区东四北大街"));
        // Both stations are handed to the listener as one page of results.
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, pois), AMapException.CODE_AMAP_SUCCESS);
        // The results are in a ListView, although the id reads mRecyclerView.
        ListView list = first.findViewById(R.id.mRecyclerView);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is built through the adapter and tapped directly, without laying the list out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.mRelParent).performClick();
        assertEquals("中石化加油站", text(first, R.id.mTvNameSearchFirstBottom));
        // Routes by truck; AMap's route servers can't be reached either, and the first answer is a failure.
        first.findViewById(R.id.mImRouteSearchFirstBottom).performClick();
        // Choosing the truck mode makes the next route answer come through onTruckRouteSearched.
        first.findViewById(R.id.mRbVan).performClick();
        first.onTruckRouteSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION);
        // The failure toast shows "结果：" followed by the error code.
        assertEquals("结果：" + AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpSendsTheSosMessageWithThePosition() throws Exception {
        FirstActivity first = logIn();
        first.findViewById(R.id.mImHelp).performClick();
        PopupWindow help = shadowOf(app).getLatestPopupWindow();
        assertTrue(help instanceof HelpPopuWindow && help.isShowing());
        // Sends the SOS message; success is shown by a toast once the server has it.
        help.getContentView().findViewById(R.id.mImSendPersonal).performClick();
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rest.sosMessages.size());
        JsonObject sos = rest.sosMessages.get(0);
        assertEquals(IMEI, sos.get("dev").getAsString());
        // The map's fix is GCJ-02: the GPS fix moved about 0.0014 degrees north and 0.0062 east.
        assertEquals(39.9056, sos.get("lat").getAsDouble(), 0.0003);
        assertEquals(116.4136, sos.get("lng").getAsDouble(), 0.0003);
    }

    @Test
    public void helpBeforeTheMapHasALocationSendsNothing() throws Exception {
        // Only create, start and resume, with no GPS fix fed, so the map holds no location.
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class, logInIntent()).create().start().resume();
        try {
            // The user taps help, then send (the help popup's send calls helpListener), before the map has had any location.
            first.get().helpListener();
            assertEquals("发送失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs in finally so the activity is torn down even when the assertion fails.
            first.pause().stop().destroy();
        }
        // No SOS message reached the server.
        assertEquals(0, rest.sosMessages.size());
    }
}
