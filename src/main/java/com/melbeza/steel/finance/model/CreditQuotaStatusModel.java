/*
 * Holds the buyer's credit purchase quota together with its authentication and application
 * progress, as one status object. It also carries the material that was submitted: certificate and
 * ID card image URLs, legal person details and reject reasons. The FAST_STATUS codes from 100 to
 * 702 are the same numbers as the page codes in Stage, so a stage value can choose which page to
 * show. getStage is the only method with logic. It lets buyStatus override the stored stage with
 * the two negative codes. Most fields can only be read, and setters exist only for the legal
 * person and ID card fields and rejectDetail.
 */
package com.melbeza.steel.finance.model;

import com.melbeza.steel.order.model.CompanyAccountInfo;

import java.io.Serializable;

/**
 * 信用采购额度及认证状态
 * <p>
 * creditSurplusQuota      信用额度剩余（可用额度）
 * creditOccupiedQuota     信用额度已占（已使用）
 * creditTotalQuota        信用额度总计（最大授信额度）
 * creditFreezeTime        信用采购冻结时间
 * auditReasons            审核驳回原因
 * applyType               申请途经（1688：阿里平台的auth；APP：自身授权）
 * socialCreditCodeUrl     社会信用代码图片，三证合一的图片
 * certificateType         执照类型： 1，3证    2，3证合一
 * stage                   快速开通状态，见 FAST_STATUS_*
 */

public class CreditQuotaStatusModel implements Serializable {
    /**
     * Text status values for the ordinary application path. The sample value in the currentStatus
     * comment matches NORMAL_STATUS_AUDITING.
     */
    public static final String NORMAL_STATUS_NO_RECODE = "no_recode";
    public static final String NORMAL_STATUS_CREDIT_FREEZE = "creditFreeze";
    public static final String NORMAL_STATUS_AUDITING = "auditing";
    public static final String NORMAL_STATUS_ENABLED = "enabled";
    public static final String NORMAL_STATUS_AUDIT_REJECT = "audit_reject";

    public static final int FAST_STATUS_THREE_AUTH = 100; //初始化状态 申请三证合一
    public static final int FAST_STATUS_LEGAL_PERSON_AUTH = 200;  // 法人代表证件认证
    public static final int FAST_STATUS_SMALL_AUTHENTICATION = 400; //小额打款认证
    public static final int FAST_STATUS_AUDITING = 500;  //初审中
    public static final int FAST_STATUS_AUDIT_REJECT = 700;  //初审被驳回
    public static final int FAST_STATUS_AUDIT_FAILURE = 701;  //复审被驳回
    public static final int FAST_STATUS_IN_BLACK = 702;  //黑名单
    /**
     * These negative codes fall outside the 100 to 702 page range. In this class they are produced
     * only by the buyStatus override in getStage.
     */
    public static final int FAST_STATUS_OPEN_SUCCESS = -10000;  //快速采购通过
    public static final int FAST_STATUS_Freeze = -11000; //信用采购冻结

    private String auditReasons;
    private boolean threeCardAuth;// false,
    private boolean canOpen;// false,
    private String organCodeUrl;// null,
    /**
     * The three quota amounts are kept as strings and are not parsed here. Callers must convert
     * them before doing any arithmetic.
     */
    private String creditSurplusQuota;// null,
    private String contactPhone;// null,
    private String creditOccupiedQuota;// null,
    private String unlockTime;// null,
    private String creditTotalQuota;// null,
    private String rejectDetail;// null,
    private String businessLicenseUrl;// null,
    private String socialCreditCodeUrl;// null,
    /**
     * The submitted company account details are nested as a CompanyAccountInfo from the order
     * package, and may be null.
     */
    private CompanyAccountInfo applyAuthentication;// null
    private String aliCreditExpiredate;
    private String currentStatus;// "auditing",    //currentStatus         认证状态 (auditing审核中 )
    private String creditFreezeTime;// null,
    private int certifiedStatus;// 0,
    /**
     * It is read by getStage, where the values 103 and 204 change the stage that is reported.
     * Every other value leaves stage as it is.
     */
    private int buyStatus;// 0,
    private String rejectRemark;// null,
    private String legalPerson;// null,
    private boolean isFastAppling;// true,
    private String rejectionMessage;// null,
    private String socialCreditCode;// null,
    private boolean sixMonths;// false,
    private boolean auth1688;// false,
    private String applyType;// null,
    private boolean blackList;// false,
    private boolean admittanceStatus;// false,
    private boolean mybankOpen;// false,
    private boolean canBeSpeedCreditSeller;// false,
    private String taxregCodeUrl;// null,
    private String regCode;// null,
    /**
     * pageStage is returned exactly as stored. stage can be rewritten by getStage, so the two can
     * differ for the same object.
     */
    private int pageStage;// 0,
    private int stage;// 0,
    private String legalPersonId;// null,
    private String idCardFaceUrl;// null,
    private String idCardBackUrl;// null,
    /**
     * 1 means the three separate certificates and 2 means the combined three-in-one certificate.
     * These are the same codes as CERTIFICATE_TYPE_3_CERTS and CERTIFICATE_TYPE_3IN1_CERT in
     * QuickOpenCreditBuyingData.
     */
    private int certificateType;// 0,
    private String establishDate;// null,
    private int editFlag;// 0

