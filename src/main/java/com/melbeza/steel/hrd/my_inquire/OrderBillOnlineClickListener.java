/*
 * Opens the trade detail web page for the online bill at a list position, building the URL from
 * the bill id, the user's role and a channel taken from the pay type, and showing it in the in-app
 * web view.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.my_inquire.model.OnLineBillInfo;
import com.melbeza.steel.im.web.WebViewActivity;

class OrderBillOnlineClickListener implements View.OnClickListener {
    private final OrderBillActivity.BillAdapter outer;
    private final int position;

    OrderBillOnlineClickListener(OrderBillActivity.BillAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 卖家角色，点击线上单据，跳转至卖家“交易”页面。买家角色，点击线上单据，跳转至买家“交易”页面
        OnLineBillInfo bill = outer.activity.onlineBills.get(position);
        String orderId = bill.getId();
        String host = "https://m.tradeapp.example";
        String path = "/manage/trade/detail";
        // Only the exact string "buyer" gives role 1; any other value, null included, gives 2.
        int role = "buyer".equals(outer.activity.roleType) ? 1 : 2;
        int channel;
        int payType = bill.getPayType();
        // Pay types 1 and 2 map to channel 1 and every other value to 3. Example: a buyer's bill
        // with payType 2 yields role=1&orderCHannel=1&orderId= followed by the bill id.
        if (payType == 1 || payType == 2) {
            channel = 1;
        } else {
            channel = 3;
        }
        String url = host + path + "?role=" + role
                + "&orderCHannel=" + channel
                + "&orderId=" + orderId;
        // The application context only builds the intent; the activity starts it.
        Context context = outer.activity.getApplication();

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("more_view_statue", false);
        intent.putExtra("url", url);
        outer.activity.startActivity(intent);
    }
}
