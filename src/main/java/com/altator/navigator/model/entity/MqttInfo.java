/*
 * Plain mutable record holding a type string, a text, a longitude and latitude as doubles, three
 * int fields and a string id. The no-argument constructor plus the setters fill it one field at a
 * time, while the full constructor sets all eight fields in one call.
 */
package com.altator.navigator.model.entity;

public class MqttInfo {
    private String infoType;
    private String text;
    private double lng;
    private double lat;
    private int carType;
    private int dType;
    private int tfct;
    private String id;

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }

    public int getTfct() {
        return tfct;
    }

    public void setTfct(int tfct) {
        this.tfct = tfct;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves the strings null and the numeric fields at zero until the setters fill them.
     */
    public MqttInfo() {
    }

    /**
     * The arguments follow the field order, so lng comes before lat.
     */
    public MqttInfo(String infoType, String text, double lng, double lat, int carType, int dType, int tfct, String id) {
        this.infoType = infoType;
        this.text = text;
        this.lng = lng;
        this.lat = lat;
        this.carType = carType;
        this.dType = dType;
        this.tfct = tfct;
        this.id = id;
    }

}
