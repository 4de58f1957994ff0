/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the route overview button. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OverviewButtonView extends ImageView {
    public OverviewButtonView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void reDrawBackground(Bitmap normal, Bitmap pressed) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(getResources(), pressed));
        d.addState(new int[0], new BitmapDrawable(getResources(), normal));
        setBackground(d);
    }
}
