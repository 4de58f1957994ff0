/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to one relative path: @Query
 * values are appended to the URL, @Path values replace {id} or {index}, and @Body objects are
 * serialized as the request body by the converter of the Retrofit instance that creates this
 * interface. Every call returns an RxJava Observable of the raw okhttp ResponseBody, so nothing is
 * sent until it is subscribed, and decoding is left to the caller, for instance the static parsers
 * in Analysis. bindTerminal's path starts with '/', so Retrofit resolves it against the host root
 * instead of the base URL's path. Bare paths such as clearcache or setwarninglevel resolve against
 * the same base URL as the apis/ paths.
 */
package com.altator.navigator.network;

import com.altator.navigator.login.model.BindPhone;
import com.altator.navigator.login.model.GetSMSBindPhone;
import com.altator.navigator.login.model.Login;
import com.altator.navigator.login.model.UnBinds;
import com.altator.navigator.login.model.ZfbModel;
import com.altator.navigator.model.entity.Sos;
import com.altator.navigator.model.entity.netentity.Authenticity;
import com.altator.navigator.model.entity.netentity.BindTerminal;
import com.altator.navigator.model.entity.netentity.ChangePhone;
import com.altator.navigator.model.entity.netentity.ChangePwd;
import com.altator.navigator.model.entity.netentity.Forget;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;
import com.altator.navigator.model.entity.netentity.IsPostGps;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.model.entity.netentity.IsRegister;
import com.altator.navigator.model.entity.netentity.LoginInfo;
import com.altator.navigator.model.entity.netentity.Name;
import com.altator.navigator.model.entity.netentity.PutAlarm;
import com.altator.navigator.model.entity.netentity.SendSMS;
import com.altator.navigator.model.entity.netentity.SMSInfo;
import com.altator.navigator.model.entity.netentity.TargetsInfo;
import com.altator.navigator.model.entity.netentity.UnBindTerminal;
import com.altator.navigator.model.entity.netentity.UserEvent;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/*
 *  @文件名:   ApiService
 *  @描述：    请求接口
 */

public interface ApiService {

    /**
     * 获取登录验证码。
     */
    @POST("apis/v3/auth/regist_login/get_sms_code")
    Observable<ResponseBody> getSMSLogin(@Body SMSInfo mSMSInfo);

    /**
     * 验证码注册/登录。
     */
    @POST("apis/v3/auth/regist_login")
    Observable<ResponseBody> login(@Body LoginInfo loginInfo);

    /**
     * 获取修改手机号的验证码。
     */
    @POST("apis/v3/auth/changephone/get_sms_code")
    Observable<ResponseBody> getSmsCodeChangePhone(@Body ChangePhone changePhone);

    /**
     * 修改手机号。
     *  {"oldphone":"...",
     *  "newphone":"...",
     *  "code":"1234"}
     */
    @POST("apis/v3/auth/changephone")
    Observable<ResponseBody> changePhone(@Body ChangePhone changePhone);

    /**
     * 通过设备号获得一键统计的信息
     */
    @GET("apis/v1/phone/summary/TrafficInfoCount?")
    Observable<ResponseBody> getDevAKeyToCounts(@Query("dev") String device);

    /**
     * 通过用户uid获得一键统计的信息
     */
    @GET("apis/v1/phone/summary/TrafficInfoCount?")
    Observable<ResponseBody> getUidAKeyToCounts(@Query("uid") String uid);

    /**
     * 上传位置信息。
     * 请求：
     * {"dev":"3002",
     * "stm":1523238232162,
     * "lng":117.23559,
     * "lat":31.829393}
     */
    @POST("apis/v1/phone/reports/GpsInfo")
    Observable<ResponseBody> isPostGps(@Body IsPostGps isPostGps);

    /**
     * 上传路况信息
     */
    //请求
    //{"type":1,
    // "plt":0,
    // "dev":"3002",
    // "tfct":1,
    // "lnt":1,
    // "act":2,
    // "pic":"pic_411.jpg",
    // "ads":"url",
    // "ctm":"2018-04-09T15:38:57.085Z"}
    @POST("apis/v1/phone/reports/TrafficInfo")
    Observable<ResponseBody> isPostRoad(@Body IsPostRoad isPostRoad);

    /**
     * 上传开启关闭行程信息
     */
    //{"type":1,"plt":0,"dev":"3002","event":1,"ctm":"2018-04-09T15:38:57.085Z"}
    @POST("apis/v1/phone/reports/userEvent")
    Observable<ResponseBody> userEvent(@Body UserEvent userEvent);

    /**
     * 上报警告。
     */
    @POST("apis/v1/phone/reports/alarm")
    Observable<ResponseBody> putAalarm(@Body PutAlarm putAlarm);

