/*
 * Builds the seller-side rows of the identity table. sellerItems reads flags and status strings
 * from the auth result model, plus the partner business status from IdentityInfo itself, and after
 * a title emits one row each for enterprise certification, steel partner and brand partner,
 * choosing between a done row and a row with an action and tracking code. sellerSections returns a
 * fixed benefits grid whose quotation-count cells come from IdentityInfo's count map when it is
 * present. IdentityItemFactory calls these for TYPE_SELLER.
 */
package com.melbeza.steel.im.mine.IdentityTableView;

import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.im.model.SteelPartnerConstants;

import java.util.ArrayList;
import java.util.Map;

public class SellerIdentityItems {
    /**
     * 卖家行数据为空时获取行数据
     */
    public static final ArrayList<IdentityTableItem> emptyItems() {
        return new ArrayList<IdentityTableItem>();
    }

    /**
     * 卖家不为空时获取行数据
     */
    public static final ArrayList<IdentityTableItem> sellerItems(IdentityInfo info) {
        // Precondition: info and its auth result model must be non-null, as both are dereferenced
        // here with no check.
        IdentityInfo.AuthResultModelBean authResultModel = info.getAuthResultModel();
        ArrayList<IdentityTableItem> tableItems = new ArrayList<IdentityTableItem>();

        // Every path yields exactly four rows in this order: this title, certification, steel
        // partner, brand partner.
        tableItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "获得身份方式"));

        //企业认证处理
        if (authResultModel.getAuthSeller()) {
            tableItems.add(new IdentityTableItem(4, "已企业认证"));
        } else {
            // A null or empty status means no request, giving a row with action code 1; a
            // non-empty status gives the progress row with action code 2; both are literals rather
            // than named constants.
            if (TextUtils.isEmpty(authResultModel.getAuthSellerStatus())) {
                tableItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT,
                        "企业认证", "",
                        1, "我的身份-卖家-企业认证-底部按钮-点击"));
            } else {
                tableItems.add(new IdentityTableItem(3,
                        "查看进度", "企业认证中...",
                        2, "我的身份-卖家-查看进度企业认证中-底部按钮-点击"));
            }
        }

        //卖家钢铁拍档处理
        if(authResultModel.getSteelPartner()) { //已购买
            // The business status comes from IdentityInfo itself, unlike the other statuses, which
            // come from the auth result model.
            String bizStatus = info.getPartnerBizStatus();
            // An empty business status or a bought brand partner leads straight to the plain
            // bought row, so the renewal row can appear only while the brand partner flag is
            // false.
            if(TextUtils.isEmpty(bizStatus) || authResultModel.getBrandPartner()) { //非正在购买的状态 或者 已经购买品牌拍档
                tableItems.add(new IdentityTableItem(4, "已购买"));
            } else {
                // Statuses are compared with the enum constants' toString() values; only
                // renew_order and paymentRenew give the renewal row with ACTION_RENEW, and every
                // other non-empty status, renewSuccess included, gives the same bought row as the
                // empty case.
                if(SteelPartnerConstants.SteelPartnerStatus.renew_order.toString().equals(bizStatus)
                        || SteelPartnerConstants.SteelPartnerStatus.paymentRenew.toString().equals(bizStatus)) {
                    tableItems.add(new IdentityTableItem(3,
                            "续费", "6,688元/年",
                            IdentityTableItem.ACTION_RENEW, "点币购买钢铁拍档-我的身份-续费"));
                } else if (SteelPartnerConstants.SteelPartnerStatus.renewSuccess.toString().equals(bizStatus)) {
                    tableItems.add(new IdentityTableItem(4, "已购买"));
                } else {
                    tableItems.add(new IdentityTableItem(4, "已购买"));
                }
            }
        } else { //未购买
            // For an unbought steel partner, null, empty, "closed" or "cancel" all offer a fresh
            // purchase with ACTION_BUY_STEEL_PARTNER; any other value gives the review-progress
            // row. Example: status "cancel" gives the buy row at 6,688 per year.
            String steelPartnerStatus = authResultModel.getSteelPartnerStatus();
            if (TextUtils.isEmpty(steelPartnerStatus)
                    || TextUtils.equals(steelPartnerStatus, "closed")
                    || TextUtils.equals(steelPartnerStatus, "cancel")) {
                tableItems.add(new IdentityTableItem(3,
                        "购买", "6,688元/年",
                        IdentityTableItem.ACTION_BUY_STEEL_PARTNER, "我的身份-卖家-购买钢铁拍档-底部按钮-点击"));
            } else {
                tableItems.add(new IdentityTableItem(3,
                        "查看进度", "审核中...",  //审核中
                        IdentityTableItem.ACTION_VIEW_STEEL_PARTNER_PROGRESS, "我的身份-卖家-查看进度钢铁拍档-底部按钮-点击"));
            }
        }

        //卖家品牌拍档处理
        if (authResultModel.getBrandPartner()) { //已购买
            // Same rule as the unbought steel partner branch, except the business status is never
            // read and the progress row has an empty subtitle.
            tableItems.add(new IdentityTableItem(4, "已购买"));
        } else {
            String status = authResultModel.getBrandPartnerStatus();
            if (TextUtils.isEmpty(status) || TextUtils.equals(status, "closed") || TextUtils.equals(status, "cancel")) {
                tableItems.add(new IdentityTableItem(3,
                        "购买", "50,000元/年起",
                        IdentityTableItem.ACTION_BUY_BRAND_PARTNER, "我的身份-卖家-购买品牌拍档-底部按钮-点击"));
            } else {
                tableItems.add(new IdentityTableItem(3,
                        "查看进度", "",
                        IdentityTableItem.ACTION_VIEW_BRAND_PARTNER_PROGRESS, "我的身份-卖家-查看进度品牌拍档-底部按钮-点击"));
            }
        }

        return tableItems;
    }

    /**
     * 卖家行定义
     */
    public static final ArrayList<ArrayList<IdentityTableItem>> sellerSections(IdentityInfo info) {
        // Returns ten sections, each a title followed by three cells in the column order certified
        // seller, steel partner, brand partner, as the comments on the quotation defaults below
        // show.
        ArrayList<ArrayList<IdentityTableItem>> sections = new ArrayList<ArrayList<IdentityTableItem>>();

        ArrayList<IdentityTableItem> authItems = new ArrayList<IdentityTableItem>();
        authItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "外显身份标识"));
        // The certified column gets an empty text cell, while the two partner columns each show
        // their own badge drawable.
        authItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        authItems.add(new IdentityTableItem(3, "", R.drawable.steell_partener));
        authItems.add(new IdentityTableItem(3, "", R.drawable.brand_partener));
        sections.add(authItems);

        ArrayList<IdentityTableItem> inquiryItems = new ArrayList<IdentityTableItem>();
        inquiryItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "询价单报价"));

        // These defaults are shown only when the count map is null.
        String auth_seller = "3次/日";//认证企业
        String steel_partner = "10次/日";//钢铁拍档
        String brand_partner = "1500000次/日";//品牌拍档

        // When the map is non-null, all three values are replaced by lookups under "authSeller",
        // "steelPartner" and "brandPartner", so a key absent from a non-null map gives a null
        // title instead of the default.
        Map<String,String> countDetail = info.getHrdCountDetail();
        if(countDetail != null){
            auth_seller = countDetail.get("authSeller");
            steel_partner = countDetail.get("steelPartner");
            brand_partner = countDetail.get("brandPartner");
        }
        // The three count cells follow the same column order as the defaults above.
        inquiryItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, auth_seller));
        inquiryItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, steel_partner));
        inquiryItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, brand_partner));
        sections.add(inquiryItems);

        ArrayList<IdentityTableItem> recommendItems = new ArrayList<IdentityTableItem>();
        recommendItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "询价单推荐"));
        recommendItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        recommendItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        recommendItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(recommendItems);

        ArrayList<IdentityTableItem> vipItems = new ArrayList<IdentityTableItem>();
        vipItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "开店挂货"));
        vipItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        vipItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        vipItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(vipItems);

        ArrayList<IdentityTableItem> priorityItems = new ArrayList<IdentityTableItem>();
        priorityItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "搜索排序优先"));
        priorityItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        priorityItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        priorityItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(priorityItems);

        ArrayList<IdentityTableItem> highlightItems = new ArrayList<IdentityTableItem>();
        highlightItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "精选展位"));
        highlightItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        highlightItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        highlightItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(highlightItems);

        ArrayList<IdentityTableItem> creditItems = new ArrayList<IdentityTableItem>();
        creditItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "企业信用查询"));
        creditItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        creditItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        creditItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(creditItems);

        ArrayList<IdentityTableItem> managerItems = new ArrayList<IdentityTableItem>();
        managerItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "专属客户经理"));
        managerItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        managerItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        managerItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(managerItems);

        ArrayList<IdentityTableItem> cultivateItems = new ArrayList<IdentityTableItem>();
        cultivateItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "定制化培训"));
        cultivateItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        cultivateItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        cultivateItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(cultivateItems);

        ArrayList<IdentityTableItem> dispatchItems = new ArrayList<IdentityTableItem>();
        dispatchItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "品牌营销"));
        dispatchItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        // The last section leaves the first two columns as empty text and puts an icon only in the
        // brand partner column.
        dispatchItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        dispatchItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(dispatchItems);

        // A new list is returned on every call; only the quotation section depends on info.
        return sections;
    }
}
