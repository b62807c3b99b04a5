/*
 * Holds two strings, url and targetUrl, each read and written only through its own getter and
 * setter with no checks.
 */
package com.melbeza.steel.home.model;

public class PushOrderModel {

    private String url;
    private String targetUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
