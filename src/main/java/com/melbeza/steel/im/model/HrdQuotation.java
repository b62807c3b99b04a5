/*
 * Public-field model of one item line in a quote submission, collected into
 * HrdCommitParam.hrdQuotations.
 */
package com.melbeza.steel.im.model;

/**
 *
 * 提交报价参数单个商品类
 */
public class HrdQuotation {

    /**
     * id :
     * demandId :
     * hrdDemandMatchingId :
     * nowPrice :
     * steelMaterialId :
     * steelWorks :
     * steelMateralSkuId :
     * amount : 0
     */

    public String id;
    public String demandId;
    public String hrdDemandMatchingId;
    public String nowPrice;//参考价客服传0
    public String steelMaterialId;
    public String steelWorks;
    public String remarks;//商品备注
    public String steelMateralSkuId;
    public double amount;//这里应该没有金额，因为商品报价质保，应该为0

    /**
     * Only five strings get empty defaults; id, steelWorks and remarks start null and amount
     * starts at 0.
     */
    public HrdQuotation() {
        demandId = "";
        hrdDemandMatchingId = "";
        nowPrice = "";
        steelMaterialId = "";
        steelMateralSkuId = "";
    }

}
