/*
 * Shows a card with a title and three counter tabs, for either the buyer's inquiry orders or the
 * seller's quote orders. setType picks the labels and icons. refreshCounts loads counts through
 * InquireRepository, and the result lands in InquireCountCallback or SellerOrderedCallback, which
 * write straight into the package-visible tab views. Clicks on the title, each tab and the order
 * entry go to the QuoteOrderTabListener, if one is set. For a seller card, setType must run before
 * refreshCounts, since type starts at 0.
 */
package com.melbeza.steel.im.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.home.data.InquireRepository;

public class MyQuoteOrderView extends LinearLayout implements View.OnClickListener {
    public static final int TYPE_BUYER = 1;
    public static final int TYPE_SELLER = 2;

    /**
     * These views are package-visible so the count callbacks can set their text directly.
     */
    TextView titleView;
    TextView tab1DataView;
    TextView tab2DataView;
    TextView tab3DataView;
    TextView tab1DescView;
    TextView tab2DescView;
    TextView tab3DescView;
    LinearLayout orderEnterView;
    QuoteOrderTabListener tabListener;

    /**
     * Set by setType and read by refreshCounts to choose between the seller load and the buyer
     * load.
     */
    private int type;

    public MyQuoteOrderView(Context context) {
        super(context);
        initViews();
    }

    public MyQuoteOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyQuoteOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.mine_order_data_layout, this, true);
        setBackgroundColor(0xFFFFFFFF);
        setOrientation(VERTICAL);
        titleView = findViewById(R.id.order_data_title);
        titleView.setOnClickListener(this);
        tab1DataView = findViewById(R.id.tab1_data);
        tab2DataView = findViewById(R.id.tab2_data);
        tab3DataView = findViewById(R.id.tab3_data);
        tab1DescView = findViewById(R.id.tab1_desc);
        tab2DescView = findViewById(R.id.tab2_desc);
        tab3DescView = findViewById(R.id.tab3_desc);
        findViewById(R.id.tab1_ll).setOnClickListener(this);
        findViewById(R.id.tab2_ll).setOnClickListener(this);
        findViewById(R.id.tab3_ll).setOnClickListener(this);
        orderEnterView = findViewById(R.id.gp_order_enter);
        // Hidden at first. Within this view's code, only SellerOrderedCallback makes it visible.
        orderEnterView.setVisibility(View.GONE);
        orderEnterView.setOnClickListener(this);
    }

    private void loadSellerCounts() {
        InquireRepository.loadSellerInquire(getContext(), new SellerOrderedCallback(this));
    }

    private void loadBuyerCounts() {
        InquireRepository.loadBuyerInquire(getContext(), new InquireCountCallback(this));
    }

    public void refreshCounts() {
        // Any other value, including the default 0, loads buyer counts.
        if(type == TYPE_SELLER) {
            loadSellerCounts();
        } else {
            loadBuyerCounts();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each click is dropped when no listener is set, and ids other than these five do nothing.
        switch (id) {
            case R.id.order_data_title:
                if(tabListener != null) {
                    tabListener.onTitleClick();
                }
                break;
            case R.id.tab1_ll:
                if(tabListener != null) {
                    tabListener.onTab1Click();
                }
                break;
            case R.id.tab2_ll:
                if(tabListener != null) {
                    tabListener.onTab2Click();
                }
                break;
            case R.id.tab3_ll:
                if(tabListener != null) {
                    tabListener.onTab3Click();
                }
                break;
            case R.id.gp_order_enter:
                if(tabListener != null) {
                    tabListener.onOrderEnterClick();
                }
                break;
        }
    }

    public void setQuoteOrderTabClickListener(QuoteOrderTabListener listener) {
        this.tabListener = listener;
    }

    public void setType(int type) {
        this.type = type;
        // Only the icon, title and tab labels change here; counts stay as they were until
        // refreshCounts runs.
        if(type == TYPE_SELLER) {
            // seller
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mine_seller_data_icon,
                    0, R.drawable.item_more_icon, 0);
            titleView.setText("我的报价单");
            tab1DescView.setText("待报价");
            tab2DescView.setText("已报价");
            tab3DescView.setText("已成交");
        } else {
            // buyer
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mine_buyer_data_icon,
                    0, R.drawable.item_more_icon, 0);
            titleView.setText("我的询价单");
            tab1DescView.setText("待报价");
            // Buyer and seller cards share the first and third labels and differ only in the
            // second.
            tab2DescView.setText("待选商");
            tab3DescView.setText("已成交");
        }
    }

    public interface QuoteOrderTabListener {
        void onOrderEnterClick();

        void onTitleClick();

        void onTab1Click();

        void onTab2Click();

        void onTab3Click();
    }
}
