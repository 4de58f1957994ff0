/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the outcome of a route calculation (the listeners get the route ids in the int[] form). */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {}
