/*
 * Tests trip and alarm history in Robolectric against the JSON-RPC server for the user signed in
 * as MOBILE. The default time zone is Asia/Shanghai during each test and is restored after it.
 * Trips and alarms are seeded on the server with addTrip and addAlarm. Then the trip list, the
 * trip detail map, the alarm list and the alarm detail are built and checked through their lists,
 * text and private fields read by reflection. rows and row count and bind the data rows of a
 * pull-to-refresh list without its header and footer. pull sends a drag gesture to load further
 * pages.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altator.navigator.gson.TripInfo;
import com.altator.navigator.ui.HistoricalAlarmActivity;
import com.altator.navigator.ui.HistoricalInfoActivity;
import com.altator.navigator.ui.JourneyActivity;
import com.altator.navigator.ui.StrokeCenterActivity;
import com.altator.navigator.utils.Utils;
import com.amap.api.maps.model.Polyline;
import com.altator.stub.rpc.RpcStubServer;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TripTest {
    static final String MOBILE = "13800138001";
    RpcStubServer server;
    /**
     * Captured at construction, before setUp changes the default, so tearDown can put it back.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // The screen's month ranges are China time's (UTC+8).
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        TestSupport.resetShare();
        server = TestSupport.rpc();
        // A new user has two trips of its phone in the current month and one alarm.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, MOBILE);
    }

    @After
    public void tearDown() {
        TestSupport.endMaps();
        server.stop();
        TimeZone.setDefault(zone);
    }

    /** The rows of a pull-to-refresh list, less its header and footer rows. */
    static int rows(PullToRefreshListView list) {
        ListView l = list.getRefreshableView();
        // An adapter of 6 items with one header and one footer gives 4. With no adapter yet the
        // count is 0.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** A view of data row i, bound as the list binds it. */
    static View row(PullToRefreshListView list, int i) {
        ListView l = list.getRefreshableView();
        // Offsets i by the header count and passes no view to reuse.
        return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
    }

    @Test
    public void aMonthsTwoTripsListAndOneOpensWithItsTrack() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 15);
        String imei = Utils.getIMEI(RuntimeEnvironment.getApplication());
        // The server takes times in seconds, hence the division by 1000.
        server.addTrip(MOBILE, imei, "phone", lastMonth.getTimeInMillis() / 1000);
        server.addTrip(MOBILE, imei, "phone", lastMonth.getTimeInMillis() / 1000 + 3600);
        StrokeCenterActivity stroke = Robolectric.buildActivity(StrokeCenterActivity.class).setup().get();
        PullToRefreshListView list = stroke.findViewById(R.id.mListView);
        // Four data rows before any month is picked. Row 2 carries last month's date header.
        TestSupport.waitFor(() -> rows(list) == 4);

        // Last month's header opens the month picker on that month; confirming lists its trips.
        row(list, 2).findViewById(R.id.mRelDateParent).performClick();
        // Confirms without turning the wheel, so the month it opened on is kept.
        TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        // Only last month's two seeded trips remain.
        TestSupport.waitFor(() -> rows(list) == 2);
        // Formatted in the default zone, which setUp set to Asia/Shanghai.
        String month = new SimpleDateFormat("yyyy年MM月").format(lastMonth.getTime());
        assertEquals(month, ((TextView) stroke.findViewById(R.id.mTvDate)).getText().toString());
        assertEquals(month, ((TextView) row(list, 1).findViewById(R.id.mTvDate)).getText().toString());

        row(list, 0).findViewById(R.id.mRelParent).performClick();
        Intent open = shadowOf(stroke).getNextStartedActivity();
        assertEquals(JourneyActivity.class.getName(), open.getComponent().getClassName());
        // Registered so endMaps ends it after the test.
        JourneyActivity journey = TestSupport.map(JourneyActivity.class, open).get();
        TextView score = journey.findViewById(R.id.journey_score);
        // The score is empty until the trip reply reaches the looper.
        TestSupport.waitFor(() -> score.getText().length() > 0);
        assertEquals("90 分", score.getText().toString());
        // The private polyline field is read by reflection. The seeded trip must give a 31-point
        // track.
        Field track = JourneyActivity.class.getDeclaredField("polyline");
        track.setAccessible(true);
        assertEquals(31, ((Polyline) track.get(journey)).getPoints().size());
        // Its forward-collision and hard-braking alarms are on the map.
        assertEquals(View.VISIBLE, journey.findViewById(R.id.speed_ban).getVisibility());
        assertEquals(View.VISIBLE, journey.findViewById(R.id.distance_ban).getVisibility());
    }

    @Test
    public void aTripWithoutTrackPointsShowsItsScoreAndAlarms() {
        // onResult is fed a parsed TripInfo directly, so no server reply is involved. Its empty
        // point list covers a trip with no track.
        JourneyActivity journey = TestSupport.map(JourneyActivity.class, new Intent().putExtra("journeyId", "0")).get();
        journey.onResult("tripInfo", new Gson().fromJson(
                "{\"point\":[],\"alarmList\":[{\"lnglat\":[114.03,22.6],\"alarmTag\":[1]}],\"score\":80}", TripInfo.class));
        assertEquals("80 分", ((TextView) journey.findViewById(R.id.journey_score)).getText().toString());
        // The test expects the single alarm, tagged 1, to show speed_ban.
        assertEquals(View.VISIBLE, journey.findViewById(R.id.speed_ban).getVisibility());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 10; i++) {
            // Trip times run from now-3600 (i=0) back to now-4140 (i=9), 60 s apart.
            server.addTrip(MOBILE, Utils.getIMEI(RuntimeEnvironment.getApplication()), "phone", now - 3600 - i * 60);
        }
        StrokeCenterActivity stroke = Robolectric.buildActivity(StrokeCenterActivity.class).setup().get();
        PullToRefreshListView list = stroke.findViewById(R.id.mListView);
        TestSupport.waitFor(() -> rows(list) == 10);
        ListView l = list.getRefreshableView();
        // Selecting the second-to-last item puts the list at its end. The second of looper time
        // lets the scroll settle.
        l.setSelection(l.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A negative dy drags upward. The 12 expected rows are the 10 seeded trips plus the 2
        // setUp leaves.
        pull(list, -300);
        TestSupport.waitFor(() -> rows(list) == 12);
    }

    @Test
    public void alarmPagesLoadInTurnAndARowOpensItsDetail() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten seeded alarms plus setUp's one make 11, of which the first page shows 10.
            server.addAlarm(MOBILE);
        }
        HistoricalAlarmActivity alarms = Robolectric.buildActivity(HistoricalAlarmActivity.class).setup().get();
        PullToRefreshListView list = alarms.findViewById(R.id.historical_list);
        TestSupport.waitFor(() -> rows(list) == 10);
        // A downward drag of 300 px, which the test expects to bring in the eleventh alarm.
        pull(list, 300);
        TestSupport.waitFor(() -> rows(list) == 11);

        // Row 10 is the eleventh and last alarm.
        row(list, 10).performClick();
        Intent open = shadowOf(alarms).getNextStartedActivity();
        assertEquals(HistoricalInfoActivity.class.getName(), open.getComponent().getClassName());
        HistoricalInfoActivity info = Robolectric.buildActivity(HistoricalInfoActivity.class, open).setup().get();
        // draw() puts the alarm and the two vehicles it was sent to on the map.
        Field sentTo = HistoricalInfoActivity.class.getDeclaredField("listBeans");
        sentTo.setAccessible(true);
        // Reads the private listBeans by reflection until it holds the two vehicles.
        TestSupport.waitFor(() -> ((List<?>) sentTo.get(info)).size() == 2);
    }

    /** A finger moving dy pixels over the list and lifting. */
    static void pull(View v, float dy) {
        // All events share down time t. Five moves at 10 ms steps reach dy in fifths, so dy -300
        // passes y-60 to y-300, and the lift follows at t+60.
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the view's centre.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
