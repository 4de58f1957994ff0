/*
 * Personal-center screen that shows login-dependent header info and a swipeable ViewPager of
 * monthly driving summaries, with one page for the phone app's own summary and one page per bound
 * terminal. initView inflates the app page, sizes its two columns, asks MonthSummaryPresenter for
 * the app (30) and terminal (31) summaries, and fetches the user profile (13) when logged in.
 * onResult routes each reply by its code: app data fills appView, and terminal data goes through
 * addTerminal, which rebuilds the pager pages and the matching RadioGroup indicators. onResume
 * compares the Share-stored login, name, avatar and phone with the old* snapshot and redraws only
 * what changed.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.MonthSummaryContract;
import com.altator.navigator.contract.PersonalDataContract;
import com.altator.navigator.contract.SendSMSContract;
import com.altator.navigator.model.adapter.ViewPagerAdatper;
import com.altator.navigator.model.entity.netentity.MonthSummary;
import com.altator.navigator.model.entity.netentity.MonthSummaryAppModel;
import com.altator.navigator.model.entity.netentity.MonthSummaryDevModel;
import com.altator.navigator.model.entity.netentity.User;
import com.altator.navigator.presenter.MonthSummaryPresenter;
import com.altator.navigator.presenter.PersonalDataPresenter;
import com.altator.navigator.presenter.SendSMSPresenter;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.LoadImageUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.UMEventUtils;
import com.altator.navigator.utils.Utils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class PersonalActivity extends BaseActivity implements SendSMSContract.View, MonthSummaryContract.View, PersonalDataContract.View, View.OnClickListener {


    private ViewPager viewPager;
    private ImageView mImageViewHead;
    private LinearLayout mLinViewPagerParent;
    private RadioGroup mRadioGroup;
    private RelativeLayout mRelBindTerminal;


    /**
     * Horizontal padding of mLinViewPagerParent, subtracted from the screen width in initView so
     * each page fits inside the parent.
     */
    private int paddingLeft;
    private int paddingRight;
    /**
     * Pages handed to the adapter; addTerminal refills it as list2 reversed, so the app page is
     * always the last item.
     */
    private List<View> list;
    /**
     * Pages in creation order: appView first, then every terminal row added since the last
     * refresh.
     */
    private List<View> list2;
    /**
     * Built once over list in initView; addTerminal sets it on viewPager again after refilling
     * list.
     */
    private ViewPagerAdatper mViewPageradatper;
    /**
     * Column widths computed once in initView (a 40/60 split) and reused by addTerminal, so every
     * terminal page has the same columns as the app page.
     */
    private LinearLayout.LayoutParams layoutParamsLeft;
    private LinearLayout.LayoutParams layoutParamsRight;

    // ViewPager
    private RelativeLayout mRelViewPager;  //车辆、app 轮滑动专用 RelativeLayout

    private RelativeLayout mRelNotLoginSet;
    private RelativeLayout mRelLoginSet;

    private RelativeLayout mRelMessageLogin;
    private RelativeLayout mRelMessageNotLogin;

    private TextView mTvName;
    private TextView mTvID;
    private LinearLayout mLinEdit;//编辑


    /**
     * Size and margins of the app page indicator; addTerminal builds its own local params with the
     * same values for terminal indicators.
     */
    private RadioGroup.LayoutParams rbLayoutParams;
    /**
     * Indicator for the app page, kept so refresh can put it back after clearing the RadioGroup.
     */
    private RadioButton rbApp;


    private SendSMSPresenter sendSMSPresenter;//发送短信
    private MonthSummaryPresenter monthSummaryPresenter;
    private PersonalDataPresenter personalDataPresenter;

    private TextView mTvSpeedLimitApp;      //限速
    private TextView mTvFatigueDrivingApp;  //疲劳驾驶
    private TextView mTvDrivingDistanceApp; //行驶里程
    private TextView mTvDrivingTimeApp;     //行驶时间

    /**
     * Always element 0 of list2 and re-added by refresh, so app data already shown survives a
     * terminal refresh.
     */
    private View appView;   //第一页APP查看驾驶记录

    private TextView mTvAppDriving;


    /**
     * Snapshot of the Share values at the last redraw; onResume compares them with the current
     * stored values.
     */
    boolean oldLogin = false;
    String oldName = "";
    String oldHead = "";
    String oldId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.viewpager_personal);
        mImageViewHead = (ImageView) findViewById(R.id.mImageViewHead);//头像
        mLinViewPagerParent = (LinearLayout) findViewById(R.id.mLinViewPagerParent);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        mRelBindTerminal = (RelativeLayout) findViewById(R.id.mRelBindTerminal);

        // Padding is read before the pages are sized because childWidth below depends on it.
        paddingLeft = mLinViewPagerParent.getPaddingLeft();
        paddingRight = mLinViewPagerParent.getPaddingRight();


        list = new ArrayList<>();
        list2 = new ArrayList<View>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;

        appView = LayoutInflater.from(this).inflate(R.layout.personguide2, null);
        mTvAppDriving = (TextView) appView.findViewById(R.id.mTvAppDriving);
        mTvAppDriving.setOnClickListener(this);
        LinearLayout mLinViewPagerLeft = (LinearLayout) appView.findViewById(R.id.mLinViewPagerLeft);
        RelativeLayout mRelViewPagerRight = (RelativeLayout) appView.findViewById(R.id.mRelViewPagerRight);
        mTvSpeedLimitApp = (TextView) appView.findViewById(R.id.mTvSpeedLimitApp);//限速
        mTvFatigueDrivingApp = (TextView) appView.findViewById(R.id.mTvFatigueDrivingApp);//疲劳驾驶
        mTvDrivingDistanceApp = (TextView) appView.findViewById(R.id.mTvDrivingDistanceApp);//行驶距离
        mTvDrivingTimeApp = (TextView) appView.findViewById(R.id.mTvDrivingTimeApp);//行驶时间


        // Example: a 1080 px screen with 30 px padding on each side gives childWidth 1020,
        // leftWidth 408 and rightWidth 612; integer division truncates, so a width of 1021 gives
        // 408 + 612 = 1020.
        int childWidth = mScreenWidth - (paddingLeft + paddingRight);
        int leftWidth = childWidth * 4 / 10;
        int rightWidth = childWidth * 6 / 10;//子视图

        layoutParamsLeft = (LinearLayout.LayoutParams) mLinViewPagerLeft.getLayoutParams();
        layoutParamsRight = (LinearLayout.LayoutParams) mRelViewPagerRight.getLayoutParams();
        layoutParamsLeft.width = leftWidth;
        layoutParamsRight.width = rightWidth;

        mLinViewPagerLeft.setLayoutParams(layoutParamsLeft);
        mRelViewPagerRight.setLayoutParams(layoutParamsRight);

        // Indicator size comes from integer resources; the 10 px margins are raw pixels, not dp.
        rbLayoutParams = new RadioGroup.LayoutParams(getResources().getInteger(R.integer.round_width), getResources().getInteger(R.integer.round_height));
        rbLayoutParams.setMargins(10, 10, 10, 10);

        rbApp = new RadioButton(this);
        rbApp.setLayoutParams(rbLayoutParams);
        rbApp.setButtonDrawable(android.R.color.transparent);
        rbApp.setGravity(Gravity.CENTER);
        rbApp.setBackground(getResources().getDrawable(R.drawable.radio_button_bg));
        // Inserting at index 0 means each later addView(…, 0) pushes this button right, so the app
        // indicator stays last, matching the app page's place at the end of list.
        mRadioGroup.addView(rbApp, 0);


        ((RadioButton) mRadioGroup.getChildAt(mRadioGroup.getChildCount() - 1)).setChecked(true);

        // The app page goes into both lists first so it is index 0 of list2 and, after reversal,
        // the last page.
        list.add(appView); //初始化第一个页面
        list2.add(appView);

        // The adapter is not attached here; the addTerminal call at the end of initView attaches
        // it.
        mViewPageradatper = new ViewPagerAdatper(list);


        // onPageSelected checks the indicator at the same index; this works because both the
        // RadioGroup and list are ordered with the newest terminal first and the app last.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mRelViewPager = (RelativeLayout) findViewById(R.id.mRelViewPager);

        //未登录 登陆 界面值显示
        mRelNotLoginSet = (RelativeLayout) findViewById(R.id.mRelNotLoginSet);
        mRelLoginSet = (RelativeLayout) findViewById(R.id.mRelLoginSet);
        mRelMessageLogin = (RelativeLayout) findViewById(R.id.mRelMessageLogin);
        mRelMessageNotLogin = (RelativeLayout) findViewById(R.id.mRelMessageNotLogin);

        mTvName = (TextView) findViewById(R.id.mTvName);
        mTvID = (TextView) findViewById(R.id.mTvID);
        mLinEdit = (LinearLayout) findViewById(R.id.mLinEdit);


        // Created only once; later requests reuse it.
        if (monthSummaryPresenter == null) {
            monthSummaryPresenter = new MonthSummaryPresenter(this);  //将View接口传给presenter

        }
        // Both summaries use the same current time. The app summary is keyed by the device IMEI
        // and the terminal summary by the stored user id; 30 and 31 match the onResult cases that
        // handle each reply.
        long time = DateUtils.getCurDates();
        String imei = Utils.getIMEI(this);
        //交给p实现M
        monthSummaryPresenter.getAppSummary(new MonthSummary(30, imei, "", time));
        monthSummaryPresenter.getDevSummary(new MonthSummary(31, "", Share.getInstance(this).getUserId(), time));


        // getUserInfo reads the login flag again, so setNameId below sees the current value.
        oldLogin = Share.getInstance(PersonalActivity.this).isLogin();
        getUserInfo();
        setNameId();
        // Adds one "add terminal" placeholder page and attaches the adapter, so the pager shows
        // something before the terminal summary (31) arrives.
        addTerminal(null, 1);

    }


    /**
     * Fetches the profile (13) only when logged in, and always redraws the avatar from Share. It
     * also refreshes oldLogin, which setNameId depends on.
     */
    void getUserInfo() {

        if (personalDataPresenter == null) {
            personalDataPresenter = new PersonalDataPresenter(this);  //将View接口传给presenter

        }

        oldLogin = Share.getInstance(PersonalActivity.this).isLogin();
        if (oldLogin) {
            personalDataPresenter.getUser(13, Share.getInstance(PersonalActivity.this).getUserId());
        }

        setHead();
    }

    //方便后面设置头像
    void setHead() {
        // Saving the avatar into oldHead lets onResume and case 13 tell when it has changed.
        oldHead = Share.getInstance(PersonalActivity.this).getAvatar();
        LoadImageUtils.setHead(mImageViewHead, oldHead);
    }

    /*set 设置隐藏*/
    private void setNameId() {

        // Snapshots name and phone, then shows either the logged-in or the logged-out set of views
        // based on oldLogin, so callers must have updated oldLogin first.
        oldName = Share.getInstance(PersonalActivity.this).getName();
        oldId = Share.getInstance(PersonalActivity.this).getPhone();

        if (oldLogin) {
            mRelLoginSet.setVisibility(View.VISIBLE);
            mRelNotLoginSet.setVisibility(View.GONE);
            mRelMessageLogin.setVisibility(View.VISIBLE);
            mRelMessageNotLogin.setVisibility(View.GONE);
            mLinEdit.setVisibility(View.VISIBLE);
            mRelViewPager.setVisibility(View.VISIBLE);
            mTvName.setText(Share.getInstance(this).getName());
            mTvID.setText("ID:" + Share.getInstance(this).getPhone());


        } else {
            mRelLoginSet.setVisibility(View.GONE);
            mRelNotLoginSet.setVisibility(View.VISIBLE);
            mRelMessageLogin.setVisibility(View.GONE);
            mRelMessageNotLogin.setVisibility(View.VISIBLE);
            mLinEdit.setVisibility(View.GONE);
            mRelViewPager.setVisibility(View.GONE);
            // When logged out, the name is cleared and the ID label keeps only its prefix.
            mTvName.setText("");
            mTvID.setText("ID:");


        }

    }

    /**
     * Does nothing when logged in; when logged out it opens MapActivity with isStartFirstActivity
     * false.
     */
    public void myVideo(View v) {
        if (!Share.getInstance(this).isLogin()) {//未登录去登录

            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("isStartFirstActivity", false);
            startActivity(intent);
        }

    }

    public void remind(View v) {
        startActivity(new Intent(this, InformManagementActivity.class));

    }


    /**
     * 终端管理
     */
    public void terminal(View v) {
        // Request code 4 is what onActivityResult checks before refreshing the terminal pages.
        if (Share.getInstance(this).isLogin()) {
            Intent intent = new Intent(this, TerminalManagementActivity.class);
            startActivityForResult(intent, 4);
        } else {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("isStartFirstActivity", false);
            startActivity(intent);
        }
    }

    public void set(View v) {//设置
        startActivity(new Intent(this, SetActivity.class));
    }

    public void back(View v) {
        finish();
    }

    public void edit(View v) {//编辑
        startActivity(new Intent(this, PersonalDataActivity.class));
    }


    public void bindTerminal() {//绑定终端跳转


        // Uses the same request code 4 as terminal(), so a successful bind can also trigger
        // refresh.
        Intent intent = new Intent(this, BindTerminalActivity.class);
        startActivityForResult(intent, 4);
    }


    /**
     * Appends childCount pages after those already in list2, each with its own indicator, then
     * rebuilds list reversed and reattaches the adapter. When result is null every page is an "add
     * terminal" placeholder; otherwise page i shows result.get(i), so childCount must not exceed
     * result.size(). Earlier rows stay in list2 until refresh clears them.
     */
    private void addTerminal(List<MonthSummaryDevModel.ResultBean> result, int childCount) {
        LinearLayout mLinAddTerminal;
        LinearLayout mLinTerminalMessage;//添加终端


        LinearLayout mLinViewPagerLeft;//左侧
        RelativeLayout mRelViewPagerRight;


        TextView mTvDevNum;//设备号
        TextView mTvVehicleNum;//车牌号

        TextView mTvSpeedLimit; //超速
        TextView mTvFatigueDriving;//疲劳驾驶
        TextView mTvDrivingDistance;//行驶距离
        TextView mTvDrivingTime;//行驶时间

        TextView mTvDriving;//查看驾驶记录

        TextView mTvScore;//评分


        View row;

        for (int i = 0; i < childCount; i++) {
            final int index = i;

            // ViewPager

            row = LayoutInflater.from(this).inflate(R.layout.personguide1, null);

            mLinViewPagerLeft = (LinearLayout) row.findViewById(R.id.mLinViewPagerLeft);
            mRelViewPagerRight = (RelativeLayout) row.findViewById(R.id.mRelViewPagerRight);
            // The same LayoutParams objects from initView are assigned to every row's columns.
            mLinViewPagerLeft.setLayoutParams(layoutParamsLeft);
            mRelViewPagerRight.setLayoutParams(layoutParamsRight);

            mLinAddTerminal = (LinearLayout) row.findViewById(R.id.mLinAddTerminal);
            mLinTerminalMessage = (LinearLayout) row.findViewById(R.id.mLinTerminalMessage);
            mTvDevNum = (TextView) row.findViewById(R.id.mTvDevNum);
            mTvVehicleNum = (TextView) row.findViewById(R.id.mTvVehicleNum);
            mTvSpeedLimit = (TextView) row.findViewById(R.id.mTvSpeedLimit);
            mTvFatigueDriving = (TextView) row.findViewById(R.id.mTvFatigueDriving);
            mTvDrivingDistance = (TextView) row.findViewById(R.id.mTvDrivingDistance);
            mTvDrivingTime = (TextView) row.findViewById(R.id.mTvDrivingTime);
            mTvDriving = (TextView) row.findViewById(R.id.mTvDriving);
            mTvScore = (TextView) row.findViewById(R.id.text1);

            RadioButton rb = new RadioButton(PersonalActivity.this);
            // This local rbLayoutParams hides the field of the same name.
            RadioGroup.LayoutParams rbLayoutParams = new RadioGroup.LayoutParams(getResources().getInteger(R.integer.round_width), getResources().getInteger(R.integer.round_height));
            rbLayoutParams.setMargins(10, 10, 10, 10);
            rb.setLayoutParams(rbLayoutParams);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setGravity(Gravity.CENTER);
            rb.setBackground(getResources().getDrawable(R.drawable.radio_button_bg));
            // Inserting at 0 keeps the RadioGroup the mirror image of list2, so group index i
            // matches page i of the reversed list.
            mRadioGroup.addView(rb, 0);

            ((RadioButton) mRadioGroup.getChildAt(mRadioGroup.getChildCount() - 1)).setChecked(true);

            if (result == null) {

                mLinAddTerminal.setVisibility(View.VISIBLE);
                mLinTerminalMessage.setVisibility(View.GONE);
                mLinAddTerminal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindTerminal();//添加终端
                    }
                });


                // In the placeholder case, this page's indicator ends up checked, replacing the
                // check just applied to the last button.
                rb.setChecked(true);
            } else {

                // dev is captured as final so the click listener can pass it to
                // DrivingRecordActivity.
                final String dev = result.get(index).getDev();
                mTvDriving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //友盟
                        UMEventUtils.drivingRecord(PersonalActivity.this, 1);

                        startActivity(new Intent(PersonalActivity.this, DrivingRecordActivity.class).putExtra("dev", dev));
                    }
                });


                mLinAddTerminal.setVisibility(View.GONE);
                mLinTerminalMessage.setVisibility(View.VISIBLE);
                mTvDevNum.setText(result.get(index).getDev());
                mTvVehicleNum.setText(result.get(index).getVehicle());
                mTvScore.setText(result.get(index).getSroce() + "分");
                // The first division is an int division: a triptime of 5459 becomes 90, then 90 /
                // 60.0 = 1.5, shown as "1.5". Values under 60 show "0.0".
                int triptime = result.get(index).getTriptime();
                double tripDistance = result.get(index).getTripDistance();
                mTvDrivingTime.setText(String.format("%.1f", triptime / 60 / 60.0) + "");
                mTvDrivingDistance.setText(String.format("%.1f", tripDistance) + "");

                List<MonthSummaryDevModel.ResultBean.AlarmListBean> alarmListBeen = result.get(index).getAlarmList();
                // Type 114 sets the speeding count and any type from 201 to 209 sets the fatigue
                // count. Fatigue counts replace rather than add, so 201 with count 2 followed by
                // 203 with count 5 shows "5". A type that is absent leaves the layout's default
                // text.
                for (int j = 0; j < alarmListBeen.size(); j++) {
                    int type = alarmListBeen.get(j).getType();
                    int count = alarmListBeen.get(j).getCount();
                    if (type == 114) {
                        mTvSpeedLimit.setText(count + "");
                    }
                    if (201 <= type && type <= 209) {
                        mTvFatigueDriving.setText(count + "");
                    }

                }
            }

            list2.add(row); //将车辆信息添加进list

        }

        // Existing pager children are removed before the adapter is set again over the refilled
        // list.
        if (viewPager.getChildCount() > 0) {
            viewPager.removeAllViews();
        }
        list.clear();
        // Example: list2 [app, A, B] becomes list [B, A, app].
        for (int i = (list2.size() - 1); i >= 0; i--) {
            list.add(list2.get(i));
        }

        viewPager.setAdapter(mViewPageradatper);
        // Opens on the last item, which is the app page.
        viewPager.setCurrentItem(list.size() - 1);
    }


    @Override
    public void onResult(int requestCode, String result) {

        switch (requestCode) {

            // optInt returns 0 when errcode is missing, so a JSON reply without that field also
            // shows the success toast; an unparsable reply only logs a stack trace.
            case 101://发送短信
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("errcode") == 0) {
                        ToastUtil.showToast(PersonalActivity.this, "发送成功");
                    } else {
                        ToastUtil.showToast(PersonalActivity.this, object.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 30://APP月总结
                // Gson maps the reply onto MonthSummaryAppModel; only errcode 0 updates the app
                // page, and any other value shows the server message.
                Gson MonthSummaryAppGoson = new Gson();
                MonthSummaryAppModel monthSummaryAppModel = MonthSummaryAppGoson.fromJson(result, MonthSummaryAppModel.class);
                int m = monthSummaryAppModel.getErrcode();
                if (m == 0) {
                    MonthSummaryAppModel.ResultBean resultBean = monthSummaryAppModel.getResult();
                    List<MonthSummaryAppModel.ResultBean.AlarmListBean> alarmListBeen = resultBean.getAlarmList();
                    double tripDistancea = resultBean.getTripDistance();
                    int tripTime = resultBean.getTriptime();
                    resultBean.getDev();
                    resultBean.getSroce();
                    resultBean.getTripCount();
                    // Uses the same int-then-double hour conversion as the terminal rows, e.g.
                    // 7200 gives "2.0".
                    mTvDrivingTimeApp.setText(String.format("%.1f", tripTime / 60 / 60.0));
                    mTvDrivingDistanceApp.setText(String.format("%.1f", tripDistancea));

                    // Same alarm rule as the terminal rows: 114 for speeding, and the last type
                    // from 201 to 209 for fatigue.
                    for (int i = 0; i < alarmListBeen.size(); i++) {
                        int type = alarmListBeen.get(i).getType();
                        int count = alarmListBeen.get(i).getCount();
                        if (type == 114) {
                            mTvSpeedLimitApp.setText(count + "");
                        }
                        if (201 <= type && type <= 209) {
                            mTvFatigueDrivingApp.setText(count + "");
                        }

                    }

                } else {
                    ToastUtil.showToast(PersonalActivity.this, monthSummaryAppModel.getMessage());
                }


                break;

            case 31://终端“报警情况”
                Gson MonthSummaryDevGoson = new Gson();
                MonthSummaryDevModel monthSummaryDevModel = MonthSummaryDevGoson.fromJson(result, MonthSummaryDevModel.class);
                int n = monthSummaryDevModel.getErrcode();
                if (n == 0) {
                    List<MonthSummaryDevModel.ResultBean> list = monthSummaryDevModel.getResult();
                    // The number of terminal pages follows the size of the reply list. An empty
                    // list adds no pages but still rebuilds the pager, and each reply adds pages
                    // on top of those already in list2.
                    int childCount = list.size();
                    addTerminal(list, childCount);

                } else {
                    ToastUtil.showToast(PersonalActivity.this, monthSummaryDevModel.getMessage());
                }

                break;
            case 13://获取用户资料
                Gson userGson = new Gson();
                User user = userGson.fromJson(result, User.class);
                // The result bean is read before errcode is checked; it is used only on the
                // success branch.
                User.ResultBean userResultBean = user.getResult();
                int errcode = user.getErrcode();
                if (errcode == 0) {
                    String phone = userResultBean.getPhone();
                    mTvID.setText("ID:" + phone);
                    mTvName.setText(userResultBean.getName());
                    Share.getInstance(PersonalActivity.this).putName(userResultBean.getName());

                    // The avatar is stored and reloaded only when it differs from oldHead, which
                    // setHead keeps in step with the image shown.
                    if (!userResultBean.getAvatar().equals(oldHead)) {
                        Share.getInstance(PersonalActivity.this).putAvatar(userResultBean.getAvatar());
                        setHead();
                    }

                } else {
                    // On failure the header is cleared the same way onApiFail does for 13.
                    mTvID.setText("ID:");
                    mTvName.setText("");
                    if (user.getMessage() != null) {
                        ToastUtil.showToast(PersonalActivity.this, user.getMessage());

                    }

                }
                break;


        }
    }

    @Override
    public void onApiFail(int requestCode, String result) {
        switch (requestCode) {
            case 101://发送短信
                ToastUtil.showToast(PersonalActivity.this, "发送失败，请稍后重试");
                break;

            case 30:
                ToastUtil.showToast(PersonalActivity.this, result);
                break;

            case 31://终端设备获取月总结报警信息
                ToastUtil.showToast(PersonalActivity.this, result);
                break;

            case 13:

                mTvID.setText("ID:");
                mTvName.setText("");
                break;


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
        UMEventUtils.personalCenter_enter(this);

        // Compares the stored values with the snapshot left by setNameId, getUserInfo and setHead.
        boolean login = Share.getInstance(PersonalActivity.this).isLogin();

        String name = Share.getInstance(PersonalActivity.this).getName();

        String head = Share.getInstance(PersonalActivity.this).getAvatar();

        String id = Share.getInstance(PersonalActivity.this).getPhone();

        // On any login change the profile and header are reloaded, and logging in also rebuilds
        // the terminal pages. Without a change, only the avatar is redrawn, and only if it
        // differs.
        if (login != oldLogin) {
            if (login) {
                refresh();
            }
            getUserInfo();
            setNameId();

        } else {

            if (!oldHead.equals(head)) {

                setHead();
            }

        }

        // Catches name or phone changes made while the login state stayed the same; after the
        // setNameId call above they already match.
        if (!name.equals(oldName) || !id.equals(oldId)) {
            setNameId();
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }


    public void sosSet(View v) {
        // Does nothing when logged out.
        if (Share.getInstance(PersonalActivity.this).isLogin()) {
            startActivity(new Intent(PersonalActivity.this, SosSetActivity.class));
        }

    }

    //查看驾驶记录
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The app page's driving-record link passes isApp true and event code 2, where
            // terminal rows pass dev and code 1.
            case R.id.mTvAppDriving:
                //友盟
                UMEventUtils.drivingRecord(PersonalActivity.this, 2);

                startActivity(new Intent(PersonalActivity.this, DrivingRecordActivity.class).putExtra("isApp", true));

                break;


        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //终端刷新
        if (requestCode == 4 && resultCode == 3) {
            if (data != null) {
                boolean refresh = data.getBooleanExtra("isRefresh", false);
                if (refresh) {
                    refresh();
                }
            }
        }

    }


    /*刷新终端*/
    private void refresh() {
        // Resets both lists and the indicators to just the app page, adds a placeholder page and
        // requests the terminal summary again; the real terminal pages return through case 31. The
        // app summary is not requested again, so appView keeps its data.
        long time = DateUtils.getCurDates();
        list2.clear();
        list.clear();
        list.add(appView); //初始化第一个页面
        list2.add(appView);
        mRadioGroup.removeAllViews();
        // rbApp was detached by removeAllViews above, so it can be added again; index 0 keeps it
        // last once terminal buttons are inserted ahead of it.
        mRadioGroup.addView(rbApp, 0);
        ((RadioButton) mRadioGroup.getChildAt(mRadioGroup.getChildCount() - 1)).setChecked(true);

        addTerminal(null, 1);
        monthSummaryPresenter.getDevSummary(new MonthSummary(31, "", Share.getInstance(this).getUserId(), time));
    }


    @Override
    protected void initData() {


    }
}
