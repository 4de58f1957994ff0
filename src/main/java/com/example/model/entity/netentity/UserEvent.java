/*
 * Holds type and plt codes, a dev string, an int event and a ctm string, settable all at once or
 * field by field.
 */
package com.example.model.entity.netentity;

public class UserEvent {

    private int type;
    private int plt;
    private String dev;
    private int event;
    private String ctm;

    /**
     * Leaves dev and ctm null and the three ints at 0, so a caller that uses only some setters
     * keeps these defaults for the rest.
     */
    public UserEvent() {
    }

    /**
     * Stores all five values in declaration order; ctm is a plain String, so any formatting of it
     * happens at the caller.
     */
    public UserEvent(int type, int plt, String dev, int event, String ctm) {
        this.type = type;
        this.plt = plt;
        this.dev = dev;
        this.event = event;
        this.ctm = ctm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlt() {
        return plt;
    }

    public void setPlt(int plt) {
        this.plt = plt;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getCtm() {
        return ctm;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
    }
}
