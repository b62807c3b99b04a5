/*
 * Fills a supplier summary card with name, badge marks, quotation statistics, distance and main
 * products. The child views are looked up in onFinishInflate, so this view must be inflated from
 * XML before bindSupplier is called; built in code, its fields stay null. bindSupplier keeps the
 * supplier for getSupplier and then hands each section to a helper that switches visibility and
 * formats text from string resources.
 */
package com.melbeza.steel.hrd.supplier.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.supplier.model.SupplierInfo;
import com.melbeza.steel.view.SupplierMarksView;

public class MapFindSupplierInfoView extends ConstraintLayout {
    /**
     * Cap for displayed counts; formatCount shows anything above it as "999+".
     */
    private static final int MAX_QOUTE_COUNT = 999;

    /**
     * Last supplier passed to bindSupplier; null until the first bind.
     */
    private SupplierInfo supplier;
    private View statisticsView;
    private TextView nameView;
    private SupplierMarksView marksView;
    private TextView quoteTimesView;
    private TextView quoteSpeedView;
    private TextView tradeTimesView;
    private TextView distanceView;
    private TextView mainProductsView;

    public MapFindSupplierInfoView(@NonNull Context context) {
        this(context, null);
    }

    public MapFindSupplierInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapFindSupplierInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The marks are hidden only when all five flags are false and the quota description is empty;
     * any single flag or description makes all three badge setters run.
     */
    private void updateMarks(SupplierInfo supplier){
        boolean isSteelPartner = supplier.isSteelPartner();
        boolean isQualityPartner = supplier.isQualityPartner();
        boolean isDigitalLeaderFlag = supplier.isDigitalLeaderFlag();
        boolean isBuyerGuarantee = supplier.isBuyerGuarantee();
        boolean isCredit = supplier.isCredit();
        String creditSellerQuotaDesc = supplier.getCreditSellerQuotaDesc();
        if (!isSteelPartner && !isQualityPartner && !isDigitalLeaderFlag && !isBuyerGuarantee && !isCredit && TextUtils.isEmpty(creditSellerQuotaDesc)) {
            // INVISIBLE keeps the marks' layout space reserved, unlike GONE.
            marksView.setVisibility(INVISIBLE);
        }else{
            marksView.setVisibility(VISIBLE);

            int partnerYear = supplier.getPartnerYear();
            int sellerLevel = supplier.getSellerLevel();
            marksView.setBadges(isDigitalLeaderFlag,isSteelPartner, isQualityPartner, partnerYear, sellerLevel);
            marksView.setBuyerGuarantee(isBuyerGuarantee);
            marksView.setCreditSellerQuota(isCredit,creditSellerQuotaDesc);
        }
    }

    /**
     * For example 42 gives "42", 999 gives "999" and 1000 gives "999+"; negative counts are
     * returned unchanged.
     */
    private String formatCount(int count){
        if (count <= MAX_QOUTE_COUNT) {
            return Integer.toString(count);
        }else{
            return MAX_QOUTE_COUNT + "+";
        }
    }

    /**
     * The supplier must be non-null, and onFinishInflate must already have found the child views.
     */
    public void bindSupplier(SupplierInfo supplier) {
        this.supplier = supplier;
        nameView.setText(supplier.getCompanyName());
        this.updateMarks(supplier);
        final Resources resources = getResources();
        updateQuoteStats(supplier, resources);
        updateDistance(supplier, resources);
        String mainProducts = supplier.getMainProduct();
        // A null or empty main-product string falls back to the no_info text before it is placed
        // into the format.
        if (TextUtils.isEmpty(mainProducts)) {
            mainProducts = resources.getString(R.string.no_info);
        }
        mainProductsView.setText(resources.getString(R.string.main_product_format,mainProducts));

    }

    public SupplierInfo getSupplier() {
        return supplier;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups run here because the XML children exist only once inflation has finished.
        nameView = findViewById(R.id.name);
        marksView = findViewById(R.id.marks);
        statisticsView = findViewById(R.id.statistics);
        quoteTimesView = findViewById(R.id.quote_times_in_30_days);
        quoteSpeedView = findViewById(R.id.quote_speed);
        tradeTimesView = findViewById(R.id.trade_times);
        distanceView = findViewById(R.id.distance);
        mainProductsView = findViewById(R.id.main_products);
    }

    private void updateDistance(SupplierInfo supplier, Resources resources) {
        if (supplier.hasValidDistance()) {
            distanceView.setVisibility(View.VISIBLE);
            int distance = supplier.getDistance();
            // For example 850 uses the meter format with 850, while 2500 uses the kilometer format
            // with 2.5f.
            if (distance < 1000) {
                distanceView.setText(resources.getString(R.string.supplier_info_view_distance_meter_format, Integer.valueOf(distance)));
            } else {
                distanceView.setText(resources.getString(R.string.supplier_info_view_distance_km_format, distance / 1000.0f));
            }
        } else {
            distanceView.setVisibility(View.GONE);
        }
    }

    private void updateQuoteStats(SupplierInfo supplier, Resources resources) {
        // display statistics
        final int quoteCount = supplier.getQuotationsNumber();
        final int speed = supplier.getQuotationsSpeed();
        final int tradeCount = supplier.getAccumulativeDealNumber();
        // OR-ing the three ints gives zero only when all three are zero; for example 0, 0 and 3
        // gives 3, so stats are shown.
        final boolean noStats = (quoteCount | speed | tradeCount) == 0;
        if (noStats) {
            // Even with no stats the container stays visible, and the trade row holds two spaces
            // as placeholder text.
            statisticsView.setVisibility(View.VISIBLE);
            quoteTimesView.setVisibility(View.GONE);
            quoteSpeedView.setVisibility(View.GONE);
            // The dividers are looked up by id on each call, not cached in fields.
            findViewById(R.id.quote_times_in_30_days_divide).setVisibility(View.GONE);
            findViewById(R.id.quote_speed_divide).setVisibility(View.GONE);
            tradeTimesView.setText("  ");
        } else {
            statisticsView.setVisibility(View.VISIBLE);

            // Quote count and speed each hide themselves and their divider independently when
            // zero, while the trade count is always shown in this branch, even as "0".
            if(quoteCount == 0){
                findViewById(R.id.quote_times_in_30_days_divide).setVisibility(View.GONE);
                quoteTimesView.setVisibility(View.GONE);
            }else{
                findViewById(R.id.quote_times_in_30_days_divide).setVisibility(View.VISIBLE);
                quoteTimesView.setVisibility(View.VISIBLE);
                quoteTimesView.setText(resources.getString(R.string.quote_times_in_30_days_format,formatCount(quoteCount)));
            }

            if(speed == 0){
                findViewById(R.id.quote_speed_divide).setVisibility(View.GONE);
                quoteSpeedView.setVisibility(View.GONE);
            }else{
                findViewById(R.id.quote_speed_divide).setVisibility(View.VISIBLE);
                quoteSpeedView.setVisibility(View.VISIBLE);
                // formatQuoteSpeed must return at least two strings, which fill the two slots of
                // quote_speed_format2.
                String[] speedTexts = InquireFormat.formatQuoteSpeed(resources, speed);
                quoteSpeedView.setText(resources.getString(R.string.quote_speed_format2, speedTexts[0], speedTexts[1]));
            }
            tradeTimesView.setText(resources.getString(R.string.trade_times_format, formatCount(tradeCount)));
        }
    }
}
