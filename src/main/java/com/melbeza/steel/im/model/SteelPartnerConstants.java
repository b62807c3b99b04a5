package com.melbeza.steel.im.model;

/**
 * 钢铁合伙人订单状态（SteelPartnerInfo.bizStatus），调用方用 toString() 与服务端的值比较。
 */
public class SteelPartnerConstants {

    public enum SteelPartnerStatus {
        order, payment, paymentRenew, renew_order, issue_ready, service, renewSuccess,
        threeCardUnAuth, threeCardFail, threeCardOrAuthorizationIng, authorizationUnAuth,
        authorizationFail, bankNotOpen
    }
}
