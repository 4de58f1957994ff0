/*
 * Shows a full-screen popup with a seek bar for choosing the alarm volume, starting from the
 * progress passed to the constructor. The constructor inflates the layout, points the buttons,
 * backdrop and seek bar at this object, and starts the panel's entrance animation. Each seek bar
 * change is stored in the progress field and shown as a percentage. Only the submit button hands
 * that value to the SeekBarListener; cancel and a tap on the backdrop close the popup without
 * reporting anything.
 */
package com.altator.navigator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.SeekBarListener;
import com.altator.navigator.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警音量设置
 */

public class SeekPopuWindow extends PopupWindow implements View.OnClickListener, SeekBar.OnSeekBarChangeListener ,PopupWindow.OnDismissListener {
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    private Button btnSubmit;
    private List<String> mList = new ArrayList<>();
    private RelativeLayout mRelParent;
    private View view;
    private LinearLayout mLinParent;
    private Context context;
    private SeekBarListener seekBarListener;
    private SeekBar mSeekBar;
    /**
     * Starts as the caller's value and is overwritten by every seek bar change, so submit reports
     * the last position rather than the initial one.
     */
    private int progress;
    private TextView mTvSeekValue;
    private Button btnCancel;
    private TextView tvTitle;
    private RelativeLayout rv_top_bar;
    private String vCode = "";


    public SeekPopuWindow(Context context, SeekBarListener seekBarListener, int progress) {
        super(context);
        this.context = context;
        this.progress = progress;
        this.seekBarListener = seekBarListener;
        initView();
    }

    private void initView() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        view = LayoutInflater.from(context).inflate(R.layout.seek_popuwindow, null);
        mRelParent = view.findViewById(R.id.mRelParent);
        rv_top_bar = view.findViewById(R.id.rv_top_bar);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnCancel = view.findViewById(R.id.btnCancel);
        tvTitle = view.findViewById(R.id.tvTitle);
        mSeekBar = view.findViewById(R.id.mSeekBar);
        mTvSeekValue = view.findViewById(R.id.mTvSeekValue);
        mLinParent = view.findViewById(R.id.mLinParent);
        mRelParent.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSubmit.setTextColor(context.getResources().getColor(R.color.main_color));
        btnCancel.setTextColor(context.getResources().getColor(R.color.six_9));
        tvTitle.setTextColor(Color.rgb(153, 153, 153));
        tvTitle.setText("选择报警音量大小");
        rv_top_bar.setBackgroundColor(context.getResources().getColor(R.color.white));
        // The listener is attached before setProgress so that setting the initial value runs
        // onProgressChanged and fills in the percentage label. SeekBar only calls back when the
        // value changes, so an initial 0 leaves the label as the layout defines it.
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setProgress(progress);
        setContentView(view);
        initWindow();
        // The entrance animation runs on mLinParent only, not on the whole content view.
        mLinParent.startAnimation(new AnimationUtils().getInAnimation(context));
    }

    private void initWindow() {
        // MATCH_PARENT in both directions makes the popup cover the screen, so taps outside the
        // visible panel land on mRelParent, and onClick dismisses the popup for that view.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹窗的宽和高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);//设置点击弹窗外隐藏自身
        // A non-null background lets PopupWindow react to outside touches and the back key on
        // older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // The listener gets the value last stored by onProgressChanged, and the popup is
                // dismissed afterwards.
                seekBarListener.seekBarListener(progress);
                dismiss();
                break;
            case R.id.mRelParent:
                dismiss();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        // For example, progress 35 shows "35%". The raw progress is shown as it is, so it reads as
        // a percentage only while the bar's maximum is 100.
        mTvSeekValue.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onDismiss() {
        // Drops any animation still attached to the panel.
        mLinParent.clearAnimation();
    }
}
