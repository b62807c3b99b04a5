/*
 * Applies a unit chosen in the picker to ProductInfoEditActivity. It looks up the unit name, shows
 * it in the unit text, stores it on the product, and then re-evaluates the confirm button.
 */
package com.melbeza.steel.order;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

class ViewUnitSelectListener implements OptionPicker.OnOptionsSelectListener {
    final ProductInfoEditActivity activity;

    ViewUnitSelectListener(ProductInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelected(int options1, int option2, int options3, View v) {
        // Only the first column's index is used, as an index into UNIT_NAMES; the other option
        // indexes and the view are ignored.
        String unitName = ProductInfoEditActivity.UNIT_NAMES.get(options1);
        this.activity.unitText.setText(unitName);
        this.activity.productInfo.setViewUnit(unitName);
        String quantity = this.activity.quantityEdit
                .getText().toString();
        // The quantity is re-checked only when one has already been typed.
        if (!TextUtils.isEmpty(quantity)) {
            // The confirm button is re-evaluated in MODE_CHECK_ONLY, after the new unit has
            // already been stored on the product.
            ProductInfoEditActivity.updateConfirmButtonFor(this.activity, ProductInfoEditActivity.MODE_CHECK_ONLY);
        }
    }
}
