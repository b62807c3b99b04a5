/*
 * Applies a trade type choice. The first-column label is matched against the activity's label
 * strings to set its trade type, and any unmatched label counts as credit account payment. The
 * type code goes to the form as a string, and the row shows the activity's trade type text.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libview.picker.OptionPicker;

class TradeTypePickerListener implements OptionPicker.OnOptionsSelectListener {
  final DemandOrderOtherSettingV2Activity activity;

  TradeTypePickerListener(DemandOrderOtherSettingV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onOptionsSelect(int options1, int options2, int options3, View v) {
    String label = activity.tradeTypeOptions.get(options1).getPickerViewText();
    if (label.equals(activity.tradeTypeReceiveImmediately)) {
      activity.tradeType = DemandOrderFieldTypes.ETradeTypeNew.RECEIVE_IMMEDIATELY;
    } else if (label.equals(activity.tradeTypeDealWithCredit)) {
      activity.tradeType = DemandOrderFieldTypes.ETradeTypeNew.DEAL_WITH_CREDIT;
    } else if (label.equals(activity.tradeTypeCreditBao)) {
      activity.tradeType = DemandOrderFieldTypes.ETradeTypeNew.CREDIT_BAO;
    } else if (label.equals(activity.tradeTypeReceiveSpotCash)) {
      activity.tradeType = DemandOrderFieldTypes.ETradeTypeNew.RECEIVE_SPOT_CASH;
    } else if (label.equals(activity.tradeTypeDealCashOnDelivery)) {
      activity.tradeType = DemandOrderFieldTypes.ETradeTypeNew.DEAL_CASH_ON_DELIVERY;
    } else {
      activity.tradeType = DemandOrderFieldTypes.ETradeTypeNew.CREDIT_ACCOUNT_PAYMENT;
    }

    activity.form.setTradeType(activity.tradeType.getType()+"");

    if (activity.tradeType == DemandOrderFieldTypes.ETradeTypeNew.CREDIT_ACCOUNT_PAYMENT) {
      // Only for credit account payment, the second column sets the repay day, with index 0 giving
      // day 1.
      activity.form.setAgreedRepayDay(options2 + 1);
    }

    // The row text comes from getTradeTypeText, not from the label that was picked.
    activity.tradeTypeSwitch.setRightContent(activity.getTradeTypeText());
  }
}
