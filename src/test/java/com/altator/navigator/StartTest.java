/*
 * Drives the launch screen in Robolectric. start() builds StartActivity, answers its permission
 * request with every permission granted, then polls the main looper until a screen with a named
 * component is started. The single test calls start() twice against a fresh Share and JSON-RPC
 * server. The first launch must go to GuideActivity, and confirming the guide must open
 * MapActivity with its intro panels and a running warning animation. The second launch must go
 * straight to MapActivity. setUp and tearDown reset the shared statics and end every map screen
 * built.
 */
package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.altator.navigator.ui.GuideActivity;
import com.altator.navigator.ui.MapActivity;
import com.altator.navigator.ui.StartActivity;
import com.altator.navigator.utils.PermissionsUtils;
import com.altator.stub.rpc.RpcStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts StartActivity, grants what it asks for, and returns the screen it goes on to. */
    static Intent start() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // One PERMISSION_GRANTED per entry of PERMISS, since the callback pairs results with
        // permissions by index.
        int[] granted = new int[PermissionsUtils.PERMISS.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Calls the callback directly with REQUEST_PERMISSIONS, as the system would once every
        // permission is accepted.
        start.onRequestPermissionsResult(PermissionsUtils.REQUEST_PERMISSIONS, PermissionsUtils.PERMISS, granted);
        // The permission request itself is a started activity, without a component.
        for (int i = 0; i < 50; i++) {
            // 50 rounds of 100 ms give about 5 s. The sleep comes before idle so work posted from
            // other threads is on the looper when it runs.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(start).getNextStartedActivity();
            // Skips intents with no component, such as the permission request, and returns the
            // first one that names a class.
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        // After about 5 s this returns null, and the caller's getComponent() then throws.
        return null;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetShare();
        server = TestSupport.rpc();
    }

    @After
    public void tearDown() {
        TestSupport.endMaps();
        server.stop();
    }

    RpcStubServer server;

    @Test
    public void firstStartGoesThroughTheGuideToTheMapAndTheNextStartStraightToTheMap() throws Exception {
        Intent first = start();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps to item 2 without smooth scrolling, and idles the looper so that page is in place
        // before guide_start is clicked.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_start).performClick();
        Intent toMap = shadowOf(guide).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        // Built through TestSupport.map so that tearDown's endMaps pauses, stops and destroys it.
        MapActivity map = TestSupport.map(MapActivity.class, toMap).get();
        // The first map shows its intro panels and the blinking warning.
        assertEquals(View.VISIBLE, map.findViewById(R.id.mRelStartParent).getVisibility());
        assertTrue(((AnimationDrawable) map.findViewById(R.id.mImageWarning).getBackground()).isRunning());

        // Share is not reset between the two launches, so what the first run stored decides this
        // route.
        Intent second = start();
        assertEquals(MapActivity.class.getName(), second.getComponent().getClassName());
        // Built only so that endMaps ends it; nothing on it is checked.
        TestSupport.map(MapActivity.class, second);
    }
}
