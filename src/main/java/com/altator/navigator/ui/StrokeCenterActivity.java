/*
 * Shows the user's trips as a paged pull-to-refresh list, filtered by month and by a chosen device
 * or phone. Filter changes from the month picker, the trip-selector popup or a month header clear
 * contentResult, headPositionList and page, then post a "tripList" request. onResult appends each
 * non-empty page to contentResult and advances page, so the next pull-to-refresh asks for the
 * following page. Scrolling updates the floating month label and hides or shows the trip selector
 * by direction; every response or failure ends the refresh through mHandler.
 */
package com.altator.navigator.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.dialog.SelectedStrokePopuWindow;
import com.altator.navigator.gson.TripList;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.TripObject;
import com.altator.navigator.listener.MyDevSelectedListener;
import com.altator.navigator.model.adapter.StrokeCenterAdapter;
import com.altator.navigator.pickerview.builder.TimePickerBuilder;
import com.altator.navigator.pickerview.listener.OnTimeSelectListener;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.ListViewUtils;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StrokeCenterActivity extends BaseActivity implements View.OnClickListener, MyDevSelectedListener {

    private TextView mTvTitle;
    private TextView mTvStroke;
    private ImageView mImageViewBack;
    private PullToRefreshListView mListView;
    private TextView mTvDate;

    private StrokeCenterAdapter mAdapter;
    /**
     * Backing list shared with StrokeCenterAdapter; the adapter only sees changes after
     * notifyDataSetChanged, so clear and addAll here must be followed by a notify.
     */
    List<TripList.DataBean> contentResult = new ArrayList<>();
    private RelativeLayout mRelDateParent;
    private RelativeLayout mRelSelectedStroke;
    /**
     * Last choice from the trip-selector popup, handed back to the popup when it reopens; -2 and
     * -1 are the special cases handled in onItemClick(int, String, String).
     */
    private int selectedPosition = -2;
    /**
     * Previous result of getScrollY(), kept so onScroll can tell scroll direction by comparing the
     * new value with it.
     */
    private int scrollY = 0;
    private String serial_number = "";
    /**
     * Page index for the next request; reset to 0 on every filter change and incremented only when
     * a page comes back non-empty.
     */
    private int page = 0;
    /**
     * Sent as the start value of every trip query, as a string; not reassigned in this class.
     */
    private long stm = 0L;
    /**
     * End time in milliseconds; requests send it divided by 1000, so 1700000000000 ms goes out as
     * "1700000000".
     */
    private long etm;
    private TextView mTvStrokeHead;
    private RelativeLayout mRelSelectedStrokeHead;
    private SelectedStrokePopuWindow selectedStrokePopuWindow;
    /**
     * Header row positions reported by the adapter through addHead; cleared alongside
     * contentResult so stale positions never outlive their rows.
     */
    private List<Integer> headPositionList = new ArrayList<>();
    private View headView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stroke_center;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflated with no parent because it is attached later as a ListView header in initData;
        // it carries the second copy of the trip selector.
        headView = LayoutInflater.from(this).inflate(R.layout.stroke_center_head, null);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvStrokeHead = headView.findViewById(R.id.mTvStrokeHead);
        mRelSelectedStrokeHead = headView.findViewById(R.id.mRelSelectedStrokeHead);
        mRelSelectedStroke = findViewById(R.id.mRelSelectedStroke);
        mTvStroke = findViewById(R.id.mTvStroke);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mListView = findViewById(R.id.mListView);
        new ListViewUtils().initListView(mListView, true, false);
        mRelDateParent = findViewById(R.id.mRelDateParent);
        mTvDate = findViewById(R.id.mTvDate);
        mImageViewBack.setOnClickListener(this);
        mRelSelectedStroke.setOnClickListener(this);
        mRelSelectedStrokeHead.setOnClickListener(this);
        mRelDateParent.setOnClickListener(this);
        // Each pull posts the current page with page size 10 and the active serial number, so
        // repeated pulls walk forward page by page until a page comes back empty.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                com.altator.navigator.java_json_rpc.postmodel.TripList tripList = new com.altator.navigator.java_json_rpc.postmodel.TripList(Share.getInstance(StrokeCenterActivity.this).getToken(),
                        page, 10, new TripObject(serial_number, stm + "", etm / 1000 + ""));
                netWorkRequest.post("tripList", tripList);
            }
        });
        //ListView的滚动事件
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //替换年月的值
                if (contentResult.size() > 0) {
                    // List positions run two ahead of contentResult indices, and headView is one
                    // of the rows ahead of the trips. For example, firstVisibleItem 5 reads trip
                    // 3, and its stm in seconds is multiplied by 1000 to get milliseconds.
                    if (firstVisibleItem > 1) {
                        // Keeps the month picker preset to the month of the trip at the top of the
                        // screen, so opening the picker starts there.
                        timePicker = DateUtils.stringChangeLong(DateUtils.converTime(contentResult.get(firstVisibleItem - 2).getStm() * 1000L + ""));
                        Date date = new Date();
                        date.setTime(contentResult.get(firstVisibleItem - 2).getStm() * 1000L);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
                        String time = simpleDateFormat.format(date);
                        mTvDate.setText(time);
                        mRelDateParent.setVisibility(View.VISIBLE);
                    } else {
                        mRelDateParent.setVisibility(View.GONE);
                    }
                    int y = getScrollY();//滚动的距离
                    // An equal value changes nothing, so the selector keeps its current visibility
                    // while the list is still.
                    if (y > scrollY) {//往上滑动
                        mRelSelectedStroke.setVisibility(View.GONE);
                    } else if (y < scrollY) {//往下滑动
                        mRelSelectedStroke.setVisibility(View.VISIBLE);
                    }
                    scrollY = y;//更新这个距离
                }
            }
        });
    }

    /**
     * Estimates scroll distance assuming all rows share the first child's height; e.g. first
     * visible position 3, height 100 and top -40 give 40 + 300 = 340.
     */
    public int getScrollY() {
        View c = mListView.getRefreshableView().getChildAt(0); // 拿到第一个元素

        if (c == null) {
            return 0;
        }
        //获取当前ListView中可见的item的最上面一个item的position，从0开始计数
        int firstVisiblePosition = mListView.getRefreshableView().getFirstVisiblePosition();

        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.driving_center));
        // Passes this activity as the listener, so the adapter calls back into onHeadItemClick,
        // addHead and both onItemClick overloads.
        mAdapter = new StrokeCenterAdapter(StrokeCenterActivity.this, contentResult, this);
        // Added before setAdapter so the header row is part of the list from the start.
        mListView.getRefreshableView().addHeaderView(headView);
        mListView.setAdapter(mAdapter);
        // Type 0 sets etm to the current time and presets the picker month, then posts the first
        // "phone" request.
        initDate(System.currentTimeMillis(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mRelDateParent:
                selectTimePicker();
                break;
            // Both the floating selector and the header copy open the same popup with the current
            // selection, so either one works while the other is scrolled away.
            case R.id.mRelSelectedStroke:
                //选择行程
                selectedStrokePopuWindow = new SelectedStrokePopuWindow(StrokeCenterActivity.this, this, selectedPosition);
                selectedStrokePopuWindow.showAtLocation(mListView, Gravity.CENTER, 0, 0);
                selectedStrokePopuWindow.setFocusable(true);
                break;
            case R.id.mRelSelectedStrokeHead:
                //选择行程
                selectedStrokePopuWindow = new SelectedStrokePopuWindow(StrokeCenterActivity.this, this, selectedPosition);
                selectedStrokePopuWindow.showAtLocation(mListView, Gravity.CENTER, 0, 0);
                selectedStrokePopuWindow.setFocusable(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeadItemClick(int position, String date) {
        // Converts the tapped header's date text to a month value used as the picker's preset,
        // then opens the picker.
        timePicker = DateUtils.getMonthDateStartEnd(DateUtils.stringChangeDate(DateUtils.converTime(date)));
        selectTimePicker();
    }

    @Override
    public void addHead(int headPosition) {

        // Called by the adapter for each header row it places; entries are not checked for
        // duplicates.
        headPositionList.add(headPosition);
    }

    /**
     * 选择行程
     *
     * @param position 选中的位置
     */
    @Override
    public void onItemClick(int position, String dev, String title) {
        selectedPosition = position;
        mTvStroke.setText(title);
        // Both selector labels are updated so the floating one and the header one show the same
        // choice.
        mTvStrokeHead.setText(title);
        contentResult.clear();
        headPositionList.clear();
        page = 0;
        if (position == -2) {
            serial_number = dev;
            com.altator.navigator.java_json_rpc.postmodel.TripList tripList = new com.altator.navigator.java_json_rpc.postmodel.TripList(Share.getInstance(StrokeCenterActivity.this).getToken(),
                    page, 10, new TripObject(stm + "", etm / 1000 + ""));
            netWorkRequest.post("tripList", tripList);
        } else if (position == -1) {
            serial_number = "";
            com.altator.navigator.java_json_rpc.postmodel.TripList tripList = new com.altator.navigator.java_json_rpc.postmodel.TripList(Share.getInstance(StrokeCenterActivity.this).getToken(),
                    page, 10, new TripObject("phone", stm + "", etm / 1000 + "", "随便传"));
            netWorkRequest.post("tripList", tripList);
        } else {
            serial_number = dev;
            com.altator.navigator.java_json_rpc.postmodel.TripList tripList = new com.altator.navigator.java_json_rpc.postmodel.TripList(Share.getInstance(StrokeCenterActivity.this).getToken(),
                    page, 10, new TripObject(serial_number, stm + "", etm / 1000 + ""));
            netWorkRequest.post("tripList", tripList);
        }
    }

    @Override
    public void onItemClick(int position) {
        LogUtils.e(position + "=position");
        startActivity(new Intent(StrokeCenterActivity.this, JourneyActivity.class).
                putExtra("journeyId", contentResult.get(position).getId()));
    }

    /**
     * 初始化全部数据
     *
     * @param type -1 表示点击的是时间选择器
     *             0  表示进来第一次初始化
     */
    private void initDate(long timePicker, int type) {
        if (type == 0) {
            etm = System.currentTimeMillis();
            this.timePicker = DateUtils.getMonthDateStartEnd(timePicker);
        } else {
            etm = timePicker;
        }
        //更改时间显示
        Calendar calendar = Calendar.getInstance();
        // The label is formatted from etm before the offset below is added, so it shows the picked
        // month itself.
        calendar.setTimeInMillis(etm);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        mTvDate.setText(format.format(calendar.getTime()));
        if (type != 0) {
            //加8小时的时区偏移
            etm = 28800000L + timePicker;
        }
        // Picker selections query the chosen device through serial_number, while the first load
        // (type 0) uses the "phone" form.
        if (type == -1) {
            com.altator.navigator.java_json_rpc.postmodel.TripList tripList = new com.altator.navigator.java_json_rpc.postmodel.TripList(Share.getInstance(StrokeCenterActivity.this).getToken(),
                    page, 10, new TripObject(serial_number, stm + "", etm / 1000 + ""));
            netWorkRequest.post("tripList", tripList);
        } else {
            com.altator.navigator.java_json_rpc.postmodel.TripList tripList = new com.altator.navigator.java_json_rpc.postmodel.TripList(Share.getInstance(StrokeCenterActivity.this).getToken(),
                    page, 10, new TripObject("phone", stm + "", etm / 1000 + "", "随便传"));
            netWorkRequest.post("tripList", tripList);
        }
    }

    private long timePicker = 0;

    private void selectTimePicker() {
        TimePickerBuilder timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Clearing the list and resetting page before initDate makes the new month's
                // results replace the old ones instead of joining them.
                timePicker = DateUtils.getMonthDateStartEnd(date);
                contentResult.clear();
                headPositionList.clear();
                page = 0;
                initDate(timePicker, -1);
            }
        });
        // Only year and month columns are shown, which matches the month-level filter.
        timePickerView.setType(new boolean[]{true, true, false, false, false, false});
        timePickerView.setSubmitColor(getResources().getColor(R.color.main_color));//确定按钮文字颜色
        timePickerView.setCancelColor(getResources().getColor(R.color.six_9));//取消按钮文字颜色
        timePickerView.setTitleColor(getResources().getColor(R.color.black));
        timePickerView.setTitleText("选择行程时间");
        Calendar calendar = Calendar.getInstance();
        // timePicker is in milliseconds; while it is still 0 the picker starts at the epoch.
        calendar.setTimeInMillis(timePicker);
        timePickerView.setDate(calendar);
        timePickerView.build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResult(final String interfaceName, Object result) {
        LogUtils.e(interfaceName + "=interfaceName");
        switch (interfaceName) {
            case "tripList":
                TripList tripList = (TripList) result;
                LogUtils.e(tripList.toString() + "=tripList.toString");
                List<TripList.DataBean> data = tripList.getData();
                // An empty page leaves page unchanged, so the next pull asks for the same page
                // again.
                if (data.size() > 0) {
                    ++page;
                    contentResult.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // With no trips onScroll never runs its branch, so the date bar and selector are
                // forced visible here to keep the filters reachable.
                if (contentResult.size() == 0) {
                    mRelDateParent.setVisibility(View.VISIBLE);
                    mRelSelectedStroke.setVisibility(View.VISIBLE);
                }
                // Ending the refresh is posted to mHandler rather than done inline, so
                // onRefreshComplete runs through the message queue of the looper the handler was
                // built on.
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it uses the
     * looper of the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mListView.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        String message = jsonRpcException.getMessage();
        LogUtils.e(code + "=jsonRpcException.getCode()");
        LogUtils.e(message + "=jsonRpcException.getMessage()");
        // Only these codes are passed to BaseActivity's handling; any other code is only logged,
        // plus the toast below for "tripList".
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
        switch (interfaceName) {
            case "tripList":
                // The toast is shown and the refresh still ends, so a failed pull does not leave
                // the spinner running.
                ToastUtil.showToast(StrokeCenterActivity.this, message);
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
                break;
        }
    }
}
