/*
 * One uploaded tax file: the network URL where it is stored and its key. TaxUpFileParam holds
 * lists of these.
 */
package com.melbeza.steel.finance.model;

public class TaxFileUpDataInfo {
    private String fileNetUrl;
    private String key;


    public String getFileNetUrl() {
        return fileNetUrl;
    }

    public String getKey() {
        return key;
    }

    public void setFileNetUrl(String fileNetUrl) {
        this.fileNetUrl = fileNetUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
