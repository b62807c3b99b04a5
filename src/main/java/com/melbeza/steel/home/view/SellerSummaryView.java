package com.melbeza.steel.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.libutils.MelbezaBaseApplication;

/**
 * The seller home's row of shortcuts: order hall, credit-sale quota, steel prices, seller guide and
 * partner activity. The steel price shortcut shows only while the config holds a price index url.
 */
public class SellerSummaryView extends LinearLayout {
    private View steelPriceView;

    public SellerSummaryView(Context context) {
        this(context, null);
    }

    public SellerSummaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.seller_summary_view, this, true);
        findViewById(R.id.grab_order_hall).setOnClickListener(new GrabOrderHallClickListener(this));
        findViewById(R.id.credit_quota).setOnClickListener(new CreditQuotaClickListener(this));
        steelPriceView = findViewById(R.id.steel_price);
        steelPriceView.setOnClickListener(new SteelPriceClickListener(this));
        findViewById(R.id.seller_guide).setOnClickListener(new SellerGuideClickListener(this));
        findViewById(R.id.partner_activity).setOnClickListener(new PartnerActivityClickListener(this));
        updatePriceIndex();
    }

    /**
     * Called when the price index config changes.
     */
    public void updatePriceIndex() {
        String url = ConfigManager.getInstance(MelbezaBaseApplication.instance).getPriceIndexUrl();
        steelPriceView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }
}
