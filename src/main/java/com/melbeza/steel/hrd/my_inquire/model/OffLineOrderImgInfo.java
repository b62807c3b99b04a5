package com.melbeza.steel.hrd.my_inquire.model;

/**
 * 线下成交单据的图片
 */
public class OffLineOrderImgInfo {

    private String attachUrl;

    public String getAttachUrl() {
        return attachUrl;
    }
}
