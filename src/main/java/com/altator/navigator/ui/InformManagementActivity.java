/*
 * Lists three thresholds read from Share: crash, fatigue minutes and speed. Any row opens
 * SetThresholdPopupWindow, and when the popup closes initData reads all three again, so edits show
 * at once. Back only finishes, while delete sets the result first. JSON-RPC results and failures
 * are filtered before BaseActivity sees them.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.InformManagementListener;
import com.altator.navigator.dialog.SetThresholdPopupWindow;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.model.adapter.InformManagementAdapter;
import com.altator.navigator.model.entity.netentity.TerminalSetInfo;
import com.altator.navigator.utils.Share;

import java.util.ArrayList;
import java.util.List;

/**
 * 告知管理: the terminal's alarm settings (stored in Share); a row opens the threshold editor.
 * 删除 answers the caller with result 101 and isDelete=true.
 */
public class InformManagementActivity extends BaseActivity implements InformManagementListener, View.OnClickListener {

    private List<TerminalSetInfo> list = new ArrayList<>();
    private InformManagementAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inform_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.mImageViewBack).setOnClickListener(this);
        findViewById(R.id.mTvDelete).setOnClickListener(this);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InformManagementAdapter(list, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Share share = Share.getInstance(this);
        // Clearing first keeps the list at three rows however many times a popup close reloads it.
        list.clear();
        list.add(new TerminalSetInfo("碰撞阈值", String.valueOf(share.getCrash())));
        list.add(new TerminalSetInfo("疲劳驾驶(分钟)", String.valueOf(share.getTired())));
        list.add(new TerminalSetInfo("超速(km/h)", String.valueOf(share.getSpeed())));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // position is not passed on, so every row opens the same editor.
        SetThresholdPopupWindow window = new SetThresholdPopupWindow(this);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reloads on every dismiss, whether or not a value was changed.
                initData();
            }
        });
        window.show(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvDelete) {
            setResult(101, new Intent().putExtra("isDelete", true));
        }
        // Back and delete both finish, but only delete sets result 101 first; back leaves the
        // caller's default result.
        finish();
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        // Only v20userSendSos results reach BaseActivity's handling; all others are dropped here.
        if ("v20userSendSos".equals(interfaceName)) {
            super.onResult(interfaceName, result);
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        // Only these codes go to the base failure handling; any other failure is ignored.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
    }
}
