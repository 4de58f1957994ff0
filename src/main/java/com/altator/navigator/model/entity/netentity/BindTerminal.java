package com.altator.navigator.model.entity.netentity;

/**
 * Request body of a terminal's binding to a vehicle and a user.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class BindTerminal {
    private transient int type;
    private String dev;
    private String vehicle;
    private String uid;

    public BindTerminal(int type, String dev, String vehicle, String uid) {
        this.type = type;
        this.dev = dev;
        this.vehicle = vehicle;
        this.uid = uid;
    }

    public int getType() {
        return type;
    }
}
