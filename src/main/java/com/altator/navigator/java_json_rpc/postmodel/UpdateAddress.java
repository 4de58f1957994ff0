/*
 * Pairs a token and a list index with a whole Address_object. Gson nests that object, with its
 * name, address and detail coordinates, under the key address_object.
 */
package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of updateAddress: replaces the address at index.
 */
public class UpdateAddress {

    private String token;
    private int index;
    private Address_object address_object;

    public UpdateAddress(String token, int index, Address_object address_object) {
        this.token = token;
        this.index = index;
        this.address_object = address_object;
    }

    public String getToken() {
        return token;
    }

    public int getIndex() {
        return index;
    }

    public Address_object getAddress_object() {
        return address_object;
    }
}