    /**
     * 获取用户的行程信息。
     */
    @GET("apis/v1/backend/summary/trip?")
    Observable<ResponseBody> getJourneyInfo(@Query("id") String id);


    //->退出登录
    @POST("apis/v3/auth/logout")
    Observable<ResponseBody> loginout();

    //通过uid登录
    @POST("apis/v3/auth/login_uid")
    Observable<ResponseBody> login(@Body Login login);

    /**
     * 更新指定位置的targets。
     */
    @POST("apis/v3/crud/user/{id}/targets/{index}")
    Observable<ResponseBody> setTargets(@Path("id") String id, @Path("index") String index, @Body TargetsInfo.TargetsInfoData data);

    /**
     * 修改密码：
     */
    @POST("apis/v3/auth/changepassword")
    Observable<ResponseBody> changePwd(@Body ChangePwd changePwd);

    /**
     * 删除指定位置的targets。
     */
    @GET("apis/v3/crud/user/{id}/targets/remove/{index}")
    Observable<ResponseBody> deleteTargets2(@Path("id") String id, @Path("index") String index);


    /*
     *  @描述：
     *   清空指定用户的targets
     */
    @GET("apis/v3/crud/user/{id}/clear_targets")
    Observable<ResponseBody> deleteTargets(@Path("id") String id);


    /**
     * 查询指定用户的终端。
     */
    @GET("apis/v3/utils/mydevice")
    Observable<ResponseBody> getMyDevice();

    /**
     * 解绑终端。
     */
    @POST("apis/v3/utils/unbinding")
    Observable<ResponseBody> unBindTerminal(@Body UnBindTerminal unBindTerminal);


    /**
     * 查询指定用户的信息。
     */
    @GET("apis/v3/crud/user/{id}")
    Observable<ResponseBody> getUser(@Path("id") String uid);

    /**
     * 获取指定用户的targets。
     */
    @GET("apis/v3/crud/user/{id}/targets")
    Observable<ResponseBody> getTargets(@Path("id") String id);


