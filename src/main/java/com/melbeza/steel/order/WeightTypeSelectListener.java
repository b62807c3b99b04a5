/*
 * Applies a weight type chosen in the picker to the product-info edit screen. It stores the type's
 * numeric value on the product model, shows its text in the normal colour with the side drawables
 * cleared, and then refreshes the confirm button. Dismissing the picker changes nothing.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PickerDialog;
import com.melbeza.steel.order.model.TradeOrderModel;

class WeightTypeSelectListener implements PickerDialog.PickerListener<TradeOrderModel.EWeightType> {

    WeightTypeSelectListener(final ProductInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(TradeOrderModel.EWeightType value) {
        activity.productInfo.setWeightType(value.numValue());
        activity.weightTypeText.setText(value.toString());
        activity.weightTypeText.setTextColor(activity.getResources().getColor(R.color.common_text));
        activity.weightTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        activity.refreshConfirmButton();
    }

    @Override
    public void onDismiss() {
    }

    final ProductInfoEditActivity activity;
}
