/*
 * Shows one week of driving records for a device: a header with seven score bars, score labels and
 * six alarm counters, above a paged list of journeys. initView builds the views, picks the device
 * id, sets the current week bounds and calls refresh. refresh clears the list and asks
 * DrivingPresenter for the week's content (task 23) and header (task 22), using the bounds in
 * weekStartTime and weekEndTime. onResult fills the header through initData or appends a page to
 * contentResult, the same list the adapter draws from. The date buttons and the date picker change
 * both bounds and call refresh again.
 */
package com.altator.navigator.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.DrivingContract;
import com.altator.navigator.model.adapter.DrivingRecordAdapter;
import com.altator.navigator.model.entity.netentity.Driving;
import com.altator.navigator.model.entity.netentity.DrivingContentModel;
import com.altator.navigator.model.entity.netentity.DrivingHeadModel;
import com.altator.navigator.presenter.DrivingPresenter;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.ListViewUtils;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.UMEventUtils;
import com.altator.navigator.utils.Utils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 行车记录
 * </pre>
 */
public class DrivingRecordActivity extends BaseActivity implements View.OnClickListener, DrivingContract.View {
    /**
     * Back button; onClick finishes the activity when it is tapped.
     */
    private ImageView mImageViewBack;

    private TextView mTvTitle;

    private PullToRefreshListView mListView;

    private DrivingPresenter drivingPresenter;

    private DrivingRecordAdapter mAdapter;

    /**
     * Start of the displayed week in epoch milliseconds; the date label and every request read it
     * together with weekEndTime.
     */
    private long weekStartTime;

    /**
     * End of the displayed week in epoch milliseconds; every place that changes weekStartTime sets
     * this in the same step.
     */
    private long weekEndTime;

    private View headView;

    private LinearLayout mLinSeletedDate;

    private ImageView mLinSeletedLeft;

    private ImageView mLinSeletedRight;

    private TextView mTvDate;

    private TextView mTvDrivingTitle1;

    private TextView mTvDrivingTitle2;

    private TextView mTvDrivingTitle3;

    private TextView mTvDrivingTitle4;

    private TextView mTvDrivingTitle5;

    private TextView mTvDrivingTitle6;

    private TextView mTvScore1;

    private TextView mTvScore2;

    private TextView mTvScore3;

    private TextView mTvScore4;

    private TextView mTvScore5;

    private TextView mTvScore6;

    private TextView mTvScore7;

    private TextView mTvBody1;

    private TextView mTvBody2;

    private TextView mTvBody3;

    private TextView mTvBody4;

    private TextView mTvBody5;

    private TextView mTvBody6;

    private TextView mTvBody7;

    private RelativeLayout mRelBody1;

    private RelativeLayout mRelBody2;

    private RelativeLayout mRelBody3;

    private RelativeLayout mRelBody4;

    private RelativeLayout mRelBody5;

    private RelativeLayout mRelBody6;

    private RelativeLayout mRelBody7;

    /**
     * Comes from the isApp intent extra; when true, the device id is read from this phone and the
     * header and date rows are hidden.
     */
    private   boolean isApp = false;

    /**
     * Device id sent with every request; when isApp is false it comes from the "dev" extra, which
     * is null if the extra is absent.
     */
    private String dev = "";

    /**
     * Layout params of the seven bar views, in the same order as tvList; initData changes their
     * heights.
     */
    private List<RelativeLayout.LayoutParams> layoutParamsList = new ArrayList<>();

    /**
     * Seven bar views, index 0 to 6, kept parallel to layoutParamsList and tvListScore.
     */
    private List<TextView> tvList = new ArrayList<>();

    /**
     * Seven score labels, parallel to tvList, so index i labels bar i.
     */
    private List<TextView> tvListScore = new ArrayList<>();

    /**
     * Height of mLinParent taken from its layout params, used as the full bar height for a score
     * of 100.
     */
    private int height;

