package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.gson.AppUserRegisterMobile;
import com.altator.navigator.java_json_rpc.client.JsonRpcHttpClient;
import com.altator.navigator.java_json_rpc.handler.TestHandlerImp;
import com.altator.navigator.model.entity.UserInfo;
import com.altator.navigator.model.entity.netentity.LoginInfo;
import com.altator.navigator.model.entity.netentity.SMSInfo;
import com.altator.navigator.network.Analysis;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.service808.SocketService;
import com.altator.navigator.utils.MapUtil;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.Utils;
import com.altator.navigator.utils.VoiceUtils;
import com.altator.stub.jt808.Platform808;
import com.altator.stub.rest.RestStubServer;
import com.altator.stub.rpc.RpcStubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Steps the tests share: a fresh Share, the stand-in JSON-RPC server, a signed-in user, waiting on the main looper. */
final class TestSupport {

    /** Share, MapUtil and VoiceUtils keep their first context in a static field; each test starts from a new one. */
    static void resetShare() throws Exception {
        java.lang.reflect.Field instance = Share.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MapUtil.instance = null;
        java.lang.reflect.Field voice = VoiceUtils.class.getDeclaredField("instance");
        voice.setAccessible(true);
        voice.set(null, null);
    }

    /** The map screens the running test has built, for endMaps. */
    private static final List<ActivityController<?>> maps = new ArrayList<>();

    /** Builds and starts a map screen (intent may be null), kept so that endMaps ends it after the test. */
    static <T extends Activity> ActivityController<T> map(Class<T> screen, Intent intent) {
        ActivityController<T> map = Robolectric.buildActivity(screen, intent).setup();
        maps.add(map);
        return map;
    }

    /** Ends the map screens the test built (pause, stop, destroy), so that no map or location of theirs reaches a later test. */
    static void endMaps() {
        for (ActivityController<?> map : maps) {
            map.pause().stop().destroy();
        }
        maps.clear();
    }

    /** Starts the stand-in JSON-RPC server on a free port and points the program's client at it. */
    static RpcStubServer rpc() throws Exception {
        RpcStubServer server = RpcStubServer.start(0);
        MyApplication.netWorkRequest = JsonRpcHttpClient.create(server.url(), new TestHandlerImp());
        return server;
    }

    /** Signs mobile in on the server and stores the session in Share as the log-in popup does; returns the token. */
    static String signIn(Context context, RpcStubServer server, String mobile) throws Exception {
        String imei = Utils.getIMEI(context);
        MyApplication.netWorkRequest.registerDevice("android", imei, null);
        MyApplication.netWorkRequest.sendRegisterCode(mobile, "", null);
        AppUserRegisterMobile user = MyApplication.netWorkRequest.appUserRegisterMobile(mobile, server.codeFor(mobile), imei, null);
        Share share = Share.getInstance(context);
        share.putToken(user.getToken());
        share.putPhone(user.getMobile());
        share.putLoginSta(true);
        return user.getToken();
    }

    /**
     * Starts the stand-in REST server, the same backend as rpc, on a free port and points both REST
     * settings at it; the presenters' io work runs at once, so each reply is on the main looper.
     */
    static RestStubServer rest(RpcStubServer rpc) throws Exception {
        RestStubServer rest = RestStubServer.start(0);
        rest.rpc = rpc;
        System.setProperty("navigator.api.url", rest.url());
        System.setProperty("navigator.api2.url", rest.url());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return rest;
    }

    /** Undoes rest(): stops the server and clears what it set. */
    static void stopRest(RestStubServer rest) {
        RxJavaPlugins.reset();
        System.clearProperty("navigator.api.url");
        System.clearProperty("navigator.api2.url");
        rest.stop();
    }

    /** Signs phone in by SMS code on the REST server and stores the session in Share as LoginActivity does. */
    static void signInRest(Context context, RestStubServer rest, String phone) throws Exception {
        ApiService api = HttpServiceManager.create(ApiService.class);
        api.getSMSLogin(new SMSInfo(phone, 2)).blockingFirst();
        UserInfo user = Analysis.analysIsLogin(api.login(new LoginInfo(phone, rest.codeFor(phone), 4)).blockingFirst().string());
        Share share = Share.getInstance(context);
        share.putLoginSta(true);
        share.putUserId(user.getUserId());
        share.putToken(user.getToken());
        share.putPhone(user.getPhone());
        share.putEmergency(user.getEmergency());
    }

    /** One call to the REST stand-in, as another client of the server would make it (body null: a GET). */
    static JsonObject restCall(RestStubServer server, String method, String path, JsonObject body) throws Exception {
        RequestBody json = body == null ? null : RequestBody.create(MediaType.parse("application/json"), body.toString());
        Request request = new Request.Builder().url(server.url() + path).method(method, json).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** The intent from last started once it has started one, checked to be for screen. */
    static Intent nextStarted(Activity from, Class<?> screen) throws Exception {
        final Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the stand-in 808 platform on a free port and points the app's socket service at it. */
    static Platform808 platform808() throws Exception {
        Platform808 platform = new Platform808(0);
        System.setProperty("navigator.jt808.host", "127.0.0.1");
        System.setProperty("navigator.jt808.port", String.valueOf(platform.getPort()));
        return platform;
    }

    /** Starts SocketService as the program does, through MyApplication, and waits until platform has authenticated it. */
    static SocketService connect808(Platform808 platform) throws Exception {
        SocketService service = Robolectric.setupService(SocketService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SocketService.class), service.onBind(null));
        MyApplication.mySocketConnection = null;
        MyApplication.startSocketService();
        waitFor(() -> Jt808Test.count(platform, 0x0102) > 0 && Share.getInstance(service).getAuthorizationCode().startsWith("AC"));
        return service;
    }

    /** Hands the GPS a fix in central Beijing, moving at speed m/s. */
    static void gpsFix(float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first view under view of the type, with exactly the text unless text is null. */
    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * As waitFor, but the main looper's clock runs on a second at each step (up to 200 s), for what
     * the code schedules after a reply that reaches the looper from a socket's thread.
     */
    static void waitOnClockFor(Callable<Boolean> done) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return done.call();
        });
    }

    /** Idles the main looper until done holds, for at most 10 s. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("timed out");
    }
}
