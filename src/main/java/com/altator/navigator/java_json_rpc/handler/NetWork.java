/*
 * Declares each remote call as a Java method tagged with a JsonRpcMethod string of the form
 * name(parameter types)->result type. In every declaration here, the string lists the Java
 * parameters in order and leaves out the trailing Object res. As the interface note says, res is
 * the result returned by the server, and the type after the arrow equals the Java return type.
 * Extending Handler lets the interface be passed wherever a Handler is expected. TestHandlerImp
 * implements every method by turning res into that return type, so a changed signature needs the
 * matching change there, and the string should stay in step as every entry keeps it.
 */
package com.altator.navigator.java_json_rpc.handler;

import com.google.gson.JsonNull;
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
import com.altator.navigator.java_json_rpc.client.Handler;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.json_rpc.JsonRpcMethod;
import com.altator.navigator.java_json_rpc.model.UserBean;
import com.altator.navigator.java_json_rpc.postmodel.Address_object;
import com.altator.navigator.java_json_rpc.postmodel.DeviceObject;
import com.altator.navigator.java_json_rpc.postmodel.ReportObject;
import com.altator.navigator.java_json_rpc.postmodel.TripObject;
import com.altator.navigator.java_json_rpc.postmodel.UserFeedBack;
import com.altator.navigator.model.entity.netentity.HistoricalInfoModel;
import com.altator.navigator.model.entity.netentity.HistoricalListModel;

/**
 * 远程 JSON-RPC 接口定义，最后一个参数为服务端返回的结果
 */
public interface NetWork extends Handler
{
    /**
     * The descriptor's two String types stand for mobile and key only; sendRegisterCode(m, k, r)
     * is described as sendRegisterCode(String,String), with r never counted, the same rule every
     * entry follows.
     */
    @JsonRpcMethod(Method = "sendRegisterCode(String,String)->JsonNull")
    JsonNull sendRegisterCode(String  mobile, String  key, Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "sendUpdateMobileCode(String,String,String)->JsonNull")
    JsonNull  sendUpdateMobileCode(String  token,String  mobile,String  key,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "thirdSignSendCode(String,String,String,String)->JsonNull")
    JsonNull  thirdSignSendCode(String openid,String type,String mobile,String  key,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "appUserRegisterMobile(String,String,String)->AppUserRegisterMobile")
    AppUserRegisterMobile appUserRegisterMobile(String mobile, String code,String  imei,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "appUserUpdateMobile(String,String,String)->JsonNull")
    JsonNull appUserUpdateMobile(String token, String mobile, String  code,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "thirdLogin(String,String,String)->ThirdLogin")
    ThirdLogin thirdLogin(String openid, String type, String imei,Object res) throws JsonRpcException;

    /**
     * The name in the string carries a v20 prefix that the Java name lacks, so the two names need
     * not agree. sex is a primitive int in the signature but written as Integer in the descriptor,
     * and the eight listed types match the eight arguments before res.
     */
    @JsonRpcMethod(Method = "v20thirdSignin(String,String,String,String,Integer,String,String,String)->ThirdSignin")
    ThirdSignin thirdSignin(String  openid, String  type, String  name,String  avater,int sex,String  phone,String  code,String  model,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "registerDevice(String,String)->Object")
    Object registerDevice(String model, String  imei,Object res) throws JsonRpcException;

    /**
     * A structured argument is named in the descriptor by its simple class name, UserBean, not its
     * package path; the result maps to the same GetAppUser type as getAppUser.
     */
    @JsonRpcMethod(Method = "updateUser(String,UserBean)->GetAppUser")
    GetAppUser updateUser(String token, UserBean info,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "getAppUser(String)->GetAppUser")
    GetAppUser getAppUser(String token,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "getSos(String)->AddSos")
    AddSos getSos(String token,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "updateSos(String,String,String,String)->AddSos")
    AddSos  updateSos(String token,String  old_phone,String new_name,String  new_phone,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "addSos(String,String,String)->AddSos")
    AddSos addSos(String token,String  name,String  phone,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "delSos(String,String)->AddSos")
    AddSos delSos(String token,String  phone,Object res) throws JsonRpcException;

