/*
 * Builds animations for showing and hiding a panel. The two instance methods load XML view
 * animations that PickerViewAnimateUtil picks for the gravity field, with true for entering and
 * false for leaving. Three ObjectAnimator factories return 500 ms animators for a translationY
 * slide-up and an alpha fade in or out. The animators are returned unstarted, so callers must
 * start them.
 */
package com.altator.navigator.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.altator.navigator.pickerview.utils.PickerViewAnimateUtil;

public class AnimationUtils {

    /**
     * Nothing here changes this field, so both view animations are always the bottom-gravity pair.
     */
    private int animGravity = Gravity.BOTTOM;

    public android.view.animation.Animation getInAnimation(Context context) {
        int res = PickerViewAnimateUtil.getAnimationResource(this.animGravity, true);
        return android.view.animation.AnimationUtils.loadAnimation(context, res);
    }

    public android.view.animation.Animation getOutAnimation(Context context) {
        int res = PickerViewAnimateUtil.getAnimationResource(this.animGravity, false);
        return android.view.animation.AnimationUtils.loadAnimation(context, res);
    }

    public static ObjectAnimator getTranslationYAnimationIn(LinearLayout mContentContainer, int height) {
        // Animates from height pixels below the resting position back up to 0; passing the
        // container's own height makes it start just out of view.
        ObjectAnimator mTranslationAnimationIn = ObjectAnimator.ofFloat(mContentContainer, "translationY", new float[]{(float) height, 0.0F});
        mTranslationAnimationIn.setDuration(500L);
        return mTranslationAnimationIn;
    }

    public ObjectAnimator getAlphaAnimationIn(View rootView) {
        ObjectAnimator mAlphaAnimationIn = ObjectAnimator.ofFloat(rootView, "alpha", new float[]{0.0F, 1.0F});
        mAlphaAnimationIn.setDuration(500L);
        return mAlphaAnimationIn;
    }

    public ObjectAnimator getAlphaAnimationOut(LinearLayout mContentContainer) {
        ObjectAnimator mAlphaAnimationOut = ObjectAnimator.ofFloat(mContentContainer, "alpha", new float[]{1.0F, 0.0F});
        mAlphaAnimationOut.setDuration(500L);
        return mAlphaAnimationOut;
    }
}
