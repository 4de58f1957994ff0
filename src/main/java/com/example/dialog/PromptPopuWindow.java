/*
 * Shows a full-screen popup with a single message and a confirm button; tapping either the confirm
 * text or the backdrop dismisses it.
 */
package com.example.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.R;

/**
 * 问题底部提示框
 */

public class PromptPopuWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View view;
    private RelativeLayout mRelParent;
    private TextView mTvConfirm, mTvMessage;
    private String message;

    /**
     * Uses PopupWindow's no-argument constructor, then builds the content at once from the given
     * message.
     */
    public PromptPopuWindow( Context context, String message) {
        this.context = context;
        this.message = message;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.prompt_window, null);
        setContentView(view);
        mTvMessage = (TextView) view.findViewById(R.id.mTvMessage);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mTvConfirm = (TextView) view.findViewById(R.id.mTvConfirm);
        mRelParent.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvMessage.setText(message);
        initWindow();
    }

    @Override
    public void onClick(View v) {
        // Both handled ids close the window; no result is reported back to the caller.
        int id = v.getId();
        if (id == R.id.mRelParent) {
            dismiss();
        } else if (id == R.id.mTvConfirm) {
            dismiss();
        }
    }

    // 初始化窗口属性
    private void initWindow() {
        // The full-screen size lets the backdrop catch taps. The background drawable and focus let
        // the popup handle the back key on older platform releases.
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // 获取焦点
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
