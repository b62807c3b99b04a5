package com.melbeza.steel.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.home.model.SellerHomeOrderedInfo;
import com.melbeza.steel.hrd.ordermanager.activity.MyOrderManagerActivity;

/**
 * The header shown to seller users on the home page.  When there are
 * no orders yet, the whole view is hidden; otherwise a row of order
 * counts is inflated and each cell opens the order manager activity.
 * <p>
 * The {@link OrderClickListener} set through
 * {@link #setClickListener(OrderClickListener)} is stored but not invoked
 * by the widget itself.
 * <p>
 * Four click listeners ({@link WaitPriceClickListener},
 * {@link QuotedPriceClickListener}, {@link HasOrderedClickListener},
 * {@link CompletedClickListener}) are wired in {@link #bindCounts}.  Each
 * reports its own tracking event and calls {@link #openOrderManager(int)}
 * with the matching tab index.
 */
public class SellerHasOrdeedrWidgtView extends RelativeLayout {

    OrderClickListener listener;

    public SellerHasOrdeedrWidgtView(Context context) {
        super(context);
    }

    public void setClickListener(OrderClickListener orderClickListener) {
        this.listener = orderClickListener;
    }

    public interface OrderClickListener {
        void onOrderClick();
    }

    public SellerHasOrdeedrWidgtView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * An allDemand of 0 hides the whole view; the other counts are not checked.
     */
    public void bindInfo(SellerHomeOrderedInfo sellerOrdered) {
        boolean isEmpty = sellerOrdered.getAllDemand() == 0;
        // Cleared on every bind so repeated binds do not stack inflated rows.
        removeAllViews();
        setBackground(getContext().getResources().getDrawable(R.drawable.white_drawable));
        if (isEmpty) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // With attachToRoot true the row is added to this view, and the returned v is this
            // view itself.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.seller_main_ordered_info_layout, this, true);
            bindCounts(v, sellerOrdered);
        }
    }

    public SellerHasOrdeedrWidgtView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private void bindCounts(View container, SellerHomeOrderedInfo sellerHomeOrderedInfo) {
        TextView waitForOrderTv = container.findViewById(R.id.wait_for_order_tv);
        TextView hasOrderedTv = container.findViewById(R.id.has_ordered_tv);
        TextView hasCompletedTv = container.findViewById(R.id.has_completed_tv);

        int waitForOrder = sellerHomeOrderedInfo.getWaitPriceDemand();
        int hasOrdered = sellerHomeOrderedInfo.getQuotedPriceDemand();
        int hasCompleted = sellerHomeOrderedInfo.getTrade();

        String waitForOrderText = String.valueOf(waitForOrder);
        String hasOrderedText = String.valueOf(hasOrdered);
        String hasCompletedText = String.valueOf(hasCompleted);

        // Each count is capped for display: 1000 shows as "999+", while 999 stays "999".
        if (waitForOrder > 999) {
            waitForOrderText = "999+";
        }
        if (hasOrdered > 999) {
            hasOrderedText = "999+";
        }
        if (hasCompleted > 999) {
            hasCompletedText = "999+";
        }

        waitForOrderTv.setText(waitForOrderText);
        // Compared after capping, so "999+" also gets the highlight color; only exactly 0 uses the
        // title color.
        if (!"0".equals(waitForOrderText)) {
            waitForOrderTv.setTextColor(getContext().getResources().getColor(R.color.color_grab_right_title));
        } else {
            waitForOrderTv.setTextColor(getContext().getResources().getColor(R.color.activity_title_text_color));
        }
        hasOrderedTv.setText(hasOrderedText);
        hasCompletedTv.setText(hasCompletedText);

        // Each cell passes a fixed tab index from 0 to 3 to openOrderManager through its listener.
        container.findViewById(R.id.order_title).setOnClickListener(new WaitPriceClickListener(this));

        ((View) waitForOrderTv.getParent()).setOnClickListener(new QuotedPriceClickListener(this));

        ((View) hasOrderedTv.getParent()).setOnClickListener(new HasOrderedClickListener(this));

        ((View) hasCompletedTv.getParent()).setOnClickListener(new CompletedClickListener(this));
    }

    /**
     * tabIndex goes out as "selected_position"; NEW_TASK allows starting from a non-Activity
     * context.
     */
    void openOrderManager(int tabIndex) {
        Intent intent = new Intent(getContext(), MyOrderManagerActivity.class);
        intent.putExtra("selected_position", tabIndex);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
