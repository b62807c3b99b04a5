/*
 * Holds the legal person's material for a quick limit raise. It has the same phone, ID number,
 * name and ID card image fields as QuickUpLimitLegalParamInfo, plus three status strings for
 * person authentication, company authentication and declaration. It has no id, captcha or
 * amountType, so filling a QuickUpLimitLegalParamInfo from it needs those three to be set
 * separately.
 */
package com.melbeza.steel.finance.model;

public class QuickUpLimitMaterialInfo {

    private String phoneNo;
    private String personId;
    private String personName;
    /**
     * Front side of the ID card, while backUrl is the reverse side. Both are URLs of images that
     * were already uploaded.
     */
    private String faceUrl;
    private String backUrl;
    /**
     * The three status fields are free-form strings. No constants for their values are declared
     * here, so comparisons depend on the exact text the server returns.
     */
    private String personAuthStatus;
    private String companyAuthStatus;
    private String declarationStatus;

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

    public String getPersonAuthStatus() {
        return personAuthStatus;
    }

    public void setPersonAuthStatus(String personAuthStatus) {
        this.personAuthStatus = personAuthStatus;
    }

    public String getCompanyAuthStatus() {
        return companyAuthStatus;
    }

    public void setCompanyAuthStatus(String companyAuthStatus) {
        this.companyAuthStatus = companyAuthStatus;
    }

    public String getDeclarationStatus() {
        return declarationStatus;
    }

    public void setDeclarationStatus(String declarationStatus) {
        this.declarationStatus = declarationStatus;
    }
}