    private LinearLayout mLinParent;

    private LinearLayout mLinHeadParent;

    private LinearLayout mLinDateParent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driving_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView)findViewById(R.id.mImageViewBack);
        mImageViewBack.setOnClickListener(this);
        mTvTitle = (TextView)findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.everyWeekDriving));

        mListView = (PullToRefreshListView)findViewById(R.id.mListView);
        ListViewUtils utils = new ListViewUtils();
        utils.initListView(mListView,true,false);


        // The header is inflated with no parent and then added as a ListView header, so it scrolls
        // with the journey rows.
        headView = LayoutInflater.from(this).inflate(R.layout.driving_record_item_head,null);
        mLinSeletedDate = (LinearLayout) headView.findViewById(R.id.mLinSeletedDate);
        mLinSeletedLeft = (ImageView) headView.findViewById(R.id.mLinSeletedLeft);
        mLinSeletedRight = (ImageView) headView.findViewById(R.id.mLinSeletedRight);
        mTvDate = (TextView) headView.findViewById(R.id.mTvDate);
        mLinSeletedDate.setOnClickListener(this);
        mLinSeletedLeft.setOnClickListener(this);
        mLinSeletedRight.setOnClickListener(this);

        mTvDrivingTitle1 = (TextView) headView.findViewById(R.id.mTvDrivingTitle1);
        mTvDrivingTitle2 = (TextView) headView.findViewById(R.id.mTvDrivingTitle2);
        mTvDrivingTitle3 = (TextView) headView.findViewById(R.id.mTvDrivingTitle3);
        mTvDrivingTitle4 = (TextView) headView.findViewById(R.id.mTvDrivingTitle4);
        mTvDrivingTitle5 = (TextView) headView.findViewById(R.id.mTvDrivingTitle5);
        mTvDrivingTitle6 = (TextView) headView.findViewById(R.id.mTvDrivingTitle6);

        mTvScore1 = (TextView) headView.findViewById(R.id.mTvScore1);
        mTvScore2 = (TextView) headView.findViewById(R.id.mTvScore2);
        mTvScore3 = (TextView) headView.findViewById(R.id.mTvScore3);
        mTvScore4 = (TextView) headView.findViewById(R.id.mTvScore4);
        mTvScore5 = (TextView) headView.findViewById(R.id.mTvScore5);
        mTvScore6 = (TextView) headView.findViewById(R.id.mTvScore6);
        mTvScore7 = (TextView) headView.findViewById(R.id.mTvScore7);

        mTvBody1 = (TextView) headView.findViewById(R.id.mTvBody1);
        mTvBody2 = (TextView) headView.findViewById(R.id.mTvBody2);
        mTvBody3 = (TextView) headView.findViewById(R.id.mTvBody3);
        mTvBody4 = (TextView) headView.findViewById(R.id.mTvBody4);
        mTvBody5 = (TextView) headView.findViewById(R.id.mTvBody5);
        mTvBody6 = (TextView) headView.findViewById(R.id.mTvBody6);
        mTvBody7 = (TextView) headView.findViewById(R.id.mTvBody7);

        mRelBody1 = (RelativeLayout) headView.findViewById(R.id.mRelBody1);
        mRelBody2 = (RelativeLayout) headView.findViewById(R.id.mRelBody2);
        mRelBody3 = (RelativeLayout) headView.findViewById(R.id.mRelBody3);
        mRelBody4 = (RelativeLayout) headView.findViewById(R.id.mRelBody4);
        mRelBody5 = (RelativeLayout) headView.findViewById(R.id.mRelBody5);
        mRelBody6 = (RelativeLayout) headView.findViewById(R.id.mRelBody6);
        mRelBody7 = (RelativeLayout) headView.findViewById(R.id.mRelBody7);

        mLinParent = (LinearLayout) headView.findViewById(R.id.mLinParent);
        mLinDateParent = (LinearLayout) headView.findViewById(R.id.mLinDateParent);
        mLinHeadParent = (LinearLayout) headView.findViewById(R.id.mLinHeadParent);

        // The device id must be settled here, before refresh, because every request carries it.
        isApp = getIntent().getBooleanExtra("isApp",false);
        if(isApp){
            dev = Utils.getIMEI(this);
            mLinHeadParent.setVisibility(View.GONE);
            mLinDateParent.setVisibility(View.GONE);
        }else {
            dev = getIntent().getStringExtra("dev");
        }

        tvList.add(mTvBody1);
        tvList.add(mTvBody2);
        tvList.add(mTvBody3);
        tvList.add(mTvBody4);
        tvList.add(mTvBody5);
        tvList.add(mTvBody6);
        tvList.add(mTvBody7);

        tvListScore.add(mTvScore1);
        tvListScore.add(mTvScore2);
        tvListScore.add(mTvScore3);
        tvListScore.add(mTvScore4);
        tvListScore.add(mTvScore5);
        tvListScore.add(mTvScore6);
        tvListScore.add(mTvScore7);


        // The layout params are read once and kept, so initData can change the heights and reapply
        // the same objects on each update.
        height = ((LinearLayout.LayoutParams)mLinParent.getLayoutParams()).height;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mTvBody1.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mTvBody2.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mTvBody3.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) mTvBody4.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) mTvBody5.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) mTvBody6.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) mTvBody7.getLayoutParams();

        layoutParamsList.add(layoutParams1);
        layoutParamsList.add(layoutParams2);
        layoutParamsList.add(layoutParams3);
        layoutParamsList.add(layoutParams4);
        layoutParamsList.add(layoutParams5);
        layoutParamsList.add(layoutParams6);
        layoutParamsList.add(layoutParams7);

        // The adapter is built on contentResult itself, so the list's clear and addAll, followed
        // by notifyDataSetChanged, is how rows change. The field initializer has already run by
        // this point, so the list is never null here.
        mAdapter = new DrivingRecordAdapter(contentResult,this);
        mListView.getRefreshableView().addHeaderView(headView);
        mListView.setAdapter(mAdapter);
        // Pull-to-refresh asks for the page at index page for the same week. onResult moves page
        // forward only when a page returns rows. drivingPresenter is read when the pull happens,
        // so it can be created after this listener is set.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                Driving driving = new Driving(23,dev,weekStartTime,weekEndTime,10,page);
                drivingPresenter.getContent(driving);
            }
        });

        if(drivingPresenter == null){
            drivingPresenter = new DrivingPresenter(this);
        }

        // Both bounds must be set before refresh, which formats them and sends them.
        weekStartTime = DateUtils.getWeekStartTime();
        weekEndTime = DateUtils.getWeekEndTime();

        refresh();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two list positions are treated as non-data rows, and headView is one
                // of them. Position 2 maps to contentResult index 0, and that journey's id is
                // passed to JourneyActivity.
                if(position > 1){
                    startActivity(new Intent(DrivingRecordActivity.this,JourneyActivity.class)
                            .putExtra("journeyId",contentResult.get(position - 2).get_id()));
                }
            }
        });
    }

    /**
     * Journeys loaded so far for the current week. Each successful task 23 response adds a page;
     * refresh empties it.
     */
    List<DrivingContentModel.ResultBean.DataBean> contentResult = new ArrayList<>();

    /**
     * Index of the next page that pull-to-refresh requests; refresh resets it to 0.
     */
    private int page = 0;

    /**
     * All six counters are reset to the default text first, so any alarm type missing from this
     * week's list shows the default and not the previous week's count.
     */
    private void initData(DrivingHeadModel.ResultBean resultBean){
        String defauleValue = getResources().getString(R.string.default_num);
        mTvDrivingTitle1.setText(defauleValue);
        mTvDrivingTitle2.setText(defauleValue);
        mTvDrivingTitle3.setText(defauleValue);
        mTvDrivingTitle4.setText(defauleValue);
        mTvDrivingTitle5.setText(defauleValue);
        mTvDrivingTitle6.setText(defauleValue);

        List<DrivingHeadModel.ResultBean.AlarmListBean> alarmList = resultBean.getAlarmList();
        // Each of the seven bars gets a height of height * score / 100 in integer math; for
        // example, height 300 and score 85 give 255. getTripList must hold at least seven entries,
        // or get(i) throws.
        for(int i = 0 ; i < tvList.size() ; i++){
            int scoreTemp =  resultBean.getTripList().get(i).getSroce();
            int tempHeight = height * scoreTemp / 100;
            layoutParamsList.get(i).height = tempHeight;
            tvList.get(i).setLayoutParams(layoutParamsList.get(i));
            tvListScore.get(i).setText(""+resultBean.getTripList().get(i).getSroce());
        }

        // Alarm types map to counters as follows: 1 to 2 go to the first, 7 to the second, 111 to
        // the third, 114 to the fourth, 115 to the fifth and 201 to 209 to the sixth; any other
        // type is ignored. When several entries hit the same counter, the count from the last
        // entry is shown; counts are not added.
        for(int i = 0 ; i < alarmList.size() ; i++){
            int type = alarmList.get(i).getType();
            int cont = alarmList.get(i).getCount();
            if(1 <= type && type <= 2){
                mTvDrivingTitle1.setText(""+cont);
            }
            if(type == 7){
                mTvDrivingTitle2.setText(""+cont);
            }
            if(type == 111){
                mTvDrivingTitle3.setText(""+cont);
            }
            if(type == 114){
                mTvDrivingTitle4.setText(""+cont);
            }
            if(type == 115){
                mTvDrivingTitle5.setText(""+cont);
            }
            if(201 <= type && type <= 209){
                mTvDrivingTitle6.setText(""+cont);
            }
        }
    }

    @Override
    protected void initData() {
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mLinSeletedDate:
                // The substrings expect DateUtils.getDate to put the year at 0 to 4, the month at
                // 5 to 7 and the day at 8 to 10. The month is passed minus one because
                // DatePickerDialog months are zero-based.
                String currentDate = DateUtils.getDate(new Date());
                String yearStr = currentDate.substring( 0,4);
                String monthStr =  currentDate.substring( 5,7);
                String dayStr = currentDate.substring( 8,10);
                DatePickerDialog toDateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // 计算所选日期所在周的起止时间
                        Date tempDate = new Date(year - 1900,monthOfYear, dayOfMonth);
                        // tempDate is local midnight of the picked day; the deprecated Date
                        // constructor takes the year minus 1900.
                        long time = tempDate.getTime();
                        // a is one week and b is two days, in milliseconds. The L on the last
                        // factor makes each product a long.
                        long a = 1000 * 60 * 60 * 24 * 7L;
                        long b = 1000 * 60 * 60 * 24 * 2L;
                        // Adding the zone offset moves time to local wall-clock time, so the week
                        // division lines up with local midnights.
                        long offset = TimeZone.getDefault().getOffset(time);
                        // c counts whole weeks from a local Saturday midnight, two days after the
                        // epoch, which fell on a Thursday. If the picked day is a Wednesday, c * a
                        // + b is the Saturday before it.
                        long c = (time + offset - b ) / a;
                        // Start is the Sunday after that Saturday at local 00:00, and end is the
                        // next Saturday at local 00:00. Subtracting offset turns both back into
                        // epoch milliseconds.
                        weekStartTime  = c * a + b + 1000 * 60 * 60 * 24L - offset;
                        weekEndTime = (c + 1) * a + b - offset;
                        refresh();
                    }
                }, Integer.valueOf(yearStr).intValue(), Integer.valueOf(monthStr).intValue() - 1, Integer.valueOf(dayStr).intValue());
                toDateDialog.setCancelable(true);
                toDateDialog.show();
                break;
            case R.id.mLinSeletedLeft:
                // Steps both bounds back exactly 604,800,000 ms (seven days), then reloads.
                weekStartTime  = weekStartTime - 1000 * 60 * 60 * 24 * 7L;
                weekEndTime  = weekEndTime - 1000 * 60 * 60 * 24 * 7L;
                refresh();
                break;
            case R.id.mLinSeletedRight:
                // Steps both bounds forward by seven days, then reloads.
                weekStartTime  = weekStartTime + 1000 * 60 * 60 * 24 * 7L;
                weekEndTime  = weekEndTime + 1000 * 60 * 60 * 24 * 7L;
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int taskId, String result) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        switch (taskId){
            case 101:
                try {
                    jsonObject = new JSONObject(result);
                    if(jsonObject.optInt("errcode") == 0){
                        ToastUtil.showToast(this,"发送成功");
                    }else{
                        ToastUtil.showToast(this,jsonObject.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                DrivingHeadModel drivingHeadModel = gson.fromJson(result, DrivingHeadModel.class);
                // Only a result with errcode 0 reaches initData; otherwise the header keeps its
                // current values and the server message is shown.
                if(drivingHeadModel.getErrcode() == 0){
                    initData(drivingHeadModel.getResult());
                }else{
                    ToastUtil.showToast(this,drivingHeadModel.getMessage());
                }
                break;
            case 23:
                DrivingContentModel drivingContentModel = gson.fromJson(result, DrivingContentModel.class);
                if(drivingContentModel.getErrcode() == 0){
                    List<DrivingContentModel.ResultBean.DataBean> data = drivingContentModel.getResult().getData();
                    // page moves forward only when rows arrive, so after an empty page the next
                    // pull asks for the same index again.
                    if(data.size() > 0){
                        page++;
                        contentResult.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        mAdapter.notifyDataSetChanged();
                    }
                    // The success path and the error path both post what = 0, so the
                    // pull-to-refresh spinner always stops after a task 23 result.
                    Message message = new Message();
                    message.what = 0;
                    mHandler.sendMessage(message);
                }else{
                    ToastUtil.showToast(this,drivingContentModel.getMessage());
                    mHandler.sendEmptyMessage(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created during construction on the main thread, so onRefreshComplete runs on the UI thread.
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

    private void refresh(){
        // Both bounds are formatted in the default time zone and shown as "start至end".
        SimpleDateFormat FriendlyFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = FriendlyFormatter.format( weekStartTime);
        String endDate = FriendlyFormatter.format( weekEndTime);
        mTvDate.setText(startDate + "至" + endDate);
        // Old rows are cleared and drawn away before the request goes out, and page is reset so
        // the first page that comes back sets it to 1.
        contentResult.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        // The content page 0 request uses task 23 and the header request uses task 22; their
        // results can reach onResult in either order.
        Driving drivingContent = new Driving(23,dev,weekStartTime,weekEndTime,10,0);
        drivingPresenter.getContent(drivingContent);

        Driving drivingHead = new Driving(22,dev,weekStartTime,weekEndTime,10,0);
        drivingPresenter.getHead(drivingHead);
    }

    @Override
    public void onApiFail(int taskId, String errorMsg) {
        switch (taskId){
            case 22:
                break;
            case 23:
                mHandler.sendEmptyMessage(0);
                break;
            case 101:
                ToastUtil.showToast(this,"发送失败，请稍后重试");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume is paired with onPause below. The drivingRecord event gets 2 for
        // isApp and 1 otherwise, and the isFirst extra logs one more event.
        MobclickAgent.onResume(this);
        if(getIntent().getBooleanExtra("isApp",false)){
            UMEventUtils.drivingRecord(this,2);
        }else{
            UMEventUtils.drivingRecord(this,1);
        }
        if(getIntent().getBooleanExtra("isFirst",false)){
            UMEventUtils.homePage_drivingRecordApp_enter(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
