/*
 * Holds one nested record with a company name, vehicle number and serial number for a device
 * binding. The fields are reached only through getters and setters, and the nested record can be
 * passed on its own.
 */
package com.altator.navigator.gson;

import java.io.Serializable;

public class BindDeviceValidation {

    private InfoBean info;


    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Only this nested type implements Serializable, so it can be put into an Intent or Bundle by
     * itself while the outer holder cannot.
     */
    public static class InfoBean implements Serializable {

        private String companyname;
        private String vehicleno;
        private String serial_number;

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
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
    }
}
