/*
 * Shows the details of a terminal that the server has already validated and lets the driver
 * confirm binding it. The validation info arrives as a serializable extra from
 * BindTerminalActivity; initData fills the company, serial number and vehicle labels from it and
 * keeps it in infoBean. The submit button posts a "driverBindDevice" request with the saved token
 * and that serial number. On success the returned device list is copied into VehicleModel objects
 * and handed to Share, then the screen finishes with result code 3 and isFinish=true so the caller
 * can close as well. Failures go through onApiFail, which forwards some codes to the base class
 * and turns others into dialogs.
 */
package com.altator.navigator.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.dialog.CustomDialog;
import com.altator.navigator.gson.BindDeviceValidation;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.DriverBindDevice;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceValidationActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvCompanyname;
    private TextView mTvSerialNumber;
    private TextView mTvVehicleno;
    private TextView mTvSubmit;
    private TextView mTvTitle;
    private ImageView mImageViewBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_validation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvCompanyname = (TextView) findViewById(R.id.mTvCompanyname);
        mTvSerialNumber = (TextView) findViewById(R.id.mTvSerialNumber);
        mTvVehicleno = (TextView) findViewById(R.id.mTvVehicleno);
        mTvSubmit = (TextView) findViewById(R.id.mTvSubmit);


        mImageViewBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.bind_terminal));
        // The extra is put by BindTerminalActivity under this exact key; if it is missing,
        // infoBean is null and the next line throws, so this screen must only be opened with it.
        infoBean = (BindDeviceValidation.InfoBean) getIntent().getSerializableExtra("bindDeviceValidation");
        mTvCompanyname.setText(infoBean.getCompanyname());
        mTvSerialNumber.setText(infoBean.getSerial_number());
        mTvVehicleno.setText(infoBean.getVehicleno());
    }
    /**
     * Set in initData and read again in onClick, so the submit request sends the same serial
     * number that is shown on screen.
     */
    private BindDeviceValidation.InfoBean infoBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack: {
                finish();
            }
            break;
            case R.id.mTvSubmit: {
                // The request uses the saved login token plus the serial number from the
                // validation info, not anything the user types here.
                DriverBindDevice postModel = new DriverBindDevice(Share.getInstance(this).getToken(),infoBean.getSerial_number());
                // The reply comes back later through onResult or onApiFail under the same name
                // "driverBindDevice".
                netWorkRequest.post("driverBindDevice",postModel);
            }
            break;
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "driverBindDevice": {
                // Written with its full name because the request model imported above has the same
                // simple name DriverBindDevice.
                com.altator.navigator.gson.DriverBindDevice userBindDevice = (com.altator.navigator.gson.DriverBindDevice) result;
                List<VehicleModel> vehicleModels = new ArrayList<>();
                VehicleModel vehicleModel;
                for (int i = 0; i < userBindDevice.getDevices().size(); i++) {
                    // Devices without an info block use the shorter VehicleModel constructor, so
                    // no InfoBean is built from missing values; for example, two devices where
                    // only the first has info give one model with axle, height, length, load,
                    // weight and width, and one without them.
                    if (userBindDevice.getDevices().get(i).getInfo() != null) {
                        VehicleModel.InfoBean infoBean = new VehicleModel.InfoBean(userBindDevice.getDevices().get(i).getInfo().getAxle(), userBindDevice.getDevices().get(i).getInfo().getHeight(), userBindDevice.getDevices().get(i).getInfo().getLength(), userBindDevice.getDevices().get(i).getInfo().getLoad(), userBindDevice.getDevices().get(i).getInfo().getWeight(), userBindDevice.getDevices().get(i).getInfo().getWidth());
                        vehicleModel = new VehicleModel(userBindDevice.getDevices().get(i).getVehiclecolor(), userBindDevice.getDevices().get(i).getType(), userBindDevice.getDevices().get(i).getVehicleno(), userBindDevice.getDevices().get(i).getSerial_number(), infoBean);
                        vehicleModels.add(vehicleModel);
                    } else {
                        vehicleModel = new VehicleModel(userBindDevice.getDevices().get(i).getVehiclecolor(), userBindDevice.getDevices().get(i).getType(), userBindDevice.getDevices().get(i).getVehicleno(), userBindDevice.getDevices().get(i).getSerial_number());
                        vehicleModels.add(vehicleModel);
                    }
                }
                // The whole list built from the reply is handed to Share, including an empty list
                // when the reply has no devices.
                Share.getInstance(this).putVehicle(vehicleModels);
               ToastUtil.showToast(this, "绑定成功");
                // BindTerminalActivity checks for result code 3 with isFinish=true on its request
                // code 4 and then finishes itself as well.
                setResult(3,new Intent().putExtra("isFinish",true));
                finish();
            }
                break;
            // SOS replies are left to the base class.
            case "v20userSendSos":
                super.onResult(interfaceName,result);
                break;
            default:
                break;
        }
    }


    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int i;
        int code = jsonRpcException.getCode();
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getMessage() + "=getMessage");
        LogUtils.e(jsonRpcException.getCode() + "=getCode");
        // Only these five codes go to the base handler; none of them matches the codes that get
        // dialogs below.
        if (code == 30105 || code == 30106 ||code == -1 || code == -101 ||code == -102) {

            super.onApiFail(interfaceName, jsonRpcException);
        }
        // Maps the interface name to a case number; only "driverBindDevice" gets case 0, and every
        // other name gets -1, which shows nothing.
        switch (interfaceName) {
            case "driverBindDevice":
               i = 0;
                break;
            default:
               i = -1;
                break;
        }
        switch (i) {
            case 0: {
                // For this request, 30111 shows a dialog saying the terminal is already bound,
                // 30109 that it does not exist, and 30114 that the user is not in that company;
                // each dialog only dismisses, and any other code shows no message here.
                if (code == 30111) {
                    CustomDialog customDialog = new CustomDialog.Builder(this, "该终端已绑定").setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                } else if (code == 30109) {
                    CustomDialog customDialog = new CustomDialog.Builder(this, "该终端不存在").setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                }else if (code == 30114) {
                    CustomDialog customDialog = new CustomDialog.Builder(this, "您不是该公司用户").setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                }

            }break;
        }
    }

}
