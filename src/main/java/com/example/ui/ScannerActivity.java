/*
 * Scans a barcode with a ZBar camera view and returns the decoded text to the caller. The scanner
 * view is built in code and placed into the layout's frame. Its camera runs only between onResume
 * and onPause. On the first result it sets result code 2 with the contents under "adsId" and
 * finishes. Umeng analytics and the request-101 toast callbacks follow the same pattern as the
 * other screens.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.me.dm7.barcodescanner.zbar.Result;
import com.example.me.dm7.barcodescanner.zbar.ZBarScannerView;
import com.example.utils.LogUtils;
import com.example.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ScannerActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

    /**
     * Created in initView and used by the lifecycle methods, so it is non-null once the view setup
     * has run.
     */
    private ZBarScannerView mScannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_scanner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        // The scanner view is created programmatically and added to the FrameLayout rather than
        // declared in XML.
        mScannerView = new ZBarScannerView(this);
        contentFrame.addView(mScannerView);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so a decode that arrives right away still
        // reaches handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the camera on pause releases it while the screen is hidden. onResume starts it
        // again.
        mScannerView.stopCamera();
        MobclickAgent.onPause(this);
    }

    @Override
    public void handleResult(Result rawResult) {

        // Logs the decoded text plus the symbology's name and id for debugging.
        LogUtils.e(rawResult.getContents() + "=contents");
        LogUtils.e(rawResult.getBarcodeFormat().getName() + "=name");
        LogUtils.e(rawResult.getBarcodeFormat().getId() + "=id");

        String adsId = rawResult.getContents();
        // Callers must check for result code 2 and read the "adsId" extra, which holds the raw
        // barcode contents.
        setResult(2, new Intent().putExtra("adsId", adsId));
        finish();
    }

    @Override
    public void onResult(int requestCode, String result) {

        try {

            // Only request code 101 is handled. A missing "errcode" reads as 0 and shows success.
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
        // Other request codes are ignored.
        if (requestCode == 101){
            ToastUtil.showToast(this,"发送失败，请稍后重试");
        }
    }

}
