package com.altator.navigator.gson;

import java.util.List;

/**
 * Reply of a log-in (appUserRegisterMobile; ThirdLogin and ThirdSignin have the same shape): the
 * session token and the user's profile, addresses, SOS contacts and devices.
 */
public class AppUserRegisterMobile {

    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private List<AddressBean> address;
    private List<SosBean> sos;
    private List<DevicesBean> devices;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public List<SosBean> getSos() {
        return sos;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public static class AddressBean extends Address.DataBean {
    }

    public static class SosBean extends AddSos.DataBean {
    }

    public static class DevicesBean extends GetAppUserDevices.DevicesBean {
    }
}
