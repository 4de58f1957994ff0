/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): shows the next manoeuvre's icon. */
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {
    private Resources res;
    private int[] icons;

    public NextTurnTipView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** icons[0] is the drawable for icon type 2 (left turn), icons[1] for type 3, and so on (see NaviInfo). */
    public void setCustomIconTypes(Resources res, int[] icons) {
        this.res = res;
        this.icons = icons;
    }

    public void setIconType(int type) {
        if (icons != null && type >= 2 && type - 2 < icons.length) setImageDrawable(res.getDrawable(icons[type - 2], null));
    }
}
