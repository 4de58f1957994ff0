/*
 * Lets the user pick filters for a media search (terminal serial number, start and end dates,
 * media type) and returns them to the launching activity. initData seeds the shared fields dev,
 * stm, etm and type from the launching intent's extras and fills devList from the stored vehicles.
 * Each click handler opens a picker whose callback overwrites one of those fields and its label.
 * clickSubmit checks them and returns them with result code 200. A timestamp of 0 means "no date
 * chosen" throughout.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.pickerview.builder.OptionsPickerBuilder;
import com.altator.navigator.pickerview.builder.TimePickerBuilder;
import com.altator.navigator.pickerview.listener.OnOptionsSelectListener;
import com.altator.navigator.pickerview.listener.OnTimeSelectListener;
import com.altator.navigator.pickerview.view.OptionsPickerView;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SearchPlayerActivity extends BaseActivity implements View.OnClickListener {

	private TextView mTvType,mTvTitle,mTvDev,mTvStm,mTvEtm;
	private ImageView mImageViewBack;
	private OptionsPickerView pvOptions;
	private TimePickerBuilder timePickerView;
	/**
	 * Serial numbers of the stored vehicles, in stored order; the device picker's selected index
	 * reads straight back into this list.
	 */
	private ArrayList<String> devList=new ArrayList<String>();
	/**
	 * The order set in initData is the meaning of type: 0 is "all", then image, then video, and
	 * clickReset relies on index 0.
	 */
	private ArrayList<String>playerTypeList=new ArrayList<String>();
	/**
	 * Epoch milliseconds; 0 means unset, and clickSubmit depends on that sentinel.
	 */
	private long stm=0,etm=0;
	private int type=0;
	/**
	 * An empty value means no terminal chosen, and clickSubmit refuses to return until one is set.
	 */
	private String dev="";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_player;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mTvTitle=(TextView) findViewById(R.id.mTvTitle);
		mTvDev=(TextView) findViewById(R.id.mTvDev);
		mTvStm=(TextView) findViewById(R.id.mTvStm);
		mTvEtm=(TextView) findViewById(R.id.mTvEtm);
		mTvType=(TextView) findViewById(R.id.mTvType);
		mImageViewBack=(ImageView) findViewById(R.id.mImageViewBack);
		mImageViewBack.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mTvTitle.setText(getResources().getString(R.string.search));
		playerTypeList.add(getResources().getString(R.string.all));
		playerTypeList.add(getResources().getString(R.string.image));
		playerTypeList.add(getResources().getString(R.string.video));
		Bundle bundle=getIntent().getExtras();
		dev=bundle.getString("dev");
		// The incoming key is "playerType", but the result sends it back under "type"; the value
		// is used as an index into playerTypeList, so it must be 0, 1 or 2.
		type=bundle.getInt("playerType");
		mTvDev.setText(dev);
		SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date=new Date();
		// A missing or zero timestamp leaves stm at 0 and keeps the label from the layout; only
		// nonzero values are formatted.
		if(bundle.getLong("stm")!=0){
			stm=bundle.getLong("stm");
			// One Date object is reused for both labels by resetting its time before each format.
			date.setTime(stm);
			mTvStm.setText(utcFormat.format(date));	
		}
		if(bundle.getLong("etm")!=0){
			etm=bundle.getLong("etm");
			date.setTime(etm);
			mTvEtm.setText(utcFormat.format(date));
		}
		mTvType.setText(playerTypeList.get(type));
		if(Share.getInstance(this).readVehicle()!=null){
			for(int i=0;i<Share.getInstance(this).readVehicle().size();i++){
				devList.add(Share.getInstance(this).readVehicle().get(i).getSerial_number());
			}
		}
	}

	public void clickDev(View view) {
		// With no stored vehicles a toast is shown instead of opening an empty picker.
		if(devList.size()>0){
			pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2,
						int options3, View v) {// 返回的分别是三个级别的选中位置
					// setPicker gets devList as a single level, so options1 is an index into
					// devList and the other two positions are ignored.
					dev=devList.get(options1);
					mTvDev.setText(dev);
				}
			}).build();
			pvOptions.setTitleText("请选择终端");
			pvOptions.setPicker(devList);
			pvOptions.show();
		}else{
			ToastUtil.showToast(this, "没有终端设备");
		}
	}

	public void clickStm(View view) {
		timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The full picked instant is stored, while the label shows only the day.
				stm=date.getTime();
				SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd");
				String dateString=utcFormat.format(date);
				mTvStm.setText(dateString);
			}
		});
		timePickerView.setSubmitColor(getResources().getColor(R.color.main_color));
		timePickerView.setCancelColor(Color.BLACK);
		timePickerView.setTitleColor(getResources().getColor(R.color.six_9));
		timePickerView.setTitleText("请选择日期");
		timePickerView.build().show();
	}

	public void clickEtm(View view) {
		timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				etm=date.getTime();
				SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd");
				String dateString=utcFormat.format(date);
				mTvEtm.setText(dateString);
			}
		});
		timePickerView.setSubmitColor(getResources().getColor(R.color.main_color));
		timePickerView.setCancelColor(Color.BLACK);
		timePickerView.setTitleColor(getResources().getColor(R.color.six_9));
		timePickerView.setTitleText("请选择日期");
		timePickerView.build().show();
	}

	public void clickType(View view) {
		pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2,
					int options3, View v) {// 返回的分别是三个级别的选中位置
				// options1 indexes playerTypeList, which keeps type within 0 to 2.
				type = options1;
				mTvType.setText(playerTypeList.get(options1));				
			}
		}).build();
		pvOptions.setTitleText("请选择媒体类型");
		pvOptions.setPicker(playerTypeList);
		pvOptions.show();
	}

	/**
	 * Restores the defaults: type 0, the first device if any (otherwise dev is kept), and both
	 * dates unset.
	 */
	public void clickReset(View view) {
		type=0;
		mTvType.setText("全部");
		if(devList.size()>0){
			dev=devList.get(0);
			mTvDev.setText(dev);
		}
		stm=0;
		etm=0;
		mTvStm.setText("请选择");
		mTvEtm.setText("请选择");
	}

	/**
	 * The outcomes are: no device gives a toast; both dates 0 returns with no date range; both set
	 * returns the range; only one set shows a toast naming the missing one. For example, stm set
	 * and etm 0 falls through to the inner branch and asks for the end time.
	 */
	public void clickSubmit(View view) {	
		if(dev.equals("")){
			ToastUtil.showToast(this, "请选择终端编号");
		}else if(stm==0&&etm==0){
			Intent intent=new Intent();
			intent.putExtra("dev", dev);
			intent.putExtra("stm", stm);
			intent.putExtra("etm", etm);
			intent.putExtra("type", type);
			// The caller reads back result code 200 and the extras "dev", "stm", "etm" and "type".
			setResult(200, intent);
			finish();
		}else{
			if(etm!=0&&stm!=0){
				Intent intent=new Intent();
				intent.putExtra("dev", dev);
				intent.putExtra("stm", stm);
				intent.putExtra("etm", etm);
				intent.putExtra("type", type);
				setResult(200, intent);
				finish();
			}else if(stm==0){
				ToastUtil.showToast(this, "请选择起始时间");
			}else if(etm==0){
				ToastUtil.showToast(this, "请选择结束时间");
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mImageViewBack:
			finish();
			break;

		default:
			break;
		}
	}


	@Override
	public void onResult(String interfaceName, Object result) {
		// Only the "v20userSendSos" result goes to the base class; all other replies are ignored
		// here.
		switch (interfaceName) {
		case "v20userSendSos": 
			super.onResult(interfaceName, result);
			break;

		default:
			break;
		}
	}


	@Override
	public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
		int code= jsonRpcException.getCode();
		// Only codes 30105, 30106, -1, -101 and -102 are passed to BaseActivity.onApiFail; any
		// other failure is dropped silently.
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
	}

}
