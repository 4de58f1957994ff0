/*
 * Serializable description of one vehicle: int vehiclecolor and type codes, a plate number, a
 * serial number, and an optional InfoBean of size and load values kept as strings. The
 * four-argument and five-argument constructors both fill the basic fields, and the five-argument
 * one also attaches the InfoBean. getInfoBean never returns null, so callers can read dimensions
 * directly.
 */
package com.altator.navigator.model.entity;

import java.io.Serializable;

public class VehicleModel implements Serializable {

    private int vehiclecolor;
    private int type;
    private String vehicleno;
    private String serial_number;

    /**
     * Null unless it was set through the five-argument constructor or setInfoBean.
     */
    private InfoBean infoBean;

    public VehicleModel() {
    }

    public VehicleModel(int vehiclecolor, int type, String vehicleno, String serial_number) {
        this.vehiclecolor = vehiclecolor;
        this.type = type;
        this.vehicleno = vehicleno;
        this.serial_number = serial_number;
    }

    public VehicleModel(int vehiclecolor, int type, String vehicleno, String serial_number,  InfoBean infoBean) {
        this.vehiclecolor = vehiclecolor;
        this.type = type;
        this.vehicleno = vehicleno;
        this.serial_number = serial_number;
        this.infoBean = infoBean;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public int getVehiclecolor() {
        return vehiclecolor;
    }

    public String getVehicleno() {
        return vehicleno;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }

    public void setVehiclecolor(int vehiclecolor) {
        this.vehiclecolor = vehiclecolor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public InfoBean getInfoBean() {
        // A missing InfoBean yields a new empty one whose fields are all null. That object is not
        // stored, so setters called on it are lost, and each call returns a different object until
        // setInfoBean is used.
        return infoBean!=null?infoBean:new InfoBean();
    }

    public void setInfoBean(InfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * InfoBean is also Serializable, which lets a VehicleModel that holds one serialize along with
     * it. Every dimension is kept as the String it was given, with no parsing or range checks.
     */
    public static class InfoBean implements Serializable {

        private String axle;
        private String height;
        private String length;
        private String load;
        private String weight;
        private String width;

        public InfoBean() {
        }

        public InfoBean(String axle, String height, String length, String load, String weight, String width) {
            this.axle = axle;
            this.height = height;
            this.length = length;
            this.load = load;
            this.weight = weight;
            this.width = width;
        }

        public String getAxle() {
            return axle;
        }

        public void setAxle(String axle) {
            this.axle = axle;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getLoad() {
            return load;
        }

        public void setLoad(String load) {
            this.load = load;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
