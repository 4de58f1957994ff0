/*
 * Tests MapActivity's REST work, which is the road-network notice popup and the road-event report,
 * and also PostRoadPresenter's failure callback. Each test runs with cleared preferences and an
 * RpcStubServer linked to a RestStubServer; tearDown ends the maps through TestSupport before
 * stopping both servers. launchAndReadNotice starts the map, idles the looper and reads the latest
 * popup, and returns null unless a PromptPopuWindow is showing. reportPanel opens the report panel
 * and picks construction; when given a non-zero latitude it also feeds the map a reverse-geocode
 * result.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.navigator.contract.PostRoadContract;
import com.altator.navigator.dialog.PromptPopuWindow;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.presenter.PostRoadPresenter;
import com.altator.navigator.ui.MapActivity;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.Utils;
import com.altator.stub.rest.RestStubServer;
import com.altator.stub.rpc.RpcStubServer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;


/** The map's REST calls against the REST stand-in: the road-network notice and the road-event report. */
@RunWith(RobolectricTestRunner.class)
public class RestTest {
    RpcStubServer rpc;
    RestStubServer rest;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetShare();
        rpc = TestSupport.rpc();
        rest = TestSupport.rest(rpc);
    }

    @After
    public void tearDown() {
        // Maps are ended first, then the REST server and the RPC server it was given.
        TestSupport.endMaps();
        TestSupport.stopRest(rest);
        rpc.stop();
    }

    /** The map as Android starts it, its replies handled; the notice it shows, or null. */
    String launchAndReadNotice() throws Exception {
        TestSupport.map(MapActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The application's most recent popup is read, so it may be one left by an earlier launch;
        // the isShowing check rules that out, because each notice read here is dismissed.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (!(shown instanceof PromptPopuWindow) || !shown.isShowing()) {
            return null;
        }
        // Dismissing the notice lets the next launch tell a new popup from this one.
        shown.dismiss();
        return ((TextView) shown.getContentView().findViewById(R.id.mTvMessage)).getText().toString();
    }

    @Test
    public void theRoadNetworkNoticeShowsOncePerNewsId() throws Exception {
        // The first launch shows the current notice, the second gets null because that news id was
        // already shown, and a newly added news item shows again.
        assertEquals("今日起部分高速路段货车限行，请注意绕行。", launchAndReadNotice());
        assertNull(launchAndReadNotice());
        rest.addNews("路网通知", "明日京港澳高速封闭施工。");
        assertEquals("明日京港澳高速封闭施工。", launchAndReadNotice());
    }

    /** Opens the report panel, picks construction, and lets the map's place lookup answer with a place at lat, lng. */
    static MapActivity reportPanel(double lat, double lng) {
        MapActivity map = TestSupport.map(MapActivity.class, null).get();
        // The report entry is found by its string inside the drawer layout, using MapTest's
        // helper.
        MapTest.tapText((ViewGroup) map.findViewById(R.id.drawer_layout), R.string.t_reported);
        // The construction option sits in the report popup, which is the application's latest
        // popup.
        shadowOf(map.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mLinConstructionOfThe).performClick();
        // A zero latitude skips the geocode reply and leaves the map with no position, which the
        // refusal test relies on.
        if (lat != 0) {
            // AMap's search servers can't be reached: their answer for the centre of the map.
            RegeocodeAddress address = new RegeocodeAddress();
            address.setPois(Collections.singletonList(new PoiItem("p1", new LatLonPoint(lat, lng), "中关村", "海淀区中关村大街")));
            // The reply goes straight to the map's callback with AMap's success code and one POI
            // at the given point, for a 200-metre query.
            map.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP), address), AMapException.CODE_AMAP_SUCCESS);
        }
        return map;
    }

    @Test
    public void aRoadEventReportReachesTheServerWithItsTypeAndGpsPosition() throws Exception {
        // A fixed ANDROID_ID makes Utils.getIMEI return the same id, and the report is counted
        // under that id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MapActivity map = reportPanel(39.99, 116.31);
        String imei = Utils.getIMEI(map);
        map.findViewById(R.id.mTvAkeyTo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        // Exactly one report is stored under this device id with an empty first key, and the map's
        // own count in Share rises to 1.
        assertEquals(1, rest.reportCount("", imei));
        assertEquals(1, Share.getInstance(map).getAKeyToCount());
        JsonObject report = rest.roadReports.get(0);
        // Type 6 and tfct 2 are the values the panel sends for a construction report.
        assertEquals(6, report.get("type").getAsInt());
        assertEquals(2, report.get("tfct").getAsInt()); // construction
        // GCJ-02 -> WGS-84 near Beijing: about 0.0013 degrees south and 0.0061 west.
        assertEquals(39.9887, report.get("lat").getAsDouble(), 0.0003);
        assertEquals(116.3039, report.get("lng").getAsDouble(), 0.0003);
    }

    @Test
    public void aReportTheServerRefusesFailsWithTheNetworkMessage() throws Exception {
        // The map has no position yet: the stand-in refuses the report (HTTP 400).
        MapActivity map = reportPanel(0, 0);
        map.findViewById(R.id.mTvAkeyTo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上报失败", ShadowToast.getTextOfLatestToast());
        // No report is stored, and the count in Share stays at 0.
        assertEquals(0, rest.roadReports.size());
        assertEquals(0, Share.getInstance(map).getAKeyToCount());
        // What the presenter hands its view for that refusal.
        final String[] failed = new String[1];
        // The presenter is called directly with a view that keeps only what onApiFail receives, to
        // see what a refused post hands back.
        new PostRoadPresenter(new PostRoadContract.View() {
            @Override
            public void onResult(int type, String resultStr) {
            }

            @Override
            public void onApiFail(int type, String failStr) {
                failed[0] = type + " " + failStr;
            }
        }).postRoad(new IsPostRoad(6, 0, "", 2, 0, 0, "", "", "", "", "cid", 0, 0, 0));
        // Idling lets any reply posted to the main thread run before the array is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The failure callback receives the request type, 6, followed by the network error text.
        assertEquals("6 网络异常", failed[0]);
    }
}
