/*
 * Builds the rows of an invoice screen from an OrderInvoiceModel: a company header, an optional
 * transport block of a header plus one row per driver, an optional logistic-document row, then an
 * order-item header, product rows and a bottom row. setOperationParams and then setInvoice feed
 * the data. getItemCount derives every row count and boundary index, and getItemViewType and
 * onBindViewHolder read those values, so they follow the most recent count. View types are layout
 * resource ids, which onCreateViewHolder inflates and wraps in an inner holder. Row events reach
 * invoiceListener through small listener classes, and the bottom row's see-all toggle flips
 * expanded and refreshes the list.
 */
package com.melbeza.steel.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.order.loader.InvoiceListener;
import com.melbeza.steel.order.model.OrderInvoiceModel;
import com.melbeza.steel.order.widget.DriverInfoView;
import com.melbeza.steel.order.widget.InvoiceItemBottomView;
import com.melbeza.steel.order.widget.LogisticInvoiceView;
import com.melbeza.steel.order.widget.OrderInvoiceItemView;
import com.melbeza.steel.order.widget.TransportHeaderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the file and add-document events that LogisticInvoiceListenerAdapter forwards from
     * the logistic row.
     */
    InvoiceListener invoiceListener;
    /**
     * Last bound bottom row. It is held weakly, so the adapter does not keep a recycled view
     * alive.
     */
    WeakReference<InvoiceItemBottomView> bottomViewRef;
    /**
     * Rows in the transport block: the transport header plus one row per driver, or 0 when the
     * block is hidden. Set by updateRowCounts.
     */
    private int driverCount = 0;
    /**
     * Position of the order-item header. With no products it equals the item count, so no header
     * row appears.
     */
    private int orderItemHeaderIndex = 0;
    /**
     * Subtracted from a driver row's position to get its index in the drivers list. It is 2
     * because position 1 is the transport header, and -1 when there are no driver rows.
     */
    private int driverOffset = -1;
    private OrderInvoiceModel invoice;
    /**
     * Rows in the order block: the header, the visible products and the bottom row, or 0 when
     * there are no products.
     */
    private int orderItemCount;
    private int productCount;
    private boolean hasLogisticRow;
    /**
     * While false, a list of more than three products shows only its first three product rows.
     */
    boolean expanded = false;
    private int operationType;
    /**
     * Derived in setInvoice from the product units and passed to every product row.
     */
    private boolean editableQuantity = true;
    /**
     * Derived in setInvoice from the receive quantities and passed to the product rows and the
     * bottom row.
     */
    private boolean receiveEnabled = true;
    /**
     * A value of 3 affects both the unit check and whether seller delivery shows the transport
     * block.
     */
    private int sendMode;
    private int identityType;
    private boolean sellerDelivery;

    public InvoiceAdapter(boolean sellerDelivery, InvoiceListener listener) {
        this.sellerDelivery = sellerDelivery;
        invoiceListener = listener;
    }

    /**
     * Example: buyer pickup with 2 drivers and a logistic row, and 5 collapsed products.
     * driverCount is 3 and orderItemHeaderIndex is 3+1+1=5. orderItemCount is 5 (header, 3
     * products, bottom), so the total is 3+1+1+5=10 rows.
     */
    @Override
    public int getItemCount() {
        if (invoice == null) {
            return 0;
        }
        // Rebuilt on every count from the current invoice: the logistic row shows while documents
        // can be added (seller delivery) or the invoice holds send or receive documents.
        hasLogisticRow = sellerDelivery
                || (invoice.getSendInfos() != null && invoice.getSendInfos().getSendInfo().size() > 0)
                || (invoice.getReceiveInfos() != null && invoice.getReceiveInfos().getReceiveInfo().size() > 0);

        // updateRowCounts must run first, because the header index depends on driverCount.
        updateRowCounts();
        orderItemHeaderIndex = driverCount + 1 + (hasLogisticRow ? 1 : 0);

        orderItemCount = 0;
        if (productCount > 0) {
            // Lists of up to three products always show every product, so expanding only matters
            // above three.
            if (productCount > 3) {
                if (expanded) {
                    orderItemCount = 2 + productCount;
                } else {
                    // Collapsed: the header, three product rows and the bottom row.
                    orderItemCount = 5;
                }
            } else {
                orderItemCount = 2 + productCount;
            }
        }

        return driverCount + 1 + (hasLogisticRow ? 1 : 0) + orderItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.holder_invoice_companyheader;
        }
        // Positions 1 to driverCount form the transport block: the header first, then the drivers.
        // When driverCount is 0 this range is empty.
        if (position > 0 && position <= driverCount) {
            if (position == 1) {
                return R.layout.holder_invoice_transportheader;
            } else {
                return R.layout.holder_invoice_driverinfo;
            }
        }
        // The logistic row directly follows the transport block.
        if (hasLogisticRow && position == driverCount + 1) {
            return R.layout.holder_invoice_logisticinvoice;
        }
        if (position == orderItemHeaderIndex) {
            return R.layout.holder_invoice_orderitemheader;
        }
        // orderItemCount minus the header and bottom rows gives the number of product rows. Any
        // position after them is the bottom row.
        if (position > orderItemHeaderIndex && position <= orderItemHeaderIndex + (productCount > 0 ? orderItemCount - 2 : 0)) {
            return R.layout.holder_invoice_orderitem;
        }
        return R.layout.holder_invoice_itembottom;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder can return null, so a missing holder is skipped here.
        if (holder == null) {
            return;
        }

        if (holder instanceof CompanyHeaderViewHolder) {
            ((CompanyHeaderViewHolder) holder).bindCompanyHeader(invoice);
        } else if (holder instanceof TransportHeaderViewHolder) {
            ((TransportHeaderViewHolder) holder).bindTransport(invoice);
        } else if (holder instanceof DriverInfoViewHolder) {
            ((DriverInfoViewHolder) holder).bindDriver(invoice.getLogisticsInfo().getDriversInfo().get(position - driverOffset), position - driverOffset);
        } else if (holder instanceof LogisticInvoiceViewHolder) {
            ((LogisticInvoiceViewHolder) holder).bindLogistic(invoice);
        } else if (holder instanceof OrderItemHeaderViewHolder) {
            // 订单标题 do nothing
        } else if (holder instanceof ProductItemViewHolder) {
            ((ProductItemViewHolder) holder).bindProduct(invoice.getProductsInfo().getProducts().get(position - orderItemHeaderIndex - 1), position - orderItemHeaderIndex - 1, invoice.getProductsInfo().getProducts().size());
        } else if (holder instanceof InvoiceItemBottomViewHolder) {
            // Kept so the bottom view can be reached after binding.
            bottomViewRef = new WeakReference<InvoiceItemBottomView>((InvoiceItemBottomView) ((InvoiceItemBottomViewHolder) holder).itemView);
            ((InvoiceItemBottomViewHolder) holder).bindBottom(invoice);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id chosen in getItemViewType.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (v == null) {
            return null;
        }

        if (viewType == R.layout.holder_invoice_companyheader) {
            return new CompanyHeaderViewHolder(v);
        } else if (viewType == R.layout.holder_invoice_transportheader) {
            // Each cast requires the root of that layout to be the matching custom view class;
            // otherwise a ClassCastException is thrown.
            return new TransportHeaderViewHolder((TransportHeaderView) v);
        } else if (viewType == R.layout.holder_invoice_driverinfo) {
            return new DriverInfoViewHolder((DriverInfoView) v);
        } else if (viewType == R.layout.holder_invoice_logisticinvoice) {
            return new LogisticInvoiceViewHolder((LogisticInvoiceView) v);
        } else if (viewType == R.layout.holder_invoice_orderitemheader) {
            return new OrderItemHeaderViewHolder(v);
        } else if (viewType == R.layout.holder_invoice_orderitem) {
            return new ProductItemViewHolder((OrderInvoiceItemView) v);
        } else {
            return new InvoiceItemBottomViewHolder((InvoiceItemBottomView) v);
        }
    }

    /**
     * In sendMode 3, quantity editing is turned off if any unit is left after the two remove
     * calls. Each call takes out every matching entry.
     */
    private void checkUnitEditable() {
        // Reset first, so a setting from an earlier invoice does not carry over.
        editableQuantity = true;
        List<String> units = new ArrayList<>();
        for (OrderInvoiceModel.ProductsInfoBean.ProductsBean bean : invoice.getProductsInfo().getProducts()) {
            units.add(bean.getUnit());
        }
        // Example: the units "吨", "件", "吨" leave only "件", so sendMode 3 turns editing off. A null
        // unit is never removed, so it also counts as left over.
        units.removeAll(Collections.singleton("吨"));
        units.removeAll(Collections.singleton("千克"));

        if (sendMode == 3 && units.size() > 0) {
            editableQuantity = false;
        }
    }

    /**
     * Enables receiving only when operationType is 3 and the parsed receive quantities add up to
     * more than the threshold. For any other operation type the total stays 0, so receiving is
     * off. Example: the quantities "1.5", "abc" and empty add up to 1.5, so receiving stays
     * enabled.
     */
    private void updateReceiveState() {
        receiveEnabled = true;
        double toatlQuantity = 0;
        if (operationType == 3) {
            for (OrderInvoiceModel.ProductsInfoBean.ProductsBean bean : invoice.getProductsInfo().getProducts()) {
                if(!TextUtils.isEmpty(bean.getReceiveQuantity())) {
                    try {
                        toatlQuantity += Double.parseDouble(bean.getReceiveQuantity());
                    } catch (NumberFormatException e) {
                        // A quantity that cannot be parsed counts as zero instead of aborting the
                        // sum.
                        toatlQuantity += 0;
                    }
                }
            }
        }

        // The threshold treats zero, negative and rounding-noise totals as nothing received.
        if (toatlQuantity < 0.0001) {
            receiveEnabled = false;
        }
    }

    /**
     * Call this before setInvoice, because setInvoice reads sendMode and operationType in
     * checkUnitEditable and updateReceiveState.
     */
    public void setOperationParams(int operationType, int mode, int identity) {
        this.operationType = operationType;
        this.sendMode = mode;
        this.identityType = identity;
    }

    /**
     * invoice must be non-null. Without a product list, productCount is 0 and the two derived
     * flags keep their earlier values.
     */
    public void setInvoice(OrderInvoiceModel invoice) {
        this.invoice = invoice;
        OrderInvoiceModel.ProductsInfoBean productsInfoBean = invoice.getProductsInfo();
        productCount = 0;
        if (productsInfoBean != null && productsInfoBean.getProducts() != null) {
            productCount = productsInfoBean.getProducts().size();
            checkUnitEditable();
            updateReceiveState();
        }
        // The row structure can change completely, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * Example: seller delivery with sendType "push" and 0 drivers gives driverCount 1, which is
     * only the transport header, and driverOffset stays -1. Buyer pickup with 2 drivers gives 3
     * rows and an offset of 2.
     */
    private void updateRowCounts() {
        driverCount = 0;
        driverOffset = -1;

        OrderInvoiceModel.LogisticsInfoBean logisticsInfo = invoice.getLogisticsInfo();
        if (logisticsInfo != null) {
            driverCount += logisticsInfo.getDriversInfo() != null ? logisticsInfo.getDriversInfo().size() : 0;
        }

        if (sellerDelivery) {
            // Seller delivery shows the header even with no drivers when sendMode is 3 or sendType
            // is "push". Otherwise it hides the whole block, even if drivers exist.
            if (sendMode == 3 || TextUtils.equals("push", invoice.getSendType())) {
                ++driverCount;
            } else {
                driverCount = 0;
            }
        } else {
            // Without seller delivery, a header is added only when there is at least one driver.
            if (driverCount > 0) {
                ++driverCount;
            }
        }

        if (driverCount > 1) {
            driverOffset = 2;
        }
    }

    public class CompanyHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView companyNameTv;
        private ImageView headerIcon;
        private TextView logisticsTypeTv;
        private TextView addressTv;
        private TextView addressTitleTv;

        public CompanyHeaderViewHolder(View v) {
            super(v);
            companyNameTv = (TextView) v.findViewById(R.id.company_name);
            logisticsTypeTv = (TextView) v.findViewById(R.id.logistics_type);
            addressTv = (TextView) v.findViewById(R.id.address_tv);
            addressTitleTv = (TextView) v.findViewById(R.id.address_title);
        }

        /**
         * identityType 2 shows the buyer without an arrow. identityType 1 shows the seller with an
         * arrow, clickable only when the seller member id is non-empty. Any other value leaves the
         * name text as it was.
         */
        public void bindCompanyHeader(OrderInvoiceModel invoice) {
            if (identityType == 2) {
                String buyerCompanyName = invoice.getOrderInfo().getBuyerCompanyName();
                companyNameTv.setText(String.format(itemView.getResources().getString(R.string.order_buyer), buyerCompanyName));
                companyNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else if (identityType == 1) {
                String sellerCompanyName = invoice.getOrderInfo().getSellerCompanyName();
                companyNameTv.setText(String.format(itemView.getResources().getString(R.string.order_seller), sellerCompanyName));
                companyNameTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, itemView.getResources().getDrawable(R.drawable.arrow_right_black), null);
                String sellerMemberId = invoice.getOrderInfo().getSellerMemberId();
                if (!TextUtils.isEmpty(sellerMemberId)) {
                    companyNameTv.setOnClickListener(new SupplierDetailsClickListener(this, sellerMemberId, sellerCompanyName));
                }
            }

            // Any sendType other than "pull", including null, gets the carrier labels.
            if (TextUtils.equals(invoice.getSendType(), "pull")) {
                logisticsTypeTv.setText("买家自提");
                addressTitleTv.setText("提货地址：");
            } else {
                logisticsTypeTv.setText("卖家承运");
                addressTitleTv.setText("收货地址：");
            }
            OrderInvoiceModel.LogisticsInfoBean logisticsInfo = invoice.getLogisticsInfo();
            // Only the first address is shown. An empty or missing list leaves the text unchanged.
            if (logisticsInfo != null && logisticsInfo.getAddressList() != null && logisticsInfo.getAddressList().size() > 0) {
                addressTv.setText(logisticsInfo.getAddressList().get(0));
            }
        }
    }

    public class TransportHeaderViewHolder extends RecyclerView.ViewHolder {
        final InvoiceAdapter adapter = InvoiceAdapter.this;

        public TransportHeaderViewHolder(TransportHeaderView v) {
            super(v);
        }

        public void bindTransport(OrderInvoiceModel invoice) {
            // The click listener is set again on every bind.
            itemView.setOnClickListener(new OrderInvoiceConfirmClickListener(this));
            ((TransportHeaderView) itemView).updateHint(invoice, sellerDelivery);
        }
    }

    public class DriverInfoViewHolder extends RecyclerView.ViewHolder {
        public DriverInfoViewHolder(DriverInfoView v) {
            super(v);

            // Holders are created only at driver positions, which exist only when the drivers list
            // is non-empty. So the logistics info is present here, and the view gets the total
            // driver count once.
            v.setSize(invoice.getLogisticsInfo().getDriversInfo().size());
        }

        public void bindDriver(OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean bean, int pos) {
            ((DriverInfoView) itemView).bindDriver(bean, pos);
        }
    }

    public class LogisticInvoiceViewHolder extends RecyclerView.ViewHolder {

        public LogisticInvoiceViewHolder(LogisticInvoiceView v) {
            super(v);
            // The listener is attached once per holder rather than on each bind, and forwards to
            // the adapter's invoiceListener.
            v.setILogisticInvoiceListener(new LogisticInvoiceListenerAdapter(this, InvoiceAdapter.this));
        }

        public void bindLogistic(OrderInvoiceModel invoice) {
            ((LogisticInvoiceView) itemView).bindInvoices(invoice, sellerDelivery);
        }
    }

    public class OrderItemHeaderViewHolder extends RecyclerView.ViewHolder {

        public OrderItemHeaderViewHolder(View v) {
            super(v);
        }
    }

    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        final InvoiceAdapter adapter = InvoiceAdapter.this;

        public ProductItemViewHolder(OrderInvoiceItemView v) {
            super(v);
            // Quantity changes from this row go to InvoiceItemDismissListener together with this
            // holder and the adapter.
            v.setQuantityChangedListener(new InvoiceItemDismissListener(this, InvoiceAdapter.this));
        }

        public void bindProduct(OrderInvoiceModel.ProductsInfoBean.ProductsBean bean, int pos, int count) {
            ((OrderInvoiceItemView) itemView).setOptype(operationType);
            ((OrderInvoiceItemView) itemView).bindItem(bean, editableQuantity, receiveEnabled, pos, count);
        }
    }

    public class InvoiceItemBottomViewHolder extends RecyclerView.ViewHolder {

        public InvoiceItemBottomViewHolder(InvoiceItemBottomView v) {
            super(v);
            // The see-all toggle goes through InvoiceItemBottomListener, which updates expanded
            // and refreshes the adapter.
            v.setiSeeAllListener(new InvoiceItemBottomListener(this, InvoiceAdapter.this));
        }

        public void bindBottom(OrderInvoiceModel invoice) {
            ((InvoiceItemBottomView) itemView).bindInvoice(invoice, expanded, operationType, receiveEnabled, sendMode);
        }
    }

}
