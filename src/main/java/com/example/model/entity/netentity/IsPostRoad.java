/*
 * Gathers fourteen values in one object: the int codes type, plt, tfct, lnt and act; the strings
 * dev, pic, ads, ctm, uid and cid; and lat, lng and altitude as doubles. The single constructor
 * sets every field at once, so no empty instance can be made, and each field can later be replaced
 * through its setter.
 */
package com.example.model.entity.netentity;

public class IsPostRoad {

    private int type;
    private int plt;
    private String dev ;
    private int tfct;
    private int lnt;
    private int act;
    private String pic;
    private String ads;
    /**
     * ctm is kept as a String, so its format is whatever the caller builds; nothing here parses or
     * checks it.
     */
    private String ctm;
    private String uid;
    private String cid;
    /**
     * The coordinates are plain doubles with no range check, so any value the caller passes is
     * stored.
     */
    private double lat;
    private double lng;
    private double altitude;

    /**
     * The parameter order puts lat before lng, the reverse of the MqttInfo constructor, so copying
     * a position between the two needs care with argument order.
     */
    public IsPostRoad(int type, int plt, String dev , int tfct, int lnt, int act, String pic, String ads, String ctm, String uid, String cid, double lat, double lng, double altitude) {
        this.type = type;
        this.plt = plt;
        this.dev = dev;
        this.tfct = tfct;
        this.lnt = lnt;
        this.act = act;
        this.pic = pic;
        this.ads = ads;
        this.ctm = ctm;
        this.uid = uid;
        this.cid = cid;
        this.lat = lat;
        this.lng = lng;
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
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

    public int getTfct() {
        return tfct;
    }

    public void setTfct(int tfct) {
        this.tfct = tfct;
    }

    public int getLnt() {
        return lnt;
    }

    public void setLnt(int lnt) {
        this.lnt = lnt;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    public String getCtm() {
        return ctm;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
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

    @Override
    public String toString() {
        // Builds a single line of text for logging, quoting the string fields; a null string
        // prints as 'null' inside its quotes.
        return "IsPostRoad{" +
                "type=" + type +
                ", plt=" + plt +
                ", dev='" + dev + '\'' +
                ", tfct=" + tfct +
                ", lnt=" + lnt +
                ", act=" + act +
                ", pic='" + pic + '\'' +
                ", ads='" + ads + '\'' +
                ", ctm='" + ctm + '\'' +
                ", uid='" + uid + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }
}
