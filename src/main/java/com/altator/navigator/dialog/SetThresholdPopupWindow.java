/*
 * Shows a full-screen form of four integer thresholds, for crash, mqtt, tired and speed, and
 * stores the ones that were filled in through Share. The constructor inflates the form and wires
 * its two buttons. show() sizes the window and opens it centred over the activity's decor view.
 * The negativeButton view saves and closes, while positiveButton closes without saving.
 */
package com.altator.navigator.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.utils.Share;

/**
 * 阈值设定界面
 */

public class SetThresholdPopupWindow extends PopupWindow implements View.OnClickListener {
    private View view;
    private Context context;
    private EditText mEditTextCrash;
    private EditText mEditTextMqtt;
    private EditText mEditTextTired;
    private EditText mEditTextSpeed;
    private TextView negativeButton;
    private TextView positiveButton;

    public SetThresholdPopupWindow(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.set_threshold_dialog_layout, null);
        setContentView(view);
        initView();
    }

    /**
     * Size and focus are set here rather than in the constructor, so they take effect only when
     * the popup is opened through this method. Focusable lets the EditTexts receive keyboard
     * input. With outside touches turned off, only the two buttons close the form.
     */
    public void show(Activity activity) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setTouchable(true);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initView() {
        mEditTextCrash = view.findViewById(R.id.mEditTextCrash);
        mEditTextMqtt = view.findViewById(R.id.mEditTextMqtt);
        mEditTextTired = view.findViewById(R.id.mEditTextTired);
        mEditTextSpeed = view.findViewById(R.id.mEditTextSpeed);
        negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negativeButton:
                save();
                dismiss();
                break;
            case R.id.positiveButton:
                dismiss();
                break;

        }
    }

    /**
     * Each field is written only when its trimmed text is non-empty, so a blank field keeps the
     * value already stored. For example, " 80 " is trimmed and stored as 80.
     */
    public void save() {
        if (!mEditTextCrash.getText().toString().trim().equals("") && mEditTextCrash.getText().toString().trim() != null) {
            Share.getInstance(context).putCrash(Integer.parseInt(mEditTextCrash.getText().toString().trim()));
        }
        if (!mEditTextMqtt.getText().toString().trim().equals("") && mEditTextMqtt.getText().toString().trim() != null) {
            Share.getInstance(context).putMqtt(Integer.parseInt(mEditTextMqtt.getText().toString().trim()));
        }
        if (!mEditTextTired.getText().toString().trim().equals("") && mEditTextTired.getText().toString().trim() != null) {
            Share.getInstance(context).putTired(Integer.parseInt(mEditTextTired.getText().toString().trim()));
        }
        if (!mEditTextSpeed.getText().toString().trim().equals("") && mEditTextSpeed.getText().toString().trim() != null) {
            Share.getInstance(context).putSpeed(Integer.parseInt(mEditTextSpeed.getText().toString().trim()));
        }
    }

}
