/*
 * Robolectric tests of the account flows: a WeChat log-in that goes through the profile screen and
 * a phone bind, cancelling that profile screen, changing the phone from account security, and
 * logging out from settings. Before each test the shared store is reset, an RPC stub server is
 * started and a GuideActivity is built. That activity hosts the popups, and the Share instance is
 * taken from it. Screens that one activity starts are built from the intent it started. The
 * outcome is checked in Share, on the server through getAppUser, or by the state of the screens
 * and popup.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.altator.navigator.TestSupport.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.login.AccountSecurityActivity;
import com.altator.navigator.login.BindPhoneActivity;
import com.altator.navigator.login.LoginMessageActivity;
import com.altator.navigator.login.LoginPopuWindow;
import com.altator.navigator.ui.ChangePhoneActivity;
import com.altator.navigator.ui.GuideActivity;
import com.altator.navigator.ui.SetActivity;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.Utils;
import com.altator.stub.rpc.RpcStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The RPC stub every test talks to. It is stopped in tearDown so a running server never
     * carries over into the next test.
     */
    RpcStubServer server;
    Activity activity;
    Share share;

    @Before
    public void setUp() throws Exception {
        // The store is cleared before the activity is built, so the screen and the assertions
        // start without a token left by an earlier test.
        TestSupport.resetShare();
        server = TestSupport.rpc();
        activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        share = Share.getInstance(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the activity that from last started, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Used where a screen only needs setup(); the WeChat tests build their screens inline
        // because they also call recreate() on them.
        return Robolectric.buildActivity(type, TestSupport.nextStarted(from, type)).setup().get();
    }

    @Test
    public void weChatLogInWithoutAPhoneBindsOneAndSignsIn() throws Exception {
        // The device is registered under the IMEI read from this activity before the popup opens,
        // so the log-in calls below reach a server that already has it.
        MyApplication.netWorkRequest.registerDevice("android", Utils.getIMEI(activity), null);
        // A one-element array, because a lambda can only capture an effectively final local but
        // may change an element of one.
        final boolean[] success = {false};
        LoginPopuWindow popup = new LoginPopuWindow(activity, () -> success[0] = true);
        // The popup is shown over the decor view so that its content view can be clicked and
        // isShowing() checked at the end.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popup.getContentView().findViewById(R.id.mImLoginWx).performClick();

        // The server knows no phone for this WeChat user: 30100 opens the profile to confirm.
        // Each screen is turned once on the way; the bind still reaches the log-in window.
        LoginMessageActivity message = Robolectric.buildActivity(LoginMessageActivity.class,
                TestSupport.nextStarted(activity, LoginMessageActivity.class)).setup().recreate().get();
        message.findViewById(R.id.mTvConfirm).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                TestSupport.nextStarted(message, BindPhoneActivity.class)).setup().recreate().get();
        // The code the server issues is kept under this number, and codeFor later looks it up by
        // the same number.
        type(bind, R.id.mEditTextPhone, "13900139000");
        bind.findViewById(R.id.mTvGetCode).performClick();
        // The code request completes asynchronously; reading codeFor before it lands would give
        // null.
        TestSupport.waitFor(() -> server.codeFor("13900139000") != null);
        type(bind, R.id.mEditTextCode, server.codeFor("13900139000"));
        bind.findViewById(R.id.mTvBind).performClick();

        // The log-in state is written after the bind answer arrives, so the test waits for it
        // rather than asserting at once.
        TestSupport.waitFor(share::isLogin);
        assertEquals(32, share.getToken().length());
        assertEquals("13900139000", share.getPhone());
        assertEquals("WEIXIN user 1", share.getName());
        // Four conditions in one check: the success callback ran, both screens are finishing, and
        // the popup was dismissed.
        assertTrue(success[0] && bind.isFinishing() && message.isFinishing() && !popup.isShowing());
    }

    @Test
    public void cancelOnATurnedProfileScreenClosesIt() throws Exception {
        MyApplication.netWorkRequest.registerDevice("android", Utils.getIMEI(activity), null);
        LoginPopuWindow popup = new LoginPopuWindow(activity, () -> { });
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popup.getContentView().findViewById(R.id.mImLoginWx).performClick();
        LoginMessageActivity message = Robolectric.buildActivity(LoginMessageActivity.class,
                TestSupport.nextStarted(activity, LoginMessageActivity.class)).setup().recreate().get();
        message.findViewById(R.id.mTvCancle).performClick();
        // Cancel finishes only the profile screen; the log-in popup stays open behind it.
        assertTrue(message.isFinishing() && popup.isShowing());
    }

    @Test
    public void changeOfPhoneFromAccountSecurity() throws Exception {
        // Signs in first, so a token exists for the change and for getAppUser below.
        TestSupport.signIn(activity, server, "13800138000");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.mTvPhone).performClick();
        // The sheet that tapping the phone row opened is the latest popup the application shadow
        // recorded.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.mRelPhone).performClick();

        ChangePhoneActivity change = next(security, ChangePhoneActivity.class);
        type(change, R.id.mEditTextPhone, "13700137000");
        change.findViewById(R.id.mTvGetSMS).performClick();
        TestSupport.waitFor(() -> server.codeFor("13700137000") != null);
        type(change, R.id.mEditTextCode, server.codeFor("13700137000"));
        change.findViewById(R.id.mTvReplace).performClick();

        // The screen finishes once the server has accepted the replacement; only then are Share
        // and the server checked.
        TestSupport.waitFor(change::isFinishing);
        assertEquals("13700137000", share.getPhone());
        // Checks the server side as well as the local store, reading the user back with the stored
        // token.
        assertEquals("13700137000", MyApplication.netWorkRequest.getAppUser(share.getToken(), null).getMobile());
    }

    @Test
    public void logOutClearsTheStoredToken() throws Exception {
        TestSupport.signIn(activity, server, "13800138000");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.mTvLoginOut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog, the button with id negativeButton is the one that goes ahead with the
        // log-out, as the assertions below show.
        dialog.findViewById(R.id.negativeButton).performClick();

        TestSupport.waitFor(set::isFinishing);
        // Log-out leaves the token as an empty string, not null.
        assertEquals("", share.getToken());
        assertFalse(share.isLogin());
        // SetActivity hands 198 back to its caller as the result code.
        assertEquals(198, shadowOf(set).getResultCode());
    }
}
