/*
 * Value callback for ProductInfoEditActivity's picker holder; apply accepts any object and leaves
 * the activity and its state unchanged.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libview.picker.ObjectCallbackHolder;

class ProductInfoEditCallback implements ObjectCallbackHolder.ValueAction {
    final ProductInfoEditActivity activity;

    ProductInfoEditCallback(ProductInfoEditActivity productInfoEditActivity) {
        this.activity = productInfoEditActivity;
    }

    @Override // com.melbeza.steel.libview.picker.ObjectCallbackHolder.ValueAction
    public void apply(Object obj) {
    }
}
