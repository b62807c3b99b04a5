package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;

/**
 * The buyer header's post-demand tile opens the demand form.
 */
class NewOrderClickListener implements View.OnClickListener {
    final BuyerSummaryView summaryView;

    NewOrderClickListener(BuyerSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        summaryView.getContext().startActivity(new Intent(summaryView.getContext(), DemandOrderCreateV2Activity.class));
    }
}
