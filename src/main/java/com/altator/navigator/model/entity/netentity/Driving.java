/*
 * Holds six values set together by the single constructor: a type code, a dev string, two long
 * values stm and etm, a page size and a page number. Each can then be read or replaced on its own
 * through its getter and setter.
 */
package com.altator.navigator.model.entity.netentity;

public class Driving {


    private int type;
    private String dev;
    private long stm;
    private long etm;
    private int pageSize;
    private int page;

    /**
     * Every argument is stored as given with no checks, so a null dev or a zero or negative
     * pageSize or page is kept unchanged.
     */
    public Driving(int type, String dev, long stm, long etm, int pageSize, int page) {
        this.type = type;
        this.dev = dev;
        this.stm = stm;
        this.etm = etm;
        this.pageSize = pageSize;
        this.page = page;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
        // Builds one line of text with all six fields in declaration order; dev is quoted, and a
        // null dev prints as 'null'.
        return "Driving{" +
                "type=" + type +
                ", dev='" + dev + '\'' +
                ", stm='" + stm + '\'' +
                ", etm='" + etm + '\'' +
                ", pageSize=" + pageSize +
                ", page=" + page +
                '}';
    }
}
