/*
 * Screen where a logged-in user changes the password by entering the old and the new one. change
 * validates the input, lazily creates one ChangePwdPresenter and sends a ChangePwd request tagged
 * with request code 18 and the phone number stored in Share. The presenter answers through
 * onResult or onApiFail with the same code. A reply whose errcode is 0 closes the screen, and
 * anything else shows a toast. Two eye icons toggle each field between masked and plain text, each
 * with its own flag.
 */
package com.altator.navigator.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.ChangePwdContract;
import com.altator.navigator.model.entity.netentity.ChangePwd;
import com.altator.navigator.model.entity.netentity.ChangePwdModel;
import com.altator.navigator.presenter.ChangePwdPresenter;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.google.gson.Gson;
import com.altator.navigator.R;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener, ChangePwdContract.View {
    private EditText mEditTextOldPwd,mEditTextNewPwd;
    private ImageView mImageViewBack,mImageViewSeeOldPwd,mImageViewSeeNewPwd;
    /**
     * Both flags start true, so the first toggle masks its field and shows icon_not_see; each
     * later call flips back.
     */
    private boolean isShowOldPwd=true;
    private boolean isShowNewPwd=true;
    private TextView mTvTitle;
    /**
     * Created on the first valid submit and reused for later ones.
     */
    private ChangePwdPresenter changePwdPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack=(ImageView)findViewById(R.id.mImageViewBack);
        mEditTextOldPwd=(EditText)findViewById(R.id.mEditTextOldPwd);
        mEditTextNewPwd=(EditText)findViewById(R.id.mEditTextNewPwd);
        mImageViewSeeOldPwd=(ImageView)findViewById(R.id.mImageViewSeeOldPwd);
        mImageViewSeeNewPwd=(ImageView)findViewById(R.id.mImageViewSeeNewPwd);
        mImageViewBack.setOnClickListener(this);
        mTvTitle=(TextView)findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.change_pwd));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasHead() {
        return false;
    }

    @Override
    protected boolean hasBack() {
        return false;
    }

    @Override
    protected boolean hasTitleRight() {
        return false;
    }

    @Override
    protected void getTitleRight( View view) {

    }

    @Override
    protected void getBack( View view) {

    }

    public void oldPwdSee(View view){
        if(isShowOldPwd){
            isShowOldPwd=false;
            mImageViewSeeOldPwd.setImageResource(R.mipmap.icon_not_see);
            mEditTextOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else {
            isShowOldPwd=true;
            mImageViewSeeOldPwd.setImageResource(R.mipmap.icon_see);
            mEditTextOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Same toggle as oldPwdSee, driven by isShowNewPwd for the new-password field.
     */
    public void oldNewSee(View view){
        if(isShowNewPwd){
            isShowNewPwd=false;
            mImageViewSeeNewPwd.setImageResource(R.mipmap.icon_not_see);
            mEditTextNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else {
            isShowNewPwd=true;
            mImageViewSeeNewPwd.setImageResource(R.mipmap.icon_see);
            mEditTextNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mImageViewBack:
                finish();
                break;
        }
    }


    public void change(View view){
        // Both inputs are trimmed, so leading or trailing spaces never reach the request, and an
        // old password made only of spaces counts as empty.
        String oldPwd=mEditTextOldPwd.getText().toString().trim();
        String newPwd=mEditTextNewPwd.getText().toString().trim();
        if(oldPwd.equals("")){
            ToastUtil.showToast(this,"原密码不能为空");
        }else {
            //密碼格式判斷
            if(Utils.passWordLegal(newPwd)){
                if(changePwdPresenter==null){
                    changePwdPresenter=new ChangePwdPresenter(this);
                }
                // Constructor order is code, phone, new password, old password; the 18 must match
                // the code checked in onResult and onApiFail.
                changePwdPresenter.changePwd(new ChangePwd(18,Share.getInstance(this).getPhone(),newPwd,oldPwd));
            }else {
                ToastUtil.showToast(this,"密码格式不正确");
            }
        }
    }

    @Override
    public void onResult(int requestCode, String message) {
        // Replies for other request codes are ignored. The message is parsed as ChangePwdModel
        // JSON: errcode 0 means success, and otherwise the parsed message text is shown.
        if(requestCode==18){
            Gson gson=new Gson();
            int code=gson.fromJson(message,ChangePwdModel.class).getErrcode();
            String error=gson.fromJson(message,ChangePwdModel.class).getMessage();
            if(code==0){
                ToastUtil.showToast(this,"密码修改成功");
                finish();
            }else {
                ToastUtil.showToast(this,error);
            }
        }
    }

    @Override
    public void onApiFail(int requestCode, String message) {
        // A failure for code 18 shows the presenter's message as is, and the screen stays open so
        // the user can submit again.
        if(requestCode==18){
            ToastUtil.showToast(this,message);
        }
    }
}
