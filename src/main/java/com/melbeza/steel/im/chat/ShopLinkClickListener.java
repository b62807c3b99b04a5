/*
 * Title bar right-click listener that opens the company's shop URL in the app's web view activity,
 * started from the activity held by the shop info callback.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.im.model.UserCompany;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.view.Titlebar;

class ShopLinkClickListener implements Titlebar.OnRightClickListener {
    final ShopInfoCallback owner;
    final UserCompany company;

    ShopLinkClickListener(ShopInfoCallback owner, UserCompany company) {
        this.owner = owner;
        this.company = company;
    }

    @Override
    public void onRightClick() {
        WebViewActivity.startWebViewActivity(owner.activity, company.shopUrl);
    }
}
