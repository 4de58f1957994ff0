/*
 * Plain mutable record of one position report: int type and plt, string dev, uid and cid, float
 * latitude and longitude, dir and speed as strings, a string ctm, a long stm and a double
 * altitude. The twelve-argument constructor sets every field. The seven-argument constructor sets
 * only type, plt, dev, uid, cid, ctm and stm, leaving the position fields at their defaults.
 */
package com.altator.navigator.model.entity;

public class PostGpsInfo {
    private int type;
    private int plt;
    private String dev;
    /**
     * Latitude and longitude are floats, which limits their precision. Near 116 degrees, adjacent
     * float values are about 7.6e-6 degrees apart, so any finer digits of a double narrowed into
     * these fields are lost.
     */
    private float lat;
    private float lng;
    private String dir;
    private String speed;
    private String uid;
    private String cid;
    private String ctm;
    private long stm;
    private double altitude;

    public PostGpsInfo(int type, int plt, String dev, float lat, float lng, String dir, String speed, String uid, String cid, String ctm, long stm, double altitude) {
        this.type = type;
        this.plt = plt;
        this.dev = dev;
        this.lat = lat;
        this.lng = lng;
        this.dir = dir;
        this.speed = speed;
        this.uid = uid;
        this.cid = cid;
        this.ctm = ctm;
        this.stm = stm;
        this.altitude = altitude;
    }

    /**
     * Leaves lat, lng and altitude at 0 and dir and speed null. A record built this way reports
     * zero coordinates rather than having no position.
     */
    public PostGpsInfo(int type, int plt, String dev, String uid, String cid, String ctm, long stm) {
        this.type = type;
        this.plt = plt;
        this.dev = dev;
        this.uid = uid;
        this.cid = cid;
        this.ctm = ctm;
        this.stm = stm;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getStm() {
        return stm;
    }

    public void setStm(long stm) {
        this.stm = stm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlt() {
        return plt;
    }

    public void setPlt(int plt) {
        this.plt = plt;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getCtm() {
        return ctm;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
    }
}
