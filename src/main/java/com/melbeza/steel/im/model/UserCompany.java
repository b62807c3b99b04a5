package com.melbeza.steel.im.model;

/**
 * 聊天对象的公司信息；shopUrl 为其店铺页。
 */
public class UserCompany {
    public String companyName;
    public String shopUrl;
}
