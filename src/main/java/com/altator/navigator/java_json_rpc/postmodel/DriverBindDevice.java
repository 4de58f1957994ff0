/*
 * Holds a token and a serial_number string with getters and setters, with the same two fields and
 * constructor order as VehicleValidation and AppUserDeleteDevices.
 */
package com.altator.navigator.java_json_rpc.postmodel;

public class DriverBindDevice {

    private String token;
    private String serial_number;

    public DriverBindDevice(String token, String serial_number) {
        this.token = token;
        this.serial_number = serial_number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
}
