/*
 * Shows and manages up to three emergency contacts, and offers confirm dialogs that open the phone
 * dialer for the two fixed emergency numbers. initData asks the server for the list with "getSos",
 * and onResult passes each answer through updateSos, which refills contactsBeanList in place and
 * toggles the add row. Adding or editing hands off to SosEditActivity for a result; when it
 * reports a refresh, the list is fetched again. Deleting goes through a confirm dialog that
 * remembers the tapped position in the shared position field, then posts "delSos". Server errors
 * arrive in onApiFail, which shows a toast for each known code.
 */
package com.altator.navigator.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.SosItemOnClickListener;
import com.altator.navigator.dialog.DialogUtils;
import com.altator.navigator.dialog.PublicDialog;
import com.altator.navigator.gson.AddSos;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.java_json_rpc.postmodel.DelSos;
import com.altator.navigator.java_json_rpc.postmodel.UpdateSos;
import com.altator.navigator.listener.PublicDialogListener;
import com.altator.navigator.model.adapter.SosListAdapter;
import com.altator.navigator.model.entity.contacts;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.NetWorkUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:
 * 添加急救电话的
 */

public class SosSetActivity extends BaseActivity implements View.OnClickListener, SosItemOnClickListener, MySeekBar.ProgressChangeListener, PublicDialogListener, Result {

    private LinearLayout mLinAddParent;
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private MyListView mListView;
    private SosListAdapter mAdapter;
    private PublicDialog.Builder builder1;
    private PublicDialog.Builder builder2;
    private ImageView mImageViewAdd;
    private final int SAVE_DIALOG_TYPE = 1;
    private final int DELETE_DIALOG_TYPE = 2;
    private PublicDialog mDeleteDialog;
    private PublicDialog publicDialog1 = null;
    private PublicDialog publicDialog2 = null;
    /**
     * Request code sent with both the add and the edit launch of SosEditActivity; onActivityResult
     * acts only when this comes back together with the RESULT code below.
     */
    private final int REQUEST = 101;
    private final int RESULT = 102;
    MySeekBar mySeekBar;
    private int heightPixels;
    /**
     * Backing list handed to SosListAdapter by reference, so updateSos must clear and refill this
     * same instance rather than assign a new list, or the adapter would keep showing the old rows.
     */
    List<AddSos.DataBean> contactsBeanList = new ArrayList<>();
    /**
     * Type values for setSosUser: addSoS posts "addSos", while changeSoS posts "updateSos" keyed
     * by the contact's old phone.
     */
    private final int addSoS = 1;
    private final int changeSoS = 2;
    /**
     * Row index saved by onItemClickListener and read later by setSosUser and by the delete branch
     * of onNegativeButton, so it must be set before either of them runs.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sos;
    }


    @Override
    protected void initData() {
        // Without a network the fetch is skipped, and the list stays empty until a later refresh
        // succeeds.
        if (NetWorkUtils.getNetStatus(this)) {
            netWorkRequest.post("getSos", Share.getInstance(this).getToken());
        } else {
            ToastUtil.showToast(this, "网络异常");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLinAddParent = (LinearLayout) findViewById(R.id.mLinAddParent);
        mySeekBar = (MySeekBar) findViewById(R.id.myseekbar);
        mySeekBar.setOnProgressChangeListener(this);
        // Progress changes are reported to onProgressChange, which does nothing with them.
        mySeekBar.setProgress(0);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mListView = (MyListView) findViewById(R.id.mListView);
        mTvTitle.setText(getResources().getString(R.string.sos_set));
        mImageViewBack.setOnClickListener(this);
        mAdapter = new SosListAdapter(contactsBeanList, this, this);
        mListView.setAdapter(mAdapter);
        // The list is still empty here, so the add row starts out visible.
        isShowAdd();
        builder1 = new PublicDialog.Builder(this, "是否拨打交通事故报警电话");
        // The negative slot carries the confirm label and does the dialing, while the positive
        // slot only cancels; ACTION_DIAL opens the dialer with the number filled in and does not
        // place the call.
        builder1.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone_122)));// 启动电话程序
                startActivity(dialIntent);
            }
        });
        builder1.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Same layout as builder1, but it dials the number from R.string.phone_120.
        builder2 = new PublicDialog.Builder(this, "是否拨打急救中心电话");
        builder2.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone_120)));// 启动电话程序
                startActivity(dialIntent);
            }
        });
        builder2.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void add(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
        // The cap of three matches isShowAdd; with three contacts the add row is hidden, so this
        // toast covers any call that still reaches this method.
        if (contactsBeanList.size() >= 3) {
            ToastUtil.showToast(this, "紧急联系人已达上限");
        } else {
            if (Utils.selfCheck()) {
                Intent intent = new Intent(SosSetActivity.this, SosEditActivity.class);
                // isEditAdd 1 opens the editor in add mode with a blank name and phone; the edit
                // path further down passes 0 and the current values.
                intent.putExtra("isEditAdd", 1);
                intent.putExtra("name", "");
                intent.putExtra("phone", "");
                startActivityForResult(intent, REQUEST);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            default:
                break;
        }
    }

    private void isShowAdd() {
        // Example: with 3 contacts the row is GONE, and after a delete that leaves 2 it becomes
        // VISIBLE again.
        if (contactsBeanList.size() < 3) {
            mLinAddParent.setVisibility(View.VISIBLE);
        } else {
            mLinAddParent.setVisibility(View.GONE);
        }
    }

    //子条目点击回调
    @Override
    public void onItemClickListener(int type, int position) {
        // Stored first so that a delete confirmed later in the dialog targets this row.
        this.position = position;
        switch (type) {
            //编辑
            case 1:
                if (Utils.selfCheck()) {
                    Intent intent = new Intent(SosSetActivity.this, SosEditActivity.class);
                    intent.putExtra("isEditAdd", 0);
                    intent.putExtra("name", contactsBeanList.get(position).getName());
                    intent.putExtra("phone", contactsBeanList.get(position).getPhone());
                    startActivityForResult(intent, REQUEST);
                }
                break;
            //删除
            case 2:
                mDeleteDialog = new DialogUtils().showAlertDialog(SosSetActivity.this, "删除此联系人", DELETE_DIALOG_TYPE, this);
                mDeleteDialog.show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is refetched only when the editor returns RESULT for REQUEST with isRefresh set
        // to true; a cancelled or back-pressed editor leaves the list as it is.
        if (resultCode == RESULT) {
            if (requestCode == REQUEST) {
                if (data != null) {
                    boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                    if (isRefresh) {
                        if (NetWorkUtils.getNetStatus(this)) {
                            netWorkRequest.post("getSos", Share.getInstance(this).getToken());
                        } else {
                            ToastUtil.showToast(this, "网络异常");
                        }
                    }
                }
            }
        }
    }

    private void setSosUser(String name, String phone, int type, int position, DialogInterface dialogInterface) {
        // Checks run in order: an empty name is rejected before the phone is validated, and the
        // dialog stays open on either error.
        if (!name.equals("")) {
            if (Utils.phoneLegal(phone)) {
                if (type == changeSoS) {
                    // The update is keyed by the phone stored before the edit, so the server can
                    // find the entry even when the phone itself changes.
                    String oldPhone = contactsBeanList.get(position).getPhone();
                    netWorkRequest.post("updateSos", new UpdateSos(Share.getInstance(this).getToken(), oldPhone, name, phone));

                } else if (type == addSoS) {
                    netWorkRequest.post("addSos", new com.altator.navigator.java_json_rpc.postmodel.AddSos(Share.getInstance(this).getToken(), name, phone));

                }
                mAdapter.notifyDataSetChanged();
                dialogInterface.dismiss();
            } else {
                ToastUtil.showToast(this, "手机号格式不正确");
            }
        } else {
            ToastUtil.showToast(this, "姓名不能为空");
        }
    }

    @Override
    public void onProgressChange(int type, int progress) {

    }

    public void call122(View view) {
        // Each dialog is created once, on the first tap, then reused; the isShowing check stops a
        // second show while it is already on screen.
        if (publicDialog1 == null) {
            publicDialog1 = builder1.create();
            publicDialog1.show();
        } else if (!publicDialog1.isShowing()) {
            publicDialog1.show();
        }
    }

    public void call120(View view) {
        if (publicDialog2 == null) {
            publicDialog2 = builder2.create();
            publicDialog2.show();
        } else if (!publicDialog2.isShowing()) {
            publicDialog2.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session is started and ended together with the activity's resume and
        // pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 自定义弹出级联框
     * 1.保存联系人      2.删除联系人
     *
     * @param type
     */
    @Override
    public void onNegativeButton(int type) {
        if (type == SAVE_DIALOG_TYPE) {
            List<contacts> contactsList = new ArrayList<contacts>();
            for (int i = 0; i < contactsBeanList.size(); i++) {
                contacts contact = new contacts(contactsBeanList.get(i).getName(), contactsBeanList.get(i).getPhone());
                contactsList.add(contact);
            }

        } else if (type == DELETE_DIALOG_TYPE) {
            // Only the request is sent here; the list is updated when the "delSos" result reaches
            // updateSos.
            netWorkRequest.post("delSos", new DelSos(Share.getInstance(this).getToken(), contactsBeanList.get(position).getPhone()));
            mDeleteDialog.dismiss();
        }

    }

