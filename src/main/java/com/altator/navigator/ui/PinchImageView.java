/*
 * Zooms the whole view, not just its drawable, by setting the view's scale on both axes from a
 * ScaleGestureDetector that receives every touch event. The scale carries over from one gesture to
 * the next and stays within 1 to 4.
 */
package com.altator.navigator.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that two fingers zoom between 1x and 4x.
 */
@SuppressLint("AppCompatCustomView")
public class PinchImageView extends ImageView {
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies the running scale by this step's factor, then clamps it: at 3.5, a
                // factor of 1.2 gives 4.2, which is kept as 4.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes the whole gesture, so the second finger reaches the detector.
        return detector.onTouchEvent(event);
    }
}
