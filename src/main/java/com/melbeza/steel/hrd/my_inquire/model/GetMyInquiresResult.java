/*
 * One page of the inquiry list: the InquireInfo items plus current page, total page and item
 * counts.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

/**
 * Description: “我的询价”中询价列表接口的返回结果
 */
public class GetMyInquiresResult {
    public int currentPage;
    public int totalCount;
    public List<InquireInfo> modelVos;
    public int totalPage;
    public boolean oldDataFlag;
}
