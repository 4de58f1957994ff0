/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a junction picture; this engine reports none. */
package com.amap.api.navi.model;

public class AMapNaviCross {}
