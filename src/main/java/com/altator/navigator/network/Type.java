/*
 * Collects int constants used as request, result and message codes, with no methods or state.
 * Values are not unique across the class: BASE_REQUEST and SCAN_REQUEST are both 1, and Pictures
 * and Album are 1 and 2, the same as PersonalPhoneType and SMS_LOGIN. A constant is therefore only
 * meaningful among the codes it is compared with in the same place.
 */
package com.altator.navigator.network;

public class Type {
    public static final int SMS_LOGIN = 2;
    public static final int PersonalHeadType = 0;
    public static final int PersonalPhoneType = 1;
    public static final int Pictures = 1;
    public static final int Album = 2;
    /**
     * sendSMS is 101, the only value in this class above 53.
     */
    public static final int sendSMS = 101;

    public static final int ChangePhone = 3;

    /**
     * 意图分发的
     * request
     * result
     * finish
     */
    public static final int BASE_REQUEST = 0x01;
    public static final int BASE_RESULT = 0x02;
    public static final int FINISH_RESULT = 0x03;
    public static final int FINISH_REQUEST = 0x04;
    //扫描的请求
    public static final int SCAN_REQUEST = 0x01;
    /**
     * SCAN_RESULT equals BASE_RESULT (2), just as SCAN_REQUEST equals BASE_REQUEST (1).
     */
    public static final int SCAN_RESULT = 0x02;

    // 提交
    public static final int isPostGps = 5;
    public static final int isPostRoad = 6;
    //用户
    public static final int userOpen = 7;
    public static final int userClose = 8;
    //一键统计
    public static final int getAKeyToCount = 9;
    //根据验证码获取发送短信
    public static final int changePhoneSendSMS = 10;
    //获取用户的sos
    public static final int getUserSoS = 11;
    //根据指定的用户uid去获得用户的终端
    public static final int getUserTerminal = 12;
    //根据指定的用户uid去获得用户的信息
    public static final int getUser = 13;
    //lossfous的时候把数据保存在SP上
    public static final int savePersonalData = 14;
    //修改手机号
    public static final int changePhone = 15;
    //绑定终端
    public static final int bindTerminal = 16;
    //绑定车辆
    public static final int bindVehicle = 17;
    //修改密码
    public static final int changePwd = 18;
    //忘记密码
    public static final int forgetPwd = 19;
    //解除终端
    public static final int unBindTerminal = 20;
    //登出
    public static final int LOGIN_OUT = 21;
    //行程头部信息
    public static final int drivingHead = 22;
    //行程时间列表
    public static final int GET_MY_STROKE = 23;
    //sos 编辑联系人
    public static final int setUserSoS = 24;
    //获取app总行程结果
    public static final int getAppWeekSummary = 25;
    public static final int setUserSoSFinishDialog = 26;
    public static final int ALARM_SPEED = 27;
    public static final int ALARM_TIRED = 28;
    public static final int ALARM_COLLIDE = 29;
    public static final int MONTH_SUMMARY_APP = 30;
    public static final int MONTH_SUMMARY_DEV = 31;
    public static final int IS_AUTHENTICITY = 32;
    /**
     * The warning-setting codes run from 33 to 38 in set/get pairs: each setter has an odd value
     * and its getter the next even one, e.g. SET_WARNING_LEVEL 33 and GET_WARNING_LEVEL 34.
     */
    public static final int SET_WARNING_LEVEL = 33;
    public static final int GET_WARNING_LEVEL = 34;
    public static final int SET_WARNING_VOICE_TYPE = 35;
    public static final int GET_WARNING_VOICE_TYPE = 36;
    public static final int SET_WARNING_VOICE_VOLUEM = 37;
    public static final int GET_WARNING_VOICE_VOLUEM = 38;
    public static final int CLEAR_CACHE = 39;
    /**
     * The targets and restriction codes take 40 to 43, except DELETE_TARGETS, which is 44 and is
     * listed out of numeric order.
     */
    public static final int SET_TARGETS = 40;
    public static final int DELETE_TARGETS = 44;
    public static final int CLEAR_TARGETS = 41;
    public static final int GET_TARGETS = 42;
    public static final int GET_TRAFFIC_RESTRICTION = 43;
    public static final int GET_JOURNEY = 19;
    /**
     * GET_MY_DEVICE is 45, and the login, binding and message codes after it rise in steps of one
     * up to LWLK_MESSAGE at 53.
     */
    public static final int GET_MY_DEVICE = 45;
    public static final int THREE_LOGIN = 46;
    public static final int THREE_LOGIN_GET_SMS = 47;
    public static final int THREE_LOGIN_BIND_PHONE = 48;
    public static final int UNBIND = 49;
    public static final int REPLACE_BIND = 50;
    public static final int GET_ALI_SIGN = 51;
    public static final int ALI_LOGIN = 52;
    public static final int LWLK_MESSAGE = 53;
    public static final int PLAYER = 44;




}