    /**
     * An Object result means no model class is attached, and the implementation hands res back
     * untouched.
     */
    @JsonRpcMethod(Method = "loginOut(String)->Object")
    Object loginOut(String token,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "getAddress(String)->Address")
    Address getAddress(String token,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "addAddress(String,Address_object)->Address")
    Address addAddress(String token,Address_object address_object,Object res) throws JsonRpcException;

    /**
     * index is an int in both signature and descriptor; delAddress and updateAddress both take it
     * directly after token.
     */
    @JsonRpcMethod(Method = "delAddress(String,int)->Address")
    Address delAddress(String token,int index,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "delUsedAddress(String)->Address")
    Address delUsedAddress(String  token,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "updateAddress(String,int,Address_object)->Address")
    Address updateAddress(String token,int index,Address_object address_object,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "getThirdList(String)->GetThirdList")
    GetThirdList getThirdList(String  token,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "addThird(String,String,String)->JsonNull")
    JsonNull addThird(String token, String openid, String type,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "delThird(String,String)->JsonNull")
    JsonNull delThird(String token,String type,Object res) throws JsonRpcException;

    /**
     * No token here, only a city; registerDevice and userAccidentReport are the other entries
     * whose argument lists do not start with token.
     */
    @JsonRpcMethod(Method = "getCarNoLimit(String)->Limit")
    Limit getCarNoLimit(String city,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "userAccidentReport(ReportObject)->JsonNull")
    JsonNull userAccidentReport(ReportObject report_object,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "getAppUserDevices(String)->GetAppUserDevices")
    GetAppUserDevices getAppUserDevices(String  token,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "userBindDevice(String,DeviceObject)->UserBindDevice")
    UserBindDevice userBindDevice(String  token,DeviceObject device_object,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "AppUserDeleteDevices(String,String)->Object")
    Object AppUserDeleteDevices(String  token,String  serial_number,Object res) throws JsonRpcException;

    /**
     * The Java parameter is the nested type UserFeedBack.back_obj, while the descriptor writes
     * only back_obj, its simple name.
     */
    @JsonRpcMethod(Method = "appFeedBack(back_obj)->Object")
    Object appFeedBack(UserFeedBack.back_obj back_obj,Object res) throws JsonRpcException;

    /**
     * token sits second here, after trip_object and before page and pageSize, and the descriptor
     * keeps that exact order: TripObject, String, int, int.
     */
    @JsonRpcMethod(Method = "tripList(TripObject,String,int,int)->TripList")
    TripList tripList(TripObject trip_object,String token,int page,int pageSize,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "bindDeviceValidation(String,String)->BindDeviceValidation")
    BindDeviceValidation bindDeviceValidation(String  token,String  serial_number,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "driverBindDevice(String,String)->DriverBindDevice")
    DriverBindDevice driverBindDevice(String  token,String  serial_number,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "tripInfo(String,String)->TripInfo")
    TripInfo tripInfo(String  token,String  trip,Object res) throws JsonRpcException;

    /**
     * token comes last, after page and pageSize, unlike most entries. The result maps onto
     * HistoricalListModel from the netentity package rather than a gson package model.
     */
    @JsonRpcMethod(Method = "appDataUp(int,int,String)->HistoricalListModel")
    HistoricalListModel appDataUp(int page,int pageSize, String token,Object res) throws JsonRpcException;

    @JsonRpcMethod(Method = "appDataUpInfo(String,String)->HistoricalInfoModel")
    HistoricalInfoModel appDataUpInfo(String token, String warnId, Object res) throws JsonRpcException;

    /**
     * The remote name has the v20 prefix as thirdSignin's does, but here the Java name carries it
     * too. lng and lat are Strings and triggertype is an int in both lists.
     */
    @JsonRpcMethod(Method = "v20userSendSos(String,String,String,String,int)->UserSendSos")
    UserSendSos v20userSendSos(String token, String lng, String lat, String event, int triggertype,Object res) throws JsonRpcException;
}
