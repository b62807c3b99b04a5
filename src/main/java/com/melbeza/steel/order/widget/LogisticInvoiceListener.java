package com.melbeza.steel.order.widget;

/**
 * Relays send-invoice container events to the host view's listener; each event is dropped while
 * no listener is set.
 */
class LogisticInvoiceListener implements InvoiceContainerLL.InvoiceListener {
    final LogisticInvoiceView view;

    LogisticInvoiceListener(LogisticInvoiceView host) {
        this.view = host;
    }

    /**
     * The add slot's "take a photo".
     */
    @Override
    public void onAddClicked() {
        if (view.listener != null) {
            view.listener.onFileRemoved("send");
        }
    }

    /**
     * The add slot's "pick from the album", with the number of free slots.
     */
    @Override
    public void onImageItemClicked(int pickCount) {
        if (view.listener != null) {
            view.listener.onFileClicked("send", pickCount);
        }
    }

    @Override
    public void onImagePreview(String url) {
        if (view.listener != null) {
            view.listener.onFileAdded("send", url);
        }
    }

    @Override
    public void onImageDeleted(String url) {
        if (view.listener != null) {
            view.listener.onFileRenamed("send", url);
        }
    }

    @Override
    public void onImagesAppended() {
        if (view.listener != null) {
            view.listener.onAddInvoiceClicked();
        }
    }
}
