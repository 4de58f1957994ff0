/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the vehicle a route is planned for. */
package com.amap.api.navi.model;

/**
 * Values are stored with no getters, so routes ignore the vehicle here, unlike the library, where
 * a truck's size and weight shape routing.
 */
public class AMapCarInfo {
    private String carType, carNumber, vehicleSize, vehicleLoad, vehicleWeight, vehicleLength, vehicleWidth, vehicleHeight, vehicleAxis;
    private boolean vehicleLoadSwitch, restriction;

    /** "0" car, "1" truck. */
    public void setCarType(String carType) { this.carType = carType; }

    public void setCarNumber(String carNumber) { this.carNumber = carNumber; }

    public void setVehicleSize(String vehicleSize) { this.vehicleSize = vehicleSize; }

    public void setVehicleLoad(String vehicleLoad) { this.vehicleLoad = vehicleLoad; }

    public void setVehicleWeight(String vehicleWeight) { this.vehicleWeight = vehicleWeight; }

    public void setVehicleLength(String vehicleLength) { this.vehicleLength = vehicleLength; }

    public void setVehicleWidth(String vehicleWidth) { this.vehicleWidth = vehicleWidth; }

    public void setVehicleHeight(String vehicleHeight) { this.vehicleHeight = vehicleHeight; }

    public void setVehicleAxis(String vehicleAxis) { this.vehicleAxis = vehicleAxis; }

    public void setVehicleLoadSwitch(boolean vehicleLoadSwitch) { this.vehicleLoadSwitch = vehicleLoadSwitch; }

    public void setRestriction(boolean restriction) { this.restriction = restriction; }
}
