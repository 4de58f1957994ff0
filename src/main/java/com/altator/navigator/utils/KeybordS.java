package com.altator.navigator.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeybordS {

    public static void openKeybord(View view, Context context) {
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(View view, Context context) {
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Whether the keyboard covers the window: the visible frame ends over a quarter above its bottom. */
    public static boolean isSoftShowing(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        return root.getHeight() - rect.bottom > root.getHeight() / 4;
    }

    /** Whether the input method is serving the activity's focused view. */
    public static boolean isSoftInputShow(Activity activity) {
        View focus = activity.getCurrentFocus();
        return focus != null && imm(activity).isActive(focus);
    }

    /** True when v is an EditText and the touch falls outside it. */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return event.getX() < l[0] || event.getX() > l[0] + v.getWidth()
                || event.getY() < l[1] || event.getY() > l[1] + v.getHeight();
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
