package com.altator.navigator.model.entity;

/**
 * Request body of the user's SOS contacts (ApiService.setUserSoS).
 */
public class Sos {
    private java.util.List<String> sos;

    public Sos(java.util.List<String> sos) {
        this.sos = sos;
    }
}
