/*
 * Collects a free-text complaint or suggestion and submits it as the "appFeedBack" request with
 * the user's stored token. The title-bar button validates the trimmed text, shows a progress
 * dialog and posts the request. onResult or onApiFail then closes the dialog, and success also
 * shows a toast and closes the screen. The dialog has to be dismissed on both paths, or it stays
 * over the screen.
 */
package com.altator.navigator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.UserFeedBack;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 投诉反馈
 */

public class ProblemOfFeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEditText;
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private TextView mTvTitleRight;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_of_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mEditText = (EditText) findViewById(R.id.mEditText);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitleRight = (TextView) findViewById(R.id.mTvTitleRight);

        mImageViewBack.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.help_feedback));
        mTvTitleRight.setText(getResources().getString(R.string.commit));
        mTvTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTvTitleRight:
                // Trimming first makes whitespace-only input count as empty. Example: "  abc "
                // becomes "abc", length 3, and is rejected as shorter than five characters.
                String s = mEditText.getText().toString().trim();
                if (s.equals("")) {
                    ToastUtil.showToast(this, "意见不能为空");
                } else if (s.length() <5){
                    ToastUtil.showToast(this, "至少输入五个字符");
                }else {
                    //提交意见请求，先转圈，等待成功失败再做判断
                    showLoaddingDialog(true, "正在提交...");
                    // The second field of the payload is sent as an empty string.
                    netWorkRequest.post("appFeedBack", new UserFeedBack(new UserFeedBack.back_obj(s,"",Share.getInstance(this).getToken())));
                }
                break;
        }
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
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "appFeedBack":
                // Closes the dialog opened in onClick before leaving the screen.
                showLoaddingDialog(false, "");
                ToastUtil.showToast(this, "提交成功");
                finish();
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        // Dismissed before any branch so that every failure ends the progress dialog.
        showLoaddingDialog(false, "");
        int code = jsonRpcException.getCode();
        String message = jsonRpcException.getMessage();
        LogUtils.e(code+"=code");
        LogUtils.e(message+"=message");
        //判断是否是token过期或者账号已在别处登录错误码
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
        switch (interfaceName) {
            case "appFeedBack":
                // The server's message is shown as it is, and the screen stays open so the user
                // can submit again.
                ToastUtil.showToast(this, message);
                break;
        }
    }
}
