/*
 * Shows the app version under a fixed title and handles the back arrow by finishing. Two click
 * handlers open the terms and privacy screens. start(url) binds DownApkServer on its first call
 * and holds the url until MyConnection receives the binder; later calls send the url straight to
 * that binder, and onDestroy unbinds. onResult and onApiFail turn request 101 replies into toasts,
 * and onResume/onPause report the page session to the Umeng analytics agent.
 */
package com.example.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.down.DownApkServer;
import com.example.down.MyDownBinder;
import com.example.utils.ToastUtil;
import com.example.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 关于我们
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener
{

    private TextView mTvVersion;
    private TextView mTvTitle;
    private ImageView mImageViewBack;
    /**
     * Binder handed over in onServiceConnected; it stays null until the service connects, so
     * start() checks it before use.
     */
    private MyDownBinder iMyBinder;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        mTvVersion = (TextView) findViewById(R.id.mTvVersion);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);

        mImageViewBack.setOnClickListener(this);

        // The version name comes from Utils and is shown after a "版本：" prefix.
        String version = Utils.getVersion().getVersionName();
        mTvTitle.setText(getResources().getString(R.string.aboutOur));
        mTvVersion.setText("版本：" + version);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mImageViewBack:
                finish();
                break;
        }
    }

    public void score(View view)
    {
    }

    public void service(View view)
    {
        startActivity(new Intent(this, TermsOfServiceActivity.class));
    }

    public void privacy(View view)
    {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    private MyConnection myConnection;
    private Intent intent;
    /**
     * Url asked for before the binder arrived; onServiceConnected downloads it once and then
     * clears it.
     */
    private String pendingUrl;

    private class MyConnection implements ServiceConnection
    {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            iMyBinder = (MyDownBinder) service;
            if (pendingUrl != null)
            {
                iMyBinder.download(pendingUrl);
                // Clearing it here means a later onServiceConnected does not download the same url
                // a second time.
                pendingUrl = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {

        }
    }

    /**
     * The first call creates the intent and binds DownApkServer with BIND_AUTO_CREATE; the url
     * is kept and downloaded once the service connects. A non-null intent marks that a bind was
     * already requested, so later calls reuse the binder stored in onServiceConnected.
     */
    public void start(String url)
    {
        if (intent == null)
        {
            intent = new Intent(AboutActivity.this, DownApkServer.class);
            myConnection = new MyConnection();
            pendingUrl = url;
            bindService(intent, myConnection, BIND_AUTO_CREATE);
        } else
        {
            //当服务未死亡的时候，重新下载另一个app应用
            if (iMyBinder == null)
                pendingUrl = url;
            else
                iMyBinder.download(url);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The unbind happens only if start() created a connection, because unbindService throws
        // IllegalArgumentException for a connection that was never bound.
        if (myConnection != null)
            unbindService(myConnection);
    }

    @Override
    public void onResult(int requestCode, String parseResult)
    {
        switch (requestCode)
        {
            case 101:
                try
                {
                    JSONObject json = new JSONObject(parseResult);
                    // optInt returns 0 when "errcode" is absent, so a reply without that field
                    // counts as success; a failure shows "message", or an empty string if that is
                    // missing.
                    int code = json.optInt("errcode");
                    if (code == 0)
                        ToastUtil.showToast(AboutActivity.this, "发送成功");
                    else
                        ToastUtil.showToast(AboutActivity.this, json.optString("message", ""));
                } catch (JSONException e)
                {
                    // Malformed JSON is only logged and shows no toast.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onApiFail(int requestCode, String errResponse)
    {
        switch (requestCode)
        {
            case 101:
                ToastUtil.showToast(AboutActivity.this, "发送失败，请稍后重试");
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The Umeng onResume/onPause calls are made in pairs so the agent can time each visit to
        // this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
