/* Plain stand-in of AMap's navigation engine (com.autonavi.tbt): a traffic facility on the way; this engine knows none. */
package com.autonavi.tbt;

public class TrafficFacilityInfo {}
