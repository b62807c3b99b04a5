package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.supplier.SupplierSearchActivity;

/**
 * The supplier count opens the supplier search.
 */
class SuppliersClickListener implements View.OnClickListener {
    final BuyerSummaryView summaryView;

    SuppliersClickListener(BuyerSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        summaryView.getContext().startActivity(new Intent(summaryView.getContext(), SupplierSearchActivity.class));
    }
}
