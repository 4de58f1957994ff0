/*
 * Carries one message's content: a type string, text, a longitude and latitude pair, three integer
 * codes and an id. It can be built empty and filled field by field through setters, or built in
 * one call with the eight-argument constructor.
 */
package com.example.model.entity;

public class MqttInfo {

    private String infoType;//消息类型
    private String text;//文字内容
    private double lng;//经度
    private double lat;//纬度
    private int carType;//车辆类型
    private int dType;//设备类型
    private int tfct;//路况类型
    private String id;//车辆id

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

    /**
     * The accessors keep the lowercase d of the field name dType; JavaBeans-style property lookup
     * derives the property name from these method names, so renaming them changes that name.
     */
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
     * Leaves the strings null and the numeric fields zero until setters fill them, so an unset
     * position reads as 0.0, 0.0.
     */
    public MqttInfo() {
    }

    /**
     * Arguments follow field order, with lng before lat; swapping the two at a call site would
     * transpose the position without any error.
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
