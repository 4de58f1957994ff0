package com.altator.navigator.pickerview.view;

import android.content.Context;
import android.view.View;

import com.altator.navigator.contrarywind.adapter.WheelAdapter;
import com.altator.navigator.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Bottom picker with one column of options. Confirm reports the chosen index as options1;
 * options2 and options3 are 0, as there is no second or third column.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private WheelView wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Shows items (their IPickerViewData text, else toString), replacing any earlier list. */
    public void setPicker(final List<T> items) {
        removeWheels();
        wheel = addWheel(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(T o) {
                return items.indexOf(o);
            }
        });
    }

    @Override
    protected void onSubmit(View v) {
        if (wheel != null && listener != null) listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
    }
}
