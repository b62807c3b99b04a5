package com.melbeza.steel.hrd.my_inquire.model;

/**
 * 投诉报价的原因（接口只按类型使用）
 */
public class QuotePriceComplaintReason {
}
