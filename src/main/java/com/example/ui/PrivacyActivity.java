/*
 * Shows the privacy policy screen: it sets the title from a string resource and closes when the
 * back arrow is tapped. It reports resume and pause to Umeng analytics. For request code 101 it
 * turns a JSON reply or an API failure into a toast.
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

/**
 * 隐私政策
 */
public class PrivacyActivity extends BaseActivity {

    private ImageView mImageViewBack;
    private TextView  mTvTitle;

    /**
     * Supplies the layout resource for the base class to inflate.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.privacy));
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Umeng pairs this with onPause to measure time spent on the screen, so the two calls must
        // stay matched.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only request code 101 is handled. A reply without "errcode" reads as 0 through optInt, so it
     * counts as success. A reply without "message" shows an empty toast. Malformed JSON is printed
     * and shows no toast.
     */
    @Override
    public void onResult(int requestCode, String result) {

        try {

            if (requestCode == 101){
                JSONObject jsonObject = new JSONObject(result);
                int errcode = jsonObject.optInt("errcode");
                if (errcode == 0){
                    ToastUtil.showToast(this,"发送成功");
                } else {
                    ToastUtil.showToast(this,jsonObject.optString("message",""));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onApiFail(int requestCode, String errorStr) {
        // Failures for any other request code are ignored silently.
        if (requestCode == 101){
            ToastUtil.showToast(this,"发送失败，请稍后重试");
        }
    }

}
