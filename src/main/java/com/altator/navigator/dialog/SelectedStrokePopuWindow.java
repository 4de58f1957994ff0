/*
 * Shows a full-screen picker for which trips to view. Two fixed header rows, all trips and app
 * trips, sit above a list of the user's devices loaded from the server. The constructor builds the
 * views, attaches the header and adapter, then posts a getAppUserDevices request; the reply
 * arrives in onResult and refills the device list. Selection positions use -2 for all trips, -1
 * for app trips and 0 or more for a device row, and each selection pushes the same value to the
 * header icons, the adapter and the caller's MyDevSelectedListener. Every selection and every API
 * failure closes the popup through the animated onDismiss.
 */
package com.altator.navigator.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.altator.navigator.R;
import com.altator.navigator.gson.GetAppUserDevices;
import com.altator.navigator.java_json_rpc.NetWorkRequest;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.listener.MyDevSelectedListener;
import com.altator.navigator.model.adapter.MyDevListAdapter;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.utils.AnimationUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择行程，获取我的车辆数据
 */

public class SelectedStrokePopuWindow extends PopupWindow implements View.OnClickListener, MyDevSelectedListener, Result {
    private LinearLayout mLinParent;
    private ListView mListView;
    private View headView;
    private RelativeLayout mRelParent;
    private View view;
    private NetWorkRequest netWorkRequest;
    private Context context;
    /**
     * Handed to the adapter at construction; onResult clears and refills this same list object
     * rather than assigning a new one.
     */
    private List<GetAppUserDevices.DevicesBean> myDevListItem = new ArrayList<>();
    private MyDevListAdapter mAdapter;
    private MyDevSelectedListener myDevSelectedListener;
    /**
     * Initial selection from the caller. It uses the same -2 / -1 / device-index convention as
     * setSelectedType.
     */
    private int selectedPosition;
    private RelativeLayout mRelStrokeAll, mRelStrokeApp;
    private ImageView mImSelectedAll, mImSelectedApp, mImStrokeAll, mImStrokeApp;

    /**
     * @param selectedPosition 选中的位置。
     */
    public SelectedStrokePopuWindow(Context context, MyDevSelectedListener myDevSelectedListener, int selectedPosition) {
        // Created before initView because initView posts the device request through it. Replies
        // come back to this object through the Result interface.
        netWorkRequest = new NetWorkRequest(this);
        this.context = context;
        this.myDevSelectedListener = myDevSelectedListener;
        this.selectedPosition = selectedPosition;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.selected_stroke_popuwindow, null);
        mLinParent = view.findViewById(R.id.mLinParent);
        mListView = view.findViewById(R.id.mListView);
        mRelParent = view.findViewById(R.id.mRelParent);
        mRelParent.setOnClickListener(this);
        headView = LayoutInflater.from(context).inflate(R.layout.selected_stroke_popuwindow_headview, null);
        mRelStrokeAll = headView.findViewById(R.id.mRelStrokeAll);
        mRelStrokeApp = headView.findViewById(R.id.mRelStrokeApp);

        mImSelectedAll = headView.findViewById(R.id.mImSelectedAll);
        mImSelectedApp = headView.findViewById(R.id.mImSelectedApp);


        mImStrokeAll = headView.findViewById(R.id.mImStrokeAll);
        mImStrokeApp = headView.findViewById(R.id.mImStrokeApp);

        mRelStrokeAll.setOnClickListener(this);
        mRelStrokeApp.setOnClickListener(this);


