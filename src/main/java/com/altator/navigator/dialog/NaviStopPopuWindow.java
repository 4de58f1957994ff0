/*
 * Full-screen popup that slides up a trip summary showing distance, time and speed strings with
 * their unit labels, plus a submit button. The constructor stores the listener and the two unit
 * codes before calling initView, which reads the codes to pick each label. Submit calls
 * stopNaviPopuWindowClick on the listener and then closes the popup.
 */
package com.altator.navigator.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.listener.NaviStopPopuWindowClick;

public class NaviStopPopuWindow extends PopupWindow implements View.OnClickListener{
    private View view;
    private RelativeLayout mRelParent;
    private RelativeLayout mRelParent2;
    private NaviStopPopuWindowClick naviStopPopuWindowClick;
    private TextView mTvDistance;
    private TextView mTvTime;
    private TextView mTvSpeed;
    private TextView mTvSubmit;
    private ObjectAnimator animator1;
    private Context context;
    /**
     * The three strings are shown as given; only the unit codes change the label text.
     */
    public NaviStopPopuWindow(Context context, NaviStopPopuWindowClick naviStopPopuWindowClick, String distance, String time, String speed, int distanceUnit, int timeUnit) {
        this.context = context;
        this.naviStopPopuWindowClick = naviStopPopuWindowClick;
        // The units must be set before initView because it chooses the labels from them.
        this.distanceUnit = distanceUnit;
        this.timeUnit = timeUnit;
        initView(distance,time,speed);
    }

    private TextView mTvDistanceUnit;
    private TextView mTvTimeUnit;
    /**
     * 0 selects metres and any other value selects kilometres; for example, 1 and 2 both give the
     * 千米 label.
     */
    private int distanceUnit = 0;//0米1千米
    /**
     * Same rule for time: 0 gives minutes, any other value gives hours.
     */
    private  int timeUnit= 0;//0分钟1小时
    private void initView(String distance,String time,String speed) {
        view = LayoutInflater.from(context).inflate(R.layout.navi_stop_popuwindow, null);
        this.setContentView(view);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mRelParent2 = (RelativeLayout) view.findViewById(R.id.mRelParent2);
        mTvDistance = (TextView) view.findViewById(R.id.mTvDistance);
        mTvTime = (TextView) view.findViewById(R.id.mTvTime);
        mTvSpeed = (TextView) view.findViewById(R.id.mTvSpeed);
        mTvSubmit = (TextView) view.findViewById(R.id.mTvSubmit);
        mTvDistanceUnit = (TextView) view.findViewById(R.id.mTvDistanceUnit);
        mTvTimeUnit = (TextView) view.findViewById(R.id.mTvTimeUnit);
        // The background gets this listener, but onClick has no case for it, so tapping outside
        // the panel leaves the popup open.
        mRelParent.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        if (distanceUnit == 0){
            mTvDistanceUnit.setText("里程   (米)");
        }else {
            mTvDistanceUnit.setText("里程   (千米)");
        }
        if (timeUnit == 0){
            mTvTimeUnit.setText("时间   (分钟)");
        }else {
            mTvTimeUnit.setText("时间   (小时)");
        }
        mTvDistance.setText(distance);
        mTvTime.setText(time);
        mTvSpeed.setText(speed);

        // The panel starts 400 pixels below its place and slides up over 500 ms.
        animator1  = ObjectAnimator.ofFloat(mRelParent2,"translationY", 400f, 0f);
        animator1.setDuration(500);
        animator1.start();
        initWindow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit:
                naviStopPopuWindowClick.stopNaviPopuWindowClick();
                dismiss();
                break;
        }
    }
    private void initWindow(){

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A background together with focus lets the window receive key events such as back.
        this.setBackgroundDrawable(new BitmapDrawable());

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
