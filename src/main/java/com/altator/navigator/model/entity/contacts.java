package com.altator.navigator.model.entity;

/**
 * An SOS contact: name and phone.
 */
public class contacts {

    private String name;
    private String phone;

    public contacts(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
