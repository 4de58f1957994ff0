/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): one guidance report. */
package com.amap.api.navi.model;

public class NaviInfo {
    private final int curStep, curStepRetainDistance, pathRetainDistance, pathRetainTime, currentSpeed, iconType;
    private final String currentRoadName, nextRoadName;

    /** Distances in metres, time in seconds, speed in km/h; iconType is the next manoeuvre (2 left, 3 right,
     *  4/5 left/right ahead, 6/7 left/right back, 8 U-turn, 9 straight on, 15 destination). */
    public NaviInfo(int curStep, int curStepRetainDistance, int pathRetainDistance, int pathRetainTime, int currentSpeed,
                    int iconType, String currentRoadName, String nextRoadName) {
        this.curStep = curStep;
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.currentSpeed = currentSpeed;
        this.iconType = iconType;
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
    }

    public int getCurStep() { return curStep; }

    public int getCurStepRetainDistance() { return curStepRetainDistance; }

    /** Seconds left on the current step, at the route's pace. */
    public int getCurStepRetainTime() {
        return pathRetainDistance == 0 ? 0 : (int) ((long) pathRetainTime * curStepRetainDistance / pathRetainDistance);
    }

    /** Each step of this engine's routes is one straight link between two points. */
    public int getCurLink() { return 0; }

    public int getCurPoint() { return 0; }

    public int getPathRetainDistance() { return pathRetainDistance; }

    public int getPathRetainTime() { return pathRetainTime; }

    public int getCurrentSpeed() { return currentSpeed; }

    public int getIconType() { return iconType; }

    public String getCurrentRoadName() { return currentRoadName; }

    public String getNextRoadName() { return nextRoadName; }
}
