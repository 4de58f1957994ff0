package com.altator.navigator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.ui.StartActivity;
import com.altator.stub.jt808.Platform808;
import com.altator.stub.rest.RestStubServer;
import com.altator.stub.rpc.RpcStubServer;
import com.altator.navigator.utils.PermissionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The program's start under Robolectric, as Android would run it (README: -Dtest=RunApp):
 * launches StartActivity, allows the permissions it asks for, follows each screen it opens, taps
 * the view -Dtap names if the screen has it and follows on, and prints the screen it reaches with
 * its visible texts and controls that have a size. The app's stored data is kept in target/run-app
 * between runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The stand-in servers: JSON-RPC on the rpc_url port, REST on the api_url port, the 808
        // platform on a free port.
        RpcStubServer rpc = RpcStubServer.start(8765);
        RestStubServer rest = RestStubServer.start(8766);
        rest.rpc = rpc;
        Platform808 platform = new Platform808(0);
        System.setProperty("navigator.jt808.host", "127.0.0.1");
        System.setProperty("navigator.jt808.port", String.valueOf(platform.getPort()));
        // The app's stored data outlives a run, as on a device: the next run is a later start.
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copy(KEPT, prefs);
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission() == null
                ? new String[0] : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        if (asked.length > 0) {
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            System.out.println("permissions allowed: " + String.join(", ", asked));
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    asked, granted);
        }
        activity = follow(activity);
        String tap = System.getProperty("tap");
        if (tap != null) {
            activity = follow(tap(activity, tap));
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        copy(prefs, KEPT);
        rpc.stop();
        rest.stop();
        platform.close();
    }

    /** Where the app's stored data is kept between runs; deleting it (or mvn clean) is a new install. */
    static final File KEPT = new File("target/run-app/shared_prefs");

    static void copy(File from, File to) throws Exception {
        to.mkdirs();
        File[] files = from.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            Files.copy(files[i].toPath(), new File(to, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Follows each screen the activity opens, until none opens for 10 s; returns the last one. */
    static Activity follow(Activity activity) throws Exception {
        for (int waited = 0; waited < 100; waited++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("-> " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                waited = 0;
            }
        }
        return activity;
    }

    /** Taps the view named name (-Dtap), swiping a pager on as a user would until the view shows. */
    static Activity tap(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        ViewPager pager = (ViewPager) TestSupport.find(activity.getWindow().getDecorView(), ViewPager.class, null);
        while (activity.findViewById(id) == null && pager != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View view = activity.findViewById(id);
        if (view == null) {
            System.out.println(activity.getClass().getSimpleName() + " has no view " + name + ": nothing tapped");
            return activity;
        }
        System.out.println("tap " + name);
        view.performClick();
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof EditText) {
            System.out.println(indent + "[edit " + name + "] " + ((EditText) view).getHint() + " " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view instanceof Button || view.isClickable() ? "[button " + name + "] " : "")
                    + ((TextView) view).getText());
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            System.out.println(indent + "[control " + name + "]");
        } else if (view instanceof ImageView) {
            System.out.println(indent + "[image " + name + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
