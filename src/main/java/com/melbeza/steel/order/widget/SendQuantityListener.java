/*
 * Stores edited sent-quantity text in one product model and then notifies the owning item view's
 * quantityChangedListener, if one is set.
 */
package com.melbeza.steel.order.widget;

import com.melbeza.steel.order.model.OrderInvoiceModel;

class SendQuantityListener implements OrderInvoiceItemItemView.QuantityTextListener {

    final OrderInvoiceItemView itemView;

    final OrderInvoiceModel.ProductsInfoBean.ProductsBean product;

    SendQuantityListener(OrderInvoiceItemView itemView, OrderInvoiceModel.ProductsInfoBean.ProductsBean product) {
        this.itemView = itemView;

        this.product = product;
    }

    @Override
    public void onQuantityTextChanged(String quantity) {
        // The raw text is written before notifying, so a listener that reads the product gets the
        // updated send quantity.
        product.setSendQuantity(quantity);
        if (itemView.quantityChangedListener != null) {
            itemView.quantityChangedListener.onQuantityChanged();
        }
    }
}
