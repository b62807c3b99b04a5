/*
 * Shows an order's shipment and receipt document images as two InvoiceContainerLL groups with
 * titles and a hint. onFinishInflate looks up the children and gives each group its own listener
 * object built around this view. The shipment group gets LogisticInvoiceListener and the receipt
 * group LogisticInvoiceViewListener. bindInvoices styles the titles by whether an order exists,
 * then hands each group the file paths pulled from the model together with that flag.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.order.model.OrderInvoiceModel;

import java.util.ArrayList;
import java.util.List;

public class LogisticInvoiceView extends LinearLayout {
    public static final String SEND_TYPE = "send";
    public static final String RECEIVE_TYPE = "receive";

    /**
     * Receiver for invoice events, kept in the package-private listener field and set through
     * setILogisticInvoiceListener.
     */
    public interface InvoiceListener {
        void onAddInvoiceClicked();

        void onFileAdded(@InvoiceType String invoiceType, String filePath);

        void onFileClicked(@InvoiceType String invoiceType, int itemIndex);

        void onFileRemoved(@InvoiceType String invoiceType);

        void onFileRenamed(@InvoiceType String invoiceType, String filePath);
    }

    InvoiceListener listener;

    private TextView invoiceHintView;
    private TextView shipmentInvoiceTitle;
    private TextView receiveInvoiceTitle;
    InvoiceContainerLL shipmentInvoices;
    InvoiceContainerLL receiveInvoices;

    public LogisticInvoiceView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        invoiceHintView = (TextView) findViewById(R.id.invoice_hint);
        shipmentInvoiceTitle = (TextView) findViewById(R.id.shipment_invoice_title);
        receiveInvoiceTitle = (TextView) findViewById(R.id.receive_invoice_title);
        shipmentInvoices = (InvoiceContainerLL) findViewById(R.id.shipment_invoices);
        receiveInvoices = (InvoiceContainerLL) findViewById(R.id.receive_invoices);

        // The two groups get different listener classes, each constructed with this view.
        shipmentInvoices.setInvoiceViewListener(new LogisticInvoiceListener(this));
        receiveInvoices.setInvoiceViewListener(new LogisticInvoiceViewListener(this));
    }

    public void setILogisticInvoiceListener(InvoiceListener listener) {
        this.listener = listener;
    }

    public LogisticInvoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With an order, the hint shows and the titles use the normal text colour with a count of send
     * and receive files, 0 when that info block is null. Without one, the hint hides and both
     * titles show fixed labels in the assist colour.
     */
    public void bindInvoices(OrderInvoiceModel invoiceModel, boolean hasOrder) {
        if (hasOrder) {
            invoiceHintView.setVisibility(VISIBLE);
            shipmentInvoiceTitle.setTextColor(getResources().getColor(R.color.common_text));
            receiveInvoiceTitle.setTextColor(getResources().getColor(R.color.common_text));
            int sendCount = 0;
            if (invoiceModel.getSendInfos() != null) {
                sendCount = invoiceModel.getSendInfos().getSendInfo().size();
            }
            int receiveCount = 0;
            if (invoiceModel.getReceiveInfos() != null) {
                receiveCount = invoiceModel.getReceiveInfos().getReceiveInfo().size();
            }
            // Counts are turned into strings before formatting, so 2 send files put "2" into
            // R.string.order_send.
            shipmentInvoiceTitle.setText(String.format(getResources().getString(R.string.order_send), sendCount + ""));
            receiveInvoiceTitle.setText(String.format(getResources().getString(R.string.order_receive), receiveCount + ""));
        } else {
            invoiceHintView.setVisibility(GONE);
            shipmentInvoiceTitle.setTextColor(getResources().getColor(R.color.assist_color));
            shipmentInvoiceTitle.setText("货物发货单");
            receiveInvoiceTitle.setText("货物收货单");
            receiveInvoiceTitle.setTextColor(getResources().getColor(R.color.assist_color));
        }

        // Both groups are refilled in either branch. A null info block still passes an empty list
        // to setImages.
        OrderInvoiceModel.SendInfosBean sendInfos = invoiceModel.getSendInfos();
        List<String> sends = new ArrayList<>();
        if (sendInfos != null) {
            for (OrderInvoiceModel.FileInfoBean fileInfoBean : sendInfos.getSendInfo()) {
                sends.add(fileInfoBean.getFilePath());
            }
        }
        shipmentInvoices.setImages(sends, hasOrder);

        OrderInvoiceModel.ReceiveInfosBean receiveInfos = invoiceModel.getReceiveInfos();
        List<String> receives = new ArrayList<>();
        if (receiveInfos != null) {
            for (OrderInvoiceModel.FileInfoBean fileInfoBean : receiveInfos.getReceiveInfo()) {
                receives.add(fileInfoBean.getFilePath());
            }
        }
        receiveInvoices.setImages(receives, hasOrder);
    }

    public LogisticInvoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public LogisticInvoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Marker annotation placed on the invoiceType parameters of InvoiceListener; it declares no
     * members.
     */
    public @interface InvoiceType {}
}
