/*
 * Loads the user's profile with a getAppUser request keyed by the Share token and fills the form
 * from the reply. Save sends the edited fields back in an UpdateUser request. avatar starts as the
 * server's value and becomes a content URI string once the user takes or picks a picture, and that
 * string is what updateUser sends. After a save answer, the nickname and avatar go into Share and
 * the activity closes. Results for other interface names go to BaseActivity.
 */
package com.altator.navigator.ui;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.ChangePhoneListener;
import com.altator.navigator.dialog.PersonalDataPopuWindow;
import com.altator.navigator.gson.GetAppUser;
import com.altator.navigator.java_json_rpc.postmodel.UpdateUser;
import com.altator.navigator.utils.LoadImageUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Locale;

/**
 * The profile, opened by the drawer's first row: avatar (camera or album through
 * PersonalDataPopuWindow), nickname, sex ("0" male, "1" female) and birth date, read with
 * getAppUser and saved with updateUser. A save reports result 198 with isRefresh, so the map
 * redraws the drawer's head and nickname.
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener, ChangePhoneListener {

    private ImageView mImageViewBack, mImHead;
    private TextView mTvTitle, mTvBirth, mTvSave;
    private EditText mEditTextNickName;
    private RadioGroup mRgSex;
    /**
     * Stays "" until getAppUser answers or a picture is chosen, so a save before either sends an
     * empty avatar.
     */
    private String avatar = "";
    /** Where the camera writes the photo it takes. */
    private Uri photoUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mImHead = (ImageView) findViewById(R.id.mImHead);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvBirth = (TextView) findViewById(R.id.mTvBirth);
        mTvSave = (TextView) findViewById(R.id.mTvSave);
        mEditTextNickName = (EditText) findViewById(R.id.mEditTextNickName);
        mRgSex = (RadioGroup) findViewById(R.id.mRgSex);
        mImageViewBack.setOnClickListener(this);
        mImHead.setOnClickListener(this);
        mTvBirth.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.personal_data));
    }

    @Override
    protected void initData() {
        // The reply comes back through onResult under "getAppUser".
        netWorkRequest.post("getAppUser", Share.getInstance(this).getToken());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mImHead:
                new PersonalDataPopuWindow(this, this, 0).showAtLocation(mImHead, Gravity.CENTER, 0, 0);
                break;
            case R.id.mTvBirth:
                // The dialog opens on today's date, not on the date shown in mTvBirth.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are 0-based, hence + 1; year 1990, month 4, day 7
                        // gives "1990-05-07". Locale.ROOT keeps ASCII digits whatever the device
                        // language.
                        mTvBirth.setText(String.format(Locale.ROOT, "%d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.mTvSave:
                String nickname = mEditTextNickName.getText().toString().trim();
                // Trimmed first, so a nickname of only spaces is refused too, before any loading
                // dialog or request.
                if (nickname.length() == 0) {
                    ToastUtil.showToast(this, "昵称不能为空");
                    return;
                }
                // Hidden again in onResult's updateUser branch.
                BaseActivity.showLoaddingDialog(true, "正在保存...");
                // Any other checked state, including none, is sent as "0".
                String sex = mRgSex.getCheckedRadioButtonId() == R.id.mRbWoman ? "1" : "0";
                // Birth is sent as the text shown, whether it came from the server or the date
                // dialog.
                netWorkRequest.post("updateUser", new UpdateUser(Share.getInstance(this).getToken(), nickname, sex, avatar, mTvBirth.getText().toString()));
                break;
        }
    }

    /**
     * 1 takes a photo, 2 picks one from the album; the picture becomes the avatar saved next.
     */
    @Override
    public void changeListener(int type) {
        if (type == 1) {
            // An empty MediaStore entry is inserted first so the camera has a URI to write into.
            // The URI is kept in a field because the camera's result intent need not carry it.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), 1);
        } else if (type == 2) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result is taken without data, as the photo is already at photoUri; an album
        // result needs data for the picked URI.
        if (resultCode == RESULT_OK && (requestCode == 1 || (requestCode == 2 && data != null))) {
            // The avatar becomes the URI as text; it is shown here and goes out with the next
            // save.
            avatar = String.valueOf(requestCode == 1 ? photoUri : data.getData());
            LoadImageUtils.setHead(mImHead, avatar, R.mipmap.icon_default_head);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera app is in front; saving photoUri keeps
        // track of where the photo was written.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photoUri");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics library can time this screen.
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
            case "getAppUser":
                GetAppUser user = (GetAppUser) result;
                avatar = user.getAvatar();
                mEditTextNickName.setText(user.getNickname());
                // Any sex other than "1", including null, shows as man.
                mRgSex.check("1".equals(user.getSex()) ? R.id.mRbWoman : R.id.mRbMan);
                mTvBirth.setText(user.getBirth());
                LoadImageUtils.setHead(mImHead, avatar, R.mipmap.icon_default_head);
                break;
            case "updateUser":
                BaseActivity.showLoaddingDialog(false, "");
                GetAppUser saved = (GetAppUser) result;
                // Share takes the values from the server's reply rather than from the form.
                Share.getInstance(this).putName(saved.getNickname());
                Share.getInstance(this).putAvatar(saved.getAvatar());
                ToastUtil.showToast(this, "保存成功");
                // setResult before finish, so the caller receives 198.
                setResult(198, new Intent().putExtra("isRefresh", true));
                finish();
                break;
            default:
                super.onResult(interfaceName, result);
                break;
        }
    }
}
