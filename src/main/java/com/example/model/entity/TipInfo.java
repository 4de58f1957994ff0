/*
 * Pairs an AMap input Tip with a PoiItem so the two travel together; either may be null, since the
 * constructor and setters store whatever they are given.
 */
package com.example.model.entity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

public class TipInfo {

    private Tip tip;

    private PoiItem poiItem;

    public TipInfo(Tip tip, PoiItem poiItem) {
        this.tip = tip;
        this.poiItem = poiItem;
    }

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
