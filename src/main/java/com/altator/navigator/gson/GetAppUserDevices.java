/*
 * Holds the list of devices for a user. Each device carries its binding time, type, vehicle number
 * and colour code, serial number, a nested record of vehicle dimensions, and a nested company
 * name. The toString methods print the list and each device for logging.
 */
package com.altator.navigator.gson;

import java.util.List;

public class GetAppUserDevices {

    private List<DevicesBean> devices;

    /**
     * The list is returned by reference, so changes made by a caller show up in this object.
     */
    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * Calls toString on the list directly, so the list must be set before this is used.
     */
    @Override
    public String toString() {
        return "GetAppUserDevices{" +
                "devices=" + devices.toString() +
                '}';
    }

    /**
     * One bound device; the field names match the keys the setters are named after, including
     * underscored serial_number.
     */
    public static class DevicesBean {

        /**
         * Boxed Long, so an unset binding time stays null, unlike the int fields, which default to
         * 0.
         */
        private Long bindedat;
        private int type;
        private String vehicleno;
        private String serial_number;
        private int vehiclecolor;
        private InfoBean info;
        /**
         * The field's type is the nested class named company and lives under the same name, so the
         * qualified name in the accessors below refers to the type.
         */
        private company company;

        /**
         * Leaves out info, so dimension data is not printed; company prints through Object's
         * default toString because that class does not override it.
         */
        @Override
        public String toString() {
            return "DevicesBean{" +
                    "serial_number='" + serial_number + '\'' +
                    ", bindedat=" + bindedat +
                    ", vehicleno='" + vehicleno + '\'' +
                    ", type=" + type +
                    ", vehiclecolor=" + vehiclecolor +
                    ", company=" + company +
                    '}';
        }

        /**
         * Lower-case accessor names differ from the getX/setX pattern used by the other fields
         * here.
         */
        public GetAppUserDevices.DevicesBean.company getcompany() {
            return company;
        }

        public void setcompany(GetAppUserDevices.DevicesBean.company company) {
            this.company = company;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public Long getBindedat() {
            return bindedat;
        }

        public void setBindedat(Long bindedat) {
            this.bindedat = bindedat;
        }

        public String getVehicleno() {
            return vehicleno;
        }

        public void setVehicleno(String vehicleno) {
            this.vehicleno = vehicleno;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVehiclecolor() {
            return vehiclecolor;
        }

        public void setVehiclecolor(int vehiclecolor) {
            this.vehiclecolor = vehiclecolor;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }


        /**
         * Dimensions and load are kept as strings, so any unit or number parsing is left to the
         * caller.
         */
        public static class InfoBean {

            private String weight;
            private String width;
            private String length;
            private String height;
            private String axle;
            private String load;

            /**
             * Prints fields in alphabetical order rather than declaration order.
             */
            @Override
            public String toString() {
                return "InfoBean{" +
                        "axle='" + axle + '\'' +
                        ", height='" + height + '\'' +
                        ", length='" + length + '\'' +
                        ", load='" + load + '\'' +
                        ", weight='" + weight + '\'' +
                        ", width='" + width + '\'' +
                        '}';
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

        /**
         * Holds only the company name; it has no toString, so DevicesBean's output shows the
         * default class name and hash.
         */
        public static class company {
            private String companyname;

            public String getcompanyname() {
                return companyname;
            }

            public void setcompanyname(String companyname) {
                this.companyname = companyname;
            }
        }
    }
}
