package com.altator.navigator.pickerview.view;

import android.content.Context;
import android.view.View;

import com.altator.navigator.pickerview.adapter.NumericWheelAdapter;
import com.altator.navigator.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Bottom picker with a column for each of year, month, day, hour, minute and second that type
 * turns on. Confirm reports the date the columns show; fields without a column keep their values
 * from the starting date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    // Shown values; a month is shown 1-12.
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final Calendar calendar;
    private final OnTimeSelectListener listener;
    private WheelView days;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date) {
        super(context);
        this.listener = listener;
        calendar = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) continue;
            final int column = i;
            WheelView wheel = addWheel(new NumericWheelAdapter(MIN[i], i == 2 ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i]));
            wheel.setCurrentItem(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0) - MIN[i]);
            wheel.setOnItemSelectedListener(index -> select(column, MIN[column] + index));
            if (i == 2) days = wheel;
        }
    }

    private void select(int column, int value) {
        if (column > 1) {
            calendar.set(FIELDS[column], value);
            return;
        }
        // A new year or month keeps the day where that month has it, else takes its last day.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(FIELDS[column], column == 1 ? value - 1 : value);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, last));
        if (days != null) {
            days.setAdapter(new NumericWheelAdapter(1, last));
            days.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) listener.onTimeSelect(calendar.getTime(), v);
    }
}
