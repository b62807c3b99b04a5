package com.melbeza.steel.home.model;

/**
 * 首页轮播消息
 */
public class MessageCarouselInfo {

    private String content;//消息内容
    private String demandId;//对应的询价单id

    public String getContent() {
        return content;
    }

    public String getDemandId() {
        return demandId;
    }
}
