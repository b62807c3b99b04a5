/*
 * Carries a company's identity verification state: a status string, the submitted CommitInfo
 * details, and the company name with a flag for whether it can be edited. Both this class and
 * CommitInfo implement Serializable, so the whole object, authVO included, can go through Java
 * serialization. Neither class declares serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or renaming a field can then make earlier serialized copies fail
 * to read back.
 */
package com.melbeza.steel.hrd.model;

import java.io.Serializable;

public class ThreeIdentityInfo implements Serializable {
    /**
     * This is the only status value named here. authBizStatus starts null, so compare as
     * AUTH_BUZ_STATUS_INIT.equals(getAuthBizStatus()) to avoid a NullPointerException.
     */
    public static final String AUTH_BUZ_STATUS_INIT = "INIT";//初始化状态

    /**
     * This is a free string, not an enum, and setAuthBizStatus accepts any value without checking
     * it.
     */
    private String authBizStatus;
    private CommitInfo authVO;
    /**
     * This is separate from authVO's own companyName, and setting one never updates the other.
     */
    private String companyName;
    /**
     * This is likewise independent of CommitInfo.companyNameModifiable. The two flags can
     * disagree.
     */
    private boolean companyNameEdit;

    public String getAuthBizStatus() {
        return authBizStatus;
    }

    public CommitInfo getAuthVO() {
        return authVO;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isCompanyNameEdit() {
        return companyNameEdit;
    }

    public void setAuthBizStatus(String authBizStatus) {
        this.authBizStatus = authBizStatus;
    }

    public void setAuthVO(CommitInfo authVO) {
        this.authVO = authVO;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNameEdit(boolean companyNameEdit) {
        this.companyNameEdit = companyNameEdit;
    }

    /**
     * Groups the submitted certificate data, and it must stay Serializable because the outer class
     * serializes it through authVO. Four documents share one pattern of an image string, a Show
     * string and a BusinessFlag boolean: the business license, the organization code certificate,
     * the social credit code and the tax grade card.
     */
    public static class CommitInfo implements Serializable {
        private String authOriginDesc;
        private String businessLicenseImg;
        /**
         * Like the other BusinessFlag booleans, this reads false until its setter is called.
         */
        private boolean businessLicenseImgBusinessFlag;
        private String businessLicenseImgShow;
        private String ceoNameCn;
        private String certType;
        private String companyName;
        private boolean companyNameModifiable;
        /**
         * This text number sits beside the image fields and is not tied to any of them by code
         * here.
         */
        private String licenseNumber;
        private String organCodeCertImg;
        private boolean organCodeCertImgBusinessFlag;
        private String organCodeCertImgShow;
        private String remark;
        /**
         * The social credit code is kept both as this text and as the separate socialCreditCodeImg
         * image string.
         */
        private String socialCreditCode;
        private String socialCreditCodeImg;
        private boolean socialCreditCodeImgBusinessFlag;
        private String socialCreditCodeImgShow;
        private String taxGradeCardImg;
        private boolean taxGradeCardImgBusinessFlag;
        private String taxGradeCardImgShow;

        public String getAuthOriginDesc() {
            return authOriginDesc;
        }

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public String getBusinessLicenseImgShow() {
            return businessLicenseImgShow;
        }

        public String getCeoNameCn() {
            return ceoNameCn;
        }

        public String getCertType() {
            return certType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getOrganCodeCertImg() {
            return organCodeCertImg;
        }

        public String getOrganCodeCertImgShow() {
            return organCodeCertImgShow;
        }

        public String getRemark() {
            return remark;
        }

        public String getSocialCreditCode() {
            return socialCreditCode;
        }

        public String getSocialCreditCodeImg() {
            return socialCreditCodeImg;
        }

        public String getSocialCreditCodeImgShow() {
            return socialCreditCodeImgShow;
        }

        public String getTaxGradeCardImg() {
            return taxGradeCardImg;
        }

        public String getTaxGradeCardImgShow() {
            return taxGradeCardImgShow;
        }

        /**
         * The boolean fields use is-prefixed getters, while their setters keep the set prefix with
         * the full field name.
         */
        public boolean isBusinessLicenseImgBusinessFlag() {
            return businessLicenseImgBusinessFlag;
        }

        public boolean isCompanyNameModifiable() {
            return companyNameModifiable;
        }

        public boolean isOrganCodeCertImgBusinessFlag() {
            return organCodeCertImgBusinessFlag;
        }

        public boolean isSocialCreditCodeImgBusinessFlag() {
            return socialCreditCodeImgBusinessFlag;
        }

        public boolean isTaxGradeCardImgBusinessFlag() {
            return taxGradeCardImgBusinessFlag;
        }

        /**
         * None of the setters validate or trim their input, so null and empty strings are stored
         * as given.
         */
        public void setAuthOriginDesc(String authOriginDesc) {
            this.authOriginDesc = authOriginDesc;
        }

        public void setBusinessLicenseImg(String businessLicenseImg) {
            this.businessLicenseImg = businessLicenseImg;
        }

        public void setBusinessLicenseImgBusinessFlag(boolean businessLicenseImgBusinessFlag) {
            this.businessLicenseImgBusinessFlag = businessLicenseImgBusinessFlag;
        }

        public void setBusinessLicenseImgShow(String businessLicenseImgShow) {
            this.businessLicenseImgShow = businessLicenseImgShow;
        }

        public void setCeoNameCn(String ceoNameCn) {
            this.ceoNameCn = ceoNameCn;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        /**
         * This sets only CommitInfo's name. ThreeIdentityInfo.setCompanyName writes the outer
         * field.
         */
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyNameModifiable(boolean companyNameModifiable) {
            this.companyNameModifiable = companyNameModifiable;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public void setOrganCodeCertImg(String organCodeCertImg) {
            this.organCodeCertImg = organCodeCertImg;
        }

        public void setOrganCodeCertImgBusinessFlag(boolean organCodeCertImgBusinessFlag) {
            this.organCodeCertImgBusinessFlag = organCodeCertImgBusinessFlag;
        }

        public void setOrganCodeCertImgShow(String organCodeCertImgShow) {
            this.organCodeCertImgShow = organCodeCertImgShow;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSocialCreditCode(String socialCreditCode) {
            this.socialCreditCode = socialCreditCode;
        }

        public void setSocialCreditCodeImg(String socialCreditCodeImg) {
            this.socialCreditCodeImg = socialCreditCodeImg;
        }

        public void setSocialCreditCodeImgBusinessFlag(boolean socialCreditCodeImgBusinessFlag) {
            this.socialCreditCodeImgBusinessFlag = socialCreditCodeImgBusinessFlag;
        }

        public void setSocialCreditCodeImgShow(String socialCreditCodeImgShow) {
            this.socialCreditCodeImgShow = socialCreditCodeImgShow;
        }

        public void setTaxGradeCardImg(String taxGradeCardImg) {
            this.taxGradeCardImg = taxGradeCardImg;
        }

        public void setTaxGradeCardImgBusinessFlag(boolean taxGradeCardImgBusinessFlag) {
            this.taxGradeCardImgBusinessFlag = taxGradeCardImgBusinessFlag;
        }

        public void setTaxGradeCardImgShow(String taxGradeCardImgShow) {
            this.taxGradeCardImgShow = taxGradeCardImgShow;
        }
    }
}
