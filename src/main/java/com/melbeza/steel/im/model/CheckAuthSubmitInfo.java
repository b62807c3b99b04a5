package com.melbeza.steel.im.model;

/**
 * 已提交的授权书信息。
 */
public class CheckAuthSubmitInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
