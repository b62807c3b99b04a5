/*
 * Holds the result of recognizing one identity card: a success flag, the request id, the name,
 * sex, birth date, number and address read from the card, and the network URL of the stored image.
 * Every field has a plain getter and setter with no checks, and fields stay null or false until
 * they are set.
 */
package com.melbeza.steel.finance.model;

/**
 * 身份证识别结果
 */

public class IdentityCardInfo {

    /**
     * Defaults to false, so an instance nobody has filled in reads as a failed recognition.
     */
    private boolean success;
    private String requestId;
    private String name;
    private String sex;
    private String birth;
    /**
     * The card number is kept as text, so no characters are lost to numeric conversion.
     */
    private String num;
    private String address;
    /**
     * Network URL of the uploaded card image. It is separate from the recognized text, so it can
     * be set even when the text fields are empty.
     */
    private String fileNetUrl;


    public String getFileNetUrl() {
        return fileNetUrl;
    }

    public void setFileNetUrl(String fileNetUrl) {
        this.fileNetUrl = fileNetUrl;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSex() {
        return sex;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }
}
