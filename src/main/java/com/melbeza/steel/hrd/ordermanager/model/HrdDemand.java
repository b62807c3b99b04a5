package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

/**
 * Most String fields default to "", so an unset value reads as empty rather than null.
 * detailAddress, tradeTypeDescription, invoiceRequirement, operateSupplementExplain,
 * hideCompanyNameDesc and projectName have no default and can be null, as can
 * demandAttachmentDtoList. The long time fields read 0 when unset.
 */
public class HrdDemand {
    public String area = ""; //区
    public String city = ""; //市
    public String companyName = ""; //采购企业名称(客户)
    public String contactTel = ""; //联系人电话
    public String contacter = ""; //联系人
    public long currentTime; //当前时间
    public String demandCode = ""; //采购需求编号
    public List<HrdNewAttachInfo> demandAttachmentDtoList; //附件list
    public int demandType; //需求类型
    /**
     * 需求状态
     */
    public int status;
    public int source; //需求来源
    public String supplementExplain = "";//追加采购需求说明（客户）
    public String dutyPerson = "";//负责人
    public String totalPrice = "";//报价总金额
    public String id = "";
    public String title = "";//采购需求标题
    public long expectedDeliveryDate; //期望交货期
    public String province = ""; //省
    public String quoteRequirement = "";//报价要求
    public int quoteRound; //报价轮次
    public String updater = ""; //最近更新人
    public String viewStatus = ""; //前端展示状态
    public String virtualId = "";
    public long gmtCreate; //创建时间
    public long gmtModified;//修改时间
    public String detailAddress; //详细地址
    public int purchaseDisplay;//是否可以查看需求采购详情单（客户）
    public int contactDisplay;//是否可以查看联系方式（客户）
    public int followStatus;//跟进结果
    public int tradeType; //交易类型
    public int parityType;
    public String tradeTypeDescription;//交易类型的描述
    public String invoiceRequirement;//开票要求
    public String operateSupplementExplain;//运营追加及变更说明
    public int buyerFlag;// 买家属性
    public int whetherQuotation;
    public long quoteEndTime; //报价截止时间

    public boolean includedFreight;//是否含运费
    public boolean partnerFlag;//是否是合伙人的需求
    public int overt; //明盘/暗盘
    public long directionalQuoteEndTime;//定向报价结束时间
    public long directionalQuoteStartTime;//定向报价开始时间
    public int viewType;//需求展示类型
    public String hideCompanyNameDesc;
    public int threeLicencesCheck;//三证自检
    public long gpDemandId;//钢批池id
    public String projectName; //项目名称
}
