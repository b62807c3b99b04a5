/*
 * Collects what the user enters to open quick credit purchase. This covers the company name and
 * codes, URLs of the uploaded certificate and ID card images, the legal person, a contact phone, a
 * commitment letter URL and a captcha, along with certificateType, stage and certifiedStatus
 * codes. certificateType chooses between the three separate certificates and the single combined
 * certificate. Every field is a plain getter and setter pair with no validation here, and int
 * fields read 0 until set, which matches neither certificate type.
 */
package com.melbeza.steel.finance.model;

/**
 * 用户录入的信息
 */

public class QuickOpenCreditBuyingData {

    //    organCodeUrl	string	是	组织机构代码证
//    idCardFaceUrl	string	是	法人身份证正面
//    idCardBackUrl	string	是	法人身份证反面
//    companyName	string	是	公司名称
//    regCode	string	是	注册号
//    taxregCodeUrl	string	是	税务登记证
//    socialCreditCodeUrl	string	是	社会信用代码
//    socialCreditCode	string	是	社会信用代码
//    contactPhone	string	是	联系人电话
    public final static int CERTIFICATE_TYPE_3_CERTS = 1;//3证
    /**
     * These values are the same as the certificateType codes that CreditQuotaStatusModel
     * documents: 1 for three certificates and 2 for three-in-one.
     */
    public final static int CERTIFICATE_TYPE_3IN1_CERT = 2;//3证合一
    /**
     * Authentication status as an int. It defaults to 0, and no range is checked.
     */
    private int certifiedStatus;
    /**
     * Page stage code. It defaults to 0, which matches none of the 100 to 702 codes in Stage.
     */
    private int stage;
    private int certificateType;//1:3 certs 2:3in1 cert
    private String organCodeUrl;
    private String legalPerson;
    /**
     * ID number of the legal person. It is kept next to the two ID card image URLs that belong to
     * the same person.
     */
    private String legalPersonId;
    private String idCardFaceUrl;
    private String idCardBackUrl;
    private String companyName;
    private String contactPhone;
    private String regCode;
    private String taxregCodeUrl;
    private String socialCreditCodeUrl;
    private String socialCreditCode;
    /**
     * URL of the uploaded business licence image. Nothing here ties it to a particular
     * certificateType.
     */
    private String businessLicenseUrl;
    /**
     * URL of the uploaded commitment letter, the document for the commitment upload page, which is
     * 300 in Stage.
     */
    private String commitmentUrl;
    /**
     * Captcha the user typed, sent with the rest of the form.
     */
    private String captcha;


    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPersonId() {
        return legalPersonId;
    }

    public void setLegalPersonId(String legalPersonId) {
        this.legalPersonId = legalPersonId;
    }

    public int getStage() {
        return stage;
    }

    /**
     * Accepts any int with no check against the Stage or FAST_STATUS codes.
     */
    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getCertifiedStatus() {
        return certifiedStatus;
    }

    public void setCertifiedStatus(int certifiedStatus) {
        this.certifiedStatus = certifiedStatus;
    }

    public String getCommitmentUrl() {
        return commitmentUrl;
    }

    public void setCommitmentUrl(String commitmentUrl) {
        this.commitmentUrl = commitmentUrl;
    }

    public int getCertificateType() {
        return certificateType;
    }

    /**
     * Accepts any int, but only the two CERTIFICATE_TYPE constants have a meaning here. 0 is the
     * unset default.
     */
    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getOrganCodeUrl() {
        return organCodeUrl;
    }

    public void setOrganCodeUrl(String organCodeUrl) {
        this.organCodeUrl = organCodeUrl;
    }

    public String getIdCardFaceUrl() {
        return idCardFaceUrl;
    }

    public void setIdCardFaceUrl(String idCardFaceUrl) {
        this.idCardFaceUrl = idCardFaceUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public String getTaxregCodeUrl() {
        return taxregCodeUrl;
    }

    public void setTaxregCodeUrl(String taxregCodeUrl) {
        this.taxregCodeUrl = taxregCodeUrl;
    }

    public String getSocialCreditCodeUrl() {
        return socialCreditCodeUrl;
    }

    public void setSocialCreditCodeUrl(String socialCreditCodeUrl) {
        this.socialCreditCodeUrl = socialCreditCodeUrl;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
