/*
 * Shows the trade-type options dialog with the current type preselected.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.R;

class TradeTypeClickListener implements View.OnClickListener {

    final DemandOrderMoreInfoFragment fragment;

    TradeTypeClickListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.setOptions(R.layout.dialog_trade_type, fragment.tradeType, new TradeTypeCheckListener(this));
        fragment.dialog.show();
    }
}
