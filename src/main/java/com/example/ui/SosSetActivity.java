/*
 * Edits up to three emergency contacts and an on/off switch, kept on the server through
 * SendSMSPresenter. Request 11 loads the list and the switch in initView. Request 24 saves the
 * whole list after every add, edit or delete, and request 26 saves on leaving; each reply lands in
 * onResult or onApiFail under that code. contactsBeanList backs the adapter and is changed locally
 * before each save is sent. switchBtm keeps the switch value the server last confirmed and
 * curSwitch the value on screen, and back goes through change, which asks about saving only when
 * the two differ.
 */
package com.example.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.SendSMSContract;
import com.example.contract.SosItemOnClickListener;
import com.example.dialog.AddSosDialog;
import com.example.dialog.DialogUtils;
import com.example.dialog.PublicDialog;
import com.example.listener.PublicDialogListener;
import com.example.model.adapter.SosListAdapter;
import com.example.model.entity.Sos;
import com.example.model.entity.SosModel;
import com.example.model.entity.contacts;
import com.example.model.entity.netentity.data;
import com.example.presenter.SendSMSPresenter;
import com.example.utils.Share;
import com.example.utils.ToastUtil;
import com.example.utils.Utils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SosSetActivity extends BaseActivity implements View.OnClickListener, SendSMSContract.View, SosItemOnClickListener, MySeekBar.ProgressChangeListener, PublicDialogListener {
    private LinearLayout mLinAddParent;
    MySeekBar mySeekBar;
    private Switch mSwitchBtn;
    private ImageView mImageViewBack, mImageViewAdd;
    private MyListView mListView;
    private TextView mTvTitle;
    private SosListAdapter mAdapter;
    private int heightPixels;
    private SendSMSPresenter sendSMSPresenter;
    private PublicDialog mSaveDialog, mDeleteDialog;
    /**
     * Type codes handed to DialogUtils and echoed back to onNegativeButton and onPositiveButton to
     * tell the exit-save prompt from the delete prompt.
     */
    private final int SAVE_DIALOG_TYPE = 1;
    private final int DELETE_DIALOG_TYPE = 2;
    /**
     * switchBtm is the last server-confirmed switch state and curSwitch the on-screen one; each
     * successful server reply sets both, so a difference means an unsaved toggle.
     */
    private boolean switchBtm = false, curSwitch = false;
    /**
     * Row chosen in onItemClickListener, read later by onNegativeButton when the delete prompt is
     * confirmed.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sos;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLinAddParent = (LinearLayout) findViewById(R.id.mLinAddParent);
        mySeekBar = (MySeekBar) findViewById(R.id.myseekbar);
        mySeekBar.setOnProgressChangeListener(this);
        // Progress starts at zero, and onProgressChange ignores later changes.
        mySeekBar.setProgress(0);
        mSwitchBtn = (Switch) findViewById(R.id.mSwitchBtn);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mListView = (MyListView) findViewById(R.id.mListView);
        mTvTitle.setText(getResources().getString(R.string.sos_set));
        mImageViewBack.setOnClickListener(this);
        // The adapter wraps contactsBeanList itself, so every change to that list needs
        // notifyDataSetChanged before it shows.
        mAdapter = new SosListAdapter(contactsBeanList, this, this);
        mListView.setAdapter(mAdapter);
        if (sendSMSPresenter == null) {
            sendSMSPresenter = new SendSMSPresenter(this);
        }
        // Request code 11 routes the reply to the load branch of onResult and onApiFail.
        sendSMSPresenter.getUserSoS(11, Share.getInstance(this).getUserId());
        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the on-screen value changes here; nothing is sent until setSosUser, a
                // delete, or the exit prompt saves.
                if (b) {
                    curSwitch = true;
                } else {
                    curSwitch = false;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String phone = contactsBeanList.get(position).getPhone();
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        // Runs before the load reply arrives, while the list is still empty, so the add row starts
        // out visible.
        isShowAdd();
    }

    public void add(View view) {
        //获取屏幕的高度
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The screen height is passed on to the dialog builder.
        heightPixels = metric.heightPixels;

        // Three contacts is the cap, the same limit isShowAdd uses to hide the add row.
        if (contactsBeanList.size() >= 3) {
            ToastUtil.showToast(this, "紧急联系人已达上限");
        } else {
            final AddSosDialog.Builder builder = new AddSosDialog.Builder(this, heightPixels);
            // The negative button carries the save action; type 1 makes setSosUser append a new
            // entry.
            builder.setNegativeButton("保存", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog1, int which) {

                    String name = builder.getmEditTextName().getText().toString().trim();
                    String phone = builder.getmEditTextPhone().getText().toString().trim();

                    setSosUser(name, phone, 1, 0, dialog1);


                }
            });

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AddSosDialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                change();
                break;
        }
    }

    private void change() {
        // Leaves at once when the switch matches what the server last confirmed; otherwise it
        // asks, and the answer arrives as type 1 in onNegativeButton (save) or onPositiveButton
        // (discard).
        if (curSwitch == switchBtm) {
            finish();
        } else {
            mSaveDialog = new DialogUtils().showAlertDialog(this, "设置有改动未保存,是否保存", 1, this);
            mSaveDialog.show();
        }
    }

    void isShowAdd() {
        // Shows the add row for zero to two contacts and hides it at three or more.
        if (contactsBeanList.size() < 3) {
            mLinAddParent.setVisibility(View.VISIBLE);
        } else {
            mLinAddParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(int requestType, String response) {
        Gson gson = new Gson();
        switch (requestType) {
            case 101:
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("errcode") == 0) {
                        ToastUtil.showToast(this, "发送成功");
                    } else {
                        ToastUtil.showToast(this, object.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Load reply: sets both switch fields from the server, then adds the server's contacts
            // to the list bound to the adapter.
            case 11:
                SosModel sosModel = gson.fromJson(response, SosModel.class);
                if (sosModel.getErrcode() == 0) {
                    if (sosModel.getData() != null) {
                        boolean on = sosModel.getData().isOn();
                        mSwitchBtn.setChecked(on);
                        switchBtm = on;
                        curSwitch = on;
                    }
                    if (sosModel.getData() != null && sosModel.getData().getContacts() != null) {

                        // addAll appends to the current list rather than replacing it.
                        contactsBeanList.addAll(sosModel.getData().getContacts());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(this, sosModel.getMessage());
                }
                isShowAdd();
                break;

            // Reply to an add, edit or delete: an empty contact list stores false as the emergency
            // flag in Share and any other list stores true; the switch fields are refreshed only
            // when the contacts are present.
            case 24:
                SosModel sosModel2 = gson.fromJson(response, SosModel.class);
                if (sosModel2.getErrcode() == 0) {
                    if (sosModel2.getData() != null && sosModel2.getData().getContacts() != null) {
                        if (sosModel2.getData().getContacts().size() == 0) {
                            Share.getInstance(this).putEmergency(false);
                        } else {
                            Share.getInstance(this).putEmergency(true);
                        }

                        if (sosModel2.getData() != null) {
                            boolean on = sosModel2.getData().isOn();
                            mSwitchBtn.setChecked(on);
                            switchBtm = on;
                            curSwitch = on;
                        }
                    }
                } else {
                    ToastUtil.showToast(this, sosModel2.getMessage());
                }
                isShowAdd();
                break;
            // Reply to the exit save: updates the switch fields or shows the error message, then
            // finishes either way.
            case 26:
                SosModel sosModel3 = gson.fromJson(response, SosModel.class);
                if (sosModel3.getErrcode() == 0) {
                    if (sosModel3.getData() != null) {
                        boolean on = sosModel3.getData().isOn();
                        mSwitchBtn.setChecked(on);
                        switchBtm = on;
                        curSwitch = on;
                    }
                } else {
                    ToastUtil.showToast(this, sosModel3.getMessage());
                }
                finish();
                break;

        }
    }

    @Override
    public void onApiFail(int requestType, String response) {
        switch (requestType) {
            case 101:
                ToastUtil.showToast(this, "发送失败，请稍后重试");
                break;
            case 24:

                break;
            case 11:
                // Without the server's list, a save would overwrite it: adding and the switch stay
                // off, while the screen stays open for the 122 and 120 calls.
                ToastUtil.showToast(this, "加载失败，请稍后重试");
                mLinAddParent.setVisibility(View.GONE);
                mSwitchBtn.setEnabled(false);
                break;
            // A failed exit save still closes the screen.
            case 26:
                finish();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through change so unsaved switch edits get the same prompt as the back icon;
        // returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            change();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onItemClickListener(final int type, final int position) {
        // Stored for the delete prompt, whose confirm callback carries no position.
        this.position = position;
        // Type 1 edits the row in a prefilled dialog; type 2 asks before deleting it.
        switch (type) {
            case 1:
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                heightPixels = metric.heightPixels;

                final AddSosDialog.Builder builder = new AddSosDialog.Builder(this, heightPixels, contactsBeanList.get(position).getName(), contactsBeanList.get(position).getPhone());
                builder.setNegativeButton("保存", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog1, int which) {

                        String name = builder.getmEditTextName().getText().toString().trim();
                        String phone = builder.getmEditTextPhone().getText().toString().trim();

                        // Type 2 makes setSosUser replace the entry at this position.
                        setSosUser(name, phone, 2, position, dialog1);

                    }
                });

                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AddSosDialog dialog = builder.create();
                dialog.setCancelable(true);
                dialog.show();
                break;
            case 2:
                mDeleteDialog = new DialogUtils().showAlertDialog(this, "删除此联系人", 2, this);
                mDeleteDialog.show();
                break;
        }


    }

    /**
     * A blank name or a phone rejected by Utils.phoneLegal shows a toast and closes the dialog
     * without touching the list or sending anything.
     */
    private void setSosUser(String name, String phone, int type, int position, DialogInterface dialog2) {
        if (!name.equals("")) {
            if (Utils.phoneLegal(phone)) {
                if (sendSMSPresenter == null) {
                    sendSMSPresenter = new SendSMSPresenter(this);
                }
                // Edit swaps the entry in place and keeps its position; add appends at the end.
                // For example, two contacts plus an add give three entries, and the 24 reply then
                // hides the add row through isShowAdd.
                if (type == 2) {
                    contactsBeanList.remove(position);
                    contactsBeanList.add(position, new SosModel.DataBean.ContactsBean(name, phone));
                } else if (type == 1) {
                    contactsBeanList.add(new SosModel.DataBean.ContactsBean(name, phone));
                }

                // The whole list is rebuilt as contacts objects and sent with curSwitch, so each
                // save also carries any pending switch change, and its reply brings switchBtm back
                // in line.
                List<contacts> list = new ArrayList();
                for (int i = 0; i < contactsBeanList.size(); i++) {
                    list.add(new contacts(contactsBeanList.get(i).getName(), contactsBeanList.get(i).getPhone()));
                }
                mAdapter.notifyDataSetChanged();
                data sosData = new data(list, curSwitch);
                Sos sos = new Sos(sosData);
                sendSMSPresenter.setUserSoS(24, sos, Share.getInstance(this).getUserId());
                dialog2.dismiss();
            } else {
                ToastUtil.showToast(this, "手机号格式不正确");
                dialog2.dismiss();
            }

        } else {
            ToastUtil.showToast(this, "姓名不能为空");
            dialog2.dismiss();
        }
    }

    @Override
    public void onProgressChange(int maxProgress, int curProgress) {

    }

    /**
     * call122 and call120 read their numbers from string resources and, like the list rows, only
     * open the dialer.
     */
    public void call122(View view) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone_122))));
    }

    public void call120(View view) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone_120))));
    }


    /**
     * Backs the adapter and feeds every save request; edits here reach the server only as part of
     * a full-list save.
     */
    List<SosModel.DataBean.ContactsBean> contactsBeanList = new ArrayList();
    /**
     * 添加sos联系人
     */
    private final int addSoS = 1;
    /**
     * 修改sos联系人
     */
    private final int changeSoS = 2;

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
    public void onNegativeButton(int type) {
        // Save chosen at the exit prompt: sends the current list and switch with code 26, and the
        // screen closes when onResult or onApiFail handles the reply.
        if (type == 1) {
            mSaveDialog.dismiss();
            if (sendSMSPresenter == null) {
                sendSMSPresenter = new SendSMSPresenter(this);
            }
            List<contacts> list = new ArrayList();
            for (int i = 0; i < contactsBeanList.size(); i++) {
                list.add(new contacts(contactsBeanList.get(i).getName(), contactsBeanList.get(i).getPhone()));
            }
            data sosData = new data(list, curSwitch);
            Sos sos = new Sos(sosData);
            sendSMSPresenter.setUserSoS(26, sos, Share.getInstance(this).getUserId());
        } else if (type == 2) {
            // Delete confirmed: removes the row stored by onItemClickListener, then saves the
            // shortened list with code 24.
            contactsBeanList.remove(position);
            List<contacts> list = new ArrayList();
            for (int i = 0; i < contactsBeanList.size(); i++) {
                list.add(new contacts(contactsBeanList.get(i).getName(), contactsBeanList.get(i).getPhone()));
            }
            mAdapter.notifyDataSetChanged();
            data sosData = new data(list, curSwitch);
            Sos sos = new Sos(sosData);
            sendSMSPresenter.setUserSoS(24, sos, Share.getInstance(this).getUserId());
            mDeleteDialog.dismiss();
        }
    }

    @Override
    public void onPositiveButton(int type) {
        // Positive buttons discard: at the exit prompt the screen closes without saving, and at
        // the delete prompt nothing is removed.
        switch (type) {
            case 1:
                mSaveDialog.dismiss();
                finish();
                break;
            case 2:
                mDeleteDialog.dismiss();
                break;
        }

    }
}
