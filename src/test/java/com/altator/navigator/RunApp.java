package com.altator.navigator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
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

/**
 * The program's start under Robolectric, as Android would run it (README: -Dtest=RunApp):
 * launches StartActivity, allows the permissions it asks for, follows each screen it opens, and
 * prints the screen it reaches with its visible texts and controls.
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
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        rpc.stop();
        rest.stop();
        platform.close();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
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
