/*
 * Collects a time picker's settings through chained setters, each returning this builder. build
 * then creates the view from context, listener, columns and date, and passes the title and the
 * three text colors to it afterwards.
 */
package com.altator.navigator.pickerview.builder;

import android.content.Context;

import com.altator.navigator.pickerview.listener.OnTimeSelectListener;
import com.altator.navigator.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Settings of a TimePickerView. By default it shows year, month and day, starting at now.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date;
    private String titleText = "";
    /**
     * These start at 0, which setTextColors treats as unset. If a color setter is never called,
     * that text keeps its default color.
     */
    private int submitColor, cancelColor, titleColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute and second get a column. */
    public TimePickerBuilder setType(boolean[] type) {
        // The array reference is stored as given, and its length is not checked here.
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        // Null is allowed; build then uses the current time.
        this.date = date;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerView build() {
        // The fallback date is taken when build runs. A builder kept and built later therefore
        // starts at that later moment, not at the moment the builder was made.
        TimePickerView view = new TimePickerView(context, listener, type, date == null ? Calendar.getInstance() : date);
        // The title and colors go through the view's setters after construction, not through its
        // constructor.
        view.setTitleText(titleText);
        view.setTextColors(submitColor, cancelColor, titleColor);
        return view;
    }
}