        setContentView(view);
        initWindow();
        mLinParent.startAnimation(new AnimationUtils().getInAnimation(context));
        // Passes this popup to the adapter as its MyDevSelectedListener, along with the initial
        // selected position.
        mAdapter = new MyDevListAdapter(myDevListItem, context, selectedPosition, this);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions. It becomes the first list row, ahead of the device rows.
        mListView.addHeaderView(headView);
        mListView.setAdapter(mAdapter);
        // Sends the stored token as the request argument, and onResult handles the reply under the
        // same interface name. Until the reply arrives, the list shows only the header.
        netWorkRequest.post("getAppUserDevices", Share.getInstance(context).getToken());
        // Runs after the header views are looked up, because it changes their icons and check
        // markers.
        setSelectedType(selectedPosition);
    }

    /**
     * Unlike dismiss(), this plays the exit animation first and closes the window only when it
     * ends. Every path in this class that closes the popup goes through this method.
     */
    public void onDismiss() {
        //退出动画结束后关闭弹窗
        Animation outAnimation = new AnimationUtils().getOutAnimation(context);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismiss() waits until here so the panel stays visible while it animates out.
                // clearAnimation then detaches the finished animation from the panel.
                dismiss();
                mLinParent.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLinParent.startAnimation(outAnimation);
    }

    private void initWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹窗的宽和高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);//设置点击弹窗外隐藏自身
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelParent:
                onDismiss();
                break;
            //全部行程
            case R.id.mRelStrokeAll:
                // Header rows update the icons, then the adapter's highlighted row, then the
                // caller, in that order. All trips passes an empty device string.
                setSelectedType(-2);
                mAdapter.setSelectedPosition(-2);
                myDevSelectedListener.onItemClick(-2, "", "全部行程");
                onDismiss();
                break;
            //APP行程
            case R.id.mRelStrokeApp:
                setSelectedType(-1);
                mAdapter.setSelectedPosition(-1);
                // The app-trip device string is the phone's IMEI plus a suffix; for example, an
                // IMEI of 123 gives "123-android-phone".
                myDevSelectedListener.onItemClick(-1, Utils.getIMEI(context) + "-android-phone", "APP行程");
                onDismiss();
                break;
        }
    }


    @Override
    public void onItemClick(int position, String dev, String title) {
        // Device rows go through the same three steps as the header rows. For any position of 0 or
        // more, setSelectedType hides both header check markers.
        setSelectedType(position);
        mAdapter.setSelectedPosition(position);
        if (position >= 0) {
            myDevSelectedListener.onItemClick(position, dev, title);
        } else {
            myDevSelectedListener.onItemClick(position, dev, title);
        }
        onDismiss();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onHeadItemClick(int position, String date) {

    }

    @Override
    public void addHead(int headPosition) {

    }

    //设置选中的类型
    private void setSelectedType(int selectedPosition) {
        // For example, -2 highlights the all-trips icon and shows its marker, and -1 does the same
        // for app trips. Any other value hides both markers and leaves the icons as they were.
        if (selectedPosition == -2) {
            mImStrokeAll.setImageResource(R.mipmap.icon_stroke_all_selected);
            mImStrokeApp.setImageResource(R.mipmap.icon_stroke_app);

            mImSelectedAll.setVisibility(View.VISIBLE);
            mImSelectedApp.setVisibility(View.GONE);
        } else if (selectedPosition == -1) {
            mImStrokeAll.setImageResource(R.mipmap.icon_stroke_all);
            mImStrokeApp.setImageResource(R.mipmap.icon_stroke_app_selected);

            mImSelectedAll.setVisibility(View.GONE);
            mImSelectedApp.setVisibility(View.VISIBLE);
        } else {
            mImSelectedAll.setVisibility(View.GONE);
            mImSelectedApp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "getAppUserDevices": {

                // The cast relies on the request layer delivering a GetAppUserDevices object for
                // this interface name.
                GetAppUserDevices getAppUserDevices = (GetAppUserDevices) result;
                List<VehicleModel> vehicleModels = new ArrayList<>();
                List<GetAppUserDevices.DevicesBean> devices1 = getAppUserDevices.getDevices();
                // Each device becomes a VehicleModel. The axle, size and load info is attached
                // only when the server sent an info block; devices without it use the shorter
                // constructor.
                for (int i = 0; i < devices1.size(); i++) {
                    if (devices1.get(i).getInfo() != null) {
                        GetAppUserDevices.DevicesBean.InfoBean info = devices1.get(i).getInfo();
                        VehicleModel vehicleModel = new VehicleModel(
                                devices1.get(i).getVehiclecolor(),
                                devices1.get(i).getType(),
                                devices1.get(i).getVehicleno(),
                                devices1.get(i).getSerial_number(),
                                new VehicleModel.InfoBean(
                                        info.getAxle(),
                                        info.getHeight(),
                                        info.getLength(),
                                        info.getLoad(),
                                        info.getWeight(),
                                        info.getWidth()
                                ));
                        vehicleModels.add(vehicleModel);
                    } else {
                        VehicleModel vehicleModel = new VehicleModel(
                                devices1.get(i).getVehiclecolor(),
                                devices1.get(i).getType(),
                                devices1.get(i).getVehicleno(),
                                devices1.get(i).getSerial_number()
                        );
                        vehicleModels.add(vehicleModel);
                    }
                }

                // The list is refilled in place and the adapter is notified, so a repeated reply
                // replaces the rows instead of adding to them.
                myDevListItem.clear();
                myDevListItem.addAll(getAppUserDevices.getDevices());
                mAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        // Any failure closes the popup before the error is handled.
        onDismiss();
        int code = jsonRpcException.getCode();
        String message = jsonRpcException.getMessage();
        // These five codes go to the caller's listener to handle. Any other code only shows the
        // exception message as a toast.
        switch (code) {
            case -102:
            case -101:
            case -1:
            case 30105:
            case 30106:
                myDevSelectedListener.onApiFail(interfaceName, jsonRpcException);
                break;
            default:
                ToastUtil.showToast(context, message);
                break;
        }
    }
}
