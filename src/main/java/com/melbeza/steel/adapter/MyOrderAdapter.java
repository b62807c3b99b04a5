/*
 * Shows a list of MyOrderedManagerInfo orders using the row builders and view holder of
 * GrabOrderHallAdapter, but over its own list and its own row layout. Binding maps each order's
 * view status code to a detail icon and decides the day marker, contact view and complaint view.
 * It also attaches an OrderItemClickListener, which reads this adapter's orders list and inherited
 * context to open the order detail for the bound position.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.OrderTextHelper;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfo;
import com.melbeza.steel.libutils.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderItemClickListener reads orders and context directly, so both fields must stay
 * package-visible.
 */
public class MyOrderAdapter extends GrabOrderHallAdapter {

    List<MyOrderedManagerInfo> orders;

    public MyOrderAdapter(Context context, List<MyOrderedManagerInfo> orders) {
        // The parent gets an empty list. This class keeps its own list and overrides
        // getItemCount and onBindViewHolder so that the parent's list is not used.
        super(context, new ArrayList());
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        MyOrderedManagerInfo info = orders.get(position);
        String title = buildProductTitle(info.getProductName(), info.isShowPurchaseDisplay(), NumberUtils.formatPlain(info.getAmount()),
                info.getUnit(), info.getSkuNumber());

        // Passes the order's quote source where the hall adapter passes a fixed 2, and flags
        // demand trade type 6.
        OrderTextHelper.setTitleWithTag(context, orderViewHolder.titleView, title, info.getQuoteSource(), info.getTagDesc(),
                info.getDemandTradeType() == 6);


        String secondLine = formatLocation(info.getProvince(), info.getCity(), info.getArea());
        String companyName = info.getCompanyName();
        String manufactor = formatFactoryName(info.getManufactor());
        manufactor = manufactor.replaceAll(",", "、");

        // Reuses the factory variable for the whole second line, built from material, spec,
        // factories and location.
        manufactor = buildTitleLine(info.getMaterial(), info.getSpec(), manufactor, secondLine);

        if (!TextUtils.isEmpty(manufactor)) {
            orderViewHolder.secondTitleView.setText(manufactor);
        }
        int countDown = info.getQuoteRemainingTime();
        info.getQuoteRemainingTime();
        int status = info.getViewStatusCode();
        // The marker starts hidden. Only statuses 0 and 1 can show it again, and only when exactly
        // one day of quoting remains.
        orderViewHolder.daysView.setVisibility(View.GONE);
        updateStatusView(false, countDown, orderViewHolder.daysView);
        String bgType = "";
        // Each status from 0 to 5 picks a detail icon. Status 0 also sets bgType to
        // "NO_QUOTE_LIST", which is passed on with the company name.
        if (status == 0) {
            updateStatusView(true, countDown, orderViewHolder.daysView);
            orderViewHolder.gotoDetailView.setImageResource(R.drawable.can_order_icon);
            bgType = "NO_QUOTE_LIST";
        } else if (status == 1) {
            updateStatusView(true, countDown, orderViewHolder.daysView);
            orderViewHolder.gotoDetailView.setImageResource(R.drawable.change_icon);
        } else if (status == 2) {
            orderViewHolder.gotoDetailView.setImageResource(R.drawable.ordered_icon);
        } else if (status == 3) {
            orderViewHolder.gotoDetailView.setImageResource(R.drawable.nodeal_icon);
        } else if (status == 4) {
            orderViewHolder.gotoDetailView.setImageResource(R.drawable.deal_icon);
        } else if (status == 5) {
            orderViewHolder.gotoDetailView.setImageResource(R.drawable.invalid_icon);
        }
        // The contact view shows only when the seller contact flag is exactly 1.
        setSellerContactVisibility(orderViewHolder, info.getSellerContactFlag());

        if (info.isComplaint()) {
            orderViewHolder.complaintView.setVisibility(View.VISIBLE);
        } else {
            orderViewHolder.complaintView.setVisibility(View.GONE);
        }

        //设置买家名称和认证标志
        int buyerAuthFlag = 0;
        if (info.isAuthBuyer()) {
            buyerAuthFlag = 1;
        }
        if (info.isDepthAuthBuyer()) {
            // As in the hall adapter, deep auth is checked last, so it overrides basic auth.
            buyerAuthFlag = 2;
        }
        OrderTextHelper.setCompanyName(context, companyName, 0, buyerAuthFlag, orderViewHolder.companyView,
                info.getBuyerMemberId(), info.getDemandId(), bgType);
        int quoteCount = info.getDemandQuoteCount();
        // Zero quotes hide the count row; otherwise the leading digits of the count are coloured
        // orange.
        if (quoteCount < 1) {
            ((View) orderViewHolder.countView.getParent()).setVisibility(View.VISIBLE);
            ((View) orderViewHolder.countView.getParent()).setVisibility(View.GONE);
        } else {
            String second = quoteCount + "家已报价";
            SpannableString spannableString = new SpannableString(second);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7300")),
                    0, ("" + quoteCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            orderViewHolder.countView.setText(spannableString);
            ((View) orderViewHolder.countView.getParent()).setVisibility(View.VISIBLE);
        }
        boolean isLast = position == orders.size() - 1;
        orderViewHolder.dividerView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        // A new listener on each bind captures the position at bind time and reads that order from
        // the list when clicked.
        orderViewHolder.rootView.setOnClickListener(new OrderItemClickListener(this, position));
    }

    private void setSellerContactVisibility(OrderViewHolder orderViewHolder, short sellerFlag) {
        if (sellerFlag == 1) {
            orderViewHolder.connBuyerView.setVisibility(View.VISIBLE);
        } else {
            orderViewHolder.connBuyerView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses its own row layout and never reads itemStyle, so setItemStyle has no effect on
        // these rows.
        View foot = LayoutInflater.from(context).inflate(R.layout.my_order_manager_item_layout, parent, false);
        return new OrderViewHolder(foot);
    }

}
