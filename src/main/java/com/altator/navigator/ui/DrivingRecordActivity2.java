/*
 * Lists month driving summaries per device for the logged-in user, below a fixed header row that
 * stands for the app itself. initData asks MonthSummaryPresenter for the summaries under request
 * code 31, and onResult parses the JSON reply with Gson and appends its rows to mListItem, the
 * list the adapter displays. Tapping a row opens DrivingRecordActivity, either in app mode for the
 * header or with the chosen device's dev value. The add area opens BindTerminalActivity, and a
 * matching result clears the list and requests it again.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.MonthSummaryContract;
import com.altator.navigator.model.adapter.DrivingAdapter;
import com.altator.navigator.model.entity.netentity.MonthSummary;
import com.altator.navigator.model.entity.netentity.MonthSummaryDevModel;
import com.altator.navigator.presenter.MonthSummaryPresenter;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.ListViewUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DrivingRecordActivity2 extends BaseActivity implements MonthSummaryContract.View, View.OnClickListener
{
    private ListView      mListView;
    private DrivingAdapter mAdapter;
    /**
     * The adapter keeps this same list instance, so the code changes it in place and calls
     * notifyDataSetChanged instead of assigning a new list.
     */
    private List<MonthSummaryDevModel.ResultBean> mListItem = new ArrayList<>();
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private RelativeLayout mRelAddParent;
    private MonthSummaryPresenter monthSummaryPresenter;
    private View headView;

    @Override
    public void onApiFail(int requestCode, String error)
    {

    }

    /**
     * Only request code 31, the code put into MonthSummary when requesting, is handled, so replies
     * to other requests are ignored.
     */
    @Override
    public void onResult(int requestCode, String result)
    {
        //----------------------驾驶记录---------------------------------------
        if (requestCode == 31)
        {
            Gson gson = new Gson();
            MonthSummaryDevModel monthSummaryDevModel = gson.fromJson(result, MonthSummaryDevModel.class);
            monthSummaryDevModel.getErrcode();
            // An errcode of 0 appends the returned rows to those already shown, and any other
            // errcode only shows the server's message and leaves the list unchanged.
            if (monthSummaryDevModel.getErrcode() == 0)
            {
                mListItem.addAll(monthSummaryDevModel.getResult());
                mAdapter.notifyDataSetChanged();
            } else
            {
                ToastUtil.showToast(DrivingRecordActivity2.this, monthSummaryDevModel.getMessage());

            }


        }
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        mListView = (ListView) findViewById(R.id.mListView);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mRelAddParent = (RelativeLayout) findViewById(R.id.mRelAddParent);
        mRelAddParent.setOnClickListener(this);
        ListViewUtils.measureListViewWrongHeight(mListView);
        headView = LayoutInflater.from(DrivingRecordActivity2.this).inflate(R.layout.driving2_head, null);
        mAdapter = new DrivingAdapter(DrivingRecordActivity2.this, mListItem);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        mListView.addHeaderView(headView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes position 0, so each data row is shifted by one: position 3
                // reads mListItem index 2.
                if (position == 0) {
                    startActivity(new Intent(DrivingRecordActivity2.this, DrivingRecordActivity.class).putExtra("isApp", true));
                } else {
                    startActivity(new Intent(DrivingRecordActivity2.this, DrivingRecordActivity.class).putExtra("dev", mListItem.get(position - 1).getDev()));
                }
            }
        });
    }

    @Override
    protected void initData()
    {
        mTvTitle.setText(getResources().getString(R.string.driving_center));
        mImageViewBack.setOnClickListener(this);

        // The presenter is created only on the first call, and onActivityResult repeats this guard
        // so either path can run first.
        if (monthSummaryPresenter == null)
        {
            monthSummaryPresenter = new MonthSummaryPresenter(this);
        }

        // --------------获取驾驶报告列表-------------
        long datetime = DateUtils.getCurDates();
        // Without a login no request is sent and the list stays empty apart from the header.
        if (Share.getInstance(DrivingRecordActivity2.this).isLogin())
        {
            // The request carries code 31 for onResult to match, an empty string, the stored user
            // id and the current date from DateUtils.
            monthSummaryPresenter.getDevSummary(new MonthSummary(31, "",
                    Share.getInstance(DrivingRecordActivity2.this).getUserId(), datetime));
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mImageViewBack://返回
                finish();
                break;
            case R.id.mRelAddParent:
                // Binding a terminal needs a login; otherwise only a toast asking the user to log
                // in is shown.
                if (Share.getInstance(this).isLogin())
                    startActivityForResult(new Intent(DrivingRecordActivity2.this, BindTerminalActivity.class), 4);
                else
                    ToastUtil.showToast(DrivingRecordActivity2.this,"请先登录");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the bind screen (request 4) returns result code 3 with
        // isRefresh true.
        if (requestCode==4&&resultCode==3){
            if (data != null) {
                if (data.getBooleanExtra("isRefresh", false)) {
                    // Old rows are cleared first because onResult appends rather than replaces.
                    mListItem.clear();
                    mAdapter.notifyDataSetChanged();
                    if (monthSummaryPresenter == null) {
                        monthSummaryPresenter = new MonthSummaryPresenter(DrivingRecordActivity2.this);
                    }
                    // --------------获取驾驶报告列表-------------
                    long datetime = DateUtils.getCurDates();
                    if (Share.getInstance(DrivingRecordActivity2.this).isLogin()) {
                        monthSummaryPresenter.getDevSummary(new MonthSummary(31, "",
                                Share.getInstance(DrivingRecordActivity2.this).getUserId(), datetime));
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driving2;
    }
}
