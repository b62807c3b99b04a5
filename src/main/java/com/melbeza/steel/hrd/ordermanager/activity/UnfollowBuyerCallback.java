/*
 * Success handler for unfollowing a buyer on the order detail screen: it shows a toast, sets the
 * order's followBuyerFlag to 1 and switches the title bar right text and its left icon to the
 * follow-buyer state.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.BuyerAttentionManager;
import com.melbeza.steel.libutils.utils.ToastUtils;

class UnfollowBuyerCallback implements BuyerAttentionManager.CancelListener {
    final GrabOrderDetailActivityV2 activity;

    UnfollowBuyerCallback(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToastOnce(activity, "已取消关注");
        activity.orderInfo.followBuyerFlag = 1;
        activity.rightTextView.setText("关注买家");
        activity.rightTextView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.icon_not_attention_buyer),
                null, null, null);
    }
}
