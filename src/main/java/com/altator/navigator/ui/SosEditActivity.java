/*
 * Screen for adding or editing one SOS emergency contact. Intent extras choose the mode, prefill
 * the name and phone fields, and decide whether the edit panel or the add panel is visible. Saving
 * validates the active panel's fields and posts addSos or updateSos. Deleting asks for
 * confirmation, then posts delSos with the phone number the screen opened with. Server replies
 * come back through onResult and onApiFail, and a successful reply returns result 102 with
 * isRefresh and closes the screen. The contacts buttons first check the READ_CONTACTS permission
 * under request code 204, then open a phone picker whose chosen name and number fill the active
 * panel.
 */
package com.altator.navigator.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.PermissionsListener;
import com.altator.navigator.dialog.PublicDialog;
import com.altator.navigator.java_json_rpc.NetWorkRequest;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.AddSos;
import com.altator.navigator.java_json_rpc.postmodel.DelSos;
import com.altator.navigator.java_json_rpc.postmodel.UpdateSos;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.PermissionManager;
import com.altator.navigator.utils.PermissionsUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * SOS紧急联系人编辑界面
 */
public class SosEditActivity extends BaseActivity implements View.OnClickListener, PermissionListener, PermissionsListener {
    /**
     * 紧急联系人为编辑状态
     */
    private final int EDIT = 0;
    /**
     * 紧急联系人为添加状态
     */
    private final int ADD = 1;
    /**
     * 判断是编辑还是添加
     */
    private int isEditAdd;
    // 手机号码
    private String phone, oldPhone;
    // 姓名
    private String name, oldName;
    private RelativeLayout mRelParentEdit;
    private RelativeLayout mRelParentAdd;
    private EditText mEditTextNameEdit;
    private EditText mEditTextNameAdd;
    private EditText mEditTextPhoneEdit;
    private EditText mEditTextPhoneAdd;
    private TextView mTvDelete;
    private TextView mTvTitle;
    private TextView mTvTitleRight;
    private ImageView mImageViewBack;
    // 删除联系人温馨提示框建造者
    private PublicDialog.Builder deleteBuilder;
    //删除联系人温馨提示框
    private PublicDialog deleteDialog;

    /**
     * Built with this activity; replies to its posts are routed by interface name to the onResult
     * and onApiFail overrides below.
     */
    public NetWorkRequest netWorkRequest = new NetWorkRequest(this);
    private LinearLayout mLinContactsEdit;
    private LinearLayout mLinContactsAdd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sos_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRelParentEdit = findViewById(R.id.mRelParentEdit);
        mRelParentAdd = findViewById(R.id.mRelParentAdd);
        mImageViewBack = findViewById(R.id.mImageViewBack);

        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitleRight = findViewById(R.id.mTvTitleRight);
        mTvDelete = findViewById(R.id.mTvDelete);
        mLinContactsEdit = findViewById(R.id.mLinContactsEdit);
        mLinContactsAdd = findViewById(R.id.mLinContactsAdd);

        mEditTextNameEdit = findViewById(R.id.mEditTextNameEdit);
        mEditTextPhoneEdit = findViewById(R.id.mEditTextPhoneEdit);
        mEditTextNameAdd = findViewById(R.id.mEditTextNameAdd);
        mEditTextPhoneAdd = findViewById(R.id.mEditTextPhoneAdd);

        // The right-hand title text is made visible and later labelled as the save button.
        mTvTitleRight.setVisibility(View.VISIBLE);

        mImageViewBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mLinContactsEdit.setOnClickListener(this);
        mLinContactsAdd.setOnClickListener(this);


    }

    @Override
    protected void initData() {

        mTvTitleRight.setText(getResources().getString(R.string.save));
        mTvTitle.setText(getResources().getString(R.string.sos_set));

        // A missing extra gives 0, so the screen falls back to EDIT mode.
        isEditAdd = getIntent().getIntExtra("isEditAdd", 0);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        // oldPhone and oldName keep the values the screen opened with, even after the fields are
        // edited or replaced by a picked contact. updateSos and delSos send oldPhone as the
        // existing number.
        oldPhone = phone;
        oldName = name;
        if (isEditAdd == EDIT) {
            mEditTextNameEdit.setText(name);
            mEditTextPhoneEdit.setText(phone);
            mRelParentEdit.setVisibility(View.VISIBLE);
            mRelParentAdd.setVisibility(View.GONE);

        } else if (isEditAdd == ADD) {
            mEditTextNameAdd.setText(name);
            mEditTextPhoneAdd.setText(phone);
            mRelParentEdit.setVisibility(View.GONE);
            mRelParentAdd.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mLinContactsAdd:
                // Both contacts buttons use request code 204. When the permission is held or
                // granted, the checkPermission or onSucceed callback opens the picker.
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.READ_CONTACTS);
                break;
            case R.id.mLinContactsEdit:
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.READ_CONTACTS);
                break;
            case R.id.mTvDelete:
                // The builder and dialog are created on the first tap and then reused. Later taps
                // only call show again when the dialog is not already showing.
                if (deleteBuilder == null) {
                    deleteBuilder = new PublicDialog.Builder(this, "是否删除紧急联系人");
                    // The negative button carries the confirm label and performs the delete. The
                    // positive button, set below, carries the cancel label and only dismisses.
                    deleteBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The delete uses oldPhone, not the current field text. Success
                            // refreshes the caller through onResult, and code 30116 shows a toast
                            // in onApiFail.
                            netWorkRequest.post("delSos", new DelSos(Share.getInstance(SosEditActivity.this).getToken(), oldPhone));

                        }
                    });
                    deleteBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                if (deleteDialog == null) {
                    deleteDialog = deleteBuilder.create();
                    deleteDialog.show();
                } else {
                    if (!deleteDialog.isShowing()) {
                        deleteDialog.show();
                    }

                }

                break;
            case R.id.mTvTitleRight:
                // Saving goes ahead only when Utils.selfCheck returns true.
                if (Utils.selfCheck()) {
                    setSosUser();
                }
                break;
        }
    }

    /**
     * 打开联系人列表
     */
    private void openContacts() {
        // The same selfCheck gate applies before the picker is launched.
        if (Utils.selfCheck()) {
            //创建Intent意图
            Intent intent = new Intent();
            //设置Intent的action为选择
            intent.setAction(Intent.ACTION_PICK);
            //设置intent的目录
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            //只列出电话号码
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            // onActivityResult does not test this request code 1; it relies on RESULT_OK and
            // non-null data instead.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 保存紧急联系人（添加或修改）
     */
    private void setSosUser() {

        // The name and phone fields are reread from the visible panel, replacing any values set
        // from the intent or the picker.
        if (isEditAdd == EDIT) {
            phone = mEditTextPhoneEdit.getText().toString();
            name = mEditTextNameEdit.getText().toString();

        } else if (isEditAdd == ADD) {
            phone = mEditTextPhoneAdd.getText().toString();
            name = mEditTextNameAdd.getText().toString();

        }

        // Checks run in a fixed order: an empty name is rejected first, then Utils.phoneLegal
        // checks the number. A request is posted only when both pass. For example, a blank name
        // with a valid phone shows only the empty-name toast and sends nothing.
        if (!name.equals("")) {
            if (Utils.phoneLegal(phone)) {
                if (isEditAdd == EDIT) {
                    // An update sends the original phone alongside the new name and phone, so
                    // changing the number still names the old one.
                    netWorkRequest.post("updateSos", new UpdateSos(Share.getInstance(this).getToken(), oldPhone, name, phone));
                } else if (isEditAdd == ADD) {
                    netWorkRequest.post("addSos", new AddSos(Share.getInstance(this).getToken(), name, phone));
                }
            } else {
                ToastUtil.showToast(this, "手机号格式不正确");
            }
        } else {
            ToastUtil.showToast(this, "姓名不能为空");
        }


    }

    /**
     * This closes the screen with result code 102 and isRefresh set to true.
     */
    private void refresh() {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", true);
        setResult(102, intent);
        finish();

    }

    /**
     * 调用服务
     *
     * @param interfaceName String  调用服务的名字
     * @param o             Object  调用服务的结果
     */
    @Override
    public void onResult(String interfaceName, Object o) {
        LogUtils.e(interfaceName + "=" + "interfaceName");
        LogUtils.e(o.toString() + "=" + " result.toString()");
        // A getSos reply also triggers refresh. v20userSendSos is handed to BaseActivity, and any
        // other name is ignored.
        switch (interfaceName) {
            case "getSos":
                refresh();
                break;
            case "addSos":
                refresh();
                break;
            case "delSos":
                refresh();
                break;
            case "updateSos":
                refresh();
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, o);
                break;
            default:
                break;
        }
    }

    /**
     * 调用服务失败
     *
     * @param interfaceName    String      调用服务的名字
     * @param jsonRpcException Exception   调用服务失败的异常
     */
    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        String message = jsonRpcException.getMessage();
        LogUtils.e(interfaceName + "=" + "interfaceName");
        LogUtils.e(jsonRpcException.getCode() + "=" + "jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=" + "jsonRpcException.getMessage");
        // These codes go to BaseActivity's handler first. The switch below still runs afterwards,
        // so both can react to the same failure.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
        // Each interface shows a toast only for its own known codes. Any other code is only
        // logged, and the screen stays open so the user can retry.
        switch (interfaceName) {
            case "addSos":
                if (code == 30115) {
                    ToastUtil.showToast(this, "紧急联系人数量已达上限");
                }
                if (code == 30003) {
                    ToastUtil.showToast(this, "手机号已存在");
                }
                break;
            case "delSos":
                if (code == 30116) {
                    ToastUtil.showToast(this, "请至少保留一位紧急联系人");
                }

                break;
            case "updateSos":
                if (code == 30003) {
                    ToastUtil.showToast(this, "手机号已存在");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 权限申请结果交给 PermissionManager 处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded to PermissionManager with this activity as the
        // listener.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under request code 204 re-runs the contacts permission check, which opens the
        // picker if the permission is now held. The RESULT_OK branch below is still evaluated for
        // that same result.
        if (requestCode == 204) {
            PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.READ_CONTACTS);
        }

        // Picker data is applied only on RESULT_OK with non-null data. A cancelled pick leaves the
        // fields unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                //接收返回值
                Uri uri = data.getData();

                String name = null;
                String phone = null;
                //得到ContentResolver对象
                ContentResolver contentResolver = getContentResolver();
                Cursor cursor = null;
                // A null Uri skips the query, so name and phone stay null and both fields are set
                // to null text below.
                if (uri != null) {
                    //游标
                    cursor = contentResolver.query(uri, new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);

                }
                if (cursor != null) {
                    // Each row overwrites the previous one, so the last row's name and number are
                    // kept; a single picked phone row gives exactly one pair.
                    while (cursor.moveToNext()) {
                        //取得联系人名字
                        int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        name = cursor.getString(nameFieldColumnIndex);
                        int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        phone = cursor.getString(numberFieldColumnIndex);
                    }
                    // The cursor is closed here only when the query returned one.
                    cursor.close();
                }
                if (phone != null) {
                    // Hyphens become spaces and then all spaces are removed, so "123-456 789"
                    // becomes "123 456 789" and then "123456789".
                    phone = phone.replaceAll("-", " ").replaceAll(" ", "");
                }

                // The picked values go into whichever panel is visible. setSosUser rereads these
                // fields, so the text shown is what gets saved.
                if (isEditAdd == ADD) {
                    mEditTextNameAdd.setText(name);
                    mEditTextPhoneAdd.setText(phone);
                } else if (isEditAdd == EDIT) {
                    mEditTextNameEdit.setText(name);
                    mEditTextPhoneEdit.setText(phone);
                }
                // The picked values are also copied to the fields, shadowing the local name and
                // phone.
                this.name = name;
                this.phone = phone;
            }
        }
    }

    @Override
    public void checkPermission(Activity activity, boolean success, @NonNull String... permissions) {
        String permission = permissions[0];
        // On success the picker opens. Otherwise every requested permission is copied into a list
        // and passed to goToAppSetting.
        if (success) {
            openContacts();
        } else {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                permissionList.add(permissions[i]);
            }
            PermissionsUtils.goToAppSetting(activity, permissionList);
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Only the first granted permission is compared with the first READ_CONTACTS entry, and
        // the picker opens only on that match.
        if (grantPermissions.get(0).equals(PermissionsUtils.READ_CONTACTS[0])) {
            openContacts();
        }

    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // Any denial, whatever the request code, passes the denied list to goToAppSetting.
        PermissionsUtils.goToAppSetting(this, deniedPermissions);
    }
}
