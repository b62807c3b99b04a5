/*
 * Applies a warranty type chosen in the picker to the product-info edit screen. It stores the
 * type's numeric value on the product model, shows its text in the normal colour with the side
 * drawables cleared, and then refreshes the confirm button. Dismissing the picker changes nothing.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PickerDialog;
import com.melbeza.steel.order.model.TradeOrderModel;

class WarrantyTypeSelectListener implements PickerDialog.PickerListener<TradeOrderModel.EWarrantyType> {

    WarrantyTypeSelectListener(final ProductInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(TradeOrderModel.EWarrantyType value) {
        activity.productInfo.setWarrantyType(value.numValue());
        activity.warrantyTypeText.setText(value.toString());
        activity.warrantyTypeText.setTextColor(activity.getResources().getColor(R.color.common_text));
        activity.warrantyTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        activity.refreshConfirmButton();
    }

    @Override
    public void onDismiss() {
    }

    final ProductInfoEditActivity activity;
}
