/*
 * Shows a full-screen popup whose panel slides up from below and offers seven report rows. The
 * constructor inflates the layout, wires one shared click handler, fills the counter text, starts
 * the slide animation and then sizes the window, so all of this happens before the caller shows
 * the popup. A tap on a row passes that row's fixed index, 0 to 6, to the listener without closing
 * the window. A tap on the outer layout only dismisses the popup.
 */
package com.altator.navigator.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.AkeyToPopuwindowListener;
import com.altator.navigator.utils.Share;

public class AKeyToPopuWindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout mLinAccident;
    private LinearLayout mLinCongestion;
    private LinearLayout mLinConstructionOfThe;
    private LinearLayout mLinControls;
    private LinearLayout mLinVehicleFailure;
    private LinearLayout mLinDock;
    private LinearLayout mLinLargeVehicles;
    private RelativeLayout mRelParent;
    private RelativeLayout mRelAKeyToParent;
    private ObjectAnimator animator1;
    /**
     * Distance in pixels that the panel starts below its resting place; it is the animation's
     * starting translationY.
     */
    private int height;
    private TextView mTvTime;
    private Context context;
    private View view;

    private AkeyToPopuwindowListener akeyToPopuwindowListener;

    public AKeyToPopuWindow(Context context,
                            AkeyToPopuwindowListener akeyToPopuwindowListener, int height) {
        super(context);
        this.context = context;
        this.akeyToPopuwindowListener = akeyToPopuwindowListener;
        this.height = height;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.navi_a_key_to_layout, null);
        setContentView(view);
        mTvTime = (TextView) view.findViewById(R.id.mTvTime);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mRelAKeyToParent = (RelativeLayout) view.findViewById(R.id.mRelAKeyToParent);
        mLinAccident = (LinearLayout) view.findViewById(R.id.mLinAccident);
        mLinCongestion = (LinearLayout) view.findViewById(R.id.mLinCongestion);
        mLinConstructionOfThe = (LinearLayout) view.findViewById(R.id.mLinConstructionOfThe);
        mLinControls = (LinearLayout) view.findViewById(R.id.mLinControls);
        mLinVehicleFailure = (LinearLayout) view.findViewById(R.id.mLinVehicleFailure);
        mLinDock = (LinearLayout) view.findViewById(R.id.mLinDock);
        mLinLargeVehicles = (LinearLayout) view.findViewById(R.id.mLinLargeVehicles);

        // Giving the panel a listener makes it clickable, yet onClick has no case for its id, so a
        // tap on it neither reports nor dismisses.
        mRelAKeyToParent.setOnClickListener(this);
        mLinAccident.setOnClickListener(this);
        mLinCongestion.setOnClickListener(this);
        mLinConstructionOfThe.setOnClickListener(this);
        mLinControls.setOnClickListener(this);
        mLinVehicleFailure.setOnClickListener(this);
        mLinDock.setOnClickListener(this);
        mLinLargeVehicles.setOnClickListener(this);
        mRelParent.setOnClickListener(this);

        // The counter text is the count read from Share followed by a unit character.
        mTvTime.setText(Share.getInstance(context).getAKeyToCount() + "次");
        // The panel's translationY animates from height down to 0 over 500 ms, so with a height of
        // 800 it starts 800 px low and rises into place.
        animator1 = ObjectAnimator.ofFloat(mRelAKeyToParent, "translationY", height, 0);
        animator1.setDuration(500);
        animator1.start();
        initWindow();

    }

    @Override
    public void onClick(View view) {
        // Rows map to indices as follows: accident 0, congestion 1, construction 2, controls 3,
        // vehicle failure 4, dock 5, large vehicles 6. The listener must close the popup itself if
        // it wants it closed.
        switch (view.getId()) {
            case R.id.mLinAccident:
                akeyToPopuwindowListener.selected(0);
                break;
            case R.id.mLinCongestion:
                akeyToPopuwindowListener.selected(1);
                break;
            case R.id.mLinConstructionOfThe:
                akeyToPopuwindowListener.selected(2);
                break;
            case R.id.mLinControls:
                akeyToPopuwindowListener.selected(3);
                break;
            case R.id.mLinVehicleFailure:
                akeyToPopuwindowListener.selected(4);
                break;
            case R.id.mLinDock:
                akeyToPopuwindowListener.selected(5);
                break;
            case R.id.mLinLargeVehicles:
                akeyToPopuwindowListener.selected(6);
                break;
            case R.id.mRelParent:
                dismiss();
                break;
        }
    }

    private void initWindow() {
        // Matching the parent in both directions lets the outer layout cover the screen and catch
        // the taps that dismiss the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A focusable window with a background drawable receives key input, so the back key can
        // close it; older PopupWindow versions allow this only when a background is set.
        setBackgroundDrawable(new BitmapDrawable());

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

    }
}
