/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the extended guidance report; this engine sends NaviInfo only. */
package com.amap.api.navi.model;

public class AMapNaviInfo {}
