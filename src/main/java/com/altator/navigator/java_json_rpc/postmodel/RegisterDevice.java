package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of registerDevice: registers the phone (model and IMEI) with the server.
 */
public class RegisterDevice {

    private String model;
    private String imei;

    public RegisterDevice(String model, String imei) {
        this.model = model;
        this.imei = imei;
    }

    public String getModel() {
        return model;
    }

    public String getImei() {
        return imei;
    }
}
