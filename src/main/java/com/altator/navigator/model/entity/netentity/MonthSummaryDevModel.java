package com.altator.navigator.model.entity.netentity;

/**
 * REST-era monthly summary reply, as DrivingAdapter shows its rows.
 */
public class MonthSummaryDevModel {

    public static class ResultBean {
        private String vehicle;
        private String dev;

        public String getVehicle() {
            return vehicle;
        }

        public String getDev() {
            return dev;
        }
    }
}
