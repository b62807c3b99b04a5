package com.melbeza.steel.im.model;

import java.util.List;

/**
 *
 * 提交报价物料集合,需要拼接成一个大的商品类
 */
public class SteelMaterial {

    /**
     * category3 : 镀锌H型钢
     * categoryId3 : 238
     * demandId : 14624514701000200126839579
     * id : 14624514701000200126840029
     * materialId : 14614043595000200126839184
     * productName : 镀锌H型钢
     * proId : 14614043595000200126839184
     * steelMaterialSkuList : [{"amount":"563","manufactor":"","quotedPrice":12,"spec":"Q235B 2*2","specId":"310703","steelMaterialId":"14624514701000200126840029","unit":"件"}]
     */

    /**
     * 品类
     */
    public String category3 = "";
    /**
     * Ids are kept as text because the sample demandId has 26 digits, more than the 19 digits a
     * long can hold.
     */
    public String categoryId3 = "";
    /**
     * 提交报价任务ID
     */
    public String demandId = "";
    public String id = "";//物料id
    public String proId = "";//品种id
    /**
     * 商品名称
     */
    public String productName = "";
    /**
     * 材质
     */
    public String material = "";
    /**
     * 品种ID
     */
    public String materialId = "";
    /**
     * 商品总备注
     */
    public String remarks = "";
    public int status;
    /**
     * imageUrl, steelMaterialSkuList and status have no default. The remaining Strings start as
     * empty text.
     */
    public String imageUrl;
    public List<SteelMaterialSku> steelMaterialSkuList;



}
