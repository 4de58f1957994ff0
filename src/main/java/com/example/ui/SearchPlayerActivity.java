/*
 * Edits a media search filter made up of terminal, start and end date, and media type. The filter
 * is seeded from the launching intent's extras and returned with result code 200. Fields hold the
 * current choice, and each click handler updates both a field and its TextView through a picker.
 * initData must fill the type list before the type label is read, and it builds the terminal list
 * from stored vehicles. clickSubmit accepts either both dates or neither, and clickReset restores
 * defaults.
 */
package com.example.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.model.entity.VehicleModel;
import com.example.pickerview.builder.OptionsPickerBuilder;
import com.example.pickerview.builder.TimePickerBuilder;
import com.example.pickerview.listener.OnOptionsSelectListener;
import com.example.pickerview.listener.OnTimeSelectListener;
import com.example.pickerview.view.OptionsPickerView;
import com.example.utils.Share;
import com.example.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 搜索
 */
public class SearchPlayerActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitle,mTvDev,mTvStm,mTvEtm,mTvType ;
    private ArrayList<String> devList = new ArrayList<>();
    private ImageView mImageViewBack;
    /**
     * Epoch milliseconds from the date pickers. 0 means "not chosen" and is also what a submit
     * with no date range sends.
     */
    private long stm = 0,etm = 0;
    private OptionsPickerView pvOptions;
    private TimePickerBuilder timePickerView;
    /**
     * Index into playerTypeList, where 0 is all, 1 is image and 2 is video.
     */
    private int type = 0;
    /**
     * An empty value means no terminal is chosen, which clickSubmit rejects.
     */
    private String dev = "";
    private ArrayList<String> playerTypeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvDev = (TextView) findViewById(R.id.mTvDev);
        mTvStm = (TextView) findViewById(R.id.mTvStm);
        mTvEtm = (TextView) findViewById(R.id.mTvEtm);
        mTvType = (TextView) findViewById(R.id.mTvType);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mImageViewBack.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        mTvTitle.setText(getResources().getString(R.string.search));
        // Order matters: type values index this list, so all, image and video must stay at 0, 1
        // and 2.
        playerTypeList.add(getResources().getString(R.string.all));
        playerTypeList.add(getResources().getString(R.string.image));
        playerTypeList.add(getResources().getString(R.string.video));

        // Expected extras are "dev", "playerType", "stm" and "etm". getLong returns 0 for an
        // absent key, which is treated as unset.
        Bundle bundle = getIntent().getExtras();
        dev = bundle.getString("dev");
        type = bundle.getInt("playerType");
        mTvDev.setText(dev);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        // A zero time leaves the label as set by the layout, with no date shown.
        if (bundle.getLong("stm") != 0){
            stm = bundle.getLong("stm");
            // One Date instance is reused for both labels by resetting its time before each
            // format.
            date.setTime(stm);
            mTvStm.setText( sf.format(date));
        }

        if (bundle.getLong("etm") != 0){
            etm = bundle.getLong("etm");
            date.setTime(etm);
            mTvEtm.setText( sf.format(date));
        }

        // playerType must be 0 to 2, or get() throws.
        mTvType.setText(playerTypeList.get(type));

        // devList mirrors the stored vehicles' dev values in order, so picker index n selects the
        // nth vehicle's terminal.
        if (Share.getInstance(this).readVehicle() != null) {
            for (int i = 0; i < Share.getInstance(this).readVehicle().size(); i++) {
                devList.add(((VehicleModel) Share.getInstance(this).readVehicle().get(i)).getDev());
            }
        }

    }

    public void clickDev(View view){

        // With no stored vehicles the picker is not shown, only a toast.
        if (devList.size() > 0){
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    dev = devList.get(options1);
                    mTvDev.setText(dev);
                }
            }).build();

            pvOptions.setTitleText("请选择终端");
            pvOptions.setPicker(devList);

            pvOptions.show();

        } else {
            ToastUtil.showToast(this,"没有终端设备");
        }

    }

    /**
     * The stored stm is the picked Date's full millisecond value, while the label shows only the
     * day as yyyy-MM-dd.
     */
    public void clickStm(View view){

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                stm = date.getTime();
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                mTvStm.setText(time);
            }

        });

        timePickerView.setSubmitColor(getResources().getColor(R.color.green));
        timePickerView.setCancelColor(Color.BLACK);
        timePickerView.setTitleColor(getResources().getColor(R.color.six_9));
        timePickerView.setTitleText("请选择日期");
        timePickerView.build().show();

    }

    /**
     * Same flow as clickStm but writes etm and its label.
     */
    public void clickEtm(View view){

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                etm = date.getTime();
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                mTvEtm.setText(time);
            }

        });

        timePickerView.setSubmitColor(getResources().getColor(R.color.green));
        timePickerView.setCancelColor(Color.BLACK);
        timePickerView.setTitleColor(getResources().getColor(R.color.six_9));
        timePickerView.setTitleText("请选择日期");
        timePickerView.build().show();

    }

    public void clickType(View view){

        // options1 is the row index and is stored directly as type, so it stays within 0 to 2.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                type = options1;
                mTvType.setText(playerTypeList.get(options1));
            }
        }).build();

        pvOptions.setTitleText("请选择媒体类型");
        pvOptions.setPicker(playerTypeList);

        pvOptions.show();

    }

    public void clickReset(View view){
        // Resets type to 0, matching index 0, "all", in playerTypeList.
        type = 0;
        mTvType.setText("全部");

        // With no terminals, dev keeps its previous value rather than becoming empty.
        if (devList.size() > 0){
            dev = devList.get(0);
            mTvDev.setText(dev);
        }

        // Zeroing both times satisfies the both-or-neither rule in clickSubmit.
        stm = 0;
        etm = 0;
        mTvStm.setText("请选择");
        mTvEtm.setText("请选择");

    }

    public void clickSubmit(View view){

        if (dev.equals("")){
            ToastUtil.showToast(this,"请选择终端编号");
        } else if((stm == 0 && etm != 0) || (etm == 0 && stm != 0)){

            if (stm == 0){
                ToastUtil.showToast(this,"请选择起始时间");
            } else if (etm == 0){
                ToastUtil.showToast(this,"请选择结束时间");
            }

        } else {
            Intent intent = new Intent();
            intent.putExtra("dev",dev);
            intent.putExtra("stm",stm);
            intent.putExtra("etm",etm);
            // The type is returned under "type", although it arrives under "playerType". Callers
            // must read result code 200.
            intent.putExtra("type",type);
            setResult(200,intent);
            finish();
        }

    }

    /**
     * This screen issues no requests, so both callbacks are empty.
     */
    @Override
    public void onResult(int requestCode, String result) {

    }

    @Override
    public void onApiFail(int requestCode, String errorStr) {

    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, and it closes without setting a
        // result.
        if (view.getId() == R.id.mImageViewBack){
            finish();
        }
    }
}
