/*
 * Applies the trade type picked in the dialog to the row, the fragment field and the form, then
 * closes the dialog.
 */
package com.melbeza.steel.hrd.demand;

import android.widget.RadioGroup;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;

class TradeTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final TradeTypeClickListener host;

    TradeTypeCheckListener(TradeTypeClickListener host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup parent, int checkedId) {
        switch (checkedId) {
            case R.id.receive_immediate:
            // A click on the hint view counts the same as a click on its option.
            case R.id.receive_immediate_hint:
                host.fragment.tradeTypeView.setRightContent(host.fragment.getResources().getString(R.string.receive_immediate));
                host.fragment.tradeType = DemandOrderFieldTypes.ETradeType.RECEIVE_IMMEDIATELY;
                break;
            case R.id.deal_with_credit:
            case R.id.deal_with_credit_hint:
                host.fragment.tradeTypeView.setRightContent(host.fragment.getResources().getString(R.string.deal_with_credit));
                host.fragment.tradeType = DemandOrderFieldTypes.ETradeType.DEAL_WITH_CREDIT;
                break;
        }
        // With an id that matches no case, the previous trade type is written again and the dialog
        // still closes.
        host.fragment.orderForm.setTradeType(host.fragment.tradeType.getType() + "");
        host.fragment.dialog.dismiss();
    }
}
