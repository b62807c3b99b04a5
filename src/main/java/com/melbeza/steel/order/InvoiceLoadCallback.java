/*
 * Applies the result of loading an order's invoice data to OrderInvoiceActivity. A successful load
 * hides a visible error view and adjusts the commit bar and tip banners by operation type, order
 * channel and send status. It then stores the model and refreshes the adapter and money text. A
 * network failure inflates the error view on first use and shows a network error whose retry
 * reloads through InvoiceRetryListener. A request-level failure only closes the loading dialog.
 */
package com.melbeza.steel.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.melbeza.steel.im.tracking.AppKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.order.model.OrderInvoiceModel;
import com.melbeza.steel.view.ListExceptionView;

class InvoiceLoadCallback extends SimpleResultCallback<OrderInvoiceModel> {
    final OrderInvoiceActivity activity;

    InvoiceLoadCallback(OrderInvoiceActivity orderInvoiceActivity) {
        this.activity = orderInvoiceActivity;
    }

    @Override
    public void onSuccess(OrderInvoiceModel orderInvoiceModel) {
        DialogUtils.dismiss(this.activity.loadingDialog);
        // Hides the error view only if it has been inflated and is visible.
        if (!(this.activity.exceptionView == null || this.activity.exceptionView.getVisibility() != View.VISIBLE)) {
            this.activity.exceptionView.setVisibility(View.GONE);
        }
        // A null model leaves the screen unchanged apart from the dismissed dialog and the hidden
        // error view.
        if (orderInvoiceModel != null) {
            // For op type 3, the commit container and the logistics tip are left untouched.
            if (this.activity.opType != 3) {
                this.activity.commitContainer.setVisibility(View.VISIBLE);
                if (this.activity.orderChannel == 3) {
                    boolean isShow = PreferenceStore.getDefaultInstanceCompat(this.activity).getBoolean(AppKeys.getInvoiceTipKey(AccountHelper.getInstance(this.activity).getUserId()), false);
                    // The logistics tip shows only for op type 1 when the per-user preference is
                    // false. The list is then laid out below the tip.
                    if (this.activity.opType != 1 || isShow) {
                        this.activity.tipsLogisticsLayout.setVisibility(View.GONE);
                    } else {
                        this.activity.tipsLogisticsLayout.setVisibility(View.VISIBLE);
                        ((RelativeLayout.LayoutParams) this.activity.invoiceRecyclerView.getLayoutParams()).addRule(RelativeLayout.BELOW, this.activity.tipsLogisticsLayout.getId());
                    }
                }
            }
            // The model is stored on the activity before the adapter and money text are refreshed
            // from it.
            this.activity.orderInvoice = orderInvoiceModel;
            this.activity.invoiceAdapter.setInvoice(orderInvoiceModel);
            this.activity.refreshMoneyText();
            // Send status "4" shows the tips text and anchors the list below it. Any other status
            // hides it and anchors the list below the title bar. Each branch also checks the
            // current visibility, so a repeated load with the same status changes no layout.
            if (TextUtils.equals(orderInvoiceModel.getOrderStageSendStatus(), "4") && this.activity.tipsText.getVisibility() == View.GONE) {
                this.activity.tipsText.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) this.activity.invoiceRecyclerView.getLayoutParams()).addRule(RelativeLayout.BELOW, this.activity.tipsText.getId());
            } else if (!TextUtils.equals(orderInvoiceModel.getOrderStageSendStatus(), "4") && this.activity.tipsText.getVisibility() == View.VISIBLE) {
                this.activity.tipsText.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) this.activity.invoiceRecyclerView.getLayoutParams()).addRule(RelativeLayout.BELOW, this.activity.titlebar.getId());
            }
        }
    }

    @Override
    public void onReqFailure(String responseCode, String responseMsg, OrderInvoiceModel orderInvoiceModel) {
        DialogUtils.dismiss(this.activity.loadingDialog);
    }

    @Override
    public void onFail(String responseCode, OrderInvoiceModel orderInvoiceModel) {
        super.onFail(responseCode, orderInvoiceModel);
        DialogUtils.dismiss(this.activity.loadingDialog);
        // The stub is inflated only on the first failure; later failures reuse that view, since a
        // stub cannot be inflated a second time.
        if (this.activity.exceptionView == null) {
            this.activity.exceptionView = (ListExceptionView) this.activity.exceptionStub.inflate();
            this.activity.exceptionView.setRefreshListener(new InvoiceRetryListener(this));
        }
        this.activity.exceptionView.setVisibility(View.VISIBLE);
        this.activity.exceptionView.showNetError();
    }
}
