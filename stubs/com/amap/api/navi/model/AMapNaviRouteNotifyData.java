/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a route notice; this engine sends none. */
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {}
