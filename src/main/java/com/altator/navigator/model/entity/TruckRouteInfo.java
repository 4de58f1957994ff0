package com.altator.navigator.model.entity;

/**
 * The truck a route is planned for (FirstActivity) and navigated with (NaviActivity1): plate
 * province and number, AMap truck size class, height and width (m), load and weight (t), axles,
 * and the route kind (0 driving, 1 truck).
 */
public class TruckRouteInfo {
    private String province;
    private String number;
    private int truckSize;
    private float truckHeight;
    private float truckWidth;
    private float truckLoad;
    private float truckWeight;
    private float truckAxis;
    private int type;

    public TruckRouteInfo(String province, String number, int truckSize, float truckHeight, float truckWidth,
                          float truckLoad, float truckWeight, float truckAxis, int type) {
        this.province = province;
        this.number = number;
        this.truckSize = truckSize;
        this.truckHeight = truckHeight;
        this.truckWidth = truckWidth;
        this.truckLoad = truckLoad;
        this.truckWeight = truckWeight;
        this.truckAxis = truckAxis;
        this.type = type;
    }

    public String getProvince() {
        return province;
    }

    public String getNumber() {
        return number;
    }

    public int getTruckSize() {
        return truckSize;
    }

    public float getTruckHeight() {
        return truckHeight;
    }

    public float getTruckWidth() {
        return truckWidth;
    }

    public float getTruckLoad() {
        return truckLoad;
    }

    public float getTruckWeight() {
        return truckWeight;
    }

    public float getTruckAxis() {
        return truckAxis;
    }
}
