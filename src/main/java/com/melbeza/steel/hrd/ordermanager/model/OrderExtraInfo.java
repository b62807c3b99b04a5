/*
 * Quote aggregate for a demand: content, freight, discount, region, status, quote images and an
 * unload-fee flag. Because the class is Serializable, each object in quoteAttachmentList must be
 * serializable as well for Java serialization to succeed.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import com.melbeza.steel.hrd.model.QuoteImageInfo;

import java.io.Serializable;
import java.util.List;

public class OrderExtraInfo implements Serializable {
    public String province;
    public String area;
    public String city;
    public int status;
    public String content = "";
    public String demandId = "";
    public String hrdDemandMatchingId = "";
    public String id = "";
    public String freight;
    public double discountPrice;
    public List<QuoteImageInfo> quoteAttachmentList;//报价图片
    public String referenceFreight;//参考运费
    public int unloadFlag;//是否包含卸货费
}
