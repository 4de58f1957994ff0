package com.altator.navigator.model.entity.netentity;

import com.altator.navigator.model.entity.PostGpsInfo;

/**
 * Request body of a GPS report (ApiService.isPostGps): the fix as IMyBinder.postGps takes it.
 */
public class IsPostGps extends PostGpsInfo {

    public IsPostGps(int type, int plt, String dev, float lat, float lng, String dir, String speed, String uid, String cid, String ctm, long stm, double altitude) {
        super(type, plt, dev, lat, lng, dir, speed, uid, cid, ctm, stm, altitude);
    }
}
