/*
 * Attaches a text watcher to an input field that shows a companion TextView only while the field
 * has text, clears a lone decimal point, and otherwise passes the field's type tag and current
 * text to the listener.
 */
package com.altator.navigator.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altator.navigator.contract.EditTextListener;

public class EditTextUtils {


    /**
     * type is handed back unchanged so one listener can tell several fields apart.
     */
    public void addTextChangedListener(final int type, final EditText et, final EditTextListener editTextListener, final TextView tv) {


        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // tv (the field's unit) shows only while the field holds text.
                tv.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);

                if (editable.length() == 1 && editable.toString().equals(".")) {

                    // setText fires afterTextChanged again with empty text, which then hides tv
                    // and reaches the listener.
                    et.setText("");

                } else {
                    editTextListener.editListener(type, editable.toString());
                }
            }
        });
    }
}
