/*
 * Tests the personal centre, the weekly and monthly driving-record screens and DateUtils.isToday,
 * with an RpcStubServer and a RestStubServer both running. setUp clears preferences, fixes
 * ANDROID_ID, starts both servers and signs PHONE in on the REST server; tearDown stops both
 * servers. Screens are built with open, which idles the main looper after setup so posted work is
 * handled before assertions. The figures asserted depend on the trips, alarms and terminal that
 * the servers hold for this phone and device.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.java_json_rpc.postmodel.DeviceObject;
import com.altator.navigator.ui.BindTerminalActivity;
import com.altator.navigator.ui.DrivingRecordActivity;
import com.altator.navigator.ui.DrivingRecordActivity2;
import com.altator.navigator.ui.InformManagementActivity;
import com.altator.navigator.ui.JourneyActivity;
import com.altator.navigator.ui.PersonalActivity;
import com.altator.navigator.ui.PersonalDataActivity;
import com.altator.navigator.ui.SetActivity;
import com.altator.navigator.ui.SosSetActivity;
import com.altator.navigator.ui.TerminalManagementActivity;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.Utils;
import com.altator.stub.rest.RestStubServer;
import com.altator.stub.rpc.RpcStubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/** The older personal centre and driving records, for a user signed in on the REST server as LoginActivity signs in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * This phone is signed in on the REST server in setUp, and the centre's ID line shows it.
     */
    static final String PHONE = "13900139000";
    final Application app = RuntimeEnvironment.getApplication();
    RpcStubServer rpc;
    RestStubServer rest;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetShare();
        // A fixed ANDROID_ID keeps the device identity the same for every test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        rpc = TestSupport.rpc();
        // The REST server is created with the RPC server, so the RPC server must start first.
        rest = TestSupport.rest(rpc);
        // Signing in stores the REST session in Share before any screen is built, so every screen
        // opens as it does for a logged-in user.
        TestSupport.signInRest(app, rest, PHONE);
    }

    @After
    public void tearDown() {
        TestSupport.stopRest(rest);
        rpc.stop();
    }

    static String text(View root, int id) {
        // Reads a TextView's text by id under any root, either an activity window or an adapter
        // row.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling after setup runs what the screen posted to the main thread while it was created,
        // so its first data is in place before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theCentreShowsThisMonthFromTheServerAndItsRowsOpenTheBuiltScreens() {
        PersonalActivity personal = open(PersonalActivity.class, new Intent(app, PersonalActivity.class));
        // This phone's two trips of this month: 26.5 + 32 km in 90 minutes, a speeding and two fatigue alarms.
        assertEquals("58.5", text(personal.getWindow().getDecorView(), R.id.mTvDrivingDistanceApp));
        // Time is shown in hours: 90 minutes divided by 60 gives 1.5.
        assertEquals("1.5", text(personal.getWindow().getDecorView(), R.id.mTvDrivingTimeApp));
        assertEquals("1", text(personal.getWindow().getDecorView(), R.id.mTvSpeedLimitApp));
        assertEquals("2", text(personal.getWindow().getDecorView(), R.id.mTvFatigueDrivingApp));
        // The ID line is the prefix ID: followed by the signed-in phone.
        assertEquals("ID:" + PHONE, text(personal.getWindow().getDecorView(), R.id.mTvID));
        // The SOS row is found by its label text rather than by id, so the table holds the View
        // itself.
        View sos = TestSupport.find(personal.getWindow().getDecorView(), TextView.class, personal.getString(R.string.sos_set));
        // Each row pairs a click target, either an id or a View, with the activity class that its
        // click must start.
        Object[][] rows = {{R.id.mRelMessageLogin, InformManagementActivity.class}, {R.id.mRelBindTerminal, TerminalManagementActivity.class},
                {R.id.mRelLoginSet, SetActivity.class}, {R.id.mLinEdit, PersonalDataActivity.class},
                {R.id.mTvAppDriving, DrivingRecordActivity.class}, {R.id.mLinAddTerminal, BindTerminalActivity.class}, {sos, SosSetActivity.class}};
        for (Object[] row : rows) {
            (row[0] instanceof View ? (View) row[0] : personal.findViewById((Integer) row[0])).performClick();
            // getNextStartedActivity consumes each started intent in turn, so each row is checked
            // against the activity that its own click opened.
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theWeeksTripsAreListedAndThePickedOneOpensItsJourney() throws Exception {
        // As FirstActivity opens it: the phone's own trips.
        DrivingRecordActivity record = open(DrivingRecordActivity.class, new Intent(app, DrivingRecordActivity.class).putExtra("isApp", true));
        // The pull-to-refresh widget wraps a plain ListView, whose adapter supplies the row count
        // and the rows.
        ListView list = ((PullToRefreshListView) record.findViewById(R.id.mListView)).getRefreshableView();
        // Between the two header rows and the footer, newest first: the later one (score 90), then the earlier one from 深圳北站 (score 95).
        assertEquals(5, list.getAdapter().getCount());
        // Position 3 is the second trip: two headers at 0 and 1, then the newer trip at 2.
        assertEquals("深圳北站", text(list.getAdapter().getView(3, null, list), R.id.mTvStartName));
        // Clicking that row starts JourneyActivity, which is built here from the intent the record
        // screen started.
        list.performItemClick(null, 3, 0);
        JourneyActivity journey = open(JourneyActivity.class, shadowOf(record).getNextStartedActivity());
        TextView score = journey.findViewById(R.id.journey_score);
        // The score arrives after setup, so the test polls until the field has text.
        TestSupport.waitFor(() -> score.getText().length() > 0);
        assertEquals("95 分", score.getText().toString());

        // A trip of a week ago, at 10:00, shows its own date in the previous week.
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        weekAgo.set(Calendar.HOUR_OF_DAY, 10);
        // The trip is added under the device id Utils.getIMEI reports for this app, so it counts
        // among the phone's own trips.
        rest.addTrip(Utils.getIMEI(app), weekAgo.getTimeInMillis(), 30, 12.0, 114, 0);
        // Row 1 is the second header, and its left selector steps back to the previous week,
        // starting a new request.
        list.getAdapter().getView(1, null, list).findViewById(R.id.mLinSeletedLeft).performClick();
        // A layout pass before the new week's reply must not find the rows changed unannounced.
        list.requestLayout();
        // A fixed 480 by 800 layout makes the list lay out its rows at this point.
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        // The previous week holds only the added trip: four rows are the two headers, that trip
        // and the footer.
        assertEquals(4, list.getAdapter().getCount());
        SimpleDateFormat shown = new SimpleDateFormat("M月d日");
        // The date is formatted as month and day in GMT+08:00, so the expected text does not
        // depend on the JVM's default zone.
        shown.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        assertEquals(shown.format(weekAgo.getTime()), text(list.getAdapter().getView(2, null, list), R.id.mTvDate));
    }

    @Test
    public void aRecordOfTheDayBeforeIsYesterdayAcrossAMonthOrYearEnd() {
        // DrivingRecordAdapter's badge: 1 is yesterday.
        assertEquals(1, DateUtils.isToday("2024-01-31T10:00:00.000Z", "2024-02-01T09:00:00.000Z"));
        assertEquals(1, DateUtils.isToday("2023-12-31T10:00:00.000Z", "2024-01-01T09:00:00.000Z"));
    }

    @Test
    public void theMonthListsTheBoundTerminalWhoseRowOpensItsWeek() throws Exception {
        // Bound as the built bind screens bind, with the session of the REST log-in.
        MyApplication.netWorkRequest.userBindDevice(Share.getInstance(app).getToken(), new DeviceObject("10000001", "粤B11111", 0, 3), null);
        DrivingRecordActivity2 month = open(DrivingRecordActivity2.class, new Intent(app, DrivingRecordActivity2.class));
        ListView list = month.findViewById(R.id.mListView);
        // Two adapter rows, and position 1 holds the bound terminal.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("10000001", text(row, R.id.mTvTerminal));
        assertEquals("粤B11111", text(row, R.id.mTvVehicle));
        // Clicking the terminal row starts DrivingRecordActivity, which is built from the intent
        // the month screen started.
        list.performItemClick(row, 1, 0);
        DrivingRecordActivity record = open(DrivingRecordActivity.class, shadowOf(month).getNextStartedActivity());
        // Position 1 of the week screen's refreshable list is the header row that carries the
        // week's alarm counts.
        View head = ((PullToRefreshListView) record.findViewById(R.id.mListView)).getRefreshableView().getAdapter().getView(1, null, null);
        // The terminal's week: one speeding (114) and two fatigue alarms (201).
        assertEquals("1", text(head, R.id.mTvDrivingTitle4));
        assertEquals("2", text(head, R.id.mTvDrivingTitle6));
    }
}
