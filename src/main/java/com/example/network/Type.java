/*
 * Holds int constants used as request identifiers, activity request/result codes, alarm kinds and
 * media types; the class has no state or methods. Values are unique only within a group, not
 * across the class. For example, ChangePhone and FINISH_RESULT are both 3, and LOGIN, BASE_REQUEST
 * and SCAN_REQUEST are all 1. A switch must therefore compare only constants of one group, because
 * mixing groups would give duplicate case labels, which Java rejects at compile time.
 */
package com.example.network;

/**
 *  请求与页面类型常量
 */

public class Type {

    // 获取注册验证码
    public final static int getSMSRegister = 0;

    // 登录
    public final static int LOGIN = 1 ;

    // 短信登录
    public final static int SMS_LOGIN = 2;

    // 修改手机
    public final static int ChangePhone = 3;

    /**
     * FINISH_REQUEST and FINISH_RESULT form a request/result code pair; FINISH_RESULT shares the
     * value 3 with ChangePhone.
     */
    public final static int FINISH_REQUEST = 4;

    public final static int FINISH_RESULT = 3;

    /**
     * The constants from isPostGps through getAppWeekSummary take the consecutive values 5 to 25.
     */
    public final static int isPostGps = 5;

    public final static int isPostRoad = 6;

    public final static int userOpen = 7;

    public final static int userClose = 8;

    public final static int getAKeyToCount = 9;

    // 修改手机号发送验证码
    public final static int changePhoneSendSMS = 10;

    public final static int getUserSoS = 11;

    public final static int getUserTerminal = 12;

    public final static int getUser = 13;

    public final static int savePersonalData = 14;

    /**
     * changePhone (15) differs from ChangePhone (3) only in letter case; Java treats them as
     * distinct identifiers.
     */
    public final static int changePhone = 15;

    public final static int bindTerminal = 16;

    public final static int bindVehicle = 17;

    public final static int changePwd = 18;

    /**
     * forgetPwd shares the value 19 with GET_JOURNEY, so a handler receiving 19 cannot tell these
     * two apart.
     */
    public final static int forgetPwd = 19;

    public final static int unBindTerminal = 20;

    // 注销登录
    public final static int LOGIN_OUT = 21;

    public final static int drivingHead = 22;

    public final static int drivingContent = 23;

    public final static int setUserSoS = 24;

    // 本周指标
    public final static int getAppWeekSummary = 25;

    /**
     * The BASE_* and SCAN_* pairs both use 1 and 2, so a result callback cannot tell them apart by
     * code alone.
     */
    public final static int BASE_REQUEST = 1;

    public final static int BASE_RESULT = 2;

    public final static int SCAN_REQUEST = 1;

    public final static int SCAN_RESULT = 2;

    /**
     * 26 follows getAppWeekSummary (25); the alarm and summary codes after it run from 27 to 32.
     */
    public final static int setUserSoSFinishDialog = 26;

//报警信息

    // 超速告警
    public final static int ALARM_SPEED = 27;
    // 疲劳驾驶告警
    public final static int ALARM_TIRED = 28;
    // 碰撞告警
    public final static int ALARM_COLLIDE = 29;

    // 获取APP端月汇总数据
    public final static int MONTH_SUMMARY_APP = 30;

    // 获取设备汇总数据
    public final static int MONTH_SUMMARY_DEV = 31;

    // 路况真实性反馈
    public final static int IS_AUTHENTICITY = 32;

    // 编辑紧急联系人
    public final static int SOS_EDIT = 1;

    // 删除紧急联系人
    public final static int SOS_DELETE = 2;


    //报警级别
    // 获取车辆报警级别
    public final static int GET_WARNING_LEVEL = 34;

    // 设置车辆报警级别
    public final static int SET_WARNING_LEVEL = 33;

    //播放器的变动
    // 设置监控控制键
    public final static int PLAYER = 44;

    //语音相关

    // 获取语音类型
    public final static int GET_WARNING_VOICE_TYPE = 36;

    // 设置语音类型
    public final static int SET_WARNING_VOICE_TYPE = 35;

    // 获取语音音量
    public final static int GET_WARNING_VOICE_VOLUEM = 38;

    // 设置语音音量
    public final static int SET_WARNING_VOICE_VOLUEM = 37;

    // 清除车机缓存
    public final static int CLEAR_CACHE = 39;

    // 编辑目标地址
    public final static int SET_TARGETS = 40;

    // 清除目标地址
    public final static int CLEAR_TARGETS = 41;

    // 查询目标地址列表
    public final static int GET_TARGETS = 42;

    // 查询车辆限行状态
    public final static int GET_TRAFFIC_RESTRICTION = 43;

    // 删除目标地址
    public final static int DELETE_TARGETS = 44;

    // 获取终端零时数据
    public final static int GET_MY_DEVICE = 45;


    // 第三方登录
    public final static int THREE_LOGIN = 46;

    // 第三方登录的验证码
    public final static int THREE_LOGIN_GET_SMS = 47;

    // 第三方登录时候绑定手机
    public final static int THREE_LOGIN_BIND_PHONE = 48;

    // 解绑
    public final static int UNBIND = 49;

    // 原本绑定的帐号，重新绑定
    public final static int REPLACE_BIND = 50;

    // 获取支付宝签名
    public final static int GET_ALI_SIGN = 51;

    // 支付宝登录
    public final static int ALI_LOGIN = 52;

    // 获取新鲜事
    public final static int LWLK_MESSAGE = 53;

    // 获取行程
    public final static int GET_JOURNEY = 19;

    // 发送短信
    public final static int sendSMS = 101;

    // 广播图片
    public final static int Pictures = 1;

    // 广播视频
    public final static int Album = 2;

    //头像类型
    public static final  int PersonalHeadType = 0;

    //电话背景
    public static final  int PersonalPhoneType = 1;

}
