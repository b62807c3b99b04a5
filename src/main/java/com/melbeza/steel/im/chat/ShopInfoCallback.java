/*
 * Callback for the partner's company info. When a shop link is present it turns the title bar's
 * right side into a shop button that opens that link.
 */
package com.melbeza.steel.im.chat;

import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.UserCompany;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class ShopInfoCallback extends ResultCallback<BaseModelIM<UserCompany>, UserCompany> {
    final ChatActivity activity;

    ShopInfoCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errMsg, UserCompany model) {

    }

    @Override
    public void onSuccess(UserCompany model) {
        // An empty or missing shop URL leaves the title bar unchanged.
        if (!TextUtils.isEmpty(model.shopUrl)) {
            activity.titlebar.setRightTextWithIcon("店铺", R.drawable.chat_shop);
            activity.titlebar.setRightTextSize(10);
            activity.titlebar.setRightTextColor(R.color.textColorPrimary);
            activity.titlebar.setRightClickListener(new ShopLinkClickListener(this, model));
        }
    }
}
