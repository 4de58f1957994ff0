/*
 * Holds a TruckRouteRestult and a DriveRouteResult from the AMap route services side by side. The
 * setters replace each one on its own, so one may be filled while the other is null; nothing here
 * checks which is present, so readers must test for null.
 */
package com.example.model.entity;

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
