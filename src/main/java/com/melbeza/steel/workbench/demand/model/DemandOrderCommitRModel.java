/*
 * Holds a demand order id with four boolean flags: whether this form needs checking, whether
 * saving the edited draft succeeded, and whether the form text and company name passed their
 * checks.
 */
package com.melbeza.steel.workbench.demand.model;

public class DemandOrderCommitRModel {
    /**
     * The flags start as false and demandId as null until their setters run.
     */
    private String demandId;
    private boolean ischeck;//是否需要校验此次申请单数据
    private boolean saveResult;//是否为修改成功后的暂存数据接口成功
    private boolean legalWords;//申请单文本校验结果
    private boolean companyLegalWords;//公司名称校验是否合法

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

    public boolean isLegalWords() {
        return legalWords;
    }

    public void setLegalWords(boolean legalWords) {
        this.legalWords = legalWords;
    }

    public boolean isCompanyLegalWords() {
        return companyLegalWords;
    }


    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }
}
