/*
 * Carries the reply to submitting a purchase-on-behalf order: the account id, login key and demand
 * id, plus boolean flags for new registration, welfare display, the company and personal legal
 * statements, phone verification and the private stock save result. Members only store and return
 * values, and every boolean reads false until it is set.
 */
package com.melbeza.steel.hrd.demand.model;

/**
 * 代购提交下单返回
 */

public class DemandOrderCommitRModel {
    private String accountId;
    private String loginkey;
    private String demandId;
    private boolean isNewRegister;
    private boolean showWelfare;//是否展示福利
    private boolean companyLegalWords;//对公账户私法声明
    private boolean legalWords;//个人账户私法声明
    private boolean ischeck;//是否手机号验证
    private boolean saveResult;//私密库存保存是否成功

    /**
     * Under JavaBeans naming, this getter and setNewRegister describe a property named
     * newRegister, not isNewRegister.
     */
    public boolean isNewRegister(){
        return isNewRegister;
    }

    public void setNewRegister(boolean is){
        this.isNewRegister =is;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDemandId() {
        return demandId;
    }

    public  void setDemandId(String demandId){
        this.demandId=demandId;
    }

    public void setLoginkey(String s) {
        this.loginkey = s;
    }

    public String getLoginkey(){
        return loginkey;
    }
    public boolean getShowWelfare() {
        return showWelfare;
    }

    public void setShowWelfare(boolean s) {
        showWelfare = s;
    }

    public boolean isCompanyLegalWords() {
        return companyLegalWords;
    }

    public boolean isLegalWords() {
        return legalWords;
    }

    public void setLegalWords(boolean legalWords) {
        this.legalWords = legalWords;
    }

    /**
     * JavaBeans naming turns isIscheck into a property named ischeck, which matches the field.
     */
    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public boolean isSaveResult() {
        return saveResult;
    }

    public void setSaveResult(boolean saveResult) {
        this.saveResult = saveResult;
    }
}
