/*
 * Handles a click on one spot entry by calling openSupermarket with its material, product name and
 * specification. It then records one of two tracking events, chosen by the fragment's from value.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

import com.melbeza.steel.hrd.model.Spots;
import com.melbeza.steel.im.tracking.UmengTracker;

class SpotsClickListener implements View.OnClickListener {
    final SearchGoodsListFragment fragment;
    final Spots spots;

    SpotsClickListener(SearchGoodsListFragment fragment, Spots spots) {
        this.fragment = fragment;
        this.spots = spots;
    }

    @Override
    public void onClick(View v) {
        fragment.openSupermarket(spots.material, spots.productName, spots.specification);
        // Putting the constant first means a null from causes no exception; it counts as not from
        // search.
        if ("from_search".equals(fragment.from)) {
            UmengTracker.trackSearchSpotsClick();
        } else {
            UmengTracker.trackSpotsClick();
        }
    }
}
