/*
 * Holds the string names of the remote calls the app can make. NetWorkRequest.post switches on
 * these constants to choose which client method to invoke. It then hands the same name back to the
 * Result callbacks, so a caller can tell which reply it is getting. Every field is a static final
 * String set from a literal, which is what lets them serve as switch case labels.
 */
package com.altator.navigator.java_json_rpc;

/**
 * The values must stay distinct, because two constants with the same string would make duplicate
 * case labels in the switch in post and fail to compile. Callers should pass the constant rather
 * than a typed literal, since the switch compares by string equality.
 */
public class InterfaceName {

    public static final String registerDevice = "registerDevice";
    public static final String appUserRegisterMobile = "appUserRegisterMobile";
    public static final String sendRegisterCode = "sendRegisterCode";
    public static final String tripList = "tripList";
    public static final String tripInfo = "tripInfo";
    public static final String userBindDevice = "userBindDevice";
    public static final String appFeedBack = "appFeedBack";
    public static final String loginOut = "loginOut";
    public static final String AppUserDeleteDevices = "AppUserDeleteDevices";
    public static final String getAppUserDevices = "getAppUserDevices";
    public static final String updateUser = "updateUser";
    public static final String getSos = "getSos";
    public static final String addSos = "addSos";
    public static final String delSos = "delSos";
    public static final String updateSos = "updateSos";
    public static final String getAddress = "getAddress";
    public static final String addAddress = "addAddress";
    public static final String updateAddress = "updateAddress";
    public static final String delAddress = "delAddress";
    public static final String delUsedAddress = "delUsedAddress";
    public static final String getAppUser = "getAppUser";
    public static final String thirdLogin = "thirdLogin";
    public static final String getThirdList = "getThirdList";
    public static final String delThird = "delThird";
    public static final String addThird = "addThird";
    /**
     * Here the field name and the value differ. A caller who passed the literal thirdSignin would
     * match no case in post and would get the default reply of 0.
     */
    public static final String thirdSignin = "v20thirdSignin";
    public static final String getCarNoLimit = "getCarNoLimit";
    public static final String v20userSendSos = "v20userSendSos";
    public static final String appUserUpdateMobile = "appUserUpdateMobile";
    public static final String sendUpdateMobileCode = "sendUpdateMobileCode";
    public static final String userAccidentReport = "userAccidentReport";
    public static final String bindDeviceValidation = "bindDeviceValidation";
    public static final String driverBindDevice = "driverBindDevice";

    public static final String thirdSignSendCode = "thirdSignSendCode";

    public static final String appDataUp = "appDataUp";

    public static final String appDataUpInfo = "appDataUpInfo";
}
