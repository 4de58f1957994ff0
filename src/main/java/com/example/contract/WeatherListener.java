/*
 * Two requests: weather by city name and adcode, and traffic restriction by device id and region
 * code.
 */
package com.example.contract;

public interface WeatherListener {
    public void getWeatherInfo(String city,String adcode);
    public void getTrafficRestriction(int matchDeviceId,String regionCode);
}
