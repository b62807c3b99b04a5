/*
 * Public-field model of an order as a seller sees it. It ties the demand, its material lines,
 * tags, round history, the aggregate quote and goods requirements to the seller's ids and contact.
 * The constants give the two status values and one source value.
 */
package com.melbeza.steel.im.model;

import com.melbeza.steel.hrd.ordermanager.model.HrdTag;
import java.util.List;

/**
 * 卖家抢单model
 */
public class OrderInfo {
    public List<SteelMaterial> hrdSteelMaterials;
    public List<HrdTag> bizCodeLs;

    /**
     * 这里为需求id
     */
    public String demandId = "";//订单id

    /**
     * 供应商id
     */
    public String sellerMemberId = "";
    /**
     * 是否已出价；0：未出价；1：已出价
     */
    public int status;
    public int source;

    /**
     * 当前供应商id
     */
    public String id = "";//供货商的id
    /**
     * Unlike the other ids here, virtualId has no default and starts null.
     */
    public String virtualId;//虚拟id
    /**
     * 当前轮数
     */
    public int quoteRound;
    public String sellerAccountId = "";
    public String telephone = "";//手机号
    /**
     * 联系人
     */
    public String contacts = "";
    public HrdDemand hrdDemand;//订单信息
    public List<HistoryRoundPrice> historyRoundPrice;//历史报价信息
    public OrderExtraInfo hrdQuotationAggregate;//累计报价
    /**
     * 来源
     */
    public int quoteSource;

    public PurchaseRequirements purchaseRequirements;//货品要求

    /**
     * 商户名
     */
    public String sellerCompanyName;
    public final static int STATUS_HAS_NOT_QUOTED = 0;//订单未出价
    public final static int STATUS_QUOTED = 1;//订单已出价
    public final static int SOURCE_1688 = 501; //阿里巴巴订单

}
