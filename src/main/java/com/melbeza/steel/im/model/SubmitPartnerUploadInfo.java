package com.melbeza.steel.im.model;

/**
 * 授权书上传结果。
 */
public class SubmitPartnerUploadInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
