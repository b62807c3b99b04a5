/*
 * Records a tracking event, then opens QuoteRightNavigator.QUOTE_RIGHT_PAGE through openPage with
 * the context of SellerIdentityView and a null third argument.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.react.QuoteRightNavigator;

class ReactPageClickListener implements View.OnClickListener {

    final SellerIdentityView mineView;

    ReactPageClickListener(SellerIdentityView mineView) {
        this.mineView = mineView;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackReactPageClick();
        QuoteRightNavigator.openPage(mineView.getContext(), QuoteRightNavigator.QUOTE_RIGHT_PAGE, null);
    }
}
