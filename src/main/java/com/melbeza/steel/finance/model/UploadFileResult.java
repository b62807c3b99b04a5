/*
 * Plain bean carrying the single URL returned for an uploaded file.
 */
package com.melbeza.steel.finance.model;

public class UploadFileResult {

    private String fileNetUrl;

    public String getFileNetUrl() {
        return fileNetUrl;
    }

    public void setFileNetUrl(String fileNetUrl) {
        this.fileNetUrl = fileNetUrl;
    }
}
