/*
 * Pairs a token string with an Address_object value, both set in the constructor and replaceable
 * through setters.
 */
package com.altator.navigator.java_json_rpc.postmodel;

public class AddAddress {

    private String token;
    private Address_object address_object;

    public AddAddress(String token, Address_object address_object) {
        this.token = token;
        this.address_object = address_object;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Address_object getAddress_object() {
        return address_object;
    }

    public void setAddress_object(Address_object address_object) {
        this.address_object = address_object;
    }

    @Override
    public String toString() {
        // address_object is printed through its own toString, or as null when unset, while the
        // token is wrapped in single quotes.
        return "AddAddress{" +
                "token='" + token + '\'' +
                ", address_object=" + address_object +
                '}';
    }
}
