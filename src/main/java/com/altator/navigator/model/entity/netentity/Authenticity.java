package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the user's choice on a reported road event.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class Authenticity {
    private transient int type;


    public int getType() {
        return type;
    }
}
