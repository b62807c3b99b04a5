package com.melbeza.steel.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.order.model.OrderInvoiceModel;

/**
 * Header row of the transport section of a delivery note. Its hint tells whether drivers are
 * filled in; a tap opens the transport editor.
 */
public class TransportHeaderView extends LinearLayout {
    private TextView hintView;

    public TransportHeaderView(Context context) {
        super(context);
    }

    public TransportHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hintView = findViewById(R.id.transport_hint);
    }

    /**
     * With drivers the hint shows their count; without, the seller carrying the goods is asked to
     * fill them in, and otherwise the section reads as not filled.
     */
    public void updateHint(OrderInvoiceModel invoice, boolean sellerDelivery) {
        int count = 0;
        if (invoice != null && invoice.getLogisticsInfo() != null && invoice.getLogisticsInfo().getDriversInfo() != null) {
            count = invoice.getLogisticsInfo().getDriversInfo().size();
        }
        if (count > 0) {
            hintView.setText(getResources().getString(R.string.transport_driver_count, count));
        } else if (sellerDelivery) {
            hintView.setText(R.string.transport_fill_hint);
        } else {
            hintView.setText(R.string.transport_not_filled);
        }
    }
}
