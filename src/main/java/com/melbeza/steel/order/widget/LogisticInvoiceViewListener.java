/*
 * Relays events from an InvoiceContainerLL to the listener held by a LogisticInvoiceView, tagging
 * each file event with the "receive" key. Each callback reads view.listener at call time, so a
 * listener set or replaced later is still used, and events are dropped while it is null.
 */
package com.melbeza.steel.order.widget;

class LogisticInvoiceViewListener implements InvoiceContainerLL.InvoiceListener {
    final LogisticInvoiceView view;

    LogisticInvoiceViewListener(LogisticInvoiceView host) {
        this.view = host;
    }

    /**
     * The add slot's "take a photo".
     */
    @Override
    public void onAddClicked() {
        if (view.listener != null) {
            view.listener.onFileRemoved("receive");
        }
    }

    /**
     * The add slot's "pick from the album", with the number of free slots.
     */
    @Override
    public void onImageItemClicked(int pickCount) {
        // pickCount is forwarded unchanged as the second argument.
        if (view.listener != null) {
            view.listener.onFileClicked("receive", pickCount);
        }
    }

    @Override
    public void onImagePreview(String url) {
        // The url passes through unchanged after the tag.
        if (view.listener != null) {
            view.listener.onFileAdded("receive", url);
        }
    }

    @Override
    public void onImageDeleted(String url) {
        if (view.listener != null) {
            view.listener.onFileRenamed("receive", url);
        }
    }

    @Override
    public void onImagesAppended() {
        // This event carries no tag; it becomes a plain onAddInvoiceClicked call.
        if (view.listener != null) {
            view.listener.onAddInvoiceClicked();
        }
    }
}
