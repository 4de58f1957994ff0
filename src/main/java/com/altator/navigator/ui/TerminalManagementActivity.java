/*
 * Lists the user's bound terminals and keeps the stored vehicle list in Share in step with them.
 * The device list is fetched when the view is built. Deleting a device, either from the row or
 * after InformManagementActivity returns a delete flag, posts "AppUserDeleteDevices" and removes
 * the remembered index once the response arrives. Any add or delete sets result code 3 with
 * isRefresh so the calling screen can reload.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.TerminalManagermentListener;
import com.altator.navigator.gson.GetAppUserDevices;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.AppUserDeleteDevices;
import com.altator.navigator.model.adapter.TerminalManagementAdapter;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TerminalManagementActivity extends BaseActivity implements TerminalManagermentListener, View.OnClickListener {

    private TextView mTvTitle;
    private ImageView mImageViewBack;
    private RecyclerView mRecyclerView;
    private TerminalManagementAdapter mAdapter;
    private RelativeLayout mRelAddParent;
    /**
     * Rows shown by TerminalManagementAdapter; replaced wholesale on each device-list response.
     */
    private List<GetAppUserDevices.DevicesBean> devices = new ArrayList<>();
    /**
     * Index of the device whose delete request is in flight; onResult removes this index, because
     * the delete response does not say which device it was.
     */
    private int position = 0;
    private int DELETE_REQUEST_CODE = 100;
    private int DELETE_RESULT_CODE = 101;
    /**
     * Index of the row last opened in InformManagementActivity, used when that screen returns a
     * delete flag.
     */
    private int setPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_terminal_management;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle = findViewById(R.id.mTvTitle);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRelAddParent = findViewById(R.id.mRelAddParent);
        mImageViewBack.setOnClickListener(this);
        mRelAddParent.setOnClickListener(this);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(ms);
        mAdapter = new TerminalManagementAdapter(devices, TerminalManagementActivity.this, this);
        mRecyclerView.setAdapter(mAdapter);
        // The list is requested as soon as views exist; initData is left empty.
        netWorkRequest.post("getAppUserDevices", Share.getInstance(this).getToken());
        mTvTitle.setText(getResources().getString(R.string.terminal_manager));
    }

    /**
     * 列表点击监听
     */
    @Override
    public void listOnClick(int positions, String _id, int type, boolean isDelete) {
        //isDelete如果是删除了这个就是true，否则就是false
        if (isDelete) {//删除了
            // Stored before posting so the response handler knows which row and stored vehicle to
            // drop.
            position = positions;
            netWorkRequest.post("AppUserDeleteDevices", new AppUserDeleteDevices(Share.getInstance(this).getToken(), devices.get(position).getSerial_number()));
        } else {
            setPosition = positions;
            //点击进入告知管理
            Intent intent = new Intent(TerminalManagementActivity.this, InformManagementActivity.class);
            // The activity is started only if Utils.startActivitySelfCheck accepts the intent;
            // otherwise nothing happens and setPosition is simply overwritten next time.
            if (Utils.startActivitySelfCheck(intent)) {
                startActivityForResult(intent, DELETE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mRelAddParent:
                //跳转到添加新终端的地方
                Intent intent = new Intent(TerminalManagementActivity.this, BindTerminalActivity.class);
                if (Utils.startActivitySelfCheck(intent)) {
                    startActivityForResult(intent, 4);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 pairs with BindTerminalActivity; only result code 3 with isRefresh true
        // triggers a reload.
        if (requestCode == 4 && resultCode == 3) {
            if (data != null) {
                //在添加成功的时候返回一个true，则重新请求获取设备列表一次
                if (data.getBooleanExtra("isRefresh", false)) {
                    // Passes the refresh flag on to this screen's own caller, since the device set
                    // changed.
                    setResult(3, new Intent().putExtra("isRefresh", true));
                    netWorkRequest.post("getAppUserDevices", Share.getInstance(this).getToken());
                }
            }
        }
        if (requestCode == DELETE_REQUEST_CODE && resultCode == DELETE_RESULT_CODE) {
            if (data != null) {
                //返回true时删除该设备
                if (data.getBooleanExtra("isDelete", false)) {
                    // Copies setPosition into position so the shared delete response path removes
                    // the right row.
                    position = setPosition;
                    netWorkRequest.post("AppUserDeleteDevices", new AppUserDeleteDevices(Share.getInstance(this).getToken(), devices.get(setPosition).getSerial_number()));
                }
            }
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
            case "getAppUserDevices":
                GetAppUserDevices getAppUserDevices = (GetAppUserDevices) result;
                List<VehicleModel> vehicleModels = new ArrayList<>();
                // A local variable that shadows the field, so the field is written through
                // this.devices below.
                List<GetAppUserDevices.DevicesBean> devices = getAppUserDevices.getDevices();
                for (int i = 0; i < devices.size(); i++) {
                    // Devices without info become VehicleModel instances with no InfoBean instead
                    // of failing on null dimensions.
                    if (devices.get(i).getInfo() != null) {
                        GetAppUserDevices.DevicesBean.InfoBean info = devices.get(i).getInfo();
                        VehicleModel vehicleModel = new VehicleModel(devices.get(i).getVehiclecolor()
                                , devices.get(i).getType(),
                                devices.get(i).getVehicleno(),
                                devices.get(i).getSerial_number(),
                                new VehicleModel.InfoBean(info.getAxle(), info.getHeight(),
                                        info.getLength(),
                                        info.getLoad(),
                                        info.getWeight(),
                                        info.getWidth()));
                        vehicleModels.add(vehicleModel);
                    } else {
                        VehicleModel vehicleModel = new VehicleModel(devices.get(i).getVehiclecolor()
                                , devices.get(i).getType(),
                                devices.get(i).getVehicleno(),
                                devices.get(i).getSerial_number());
                        vehicleModels.add(vehicleModel);
                    }
                }
                // Saved before the on-screen list is replaced, so Share and the adapter hold the
                // same device order, which removeVehicle(position) relies on.
                Share.getInstance(TerminalManagementActivity.this).putVehicle(vehicleModels);
                this.devices.clear();
                this.devices.addAll(getAppUserDevices.getDevices());
                mAdapter.notifyDataSetChanged();
                break;
            case "AppUserDeleteDevices":
                // The bounds check skips the list removal when position is out of range;
                // removeVehicle is still called with the same index.
                if (this.devices.size() > position) {
                    this.devices.remove(position);
                }
                mAdapter.notifyDataSetChanged();
                Share.getInstance(this).removeVehicle(position);
                setResult(3, new Intent().putExtra("isRefresh", true));
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        LogUtils.e(interfaceName);
        LogUtils.e(jsonRpcException.getCode() + "=getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=getMessage");
        int code = jsonRpcException.getCode();
        // Only these codes reach BaseActivity's handling; other failures are only logged.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
    }
}
