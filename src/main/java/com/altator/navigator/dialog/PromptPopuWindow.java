/*
 * Full-screen popup that shows one message with a confirm button; confirming or tapping the
 * background closes it, and nothing else happens.
 */
package com.altator.navigator.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;

public class PromptPopuWindow extends PopupWindow implements View.OnClickListener{
    private View view;
    private RelativeLayout mRelParent;
    private TextView mTvConfirm;
    private TextView mTvMessage;
    /**
     * Copied into mTvMessage once in initView; nothing in this class changes the text after
     * construction.
     */
    private String message;
    private Context context;
    public PromptPopuWindow(Context context,String message) {
        this.context = context;
        this.message = message;
        // message must be stored before initView, which reads it to fill the text view.
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.prompt_window, null);
        this.setContentView(view);
        mTvMessage= (TextView) view.findViewById(R.id.mTvMessage);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mTvConfirm = (TextView) view.findViewById(R.id.mTvConfirm);
        mRelParent.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvMessage.setText(message);
        initWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelParent:
                dismiss();
                break;
            case R.id.mTvConfirm:
                dismiss();
                break;
        }
    }
    private void initWindow(){
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // An empty background together with focus lets the window take key events such as back.
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
