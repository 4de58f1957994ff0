/*
 * Full-screen popup that lets the user pick an alarm volume on a SeekBar and hands the chosen
 * percentage back through a SeekBarListener. The constructor inflates the layout, wires every
 * click and seek callback to this same object, and starts a slide-in animation on the inner panel.
 * The progress field starts at the caller's value and is overwritten by each onProgressChanged. It
 * is reported only when the submit button is pressed; tapping the backdrop or cancel just
 * dismisses.
 */
package com.example.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.R;
import com.example.contract.SeekBarListener;
import com.example.model.adapter.GridViewAdapter;
import com.example.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class SeekPopuWindow extends PopupWindow implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PopupWindow.OnDismissListener {

    private Context context;
    /** popupWindow显示的View */
    private View view;

    /**
     * Last value the bar reported, within the bar's range; this is what onClick passes to the
     * listener on submit.
     */
    private int progress;

    private LinearLayout mLinParent;

    private RelativeLayout mRelParent,rv_top_bar;

    private Button btnSubmit, btnCancel;

    private TextView mTvSeekValue;

    private TextView tvTitle;

    private SeekBar mSeekBar;

    private SeekBarListener seekBarListener;

    private List<String> mList = new ArrayList<>();

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    GridViewAdapter mAdapter;

    private String vCode = "";

    public SeekPopuWindow(final Context context, SeekBarListener seekBarListener, int progress) {
        super(context);
        this.context = context;
        this.progress = progress;
        this.seekBarListener = seekBarListener;
        initView();
    }


    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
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
        btnSubmit.setTextColor(context.getResources().getColor(R.color.green));
        btnCancel.setTextColor(context.getResources().getColor(R.color.black));
        tvTitle.setTextColor(Color.rgb(153, 153, 153));
        tvTitle.setText("选择报警音量大小");
        rv_top_bar.setBackgroundColor(Color.rgb(241, 241, 241));
        // The listener is attached before setProgress so the initial value goes through
        // onProgressChanged and fills the percent label. SeekBar reports only real changes, so a
        // starting value equal to the bar's current one leaves the label as the layout set it.
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setProgress(progress);
        setContentView(view);
        initWindow();
        Animation inAnimation = new AnimationUtils().getInAnimation(context);
        mLinParent.startAnimation(inAnimation);
    }

    private void initWindow() {
        // Filling the whole window lets mRelParent act as a backdrop, so a tap on it reaches
        // onClick and dismisses.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A non-null background drawable is what lets a PopupWindow react to the back key and
        // outside touches on older Android releases.
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mRelParent:{
                dismiss();
            }
                break;
            case R.id.btnSubmit:{
                // Sends the latest stored progress, for example 35 after the user dragged to 35,
                // before closing.
                seekBarListener.seekBarListener(progress);
                dismiss();
            }
                break;
            case R.id.btnCancel:{
                dismiss();
            }
                break;
            default:
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        // The label shows the raw progress followed by a percent sign, so 35 reads as 35%.
        // fromUser is ignored, so programmatic changes update the label too.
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
        // Cancels the slide-in animation that initView started on the panel.
        mLinParent.clearAnimation();
    }
}