    /**
     * 分页查询指定时间段内的行程。
     */
    @GET("apis/v1/phone/summary/tripList?")
    Observable<ResponseBody> getStroke(@Query("dev") String device, @Query("stm") long stm, @Query("etm") long etm, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * Uses the same path and query keys as getStroke, and uisName is sent under the key dev. For
     * (d, s, e, 10, 1), Retrofit requests tripList?dev=d&stm=s&etm=e&pageSize=10&page=1. stm and
     * etm go out as the long values passed, with no conversion.
     */
    @GET("apis/v1/phone/summary/tripList?")
    Observable<ResponseBody> getDrivingContentDev(@Query("dev") String uisName, @Query("stm") long stm, @Query("etm") long etm, @Query("pageSize") int pageSize, @Query("page") int page);

    @GET("apis/v1/phone/summary/tripList?")
    Observable<ResponseBody> getDrivingContentUid(@Query("uid") String uid, @Query("stm") long stm, @Query("etm") long etm, @Query("pageSize") int pageSize, @Query("page") int page);


    /**
     * 获取出历史警告图像或警告视频。
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev,
                                               @Query("page") int page,
                                               @Query("stm[$gt]") long start,
                                               @Query("stm[$lt]") long end,
                                               @Query("type") int type);

    /**
     * 获取出历史警告图像或警告视频。 所有
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev,
                                               @Query("page") int page,
                                               @Query("stm[$gt]") long start,
                                               @Query("stm[$lt]") long end);

    /* type
     * DROWSY = 0
     *  CALLING = 1
     * NO_BELT = 2
     *  SMOKING = 3
     * LOOK_AROUND = 4
     * YAWN = 5
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev,
                                               @Query("page") int page,
                                               @Query("type") int type);

    /**
     * This overload sends only dev and page, so the request carries no time window and no type
     * filter. The other three overloads on the same path add the stm[$gt] and stm[$lt] bounds,
     * type, or both. Java picks among them by argument count and types: (dev, 1, 2) resolves to
     * the dev-page-type variant, and (dev, 1, 5L, 9L) to the time-window one without type.
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev,
                                               @Query("page") int page);


    /**
     * 显示出行程的总时间和总额度
     */
    @GET("apis/v1/phone/summary/tripList/summary?")
    Observable<ResponseBody> getDrivingHead(@Query("dev") String device,
                                            @Query("stm") long stm,
                                            @Query("etm") long etm);

    /*
     *  @描述：
     *  多日行程汇总
     */
    @GET("apis/v1/phone/summary/tripList/summary/multipleDays")
    Observable<ResponseBody> getAppWeekSummary(@Query("dev") String device,
                                               @Query("stm") long stm,
                                               @Query("etm") long etm);


    /**
     * APP 月汇总
     */
    @GET("apis/v1/phone/summary/tripList/summary/month?")
    Observable<ResponseBody> getAppMonthSummary(@Query("dev") String device, @Query("stm") long stm);

    /*
     *  @描述：
     *   DEV 月汇总
     */
    @GET("apis/v1.1/phone/summary/tripList/summary/month/user?")
    Observable<ResponseBody> getDevMonthSummary(@Query("uid") String uid, @Query("stm") long stm);

    /**
     * Declares the same GET as getDevMonthSummary, on the v1.1 month/user path with uid and stm,
     * so the two methods send identical requests for identical arguments. Both take a single stm
     * and no end time, unlike getDrivingHead and getAppWeekSummary, which take both stm and etm.
     */
    @GET("apis/v1.1/phone/summary/tripList/summary/month/user?")
    Observable<ResponseBody> getStrokeDevList(@Query("uid") String uid, @Query("stm") long stm);


    /**
     * 返回指定用户所有的SOS联系人。
     */
    @GET("apis/v3/crud/user/{id}/sos")
    Observable<ResponseBody> getUserSoS(@Path("id") String uid);


    /**
     * 清除服务器remoteDir目录下的全部文件
     */
    @GET("clearcache")
    Observable<ResponseBody> clearcache();

    /**
     * 捕获视频。
     */
    @GET("capvideo")
    Observable<ResponseBody> getVideo();

    /**
     * 根据用户的选择排除干扰项
     */
    @POST("apis/v1/phone/reports/updateTrafficInfoState")
    Observable<ResponseBody> isAuthenticity(@Body Authenticity authenticity);


    /*
     *  @描述： 设置系统警告级别
     */
    @GET("setwarninglevel?")
    Observable<ResponseBody> setAlarm(@Query("level") int type);

    /*
     *  @描述： 获取系统警告级别
     */
    @GET("getwarninglevel")
    Observable<ResponseBody> getAlarm();

    /*
     *  @描述： 设置警告音量大小
     */
    @GET("setwarningvoicevolume?")
    Observable<ResponseBody> setwarningvoicevolume(@Query("volume") int type);

    /*
     *  @描述： 获取警告声音类型
     */
    @GET("getwarningvoicetype?")
    Observable<ResponseBody> getwarningvoicetype();

    /*
     *  @描述： 设置警告声音类型
     */
    @GET("setwarningvoicetype?")
    Observable<ResponseBody> setwarningvoicetype(@Query("type") int type);

    /*
     *  @描述： 获取音量大小
     */
    @GET("getwarningvoicevolume?")
    Observable<ResponseBody> getwarningvoicevolume();


    /*
     *  @描述： 获取指定城市的限行信息
     */
    @GET("apis/v1/vehiclelimit/query?")
    Observable<ResponseBody> getTrafficRestriction(@Query("city") String city);

    /**
     * Sends a GET with no query, path or body values from the caller, so every call issues the
     * same request; the signature in the reply is read by whoever subscribes to the raw body.
     */
    @GET("apis/v3/auth/alipay/sign")
    Observable<ResponseBody> getAliSign();

    /**
     * Like getAliSign, this is a parameterless GET, so every call sends the same request. As
     * okhttp requires for raw bodies, the subscriber must consume or close the ResponseBody.
     */
    @GET("apis/v1/phone/news")
    Observable<ResponseBody> getLWLKMessage();

    /**
     * 获取注册验证码。
     */
    @POST("apis/v3/auth/regist/get_sms_code")
    Observable<ResponseBody> getSMSRegister(@Body GetSMSRegister getSMSRegister);

    /**
     * 注册：手机号、密码、验证码。
     */
    @POST("apis/v3/auth/regist")
    Observable<ResponseBody> isRegister(@Body IsRegister isRegister);

    /**
     * 获取找回密码的验证码。
     */
    @POST("apis/v3/auth/forget/get_sms_code")
    Observable<ResponseBody> getSMSForget(@Body GetSMSRegister getSMSRegister);

    /**
     * 找回密码：手机号、新密码、验证码。
     */
    @POST("apis/v3/auth/forget")
    Observable<ResponseBody> isForget(@Body Forget forget);

    /**
     * 密码登录。
     */
    @POST("apis/v3/auth/login")
    Observable<ResponseBody> loginByPwd(@Body com.altator.navigator.model.entity.netentity.Login login);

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
     * 车机绑定
     */
    @POST("/apis/v2/utils/binding")
    Observable<ResponseBody> bindTerminal(
            @Body BindTerminal bindTerminal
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
     * 发送短信
     */
    @POST("apis/v1/utils/send_alarm")
    Observable<ResponseBody> sendSMS(
            @Body SendSMS sendSMS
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
     * 支付宝登录
     */
    @POST("apis/v2/auth/alipay")
    Observable<ResponseBody> aliLogin(
            @Body ZfbModel zfbModel
    );

}
