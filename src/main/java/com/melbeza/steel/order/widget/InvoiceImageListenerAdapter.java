package com.melbeza.steel.order.widget;

/**
 * Hands one slot's preview and delete taps to its container's listener.
 */
class InvoiceImageListenerAdapter implements AttachImageView.AttachedImageListener {
    final InvoiceContainerLL container;

    InvoiceImageListenerAdapter(InvoiceContainerLL container) {
        this.container = container;
    }

    @Override
    public void onImageLoaded() {
    }

    @Override
    public void onPreview(String imageUrl) {
        if (container.invoiceListener != null) {
            container.invoiceListener.onImagePreview(imageUrl);
        }
    }

    @Override
    public void onImageCleared() {
    }

    @Override
    public void onDelete(String imageUrl) {
        if (container.invoiceListener != null) {
            container.invoiceListener.onImageDeleted(imageUrl);
        }
    }
}
