/*
 * Holds one journey: its start and end addresses and times, warnings, source, device, travel time,
 * mileage, path points, alarms and score. The constructor sets all of them at once, and no getter
 * or setter is declared.
 */
package com.altator.navigator.model.entity.netentity;

import java.util.List;

/**
 * A journey as Analysis reads it from the REST-era reply.
 */
public class JourneyInfo {

    private String addressStart;
    private String addressEnd;
    private List<Warning> warnings;
    private int source;
    private String timeStart;
    private String timeEnd;
    private String deviceId;
    private int travelTime;
    private float mileage;
    private List<LatLngInfo> path;
    private List<Alarm> alarmList;
    private int score;

    /**
     * The twelve arguments must come in this order. The address pair, and the neighbouring
     * timeStart, timeEnd and deviceId, are Strings next to each other, so a swap compiles
     * silently.
     */
    public JourneyInfo(String addressStart, String addressEnd, List<Warning> warnings, int source, String timeStart,
                       String timeEnd, String deviceId, int travelTime, float mileage, List<LatLngInfo> path,
                       List<Alarm> alarmList, int score) {
        this.addressStart = addressStart;
        this.addressEnd = addressEnd;
        this.warnings = warnings;
        this.source = source;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.deviceId = deviceId;
        this.travelTime = travelTime;
        this.mileage = mileage;
        this.path = path;
        this.alarmList = alarmList;
        this.score = score;
    }
}
