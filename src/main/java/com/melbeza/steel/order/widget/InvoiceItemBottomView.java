/*
 * Shows the footer under an invoice's product list. It shows per-unit totals of sent quantities,
 * received totals in some modes, a see-more toggle once there are more than three products, and an
 * optional settlement amount line. onFinishInflate must run first so the child views exist.
 * bindInvoice then stores the invoice, the mode flags and the product list, and calls
 * onQuantityChanged. onQuantityChanged is also this view's QuantityChangedListener callback, so
 * quantity rows can ask for the totals to be rebuilt from the same product list after an edit.
 * expanded only drives the see-more label and arrow here.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.order.model.OrderInvoiceModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InvoiceItemBottomView extends LinearLayout implements OrderInvoiceItemView.QuantityChangedListener {
    private TextView seeMoreButton;
    private TextView sendTotalAmountView;
    private TextView receiveTotalAmountView;
    private LinearLayout seeMoreContainer;
    private FrameLayout seeMoreContainerP;
    private ImageView moreIndicator;
    private TextView moneyView;
    private List<OrderInvoiceModel.ProductsInfoBean.ProductsBean> products;
    /**
     * Per-unit sums keyed by the unit string. LinkedHashMap keeps units in the order they first
     * appear among the products, so the summary text lists them in product order.
     */
    private Map<String, Double> sendUnitTotals = new LinkedHashMap<>();
    private Map<String, Double> receiveUnitTotals = new LinkedHashMap<>();
    /**
     * Package-private; read by updateSeeMoreText to pick the label and arrow.
     */
    boolean expanded;
    public SeeAllListener listener;
    private OrderInvoiceModel invoiceModel;
    private int orderStatus;
    /**
     * Together with receiveEditable this decides whether received totals are computed and shown:
     * only when opType is 2, or opType is 3 with receiveEditable true.
     */
    private int opType;
    private boolean receiveEditable = false;

    public interface SeeAllListener {
        void onSeeAllToggled(boolean expanded);
    }

    public InvoiceItemBottomView(Context context) {
        super(context);
    }

    @Override
    public void onQuantityChanged() {
        sendUnitTotals.clear();
        receiveUnitTotals.clear();

        for (OrderInvoiceModel.ProductsInfoBean.ProductsBean product : this.products) {
            try {
                // A unit seen for the first time starts from 0.
                Double unitQuantity = sendUnitTotals.get(product.getUnit());
                if (unitQuantity == null) {
                    unitQuantity = 0.0;
                }
                String sendQuantity = product.getSendQuantity();
                // An empty send quantity is written back into the product as "0", so the model
                // itself changes, not only the total.
                if (TextUtils.isEmpty(sendQuantity)) {
                    product.setSendQuantity("0");
                }
                // A quantity that does not parse throws NumberFormatException, caught below. That
                // product then adds nothing more in this pass, including its receive quantity,
                // while products already summed stay counted.
                double unitQuantityDouble = unitQuantity + Double.parseDouble(product.getSendQuantity());
                sendUnitTotals.put(product.getUnit(), unitQuantityDouble);

                // Same condition as the display branch below, so received totals are only gathered
                // when they will be shown.
                if (opType == 2 || (opType == 3 && receiveEditable) ) {
                    unitQuantity = receiveUnitTotals.get(product.getUnit());
                    if (unitQuantity == null) {
                        unitQuantity = 0.0;
                    }
                    String receiveQuantity = product.getReceiveQuantity();
                    if (TextUtils.isEmpty(receiveQuantity)) {
                        product.setReceiveQuantity("0");
                    }

                    unitQuantityDouble = unitQuantity + Double.parseDouble(product.getReceiveQuantity());
                    receiveUnitTotals.put(product.getUnit(), unitQuantityDouble);
                }
            } catch (NumberFormatException ne) {

            }
        }

        StringBuilder sendQuantityBuilder = new StringBuilder();
        Set<Map.Entry<String, Double>> sendEntries = sendUnitTotals.entrySet();
        for (Map.Entry<String, Double> entry : sendEntries) {
            sendQuantityBuilder.append(InquireFormat.formatFixed(entry.getValue(), InputValidator.getUnitCode(entry.getKey())) + entry.getKey() + "，");
        }

        StringBuilder receiveQuantityBuilder = new StringBuilder();
        if (opType == 2 || (opType == 3 && receiveEditable)) {
            Set<Map.Entry<String, Double>> receiveEntries = receiveUnitTotals.entrySet();
            for (Map.Entry<String, Double> entry : receiveEntries) {
                receiveQuantityBuilder.append(InquireFormat.formatFixed(entry.getValue(), InputValidator.getUnitCode(entry.getKey())) + entry.getKey() + "，");
            }
            receiveTotalAmountView.setVisibility(VISIBLE);
            // Example: totals for units A and B build "<a>A，<b>B，" and subSequence cuts the
            // trailing "，". With no entries the length is 0, and Math.max keeps the end index at
            // 0, giving an empty string.
            receiveTotalAmountView.setText(String.format(getResources().getString(R.string.receive_unit_amount), receiveQuantityBuilder.subSequence(0, Math.max(0, receiveQuantityBuilder.length() - 1))));
        } else {
            receiveTotalAmountView.setVisibility(GONE);
        }

        // The send summary is always visible and uses the same trailing-separator trim as the
        // receive one.
        sendTotalAmountView.setText(String.format(getResources().getString(R.string.send_unit_amount), sendQuantityBuilder.subSequence(0, Math.max(0, sendQuantityBuilder.length() - 1))));
    }

    public InvoiceItemBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceItemBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public InvoiceItemBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        seeMoreButton = (TextView) findViewById(R.id.see_more_btn);
        sendTotalAmountView = (TextView) findViewById(R.id.send_total_amount);
        receiveTotalAmountView = (TextView) findViewById(R.id.receive_total_amount);
        seeMoreContainer = (LinearLayout) findViewById(R.id.see_more_container);
        seeMoreContainerP = (FrameLayout) findViewById(R.id.see_more_container_p);
        moreIndicator = (ImageView) findViewById(R.id.more_indicator);
        moneyView = (TextView) findViewById(R.id.money);
    }

    public void setiSeeAllListener(SeeAllListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the mode and data, then sets up the see-more area, the totals and the settlement line
     * in that order. The list from getProducts is kept in products and reused by every later
     * onQuantityChanged call.
     */
    public void bindInvoice(OrderInvoiceModel invoiceModel, boolean expanded, int opType, boolean receiveEditBle, int orderStatus) {
        this.invoiceModel =invoiceModel;
        this.expanded = expanded;
        this.receiveEditable = receiveEditBle;
        this.opType = opType;
        this.orderStatus = orderStatus;

        OrderInvoiceModel.ProductsInfoBean productsInfo = invoiceModel.getProductsInfo();
        this.products = productsInfo.getProducts();

        // Up to three products need no toggle; only with four or more is the area shown, its text
        // refreshed and a click handler built around this view attached.
        if (this.products.size() <= 3) {
            seeMoreContainerP.setVisibility(GONE);
        } else {
            seeMoreContainerP.setVisibility(VISIBLE);
            updateSeeMoreText();
            seeMoreContainer.setOnClickListener(new ToggleClickListener(this));
        }

        // Brings the totals in line with the products just bound.
        onQuantityChanged();
        // Hidden first so a reused view does not keep the amount line from a previous invoice.
        moneyView.setVisibility(GONE);
        // Shown only when opType is 3, orderStatus is 3 and the order amount is positive.
        if (opType == 3 && orderStatus == 3 && invoiceModel.getOrderInfo().getAmount() > 0) {
            moneyView.setVisibility(VISIBLE);
            String money = String.format("订单实际结算总金额：¥%s", InquireFormat.formatPrice(invoiceModel.getOrderInfo().getAmount()));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(money);
            // The span starts at index 10, the first character after the nine-character label and
            // the full-width colon. So the ¥ sign and the formatted amount get the orange colour
            // and the label keeps the default.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_orange_textcolor)), 10, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            moneyView.setText(spannableStringBuilder);
        }
    }

    /**
     * Chooses label and arrow drawable from expanded. It is final and package-visible, and is
     * called on bind when the toggle is shown.
     */
    final void updateSeeMoreText() {
        seeMoreButton.setText(expanded? "收起" : "查看更多商品");
        moreIndicator.setImageDrawable(expanded ? getResources().getDrawable(R.drawable.arrow_up_black) : getResources().getDrawable(R.drawable.arrow_down_black));
    }
}
