package com.melbeza.steel.home.model;

import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家首页“为你推荐”的一页询价单，第一页会写入文件缓存
 */
public class SellerRecommendModel implements Serializable {

    private List<PublicOrderInfo> data;
    private int totalPage;

    public List<PublicOrderInfo> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
