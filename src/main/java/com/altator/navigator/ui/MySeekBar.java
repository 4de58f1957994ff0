/*
 * Turns SeekBar's change callback into a two-argument listener that gets the maximum and the new
 * progress.
 */
package com.altator.navigator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that reports each change of its progress together with its maximum.
 */
public class MySeekBar extends SeekBar {

    public interface ProgressChangeListener {
        void onProgressChange(int maxProgress, int curProgress);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A SeekBar keeps one OnSeekBarChangeListener, so this replaces any set before.
     */
    public void setOnProgressChangeListener(final ProgressChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and setProgress calls alike, as fromUser is ignored;
                // listener must not be null.
                listener.onProgressChange(getMax(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
