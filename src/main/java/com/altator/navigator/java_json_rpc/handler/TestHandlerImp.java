/*
 * Turns the raw result of each remote call into the return type NetWork declares for it, and never
 * reads any argument but res. Each method takes one of three routes. It casts res to JsonNull,
 * returns res as a plain Object, or casts it to JsonObject and lets the shared Gson instance bind
 * it to a model class. No state besides that Gson object is kept, so the methods may be called in
 * any order and any number of times. A res of the wrong element type makes the cast throw
 * ClassCastException before any conversion happens.
 */
package com.altator.navigator.java_json_rpc.handler;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.altator.navigator.gson.AddSos;
import com.altator.navigator.gson.Address;
import com.altator.navigator.gson.AppUserRegisterMobile;
import com.altator.navigator.gson.BindDeviceValidation;
import com.altator.navigator.gson.DriverBindDevice;
import com.altator.navigator.gson.GetAppUser;
import com.altator.navigator.gson.GetAppUserDevices;
import com.altator.navigator.gson.GetThirdList;
import com.altator.navigator.gson.Limit;
import com.altator.navigator.gson.ThirdLogin;
import com.altator.navigator.gson.ThirdSignin;
import com.altator.navigator.gson.TripInfo;
import com.altator.navigator.gson.TripList;
import com.altator.navigator.gson.UserBindDevice;
import com.altator.navigator.gson.UserSendSos;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.UserBean;
import com.altator.navigator.java_json_rpc.postmodel.Address_object;
import com.altator.navigator.java_json_rpc.postmodel.DeviceObject;
import com.altator.navigator.java_json_rpc.postmodel.ReportObject;
import com.altator.navigator.java_json_rpc.postmodel.TripObject;
import com.altator.navigator.java_json_rpc.postmodel.UserFeedBack;
import com.altator.navigator.model.entity.netentity.HistoricalInfoModel;
import com.altator.navigator.model.entity.netentity.HistoricalListModel;

/**
 * 将服务端返回的结果转换为对应的实体类
 */
public class TestHandlerImp implements NetWork {

    /**
     * One Gson with default settings, reused by every fromJson call below. Default binding matches
     * JSON member names to field names and skips unknown members. For example, {"a":1,"z":2} bound
     * to a class with fields a and b sets a to 1 and leaves b as the object was constructed.
     */
    private Gson gs = new Gson();

    /**
     * JsonNull route: the cast only checks the type, so a JsonNull or a Java null passes through
     * unchanged, while a JsonObject or JsonPrimitive throws ClassCastException.
     */
    @Override
    public JsonNull sendRegisterCode(String mobile, String key, Object res) throws JsonRpcException {
        return (JsonNull) res;
    }

    @Override
    public JsonNull sendUpdateMobileCode(String token, String mobile, String key, Object res) throws JsonRpcException {
        return (JsonNull) res;
    }

    @Override
    public JsonNull thirdSignSendCode(String openid, String type, String mobile, String key, Object res) throws JsonRpcException {
        return (JsonNull) res;
    }

