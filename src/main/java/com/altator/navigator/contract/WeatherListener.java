package com.altator.navigator.contract;

/**
 * Receives the live weather and temperature, plus a boolean state flag.
 */
public interface WeatherListener {

    void getWeatherInfo(String weather, String temperature, boolean state);
}
