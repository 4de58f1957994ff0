/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): statistics of cruising without a route; this engine reports none. */
package com.amap.api.navi.model;

public class AimLessModeStat {}
