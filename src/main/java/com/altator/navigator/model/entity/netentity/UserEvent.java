package com.altator.navigator.model.entity.netentity;

/*
 *  @文件名:   UserEvent
 *  @描述：    用户上报行为事件类
 *  开始行程、结束行程
 *  type：int 'JPUSH_TYPE' //消息类型
 *  plt：0   'PLATFORM_TYPE' //消息平台
 *  dev: 123 'DEVIE_TYPE' //消息的设备
 *  event：1 'EVENT_TYPE' //事件
 *  ctm: 时间类型 'CREATE_TYPE'
 */
public class UserEvent {
    /**
     * The field names match the request-body keys shown on ApiService.userEvent, for example
     * {"type":1,"plt":0,"dev":"3002","event":1,...}.
     */
    private int type;    // 消息类型 JPUSH_TYPE
    private int plt;     // 消息平台 PLATFORM_TYPE
    private String dev;  // 消息设备 DEVIE_TYPE
    private int event;   // 事件 EVENT_TYPE
    private String ctm;  //  创建时间 CREATE_TYPE

    /**
     * Leaves type, plt and event at 0 and dev and ctm null.
     */
    public UserEvent() {
    }

    /**
     * ctm is a string, in the same ISO 8601 form used by IsPostRoad.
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
