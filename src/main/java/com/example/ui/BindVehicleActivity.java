/*
 * Collects vehicle parameters for the terminal number passed in the "adsId" extra and submits the
 * binding through BindTerminalPresenter under request code 16. Pickers set the vehicle type, power
 * type and axle count, and a popup sets the province label. Text watchers from EditTextUtils feed
 * editListener, which keeps each numeric field either as an accepted string or as "". isBind
 * checks those fields before anything is sent. On success, the returned device and vehicle are
 * appended to the vehicle list stored by Share, and result code 3 with "isFinish" true goes back
 * to the caller.
 */
package com.example.ui;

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

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.BindTerminalContract;
import com.example.contract.EditTextListener;
import com.example.contract.GridViewPopuWindowListener;
import com.example.dialog.GridViewPopuWindow;
import com.example.model.entity.VehicleModel;
import com.example.model.entity.netentity.BindTerminal;
import com.example.model.entity.netentity.BindTerminalModel;
import com.example.pickerview.builder.OptionsPickerBuilder;
import com.example.pickerview.listener.OnOptionsSelectListener;
import com.example.pickerview.view.OptionsPickerView;
import com.example.presenter.BindTerminalPresenter;
import com.example.utils.EditTextUtils;
import com.example.utils.KeybordS;
import com.example.utils.Share;
import com.example.utils.ToastUtil;
import com.example.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BindVehicleActivity extends BaseActivity implements View.OnClickListener, EditTextListener, GridViewPopuWindowListener, BindTerminalContract.View {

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
    private EditText mEditTextVehicleNum;
    private EditText mEditTextWeight1;
    private EditText mEditTextWeight2;
    private EditText mEditTextVehicleLong;
    private EditText mEditTextVehicleWide;
    private EditText mEditTextVehicleHeight;
    private TextView mTvComplete;
    private OptionsPickerView pvOptions;
    private ArrayList<String> vehicleTypeArray = new ArrayList<>();
    private ArrayList<String> dynamicTypeArray = new ArrayList<>();
    private ArrayList<String> numberOfShaftArray = new ArrayList<>();

    private String adsId = "";//终端号
    /**
     * Index chosen in the power-type picker; it stays 0 (the first entry) if the picker is never
     * used, so 0 is submitted.
     */
    private int power = 0;//动力类型
    /**
     * Index chosen in the vehicle-type picker; -1 means nothing has been chosen yet, and isBind
     * rejects that.
     */
    private int vehicleType = -1;//车辆类型
    /**
     * This field and the four below hold the last accepted text of their inputs; editListener sets
     * them to "" when the input is empty, not a number, or over its limit, and isBind treats "" as
     * missing.
     */
    private String weightTotal = "";//车辆总行重
    private String weightSchedule = "";//核定载重
    private String length = "";//车辆长度
    private String wide = "";//车辆宽度
    private String height = "";//车辆高度
    /**
     * Holds the picker's display text itself, not its index; "" until an entry is chosen.
     */
    private String axleCount = "";//车辆轴数
    /**
     * Built only when the complete button is tapped, from the province label plus the typed
     * number.
     */
    private String vehicleNum;//车牌号
    private BindTerminalPresenter bindTerminalPresenter;
    private LinearLayout mLinWeight1;
    private LinearLayout mLinWeight2;
    private LinearLayout mLinLong;
    private LinearLayout mLinWide;
    private LinearLayout mLinHeight;
    private GridViewPopuWindow gridViewPopuWindow;
    /**
     * Last province index reported by the popup; each new popup receives it.
     */
    private int gridViewCheckPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_vehicle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the extra, adsId stays "" and is submitted as such.
        if (getIntent().getStringExtra("adsId") != null) {
            adsId = getIntent().getStringExtra("adsId");
        }
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mLinVehicleType = findViewById(R.id.mLinVehicleType);
        mLinDynamicType = findViewById(R.id.mLinDynamicType);
        mLinNumberOfShaft = findViewById(R.id.mLinNumberOfShaft);
        mLinProvinces = findViewById(R.id.mLinProvinces);
        mTvVehicleType = findViewById(R.id.mTvVehicleType);
        mTvDynamicType = findViewById(R.id.mTvDynamicType);
        mTvNumberOfShaft = findViewById(R.id.mTvNumberOfShaft);
        mTvProvinces = findViewById(R.id.mTvProvinces);
        mRelVanParent = findViewById(R.id.mRelVanParent);
        mTvComplete = findViewById(R.id.mTvComplete);
        // Looks up the numeric inputs and attaches their watchers before the click listeners below
        // are set.
        initEditText();
        mImageViewBack.setOnClickListener(this);
        mLinVehicleType.setOnClickListener(this);
        mLinDynamicType.setOnClickListener(this);
        mLinNumberOfShaft.setOnClickListener(this);
        mLinProvinces.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.bind_vehicle));
        String[] vehicleTypeArraystr = getResources().getStringArray(R.array.vehicleTypeArray);
        String[] dynamicTypeArraystr = getResources().getStringArray(R.array.dynamicTypeArray);
        String[] numberOfShaftstr = getResources().getStringArray(R.array.numberOfShaftArray);
        // The string-array resources are copied into lists that the pickers display, so a picker's
        // options1 index points straight into the matching list.
        for (int i = 0; i < vehicleTypeArraystr.length; i++) {
            vehicleTypeArray.add(vehicleTypeArraystr[i]);
        }
        for (int i = 0; i < dynamicTypeArraystr.length; i++) {
            dynamicTypeArray.add(dynamicTypeArraystr[i]);
        }
        for (int i = 0; i < numberOfShaftstr.length; i++) {
            numberOfShaftArray.add(numberOfShaftstr[i]);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mLinVehicleType:
                // A new picker is built on each tap. The chosen index becomes vehicleType; index 0
                // hides the mRelVanParent section and any other index shows it.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvVehicleType.setText(vehicleTypeArray.get(options1));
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
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The chosen index is stored, not the label text.
                        power = options1;
                        mTvDynamicType.setText(dynamicTypeArray.get(options1));
                    }
                })
                        .build();
                pvOptions.setTitleText("请选择动力类型");
                pvOptions.setPicker(dynamicTypeArray);
                pvOptions.show();
                break;
            case R.id.mLinNumberOfShaft:
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The label text is stored as the axle count, for example the third
                        // entry's text when options1 is 2.
                        axleCount = numberOfShaftArray.get(options1);
                        mTvNumberOfShaft.setText(numberOfShaftArray.get(options1));
                    }
                })
                        .build();
                pvOptions.setTitleText("请选择轴数");
                pvOptions.setPicker(numberOfShaftArray);
                pvOptions.show();
                break;
            case R.id.mLinProvinces:
                // A new popup is created on each tap and centred over the province row; it reports
                // choices through check().
                gridViewPopuWindow = new GridViewPopuWindow(this, this, gridViewCheckPosition);
                gridViewPopuWindow.showAtLocation(mLinProvinces, Gravity.CENTER, 0, 0);
                gridViewPopuWindow.setFocusable(true);
                break;
            case R.id.mTvComplete:
                // The province label is joined to the trimmed number input, so label P and input "
                // AB123 " give "PAB123".
                vehicleNum = mTvProvinces.getText() + mEditTextVehicleNum.getText().toString().trim();
                // The presenter is created once, on the first submit, and reused after that.
                if (bindTerminalPresenter == null) {
                    bindTerminalPresenter = new BindTerminalPresenter(this);
                }
                if (isBind()) {
                    BindTerminal.desc desc = new BindTerminal.desc(power, weightTotal, weightSchedule, length, height, axleCount, wide);//车辆参数对象
                    BindTerminal.vehicle vehicle = new BindTerminal.vehicle(vehicleNum, vehicleType, desc);//这辆车实体对象
                    // Request code 16 is the one that onResult and onApiFail handle for binding;
                    // the user id comes from Share.
                    bindTerminalPresenter.bindTerminal(new BindTerminal(16, adsId, vehicle, Share.getInstance(this).getUserId()));//绑定车辆
                }

                break;
        }
    }

    private void initEditText() {
        mEditTextVehicleNum = findViewById(R.id.mEditTextVehicleNum);
        mEditTextWeight1 = findViewById(R.id.mEditTextWeight1);
        mEditTextWeight2 = findViewById(R.id.mEditTextWeight2);
        mEditTextVehicleLong = findViewById(R.id.mEditTextVehicleLong);
        mEditTextVehicleWide = findViewById(R.id.mEditTextVehicleWide);
        mEditTextVehicleHeight = findViewById(R.id.mEditTextVehicleHeight);
        mLinWeight1 = findViewById(R.id.mLinWeight1);
        mLinWeight2 = findViewById(R.id.mLinWeight2);
        mLinLong = findViewById(R.id.mLinLong);
        mLinWide = findViewById(R.id.mLinWide);
        mLinHeight = findViewById(R.id.mLinHeight);
        // The type numbers 0 to 4 given here select the branches in editListener.
        new EditTextUtils().addTextChangedListener(0, mEditTextWeight1, this);
        new EditTextUtils().addTextChangedListener(1, mEditTextWeight2, this);
        new EditTextUtils().addTextChangedListener(2, mEditTextVehicleLong, this);
        new EditTextUtils().addTextChangedListener(3, mEditTextVehicleWide, this);
        new EditTextUtils().addTextChangedListener(4, mEditTextVehicleHeight, this);
    }

    @Override
    public void editListener(int type, String s) {
        boolean notEmpty;
        if (!isNumber(s)) {
            s = "";
        }
        notEmpty = !s.equals("");
        switch (type) {
            case 0:
                if (notEmpty) {
                    if (Float.valueOf(s) > 100) {
                        mEditTextWeight1.setTextColor(Color.rgb(247, 72, 72));
                        mLinWeight1.setVisibility(View.VISIBLE);
                        weightTotal = "";
                    } else {
                        weightTotal = s;
                        mLinWeight1.setVisibility(View.GONE);
                        mEditTextWeight1.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    weightTotal = s;
                    mEditTextWeight1.setTextColor(Color.rgb(0, 0, 0));
                }
                break;
            case 1:
                if (notEmpty) {
                    if (Float.valueOf(s) > 100) {
                        mEditTextWeight2.setTextColor(Color.rgb(247, 72, 72));
                        mLinWeight2.setVisibility(View.VISIBLE);
                        weightSchedule = "";
                    } else {
                        weightSchedule = s;
                        mLinWeight2.setVisibility(View.GONE);
                        mEditTextWeight2.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    weightSchedule = s;
                    mEditTextWeight2.setTextColor(Color.rgb(0, 0, 0));
                }
                break;
            case 2:
                if (notEmpty) {
                    if (Float.valueOf(s) > 25) {
                        mLinLong.setVisibility(View.VISIBLE);
                        mEditTextVehicleLong.setTextColor(Color.rgb(247, 72, 72));
                        length = "";
                    } else {
                        length = s;
                        mLinLong.setVisibility(View.GONE);
                        mEditTextVehicleLong.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    length = s;
                    mEditTextVehicleLong.setTextColor(Color.rgb(0, 0, 0));
                }
                break;
            case 3:
                if (notEmpty) {
                    if (Float.valueOf(s) > 5) {
                        mLinWide.setVisibility(View.VISIBLE);
                        mEditTextVehicleWide.setTextColor(Color.rgb(247, 72, 72));
                        wide = "";
                    } else {
                        wide = s;
                        mLinWide.setVisibility(View.GONE);
                        mEditTextVehicleWide.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    wide = s;
                    mEditTextVehicleWide.setTextColor(Color.rgb(0, 0, 0));
                }
                break;
            case 4:
                if (notEmpty) {
                    if (Float.valueOf(s) > 10) {
                        mLinHeight.setVisibility(View.VISIBLE);
                        mEditTextVehicleHeight.setTextColor(Color.rgb(247, 72, 72));
                        height = "";
                    } else {
                        height = s;
                        mLinHeight.setVisibility(View.GONE);
                        mEditTextVehicleHeight.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    height = s;
                    mEditTextVehicleHeight.setTextColor(Color.rgb(0, 0, 0));
                }
                break;
        }
    }

    /**
     * Accepts anything Float.valueOf parses, including exponent forms such as "1e1" (10), which
     * passes the height limit because 10 is not greater than 10.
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
    public void check(int checkP, String gridViewProvincey) {
        gridViewCheckPosition = checkP;
        mTvProvinces.setText(gridViewProvincey);
    }

    @Override
    public void onResult(int requestCode, String result) {
        // The Gson reply is read with the same model class on every path. If errcode is 0, a
        // VehicleModel is built from the returned device, using the longer constructor only when
        // the vehicle has a desc. It is appended to the stored list, a new list being created if
        // none is stored, and the list is saved back.
        if (requestCode == 16) {
            BindTerminalModel bindTerminalModel = new Gson().fromJson(result, BindTerminalModel.class);
            if (bindTerminalModel.getErrcode() == 0) {
                ToastUtil.showToast(this, "绑定成功");
                Share.getInstance(this).readVehicle();
                VehicleModel vehicleModelBean = null;
                if (bindTerminalModel.getDevice().getVehicle().getDesc() != null) {
                    vehicleModelBean = new VehicleModel(bindTerminalModel.getDevice().getVehicle().getType(), bindTerminalModel.getDevice().getVehicle().get_id(), bindTerminalModel.getDevice().get_id(), bindTerminalModel.getDevice().getVehicle().getDesc().getPower(), bindTerminalModel.getDevice().getVehicle().getDesc().getWeightTotal(),
                            bindTerminalModel.getDevice().getVehicle().getDesc().getWeightSchedule(), bindTerminalModel.getDevice().getVehicle().getDesc().getLength(),
                            bindTerminalModel.getDevice().getVehicle().getDesc().getHeight(), bindTerminalModel.getDevice().getVehicle().getDesc().getAxleCount(),
                            bindTerminalModel.getDevice().getVehicle().getDesc().getWide());
                } else {
                    vehicleModelBean = new VehicleModel(bindTerminalModel.getDevice().getVehicle().getType(), bindTerminalModel.getDevice().getVehicle().get_id(), bindTerminalModel.getDevice().get_id());
                }
                List<VehicleModel> vehicleModelList;
                if (Share.getInstance(this).readVehicle() != null) {
                    vehicleModelList = Share.getInstance(this).readVehicle();
                } else {
                    vehicleModelList = new ArrayList<>();
                }
                vehicleModelList.add(vehicleModelBean);
                Share.getInstance(this).putVehicle(vehicleModelList);
                // Result code 3 with "isFinish" true is what BindTerminalActivity waits for under
                // its request code 4.
                setResult(3, new Intent().putExtra("isFinish", true));
                this.finish();
            } else {
                ToastUtil.showToast(this, bindTerminalModel.getMessage());
            }
        }
        // Same handling as in BindTerminalActivity: a missing "errcode" reads as 0, and a parse
        // failure only prints a stack trace.
        if (requestCode == 101) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optInt("errcode") == 0) {
                    ToastUtil.showToast(this, "发送成功");
                } else {
                    ToastUtil.showToast(this, jsonObject.optString("message", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onApiFail(int requestCode, String errorMsg) {
        // A bind failure shows the presenter's own message; code 101 shows a fixed text.
        if (requestCode == 16) {
            ToastUtil.showToast(this, errorMsg);
        }
        if (requestCode == 101) {
            ToastUtil.showToast(this, "发送失败，请稍后重试");
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. No type chosen fails first.
     * Both branches require Utils.isCar to accept the plate. Type 0 with a valid plate returns
     * true at once, skipping the numeric checks, so it can be submitted with "" sizes. Other types
     * must also have both weights, length, width, height and an axle count.
     */
    private boolean isBind() {
        if (vehicleType != -1) {
            if (vehicleType == 0) {
                if (Utils.isCar(vehicleNum)) {
                    return true;
                } else {
                    ToastUtil.showToast(this, "车牌号格式不正确");
                    return false;
                }
            } else {
                if (!Utils.isCar(vehicleNum)) {
                    ToastUtil.showToast(this, "车牌号格式不正确");
                    return false;
                }
            }
            if (weightTotal.equals("")) {
                ToastUtil.showToast(this, "总重量输入格式错误");
                return false;
            }
            if (weightSchedule.equals("")) {
                ToastUtil.showToast(this, "核定载重输入格式错误");
                return false;
            }
            if (length.equals("")) {
                ToastUtil.showToast(this, "车长输入格式错误");
                return false;
            }

            if (wide.equals("")) {
                ToastUtil.showToast(this, "车宽输入格式错误");
                return false;
            }
            if (height.equals("")) {
                ToastUtil.showToast(this, "车高输入格式错误");
                return false;
            }
            if (axleCount.equals("")) {
                ToastUtil.showToast(this, "请选择轴数");
                return false;
            }
            return true;
        } else {
            ToastUtil.showToast(this, "请选择车牌类型");
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeybordS.isSoftInputShow(this)) {
                if (KeybordS.isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
