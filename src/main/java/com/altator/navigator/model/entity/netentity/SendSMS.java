package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the SOS message: the device and its position.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class SendSMS {
    private transient int type;
    private String dev;
    private double lat;
    private double lng;

    public SendSMS(int type, String dev, double lat, double lng) {
        this.type = type;
        this.dev = dev;
        this.lat = lat;
        this.lng = lng;
    }

    public int getType() {
        return type;
    }
}
