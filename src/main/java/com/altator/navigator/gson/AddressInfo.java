package com.altator.navigator.gson;

import java.io.Serializable;

/**
 * One stored address: key is its name (家, 公司 or a place), value the address text ("" while
 * unset). Serializable, since Share stores the list serialized.
 */
public class AddressInfo implements Serializable {

    private String key;
    private String value;
    private double lat;
    private double lng;

    public AddressInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public AddressInfo(String key, String value, double lat, double lng) {
        this(key, value);
        this.lat = lat;
        this.lng = lng;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