    /**
     * JsonObject route: res must be a JsonObject, so a JsonNull here fails the cast instead of
     * producing a null model. Gson then builds an AppUserRegisterMobile from the tree without
     * reparsing any text.
     */
    @Override
    public AppUserRegisterMobile appUserRegisterMobile(String mobile, String code, String imei, Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, AppUserRegisterMobile.class);
    }

    @Override
    public JsonNull appUserUpdateMobile(String token, String mobile, String code, Object res) throws JsonRpcException {
        return (JsonNull) res;
    }

    @Override
    public ThirdLogin thirdLogin(String openid, String type, String imei,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, ThirdLogin.class);
    }

    /**
     * None of the eight call arguments is read; the ThirdSignin model comes from res alone.
     */
    @Override
    public ThirdSignin thirdSignin(String openid, String type, String name, String avater, int sex, String phone, String code, String model,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, ThirdSignin.class);
    }

    /**
     * Pass-through route: res is returned uncast, so the caller receives whatever object was
     * handed in and must check its type itself.
     */
    @Override
    public Object registerDevice(String model, String imei,Object res) throws JsonRpcException {
        return res;
    }

    /**
     * The UserBean that was sent is not used; updateUser and getAppUser share one mapping onto
     * GetAppUser.
     */
    @Override
    public GetAppUser updateUser(String token, UserBean info,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, GetAppUser.class);
    }

    @Override
    public GetAppUser getAppUser(String token,Object res) throws JsonRpcException {
        return  gs.fromJson((JsonObject) res, GetAppUser.class);
    }

    /**
     * getSos, updateSos, addSos and delSos all bind to AddSos, so a field change in AddSos alters
     * all four results.
     */
    @Override
    public AddSos getSos(String token,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, AddSos.class);
    }

    @Override
    public AddSos updateSos(String token, String old_phone, String new_name, String new_phone,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, AddSos.class);
    }

    @Override
    public AddSos addSos(String token, String name, String phone,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, AddSos.class);
    }

    @Override
    public AddSos delSos(String token, String phone,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, AddSos.class);
    }

    @Override
    public Object loginOut(String token,Object res) throws JsonRpcException {
        return res;
    }

    /**
     * All five address calls bind res to Address, and none of them reads index or address_object.
     */
    @Override
    public  Address getAddress(String token,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, Address.class);
    }

    @Override
    public Address addAddress(String token, Address_object address_object,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, Address.class);
    }

    @Override
    public Address delAddress(String token, int index,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, Address.class);
    }

    @Override
    public Address delUsedAddress(String  token,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, Address.class);
    }

    @Override
    public Address updateAddress(String token, int index, Address_object address_object,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, Address.class);
    }

    @Override
    public GetThirdList getThirdList(String  token,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, GetThirdList.class);
    }

    @Override
    public JsonNull addThird(String token, String openid, String type,Object res) throws JsonRpcException {
        return (JsonNull) res;
    }

    @Override
    public JsonNull  delThird(String token,String type,Object res) throws JsonRpcException {
        return  (JsonNull) res;
    }

    @Override
    public  Limit getCarNoLimit(String city,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, Limit.class);
    }

    /**
     * Like the other JsonNull methods, the report object is ignored and only the type of res
     * matters.
     */
    @Override
    public JsonNull userAccidentReport(ReportObject report_object,Object res) throws JsonRpcException {
        return (JsonNull) res;
    }

    @Override
    public GetAppUserDevices getAppUserDevices(String  token,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, GetAppUserDevices.class);
    }

    @Override
    public UserBindDevice userBindDevice(String  token,DeviceObject device_object,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, UserBindDevice.class);
    }


    @Override
    public Object AppUserDeleteDevices(String  token,String  serial_number,Object res) throws JsonRpcException {
        return res;
    }

    @Override
    public Object appFeedBack(UserFeedBack.back_obj back_obj,Object res) throws JsonRpcException {
        return res;
    }

    /**
     * page and pageSize are neither checked nor applied here; the paging shown is whatever the
     * JsonObject in res already holds.
     */
    @Override
    public  TripList  tripList(TripObject trip_object,String token,int page,int pageSize,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, TripList.class);
    }

    @Override
    public BindDeviceValidation bindDeviceValidation(String token, String serial_number,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, BindDeviceValidation.class);
    }

    @Override
    public DriverBindDevice driverBindDevice(String token, String serial_number,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, DriverBindDevice.class);
    }

    @Override
    public TripInfo tripInfo(String token, String trip,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res, TripInfo.class);
    }

    /**
     * Same shape as tripList but bound to HistoricalListModel, with token last to match the
     * NetWork signature.
     */
    @Override
    public HistoricalListModel appDataUp(int page, int pageSize, String token,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res,HistoricalListModel.class);
    }

    @Override
    public HistoricalInfoModel appDataUpInfo(String token, String warnId,Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res,HistoricalInfoModel.class);
    }

    /**
     * Coordinates, event and triggertype are not read; the UserSendSos model is built from res
     * alone, like every method here.
     */
    @Override
    public UserSendSos v20userSendSos(String token, String lng, String lat, String event, int triggertype, Object res) throws JsonRpcException {
        return gs.fromJson((JsonObject) res,UserSendSos.class);
    }
}
