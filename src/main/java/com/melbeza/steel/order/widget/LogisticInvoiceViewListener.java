package com.melbeza.steel.order.widget;

/**
 * Relays receive-invoice container events to the host view's listener; each event is dropped while
 * no listener is set.
 */
class LogisticInvoiceViewListener implements InvoiceContainerLL.InvoiceListener {
    final LogisticInvoiceView view;

    LogisticInvoiceViewListener(LogisticInvoiceView host) {
        this.view = host;
    }

    @Override
    public void onAddInvoice() {
        if (view.listener != null) {
            // The container's tag must hold a String, because it is passed on as the invoice kind.
            view.listener.onAddInvoice((String) view.receiveInvoices.getTag());
        }
    }

    @Override
    public void onInvoiceDeleted(String str) {
        if (view.listener != null) {
            view.listener.onInvoiceDeleted("receive", str);
        }
    }

    @Override
    public void onInvoiceChanged() {
        if (view.listener != null) {
            view.listener.onInvoiceChanged();
        }
    }

    @Override
    public void onInvoiceClick(int i) {
        if (view.listener != null) {
            view.listener.onInvoiceClick((String) view.receiveInvoices.getTag(), i);
        }
    }

    @Override
    public void onInvoiceSelected(String str) {
        if (view.listener != null) {
            view.listener.onInvoiceSelected("receive", str);
        }
    }
}
