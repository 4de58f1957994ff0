/*
 * Holds a truck route result and a drive route result from the AMap route search library side by
 * side, so one object can carry either or both. The constructor and setters store each value as
 * given, and nothing here requires both to be set.
 */
package com.altator.navigator.model.entity;

import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.TruckRouteRestult;

public class TruckModel {
    private TruckRouteRestult truckRouteRestult;
    private DriveRouteResult driveRouteResult;

    public TruckModel(TruckRouteRestult truckRouteRestult, DriveRouteResult driveRouteResult) {
        this.truckRouteRestult = truckRouteRestult;
        this.driveRouteResult = driveRouteResult;
    }

    public TruckRouteRestult getTruckRouteRestult() {
        return truckRouteRestult;
    }

    public void setTruckRouteRestult(TruckRouteRestult truckRouteRestult) {
        this.truckRouteRestult = truckRouteRestult;
    }

    public DriveRouteResult getDriveRouteResult() {
        return driveRouteResult;
    }

    public void setDriveRouteResult(DriveRouteResult driveRouteResult) {
        this.driveRouteResult = driveRouteResult;
    }
}
