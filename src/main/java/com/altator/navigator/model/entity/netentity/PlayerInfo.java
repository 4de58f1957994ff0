/*
 * Carries the parameters of one photo or video listing request. Its dev, page, stm, etm and type
 * fields line up with the dev, page, start, end and type parameters of
 * ApiService.getImageVideoList, and playerType tells the two media kinds apart. All six fields
 * come from the single constructor, and each can be replaced afterwards through its setter.
 */
package com.altator.navigator.model.entity.netentity;

/**
 * @Description: 播放视频/图片源信息
 */
public class PlayerInfo {
    //类型
    private int type;
    //设备号
    private String dev;
    //页数
    private int page;
    //开始时间
    private long stm;
    //结束时间
    private long etm;
    //1.表示照片 2.表示视频
    private int playerType;

    public PlayerInfo(int type, String dev, int page, long stm, long etm,int playerType) {
        this.type = type;
        this.dev = dev;
        this.page = page;
        this.stm = stm;
        this.etm = etm;
        this.playerType=playerType;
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

    /**
     * Prints all six fields, playerType included, so a logged instance shows every value the
     * constructor or the setters stored.
     */
    @Override
    public String toString() {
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
