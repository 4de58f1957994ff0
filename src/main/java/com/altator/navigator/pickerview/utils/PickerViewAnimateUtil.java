package com.altator.navigator.pickerview.utils;

import android.view.Gravity;

import com.altator.navigator.R;

/**
 * @描述:PickerViewAnimateUtil.
 */

public class PickerViewAnimateUtil {
    /**
     * Returned when no default animation exists for a gravity.
     */
    private static final int INVALID = -1;

    /**
     * Get default animation resource when not defined by the user
     *
     * @param gravity       the gravity of the dialog
     * @param isInAnimation determine it's enter or exit animation
     * @return the animation resource
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only bottom gravity has a default slide animation; any other gravity gives INVALID, and
        // callers must check for it.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;

            default:
                return INVALID;
        }
    }

}
