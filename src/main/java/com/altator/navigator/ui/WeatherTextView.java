/*
 * A TextView that styles itself when built through the two-argument constructor, which is the one
 * layout inflation uses: 15sp white text on the green_3dp_bg background, with horizontal padding
 * and full-width LinearLayout params. The one-argument constructor applies none of this styling.
 * The three-argument one reuses the two-argument styling and then sets the text.
 */
package com.altator.navigator.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.navigator.R;

@SuppressLint("AppCompatCustomView")
public class WeatherTextView extends TextView {
    public WeatherTextView(Context context) {
        super(context);
    }

    public WeatherTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextSize(15);
        setBackgroundResource(R.drawable.green_3dp_bg);
        setTextColor(getResources().getColor(R.color.white));
        // setPadding and setMargins take raw pixels, so these insets shrink on dense screens,
        // while setTextSize(15) is in sp.
        setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 0, 0);
        setLayoutParams(layoutParams);
    }

    public WeatherTextView(Context context, @Nullable AttributeSet attrs, String text) {
        this(context, attrs);
        setText(text);
    }
}
