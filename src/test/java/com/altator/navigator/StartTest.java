package com.altator.navigator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.altator.navigator.ui.GuideActivity;
import com.altator.navigator.ui.MapActivity;
import com.altator.navigator.ui.StartActivity;
import com.altator.navigator.utils.PermissionsUtils;
import com.altator.navigator.utils.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts StartActivity, grants what it asks for, and returns the screen it goes on to. */
    static Intent start() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        int[] granted = new int[PermissionsUtils.PERMISS.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        start.onRequestPermissionsResult(204, PermissionsUtils.PERMISS, granted);
        // The permission request itself is a started activity, without a component.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(start).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void firstStartShowsTheGuideOnceAndItsLastPageOpensTheMap() throws Exception {
        Intent first = start();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
        assertEquals("1", Share.getInstance(guide).isFirst());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_start).performClick();
        assertEquals(MapActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        assertEquals(MapActivity.class.getName(), start().getComponent().getClassName());
    }
}
