/*
 * Fills the buyer summary panel on the home screen once its children are inflated from XML.
 * onFinishInflate looks up the child views, attaches the click listeners, chooses the safety panel
 * through refreshSafetyView and restores the supplier count saved in PreferenceStore.
 * refreshSafetyView returns early before that point, but setSupplierCount needs suppliersNumView
 * to be set already.
 */
package com.melbeza.steel.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;

/**
 * 首页求购方摘要
 */
public class BuyerSummaryView extends FrameLayout {

    /**
     * These are preference keys. supplierNumKey is the one read back in onFinishInflate, as a
     * string that holds an integer.
     */
    public static final String offerNumKey = "summary_offer_num_new";
    public static final String supplierNumKey = "summary_supplier_num_new";

    private TextView suppliersNumView;
    private LinearLayout safetyLayout;
    private LinearLayout productsLayout;
    private TextView productsNumView;
    private LinearLayout newOrderLayout;
    private TextView safetyTitle;
    private TextView safetyContent;
    private TextView safetyIcon;
    int supplierCount;

    public BuyerSummaryView(@NonNull Context context) {
        super(context);
        init();
    }

    public BuyerSummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuyerSummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BuyerSummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    public void setNumInquired(int num) {
    }

    /**
     * A count of 0 hides the label. Any other value, negatives included, is formatted through
     * summary_supplier_count_format, so a count of 5 passes 5 into that string.
     */
    public void setSupplierCount(int count) {
        supplierCount = count;
        if (count == 0) {
            suppliersNumView.setVisibility(View.GONE);
        } else {
            Resources resources = getResources();
            suppliersNumView.setText(resources.getString(R.string.summary_supplier_count_format, count));
            suppliersNumView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        newOrderLayout = findViewById(R.id.new_order_ll);
        newOrderLayout.setOnClickListener(new NewOrderClickListener(this));
        safetyLayout = findViewById(R.id.buyer_safety_ll);
        safetyTitle = findViewById(R.id.buyer_safety_title);
        safetyContent = findViewById(R.id.buyer_safety_content);
        safetyIcon = findViewById(R.id.buyer_safety_icon);
        // Runs only after the safety views are assigned, since refreshSafetyView uses all four of
        // them.
        refreshSafetyView();
        suppliersNumView = findViewById(R.id.suppliers_num);
        findViewById(R.id.suppliers).setOnClickListener(new SuppliersClickListener(this));
        productsNumView = findViewById(R.id.products_num);
        productsLayout = findViewById(R.id.products);
        productsLayout.setOnClickListener(new ProductsClickListener(this));
        // Restores the saved supplier count. A missing entry gives the default "0", which hides
        // the label. A stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        PreferenceStore store = PreferenceStore.getInstance(getContext());
        String value = store.getString(supplierNumKey, "0");
        if (value != null) {
            setSupplierCount(Integer.parseInt(value));
        }
    }

    /**
     * Chooses the safety panel from the price index URL in ConfigManager. An empty or null URL
     * shows the credit-payment panel with its icon visible; any other value shows the price panel
     * with the icon hidden. Each call sets a fresh click listener, so calling it again after the
     * config changes switches both the look and the target.
     */
    public void refreshSafetyView() {
        if(safetyLayout == null){
            return;
        }
        if(TextUtils.isEmpty(ConfigManager.getInstance(MelbezaBaseApplication.instance).getPriceIndexUrl())){
            safetyLayout.setBackgroundResource(R.drawable.buyer_credit);
            safetyTitle.setText("先货后款");
            safetyContent.setText("账期更灵活");
            safetyIcon.setBackgroundResource(R.drawable.most_worth_icon);
            safetyIcon.setVisibility(VISIBLE);
            safetyLayout.setOnClickListener(new CreditPaymentClickListener(this));
        }else{
            safetyLayout.setBackgroundResource(R.drawable.buyer_price_num);
            safetyTitle.setText("钢材价格");
            safetyContent.setText("实时更新");
            safetyIcon.setBackgroundResource(R.drawable.icon_last);
            safetyIcon.setVisibility(GONE);
            safetyLayout.setOnClickListener(new PriceIndexClickListener(this));
        }
    }
}
