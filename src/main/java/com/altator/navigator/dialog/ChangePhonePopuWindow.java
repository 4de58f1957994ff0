/*
 * Shows a full-screen popup with replace, unbind and cancel actions for a binding of the given
 * type. Replace reports code 1 and unbind reports code 2 to the listener, each with the stored
 * bindType, and both then close the popup. Cancel and taps on the outer layout close the popup
 * without reporting anything. The inner panel's entry animation starts at the end of construction,
 * once the content and window size are set.
 */
package com.altator.navigator.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.login.ReplaceBindListeners;
import com.altator.navigator.utils.AnimationUtils;

public class ChangePhonePopuWindow extends PopupWindow implements View.OnClickListener {

    private RelativeLayout mRelParent;
    private TextView mTvReplace;
    private TextView mTvUnbind;
    private TextView mTvCancle;
    private LinearLayout mLinParent;
    private View view;
    private Context context;
    private ReplaceBindListeners replaceBindListener;
    /**
     * Passed back unchanged with every change call, so the listener knows which binding the action
     * applies to.
     */
    private String bindType;

    public ChangePhonePopuWindow(Context context, ReplaceBindListeners replaceBindListener, String bindType) {
        super(context);
        this.context = context;
        this.replaceBindListener = replaceBindListener;
        this.bindType = bindType;
        initView();
    }


    private void initView() {
        DisplayMetrics metrics = new DisplayMetrics();

        view = LayoutInflater.from(context).inflate(R.layout.changephone_popuwindow, null);
        mLinParent = (LinearLayout) view.findViewById(R.id.mLinParent);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mTvCancle = (TextView) view.findViewById(R.id.mTvCancle);
        mTvUnbind = (TextView) view.findViewById(R.id.mTvUnbind);
        mTvReplace = (TextView) view.findViewById(R.id.mTvReplace);

        mTvReplace.setOnClickListener(this);
        mTvUnbind.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mRelParent.setOnClickListener(this);

        setContentView(view);
        initWindow();
        // Started after setContentView, so the animated panel is already part of the popup's
        // content.
        mLinParent.startAnimation(new AnimationUtils().getInAnimation(context));
    }

    private void initWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Focus together with a background drawable lets the popup receive key input such as the
        // back key.
        setBackgroundDrawable(new BitmapDrawable());

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvReplace:
                // The listener is notified before dismiss, so it runs while the popup is still
                // showing.
                replaceBindListener.change(1, bindType);
                dismiss();
                break;
            case R.id.mTvUnbind:
                replaceBindListener.change(2, bindType);
                dismiss();
                break;
            case R.id.mRelParent:
                dismiss();
                break;
            case R.id.mTvCancle:
                dismiss();
                break;
        }

    }
}
