package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

public class SteelMaterial {

    /**
     * imageUrl : 里面是品牌的图片
     * category3 : 品名
     * categoryId3 : 品名Id
     * demandId : 需求Id
     * id : 产品Id
     * material : 材质
     * materialId : 材质Id
     * proId : normal
     * productName : 包钢-Q235Ｂ-Ｈ型钢 品牌名称
     * remarks : 包钢   去除后面的品名  只保留品牌部分
     * status : 4
     * steelMaterialSkuList : [{"demandId":"10764","id":"11932","proId":"normal","shape1":"10×20","imageUrl":"","skuPrice":0,"steelMaterialId":"8505","purchaseCount":1,"shape2":""}]
     */

    public String imageUrl;
    /**
     * These default to "", while imageUrl, shape1, shape2 and steelMaterialSkuList stay null until
     * set.
     */
    public String category3 = "";
    public String categoryId3 = "";
    public String demandId = "";
    public String id = "";
    public String material = "";
    public String materialId = "";
    public String proId = "";
    public String productName = "";
    public String remarks = "";
    /**
     * 0 when absent.
     */
    public int status;
    public String shape1;
    public String shape2;

    public List<SteelMaterialSku> steelMaterialSkuList;

}
