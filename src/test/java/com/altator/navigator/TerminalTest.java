/*
 * Tests terminal management in Robolectric against the JSON-RPC server, with a user signed in
 * through TestSupport.signIn before each test. started, click, pick and rows are shared steps.
 * They wait for a request to start a screen for a result, press a view, turn and confirm the
 * latest dialog's wheel, and read the terminal list's adapter. Screens are built one by one from
 * the intents their parents started. Each child's result code and intent are handed back to its
 * parent with receiveResult. The tests cover binding a typed serial through to a stored vehicle,
 * refusing an unknown serial, and deleting terminals from a row and from the details screen.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.altator.navigator.TestSupport.find;
import static com.altator.navigator.TestSupport.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.dialog.SetThresholdPopupWindow;
import com.altator.navigator.java_json_rpc.postmodel.DeviceObject;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.pickerview.view.WheelView;
import com.altator.navigator.ui.BindTerminalActivity;
import com.altator.navigator.ui.BindVehicleActivity;
import com.altator.navigator.ui.InformManagementActivity;
import com.altator.navigator.ui.TerminalManagementActivity;
import com.altator.navigator.utils.Share;
import com.altator.stub.rpc.RpcStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TerminalTest {
    RpcStubServer server;
    Context app;
    /**
     * The session token signIn returns, used to call the RPC client directly.
     */
    String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetShare();
        server = TestSupport.rpc();
        app = RuntimeEnvironment.getApplication();
        // Signed in after resetShare, so the fresh Share holds this user's session.
        token = TestSupport.signIn(app, server, "13900139000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the activity to start the next screen for a result and returns that request. */
    static ShadowActivity.IntentForResult started(Activity activity) throws Exception {
        // peek waits without consuming the request; get then takes it off, so a later call sees
        // the next request.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Turns the open picker's wheel to index and confirms. */
    static void pick(int index) {
        // The picker is the latest dialog. find walks its views depth first, and a null text makes
        // the first WheelView match.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) find(root, WheelView.class, null)).setCurrentItem(index);
        // The confirm button is found by its exact text.
        find(root, TextView.class, "确定").performClick();
    }

    static RecyclerView.Adapter rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    @Test
    public void aTypedSerialBindsATruckThatReachesTheVehicleList() throws Exception {
        TerminalManagementActivity terminals = Robolectric.buildActivity(TerminalManagementActivity.class).setup().get();
        click(terminals, R.id.mRelAddParent);
        ShadowActivity.IntentForResult toBind = started(terminals);
        BindTerminalActivity bind = Robolectric.buildActivity(BindTerminalActivity.class, toBind.intent).setup().get();
        type(bind, R.id.mEditText, "10000001");
        click(bind, R.id.mTvConfirm);
        ShadowActivity.IntentForResult toVehicle = started(bind);
        assertEquals(BindVehicleActivity.class.getName(), toVehicle.intent.getComponent().getClassName());

        BindVehicleActivity vehicle = Robolectric.buildActivity(BindVehicleActivity.class, toVehicle.intent).setup().get();
        click(vehicle, R.id.mLinProvinces);
        // The province grid is in the latest popup window. The final check of "粤A88888" depends on
        // which province position 25 holds.
        GridView provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mGridView);
        provinces.performItemClick(null, 25, 25);
        type(vehicle, R.id.mEditTextVehicleNum, "A88888");
        click(vehicle, R.id.mLinVehicleType);
        pick(3);
        click(vehicle, R.id.mLinNumberOfShaft);
        pick(1);
        // A load typed first turns the lower total weight red; lowering the load must accept it.
        type(vehicle, R.id.mEditTextWeight2, "30");
        type(vehicle, R.id.mEditTextWeight1, "25");
        type(vehicle, R.id.mEditTextWeight2, "15");
        type(vehicle, R.id.mEditTextVehicleLong, "12");
        type(vehicle, R.id.mEditTextVehicleWide, "2.5");
        type(vehicle, R.id.mEditTextVehicleHeight, "4");
        click(vehicle, R.id.mTvComplete);
        // Completing saves the vehicle through the server, so the test waits until the screen
        // finishes.
        TestSupport.waitFor(vehicle::isFinishing);

        // Bind is expected to finish as soon as it gets the vehicle's result. Its own result then
        // makes the terminal list reload to one row.
        shadowOf(bind).receiveResult(toVehicle.intent, shadowOf(vehicle).getResultCode(), shadowOf(vehicle).getResultIntent());
        assertTrue(bind.isFinishing());
        shadowOf(terminals).receiveResult(toBind.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        TestSupport.waitFor(() -> rows(terminals).getItemCount() == 1);

        // The bound vehicle must also be stored in Share with plate, serial, type and axle.
        List<VehicleModel> vehicles = Share.getInstance(app).readVehicle();
        assertEquals(1, vehicles.size());
        assertEquals("粤A88888", vehicles.get(0).getVehicleno());
        assertEquals("10000001", vehicles.get(0).getSerial_number());
        assertEquals(4, vehicles.get(0).getType());
        assertEquals("3", vehicles.get(0).getInfoBean().getAxle());
    }

    @Test
    public void anUnknownSerialIsRefusedWithTheServersMessage() throws Exception {
        // Built with no intent, since only the confirm path is tried.
        BindTerminalActivity bind = Robolectric.buildActivity(BindTerminalActivity.class).setup().get();
        type(bind, R.id.mEditText, "99999999");
        click(bind, R.id.mTvConfirm);
        // The server rejects 99999999, and its message must appear in a showing dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(find(dialog.getWindow().getDecorView(), TextView.class, "该终端不存在") != null);
        // No next screen is started for a refused serial.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void aTerminalIsDeletedFromItsRowOrFromItsDetails() throws Exception {
        for (String serial : new String[]{"10000002", "10000003"}) {
            // Binds two terminals through the client before the list opens. The plate ends in the
            // serial's last digit, so "10000002" gives "京A12342".
            MyApplication.netWorkRequest.userBindDevice(token, new DeviceObject(serial, "京A1234" + serial.charAt(7), 0, 3), null);
        }
        TerminalManagementActivity terminals = Robolectric.buildActivity(TerminalManagementActivity.class).setup().get();
        RecyclerView list = terminals.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(terminals).getItemCount() == 2);

        // The delete icon of the first laid-out row opens a dialog that must be confirmed before
        // the row goes.
        list.getChildAt(0).findViewById(R.id.mImageViewDelete).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        TestSupport.waitFor(() -> rows(terminals).getItemCount() == 1);

        // The remaining row's settings icon starts the details screen for a result.
        list.getChildAt(0).findViewById(R.id.mImageViewSet).performClick();
        ShadowActivity.IntentForResult toDetails = shadowOf(terminals).getNextStartedActivityForResult();
        InformManagementActivity details = Robolectric.buildActivity(InformManagementActivity.class, toDetails.intent).setup().get();
        // Waits for three laid-out rows. Clicking the first must open a SetThresholdPopupWindow.
        TestSupport.waitFor(() -> ((RecyclerView) details.findViewById(R.id.mRecyclerView)).getChildCount() == 3);
        ((RecyclerView) details.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SetThresholdPopupWindow);
        // Delete on the details screen must finish it at once. Its result is then passed back, and
        // the list empties.
        click(details, R.id.mTvDelete);
        assertTrue(details.isFinishing());
        shadowOf(terminals).receiveResult(toDetails.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        TestSupport.waitFor(() -> rows(terminals).getItemCount() == 0);

        // Both the server's device list and Share's vehicles must be empty after the two
        // deletions.
        assertEquals(0, MyApplication.netWorkRequest.getAppUserDevices(token, null).getDevices().size());
        assertEquals(0, Share.getInstance(app).readVehicle().size());
    }
}
