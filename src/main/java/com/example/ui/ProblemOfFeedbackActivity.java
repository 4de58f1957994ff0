/*
 * Collects free-text feedback, using a title-bar right button as the submit action. A blank entry
 * is rejected with a toast and a non-blank entry closes the screen. Umeng analytics sessions
 * follow resume and pause. Reply and failure callbacks toast the outcome for request code 101.
 */
package com.example.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈意见
 */
public class ProblemOfFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImageViewBack;
    private EditText  mEditText;
    private TextView mTvTitle,mTvTitleRight;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_of_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEditText = (EditText) findViewById(R.id.mEditText);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitleRight = (TextView) findViewById(R.id.mTvTitleRight);
        // Both the back arrow and the right title text route to this activity's onClick, which
        // tells them apart by view id.
        mImageViewBack.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.help_feedback));
        mTvTitleRight.setText(getResources().getString(R.string.commit));
        // The right-hand title text is repurposed as the commit button and made visible here.
        mTvTitleRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {

    }

    /**
     * Dispatches on view id. Ids other than the two registered in initView fall through with no
     * effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTvTitleRight:

                // Trimming first means whitespace-only input counts as empty. For example, "   "
                // becomes "" and triggers the "意见不能为空" toast.
                if (mEditText.getText().toString().trim().equals("")){
                    ToastUtil.showToast(this,"意见不能为空");
                } else {
                    // A non-blank entry simply closes the screen from this handler.
                    finish();

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session start; it must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * For code 101 a missing "errcode" defaults to 0 and counts as success. Unparseable JSON is
     * only printed.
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
        // Failures for other request codes produce no feedback.
        if (requestCode == 101){
            ToastUtil.showToast(this,"发送失败，请稍后重试");
        }
    }

}
