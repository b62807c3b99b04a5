/*
 * Holds the outcome of uploading a certificate image: a success flag, the request id, the stored
 * file URL, and text fields read from the certificate such as name, regNum, address and
 * establishDate. It is a plain getter/setter bean with no logic and is neither Serializable nor
 * Parcelable, so passing it between Android components needs another form. Every field other than
 * success is a String.
 */
package com.melbeza.steel.finance.model;

public class Upload3in1CertResult {

    /**
     * Defaults to false, so a result whose success was never set reads as a failed upload.
     */
    private boolean success;
    private String qrcode;
    private String requestId;
    /**
     * Has the same field name as in UploadFileResult and holds the URL of the uploaded file.
     */
    private String fileNetUrl;
    private String person;
    private String regNum;
    private String stamp;
    /**
     * Dates, periods and captial are all kept as raw strings; this class does no parsing or format
     * check.
     */
    private String validPeriod;
    private String address;
    private String elbem;
    private String business;
    private String captial;
    private String establishDate;
    private String name;
    private String title;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getFileNetUrl() {
        return fileNetUrl;
    }

    public void setFileNetUrl(String fileNetUrl) {
        this.fileNetUrl = fileNetUrl;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getRegNum() {
        return regNum;
    }

    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getElbem() {
        return elbem;
    }

    public void setElbem(String elbem) {
        this.elbem = elbem;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getCaptial() {
        return captial;
    }

    public void setCaptial(String captial) {
        this.captial = captial;
    }

    public String getEstablishDate() {
        return establishDate;
    }

    public void setEstablishDate(String establishDate) {
        this.establishDate = establishDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
