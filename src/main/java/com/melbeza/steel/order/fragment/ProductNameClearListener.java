/*
 * Clear button on the product name page. Setting empty text makes ProductNameTextWatcher skip the
 * search, so this hide is what removes the button.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

class ProductNameClearListener implements View.OnClickListener {
    final ProductNameFragment fragment;

    ProductNameClearListener(ProductNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.setText("");
        fragment.clearButton.setVisibility(View.GONE);
    }
}
