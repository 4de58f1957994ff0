package com.example.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.example.contract.EditTextListener;

public class EditTextUtils {


    /**
     * Each call adds a further watcher, so calling it twice on one field reports every change
     * twice.
     */
    public void addTextChangedListener(final int type, final EditText et, final EditTextListener editTextListener) {


        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A lone "." is cleared instead of reported. setText fires this method again, so
                // the listener then receives an empty string.
                if (editable.length() == 1 && editable.toString().equals(".")) {

                    et.setText("");

                } else {
                    editTextListener.editListener(type, editable.toString());
                }
            }
        });
    }
}
