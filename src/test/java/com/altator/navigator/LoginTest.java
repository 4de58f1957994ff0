/*
 * Robolectric tests drive the login popup shown over a GuideActivity against the stub JSON-RPC
 * server that TestSupport.rpc() starts. Each test begins from reset shared preferences and stops
 * the server afterwards. The first test walks the SMS-code flow: enter the phone number, tick the
 * checkbox, request a code, enter the code the server issued, run the registration service the
 * popup starts by hand, then submit again to log in. The second test posts a mobile registration
 * straight through NetWorkRequest and expects the server's refusal to arrive in onApiFail.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.java_json_rpc.InterfaceName;
import com.altator.navigator.java_json_rpc.NetWorkRequest;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.java_json_rpc.postmodel.Login;
import com.altator.navigator.login.LoginPopuWindow;
import com.altator.navigator.service.RegisterDeviceService;
import com.altator.navigator.ui.GuideActivity;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.Utils;
import com.altator.stub.rpc.RpcStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Also used by MediaTest to sign in, so both classes sign in with the same number.
     */
    static final String MOBILE = "13800138000";
    RpcStubServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // Clears Share so login and registration flags left by an earlier test cannot satisfy this
        // test's waits.
        TestSupport.resetShare();
        server = TestSupport.rpc();
        activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks the view with this id inside the popup's own content view, not the activity's layout.
     */
    static void tap(LoginPopuWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
    }

    @Test
    public void smsCodeLogsInAfterTheDeviceRegisters() throws Exception {
        // A one-element array so the success callback lambda can write a result that the test
        // reads later.
        final boolean[] success = {false};
        final LoginPopuWindow popup = new LoginPopuWindow(activity, () -> success[0] = true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        final Share share = Share.getInstance(activity);

        popup.mEditTextPhone.setText(MOBILE);
        tap(popup, R.id.mTvCheckBox);
        tap(popup, R.id.mTvNext);
        TextView sentTo = popup.getContentView().findViewById(R.id.mTvSendPhone);
        // The popup shows the number once the code request has gone through, so waiting for it
        // orders the code entry after the request.
        TestSupport.waitFor(() -> MOBILE.equals(sentTo.getText().toString()));
        // The same edit field now takes the SMS code, which the stub server hands out for MOBILE.
        popup.mEditTextPhone.setText(server.codeFor(MOBILE));

        // The server does not know this device yet: the popup registers it, and the user taps again.
        tap(popup, R.id.mTvNext);
        final Intent[] service = {null};
        // Polls Robolectric's list of started services; the assignment inside the lambda keeps the
        // intent that ended the wait.
        TestSupport.waitFor(() -> (service[0] = shadowOf(activity).getNextStartedService()) != null);
        assertEquals(RegisterDeviceService.class.getName(), service[0].getComponent().getClassName());
        // Robolectric only records started services, so the test creates the service from that
        // intent; the wait below ends when Share's register-device flag turns true.
        Robolectric.buildService(RegisterDeviceService.class, service[0]).create();
        TestSupport.waitFor(share::getRegisterDevice);

        tap(popup, R.id.mTvNext);
        TestSupport.waitFor(share::isLogin);
        assertTrue(success[0]);
        // The token the login stores has 32 characters.
        assertEquals(32, share.getToken().length());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void aRefusedCallReachesOnApiFailWithTheServersCode() throws Exception {
        String imei = Utils.getIMEI(activity);
        // Registers this device with the server first, the state in which the first test's login
        // went through.
        MyApplication.netWorkRequest.registerDevice("android", imei, null);
        final JsonRpcException[] fail = {null};
        new NetWorkRequest(new Result() {
            @Override
            public void onResult(String method, Object r) {
            }

            @Override
            public void onApiFail(String method, JsonRpcException exception) {
                fail[0] = exception;
            }
        }).post(InterfaceName.appUserRegisterMobile, new Login(MOBILE, "000000", imei));
        TestSupport.waitFor(() -> fail[0] != null);
        // The server's error code is carried through JsonRpcException.getCode to the Result
        // callback.
        assertEquals(30001, fail[0].getCode());
    }
}
