/*
 * Request body for uploading tax records for a credit limit application. It carries the
 * application id, the plan type, two lists of uploaded files for value-added tax and individual
 * income tax, and a remark.
 */
package com.melbeza.steel.finance.model;

import java.util.List;

/**
 * 个税流水上传参数
 * <p>
 * id 唯一标识
 * amountType 授信方案
 * addedTaxList 增值税清单
 * incomeTaxList 个人所得税清单
 * remark 备注
 */

public class TaxUpFileParam {

    private String id;
    /**
     * Defaults to the string "2", so a caller that never sets it still sends plan 2.
     * QuickUpLimitLegalParamInfo keeps the same plan as an int.
     */
    private String amountType = "2";
    /**
     * Both lists start as null, not empty. Set them before reading, or callers of the getters must
     * handle null.
     */
    private List<TaxFileUpDataInfo> addedTaxList;
    private List<TaxFileUpDataInfo> incomeTaxList;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public List<TaxFileUpDataInfo> getAddedTaxList() {
        return addedTaxList;
    }

    public void setAddedTaxList(List<TaxFileUpDataInfo> addedTaxList) {
        this.addedTaxList = addedTaxList;
    }

    public List<TaxFileUpDataInfo> getIncomeTaxList() {
        return incomeTaxList;
    }

    public void setIncomeTaxList(List<TaxFileUpDataInfo> incomeTaxList) {
        this.incomeTaxList = incomeTaxList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
