/*
 * Drives a settings screen that shows the cache size and login state and opens the sub-screens. It
 * also runs two flows, cache clearing and logout. Cache clearing runs on a worker thread and
 * reports back through mHandler, which updates the label and sets isClear. Logout starts from a
 * confirm dialog whose negative button posts "loginOut". Both onResult (on result 0) and onApiFail
 * for that call clear the stored session and finish with result 198. Once isLoginOut is set, the
 * back image and the hardware back key also report 198, so the caller knows to refresh.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.dialog.DialogUtils;
import com.altator.navigator.dialog.PublicDialog;
import com.altator.navigator.dialog.SetThresholdPopupWindow;
import com.altator.navigator.gson.AddressInfo;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.listener.PublicDialogListener;
import com.altator.navigator.login.AccountSecurityActivity;
import com.altator.navigator.utils.DataCleanManager;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetActivity extends BaseActivity implements View.OnClickListener,PublicDialogListener{
	
	private ImageView mImageViewBack;
	private TextView mTvTitle,mTvUpdate,mTvLoginOut,mTvCache,mTvGps,mTvThreshold;
	private PublicDialog publicDialog;
	/**
	 * isLoginOut becomes true only after the local session has been wiped. oldLogin is the login
	 * state last applied to mTvLoginOut.
	 */
	private boolean isLoginOut=false,oldLogin=false;
	private int heightPixels;
	int p=0;
	long time = 0;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_set;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
		mTvThreshold = (TextView) findViewById(R.id.mTvThreshold);
		mTvGps=(TextView) findViewById(R.id.mTvGps);
		mTvUpdate=(TextView) findViewById(R.id.mTvUpdate);
		mTvLoginOut=(TextView) findViewById(R.id.mTvLoginOut);
		mTvCache=(TextView) findViewById(R.id.mTvCache);
		mImageViewBack=(ImageView) findViewById(R.id.mImageViewBack);
		mTvTitle = (TextView) findViewById(R.id.mTvTitle);
		mImageViewBack.setOnClickListener(this);
		mTvThreshold.setOnClickListener(this);
		mTvGps.setOnClickListener(this);
		mTvTitle.setText(getResources().getString(R.string.set));
		// If reading the cache size throws, the trace is printed and the label keeps its layout
		// text.
		try {
			String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
			mTvCache.setText(totalCacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This snapshot is compared in onResume to detect a login or logout made on another
		// screen.
		oldLogin=Share.getInstance(this).isLogin();
		if(oldLogin){
			mTvLoginOut.setVisibility(View.VISIBLE);
		}else{
			mTvLoginOut.setVisibility(View.GONE);
		}
		// The update label and versionUpdate both use fixed text; no version lookup is made here.
		mTvUpdate.setText("已是最新版本");
		mTvUpdate.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		boolean newLogin=Share.getInstance(this).isLogin();
		// The view is touched only when the state changed. For example, when the user logs in on
		// another screen and comes back, oldLogin is false and newLogin is true, so the logout
		// entry is shown.
		if(newLogin!=oldLogin){
			oldLogin=newLogin;
			if(newLogin){
				mTvLoginOut.setVisibility(View.VISIBLE);
			}else{
				mTvLoginOut.setVisibility(View.GONE);
			}
		}
	}

	public void loginOut(View view){
		// This activity is the dialog listener: the negative button confirms logout in
		// onNegativeButton, and the positive button only dismisses.
		publicDialog=new DialogUtils().showAlertDialog(this,"退出登录",0,this);
		publicDialog.show();
	}
	
	public void about(View view){
		Intent intent = new Intent(this, AboutActivity.class);
		if (Utils.startActivitySelfCheck(intent)) {
			startActivity(intent);
		}
	}
	
	public void versionUpdate(View view){
		ToastUtil.showToast(this, "已是最新版本");
	}
	
	public void problemOfFeedvack(View view){
		Intent intent = new Intent(this, ProblemOfFeedbackActivity.class);
		if (Utils.startActivitySelfCheck(intent)) {
			startActivity(intent);
		}
	}
	
	public void clearCache(View view){
		// Once a clear has finished in this activity instance, later taps only show the success
		// toast without clearing again.
		if(isClear){
			ToastUtil.showToast(this, "清除成功");
		}else{
			BaseActivity.showLoaddingDialog(true, "正在清除...");
			// Trimming and measuring the directories run off the main thread, so the result goes
			// back through mHandler, which updates the views.
			new Thread(new Runnable() {
				@Override
				public void run() {
					DataCleanManager.trimCache(getApplicationContext());
					DataCleanManager.trimExternalCache(getApplicationContext());
					Message msg = new Message();
					msg.what = 0;
					try {
						// The size left in the internal and external cache is measured again after
						// trimming; any exception reports "0K" instead.
						msg.obj = DataCleanManager.FormetFileSize(DataCleanManager.getFileSize(getCacheDir()) + DataCleanManager.getFileSize(getExternalCacheDir()));
					} catch (Exception e) {
						e.printStackTrace();
						msg.obj = "0K";
					}
					// what=0 is the only case mHandler acts on.
					mHandler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mImageViewBack:
			// Result 198 is set only after a logout, so a plain back press returns with no result
			// data.
			if(isLoginOut){
				setResult(198,new Intent().putExtra("isRefresh", true));
			}
			finish();
			break;
		case R.id.mTvThreshold:
			SetThresholdPopupWindow setThresholdPopupWindow=new SetThresholdPopupWindow(this);
			setThresholdPopupWindow.show(this);
			break;
		case R.id.mTvGps:
			Intent gpsintent=new Intent(this,GpsActivity.class);
			startActivity(gpsintent);
			break;

		default:
			break;
		}
	}

	/**
	 * Created as a field, so it binds to the Looper of the thread that constructs the activity and
	 * handles the cache-clear messages there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				mTvCache.setText((String) msg.obj);
				BaseActivity.showLoaddingDialog(false, "");
				ToastUtil.showToast(SetActivity.this, "清除成功");
				// Setting this makes later clearCache calls short-circuit.
				isClear=true;
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		// This mirrors the back image: after logout the hardware back key also reports 198 before
		// the default handling finishes the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK&&isLoginOut){
			setResult(198,new Intent().putExtra("isRefresh", true));
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * This is declared here but shared by clearCache and mHandler.
	 */
	private boolean isClear=false;
	@Override
	public void onNegativeButton(int type) {
		if(publicDialog != null){
			publicDialog.dismiss();
		}
		BaseActivity.showLoaddingDialog(true,"正在退出登录...");
		netWorkRequest.post("loginOut",Share.getInstance(this).getToken());
	}

	@Override
	public void onPositiveButton(int type) {
		if(publicDialog != null){
			publicDialog.dismiss();
		}
	}

	public void accountSecurity(View view){
		if(Share.getInstance(this).isLogin()){
			Intent intent = new Intent(this, AccountSecurityActivity.class);
			if (Utils.startActivitySelfCheck(intent)) {
				startActivity(intent);
			}
		}else{
			ToastUtil.showToast(this, "请先登录");
		}
	}
	
	UMAuthListener authListener = new UMAuthListener() {

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {

		}
	};

	@Override
	public void onResult(String interfaceName, Object result) {
		LogUtils.e(interfaceName+"=interfaceName");
		LogUtils.e(result+"=result");
		BaseActivity.showLoaddingDialog(false, "");
		switch (interfaceName) {
		case "loginOut":
			// The reply is cast to int, and only 0 counts as success; any other value leaves the
			// stored session untouched.
			if((int)result==0){
				UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, authListener);//友盟删除QQ授权
				BaseActivity.showLoaddingDialog(false, "");
				mTvLoginOut.setVisibility(View.GONE);
				isLoginOut=true;
				// This wipes the stored session: token, login flag, user id, phone, avatar and
				// emergency flag. The addresses are reset to two labelled entries with empty
				// addresses, and the vehicle list is emptied.
				Share.getInstance(this).putToken("");
				Share.getInstance(this).putLoginSta(false);
				Share.getInstance(this).putUserId("");
				Share.getInstance(this).putPhone("");
				Share.getInstance(this).putAvatar("");
				Share.getInstance(this).putEmergency(false);
				List<AddressInfo> mList = new ArrayList<>();
				AddressInfo addressInfo1 = new AddressInfo("家", "");
				AddressInfo addressInfo2 = new AddressInfo("公司", "");
				mList.add(addressInfo1);
				mList.add(addressInfo2);
				Share.getInstance(this).putAddress( mList);
				Share.getInstance(this).putVehicle(new ArrayList<>());
				// Result 198 with isRefresh true tells the caller to reload its state.
				setResult(198,new Intent().putExtra("isRefresh", true));
				finish();
			}
			break;
		case "v20userSendSos":
			super.onResult(interfaceName, result);
			break;

		default:
			break;
		}
	}

	@Override
	public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
		BaseActivity.showLoaddingDialog(false, "");
		LogUtils.e(interfaceName+"=interfaceName");
		LogUtils.e(jsonRpcException.getCode()+"=getCode");
		LogUtils.e(jsonRpcException.getMessage()+"=getMessage");
		int code= jsonRpcException.getCode();
		// The same code filter as the other screens: only these codes reach the base class
		// handler.
		switch (code) {
		case 30105:
		case 30106:
			//回调基类
			super.onApiFail(interfaceName, jsonRpcException);
			break;
		case -1:
		case -101:
		case -102:
			super.onApiFail(interfaceName, jsonRpcException);
			break;
		default:
			break;
		}
		// A failed "loginOut" call does the same local wipe as a successful one, so the user is
		// signed out on this device whatever the server replied.
		switch (interfaceName) {
		case "loginOut":
			UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, authListener);//友盟删除QQ授权
			BaseActivity.showLoaddingDialog(false, "");
			mTvLoginOut.setVisibility(View.GONE);
			isLoginOut=true;
			Share.getInstance(this).putToken("");
			Share.getInstance(this).putLoginSta(false);
			Share.getInstance(this).putUserId("");
			Share.getInstance(this).putPhone("");
			Share.getInstance(this).putAvatar("");
			Share.getInstance(this).putEmergency(false);
			List<AddressInfo> mList = new ArrayList<>();
			AddressInfo addressInfo1 = new AddressInfo("家", "");
			AddressInfo addressInfo2 = new AddressInfo("公司", "");
			mList.add(addressInfo1);
			mList.add(addressInfo2);
			Share.getInstance(this).putAddress( mList);
			Share.getInstance(this).putVehicle(new ArrayList<>());
			setResult(198,new Intent().putExtra("isRefresh", true));
			finish();
			break;

		default:
			break;
		}
	}


}
