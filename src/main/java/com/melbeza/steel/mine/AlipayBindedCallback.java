/*
 * Draws the result of the binding query onto BindAlipayActivity's cards. Four cases come from
 * whether the account is the main account and whether a result came back.
 */
package com.melbeza.steel.mine;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.mine.model.AlipayBindedModel;

class AlipayBindedCallback extends ResultCallback<BaseModelIM<AlipayBindedModel>, AlipayBindedModel> {
    final BindAlipayActivity activity;

    AlipayBindedCallback(BindAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AlipayBindedModel result) {
        // A null result is treated as no binding at all.
        if (result != null) {
            // A main account always hides the seller card and shows the binding on the buyer card
            // with the main-account hint, whatever isSeller says. A null account takes the
            // non-main branch.
            if (activity.account != null && activity.account.isMainAccount()) {
                activity.sellerCard.setVisibility(View.GONE);
                activity.buyerCard.showBound(result.getAvatar(), result.getNickName(), result.getAlipayUserId(), activity.getString(R.string.bind_alipay_bshint));
            } else {
                // For other accounts isSeller picks the card that shows the binding, and the other
                // card shows unbound. Only an unbound buyer card gets a click listener, with role
                // "buyer"; the seller card gets null.
                if (result.isSeller()) {
                    activity.buyerCard.showNotBound(activity.getString(R.string.buyer_ano), activity.getString(R.string.buyer_hint), activity.new AuthSignClickListener("buyer"));//买家没有绑定
                    activity.sellerCard.showBound(result.getAvatar(), result.getNickName(), result.getAlipayUserId(), activity.getString(R.string.bind_alipay_sellerhint));
                } else {
                    activity.buyerCard.showBound(result.getAvatar(), result.getNickName(), result.getAlipayUserId(), activity.getString(R.string.bind_alipay_buyerhint));
                    activity.sellerCard.showNotBound(activity.getString(R.string.seller_ano), activity.getString(R.string.seller_hint), null);//卖家没绑定
                }
            }
        } else {
            // No binding and a main account: the seller card is hidden and defaultCard, which
            // bindViews aliases to buyerCard, shows unbound with no texts and an empty role.
            if (activity.account != null && activity.account.isMainAccount()) {
                activity.sellerCard.setVisibility(View.GONE);
                activity.defaultCard.showNotBound(null, null, activity.new AuthSignClickListener(""));
            } else {
                activity.buyerCard.showNotBound(activity.getString(R.string.buyer_ano), activity.getString(R.string.buyer_hint), activity.new AuthSignClickListener("buyer"));//买家没有绑定
                activity.sellerCard.showNotBound(activity.getString(R.string.seller_ano), activity.getString(R.string.seller_hint), null);//卖家没绑定
            }
        }
    }
}
