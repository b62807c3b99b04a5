/*
 * On click, opens the fragment's supermarket view with three empty arguments, then records a
 * search chat event or a goods-list chat event depending on whether the fragment's from value is
 * from_search.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SearchGoodsChatClickListener implements View.OnClickListener {
    final SearchGoodsListFragment fragment;

    SearchGoodsChatClickListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openSupermarket("","","");
        if ("from_search".equals(fragment.from)) {
            UmengTracker.trackSearchChatClick();
        } else {
            UmengTracker.trackGoodsListChatClick();
        }
    }
}
