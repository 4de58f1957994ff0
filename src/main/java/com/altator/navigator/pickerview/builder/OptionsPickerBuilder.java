/*
 * Keeps a context and a selection listener, and each build call hands both to a new
 * OptionsPickerView. The caller of build chooses the item type T.
 */
package com.altator.navigator.pickerview.builder;

import android.content.Context;

import com.altator.navigator.pickerview.listener.OnOptionsSelectListener;
import com.altator.navigator.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every call returns a fresh view; this builder sets nothing else on it.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener);
    }
}
