package com.altator.navigator.model.entity.netentity;

/**
 * Request body of a GPS report (ApiService.isPostGps).
 * type is the caller's tag for the answer (transient: not sent).
 */
public class IsPostGps {
    private transient int type;
    private int plt;
    private String dev;
    private float lat;
    private float lng;
    private float dir;
    private float speed;
    private String uid;
    private String cid;
    private String ctm;
    private long stm;
    private double altitude;

    public IsPostGps(int type, int plt, String dev, float lat, float lng, float dir, float speed, String uid, String cid, String ctm, long stm, double altitude) {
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

    public int getType() {
        return type;
    }
}
