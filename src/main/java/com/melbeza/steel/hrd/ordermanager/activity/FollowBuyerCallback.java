/*
 * Handles a successful follow-buyer request on the order detail screen: it shows a toast, marks
 * the order as followed and switches the titlebar's right text to the followed label and icon.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.BuyerAttentionManager;
import com.melbeza.steel.libutils.utils.ToastUtils;

class FollowBuyerCallback implements BuyerAttentionManager.AttentionListener {
    final GrabOrderDetailActivityV2 activity;
    final boolean hideActions;

    FollowBuyerCallback(GrabOrderDetailActivityV2 binding, boolean hideActions) {
        activity = binding;
        this.hideActions = hideActions;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToastOnce(activity, "已成功关注买家");
        // FollowBuyerClickListener treats flag 2 as already followed, so the next tap cancels
        // instead of following again.
        activity.orderInfo.followBuyerFlag = 2;
        activity.rightTextView.setText("已关注");
        activity.rightTextView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.icon_mine_buyer), null, null, null);
        // When hideActions is set, the first guide image, its OK view and the follow-buyer view
        // are hidden, and the second guide image is shown.
        if (hideActions) {
            activity.guideImageOne.setVisibility(View.GONE);
            activity.guideOkView.setVisibility(View.GONE);
            activity.guideImageTwo.setVisibility(View.VISIBLE);
            activity.attentionBuyerView.setVisibility(View.GONE);
        }
    }
}
