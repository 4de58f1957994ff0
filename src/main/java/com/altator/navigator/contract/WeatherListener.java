package com.altator.navigator.contract;

/**
 * Receives city and district, plus a boolean state flag.
 */
public interface WeatherListener {

    void getWeatherInfo(String city, String district, boolean state);
}
