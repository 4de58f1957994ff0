/*
 * Wraps a token and a DeviceObject for binding, exposing both through getters and setters.
 */
package com.altator.navigator.java_json_rpc.postmodel;

public class UserBindDevice {

    private String token;

    private DeviceObject device_object;

    @Override
    public String toString() {
        // device_object is printed through DeviceObject's toString, which nests its info block, or
        // as null when unset.
        return "UserBindDevice{" +
                "token='" + token + '\'' +
                ", device_object=" + device_object +
                '}';
    }

    public UserBindDevice(String token, DeviceObject device_object) {
        this.token = token;
        this.device_object = device_object;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DeviceObject getDevice_object() {
        return device_object;
    }

    public void setDevice_object(DeviceObject device_object) {
        this.device_object = device_object;
    }
}
