/*
 * Builds a per-specification price row by copying values from a SpecBean into this subclass and
 * adding its own spec string.
 */
package com.melbeza.steel.hrd.model;

import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;

/**
 * 多规格报价
 */

public class GoodsRuleAndPriceInfo extends GoodsDetailModel.SpecBean {
    private String spec;
    /**
     * The constructor copies only price, begin amount, amount on sale, product unit and view unit.
     * spec stays null until setSpec is called.
     */
    public GoodsRuleAndPriceInfo(GoodsDetailModel.SpecBean specBean){
        setPrice(specBean.getPrice());
        setBeginAmount(specBean.getBeginAmount());
        setAmountOnSale(specBean.getAmountOnSale());
        setProductUnit(specBean.getProductUnit());
        setViewUnit(specBean.getViewUnit());
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
