/*
 * Collects a vehicle's details and binds it to the terminal whose serial number comes in the adsId
 * intent extra. Three pickers and a province grid popup set the type indexes, the axle text and
 * the plate prefix. Five boxes report each edit to editListener, which keeps a size field only
 * while its value passes its range checks and empties it otherwise. Tapping complete builds the
 * plate, lets isBind check those fields and posts a userBindDevice request. A successful reply is
 * stored through Share and closes the screen with result code 3, while failures reach onApiFail,
 * which toasts known codes.
 */
package com.altator.navigator.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.EditTextListener;
import com.altator.navigator.contract.GridViewPopuWindowListener;
import com.altator.navigator.dialog.GridViewPopuWindow;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.DeviceObject;
import com.altator.navigator.java_json_rpc.postmodel.UserBindDevice;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.pickerview.builder.OptionsPickerBuilder;
import com.altator.navigator.pickerview.listener.OnOptionsSelectListener;
import com.altator.navigator.pickerview.view.OptionsPickerView;
import com.altator.navigator.utils.EditTextUtils;
import com.altator.navigator.utils.KeybordS;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定车辆
 */

public class BindVehicleActivity extends BaseActivity implements View.OnClickListener, EditTextListener,
        GridViewPopuWindowListener {
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private LinearLayout mLinVehicleType;
    private LinearLayout mLinDynamicType;
    private LinearLayout mLinNumberOfShaft;
    private LinearLayout mLinProvinces;
    private TextView mTvVehicleType;
    private TextView mTvDynamicType;
    private TextView mTvNumberOfShaft;
    private TextView mTvProvinces;
    private RelativeLayout mRelVanParent;
    private TextView mTvComplete;
    private TextView mTvPrompt1;
    private TextView mTvPrompt2;
    private TextView mTvPrompt3;
    private TextView mTvPrompt4;
    private TextView mTvPrompt5;
    private TextView mTvWeight1;
    private TextView mTvWeight2;
    private TextView mTvLong1;
    private TextView mTvLong2;
    private TextView mTvHeight;
    private EditText mEditTextVehicleNum;
    private EditText mEditTextWeight1;
    private EditText mEditTextWeight2;
    private EditText mEditTextVehicleLong;
    private EditText mEditTextVehicleWide;
    private EditText mEditTextVehicleHeight;
    private LinearLayout mLinWeight1;
    private LinearLayout mLinWeight2;
    private LinearLayout mLinLong;
    private LinearLayout mLinWide;
    private LinearLayout mLinHeight;
    /**
     * Picker entries, filled from the string array resources in initView; the index a picker
     * reports is looked up in the same list to get the text shown.
     */
    private ArrayList<String> vehicleTypeArray = new ArrayList<>();
    private ArrayList<String> dynamicTypeArray = new ArrayList<>();
    private ArrayList<String> numberOfShaftArray = new ArrayList<>();
    //选项选择器
    private OptionsPickerView pvOptions;
    /**
     * Index chosen in the power type picker, sent as the vehiclecolor argument of DeviceObject; it
     * stays 0 when nothing has been picked.
     */
    private int vehiclecolor = 0;
    /**
     * Index chosen in the plate type picker. -1 means none yet, which isBind refuses. 0 hides
     * mRelVanParent and binds without size info, while any other index requires every size field
     * and the axle count.
     */
    private int vehicleType = -1;
    private GridViewPopuWindow gridViewPopuWindow;
    /**
     * Last province position reported through check, handed to each new popup; starts at 0 before
     * any choice.
     */
    private int gridViewCheckPosition;
    /**
     * 终端序列号
     */
    private String serial_number = "";

    /**
     * Rebuilt on every tap of complete from the province text and the trimmed number box.
     */
    private String vehicleno;//车牌号
    /**
     * Each of these five holds the box text only after it passed its checks in editListener; an
     * empty string means blank or rejected, and isBind treats both as missing.
     */
    private String weight = "";//总重量
    private String load = "";//额定载重
    private String length = "";//车长
    private String width = "";//车宽
    private String height = "";//车高
    /**
     * Set only from the axle picker, so it stays empty until a choice is made.
     */
    private String axle = "";//轴数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_vehicle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the extra, serial_number stays empty and is sent as such.
        if (getIntent().getStringExtra("adsId") != null) {
            serial_number = getIntent().getStringExtra("adsId");
        }
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mLinVehicleType = (LinearLayout) findViewById(R.id.mLinVehicleType);
        mLinDynamicType = (LinearLayout) findViewById(R.id.mLinDynamicType);
        mLinNumberOfShaft = (LinearLayout) findViewById(R.id.mLinNumberOfShaft);
        mLinProvinces = (LinearLayout) findViewById(R.id.mLinProvinces);
        mTvVehicleType = (TextView) findViewById(R.id.mTvVehicleType);
        mTvDynamicType = (TextView) findViewById(R.id.mTvDynamicType);
        mTvNumberOfShaft = (TextView) findViewById(R.id.mTvNumberOfShaft);
        mTvProvinces = (TextView) findViewById(R.id.mTvProvinces);
        mRelVanParent = (RelativeLayout) findViewById(R.id.mRelVanParent);
        mTvComplete = (TextView) findViewById(R.id.mTvComplete);
        mTvPrompt1 = (TextView) findViewById(R.id.mTvPrompt1);
        mTvPrompt2 = (TextView) findViewById(R.id.mTvPrompt2);
        mTvPrompt3 = (TextView) findViewById(R.id.mTvPrompt3);
        mTvPrompt4 = (TextView) findViewById(R.id.mTvPrompt4);
        mTvPrompt5 = (TextView) findViewById(R.id.mTvPrompt5);
        mTvWeight1 = (TextView) findViewById(R.id.mTvWeight1);
        mTvWeight2 = (TextView) findViewById(R.id.mTvWeight2);
        mTvLong1 = (TextView) findViewById(R.id.mTvLong1);
        mTvLong2 = (TextView) findViewById(R.id.mTvLong2);
        mTvHeight = (TextView) findViewById(R.id.mTvHeight);
        // Runs after the mTv label fields above are found, since it hands those labels to
        // EditTextUtils; called earlier it would pass nulls.
        initEditText();
        mImageViewBack.setOnClickListener(this);
        mLinVehicleType.setOnClickListener(this);
        mLinDynamicType.setOnClickListener(this);
        mLinNumberOfShaft.setOnClickListener(this);
        mLinProvinces.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.bind_vehicle));
        // The arrays are copied into the ArrayList fields because those lists are what setPicker
        // is given and what the select callbacks index into.
        String[] vehicle = getResources().getStringArray(R.array.vehicleTypeArray);
        String[] dynamic = getResources().getStringArray(R.array.dynamicTypeArray);
        String[] numberOfShaft = getResources().getStringArray(R.array.numberOfShaftArray);
        for (int i = 0; i < vehicle.length; i++) {
            vehicleTypeArray.add(vehicle[i]);
        }
        for (int i = 0; i < dynamic.length; i++) {
            dynamicTypeArray.add(dynamic[i]);
        }
        for (int i = 0; i < numberOfShaft.length; i++) {
            numberOfShaftArray.add(numberOfShaft[i]);
        }
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            // Each tap builds a fresh picker and replaces pvOptions, so only the latest one is
            // referenced.
            case R.id.mLinVehicleType:
                //车牌类型
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvVehicleType.setText(vehicleTypeArray.get(options1));
                        // The stored index drives both isBind and the DeviceObject shape; entry 0
                        // hides mRelVanParent, and isBind then skips the size fields.
                        vehicleType = options1;
                        if (options1 == 0) {
                            mRelVanParent.setVisibility(View.GONE);
                        } else {
                            mRelVanParent.setVisibility(View.VISIBLE);
                        }
                    }
                })
                        .build();
                pvOptions.setTitleText("请选择车牌类型");
                pvOptions.setPicker(vehicleTypeArray);
                pvOptions.show();
                break;
            case R.id.mLinDynamicType:
                //动力类型
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The power type index, not its text, is what gets sent.
                        vehiclecolor = options1;
                        mTvDynamicType.setText(dynamicTypeArray.get(options1));
                    }
                })
                        .build();
                pvOptions.setTitleText("请选择动力类型");
                pvOptions.setPicker(dynamicTypeArray);
                pvOptions.show();
                break;
            case R.id.mLinNumberOfShaft:
                //轴数类型
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Unlike the other two pickers, the axle text itself is kept, and it is
                        // later sent in DeviceObject.info.
                        axle = numberOfShaftArray.get(options1);
                        mTvNumberOfShaft.setText(numberOfShaftArray.get(options1));
                    }
                })
                        .build();
                pvOptions.setTitleText("请选择轴数");
                pvOptions.setPicker(numberOfShaftArray);
                pvOptions.show();
                break;
            case R.id.mLinProvinces:
                // The last checked position is passed in so the popup can start from it; the new
                // choice comes back through check.
                gridViewPopuWindow = new GridViewPopuWindow(this, BindVehicleActivity.this, gridViewCheckPosition);
                gridViewPopuWindow.showAtLocation(mLinProvinces, Gravity.CENTER, 0, 0);
                gridViewPopuWindow.setFocusable(true);

                break;
            case R.id.mTvComplete:
                // Example: a province label P and a number box holding " 12345 " give P12345; only
                // the number part is trimmed.
                vehicleno = mTvProvinces.getText() + mEditTextVehicleNum.getText().toString().trim();
                // isBind shows its own toast on failure, so nothing is sent and nothing else needs
                // reporting here.
                if (isBind()) {
                    DeviceObject vehicledevice;
                    // Type 0 uses the four-argument constructor with no info, so any size values
                    // typed earlier are ignored.
                    if (vehicleType == 0) {
                        int type = Utils.getTruckSize(vehicleType);
                        vehicledevice = new DeviceObject(serial_number,
                                vehicleno,
                                vehiclecolor, type);

                    } else {
                        int type = Utils.getTruckSize(vehicleType);
                        // All six strings are non-empty here because isBind required them for
                        // every type other than 0.
                        DeviceObject.info info = new DeviceObject.info(weight
                                , load, length, width, height, axle);
                        vehicledevice = new DeviceObject(serial_number,
                                vehicleno,
                                vehiclecolor, type, info);
                    }

                    //绑定车辆
                    UserBindDevice userBindDevice = new UserBindDevice(Share.getInstance(this)
                            .getToken(), vehicledevice);
                    // onResult and onApiFail both handle the name userBindDevice used here, for
                    // success and for error codes.
                    netWorkRequest.post("userBindDevice", userBindDevice);
                }

                break;
        }
    }


    private void initEditText() {
        mEditTextVehicleNum = (EditText) findViewById(R.id.mEditTextVehicleNum);
        mEditTextWeight1 = (EditText) findViewById(R.id.mEditTextWeight1);
        mEditTextWeight2 = (EditText) findViewById(R.id.mEditTextWeight2);
        mEditTextVehicleLong = (EditText) findViewById(R.id.mEditTextVehicleLong);
        mEditTextVehicleWide = (EditText) findViewById(R.id.mEditTextVehicleWide);
        mEditTextVehicleHeight = (EditText) findViewById(R.id.mEditTextVehicleHeight);
        mLinWeight1 = (LinearLayout) findViewById(R.id.mLinWeight1);
        mLinWeight2 = (LinearLayout) findViewById(R.id.mLinWeight2);
        mLinLong = (LinearLayout) findViewById(R.id.mLinLong);
        mLinWide = (LinearLayout) findViewById(R.id.mLinWide);
        mLinHeight = (LinearLayout) findViewById(R.id.mLinHeight);

        // The first argument is the case number that editListener switches on: 0 total weight, 1
        // rated load, 2 length, 3 width, 4 height; the TextView goes with each box.
        new EditTextUtils().addTextChangedListener(0, mEditTextWeight1, this, mTvWeight1);
        new EditTextUtils().addTextChangedListener(1, mEditTextWeight2, this, mTvWeight2);
        new EditTextUtils().addTextChangedListener(2, mEditTextVehicleLong, this, mTvLong1);
        new EditTextUtils().addTextChangedListener(3, mEditTextVehicleWide, this, mTvLong2);
        new EditTextUtils().addTextChangedListener(4, mEditTextVehicleHeight, this, mTvHeight);

    }

    @Override
    public void editListener(int type, String string) {
        boolean notEmpty;
        // Text that is no number, such as a lone sign, counts as a blank box.
        if (!isNumber(string)) {
            string = "";
        }
        if (!string.equals("")) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }
        switch (type) {
            case 0:
                //总重量
                if (notEmpty) {
                    // Values above 100, and 0 itself, are refused: 100.5 is rejected, 100 is kept.
                    if (Float.valueOf(string) > 100) {
                        mEditTextWeight1.setTextColor(Color.rgb(247, 72, 72));
                        mTvPrompt1.setText("总重量不应超过100，请调整");
                        mLinWeight1.setVisibility(View.VISIBLE);
                        weight = "";
                    } else if (Float.valueOf(string) == 0) {
                        mEditTextWeight1.setTextColor(Color.rgb(247, 72, 72));
                        mTvPrompt1.setText("总重量应大于0，请调整");
                        mLinWeight1.setVisibility(View.VISIBLE);
                        weight = "";
                    } else if (!load.equals("")) {
                        if (Float.valueOf(load) < Float.valueOf(string)) {
                            weight = string;
                            mLinWeight1.setVisibility(View.GONE);
                            mEditTextWeight1.setTextColor(Color.rgb(0, 0, 0));
                        } else {
                            mEditTextWeight1.setTextColor(Color.rgb(247, 72, 72));
                            mTvPrompt1.setText("核定载重应小于总重，请调整");
                            mLinWeight1.setVisibility(View.VISIBLE);
                            weight = "";
                        }
                    } else {
                        weight = string;
                        mLinWeight1.setVisibility(View.GONE);
                        mEditTextWeight1.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    // string is empty here, so this clears weight.
                    weight = string;
                    mLinWeight1.setVisibility(View.GONE);
                    mEditTextWeight1.setTextColor(Color.rgb(0, 0, 0));
                }
                break;
            case 1:
                //核定载重
                if (notEmpty) {
                    if (Float.valueOf(string) > 100) {
                        mEditTextWeight2.setTextColor(Color.rgb(247, 72, 72));
                        mTvPrompt2.setText("核定载重不应超过100，请调整");
                        mLinWeight2.setVisibility(View.VISIBLE);
                        load = "";
                    } else if (Float.valueOf(string) == 0) {
                        mEditTextWeight2.setTextColor(Color.rgb(247, 72, 72));
                        mTvPrompt2.setText("核定载重应大于0，请调整");
                        mLinWeight2.setVisibility(View.VISIBLE);
                        load = "";
                    } else if (!weight.equals("")) {
                        if (Float.valueOf(string) < Float.valueOf(weight)) {
                            load = string;
                            mLinWeight2.setVisibility(View.GONE);
                            mEditTextWeight2.setTextColor(Color.rgb(0, 0, 0));
                        } else {
                            mEditTextWeight2.setTextColor(Color.rgb(247, 72, 72));
                            mTvPrompt2.setText("核定载重应小于总重，请调整");
                            mLinWeight2.setVisibility(View.VISIBLE);
                            load = "";
                        }
                    } else {
                        load = string;
                        mLinWeight2.setVisibility(View.GONE);
                        mEditTextWeight2.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    load = string;
                    mLinWeight2.setVisibility(View.GONE);
                    mEditTextWeight2.setTextColor(Color.rgb(0, 0, 0));
                }
                // A weight refused against an old load is left empty, so it is checked again with
                // the box text. Example: load 12 is stored, then weight 10 is refused since 12 is
                // not below 10; load changed to 8 is kept because weight is empty, and the re-run
                // now stores weight 10 as 8 < 10. Case 0 never calls back here, so this goes only
                // one level deep.
                if (weight.equals("")) {
                    editListener(0, mEditTextWeight1.getText().toString().trim());
                }
                break;
            case 2:
                //车长
                if (notEmpty) {
                    float vehicleLong = Float.valueOf(string);
                    // Length is kept only within 1 to 25 inclusive; 0.5 and 25.1 are refused.
                    if (vehicleLong > 25) {
                        mLinLong.setVisibility(View.VISIBLE);
                        mTvPrompt3.setText("车长不应超过25，请调整");
                        mEditTextVehicleLong.setTextColor(Color.rgb(247, 72, 72));
                        length = "";
                    } else if (vehicleLong < (float) 1) {
                        mLinLong.setVisibility(View.VISIBLE);
                        mTvPrompt3.setText("车长不应低于1，请调整");
                        mEditTextVehicleLong.setTextColor(Color.rgb(247, 72, 72));
                        length = "";
                    } else {
                        length = string;
                        mLinLong.setVisibility(View.GONE);
                        mEditTextVehicleLong.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    length = string;
                    mLinLong.setVisibility(View.GONE);
                    mEditTextVehicleLong.setTextColor(Color.rgb(0, 0, 0));
                }
                break;
            case 3:
                //车宽
                if (notEmpty) {
                    float vehicleWide = Float.valueOf(string);
                    // Width is kept only within 1 to 5 inclusive; 0.9 and 5.1 are refused.
                    if (vehicleWide > 5) {
                        mLinWide.setVisibility(View.VISIBLE);
                        mTvPrompt4.setText("车宽不应超过5，请调整");
                        mEditTextVehicleWide.setTextColor(Color.rgb(247, 72, 72));
                        width = "";
                    } else if (vehicleWide < (float) 1) {
                        mLinWide.setVisibility(View.VISIBLE);
                        mTvPrompt4.setText("车宽不应低于1，请调整");
                        mEditTextVehicleWide.setTextColor(Color.rgb(247, 72, 72));
                        width = "";
                    } else {
                        width = string;
                        mLinWide.setVisibility(View.GONE);
                        mEditTextVehicleWide.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    width = string;
                    mLinWide.setVisibility(View.GONE);
                    mEditTextVehicleWide.setTextColor(Color.rgb(0, 0, 0));
                }

                break;
            case 4:
                //车高
                if (notEmpty) {
                    float vehicleHeight = Float.valueOf(string);
                    // Height above 10 or exactly 0 is refused; 0.5 passes, unlike length and
                    // width, which need at least 1.
                    if (vehicleHeight > 10) {
                        mTvPrompt5.setText("车高不应超过10，请调整");
                        mLinHeight.setVisibility(View.VISIBLE);
                        mEditTextVehicleHeight.setTextColor(Color.rgb(247, 72, 72));
                        height = "";
                    } else if (vehicleHeight == (float) 0) {
                        mTvPrompt5.setText("车高应大于0，请调整");
                        mLinHeight.setVisibility(View.VISIBLE);
                        mEditTextVehicleHeight.setTextColor(Color.rgb(247, 72, 72));
                        height = "";
                    } else {
                        height = string;
                        mLinHeight.setVisibility(View.GONE);
                        mEditTextVehicleHeight.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    height = string;
                    mLinHeight.setVisibility(View.GONE);
                    mEditTextVehicleHeight.setTextColor(Color.rgb(0, 0, 0));
                }
                break;
        }
    }

    /**
     * Float.valueOf throws NumberFormatException for text it cannot parse, such as an empty string
     * or a lone minus sign, and that becomes false; the parsed value itself is discarded.
     */
    private static boolean isNumber(String s) {
        try {
            Float.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void check(int position, String body) {
        gridViewCheckPosition = position;
        mTvProvinces.setText(body);
    }

    /**
     * Checks in a fixed order and toasts only the first problem, so each tap shows one message.
     * Example: with a non-zero type, a valid plate and weight empty, only the total weight message
     * shows even if later fields are empty too. The plate check through Utils.isCar applies to
     * every type.
     */
    private boolean isBind() {
        boolean bl = true;
        if (vehicleType != -1) {
            if (vehicleType == 0) {
                if (!Utils.isCar(vehicleno)) {
                    ToastUtil.showToast(BindVehicleActivity.this, "车牌号格式不正确");
                    bl = false;
                }
            } else {
                if (!Utils.isCar(vehicleno)) {
                    ToastUtil.showToast(BindVehicleActivity.this, "车牌号格式不正确");
                    bl = false;
                } else if (weight.equals("")) {
                    ToastUtil.showToast(BindVehicleActivity.this, "总重量输入格式错误");
                    bl = false;
                } else if (load.equals("")) {
                    ToastUtil.showToast(BindVehicleActivity.this, "核定载重输入格式错误");
                    bl = false;
                } else if (length.equals("")) {
                    ToastUtil.showToast(BindVehicleActivity.this, "车长输入格式错误");
                    bl = false;
                } else if (width.equals("")) {
                    ToastUtil.showToast(BindVehicleActivity.this, "车宽输入格式错误");
                    bl = false;
                } else if (height.equals("")) {
                    ToastUtil.showToast(BindVehicleActivity.this, "车高输入格式错误");
                    bl = false;
                }else if(axle.equals("")){
                    ToastUtil.showToast(BindVehicleActivity.this, "请选择轴数");
                    bl = false;
                }
            }
        } else {
            ToastUtil.showToast(BindVehicleActivity.this, "请选择车牌类型");
            bl = false;
        }
        return bl;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeybordS.isSoftInputShow(this) && KeybordS.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The press is still delivered after the keyboard closes, so the tapped view still
            // receives it.
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "userBindDevice":
                com.altator.navigator.gson.UserBindDevice userBindDevice =
                        (com.altator.navigator.gson.UserBindDevice) result;
                VehicleModel vehicleModel;
                List<VehicleModel> vehicleModels = new ArrayList<>();
                for (int i = 0; i < userBindDevice.getDevices().size(); i++) {
                    // A device whose info is null gets the constructor without InfoBean.
                    if (userBindDevice.getDevices().get(i).getInfo() != null) {
                        // InfoBean takes axle, height, length, load, weight, width in that order,
                        // which differs from the weight, load, length, width, height, axle order
                        // of DeviceObject.info.
                        VehicleModel.InfoBean infoBean = new VehicleModel.InfoBean(userBindDevice
                                .getDevices().get(i).getInfo().getAxle(), userBindDevice.getDevices()
                                .get(i).getInfo().getHeight(),
                                userBindDevice.getDevices().get(i).getInfo().getLength(),
                                userBindDevice.getDevices().get(i).getInfo().getLoad(),
                                userBindDevice.getDevices().get(i).getInfo().getWeight(),
                                userBindDevice.getDevices().get(i).getInfo().getWidth());
                        vehicleModel = new VehicleModel(userBindDevice.getDevices().get(i)
                                .getVehiclecolor(),
                                userBindDevice.getDevices().get(i).getType(),
                                userBindDevice.getDevices().get(i).getVehicleno(),
                                userBindDevice.getDevices().get(i).getSerial_number(),
                                infoBean);
                        vehicleModels.add(vehicleModel);
                    } else {
                        vehicleModel = new VehicleModel(userBindDevice.getDevices().get(i)
                                .getVehiclecolor(),
                                userBindDevice.getDevices().get(i).getType(),
                                userBindDevice.getDevices().get(i).getVehicleno(),
                                userBindDevice.getDevices().get(i).getSerial_number());
                        vehicleModels.add(vehicleModel);
                    }
                }
                Share.getInstance(this).putVehicle(vehicleModels);
                ToastUtil.showToast(BindVehicleActivity.this, "绑定成功");
                // The caller receives result code 3 with isFinish true; it is set before finish so
                // that it is delivered.
                setResult(3, new Intent().putExtra("isFinish", true));
                finish();
                break;

            case "v20userSendSos":
                // SOS replies are left to BaseActivity.
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage");
        int code = jsonRpcException.getCode();
        // These codes go to BaseActivity's handling first; the switch below still runs for them.
        if (code == 30105 || code == 30106 || code == -1 || code ==
                -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
        // Only userBindDevice failures get their own toasts here, and a code not listed below
        // shows none.
        switch (interfaceName) {
            case "userBindDevice":
                if (code == 30111) {
                    ToastUtil.showToast(BindVehicleActivity.this, "终端已经被绑定");
                } else if (code == 30110) {
                    ToastUtil.showToast(BindVehicleActivity.this, "设备数量超过5个");
                } else if (code == 30109) {
                    ToastUtil.showToast(BindVehicleActivity.this, "设备没有找到");
                } else if (code == 30108) {
                    ToastUtil.showToast(BindVehicleActivity.this, "车牌格式错误");
                } else if (code == 30107) {
                    ToastUtil.showToast(BindVehicleActivity.this, "设备当前车牌与输入车牌不符");
                }
                break;
        }

    }
}
