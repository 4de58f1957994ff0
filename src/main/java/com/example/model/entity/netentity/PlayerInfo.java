/*
 * Holds a type code, a dev string, a page number, two long values stm and etm, and a playerType
 * code, all set together by the single constructor and afterwards readable and replaceable one at
 * a time.
 */
package com.example.model.entity.netentity;

public class PlayerInfo {

    private int type;
    private String dev;
    private int page;
    private long stm;
    private long etm;
    private int playerType;

    /**
     * The parameter order differs from Driving: here page comes before stm and etm, while Driving
     * takes stm, etm, pageSize, page, so call sites cannot be copied across unchanged.
     */
    public PlayerInfo(int type, String dev, int page, long stm, long etm, int playerType) {
        this.type = type;
        this.dev = dev;
        this.page = page;
        this.stm = stm;
        this.etm = etm;
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getStm() {
        return stm;
    }

    public void setStm(long stm) {
        this.stm = stm;
    }

    public long getEtm() {
        return etm;
    }

    public void setEtm(long etm) {
        this.etm = etm;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order; dev is quoted and the numbers are not, and a
        // null dev shows as 'null'.
        return "PlayerInfo{" +
                "type=" + type +
                ", dev='" + dev + '\'' +
                ", page=" + page +
                ", stm=" + stm +
                ", etm=" + etm +
                ", playerType=" + playerType +
                '}';
    }
}
