/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): lane information; this engine knows no lanes and reports none. */
package com.amap.api.navi.model;

public class AMapLaneInfo {}
