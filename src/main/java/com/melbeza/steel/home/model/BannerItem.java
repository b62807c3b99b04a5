package com.melbeza.steel.home.model;

/**
 * Public fields with no checks; type and sort default to 0 when unset.
 */
public class BannerItem {

    /*banner名字*/
    public String name;
    /*类型*/
    public int type;
    /*排序规则*/
    public int sort;
    /*图片url地址*/
    public String url;
    /*跳转链接url地址*/
    public String targetUrl;

}
