package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.goods.SearchGoodsListActivity;

/**
 * The product count opens the goods list.
 */
class ProductsClickListener implements View.OnClickListener {
    final BuyerSummaryView summaryView;

    ProductsClickListener(BuyerSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        summaryView.getContext().startActivity(new Intent(summaryView.getContext(), SearchGoodsListActivity.class));
    }
}
