/*
 * Full-screen popup with four integer inputs for crash, Mqtt, tired and speed values, which are
 * written to the Share singleton. The constructor inflates the layout and wires both buttons. The
 * window sizes and shows itself only when show(Activity) is called. The negativeButton view saves
 * and then closes, while positiveButton closes without saving.
 */
package com.example.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.R;
import com.example.utils.Share;

public class SetThresholdPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Used by Share.getInstance in save; it is the constructor's context, which may differ from
     * the Activity passed to show.
     */
    private Context context;

    private View view;

    private EditText mEditTextCrash;

    private EditText mEditTextMqtt;

    private EditText mEditTextTired;

    private EditText mEditTextSpeed;

    private TextView negativeButton;

    private TextView positiveButton;


    public void show(Activity context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Touches outside the content do not dismiss the popup.
        setOutsideTouchable(false);
        setTouchable(true);
        // Shown centered on the Activity's decor view with no offset, covering the whole window
        // because of the MATCH_PARENT size set above.
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    public SetThresholdPopupWindow(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.set_threshold_dialog_layout, null);
        setContentView(view);
        initView();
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
        switch (v.getId()){
            case R.id.negativeButton:{
                try {
                    // save may throw partway through; the window is dismissed whether or not it
                    // finished.
                    save();
                } catch (NumberFormatException e) {
                    // fields before the non-integer one are already stored
                }
                dismiss();
            }
                break;
            case R.id.positiveButton:{
                dismiss();
            }
                break;
            default:
                break;
        }
    }

    /**
     * Each field is handled on its own. A blank field, after trimming, is skipped and leaves its
     * stored value untouched. A filled one is parsed, so " 80 " stores 80 and "-5" stores -5. Text
     * that is not a whole int, such as "8.5" or a number beyond int range, makes Integer.parseInt
     * throw NumberFormatException, and the fields after it are not saved.
     */
    public void save(){
        if(!mEditTextCrash.getText().toString().trim().equals("") && mEditTextCrash.getText().toString().trim() != null){
            Share.getInstance(context).putCrash(Integer.parseInt(mEditTextCrash.getText().toString().trim()));
        }
        if(!mEditTextMqtt.getText().toString().trim().equals("") && mEditTextMqtt.getText().toString().trim() != null){
            Share.getInstance(context).putMqtt(Integer.parseInt(mEditTextMqtt.getText().toString().trim()));
        }
        if(!mEditTextTired.getText().toString().trim().equals("") && mEditTextTired.getText().toString().trim() != null){
            Share.getInstance(context).putTired(Integer.parseInt(mEditTextTired.getText().toString().trim()));
        }
        if(!mEditTextSpeed.getText().toString().trim().equals("") && mEditTextSpeed.getText().toString().trim() != null){
            Share.getInstance(context).putSpeed(Integer.parseInt(mEditTextSpeed.getText().toString().trim()));
        }
    }
}
