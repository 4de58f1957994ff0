package com.altator.navigator.city;

import java.util.ArrayList;

/**
 * The citys JSON: {"city":[{"n":..., "py":...}, ...]}.
 */
public class CityModel {
    private ArrayList<City> city;

    public ArrayList<City> getCity() {
        return city;
    }
}
