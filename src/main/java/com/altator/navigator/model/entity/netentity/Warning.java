package com.altator.navigator.model.entity.netentity;

/**
 * How often a warning type occurred in a journey.
 */
public class Warning {

    private int message;
    private int count;

    public Warning(int message, int count) {
        this.message = message;
        this.count = count;
    }
}
