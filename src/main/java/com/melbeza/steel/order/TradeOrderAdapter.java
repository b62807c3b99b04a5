/*
 * Shows a trade order as rows: a supplier header, one row per product, a product summary row with
 * totals, and a bottom row that wraps a single OrderOtherInfoView built in the constructor.
 * setOrder stores the order and product list, binds the order to the shared view, and refreshes
 * the list. getItemCount sets shownCount, which getItemViewType and onBindViewHolder use to place
 * the two summary rows. View types are layout resource ids.
 */
package com.melbeza.steel.order;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.order.loader.TradeOrderContract;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.order.widget.OrderOtherInfoView;
import com.melbeza.steel.order.widget.TradeProductItemView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradeOrderAdapter extends RecyclerView.Adapter {
    /**
     * Flipped by SeeMoreClickListener from the product summary row.
     */
    boolean expanded = false;
    private TradeOrderModel order;
    private List<TradeOrderModel.OrderProductInfoBean.ProductListBean> productList;
    /**
     * Number of product rows. Summary rows sit at shownCount+1 and shownCount+2.
     */
    private int shownCount = 0;
    /**
     * Shared for the adapter's lifetime and reused as the bottom row's view.
     */
    private OrderOtherInfoView orderView;
    private TradeOrderContract.Presenter presenter;
    /**
     * A value of "5" hides the header's edit button.
     */
    String sourceType = "3";

    public TradeOrderAdapter(Activity activity, TradeOrderContract.Presenter presenter, String sourceType) {
        if (orderView == null) {
            // The bottom row's content is bound directly through this view in setOrder, not in
            // onBindViewHolder.
            orderView = new OrderOtherInfoView(activity, sourceType);
        }
        this.presenter = presenter;
        this.sourceType = sourceType;
    }

    @Override
    public int getItemCount() {
        if (productList == null) {
            return 0;
        }

        if (productList.size() > Integer.MAX_VALUE) {
            if (expanded) {
                shownCount = productList.size();
                return productList.size() + 1 + 1 + 1;
            } else {
                shownCount = 3;
                return shownCount + 1 + 1 + 1;
            }
        }

        // Example: 4 products give 7 rows: 0 is the header, 1 to 4 are products, 5 is the product
        // summary and 6 is the order bottom.
        shownCount = productList.size();
        return productList.size() + 1 + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.view_tradeorder_header;
        }
        // Row positions are shifted by one for the header, so product i sits at position i+1.
        if (position > 0 && position <= shownCount) {
            return R.layout.view_tradelist_item;
        }
        if (position == shownCount + 1) {
            return R.layout.view_tradelist_bottom;
        }
        return R.layout.view_tradeorder_bottom;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TradeOrderHeaderViewHolder) {
            ((TradeOrderHeaderViewHolder) holder).bindSupplier(order);
        } else if (holder instanceof TradeListItemViewHolder) {
            ((TradeListItemViewHolder) holder).bindItem(productList.get(position - 1), position == shownCount);
        } else if (holder instanceof TradeListBottomViewHolder) {
            ((TradeListBottomViewHolder) holder).bindProducts(productList);
        } else if (holder instanceof TradeOrderBottomViewHolder) {
            ((TradeOrderBottomViewHolder) holder).bindBottom(order);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.view_tradeorder_header) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tradeorder_header, parent, false);
            return new TradeOrderHeaderViewHolder(v);
        } else if (viewType == R.layout.view_tradelist_item) {
            // Product rows are built in code rather than inflated from the layout.
            TradeProductItemView v = new TradeProductItemView(parent.getContext());
            return new TradeListItemViewHolder(v);
        } else if (viewType == R.layout.view_tradelist_bottom) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tradelist_bottom, parent, false);
            return new TradeListBottomViewHolder(v);
        }

        // Any other type wraps the shared view's root.
        return new TradeOrderBottomViewHolder(orderView.getRootView());
    }

    public void setWidgetListener(OrderOtherInfoView.LogisticsListener listener) {
        if (orderView != null) {
            // Does nothing if the shared view is missing.
            orderView.setListener(listener);
        }
    }

    public void setOrder(TradeOrderModel order) {
        this.order = order;
        // The order and its product info must be non-null.
        productList = order.getOrderProductInfo().getProductList();
        orderView.bindOrder(order);
        this.notifyDataSetChanged();
    }

    public OrderOtherInfoView getOrderView() {
        return orderView;
    }

    class TradeOrderHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView supplierNameTv;
        private TextView editBtn;
        private View supplierContainer;

        public TradeOrderHeaderViewHolder(View v) {
            super(v);
            supplierNameTv = (TextView) v.findViewById(R.id.supplier_name_tv);
            supplierContainer = v.findViewById(R.id.supplier_name_container);
            editBtn = (TextView) v.findViewById(R.id.edit_btn);
            // The edit button's visibility is decided once per holder, from sourceType at creation
            // time.
            if (TextUtils.equals("5", sourceType)) {
                editBtn.setVisibility(View.GONE);
            } else {
                editBtn.setVisibility(View.VISIBLE);
            }
        }

        public void bindSupplier(TradeOrderModel order) {
            supplierNameTv.setText(String.format(itemView.getResources().getString(R.string.tradeorder_supplier_name), order.getAccountInfo().getSellerCompanyName()));
            supplierContainer.setOnClickListener(new TradeOrderSupplierClickListener(this, order));
            editBtn.setOnClickListener(new GoodsInfoModifyClickListener(this, order));
        }
    }

    private class TradeListItemViewHolder extends RecyclerView.ViewHolder {

        public TradeListItemViewHolder(View v) {
            super(v);
            ((TradeProductItemView) v).setPresenter(presenter);
        }

        public void bindItem(TradeOrderModel.OrderProductInfoBean.ProductListBean bean, boolean lastProduct) {
            ((TradeProductItemView) itemView).bindItem(bean, lastProduct, sourceType);
        }
    }

    class TradeListBottomViewHolder extends RecyclerView.ViewHolder {
        // Lets listeners outside this file reach the owning adapter.
        final TradeOrderAdapter outer = TradeOrderAdapter.this;
        private TextView totalAmountTv;
        private TextView totalPriceTv;
        TextView seeMoreBtn;
        private FrameLayout seeMoreContainer;
        ImageView moreIndicator;

        private double total;
        private Map<String, Double> unitTotals = new LinkedHashMap<>();

        public TradeListBottomViewHolder(View view) {
            super(view);
            seeMoreBtn = (TextView) view.findViewById(R.id.see_more_btn);
            totalAmountTv = (TextView) view.findViewById(R.id.total_amount);
            totalPriceTv = (TextView) view.findViewById(R.id.total_price);
            seeMoreContainer = (FrameLayout) view.findViewById(R.id.see_more_container);
            moreIndicator = (ImageView) view.findViewById(R.id.more_indicator);
        }

        public void bindProducts(List<TradeOrderModel.OrderProductInfoBean.ProductListBean> productList) {
            // The see-more control appears only with more than three products.
            if (productList.size() <= 3) {
                seeMoreContainer.setVisibility(View.GONE);
            } else {
                seeMoreContainer.setVisibility(View.VISIBLE);
                seeMoreContainer.setOnClickListener(new SeeMoreClickListener(this));
            }

            // Cleared on each bind, so rebinding does not add up the totals twice.
            unitTotals.clear();
            double price = 0;
            for (TradeOrderModel.OrderProductInfoBean.ProductListBean bean : productList) {
                try {
                    // Quantities are summed per view unit. The LinkedHashMap keeps units in order
                    // of first appearance.
                    Double count = unitTotals.get(bean.getViewUnit());
                    if (count == null) {
                        count = 0d;
                    }
                    // If the quantity cannot be parsed, the product is skipped for both totals.
                    count += Double.parseDouble(bean.getQuantity());
                    unitTotals.put(bean.getViewUnit(), count);

                    // Each line is rounded to 2 places before summing. If the price cannot be
                    // parsed, the quantity already stored stays in the unit total but nothing is
                    // added to the price. Example: (2 units at 10) and (1.5 units at 100) give
                    // 20+150=170.
                    price += InquireFormat.roundHalfUp(Double.parseDouble(bean.getPrice()) * Double.parseDouble(bean.getQuantity()), 2);
                } catch (NumberFormatException e) {
                    // do nothing
                }
            }

            // Each unit's amount is followed by its unit name and a separator, and the trailing
            // separator is dropped below.
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Double> sum : unitTotals.entrySet()) {
                sb.append(InquireFormat.formatFixed(sum.getValue(), InputValidator.getUnitCode(sum.getKey())));
                sb.append(sum.getKey());
                sb.append("，");
            }
            // The product count is the whole list size, including products whose numbers could not
            // be parsed.
            totalAmountTv.setText(String.format(itemView.getResources().getString(R.string.total_unit_amount), "" + productList.size(),
                    sb.length() > 0 ? sb.subSequence(0, sb.length() - 1) : sb));

            String text = String.format(itemView.getResources().getString(R.string.trade_order_totalprice), InquireFormat.formatPrice(price));
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            // Characters from index 6 to the end are colored, so the formatted text must be at
            // least 6 characters long or setSpan throws.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fe8e32")), 6, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalPriceTv.setText(ss);
        }
    }

    private class TradeOrderBottomViewHolder extends RecyclerView.ViewHolder {

        public TradeOrderBottomViewHolder(View v) {
            super(v);
        }

        /**
         * Nothing to bind, because setOrder already bound the order to the shared view.
         */
        public void bindBottom(TradeOrderModel order) {
        }
    }
}
