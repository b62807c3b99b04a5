/*
 * One product entry in an invoice list. It has a title line, optional weight and warranty labels,
 * and one or two OrderInvoiceItemItemView quantity rows inside innerContainer. setOptype must be
 * called before bindItem, because opType, default 1, picks between one send row and a send row
 * plus a receive row. Rows get SendQuantityListener or ReceiveQuantityListener objects built from
 * this view and the product. quantityChangedListener holds whatever QuantityChangedListener was
 * set for this entry.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.order.model.OrderInvoiceModel;

public class OrderInvoiceItemView extends LinearLayout {
    private LinearLayout otherContainer;
    private TextView itemTitleView;
    private TextView warrantyBookView;
    private TextView weightTypeView;
    private LinearLayout innerContainer;
    private boolean editable;
    QuantityChangedListener quantityChangedListener;
    private View dividerLine;

    private int opType =1;

    public OrderInvoiceItemView(Context context) {
        super(context);
    }

    public interface QuantityChangedListener {
        void onQuantityChanged();
    }


    /**
     * Inflates a row with this as parent but not attached, so the row carries LinearLayout layout
     * params that callers can cast and adjust.
     */
    private OrderInvoiceItemItemView getOrderInvoiceItemItemView() {
        return (OrderInvoiceItemItemView) LayoutInflater.from(getContext()).inflate(R.layout.view_orderinvoice_item_item, this, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemTitleView = (TextView) findViewById(R.id.item_title);
        innerContainer = (LinearLayout) findViewById(R.id.inner_itemcontainer);
        dividerLine = findViewById(R.id.divider_line);
        warrantyBookView = (TextView) findViewById(R.id.warranty_book);
        weightTypeView = (TextView) findViewById(R.id.weight_type);
        otherContainer = (LinearLayout) findViewById(R.id.other_container);
    }

    public void setOptype(int opype) {
        this.opType = opype;
    }

    public void setQuantityChangedListener(QuantityChangedListener quantityChangedListener) {
        this.quantityChangedListener = quantityChangedListener;
    }

    /**
     * The title joins name, material, specs and factory with spaces; a null field appears as
     * "null" through string concatenation. A type of -1 hides its label, and the whole extra area
     * hides only when both types are -1.
     */
    public void bindItem(OrderInvoiceModel.ProductsInfoBean.ProductsBean product, boolean receiveBle, boolean receiveEditBle, int position, int totalSize) {
        StringBuilder builder = new StringBuilder();
        builder.append(product.getName() + " ")
                .append(product.getMateriale() + " ")
                .append(product.getSpecs() + " ")
                .append(product.getFactory());
        itemTitleView.setText(builder.toString());
        if (product.getWeightType() == -1 && product.getWarrantyType() == -1) {
            otherContainer.setVisibility(GONE);
        } else {
            otherContainer.setVisibility(VISIBLE);
            if (product.getWeightType() == -1) {
                weightTypeView.setVisibility(GONE);
            } else {
                weightTypeView.setVisibility(VISIBLE);
                weightTypeView.setText(product.getWeightTypeDesc().getText());
            }
            if (product.getWarrantyType() == -1) {
                warrantyBookView.setVisibility(GONE);
            } else {
                warrantyBookView.setVisibility(VISIBLE);
                warrantyBookView.setText(product.getWarrantyTypeDesc().getText());
            }
        }

        if (opType == 1 || (opType == 3 && !receiveEditBle)) {
            OrderInvoiceItemItemView itemView = null;
            // Existing rows are reused when the child count already fits this layout. Otherwise
            // the container is cleared and rebuilt, so a reused view can switch between one and
            // two rows.
            if (innerContainer.getChildCount() != 1) {
                clearItems();
                itemView = getOrderInvoiceItemItemView();
                LayoutParams itemLp = (LayoutParams) itemView.getLayoutParams();
                itemLp.bottomMargin = SystemUtils.pxToDp(8);
                innerContainer.addView(itemView, itemLp);
            } else {
                itemView = (OrderInvoiceItemItemView) innerContainer.getChildAt(0);
            }
            // The send row is editable only when opType is 1; for opType 3 it stays read-only even
            // though a listener is passed.
            itemView.bindItemEditable("发货数量", product.getSendQuantity(), product.getUnit(), opType == 1, new SendQuantityListener(this, product));

        } else if (opType == 2 || opType == 3) {
            OrderInvoiceItemItemView leftItem = null, rightItem = null;
            if (innerContainer.getChildCount() != 2) {
                clearItems();
                leftItem = getOrderInvoiceItemItemView();
                rightItem = getOrderInvoiceItemItemView();
                innerContainer.addView(leftItem);
                LayoutParams itemLp = (LayoutParams) rightItem.getLayoutParams();
                // Only the second row gets the bottom margin; the first keeps its inflated params.
                itemLp.bottomMargin = SystemUtils.pxToDp(8);
                innerContainer.addView(rightItem, itemLp);
            } else {
                leftItem = (OrderInvoiceItemItemView) innerContainer.getChildAt(0);
                rightItem = (OrderInvoiceItemItemView) innerContainer.getChildAt(1);
            }
            leftItem.bindItem("发货数量", product.getSendQuantity(), product.getUnit());
            // editable is true unless opType is 2 with receiveBle true. So opType 2 with
            // receiveBle gives false and opType 3 gives true. The one-row branch does not assign
            // it, so there it keeps its last value.
            editable = opType != 2 || !receiveBle;
            // The receive row is editable only for opType 2 with receiveBle; with opType 3 it is
            // read-only.
            rightItem.bindItemEditable("收货数量", product.getReceiveQuantity(), product.getUnit(), opType == 2 && receiveBle, new ReceiveQuantityListener(this, product));
        }
        // A divider shows only below entries that are not last and only for opType 3 or an
        // editable entry. Example: position 4 with totalSize 5 is the last entry, since 4 < 4
        // fails, so the divider hides.
        if (position < totalSize -1 && (opType == 3 || editable)) {
            dividerLine.setVisibility(VISIBLE);
        } else {
            dividerLine.setVisibility(GONE);
        }

    }

    public OrderInvoiceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderInvoiceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public OrderInvoiceItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void clearItems() {
        innerContainer.removeAllViews();
    }
}
