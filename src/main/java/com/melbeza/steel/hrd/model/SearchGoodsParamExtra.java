package com.melbeza.steel.hrd.model;

/**
 * All four ids are public strings that stay null until assigned.
 */
public class SearchGoodsParamExtra {
    public String searchWord;   //关键字
    public String cat2_id;  //分类Id
    public String pm_id;  //品名Id
    public String material_id; //材质Id
}
