package com.altator.navigator.java_json_rpc.postmodel;

/**
 * An address as addAddress and updateAddress send it; the server hands it back in the same shape.
 */
public class Address_object {

    private String name;
    private String address;
    private DetailBean detail;

    public Address_object(String name, String address, DetailBean detail) {
        this.name = name;
        this.address = address;
        this.detail = detail;
    }

    /**
     * Coordinates as strings.
     */
    public static class DetailBean {
        private String lat;
        private String lng;

        public DetailBean(String lat, String lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
