/*
 * Builds a full-screen order detail panel whose sections sit in a vertical container inside a
 * scroll view. setData first adds the header card for the first product, then asks the hosting
 * activity to append products, totals, quote summary, buyer requirement, buyer info and contact
 * sections, with dividers between them. From API 23 the title follows the scroll position through
 * ScrollTitleListener. Below API 23 the title is fixed. The back button hides the panel through
 * BackClickHandler.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.List;

public class GrabInfoDetailView extends LinearLayout {
    private LinearLayout container;
    private ScrollView scrollView;

    public GrabInfoDetailView(Context context) {
        super(context);
        initViews();
    }

    public GrabInfoDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GrabInfoDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.grab_info_detail_activity_layout, this, true);
        setBackgroundColor(Color.WHITE);
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        // The title starts empty; ScrollTitleListener fills it in once the content scrolls past
        // the header.
        titlebar.setTitle("");
        titlebar.setLeftImageResource(R.drawable.close_icon_new);
        container = (LinearLayout) findViewById(R.id.container);
        titlebar.setBackClickListener(new BackClickHandler(this));
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get a static
        // title instead.
        if(Build.VERSION.SDK_INT >= 23) {
            final OnScrollChangeListener listener = new ScrollTitleListener(this, titlebar);
            scrollView.setOnScrollChangeListener(listener);
        } else {
            titlebar.setTitle("询价单详情");
        }
    }

    /**
     * Appends to the container without removing earlier children, so a second call adds a second
     * full set of sections.
     */
    public void setData(OrderInfo info, List<OrderProductInfo> productList) {
        addUnorderView(info, productList);
        updateOrderState();
    }

    private void updateOrderState() {
        // The panel must be hosted by GrabOrderDetailActivityV2; any other context makes this cast
        // throw a ClassCastException.
        GrabOrderDetailActivityV2 context = (GrabOrderDetailActivityV2) getContext();
        context.addProductItems(true, container);
        context.addPurchaseTotal(container);
        context.addDivider(container);
        SupplyDetailView supplyDetailView = context.addQuoteSummaryView(container);
        supplyDetailView.setHasOrdered(true);
        // The extra divider is added only when the quote summary ended up showing remarks or
        // attachments.
        if(supplyDetailView != null && !supplyDetailView.isEmpty()) {
            context.addDivider(container);
        }
        context.addBuyerRequirementSection(container);
        context.addDivider(container);
        context.addBuyerInfoSection(container);
        context.addDivider(container);
        context.addConnectSectionWithMessage(container, false);
    }

    private void addUnorderView(OrderInfo orderInfo, List<OrderProductInfo> productList) {
        UnorderDetailView unorderDetailView = new UnorderDetailView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 16f);
        layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 16f);
        unorderDetailView.setLayoutParams(layoutParams);
        // Only the first product feeds the header, so productList must hold at least one entry.
        // The card is bound as orderable, with a quote count of zero, intention type 0 and no tip.
        unorderDetailView.bindData(orderInfo, 0, false, 0, UnorderDetailView.STATUS_ORDERABLE, productList.get(0));
        container.addView(unorderDetailView);
    }

    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }
}
