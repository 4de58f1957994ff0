/*
 * Describes one vehicle: an int category, a vehicle string, a dev string, an int power code and
 * six size and weight values held as strings. It is Serializable, and every field is a String or
 * an int, so the whole object is written when it is serialized. Three constructors cover empty,
 * minimal and full construction.
 */
package com.example.model.entity;

import java.io.Serializable;

public class VehicleModel implements Serializable {

    private int model;//车辆类别
    private String vehicle;//车的类型
    private String dev;//设备
    private int power;//动力类型
    /**
     * The weight, load, length, height, axle and width values are strings, not numbers, so no unit
     * or range is enforced here; callers must parse them before any arithmetic, and null is
     * allowed.
     */
    private String weightTotal;//重量
    private String weightSchedule;//核定载质量
    private String length;//长度
    private String height;//高度
    private String axleCount;//轴数
    private String wide;//宽度

    /**
     * Leaves model and power at zero and every string null.
     */
    public VehicleModel() {
    }

    /**
     * Sets only model, vehicle and dev; power stays 0 and the six size and weight strings stay
     * null, so code that reads them must handle null.
     */
    public VehicleModel(int model, String vehicle, String dev) {
        this.model = model;
        this.vehicle = vehicle;
        this.dev = dev;
    }

    /**
     * Takes all ten fields in declaration order; the six trailing strings are stored as passed,
     * without trimming or parsing.
     */
    public VehicleModel(int model, String vehicle, String dev, int power, String weightTotal, String weightSchedule, String length, String height, String axleCount, String wide) {
        this.model = model;
        this.vehicle = vehicle;
        this.dev = dev;
        this.power = power;
        this.weightTotal = weightTotal;
        this.weightSchedule = weightSchedule;
        this.length = length;
        this.height = height;
        this.axleCount = axleCount;
        this.wide = wide;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getWeightTotal() {
        return weightTotal;
    }

    public void setWeightTotal(String weightTotal) {
        this.weightTotal = weightTotal;
    }

    public String getWeightSchedule() {
        return weightSchedule;
    }

    public void setWeightSchedule(String weightSchedule) {
        this.weightSchedule = weightSchedule;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAxleCount() {
        return axleCount;
    }

    public void setAxleCount(String axleCount) {
        this.axleCount = axleCount;
    }

    public String getWide() {
        return wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }
}