    private String againApplyDate;


    public String getAgainApplyDate() {
        return againApplyDate;
    }

    /**
     * Only the legal person name and ID, the two ID card image URLs and rejectDetail have setters.
     * This lets a caller refill the legal person page without changing any other field.
     */
    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public void setIdCardFaceUrl(String idCardFaceUrl) {
        this.idCardFaceUrl = idCardFaceUrl;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLegalPersonId(String legalPersonId) {
        this.legalPersonId = legalPersonId;
    }

    public void setRejectDetail(String rejectDetail) {
        this.rejectDetail = rejectDetail;
    }



    public String getAliCreditExpiredate() {
        return aliCreditExpiredate;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getRejectRemark() {
        return rejectRemark;
    }

    public String getRejectionMessage() {
        return rejectionMessage;
    }

    public String getTaxregCodeUrl() {
        return taxregCodeUrl;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLegalPersonId() {
        return legalPersonId;
    }

    public String getIdCardFaceUrl() {
        return idCardFaceUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public String getEstablishDate() {
        return establishDate;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public String getCreditFreezeTime() {
        return creditFreezeTime;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public boolean isSixMonths() {
        return sixMonths;
    }

    public boolean isAuth1688() {
        return auth1688;
    }

    public String getApplyType() {
        return applyType;
    }

    public boolean isBlackList() {
        return blackList;
    }

    public boolean isAdmittanceStatus() {
        return admittanceStatus;
    }

    public boolean isMybankOpen() {
        return mybankOpen;
    }

    public boolean isCanBeSpeedCreditSeller() {
        return canBeSpeedCreditSeller;
    }

    public String getRegCode() {
        return regCode;
    }

    public int getPageStage() {
        return pageStage;
    }

    // buyStatus 103 / 204 override the stage with the opened / frozen state
    public int getStage() {
        // Example: with buyStatus 103 and a stored stage of 500, stage becomes -10000. The new
        // value is written back into the field, not just returned, so a later read of stage keeps
        // it.
        if (103 == buyStatus) {
            stage = FAST_STATUS_OPEN_SUCCESS;
        } else if (204 == buyStatus) {
            stage = FAST_STATUS_Freeze;
        }
        // For any other buyStatus the stored stage comes back unchanged. It is 0 when nothing set
        // it, which matches none of the FAST_STATUS codes.
        return stage;
    }

    public String getUnlockTime() {
        return unlockTime;
    }

    public boolean isFastAppling() {
        return isFastAppling;
    }

    public String getAuditReasons() {
        return auditReasons;
    }

    public boolean isThreeCardAuth() {
        return threeCardAuth;
    }

    public boolean isCanOpen() {
        return canOpen;
    }

    public String getOrganCodeUrl() {
        return organCodeUrl;
    }


    /**
     * Remaining quota available to spend, as a string. It may be null before credit has been
     * granted.
     */
    public String getCreditSurplusQuota() {
        return creditSurplusQuota;
    }

    public String getContactPhone() {
        return contactPhone;
    }


    public String getCreditOccupiedQuota() {
        return creditOccupiedQuota;
    }


    public String getCreditTotalQuota() {
        return creditTotalQuota;
    }



    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }


    public CompanyAccountInfo getApplyAuthentication() {
        return applyAuthentication;
    }

    public int getCertifiedStatus() {
        return certifiedStatus;
    }




    public String getSocialCreditCodeUrl() {
        return socialCreditCodeUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Name of the company under review. It is declared after its getter, but it is populated the
     * same way as the other fields.
     */
    private String companyName;//审核中的公司名称


    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getRejectDetail() {
        return rejectDetail;
    }

}
