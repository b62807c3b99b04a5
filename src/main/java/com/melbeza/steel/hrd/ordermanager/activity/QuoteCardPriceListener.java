/*
 * Collects warehouse names and ids reported by quote cards into the activity's shared
 * warehouseIdMap; the first id seen for a name is kept, and later ids for that same name are
 * ignored.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.hrd.ordermanager.view.GPQuoteCardView;

class QuoteCardPriceListener implements GPQuoteCardView.OnWarehouseMapChangeListener {
    final OrderOfferActivityV2 activity;

    QuoteCardPriceListener(OrderOfferActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onWarehouseMapChanged(String warehouseName, long id) {
        if (!activity.warehouseIdMap.containsKey(warehouseName)) {
            activity.warehouseIdMap.put(warehouseName, id);
        }
    }
}
