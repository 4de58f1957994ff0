/*
 * Declares the Retrofit HTTP endpoints the app calls. Each returns an RxJava Observable of the raw
 * ResponseBody, so callers parse the body text themselves, as the Analysis parsers do. Request
 * bodies are model objects passed with @Body, which needs a converter registered on the Retrofit
 * builder; path segments come from @Path and query values from @Query. Most paths are relative and
 * resolve against the builder's base URL. bindTerminal's path starts with a slash, so it resolves
 * from the host root and drops any path prefix in the base URL. The two login overloads differ
 * only by body type, and each posts to its own path.
 */
package com.example.network;

import com.example.login.model.BindPhone;
import com.example.login.model.GetSMSBindPhone;
import com.example.login.model.Login;
import com.example.login.model.UnBinds;
import com.example.login.model.ZfbModel;
import com.example.model.entity.Sos;
import com.example.model.entity.netentity.Authenticity;
import com.example.model.entity.netentity.BindTerminal;
import com.example.model.entity.netentity.ChangePhone;
import com.example.model.entity.netentity.ChangePwd;
import com.example.model.entity.netentity.IsPostGps;
import com.example.model.entity.netentity.IsPostRoad;
import com.example.model.entity.netentity.LoginInfo;
import com.example.model.entity.netentity.Name;
import com.example.model.entity.netentity.PutAlarm;
import com.example.model.entity.netentity.SMSInfo;
import com.example.model.entity.netentity.SendSMS;
import com.example.model.entity.netentity.TargetsInfo;
import com.example.model.entity.netentity.UnBindTerminal;
import com.example.model.entity.netentity.UserEvent;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */

public interface ApiService {
    /**
     * 注册登录
     */
    @POST("apis/v2/auth/regist_login")
    Observable<ResponseBody> login(
            @Body LoginInfo loginInfo
    );

    /**
     * 登录
     */
    @POST("apis/v2/auth/login_uid")
    Observable<ResponseBody> login(
            @Body Login login
    );

    /**
     * 注销登录
     */
    @POST("apis/v2/auth/logout")
    Observable<ResponseBody> loginout();

    /**
     * 发送短信验证码
     */
    @POST("apis/v2/auth/regist_login/get_sms_code")
    Observable<ResponseBody> getSMSLogin(
            @Body SMSInfo smsInfo
    );

    /**
     * 获取用户信息
     */
    @GET("apis/v1/crud/user/{id}")
    Observable<ResponseBody> getUser(
            @Path("id") String id
    );

    /**
     * 保存个人资料
     */
    @PUT("apis/v1/crud/user/{id}")
    Observable<ResponseBody> updateUser(
            @Path("id") String id,
            @Body Name name
    );

    /**
     * 获取车辆列表
     */
    @GET("apis/v1/utils/mydevice")
    Observable<ResponseBody> getUserTerminal();

    /**
     * 获取车辆列表
     */
    @GET("apis/v2/utils/mydevice")
    Observable<ResponseBody> getMyDevice();

    /**
     * 车机绑定
     */
    @POST("/apis/v2/utils/binding")
    Observable<ResponseBody> bindTerminal(
            @Body BindTerminal bindTerminal
    );

    /**
     * 解除车机绑定
     */
    @POST("apis/v1/utils/unbinding")
    Observable<ResponseBody> unBindTerminal(
            @Body UnBindTerminal unBindTerminal
    );

    /**
     * 修改手机号发送短信验证码
     */
    @POST("apis/v2/auth/changephone/get_sms_code")
    Observable<ResponseBody> getSmsCodeChangePhone(
            @Body ChangePhone changePhone
    );

    /**
     * 修改手机号
     */
    @POST("apis/v2/auth/changephone")
    Observable<ResponseBody> changePhone(
            @Body ChangePhone changePhone
    );

    /**
     * 获取SOS
     */
    @GET("apis/v1/crud/user/{id}/sos")
    Observable<ResponseBody> getUserSoS(
            @Path("id") String id
    );

    /**
     * 保存SOS
     */
    @PUT("apis/v1/crud/user/{id}/sos")
    Observable<ResponseBody> setUserSoS(
            @Path("id") String id,
            @Body Sos sos
    );

