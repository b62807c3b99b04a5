package com.melbeza.steel.hrd.ordermanager.presenter;

import android.app.Activity;
import android.view.View;

import com.melbeza.steel.adapter.OrderDetailPriceAdapter;
import com.melbeza.steel.areafilter.PriceDialog;
import com.melbeza.steel.hrd.ordermanager.model.OrderDetailPriceInfo;

import java.util.List;

/**
 * 报价明细弹窗：按商品列出价格，打开和关闭时通知监听者
 */
public class PriceDetailPopup {
    private final PriceDialog dialog;

    public interface PriceDetailPopupListener {
        void onShown();

        void onDismissed();
    }

    public PriceDetailPopup(Activity activity, List<OrderDetailPriceInfo> priceInfos) {
        dialog = new PriceDialog(activity, new OrderDetailPriceAdapter(activity, priceInfos));
    }

    public void setListener(final PriceDetailPopupListener listener) {
        dialog.setListener(new PriceDialog.PriceDialogListener() {
            @Override
            public void onDismiss() {
                listener.onDismissed();
            }

            @Override
            public void onShow() {
                listener.onShown();
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The list is re-read from the shared price list on every show.
     */
    public void show(View anchor, boolean canDismiss) {
        dialog.notifyDataChanged();
        dialog.show(anchor, canDismiss);
    }
}
