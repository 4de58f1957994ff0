/*
 * Draws one scrolling column of adapter items and turns touches into a selected index. setAdapter
 * and setCurrentItem both clamp current to the adapter's count and clear the pending drag offset.
 * onTouchEvent moves current and offset while dragging, then settles on a row when the finger
 * lifts and tells the listener. onDraw paints the rows around current, shifted by offset, so
 * between the ends a drag keeps offset within about half a row of zero.
 */
package com.altator.navigator.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.altator.navigator.contrarywind.adapter.WheelAdapter;
import com.altator.navigator.contrarywind.interfaces.IPickerViewData;
import com.altator.navigator.contrarywind.listener.OnItemSelectedListener;

/**
 * One picker column: VISIBLE rows of the adapter's items with the current one in the middle.
 * Dragging moves the rows, and lifting the finger selects the middle row; a tap selects the
 * tapped row. Either way the listener gets the new index.
 */
public class WheelView extends View {
    /**
     * Sets the measured height to five rows, and with one extra row on each side, how many rows
     * onDraw paints.
     */
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 40 dp, converted once with the screen density; density 2 gives 80 px rows and a 400
     * px tall view.
     */
    private final int itemHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    // Drag distance not yet turned into a change of current, in pixels.
    private float offset;
    private float downY, lastY;

    public WheelView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextSize(17 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Re-clamps the kept index against the new adapter; with 28 items, a current of 30 becomes
        // 27.
        setCurrentItem(current);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Clamps index to the adapter's items. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or an empty one, count - 1 is -1 and max with 0 gives 0, so current
        // never goes negative; index 9 with 5 items gives 4.
        current = Math.max(0, Math.min(index, count - 1));
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float middle = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, paint);
        canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, paint);
        // VISIBLE / 2 is 2, so i runs from -3 to 3; the row past each edge is drawn so a row
        // sliding in during a drag shows before it is fully inside.
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int index = current + i;
            if (index < 0 || index >= adapter.getItemsCount()) continue;
            Object item = adapter.getItem(index);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            // The middle row is black only at rest; while offset is non-zero every row is gray.
            paint.setColor(i == 0 && offset == 0 ? Color.BLACK : Color.GRAY);
            // Row centre plus drag offset, minus half of descent + ascent (ascent is negative), so
            // the text is centred on its row.
            float y = middle + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return false;
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset adds up each move's delta from lastY, while downY stays at the touch-down
                // point so the lift can tell a tap from a drag.
                offset += y - lastY;
                lastY = y;
                // Each half row dragged past the middle moves current one row and takes a full row
                // off offset; with 80 px rows, an offset of 50 becomes current - 1 and offset -30.
                // At the first or last index the loop stops and offset can keep growing.
                while (offset > itemHeight / 2f && current > 0) {
                    current--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && current < adapter.getItemsCount() - 1) {
                    current++;
                    offset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int target = current;
                // A lift within touch slop of the down point is a tap, and target moves by the
                // rows between the tap and the middle; in a 400 px view with 80 px rows, a tap at
                // y = 330 gives round(130 / 80) = 2 rows down.
                if (Math.abs(y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    target += Math.round((y - getHeight() / 2f) / itemHeight);
                }
                // Clamps a tap beyond the list and zeroes offset, snapping the rows into place.
                setCurrentItem(target);
                // The listener gets the clamped index and hears every lift, even when the row did
                // not change.
                if (listener != null) listener.onItemSelected(current);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Drops the leftover offset but keeps the row the drag reached, without calling
                // the listener.
                setCurrentItem(current);
                break;
        }
        // Returning true for ACTION_DOWN keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }
}
