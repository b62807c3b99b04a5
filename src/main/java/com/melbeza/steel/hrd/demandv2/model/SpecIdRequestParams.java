/*
 * Parameter set for a query whose interface name, method and platform default to fixed strings.
 * The device id, app version, callback and page id start null until set. paramValues starts as an
 * empty mutable list that callers fill with argument strings. Every field can be replaced through
 * its setter, and no value is checked.
 */
package com.melbeza.steel.hrd.demandv2.model;

import java.util.ArrayList;
import java.util.List;

public class SpecIdRequestParams {
    private String interfaceName="hrd_query";
    private String method="getSpecTypeByPmId";
    private String deviceId;
    private String appVersion;
    private String platform="android";
    private String callback;
    private String pageId;
    /**
     * getParamValues returns this same list, so adding to it changes the parameters directly;
     * setParamValues can replace it, including with null.
     */
    private List<String> paramValues=new ArrayList<>();

    public String getAppVersion() {
        return appVersion;
    }

    public String getCallback() {
        return callback;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getMethod() {
        return method;
    }

    public String getPageId() {
        return pageId;
    }

    public List<String> getParamValues() {
        return paramValues;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setParamValues(List<String> paramValues) {
        this.paramValues = paramValues;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