    /**
     * 获取照片、视频
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev, @Query("page") int page);

    /**
     * The four getImageVideoList overloads all call the same endpoint and differ only in which
     * query parameters they send. This one adds a media type filter; because page and type are
     * primitives they are always sent, while a null dev is omitted by Retrofit.
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev, @Query("page") int page, @Query("type") int type);

    /**
     * sstm_g is sent as the stm[$gt] parameter and setm_g as stm[$lt], so the two longs must be
     * passed in that order. The bracketed names are not marked encoded, so Retrofit
     * percent-encodes them in the URL.
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(
            @Query("dev") String dev,
            @Query("page") int page,
            @Query("stm[$gt]") long sstm_g,
            @Query("stm[$lt]") long setm_g,
            @Query("type") int type);

    /**
     * The same time-range filter without type, so the request carries no type parameter at all
     * rather than a default value.
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(
            @Query("dev") String dev,
            @Query("page") int page,
            @Query("stm[$gt]") long sstm_g,
            @Query("stm[$lt]") long setm_g
    );


    /**
     * 获取报警级别
     */
    @GET("getwarninglevel")
    Observable<ResponseBody> getAlarm();

    /**
     * 设置报警级别
     */
    @GET("setwarninglevel?")
    Observable<ResponseBody> setAlarm(@Query("level") int level);


    /**
     * 获取语音类型
     */
    @GET("getwarningvoicetype?")
    Observable<ResponseBody> getwarningvoicetype();

    /**
     * 设置语音类型
     */
    @GET("setwarningvoicetype?")
    Observable<ResponseBody> setwarningvoicetype(@Query("type") int type);

    /**
     * 获得音量
     */
    @GET("getwarningvoicevolume?")
    Observable<ResponseBody> getwarningvoicevolume();

    /**
     * 设置音量
     */
    @GET("setwarningvoicevolume?")
    Observable<ResponseBody> setwarningvoicevolume(@Query("volume") int volume);

    /**
     * 清除车机缓存数据
     */
    @GET("clearcache")
    Observable<ResponseBody> clearcache();

    /**
     * 获取车辆视频缓存信息
     */
    @GET("capvideo")
    Observable<ResponseBody> getVideo();

    /**
     * 发送短信
     */
    @POST("apis/v1/utils/send_alarm")
    Observable<ResponseBody> sendSMS(
            @Body SendSMS sendSMS
    );

    /**
     * 报警信息
     */
    @POST("apis/v1/phone/reports/alarm")
    Observable<ResponseBody> putAalarm(
            @Body PutAlarm putAlarm
    );

    /**
     * 上传定位信息给后台
     */
    @POST("apis/v1/phone/reports/GpsInfo")
    Observable<ResponseBody> isPostGps(
            @Body IsPostGps isPostGps
    );

    /**
     * 上传路况信息给后台
     */
    @POST("apis/v1/phone/reports/TrafficInfo")
    Observable<ResponseBody> isPostRoad(
            @Body IsPostRoad isPostRoad
    );

    /**
     * 判断后台收到的路况是否为正确路况
     */
    @POST("apis/v1/phone/reports/updateTrafficInfoState")
    Observable<ResponseBody> isAuthenticity(
            @Body Authenticity authenticity
    );

    /**
     * 用户事件
     */
    @POST("apis/v1/phone/reports/userEvent")
    Observable<ResponseBody> userEvent(
            @Body UserEvent serEvent
    );

    /**
     * 查询城市限行信息
     */
    @GET("apis/v1/vehiclelimit/query?")
    Observable<ResponseBody> getTrafficRestriction(@Query("city") String city);

    /**
     * 获取报警里程，报警总次数
     */
    @GET("apis/v1/phone/summary/TrafficInfoCount?")
    Observable<ResponseBody> getUidAKeyToCounts(@Query("uid") String uid);

    /**
     * Calls the same summary endpoint as getUidAKeyToCounts but is keyed by dev instead of uid;
     * each method sends only its one parameter, so the server receives either uid or dev, never
     * both.
     */
    @GET("apis/v1/phone/summary/TrafficInfoCount?")
    Observable<ResponseBody> getDevAKeyToCounts(@Query("dev") String dev);

