package com.melbeza.steel.im.model;

/**
 * 询价单的货品/采购要求，各项为服务端给出的展示文字。
 */
public class PurchaseRequirements {
    public String protocolUrl;
    public String quoteRequirement;
    public String subBizType;
    public String processTemplateCode;
    public String transToolType;
    public String supplierAreas;
    public String regCapital;
    public String certificate;
}
