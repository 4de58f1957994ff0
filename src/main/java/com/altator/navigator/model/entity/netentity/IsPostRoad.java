package com.altator.navigator.model.entity.netentity;

/*
 *  @文件名:   IsPostRoad
 *  @描述：
 *  上报路况拍摄信息类
 *  {"type":1,"plt":0,"dev":"3002","tfct":1,"lnt":1,"act":2,"pic":"pic_411.jpg","ads":"url","ctm":"2018-04-09T15:38:57.085Z"}
 *
 *   type: 数字类型(1 - 3), 1: 拍照, 2: 开始录像, 3: 停止录像
 *   plt： 数字类型 (0, 1)
 *   dev: 字符串类型(设备串号)
 *   tfct: 数字类型(0 - 1), 0: 否, 1: 是
 *   lnt:  数字类型, 车道线(行车车道)1: 左偏，2: 右偏，0: 没有偏离
 *   act:  数字类型, 摄象方位(1 ： 前方, 2: 车内, 3： 后方)
 *   pic:  字符串类型
 *   ads:  字符串类型(后台通知生成的完整Url)
 *   ctm: 字符串类型(T-Z用来区分日期和时间, 接收端应使用第三方工具库)
 *   uid: 对应的用户
 *   cid: 唯一的ID
 *   latitude  ：纬度
 *   longitude ：经度
 */
public class IsPostRoad {
    //部级结构：
    /*
    {"type":3,
    "plt":0,
    "dev":"3002",
    "tfct":1,
    "lnt":1,
    "act":2,
    "pic":"url",
    "ads":"url",
    "ctm":"2018-04-09T15:38:57.085Z",
    "uid":"user",
    "cid":"201804091345"}*/
    private int type;          // type : 数字类型 (1 - 3), 1: 拍照, 2: 开始录像, 3: 停止录像
    /**
     * Nothing here checks the ranges listed above. Any int, such as plt 5 or act 0, is sent as it
     * is.
     */
    private int plt;           // plt： 数字类型(0, 1)
    private String dev;        // dev: 字符串类型(设备串号)
    private int tfct;          // tfct: 数字类型(0 - 1), 0: 否, 1: 是
    private int lnt;           // lnt: 数字类型, 是否偏离, 车道线(行车车道)1: 左偏，2: 右偏，0: 没有偏离
    private int act;           // act: 数字类型(摄象方位), (1: 前方, 2: 车内, 3: 后方)
    /**
     * In the sample bodies pic carries a file name and ads a full URL. Both setters accept any
     * string.
     */
    private String pic;        // pic: 字符串类型, 图片文件名
    private String ads;        // ads: 字符串类型(后台通知生成的完整Url)
    /**
     * ctm is text, not a number. The samples use ISO 8601 form, with T between date and time and a
     * trailing Z for UTC.
     */
    private String ctm;        // ctm: 字符串类型(T-Z用来区分日期和时间, 接收端应使用第三方工具库)
    private String uid;        // uid对应的用户
    /**
     * Nothing in this class generates or checks cid. It is unique only if the caller makes it so.
     */
    private String cid;        // 随机数  唯一标记
    private double lat;        // latitude ：纬度
    private double lng;        // longitude ：经度
    /**
     * altitude, lat and lng are doubles, so when a caller has no fix they default to 0.0 rather
     * than being absent.
     */
    private double altitude;   // altitude : 海拔

    /**
     * The argument order follows the field order, so lat comes before lng. This is the reverse of
     * the lnglat arrays Analysis reads, so swapping the two arguments compiles silently.
     */
    public IsPostRoad(int type, int plt, String dev, int tfct, int lnt, int act, String pic, String ads, String ctm, String uid, String cid,double lat,double lng,double altitude) {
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
        // lat, lng and altitude are left out of this text, so a log line does not show where the
        // report was made.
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
