package com.altator.navigator.model.entity.netentity;

/**
 * The query of a month summary: per app (dev) or per user (uid), from stm.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class MonthSummary {
    private transient int type;
    private String dev;
    private String uid;
    private long stm;

    public MonthSummary(int type, String dev, String uid, long stm) {
        this.type = type;
        this.dev = dev;
        this.uid = uid;
        this.stm = stm;
    }

    public int getType() {
        return type;
    }

    public String getDev() {
        return dev;
    }

    public String getUid() {
        return uid;
    }

    public long getStm() {
        return stm;
    }
}
