/*
 * Shows a full-screen popup that slides a fault-report panel up from the bottom and reports the
 * user's radio choices through a ProblemListener. The constructor's position picks the header icon
 * and title. It also picks which lane group is shown, the two-option or the five-option one, and
 * which of the event, cluster, car-type and dock sections are visible. Radio listeners registered
 * in rbOnClick keep two indices, one for the lane and one for the event, and onClick sends them
 * back when the submit text is tapped. Tapping the backdrop dismisses the window; submitting
 * leaves it open.
 */
package com.altator.navigator.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.ProblemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报障窗口
 */

public class ProblemPopuWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * Height in pixels given to the sliding panel; it is also the start offset of the slide-in
     * animation.
     */
    private int height;
    private View view;
    private ImageView mImageViewTitle;
    private TextView mTvTitle;
    private TextView mTvAkeyTo;
    private RelativeLayout mRelParent, mRelParentChild;
    private ObjectAnimator animator1;
    private int[] aKeyToIconArray;
    private String[] aKeyToTitleArray;
    private TextView mTvProblemTitle;
    private RadioButton mRbEvent1, mRbEvent2, mRbEvent3;
    private RadioGroup mRgLane1, mRgLane2, mRgEvent, mRgCluster, mRgCarType, mRgDock;
    public String[] reportArrayEvent1;
    public String[] reportArrayEvent2;
    public String[] reportArrayEvent3;
    public String[] reportArrayEvent4;
    public String[] reportArrayEvent5;
    public List<String[]> reportEventList;
    private LinearLayout mLinEvent, mLinCluster, mLinCarType, mLinDock;
    private ProblemListener problemListener;
    /**
     * Index of the chosen lane, written by whichever lane group is visible; it stays 0 until the
     * user changes the selection.
     */
    private int rbPosition1 = 0;
    /**
     * Index of the chosen event among the three event buttons; it stays 0 until the selection
     * changes.
     */
    private int rbPosition2 = 0;

    /**
     * Selects the report variant. It indexes the title and icon arrays and, for 0 to 3, the event
     * label list, so it must be a valid index into them.
     */
    private int position;

    private String rbValue1, rbValue2, rbValue3, rbValue4;
    private String rbValue5 = "";

    /**
     * All setup runs here through initView, so the height, position and listener must be supplied
     * now; nothing is rebuilt if they change later.
     */
    public ProblemPopuWindow( Context context, int height, int position, ProblemListener problemListener) {
        super(context);
        this.context = context;
        this.height = height;
        this.position = position;
        this.problemListener=problemListener;
        initView();
    }

    /**
     * Builds the whole window in one pass: binds views, fills labels from resources and toggles
     * sections by position. It then sizes and animates the panel and applies the window settings.
     */
    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.a_key_to_bottom, null);
        mImageViewTitle = (ImageView) view.findViewById(R.id.mImageViewAKeyToIcon);
        mTvTitle = (TextView) view.findViewById(R.id.mTvAkeyToTitle);
        mTvAkeyTo = (TextView) view.findViewById(R.id.mTvAkeyTo);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mRelParentChild = (RelativeLayout) view.findViewById(R.id.mRelParentChild);
        mTvProblemTitle = (TextView) view.findViewById(R.id.mTvProblemTitle);
        mRbEvent1 = (RadioButton) view.findViewById(R.id.mRbEvent1);
        mRbEvent2 = (RadioButton) view.findViewById(R.id.mRbEvent2);
        mRbEvent3 = (RadioButton) view.findViewById(R.id.mRbEvent3);
        mRgLane1 = (RadioGroup) view.findViewById(R.id.mRgLane1);
        mRgLane2 = (RadioGroup) view.findViewById(R.id.mRgLane2);
        mRgEvent = (RadioGroup) view.findViewById(R.id.mRgEvent);
        mRgCluster = (RadioGroup) view.findViewById(R.id.mRgCluster);
        mRgCarType = (RadioGroup) view.findViewById(R.id.mRgCarType);
        mRgDock = (RadioGroup) view.findViewById(R.id.mRgDock);
        mLinEvent = (LinearLayout) view.findViewById(R.id.mLinEvent);
        mLinCluster = (LinearLayout) view.findViewById(R.id.mLinCluster);
        mLinCarType = (LinearLayout) view.findViewById(R.id.mLinCarType);
        mLinDock = (LinearLayout) view.findViewById(R.id.mLinDock);

        mRelParent.setOnClickListener(this);
        mTvAkeyTo.setOnClickListener(this);
        mTvProblemTitle.setVisibility(View.GONE);
        // The five label arrays are added in order so that reportEventList.get(position) picks the
        // array for the current variant.
        reportArrayEvent1 = context.getResources().getStringArray(R.array.reportArrayEvent1);
        reportArrayEvent2 = context.getResources().getStringArray(R.array.reportArrayEvent2);
        reportArrayEvent3 = context.getResources().getStringArray(R.array.reportArrayEvent3);
        reportArrayEvent4 = context.getResources().getStringArray(R.array.reportArrayEvent4);
        reportArrayEvent5 = context.getResources().getStringArray(R.array.reportArrayEvent5);
        reportEventList = new ArrayList<>();
        reportEventList.add(reportArrayEvent1);
        reportEventList.add(reportArrayEvent2);
        reportEventList.add(reportArrayEvent3);
        reportEventList.add(reportArrayEvent4);
        reportEventList.add(reportArrayEvent5);
        aKeyToTitleArray = context.getResources().getStringArray(R.array.aKeyToTitleArray);
        // Icon ids come from a typed array, with 0 for entries that have no resource; the typed
        // array is recycled once the ids are copied.
        TypedArray ar = context.getResources().obtainTypedArray(R.array.aKeyToIconArray);
        int len = ar.length();
        aKeyToIconArray = new int[len];
        for (int i = 0; i < len; i++) {
            aKeyToIconArray[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
        // Example: position 2 shows icon and title entry 2 and the five-option lane group. Its
        // event section is labelled from reportArrayEvent3.
        mImageViewTitle.setImageResource(aKeyToIconArray[position]);
        mTvTitle.setText(aKeyToTitleArray[position]);
        // Only position 1 uses the two-option lane group; every other position uses the
        // five-option one, and both groups write rbPosition1.
        if (position == 1) {
            mRgLane1.setVisibility(View.VISIBLE);
            mRgLane2.setVisibility(View.GONE);
        } else {
            mRgLane1.setVisibility(View.GONE);
            mRgLane2.setVisibility(View.VISIBLE);
        }
        // The event section exists only for positions 0 to 3, and each of those label arrays must
        // hold at least three entries.
        if (position == 0 || position == 1 || position == 2 || position == 3) {
            mRbEvent1.setText(reportEventList.get(position)[0]);
            mRbEvent2.setText(reportEventList.get(position)[1]);
            mRbEvent3.setText(reportEventList.get(position)[2]);
            mLinEvent.setVisibility(View.VISIBLE);
        } else {
            mLinEvent.setVisibility(View.GONE);
        }
        // Cluster appears for 5 and 6, car type only for 5 and dock only for 6, so these two
        // variants share one section and differ in the other.
        if (position == 5 || position == 6) {
            mLinCluster.setVisibility(View.VISIBLE);
        } else {
            mLinCluster.setVisibility(View.GONE);
        }
        if (position == 5) {
            mLinCarType.setVisibility(View.VISIBLE);
        } else {
            mLinCarType.setVisibility(View.GONE);
        }
        if (position == 6) {
            mLinDock.setVisibility(View.VISIBLE);
        } else {
            mLinDock.setVisibility(View.GONE);
        }
        setContentView(view);
        // Listeners are attached after inflation, so a checked state set by the layout itself does
        // not reach rbPosition1 or rbPosition2; both start at 0.
        rbOnClick();
        // The panel takes the requested height and the full width; the cast requires its parent in
        // the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRelParentChild.getLayoutParams();
        params.height = height;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mRelParentChild.setLayoutParams(params);
        // Places the panel one full height below its resting place and slides it up over 500 ms;
        // for example, height 600 animates translationY from 600 to 0.
        animator1 = ObjectAnimator.ofFloat(mRelParentChild, "translationY", height, 0);
        animator1.setDuration(500);
        animator1.start();
        initWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mRelParent) {
            dismiss();
        } else if (id == R.id.mTvAkeyTo) {
            // The list always has exactly two entries: the lane index first, then the event index.
            // The listener decides whether to dismiss.
            List<Integer> list = new ArrayList<>();
            list.add(rbPosition1);
            list.add(rbPosition2);
            problemListener.problemCallBack(list, position);
        }
    }

    /**
     * Translates checked button ids into zero-based indices; an id not listed in a switch leaves
     * the stored index unchanged.
     */
    private void rbOnClick() {
        mRgLane1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbLane11:
                        rbPosition1 = 0;
                        break;
                    case R.id.mRbLane12:
                        rbPosition1 = 1;
                        break;
                }
            }
        });
        // Shares rbPosition1 with mRgLane1; only one of the two groups is visible for any
        // position, so they never both report.
        mRgLane2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbLane21:
                        rbPosition1 = 0;
                        break;
                    case R.id.mRbLane22:
                        rbPosition1 = 1;
                        break;
                    case R.id.mRbLane23:
                        rbPosition1 = 2;
                        break;
                    case R.id.mRbLane24:
                        rbPosition1 = 3;
                        break;
                    case R.id.mRbLane25:
                        rbPosition1 = 4;
                        break;
                }
            }
        });
        // The event index refers to the three labels set from reportEventList; for example,
        // checking mRbEvent2 yields 1.
        mRgEvent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbEvent1:
                        rbPosition2 = 0;
                        break;
                    case R.id.mRbEvent2:
                        rbPosition2 = 1;
                        break;
                    case R.id.mRbEvent3:
                        rbPosition2 = 2;
                        break;
                }
            }
        });
    }

    // 初始化窗口属性
    private void initWindow() {
        // The window fills the screen so the backdrop can catch taps. Being focusable lets it take
        // key input, and a background drawable is what lets a PopupWindow react to the back key on
        // older platform releases.
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // 获取焦点
        view.setFocusable(true);
        // Lets the content view itself hold focus while the user is touching the screen.
        view.setFocusableInTouchMode(true);
    }
}
