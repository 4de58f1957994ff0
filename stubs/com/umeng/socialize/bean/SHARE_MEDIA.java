package com.umeng.socialize.bean;

/** Stand-in of UMeng socialize's platform list (the sign-in service is not rebuilt): the platforms the code names. */
public enum SHARE_MEDIA { WEIXIN, QQ, SINA, ALIPAY }