    @Override
    public void onPositiveButton(int type) {
        // For the delete dialog, the positive button only dismisses it; for the save type it
        // closes the screen.
        switch (type) {
            case SAVE_DIALOG_TYPE:
                finish();
                break;
            case DELETE_DIALOG_TYPE:
                mDeleteDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(result.toString() + "= result.toString()");
        // Any other interface name is ignored, and the "v20userSendSos" result goes to the base
        // class.
        switch (interfaceName) {
            // The getSos result is cast straight to AddSos, so that call must always produce this
            // type; delSos answers with the list left, of the same type.
            case "delSos":
            case "getSos":
                updateSos((AddSos) result);
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
            default:
                break;
        }
    }

    private void updateSos(AddSos sos) {
        // A non-empty answer replaces the whole list and stores true as the emergency flag; an
        // empty answer only stores false and leaves contactsBeanList as it was.
        if (sos.getData().size() > 0) {
            Share.getInstance(this).putEmergency(true);
            contactsBeanList.clear();
            contactsBeanList.addAll(sos.getData());
        } else {
            Share.getInstance(this).putEmergency(false);
        }
        mAdapter.notifyDataSetChanged();
        isShowAdd();
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        jsonRpcException.getMessage();
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage");
        // These codes are passed to the base class for shared handling, and the switch below still
        // runs for them.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
        // Only codes specific to each call show a toast here; any other failure code gives no
        // message from this method.
        switch (interfaceName) {
            case "getSos":
                break;
            case "addSos":
                if (code == 30115) {
                    ToastUtil.showToast(this, "紧急联系人数量已达上限");
                }
                if (code == 30003) {
                    ToastUtil.showToast(this, "手机号已存在");
                }
                break;
            case "updateSos":
                if (code == 30003) {
                    ToastUtil.showToast(this, "手机号已存在");
                }
                break;
            case "delSos":
                // A 30116 failure on delete leaves both the list and the remembered position
                // unchanged.
                if (code == 30116) {
                    ToastUtil.showToast(this, "请至少保留一位紧急联系人");
                }

                break;
            default:
                break;
        }
    }
}
