package com.altator.navigator.model.entity.netentity;

import com.altator.navigator.model.entity.LatLonPointInfo;

/**
 * A position, latitude first: the reply models' name for LatLonPointInfo.
 */
public class LatLngInfo extends LatLonPointInfo {

    public LatLngInfo(double lat, double lng) {
        super(lat, lng);
    }
}
