/*
 * Holds one order as shown in the seller's lists and detail view: the demand and its steel
 * materials, the seller's quote aggregate, buyer contacts, complaint and credit information, phone
 * masking and temporary-state flags, and past quote rounds. It is a public-field holder in which
 * several string ids start empty and the object fields start null.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import com.melbeza.steel.hrd.model.ComplaintDetailInfo;
import com.melbeza.steel.im.model.PurchaseRequirements;

import java.util.List;

public class OrderInfo {
    /**
     * Named values for status (0 for not yet quoted, 1 for quoted) and for source.
     */
    public static final int STATUS_HAS_NOT_QUOTED = 0;
    public static final int STATUS_QUOTED = 1;
    public static final int SOURCE_1688 = 501;
    public String area;
    public String city;
    /**
     * Tags of the order; HrdTag is Parcelable, so each tag can be written to a Parcel.
     */
    public List<HrdTag> bizCodeLs;
    public int demandQuoteCount; // 已报价竞争家数
    public String contacts = "";//采购负责人
    public String demandId = "";
    public HrdShowItemModel hrdShowItemModel;
    public String id = "";
    public OrderExtraInfo hrdQuotationAggregate;
    public HrdDemand hrdDemand;
    public List<SteelMaterial> hrdSteelMaterials;
    public String sellerAccountId = "";
    public String sellerMemberId = "";
    public String buyerAccountId;
    public String telephone = "";//采购电话
    public int source;//需求来源
    public int status;
    public String province;
    public boolean freeze;
    public boolean sellersRejectSuchFlag;
    public PurchaseRequirements purchaseRequirements;
    public ComplaintDetailInfo complainInfoVo;//投诉信息
    public String quoteExpireReason;//报价失败原因
    public short followBuyerFlag;// 是否关注买家 0 未关注 1已关注
    public String sellerCompanyName;//报价公司名称
    public int authenticStatus;
    public int remainCount;
    /**
     * creditScore and modifyButtonDisplay start true, unlike the other booleans, so they stay true
     * unless something sets them.
     */
    public boolean creditScore = true;
    public String bankStatus;
    public boolean secretPhoneNumberFlag;//隐藏号码
    public boolean matchLimit;
    public boolean sellerCreditFlag;//供应商是否有欠款
    public boolean logisticDisplay;//是否允许物流公司或车源方号码展示真实号码，默认为false
    public String creditMsg;//信用百科文本
    public String interimDescription;//临时状态原因
    public boolean interimSeller;//临时状态标志位 false非临时状态，true临时状态
    public int lastStatus;//最后状态
    public boolean authBuyer;//是否钢企旗舰店
    public String authSellerStatus;//是否认证(未认证/认证中/认证未通过/已认证)
    public boolean depthAuthBuyer;//是否深度认证  true认证
    public int tradeType;//交易类型
    public boolean modifyButtonDisplay = true;
    /**
     * This quoteSource is an int, while MyOrderedParamInfo holds quoteSource as a String.
     */
    public int quoteSource;//货源来源标识
    public List<HrdNewAttachInfo> demandAttachmentDtos; //附件list
    public boolean gpSupplierFlag;//是否允许拒绝的标志位 false 不允许拒绝 ; true 允许拒绝
    public boolean gpRejectQuoteFlag;//是否是拒绝报价
    public String virtualId;//虚拟号码
    public HrdBizCode hrdBizCode;
    public String operateSupplementExplain;
    /**
     * Past quote rounds of this order, one HistoryRoundPrice for each round, each with its own
     * per-SKU totals.
     */
    public List<HistoryRoundPrice> historyRoundPrice;
    public int quoteRound;
    public short sellerContactFlag;
}
