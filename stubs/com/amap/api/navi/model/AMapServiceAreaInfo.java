/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a service area on the way; this engine knows none. */
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {}
