/*
 * Password-reset screen driven in two steps through one ForgetPresenter. send_prove_forget checks
 * the phone number and asks for an SMS code with request code 0. determine checks the phone, the
 * code and the new password, then submits a reset with request code 19. onResult and onApiFail
 * dispatch on those codes. A successful reset returns result code 2 with the phone and password as
 * extras before finishing. A TimeCount bound to the send label is started when the SMS request
 * answers and cancelled in onDestroy.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.ForgetContract;
import com.altator.navigator.model.entity.netentity.BaseResult;
import com.altator.navigator.model.entity.netentity.Forget;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;
import com.altator.navigator.presenter.ForgetPresenter;
import com.altator.navigator.utils.TimeCount;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.google.gson.Gson;
import com.altator.navigator.R;

public class ForgetActivity extends BaseActivity implements ForgetContract.View {
    private EditText edit_prove_forget,edit_phone_forget,edit_password_forget;
    private TextView send_prove_forget;
    /**
     * Set by both send_prove_forget and determine; the value from determine is the one returned on
     * success.
     */
    private String phone;
    private TimeCount timeCount;
    private ForgetPresenter forgetPresenter;
    private ImageView isShow;
    /**
     * Starts false to match the masking applied in initView; isShow flips it together with the
     * icon.
     */
    private boolean isShowPwd=false;
    /**
     * Kept in a field because the reset reply arrives later in onResult, which puts it into the
     * returned Intent.
     */
    private String pwd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edit_password_forget=(EditText)findViewById(R.id.edit_password_forget);
        edit_prove_forget=(EditText)findViewById(R.id.edit_prove_forget);
        edit_phone_forget=(EditText)findViewById(R.id.edit_phone_forget);
        send_prove_forget=(TextView)findViewById(R.id.send_prove_forget);
        isShow=(ImageView)findViewById(R.id.isShow);
        // Built with 60000, 1000 and the send label; it is started only from onResult for request
        // code 0.
        timeCount=new TimeCount(60000,1000,send_prove_forget,this);
        edit_password_forget.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTitle() {
        return null;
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
    protected void getBack( View view) {

    }

    @Override
    protected boolean hasTitleRight() {
        return false;
    }

    @Override
    protected void getTitleRight( View view) {

    }

    public void terms_forget(View view){

    }

    public void login_promptly(View view){
        finish();
    }

    public void isShow(View view){
        if(isShowPwd){
            isShowPwd=false;
            isShow.setImageResource(R.drawable.unsee);
            edit_password_forget.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else {
            isShowPwd=true;
            isShow.setImageResource(R.drawable.see);
            edit_password_forget.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCount is assigned only in initView, hence the null check.
        if(timeCount!=null){
            timeCount.cancel();
        }
    }

    public void send_prove_forget(View view){
        phone=edit_phone_forget.getText().toString().trim();
        // The presenter is created lazily here or in determine, whichever runs first, and shared
        // after that.
        if(forgetPresenter==null){
            forgetPresenter=new ForgetPresenter(this);
        }

        //验证手机号码格式是否正确
        if(Utils.phoneLegal(phone)){
            forgetPresenter.getSMS(new GetSMSRegister(0,phone));
        }else {
            ToastUtil.showToast(this,"手机号格式不正确");
        }
    }

    @Override
    public void onResult(int requestCode, String message) {
        if(requestCode==0){
            // The countdown starts before errcode is read, so it runs for error replies as well as
            // successes.
            timeCount.start();
            Gson gson2=new Gson();
            int code=gson2.fromJson(message,BaseResult.class).getErrcode();
            if(code==0){
                ToastUtil.showToast(this,"发送验证码成功");
            }else{
                // A null server message falls back to a generic toast; the reply JSON is parsed
                // again for each access.
                if(gson2.fromJson(message,BaseResult.class).getMessage()!=null){
                    ToastUtil.showToast(this,gson2.fromJson(message,BaseResult.class).getMessage());
                }else {
                    ToastUtil.showToast(this,"未知错误");
                }
            }
        }else if(requestCode==19){
            Gson gson=new Gson();
            int code=gson.fromJson(message, BaseResult.class).getErrcode();
            if(code==0){
                ToastUtil.showToast(this,"修改成功");
                // Result code 2 carries the phone and pwd values as they were read in determine.
                setResult(2,new Intent()
                        .putExtra("phone",phone)
                        .putExtra("password",pwd)
                );
                finish();
            }else {
                if(gson.fromJson(message,BaseResult.class).getMessage()!=null){
                    ToastUtil.showToast(this,gson.fromJson(message,BaseResult.class).getMessage());
                }else {
                    ToastUtil.showToast(this,"未知错误");
                }
            }
        }
    }

    @Override
    public void onApiFail(int requestCode, String message) {
        // Both codes handle a failure the same way by showing the message; other codes are
        // ignored.
        if(requestCode==0){
            ToastUtil.showToast(this,message);
        }else if(requestCode==19){
            ToastUtil.showToast(this,message);
        }
    }

    public void determine(View view){
        if(forgetPresenter==null){
            forgetPresenter=new ForgetPresenter(this);
        }
        // Unlike in send_prove_forget, these values are not trimmed. Checks run in the order
        // phone, non-empty code, password rule, and the first failure stops with its toast. For
        // example, a valid phone with an empty code shows the code error even if the password is
        // also invalid.
        String prove=edit_prove_forget.getText().toString();
        pwd=edit_password_forget.getText().toString();
        phone=edit_phone_forget.getText().toString();
        if(!Utils.phoneLegal(phone)){
            ToastUtil.showToast(this,"手机号格式不正确");
        }else if(prove.equals("")){
            ToastUtil.showToast(this,"验证码格式不正确");
        }else if(Utils.passWordLegal(pwd)){
            // Constructor order is request code 19, phone, password, SMS code.
            forgetPresenter.forget(new Forget(19,phone,pwd,prove));
        }else {
            ToastUtil.showToast(this,"密码格式不正确");
        }
    }
}