    /**
     * 获取行程
     */
    @GET("apis/v1/phone/summary/tripList?")
    Observable<ResponseBody> getDrivingContent(
            @Query("dev") String dev,
            @Query("stm") long stm,
            @Query("etm") long etm,
            @Query("pageSize") int pageSize,
            @Query("page") int page
    );

    /**
     * 获取行程的顶部数据
     */
    @GET("apis/v1/phone/summary/tripList/summary?")
    Observable<ResponseBody> getDrivingHead(
            @Query("dev") String dev,
            @Query("stm") long stm,
            @Query("etm") long etm
    );

    /**
     * 获取行程的详细信息
     */
    @GET("apis/v1/backend/summary/trip?")
    Observable<ResponseBody> getJourneyInfo(
            @Query("id") String id
    );

    /**
     * 绑定手机号
     */
    @POST("apis/v2/auth/bind_phone")
    Observable<ResponseBody> bindPhone(
            @Body BindPhone bindPhone
    );

    /**
     * 重新绑定三方账号
     */
    @POST("apis/v2/auth/rebind_sns")
    Observable<ResponseBody> replaceBind(
            @Body BindPhone bindPhone
    );

    /**
     * 绑定手机号时发送的短信验证码
     */
    @POST("apis/v2/auth/bind_phone/get_sms_code")
    Observable<ResponseBody> getSMSBindPhone(
            @Body GetSMSBindPhone getSMSBindPhone
    );

    /**
     * 解绑三方账号
     */
    @POST("apis/v2/auth/unbind_sns")
    Observable<ResponseBody> unBind(
            @Body UnBinds unBinds
    );

    /**
     * 修改密码
     */
    @POST("apis/v1/auth/changepassword")
    Observable<ResponseBody> changePwd(
            @Body ChangePwd changePwd
    );

    /**
     * 查询目标地址
     */
    @GET("apis/v1/crud/user/{id}/targets")
    Observable<ResponseBody> getTargets(
            @Path("id") String id
    );

    /**
     * 设置目标地址
     */
    @POST("apis/v1/crud/user/{id}/targets/{index}")
    Observable<ResponseBody> setTargets(
            @Path("id") String id,
            @Path("index") String index,
            @Body TargetsInfo.TargetsInfoData targets
    );

    /**
     * 清除目标地址
     */
    @GET("apis/v1/crud/user/{id}/clear_targets")
    Observable<ResponseBody> deleteTargets(
            @Path("id") String id
    );

    /**
     * 删除目标地址
     */
    @GET("apis/v1/crud/user/{id}/targets/remove/{index}")
    Observable<ResponseBody> deleteTargets2(
            @Path("id") String id,
            @Path("index") String index
    );

    /**
     * 支付宝登录
     */
    @POST("apis/v2/auth/alipay")
    Observable<ResponseBody> aliLogin(
            @Body ZfbModel zfbModel
    );

    /**
     * 获取支付宝签名
     */
    @GET("apis/v2/auth/alipay/sign")
    Observable<ResponseBody> getAliSign();


    /**
     * 获取新鲜事
     */
    @GET("apis/v1/phone/news")
    Observable<ResponseBody> getLWLKMessage();

    /**
     * 获取行程
     * 本周指标
     */
    @GET("apis/v1/phone/summary/tripList/summary/multipleDays")
    Observable<ResponseBody> getAppWeekSummary(
            @Query("dev") String dev,
            @Query("stm") long sTm_d,
            @Query("etm") long eTm_d
    );

    /**
     * Sends only a start time stm, with no etm as in the weekly call, so the length of the
     * returned span is left to the server.
     */
    @GET("apis/v1/phone/summary/tripList/summary/month?")
    Observable<ResponseBody> getAppMonthSummary(@Query("dev") String dev, @Query("stm") long sTm_m);

    /**
     * Calls the v1.1 per-user monthly path, keyed by uid rather than dev; like the app month call,
     * it sends only stm.
     */
    @GET("apis/v1.1/phone/summary/tripList/summary/month/user?")
    Observable<ResponseBody> getDevMonthSummary(@Query("uid") String uid, @Query("stm") long sTm_m);
}
