/*
 * Shows the activity_terms_of_service layout under the privacy title string, and the back button
 * closes it. Its onResult and onApiFail handle only api number 101 with toasts, and any other
 * number falls through silently. Umeng tracking is paired in onResume and onPause.
 */
package com.example.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsOfServiceActivity extends BaseActivity {
    private ImageView mImageViewBack;
    private TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms_of_service;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.privacy));
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResult(int apiNo, String result) {
        switch (apiNo) {
            case 101:
                try {
                    // An errcode of 0 gives a success toast; anything else shows the message
                    // field, or an empty string. JSON that cannot be parsed only prints a stack
                    // trace.
                    JSONObject object = new JSONObject(result);
                    int errcode = object.optInt("errcode");
                    if (errcode == 0) {
                        ToastUtil.showToast(TermsOfServiceActivity.this, "发送成功");
                    } else {
                        ToastUtil.showToast(TermsOfServiceActivity.this, object.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onApiFail(int apiNo, String msg) {
        switch (apiNo) {
            case 101:
                ToastUtil.showToast(TermsOfServiceActivity.this, "发送失败，请稍后重试");
                break;

        }
    }
}
