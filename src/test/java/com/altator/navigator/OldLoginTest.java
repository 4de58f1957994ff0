/*
 * Drives the password, SMS-code, registration, forgotten-password and change-password screens end
 * to end under Robolectric, with a RestStubServer answering their requests. Each test starts from
 * cleared shared preferences and a fresh REST server, and tearDown stops that server. The helpers
 * chain together: register walks from the log-in title bar to the registration screen and returns
 * the intent that reopens log-in, loginScreen builds a LoginActivity from that intent or an empty
 * one, and logsIn taps log-in and checks the stored session. A code is read back from the server
 * with codeFor only after a send button is tapped, so the send must come before the code is typed.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.altator.navigator.ui.ChangePwdActivity;
import com.altator.navigator.ui.FirstActivity;
import com.altator.navigator.ui.ForgetActivity;
import com.altator.navigator.ui.LoginActivity;
import com.altator.navigator.ui.RegisterActivity;
import com.altator.navigator.utils.Share;
import com.altator.stub.rest.RestStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The older log-in screens (log-in, registration, reset, change of password) against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    /**
     * Every test uses this one number, so the server's code and uid are looked up by it.
     */
    static final String PHONE = "13912345678";
    RestStubServer rest;

    @Before
    public void setUp() throws Exception {
        // Clearing the stored session first stops a log-in left by an earlier test from changing
        // which screen opens or what isLogin reports.
        TestSupport.resetShare();
        // No RpcStubServer is passed here, unlike the tests that also need the RPC side.
        rest = TestSupport.rest(null);
    }

    @After
    public void tearDown() {
        TestSupport.stopRest(rest);
    }

    static void tap(Activity screen, int id) {
        // Idling the main looper after the click runs anything the click posted to the main thread
        // before the caller asserts.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the screen that has text and no id. */
    static void tap(Activity screen, String text) {
        // Finds the button by its text under the window's decor view, for confirm buttons that the
        // tests reach by string rather than id.
        TestSupport.find(screen.getWindow().getDecorView(), TextView.class, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers PHONE with password on the screen the log-in's title bar opens; the intent it opens the log-in with. */
    Intent register(String password) {
        // Registration is reached from a fresh log-in screen, so the activity it starts is read
        // from that screen's shadow.
        LoginActivity login = loginScreen(new Intent());
        tap(login, R.id.title_right);
        // The intent the log-in screen started is replayed to build the registration screen, so
        // any extras it carries reach it.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        TestSupport.type(screen, R.id.edit_phone_register, PHONE);
        // The send request is made first so that codeFor on the next line reads the code the
        // server issued for this phone.
        tap(screen, R.id.send_prove_register);
        TestSupport.type(screen, R.id.edit_prove_register, rest.codeFor(PHONE));
        TestSupport.type(screen, R.id.edit_password_register, password);
        tap(screen, R.id.btn_register);
        // A successful registration opens the log-in screen; the intent is checked and returned so
        // the caller can build log-in from it.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static LoginActivity loginScreen(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Taps log-in: the session is stored and the log-in screen gives way to FirstActivity. */
    static void logsIn(LoginActivity screen) {
        tap(screen, R.id.btn_login);
        // After a successful log-in the screen starts FirstActivity and finishes itself, and Share
        // then holds the logged-in flag and this phone.
        assertEquals(FirstActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(Share.getInstance(screen).isLogin());
        assertEquals(PHONE, Share.getInstance(screen).getPhone());
    }

    @Test
    public void aNewUserRegistersThenLogsInByPassword() {
        // Log-in is built from the intent registration returned, and the phone field must already
        // hold PHONE from it.
        LoginActivity login = loginScreen(register("abc123"));
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.edit_phone)).getText().toString());
        logsIn(login);
        // The stored user id must equal the uid the REST server assigned to this phone at
        // registration.
        assertEquals(rest.uidOf(PHONE), Share.getInstance(login).getUserId());
    }

    @Test
    public void logsInBySmsCode() {
        LoginActivity login = loginScreen(new Intent());
        // other_login switches the screen to log-in by code before the phone is typed and the code
        // is sent.
        tap(login, R.id.other_login);
        TestSupport.type(login, R.id.edit_phone, PHONE);
        tap(login, R.id.send_prove);
        // The success toast confirms the send request before the code is read back from the
        // server.
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        TestSupport.type(login, R.id.edit_prove, rest.codeFor(PHONE));
        logsIn(login);
    }

    @Test
    public void aForgottenPasswordIsResetThenLogsIn() {
        // The account must exist before the reset; the returned intent is not used, since the
        // reset starts from a fresh log-in screen.
        register("abc123");
        LoginActivity login = loginScreen(new Intent());
        tap(login, R.id.forget_password);
        // forget_password starts the reset screen for a result, so the request is read with
        // getNextStartedActivityForResult and its intent is kept to route the result back.
        Intent forgetIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, forgetIntent).setup().get();
        TestSupport.type(forget, R.id.edit_phone_forget, PHONE);
        tap(forget, R.id.send_prove_forget);
        TestSupport.type(forget, R.id.edit_prove_forget, rest.codeFor(PHONE));
        TestSupport.type(forget, R.id.edit_password_forget, "new456");
        // The confirm button is located by its text.
        tap(forget, forget.getString(R.string.confirm));
        // Result code 2 is what the reset screen sets here; the same code and the result intent
        // are handed to the log-in screen by hand with receiveResult.
        assertEquals(2, shadowOf(forget).getResultCode());
        shadowOf(login).receiveResult(forgetIntent, 2, shadowOf(forget).getResultIntent());
        // Receiving the result puts the new password into the log-in password field, so logsIn can
        // proceed without typing it.
        assertEquals("new456", ((TextView) login.findViewById(R.id.edit_password)).getText().toString());
        logsIn(login);
    }

    @Test
    public void aChangedPasswordRefusesTheOldOne() {
        // Changing the password needs a logged-in session, so the user registers and logs in
        // first; ChangePwdActivity is then built with no intent.
        logsIn(loginScreen(register("abc123")));
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        TestSupport.type(change, R.id.mEditTextOldPwd, "abc123");
        TestSupport.type(change, R.id.mEditTextNewPwd, "new456");
        tap(change, change.getString(R.string.confirm));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes itself after a successful change.
        assertTrue(change.isFinishing());

        // A fresh log-in screen with an empty intent gets nothing prefilled from registration, so
        // phone and old password are typed.
        LoginActivity login = loginScreen(new Intent());
        TestSupport.type(login, R.id.edit_phone, PHONE);
        TestSupport.type(login, R.id.edit_password, "abc123");
        tap(login, R.id.btn_login);
        // The old password is refused with an error toast, and no next activity is started.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Retyping the same field with the new password on the same screen then logs in.
        TestSupport.type(login, R.id.edit_password, "new456");
        logsIn(login);
    }

    @Test
    public void theScreensRefuseAnIllegalPasswordAndAWrongCode() {
        // The registration screen is built with no intent and no code sent; the three-character
        // password fails the format check, and uidOf staying null shows no account was created.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestSupport.type(register, R.id.edit_phone_register, PHONE);
        TestSupport.type(register, R.id.edit_prove_register, "1234");
        TestSupport.type(register, R.id.edit_password_register, "abc");
        tap(register, R.id.btn_register);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(rest.uidOf(PHONE));

        LoginActivity login = loginScreen(new Intent());
        tap(login, R.id.other_login);
        TestSupport.type(login, R.id.edit_phone, PHONE);
        tap(login, R.id.send_prove);
        // Picks a code that is sure to differ from the one the server issued: 1111 if that code is
        // 0000, otherwise 0000.
        String wrong = rest.codeFor(PHONE).equals("0000") ? "1111" : "0000";
        TestSupport.type(login, R.id.edit_prove, wrong);
        tap(login, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the screen where it is and the session unset.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Share.getInstance(login).isLogin());
    }
}
