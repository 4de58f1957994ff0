/*
 * Screen that lets the user pick one of seven report categories and hands the choice back to the
 * activity that started it. initView binds each category row and the back icon to this activity's
 * onClick. It shows the title text and a count read from Share followed by "次". A category tap
 * sets result code 203 with an int extra "result" from 0 to 6 and finishes. The back icon and the
 * back view passed to getBack finish without setting a result.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.utils.Share;
import com.altator.navigator.R;

public class AKeyToActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout mLinAccident,mLinCongestion,mLinConstructionOfThe,mLinVehicleFailure,mLinControls,mLinDock,mLinLargeVehicles;
    private TextView mTvCount,mTvTitle;
    private ImageView mImageViewBack;
    /**
     * Back view handed in through getBack, separate from mImageViewBack, which is found in this
     * activity's own layout.
     */
    private ImageView mImageBack;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle=(TextView)findViewById(R.id.mTvTitle);
        mImageViewBack=(ImageView)findViewById(R.id.mImageViewBack);
        mLinAccident=(LinearLayout)findViewById(R.id.mLinAccident);
        mLinCongestion=(LinearLayout)findViewById(R.id.mLinCongestion);
        mLinConstructionOfThe=(LinearLayout)findViewById(R.id.mLinConstructionOfThe);
        mLinVehicleFailure=(LinearLayout)findViewById(R.id.mLinVehicleFailure);
        mLinControls=(LinearLayout)findViewById(R.id.mLinControls);
        mLinDock=(LinearLayout)findViewById(R.id.mLinDock);
        mLinLargeVehicles=(LinearLayout)findViewById(R.id.mLinLargeVehicles);
        mTvCount=(TextView)findViewById(R.id.mTvCount);
        mLinAccident.setOnClickListener(this);
        mLinCongestion.setOnClickListener(this);
        mLinConstructionOfThe.setOnClickListener(this);
        mLinVehicleFailure.setOnClickListener(this);
        mLinControls.setOnClickListener(this);
        mLinDock.setOnClickListener(this);
        mLinLargeVehicles.setOnClickListener(this);
        mTvCount.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.msg_up));
        mImageViewBack.setOnClickListener(this);
        // The count is read from Share once here and is not refreshed while the screen stays open.
        mTvCount.setText(Share.getInstance(this).getAKeyToCount()+"次");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_key_to_base_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTitle() {
        return true;
    }

    @Override
    protected boolean hasHead() {
        return false;
    }

    @Override
    protected boolean hasBack() {
        return true;
    }

    @Override
    protected boolean hasTitleRight() {
        return false;
    }

    @Override
    protected void getTitleRight(View view) {

    }

    /**
     * Wires the supplied back view so a tap finishes the screen without calling setResult, which
     * leaves the caller with Android's default RESULT_CANCELED.
     */
    @Override
    protected void getBack(View view) {
        mImageBack=(ImageView)view;
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected String setTitle() {
        // Title text returned to the base class; initView separately sets mTvTitle from
        // R.string.msg_up.
        return "信息上报";
    }

    @Override
    public void onClick(View view) {
        // Every category case uses result code 203, so the caller must tell categories apart by
        // the "result" extra. For example, mLinControls returns 3 and mLinVehicleFailure returns
        // 4, which differs from the order the rows are registered in initView.
        switch (view.getId()){
            case R.id.mLinAccident://事故
                setResult(203,new Intent().putExtra("result",0));
                finish();
                break;
            case R.id.mLinCongestion:
                setResult(203,new Intent().putExtra("result",1));
                finish();
                break;
            case R.id.mLinConstructionOfThe:
                setResult(203,new Intent().putExtra("result",2));
                finish();
                break;
            case R.id.mLinControls:
                setResult(203,new Intent().putExtra("result",3));
                finish();
                break;
            case R.id.mLinVehicleFailure:
                setResult(203,new Intent().putExtra("result",4));
                finish();
                break;
            case R.id.mLinDock:
                setResult(203,new Intent().putExtra("result",5));
                finish();
                break;
            case R.id.mLinLargeVehicles:
                setResult(203,new Intent().putExtra("result",6));
                finish();
                break;
            // Back leaves without setResult, so the caller receives no category.
            case R.id.mImageViewBack:
                finish();
                break;

        }
    }
}
