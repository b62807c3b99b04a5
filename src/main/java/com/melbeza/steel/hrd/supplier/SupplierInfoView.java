/*
 * Displays one supplier's summary in a constraint layout whose child views are looked up in
 * onFinishInflate, so bindSupplier works only on a view inflated from XML. bindSupplier keeps the
 * supplier for getSupplier, then fills the name, the marks, the statistics, the distance and the
 * main products. Each part hides its views when the supplier has nothing to show, so the same view
 * can be rebound to another supplier.
 */
package com.melbeza.steel.hrd.supplier;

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

public class SupplierInfoView extends ConstraintLayout {
    private SupplierInfo info;
    private TextView nameView;
    private SupplierMarksView marksView;
    private View statisticsView;
    private TextView quoteTimesView;
    private TextView quoteSpeedView;
    private TextView tradeTimesView;
    private TextView distanceView;
    private TextView mainProductsView;

    public SupplierInfoView(@NonNull Context context) {
        this(context, null);
    }

    public SupplierInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplierInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The marks row is hidden only when all five flags are false and the credit quota text is
     * empty; otherwise the badges, the buyer guarantee and the credit quota are all set, including
     * ones that are false.
     */
    private void bindMarks(SupplierInfo info) {
        boolean steelPartner = info.isSteelPartner();
        boolean qualityPartner = info.isQualityPartner();
        boolean buyerGuarantee = info.isBuyerGuarantee();
        boolean digitalLeaderFlag = info.isDigitalLeaderFlag();
        boolean credit = info.isCredit();
        String creditSellerQuotaDesc = info.getCreditSellerQuotaDesc();
        if (!steelPartner && !qualityPartner && !digitalLeaderFlag
                && !buyerGuarantee
                && !credit
                && TextUtils.isEmpty(creditSellerQuotaDesc)) {
            marksView.setVisibility(GONE);
        } else {
            marksView.setVisibility(VISIBLE);
            int sellerLevel = info.getSellerLevel();
            marksView.setBadges(digitalLeaderFlag,
                    steelPartner, qualityPartner, info.getPartnerYear(),
                    sellerLevel);
            marksView.setBuyerGuarantee(buyerGuarantee);
            marksView.setCreditSellerQuota(credit, creditSellerQuotaDesc);
        }
    }

    /**
     * Caps the shown count: 999 stays "999", while 1000 or more becomes "999+".
     */
    private String formatCount(int count) {
        return count <= 999 ? Integer.toString(count) : "999+";
    }

    /**
     * An empty main product shows the "no info" string, so the main products line is always
     * filled.
     */
    public void bindSupplier(SupplierInfo info) {
        this.info = info;
        nameView.setText(info.getCompanyName());
        bindMarks(info);
        Resources resources = getResources();
        bindStatistics(info, resources);
        bindDistance(info, resources);
        String mainProduct = info.getMainProduct();
        if (TextUtils.isEmpty(mainProduct)) {
            mainProduct = resources.getString(R.string.no_info);
        }
        mainProductsView.setText(resources.getString(R.string.main_product_format, mainProduct));
    }

    public SupplierInfo getSupplier() {
        return info;
    }

    /**
     * Child views are looked up once here; bindSupplier before inflation finishes would find them
     * null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.name);
        marksView = findViewById(R.id.marks);
        statisticsView = findViewById(R.id.statistics);
        quoteTimesView = findViewById(R.id.quote_times_in_30_days);
        quoteSpeedView = findViewById(R.id.quote_speed);
        tradeTimesView = findViewById(R.id.trade_times);
        distanceView = findViewById(R.id.distance);
        mainProductsView = findViewById(R.id.main_products);
    }


    /**
     * Below 1000 the distance is shown in whole metres, otherwise in kilometres as a float, for
     * example 850 gives 850 metres and 1500 gives 1.5 kilometres. Without a valid distance the
     * view is hidden.
     */
    private void bindDistance(SupplierInfo supplier, Resources resources) {
        if (supplier.hasValidDistance()) {
            distanceView.setVisibility(VISIBLE);
            int distance = supplier.getDistance();
            if (distance < 1000) {
                distanceView.setText(resources.getString(R.string.supplier_info_view_distance_meter_format, distance));
            } else {
                float kilometers = distance / 1000f;
                distanceView.setText(resources.getString(R.string.supplier_info_view_distance_km_format, kilometers));
            }
        } else {
            distanceView.setVisibility(GONE);
        }
    }

    private void bindStatistics(SupplierInfo supplier, Resources resources) {
        int quotationsNumber = supplier.getQuotationsNumber();
        int quotationsSpeed = supplier.getQuotationsSpeed();
        int accumulativeDealNumber = supplier.getAccumulativeDealNumber();
        // A bitwise OR of ints is zero only when every operand is zero, so the whole block is
        // hidden exactly when all three numbers are zero.
        if ((quotationsNumber | quotationsSpeed | accumulativeDealNumber) == 0) {
            statisticsView.setVisibility(GONE);
        } else {
            statisticsView.setVisibility(VISIBLE);
            if (quotationsNumber == 0) {
                quoteTimesView.setVisibility(GONE);
            } else {
                quoteTimesView.setVisibility(VISIBLE);
                quoteTimesView.setText(resources.getString(R.string.quote_times_in_30_days_format, formatCount(quotationsNumber)));
            }
            // Speed is turned into two strings by InquireFormat, and both are used as arguments of
            // the speed format.
            if (quotationsSpeed == 0) {
                quoteSpeedView.setVisibility(GONE);
            } else {
                quoteSpeedView.setVisibility(VISIBLE);
                String[] vs = InquireFormat.formatQuoteSpeed(resources, quotationsSpeed);
                quoteSpeedView.setText(resources.getString(R.string.quote_speed_format, vs[0], vs[1]));
            }
            // Unlike the other two lines, the trade count is shown whenever the block is visible,
            // even when it is 0.
            tradeTimesView.setText(resources.getString(R.string.trade_times_format, formatCount(accumulativeDealNumber)));
        }
    }
}
