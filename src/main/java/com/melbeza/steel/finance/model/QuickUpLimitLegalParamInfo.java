/*
 * Request parameters for the legal person step of a quick credit limit raise. They hold the
 * application id, a captcha and phone number, the person's ID number and name, the front and back
 * ID card image URLs, and the chosen credit amount plan. Every field is a plain getter and setter
 * pair with no checks.
 */
package com.melbeza.steel.finance.model;

public class QuickUpLimitLegalParamInfo {

    /**
     * amountType 授信额度方案
     */
    private String id;
    private String captcha;
    private String phoneNo;
    private String personId;
    private String personName;
    /**
     * faceUrl and backUrl are the front and back ID card images, matching the two fields in
     * QuickUpLimitMaterialInfo.
     */
    private String faceUrl;
    private String backUrl;

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    /**
     * The plan is an int here and defaults to 0, while TaxUpFileParam stores it as a String that
     * defaults to "2". Convert between the two when passing the plan from one to the other.
     */
    private int amountType;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {

        this.backUrl = backUrl;
    }
}
