/*
 * Screen that lists the user's devices in a RecyclerView. initView requests the list through
 * UserTerminalPresenter with api number 12, and replies come back to onResult or onApiFail under
 * that number. Reply 12 fills the list and stores VehicleModels in Share, reply 20 removes the row
 * chosen for unbinding, and reply 101 shows a send toast. The add row opens BindTerminalActivity
 * with request 4, and a result code 3 carrying isRefresh reloads the list. Every change is passed
 * to the launching screen as result code 3 with isRefresh set to true.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.TerminalManagermentListener;
import com.example.contract.UserTerminalContract;
import com.example.model.adapter.TerminalManagementAdapter;
import com.example.model.entity.MyDeviceModel;
import com.example.model.entity.TerminalModel;
import com.example.model.entity.VehicleModel;
import com.example.model.entity.netentity.UnBindTerminal;
import com.example.presenter.UserTerminalPresenter;
import com.example.utils.LogUtils;
import com.example.utils.MapUtil;
import com.example.utils.Share;
import com.example.utils.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalManagementActivity extends BaseActivity implements TerminalManagermentListener, UserTerminalContract.View,View.OnClickListener{
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    private TerminalManagementAdapter mAdapter;
    private UserTerminalPresenter userTerminalPresenter;
    /**
     * Changed in onResult and onActivityResult, and each change is followed by
     * notifyDataSetChanged on the adapter built from this list.
     */
    List<MyDeviceModel.ResultBean.DataBean> resultBeanList= new ArrayList<>();
    /**
     * The row waiting for unbinding, set before deleteTerminal so that reply 20 knows which row to
     * drop. A second tap before that reply overwrites it.
     */
    private int position = 0;
    private RelativeLayout mRelAddParent;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRelAddParent = (RelativeLayout) findViewById(R.id.mRelAddParent);
        mImageViewBack.setOnClickListener(this);
        mRelAddParent.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TerminalManagementActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TerminalManagementAdapter(resultBeanList, this, TerminalManagementActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        // The presenter is created lazily, here and in listOnClick, depending on which runs first.
        if (userTerminalPresenter == null) {
            userTerminalPresenter = new UserTerminalPresenter(this);
        }
        // The 12 is returned as apiNo to onResult and onApiFail, where it selects the list
        // handling.
        userTerminalPresenter.getTerminal(12);
        mTvTitle.setText(getResources().getString(R.string.terminal_manager));
    }

    @Override
    public void listOnClick(int position, String vehiclePlate,int id, boolean isDelete) {
        if (isDelete) {
            if (userTerminalPresenter == null) {
                userTerminalPresenter = new UserTerminalPresenter(this);
            }
            this.position = position;
            userTerminalPresenter.deleteTerminal(new UnBindTerminal(20, vehiclePlate, Share.getInstance(this).getUserId()));
        } else {
            startActivity(new Intent(this, InformManagementActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mRelAddParent:
                // Request code 4 is the one that onActivityResult checks.
                startActivityForResult(new Intent(this, BindTerminalActivity.class), 4);
                break;
        }
    }

    @Override
    public void onResult(int apiNo, String result) {
        switch (apiNo) {
            case 12:
                MyDeviceModel terminalModel = MapUtil.getGson(TerminalManagementActivity.this).fromJson(result, MyDeviceModel.class);

                // errcode 0 means success; any other value only shows the server message.
                if (terminalModel.getErrcode() == 0) {
                    List<MyDeviceModel.ResultBean.DataBean> resultBeanList1 = terminalModel.getResult().getData();
                    ArrayList<VehicleModel> vehicleList = new ArrayList<>();
                    // Each device becomes a VehicleModel; when desc is present its power, weights
                    // and dimensions are carried, otherwise only the type and the two ids.
                    for (int i = 0; i < resultBeanList1.size(); i++) {
                        MyDeviceModel.ResultBean.DataBean.VehicleBean.DescBean desc = resultBeanList1.get(i).getVehicle().getDesc();
                        VehicleModel vehicleModel;
                        if (desc != null) {

                            vehicleModel = new VehicleModel(resultBeanList1.get(i).getVehicle().getType(),
                                    resultBeanList1.get(i).getVehicle().get_id(),
                                    resultBeanList1.get(i).get_id(),
                                    desc.getPower(),
                                    desc.getWeightTotal(),
                                    desc.getWeightSchedule(),
                                    desc.getLength(),
                                    desc.getHeight(),
                                    desc.getAxleCount(),
                                    desc.getWide());
                        } else {

                            vehicleModel = new VehicleModel(resultBeanList1.get(i).getVehicle().getType(),
                                    resultBeanList1.get(i).getVehicle().get_id(),
                                    resultBeanList1.get(i).get_id());

                        }
                        vehicleList.add(vehicleModel);

                    }
                    // The whole vehicle list is written to Share on each load.
                    Share.getInstance(TerminalManagementActivity.this).putVehicle(vehicleList);
                    // Rows are appended, so onActivityResult clears the list before reloading to
                    // avoid duplicates.
                    resultBeanList.addAll(resultBeanList1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(this, terminalModel.getMessage());
                }
                break;
            case 20:
                TerminalModel terminalModelResult = new Gson().fromJson(result, TerminalModel.class);
                if (terminalModelResult.getErrcode() == 0) {
                    // Drops the row remembered by listOnClick only if it is still inside the list.
                    if (resultBeanList.size() > position) {
                        resultBeanList.remove(position);
                    }
                    mAdapter.notifyDataSetChanged();
                    Share.getInstance(this).removeVehicle(position);
                    // Result code 3 with isRefresh is the same signal this screen expects from
                    // BindTerminalActivity, and it tells the caller to reload.
                    setResult(3, new Intent().putExtra("isRefresh", true));
                } else {
                    ToastUtil.showToast(this, terminalModelResult.getMessage());
                }
                break;
            case 101:
                try {
                    // An errcode of 0 gives a success toast; anything else shows the message
                    // field, or an empty string. JSON that cannot be parsed only prints a stack
                    // trace.
                    JSONObject object = new JSONObject(result);
                    int errcode = object.optInt("errcode");
                    if (errcode == 0) {
                        ToastUtil.showToast(TerminalManagementActivity.this, "发送成功");
                    } else {
                        ToastUtil.showToast(TerminalManagementActivity.this, object.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; other request or result codes, or a missing Intent, are
        // ignored.
        if (requestCode == 4 && resultCode == 3 && data != null) {
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                // The refresh is passed upward before reloading, so the caller also updates after
                // this screen closes.
                setResult(3, new Intent().putExtra("isRefresh", true));
                // Cleared first because reply 12 appends to the list.
                resultBeanList.clear();
                mAdapter.notifyDataSetChanged();
                userTerminalPresenter.getTerminal(12);
            }
        }
    }

    @Override
    public void onApiFail(int apiNo, String msg) {
        // The api numbers match onResult, and each failure is shown as a toast.
        switch (apiNo) {
            case 12:
                LogUtils.e(msg + "=msg");
                ToastUtil.showToast(TerminalManagementActivity.this, msg);
                break;
            case 20:
                ToastUtil.showToast(this, msg);
                break;
            case 101:
                ToastUtil.showToast(TerminalManagementActivity.this, "发送失败，请稍后重试");
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terminal_management;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking, kept paired with the onPause call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
