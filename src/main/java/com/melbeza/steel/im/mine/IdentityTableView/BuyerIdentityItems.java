/*
 * Builds the buyer-side rows of the identity table as lists of IdentityTableItem. buyerItems reads
 * the buyer flags and status strings from IdentityInfo's auth result model and, for the
 * certification and credit-purchase steps, picks either a done row or a row carrying an action
 * code and tracking code. buyerSections returns a fixed benefits grid that ignores any identity
 * data. IdentityItemFactory calls these for any type other than TYPE_SELLER, and
 * IdentityItemClickListener later reads the codes set here.
 */
package com.melbeza.steel.im.mine.IdentityTableView;

import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.IdentityInfo;

import java.util.ArrayList;

public class BuyerIdentityItems {
    /**
     * 买家行数据为空时获取行数据
     */
    public static final ArrayList<IdentityTableItem> emptyItems() {
        // A new list is built on each call, so a caller that fills or changes it never touches
        // another caller's list.
        return new ArrayList<IdentityTableItem>();
    }

    /**
     * 买家身份行数据
     */
    public static final ArrayList<IdentityTableItem> buyerItems(IdentityInfo info) {
        ArrayList<IdentityTableItem> tableItems = new ArrayList<IdentityTableItem>();
        // Precondition: info and its auth result model must be non-null, as both are dereferenced
        // with no check.
        IdentityInfo.AuthResultModelBean authResultModel = info.getAuthResultModel();

        // On every path the list ends with exactly four rows in this order: this title, the fixed
        // registration row (type 4, no action), the certification row and the credit-purchase row.
        tableItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "获得身份方式"));

        //注册
        tableItems.add(new IdentityTableItem(4, "已注册"));

        if(authResultModel.getAuthBuyer()) { //已认证
            tableItems.add(new IdentityTableItem(4, "已认证"));
        } else {
            // TextUtils.isEmpty treats null and "" alike, and either means no certification
            // request exists, so the row offers ACTION_CERTIFY_BUYER; any non-empty status,
            // whatever its value, gives the progress row instead.
            if (TextUtils.isEmpty(authResultModel.getAuthBuyerStatus())) {
                tableItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT,
                        "立即认证", "",
                        IdentityTableItem.ACTION_CERTIFY_BUYER, "我的身份-买家-企业认证-底部按钮-点击"));
            } else {
                tableItems.add(new IdentityTableItem(3,
                        "查看进度", "认证中...",
                        IdentityTableItem.ACTION_VIEW_BUYER_CERTIFY_PROGRESS, "我的身份-买家-查看进度企业认证-底部按钮-点击"));
            }
        }

        //深度认证
        if(authResultModel.getDepthAuthBuyer()) { //已开通
            tableItems.add(new IdentityTableItem(4, "已开通赊购"));
        } else {
            if (TextUtils.isEmpty(authResultModel.getDepthAuthBuyerStatus())) {
                // This inner check reads the certification status, not the depth one: with no
                // depth request, the apply row's action depends on whether a certification request
                // exists.
                if(TextUtils.isEmpty(authResultModel.getAuthBuyerStatus())) {
                    // With no certification request the row gets action code 0, which matches no
                    // ACTION_ constant, so a click hands 0 to PurchaseHelper while the tracking
                    // code is still sent. Example: authBuyer false and both status strings empty
                    // gives rows title, registered, certify (201), apply (0).
                    tableItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, "申请赊购", "", 0, "我的身份-买家-申请赊购-底部按钮-点击"));
                } else {
                    tableItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT,
                            "申请赊购", "",
                            IdentityTableItem.ACTION_APPLY_DEPTH_BUYER, "我的身份-买家-申请赊购-底部按钮-点击"));
                }
            } else {
                tableItems.add(new IdentityTableItem(3,
                        "查看进度", "申请赊购中...",
                        IdentityTableItem.ACTION_VIEW_DEPTH_BUYER_PROGRESS, "我的身份-买家-查看进度申请赊购-底部按钮-点击"));
            }
        }

        return tableItems;
    }

    /**
     * 买家身份权益表数据
     */
    public static final ArrayList<ArrayList<IdentityTableItem>> buyerSections() {
        // Returns eight sections built anew on each call; each is a title row followed by three
        // cells, the same count as the status rows after the title in buyerItems.
        ArrayList<ArrayList<IdentityTableItem>> sections = new ArrayList<ArrayList<IdentityTableItem>>();

        ArrayList<IdentityTableItem> authItems = new ArrayList<IdentityTableItem>();
        authItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "认证标识"));
        authItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        authItems.add(new IdentityTableItem(3, "", R.drawable.authed));
        // The only cell in this grid with two icons, so it uses the four-argument constructor to
        // set secondIconRes.
        authItems.add(new IdentityTableItem(4, "", R.drawable.authed, R.drawable.she_zhi));
        sections.add(authItems);

        ArrayList<IdentityTableItem> cardItems = new ArrayList<IdentityTableItem>();
        cardItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "买家名片"));
        cardItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        cardItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        cardItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(cardItems);

        ArrayList<IdentityTableItem> orderItems = new ArrayList<IdentityTableItem>();
        orderItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "发布询价单"));
        orderItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        orderItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        orderItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(orderItems);

        ArrayList<IdentityTableItem> ordersmartItems = new ArrayList<IdentityTableItem>();
        ordersmartItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "询价单智能推商"));
        ordersmartItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        ordersmartItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        ordersmartItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(ordersmartItems);

        ArrayList<IdentityTableItem> streetItems = new ArrayList<IdentityTableItem>();
        streetItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "现货市场采购"));
        streetItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        streetItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        streetItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(streetItems);

        ArrayList<IdentityTableItem> managerItems = new ArrayList<IdentityTableItem>();
        managerItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "专属客户经理"));
        managerItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        managerItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        managerItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(managerItems);

        ArrayList<IdentityTableItem> activityItems = new ArrayList<IdentityTableItem>();
        activityItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "活动专享"));
        activityItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        activityItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        activityItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(activityItems);

        ArrayList<IdentityTableItem> appreciationItems = new ArrayList<IdentityTableItem>();
        // The title holds a line break, and this section leaves the first two cells as empty text
        // with its single icon in the last cell.
        appreciationItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TITLE, "赊销宝\n(先货后款)"));
        appreciationItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        appreciationItems.add(new IdentityTableItem(IdentityTableItem.ROW_TYPE_TEXT, ""));
        appreciationItems.add(new IdentityTableItem(3, "", R.drawable.little_circle));
        sections.add(appreciationItems);

        return sections;
    }
}
