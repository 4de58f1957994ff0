package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the user's name (ApiService.updateUser).
 */
public class Name {
    private String name;

    public Name(String name) {
        this.name = name;
    }
}
