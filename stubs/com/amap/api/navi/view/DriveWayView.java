/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the lane view; this engine knows no lanes. */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DriveWayView extends ImageView {
    public DriveWayView(Context context, AttributeSet attrs) { super(context, attrs); }
}
