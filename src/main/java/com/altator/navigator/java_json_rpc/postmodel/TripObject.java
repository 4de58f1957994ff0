/*
 * Holds a time window bounded by timegt and timelt, plus an optional serial_number or manufacturer
 * value. Each constructor fills a different subset of fields, and the fields it skips stay null.
 */
package com.altator.navigator.java_json_rpc.postmodel;

public class TripObject {
    private String timegt;
    private String timelt;
    private String serial_number;
    private String manufacturer;
    private String suibian;

    /**
     * Takes serial_number first, before the two times, unlike the time-only constructor below.
     */
    public TripObject(String serial_number, String timegt, String timelt) {
        this.serial_number = serial_number;
        this.timegt = timegt;
        this.timelt = timelt;
    }

    /**
     * Four string arguments select this overload: manufacturer, both times, then suibian;
     * serial_number stays null.
     */
    public TripObject(String manufacturer, String timegt, String timelt, String suibian) {
        this.manufacturer = manufacturer;
        this.timegt = timegt;
        this.timelt = timelt;
        this.suibian = suibian;
    }

    public TripObject(String timegt, String timelt) {
        this.timegt = timegt;
        this.timelt = timelt;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getTimegt() {
        return timegt;
    }

    public void setTimegt(String timegt) {
        this.timegt = timegt;
    }

    public String getTimelt() {
        return timelt;
    }

    public void setTimelt(String timelt) {
        this.timelt = timelt;
    }


    @Override
    public String toString() {
        // Prints serial_number, manufacturer and both times, so fields the chosen constructor
        // skipped show as 'null'; suibian is not printed.
        return "TripObject{" +
                "serial_number='" + serial_number + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", timegt='" + timegt + '\'' +
                ", timelt='" + timelt + '\'' +
                '}';
    }
}
