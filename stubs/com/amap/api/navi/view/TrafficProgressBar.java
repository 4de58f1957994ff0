/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a bar of the route's traffic, start at the
 * bottom, the driven part grey. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.Collections;
import java.util.List;

public class TrafficProgressBar extends View {
    private final int[] colors = {Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED, Color.rgb(128, 0, 0)}; // by status
    private final Paint paint = new Paint();
    private int total, retain;
    private List<AMapTrafficStatus> statuses = Collections.emptyList();

    public TrafficProgressBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setUnknownTrafficColor(int c) { colors[0] = c; }

    public void setSmoothTrafficColor(int c) { colors[1] = c; }

    public void setSlowTrafficColor(int c) { colors[2] = c; }

    public void setJamTrafficColor(int c) { colors[3] = c; }

    public void setVeryJamTrafficColor(int c) { colors[4] = c; }

    /** Lengths in metres. */
    public void update(int total, int retain, List<AMapTrafficStatus> statuses) {
        this.total = total;
        this.retain = retain;
        this.statuses = statuses;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (total <= 0) return;
        float h = getHeight(), y = h;
        for (AMapTrafficStatus s : statuses) {
            float top = y - h * s.getLength() / total;
            paint.setColor(colors[Math.min(Math.max(s.getStatus(), 0), 4)]);
            canvas.drawRect(0, top, getWidth(), y, paint);
            y = top;
        }
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, h - h * (total - retain) / total, getWidth(), h, paint);
    }
}
