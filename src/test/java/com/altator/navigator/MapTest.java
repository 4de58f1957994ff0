/*
 * Robolectric tests of MapActivity, built through TestSupport.map against a stub RPC server. Each
 * test starts from a reset Share; tearDown ends the maps with TestSupport.endMaps, then stops the
 * server. Instead of waiting for AMap, tests feed a position by calling activate and
 * onLocationChanged and feed a geocoder answer through onRegeocodeSearched. They follow navigation
 * by reading the intents the shadow activity recorded, and dialogs and popups through
 * Robolectric's latest-dialog and latest-popup shadows. tapText and here are helpers shared by the
 * tests.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.city.ActivitySelectCity;
import com.altator.navigator.gson.AddressInfo;
import com.altator.navigator.ui.AddressSetActivity;
import com.altator.navigator.ui.BindTerminalActivity;
import com.altator.navigator.ui.HistoricalAlarmActivity;
import com.altator.navigator.ui.MapActivity;
import com.altator.navigator.ui.NaviActivity;
import com.altator.navigator.ui.PersonalDataActivity;
import com.altator.navigator.ui.SetActivity;
import com.altator.navigator.ui.SosSetActivity;
import com.altator.navigator.ui.StrokeCenterActivity;
import com.altator.navigator.ui.TerminalManagementActivity;
import com.altator.navigator.utils.Share;
import com.altator.stub.rpc.RpcStubServer;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    RpcStubServer server;
    MapActivity map;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetShare();
        server = TestSupport.rpc();
        // No intent is passed to the map activity.
        map = TestSupport.map(MapActivity.class, null).get();
    }

    @After
    public void tearDown() {
        // The maps are ended before the server they may still call is stopped.
        TestSupport.endMaps();
        server.stop();
    }

    /** Clicks the layout's view whose whole text is the string resource text. */
    static void tapText(ViewGroup group, int text) {
        // TestSupport.find matches on the view's full text, so a label that only contains the
        // string is not found.
        TestSupport.find(group, TextView.class, group.getContext().getString(text)).performClick();
    }

    /** A fix as the location service hands it to the map. */
    static AMapLocation here() {
        // The provider name is empty; only latitude and longitude are set.
        AMapLocation here = new AMapLocation("");
        here.setLatitude(39.99);
        here.setLongitude(116.31);
        return here;
    }

    @Test
    public void aSavedDestinationPlansARouteAndStartsNavigation() throws Exception {
        TestSupport.signIn(map, server, "13800138000");
        // Two saved addresses: row 0 has coordinates, row 1 has only a name and an empty string.
        // The test uses row 0.
        Share.getInstance(map).putAddress(new ArrayList<>(Arrays.asList(
                new AddressInfo("家", "天安门", 39.9087, 116.3975), new AddressInfo("公司", ""))));
        // An empty listener and one fix give the map a current position before a route is planned
        // from it.
        map.activate(location -> { });
        map.onLocationChanged(here());

        ViewGroup root = (ViewGroup) map.findViewById(R.id.drawer_layout);
        tapText(root, R.string.t_route);
        ListView saved = map.findViewById(R.id.mListView1);
        // The row view is built straight from the adapter, so the click does not depend on the
        // list having been laid out.
        saved.getAdapter().getView(0, null, saved).findViewById(R.id.mRelParent).performClick();
        // The remaining-time label gets text once the route to the saved address has been planned.
        TestSupport.waitFor(() -> ((TextView) map.findViewById(R.id.mTvLeftTime)).length() > 0);

        tapText(root, R.string.t_startNavi);
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), next.getComponent().getClassName());
        // Starting navigation records the trip; the first history entry ends at the chosen
        // address.
        assertEquals("天安门", Share.getInstance(map).getHistory2().get(0).getEndInfo().getName());
    }

    @Test
    public void theCityPickerReturnsItsCity() {
        map.findViewById(R.id.mTvCity).performClick();
        // The request's intent is kept and passed back to receiveResult below, so the map sees the
        // result for the request it made.
        Intent pick = shadowOf(map).getNextStartedActivityForResult().intent;
        ActivitySelectCity picker = Robolectric.buildActivity(ActivitySelectCity.class, pick).setup().get();
        ListView cities = picker.findViewById(R.id.mListView);
        // Position 0 of the city list holds the grid of hot cities; item 1 of that grid is tapped.
        GridView hot = cities.getAdapter().getView(0, null, cities).findViewById(R.id.mGridViewHot);
        hot.getAdapter().getView(1, null, hot).findViewById(R.id.tv_gridview_item).performClick();

        // The picker finishes with result code 205, and the map takes that code to update its city
        // label and Share.
        assertEquals(205, shadowOf(picker).getResultCode());
        shadowOf(map).receiveResult(pick, 205, shadowOf(picker).getResultIntent());
        assertEquals("上海市", ((TextView) map.findViewById(R.id.mTvCity)).getText().toString());
        assertEquals("上海市", Share.getInstance(map).getCity());
    }

    @Test
    public void theCityPickerTakesHeaderTapsAndLettersAfterASearch() {
        map.findViewById(R.id.mTvCity).performClick();
        ActivitySelectCity picker = TestSupport.map(ActivitySelectCity.class, shadowOf(map).getNextStartedActivityForResult().intent).get();
        ListView cities = picker.findViewById(R.id.mListView);
        // Clicks the list's header row through performItemClick, as a user tap would.
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        ((TextView) picker.findViewById(R.id.mEditText)).setText("上海");
        // Idling the main looper lets the picker react to the typed search before the letter bar
        // is touched.
        shadowOf(Looper.getMainLooper()).idle();
        View letters = picker.findViewById(R.id.myLetterListView);
        // The touch lands at 18.5/27 of the letter view's height; a height of 540 gives y = 370.
        float s = letters.getHeight() * 18.5f / 27;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, s, 0));
        // After a header tap, a search and a letter touch, the picker is still open.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theTripAndAlarmButtonsOpenTheirLists() {
        map.findViewById(R.id.mImDrivingRecord).performClick();
        // Each button starts its list screen straight away, with no sign-in in this test.
        assertEquals(StrokeCenterActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        map.findViewById(R.id.mHistorical).performClick();
        assertEquals(HistoricalAlarmActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerRowsOpenTheirScreensOnceSignedIn() throws Exception {
        ListView menu = map.findViewById(R.id.mListView);
        // Before sign-in a drawer row starts no screen.
        menu.performItemClick(null, 1, 1);
        assertNull(shadowOf(map).getNextStartedActivity());
        TestSupport.signIn(map, server, "13800138000");
        // Drawer rows 0 to 4 open these screens in this order.
        Class<?>[] screens = {PersonalDataActivity.class, TerminalManagementActivity.class, SosSetActivity.class,
                AddressSetActivity.class, SetActivity.class};
        map.activate(location -> { });
        map.onLocationChanged(here());
        for (int row = 0; row < screens.length; row++) {
            // No row view is passed; position and id both equal the row index.
            menu.performItemClick(null, row, row);
            assertEquals(screens[row].getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutAVehicleTheVehiclePanelOffersToBindATerminal() throws Exception {
        TestSupport.signIn(map, server, "13800138000");
        // The signed-in test user has no vehicle, so the panel opens a dialog whose submit button
        // leads to terminal binding.
        map.findViewById(R.id.mImVehicleMenu).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.mTvSubmit).performClick();
        assertEquals(BindTerminalActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoadEventReportShowsItsTypesPanel() {
        ViewGroup root = (ViewGroup) map.findViewById(R.id.drawer_layout);
        tapText(root, R.string.t_reported);
        // The types panel is a PopupWindow, found through the application shadow's latest popup.
        PopupWindow types = shadowOf(map.getApplication()).getLatestPopupWindow();
        types.getContentView().findViewById(R.id.mLinConstructionOfThe).performClick();
        assertEquals("施工", ((TextView) map.findViewById(R.id.mTvAkeyToTitle)).getText().toString());
        // Picking a type puts its name in the title and hides the first include.
        assertEquals(View.GONE, map.findViewById(R.id.mRelInclude1).getVisibility());
    }


    @Test
    public void aNewCityShowsItsRestrictedPlateNumbers() throws Exception {
        // AMap's geocoder names the city under the camera.
        RegeocodeAddress beijing = new RegeocodeAddress();
        beijing.setCity("北京市");
        // The regeocode result is delivered directly, with AMap's success code, as the search
        // callback would deliver it.
        map.onRegeocodeSearched(new RegeocodeResult(null, beijing), AMapException.CODE_AMAP_SUCCESS);
        LinearLayout numbers = map.findViewById(R.id.mLinRestrictions);
        TestSupport.waitFor(() -> numbers.getChildCount() > 0);

        // Asks the same request synchronously, with a null callback, for the plate numbers the map
        // should show.
        List<String> today = MyApplication.netWorkRequest.getCarNoLimit("北京市", null).getLimitNub();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < numbers.getChildCount(); i++) {
            shown.add(((TextView) numbers.getChildAt(i)).getText().toString());
        }
        // An empty list shows as two labels, "不" and "限"; otherwise one label per number, in
        // order.
        assertEquals(today.isEmpty() ? Arrays.asList("不", "限") : today, shown);
        assertEquals(View.VISIBLE, map.findViewById(R.id.mLinRestrictionsParent).getVisibility());
    }
    @Test
    public void anEmptySearchIsRefused() {
        tapText((ViewGroup) map.findViewById(R.id.drawer_layout), R.string.search);
        TextView keyword = map.findViewById(R.id.searchEditText);
        // Firing the search action on the still-empty field is refused with a toast.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入字符以后搜索", ShadowToast.getTextOfLatestToast());
    }
}
