/*
 * Draws 27 index entries stacked evenly down the view and maps touch positions back to them;
 * touched holds the entry under the finger, which drives both the highlight in onDraw and the
 * skipping of repeat listener calls in onTouchEvent.
 */
package com.altator.navigator.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z side index of the city list: touching or sliding over a letter reports it, once each
 * time the finger reaches a new one.
 */
public class MyLetterListView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * Index into LETTERS of the highlighted entry; -1 means none, and it is reset to that when the
     * finger lifts or the gesture is cancelled.
     */
    private int touched = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each entry gets 1.5 text heights: 12 dp text at density 2 is 24 px, so rows of 36 px and
        // 972 px in all, which the parent's spec may cut down.
        int height = (int) (paint.getTextSize() * 1.5f * LETTERS.length);
        setMeasuredDimension(getDefaultSize((int) (paint.getTextSize() * 2), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.BLUE : Color.DKGRAY);
            // The baseline is the row's bottom minus half the spare space, which centres the text
            // height within its row.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else {
            // Maps Y to a row by proportion: Y 500 in a 972 px view gives 500/972*27 = 13, the
            // letter N; touches above or below the view fall outside 0..26 and are ignored.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            if (index != touched && index >= 0 && index < LETTERS.length) {
                touched = index;
                if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        return true;
    }
}
