/*
 * Describes a device bound to a vehicle: a serial number, a vehicleno string, integer colour and
 * type codes, and an optional nested info block of six dimension strings. The two constructors
 * differ only in whether info is supplied, and the four-argument one leaves it null. The nested
 * info class is static, so it is built on its own and passed in, and DeviceObject's toString nests
 * info's toString in its output.
 */
package com.altator.navigator.java_json_rpc.postmodel;

public class DeviceObject {
    private String serial_number;
    private String vehicleno;
    private int vehiclecolor;
    private int type;
    private info info;

    @Override
    public String toString() {
        // vehiclecolor and type are ints but are printed inside single quotes like the strings, so
        // type 2 prints as type='2'; info prints as null when unset.
        return "DeviceObject{" +
                "serial_number='" + serial_number + '\'' +
                ", vehicleno='" + vehicleno + '\'' +
                ", vehiclecolor='" + vehiclecolor + '\'' +
                ", type='" + type + '\'' +
                ", info=" + info +
                '}';
    }

    public DeviceObject(String serial_number, String vehicleno, int vehiclecolor, int type, DeviceObject.info info) {
        this.serial_number = serial_number;
        this.vehicleno = vehicleno;
        this.vehiclecolor = vehiclecolor;
        this.type = type;
        this.info = info;
    }

    /**
     * Leaves info null, so getInfo returns null and toString shows info=null until setInfo is
     * called.
     */
    public DeviceObject(String serial_number, String vehicleno, int vehiclecolor, int type) {
        this.serial_number = serial_number;
        this.vehicleno = vehicleno;
        this.vehiclecolor = vehiclecolor;
        this.type = type;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getVehicleno() {
        return vehicleno;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }

    /**
     * These accessor names say Vehiclenocolor, but they read and write the vehiclecolor field;
     * callers must use these names.
     */
    public int getVehiclenocolor() {
        return vehiclecolor;
    }

    public void setVehiclenocolor(int vehiclecolor) {
        this.vehiclecolor = vehiclecolor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DeviceObject.info getInfo() {
        return info;
    }

    public void setInfo(DeviceObject.info info) {
        this.info = info;
    }

    /**
     * All six measurements are kept as strings, so no unit or numeric range is enforced here.
     */
    public static class info {
        private String weight;
        private String load;
        private String length;
        private String width;
        private String height;
        private String axle;

        @Override
        public String toString() {
            // Each value is quoted, so an unset field prints as the text null inside quotes, such
            // as weight='null'.
            return "info{" +
                    "weight='" + weight + '\'' +
                    ", load='" + load + '\'' +
                    ", length='" + length + '\'' +
                    ", width='" + width + '\'' +
                    ", height='" + height + '\'' +
                    ", axle='" + axle + '\'' +
                    '}';
        }

        /**
         * Argument order is weight, load, length, width, height, axle; all are strings, so a swap
         * compiles without error.
         */
        public info(String weight, String load, String length, String width, String height, String axle) {
            this.weight = weight;
            this.load = load;
            this.length = length;
            this.width = width;
            this.height = height;
            this.axle = axle;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLoad() {
            return load;
        }

        public void setLoad(String load) {
            this.load = load;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getAxle() {
            return axle;
        }

        public void setAxle(String axle) {
            this.axle = axle;
        }
    }
}
