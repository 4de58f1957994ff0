/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a 3D junction model; this engine reports none. */
package com.amap.api.navi.model;

public class AMapModelCross {
    private byte[] picBuf1;

    /** The junction model's data. */
    public byte[] getPicBuf1() { return picBuf1; }
}
