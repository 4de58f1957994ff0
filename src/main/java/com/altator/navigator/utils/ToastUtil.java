/*
 * Shows messages through one Toast held in a static field, so later calls update that Toast
 * instead of stacking new ones. Whichever showToast overload first finds the field empty creates
 * it, centered on screen; later calls reset its duration and either change its text or show it
 * again. A repeat of the last text is shown again only if the millisecond clock moved since the
 * previous reuse. The int overloads resolve a string resource and delegate, so msgId must name an
 * existing string.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

	protected static Toast toast = null;// Toast对象
	private static String oldMsg;
	private static long oneTime = 0;
	private static long twoTime = 0;

	public static void showToast(Context context, int msgId) {
		showToast(context, context.getString(msgId));
	}

	public static void showToast(Context context, int msgId, int duration) {
		showToast(context, context.getString(msgId), duration, 0, 0);
	}

	public static void showToast(Context context, String msg, int duration) {
		showToast(context, msg, duration, 0, 0);
	}

	public static void showToast(Context context, int msgId, int duration, int offsetX, int offsetY) {
		showToast(context, context.getString(msgId), duration, offsetX, offsetY);
	}

	public static void showToast(Context context, String msg) {
		if (toast == null) {
			// The first toast is created with the application context of the first context passed
			// in, and that toast is kept for all later calls.
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			oneTime = System.currentTimeMillis();
		} else {
			twoTime = System.currentTimeMillis();
			toast.setDuration(Toast.LENGTH_SHORT);
			// oldMsg is set only in the branch below and not on creation, so the creating text is
			// not yet remembered; a null msg throws NullPointerException here.
			if (msg.equals(oldMsg)) {
				if (twoTime - oneTime > 0) {
					toast.show();
				}
			} else {
				oldMsg = msg;
				toast.setText(msg);
				toast.show();
			}
		}
		// Runs on both branches, so oneTime ends up holding this call's twoTime (0 straight after
		// the Toast is created), and the next repeat check subtracts that.
		oneTime = twoTime;
	}

	public static void showToast(Context context, String msg, int duration, int offsetX, int offsetY) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), msg, duration);
			// Gravity and offsets are applied only when the Toast is created; offsetX and offsetY
			// passed on later calls are ignored.
			toast.setGravity(Gravity.CENTER, offsetX, offsetY);
			toast.show();
			oneTime = System.currentTimeMillis();
		} else {
			twoTime = System.currentTimeMillis();
			toast.setDuration(duration);
			if (msg.equals(oldMsg)) {
				if (twoTime - oneTime > 0) {
					toast.show();
				}
			} else {
				oldMsg = msg;
				toast.setText(msg);
				toast.show();
			}
		}
		oneTime = twoTime;
	}

}
