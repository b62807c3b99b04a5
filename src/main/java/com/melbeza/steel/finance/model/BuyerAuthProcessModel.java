/*
 * Holds the state of one bank account authentication order: the account being checked, who made
 * the payment and when, and three separate status strings. authTransStatus, authResultStatus and
 * authBizStatus are each checked against their own group of string constants declared below. The
 * values in one group are not meant for the other fields. Every field is read and written through
 * plain accessors that do no validation, and fields stay null, 0 or false until they are set.
 */
package com.melbeza.steel.finance.model;

import java.io.Serializable;

public class BuyerAuthProcessModel implements Serializable {


    /**
     * authTransStatus
     */
    public static final String AUTH_TRANS_STATUS_SUCCESS = "SUCCESS"; //交易完成
    public static final String AUTH_TRANS_STATUS_FAILURE = "FAILUER";//交易失败
    public static final String AUTH_TRANS_STATUS_DEALING = "DEALING";//交易处理中

    /**
     * auth_result_status
     */

    public static final String AUTH_RESULT_STATUS_FAIL = "FAIL";
    /**
     * This has the same text, SUCCESS, as AUTH_TRANS_STATUS_SUCCESS. Compare each status field
     * with the constant from its own group, or an equality check may pass for the wrong field.
     */
    public static final String AUTH_RESULT_STATUS_SUCCESS = "SUCCESS";
    /**
     * auth_biz_status
     */
    public static final String AUTH_BUZ_STATUS_INIT = "INIT";
    /**
     * These are the business status values for authBizStatus. They are kept apart from the
     * transaction and result groups even where the words look alike.
     */
    public static final String AUTH_BUZ_STATUS_FINISH = "FINISH";
    public static final String AUTH_BUZ_STATUS_PROCESS = "PROCESS";
    private String bankName;
    private String companyName;
    private String accountNo;
    private String bankNo; //开户行电子清算号
    private String authTransStatus;//鉴权单交易的状态
    private String payerName;//打款方名称
    private String payerBankName;//打款方银行名称
    /**
     * Completion time of the payment as a long. It stays 0 until setPayTime is called, so 0 means
     * no time has been recorded.
     */
    private long payTime;//支付完成时间
    private String authResultStatus;//打款的结果状态
    private String authBizStatus;//鉴权单的业务单据状态

    public boolean isCompanyNameEdit() {
        return companyNameEdit;
    }

    public void setCompanyNameEdit(boolean companyNameEdit) {
        this.companyNameEdit = companyNameEdit;
    }

    public int getAuthFailedCount() {
        return authFailedCount;
    }

    public void setAuthFailedCount(int authFailedCount) {
        this.authFailedCount = authFailedCount;
    }

    /**
     * Number of failed authentication attempts. It starts at 0, and nothing here checks that it is
     * non-negative or caps it.
     */
    private int authFailedCount;


    private boolean companyNameEdit;//银行账户是否按钮可点

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getAuthTransStatus() {
        return authTransStatus;
    }

    public void setAuthTransStatus(String authTransStatus) {
        this.authTransStatus = authTransStatus;
    }

    public String getAuthResultStatus() {
        return authResultStatus;
    }

    public void setAuthResultStatus(String authResultStatus) {
        this.authResultStatus = authResultStatus;
    }

    public String getAuthBizStatus() {
        return authBizStatus;
    }

    public void setAuthBizStatus(String authBizStatus) {
        this.authBizStatus = authBizStatus;
    }

    /**
     * Empty annotation types, one named after each status group. They declare no members and no
     * targets, and nothing in this class applies them.
     */
    @interface AUTH_TRANS_STATUS {
    }

    @interface AUTH_RESULT_STATUS {
    }

    @interface AUTH_BUZ_STATUS {
    }

}
