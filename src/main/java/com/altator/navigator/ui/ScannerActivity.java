/*
 * Runs the camera as a ZBar barcode scanner and returns the decoded content to the calling screen.
 * The scanner view is built in code and added to the layout's frame. onResume registers this
 * activity as the result handler and starts the camera, and onPause stops it. handleResult passes
 * the contents back under "adsId" with result code Type.SCAN_RESULT and closes the screen.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.me.dm7.barcodescanner.zbar.Result;
import com.altator.navigator.me.dm7.barcodescanner.zbar.ZBarScannerView;
import com.altator.navigator.network.Type;
import com.altator.navigator.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 扫描二维码
 */

public class ScannerActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_scanner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        // Created in code rather than taken from the layout, then placed inside the content frame.
        mScannerView = new ZBarScannerView(this);
        contentFrame.addView(mScannerView);
    }
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        mScannerView.setResultHandler(this);
        // Start camera on resume
        mScannerView.startCamera();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop camera on pause
        mScannerView.stopCamera();
        MobclickAgent.onPause(this);
    }

    @Override
    public void handleResult(Result rawResult) {
        LogUtils.e(rawResult.getContents() + "=contents");
        LogUtils.e(rawResult.getBarcodeFormat().getName() + "=name");
        LogUtils.e(rawResult.getBarcodeFormat().getId() + "=id");

        // The raw decoded text is returned unchanged.
        String adsId = rawResult.getContents();
        
        //返回扫描结果
        setResult(Type.SCAN_RESULT,new Intent().putExtra("adsId",adsId));
        finish();
    }


    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {

    }
}
