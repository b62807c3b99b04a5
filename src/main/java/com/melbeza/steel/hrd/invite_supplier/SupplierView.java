/*
 * Custom row layout that fills in a supplier's name, badges, quotation statistics, distance,
 * address and invite button from a SupplierInfo. Child views are looked up in onFinishInflate, so
 * the view must come from XML holding every id used there, and bind must come after inflation.
 * bind keeps the supplier so click handlers can read it back through getSupplier. Each section
 * sets its visibility on every bind, so a reused row does not show values from a different
 * supplier. formatAddress is public and static, so it can be used without a view.
 */
package com.melbeza.steel.hrd.invite_supplier;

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
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.view.SupplierMarksView;

/**
 * 供应商列表项的布局
 */
public class SupplierView extends ConstraintLayout {

    /**
     * These child views stay null until onFinishInflate runs.
     */
    private TextView nameView;
    private SupplierMarksView marksView;
    private View statisticsView;
    private TextView quoteTimesView;
    private TextView quoteSpeedView;
    private TextView tradeTimesView;
    private View locationView;
    private TextView distanceView;
    private TextView addressView;
    private TextView inviteButton;

    /**
     * The supplier from the last bind, or null before the first one.
     */
    private SupplierInfo supplier;

    public SupplierView(@NonNull Context context) {
        this(context, null);
    }

    public SupplierView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplierView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after XML inflation has added the children, so each id below must exist in the row
        // layout.
        nameView = findViewById(R.id.name);
        marksView = findViewById(R.id.marks);
        statisticsView = findViewById(R.id.statistics);
        quoteTimesView = findViewById(R.id.quote_times_in_30_days);
        quoteSpeedView = findViewById(R.id.quote_speed);
        tradeTimesView = findViewById(R.id.trade_times);
        locationView = findViewById(R.id.location);
        distanceView = findViewById(R.id.distance);
        addressView = findViewById(R.id.address);
        inviteButton = findViewById(R.id.invite_btn);
    }

    /**
     * 给控件填充供应商的具体信息
     */
    public void bind(SupplierInfo supplier, boolean invited) {
        // Every section is rewritten on each call because the list reuses this view for different
        // suppliers.
        this.supplier = supplier;

        nameView.setText(supplier.getCompanyName());

        bindMarks(supplier);

        Resources res = getResources();

        bindStatistics(supplier, res);

        bindDistanceAndAddress(supplier, res);

        setInviteBtnState(invited);
    }

    private void bindMarks(SupplierInfo supplierInfo) {
        boolean orgMark = supplierInfo.isQualityPartner();
        boolean steelMark = supplierInfo.isSteelPartner();
        boolean k3Mark = supplierInfo.isDigitalLeaderFlag();
        boolean keepMark = supplierInfo.isBuyerGuarantee();
        boolean creditMark = supplierInfo.isCredit();
        String creditQuota = supplierInfo.getCreditSellerQuotaDesc();
        String evalDesc = supplierInfo.getEvaluateStatistics();

        // The badge area shows when any flag is set or either text is non-empty. A supplier with
        // only an evaluation text still shows the area, with every badge off.
        if (orgMark || steelMark || k3Mark || keepMark || creditMark
                || !TextUtils.isEmpty(creditQuota) || !TextUtils.isEmpty(evalDesc)) {
            marksView.setVisibility(View.VISIBLE);
            int sellerLevel = supplierInfo.getSellerLevel();
            marksView.setBadges(k3Mark, steelMark, orgMark, supplierInfo.getPartnerYear(), sellerLevel);
            marksView.setBuyerGuarantee(keepMark);
            marksView.setCreditSellerQuota(creditMark, creditQuota);
            marksView.setEvaluateCount(evalDesc);
        } else {
            marksView.setVisibility(View.GONE);
        }
    }

    private void bindStatistics(SupplierInfo supplier, Resources res) {
        SupplierInfo.SupplierStatistics statistics = supplier.getSupplierStatistics();
        // Without a statistics object, the whole statistics block is hidden.
        if (statistics == null) {
            statisticsView.setVisibility(View.GONE);
            return;
        }

        int quoteTimes = statistics.getQuotationsNumber();
        int quoteSpeed = statistics.getQuotationsSpeed();
        int tradeTimes = statistics.getAccumulativeDealNumber();
        // The bitwise OR is zero only when all three counts are zero, which hides the block. For
        // example, 0|0|5 is 5, so the block stays.
        if ((quoteTimes | quoteSpeed | tradeTimes) == 0) {
            statisticsView.setVisibility(View.GONE);
            return;
        }

        statisticsView.setVisibility(View.VISIBLE);
        // Quote count and quote speed each hide when zero, but the trade count is shown whenever
        // the block is visible, even at 0.
        if (quoteTimes == 0) {
            quoteTimesView.setVisibility(View.GONE);
        } else {
            quoteTimesView.setVisibility(View.VISIBLE);
            quoteTimesView.setText(res.getString(R.string.quote_times_in_30_days_format,
                    formatCount(quoteTimes)));
        }

        if (quoteSpeed == 0) {
            quoteSpeedView.setVisibility(View.GONE);
        } else {
            quoteSpeedView.setVisibility(View.VISIBLE);
            // The first two tokens fill the two placeholders of quote_speed_format.
            String[] tokens = InquireFormat.formatQuoteSpeed(res, quoteSpeed);
            quoteSpeedView.setText(res.getString(R.string.quote_speed_format, tokens[0], tokens[1]));
        }

        tradeTimesView.setText(res.getString(R.string.trade_times_format, formatCount(tradeTimes)));
    }

    private String formatCount(int times) {
        // Caps the display at three digits: 999 shows as 999, and 1000 shows as 999+.
        return times > 999 ? "999+" : Integer.toString(times);
    }

    /**
     * 控件中必定包含一个按钮，设置该按钮状态
     */
    private void setInviteBtnState(boolean invited) {
        // The button is touched only when its enabled state has to change, and the label is
        // rewritten only on that change. The layout's initial label must therefore match its
        // initial enabled state.
        if (invited) {
            if (inviteButton.isEnabled()) {
                inviteButton.setEnabled(false);
                inviteButton.setText(R.string.has_been_invited);
            }
        } else {
            if (!inviteButton.isEnabled()) {
                inviteButton.setEnabled(true);
                inviteButton.setText(R.string.invite_to_quote);
            }
        }
    }

    public SupplierInfo getSupplier() {
        return supplier;
    }

    /**
     * Exposed so the row holder can attach its click listener to the button.
     */
    public TextView getInviteButton() {
        return inviteButton;
    }

    /**
     * 绑定供应商的地址和距离显示
     *
     * @param supplier 供应商
     * @param res      用来格式化文案的Resources
     */
    private void bindDistanceAndAddress(SupplierInfo supplier, Resources res) {
        boolean hasDistance;

        if (supplier.hasValidDistance()) {
            distanceView.setVisibility(View.VISIBLE);
            hasDistance = true;
            int distance = supplier.getDistance();
            // Below 1000 the metre format is used; otherwise the value is divided by 1000f, so 850
            // shows as 850 and 2500 shows as 2.5.
            if (distance < 1000) {
                distanceView.setText(res.getString(R.string.distance_meter_format, distance));
            } else {
                distanceView.setText(res.getString(R.string.distance_km_format, distance / 1000f));
            }
        } else {
            distanceView.setVisibility(View.GONE);
            hasDistance = false;
        }

        // A null from formatAddress means there is no address, which hides the address text.
        CharSequence address = formatAddress(supplier.getAddress());
        boolean hasAddress = address != null;
        if (hasAddress) {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(address);
        } else {
            addressView.setVisibility(View.GONE);
        }

        // 地址区域是否显示
        if (hasDistance || hasAddress) {
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化要显示的地址。处理规则是取前三段地址，若前一段是后一段的开头则省略前一段。例如<br/>
     * 广东,广东广州经过格式化最终只会显示广东广州
     *
     * @param original 原始地址
     */
    public static CharSequence formatAddress(String original) {
        // Null or empty input returns null, which callers treat as no address.
        if (original == null || original.isEmpty()) {
            return null;
        }
        // Splits on commas only; String.split drops trailing empty strings but keeps empty ones in
        // the middle.
        String[] tokens = original.split(",");
        return joinAddressParts(tokens, 3);
    }

    /**
     * Joins at most maxCount tokens with no separator and drops each token that the next one
     * starts with. With A,AB,C,D and maxCount 3, it looks at A, AB and C, drops A because AB
     * starts with it, and gives ABC; D is ignored.
     */
    private static CharSequence joinAddressParts(String[] tokens, int maxCount) {
        StringBuilder builder = new StringBuilder();
        // count is one less than the number of tokens looked at, because each step compares a
        // token with the one after it.
        for (int i = 0, count = Math.min(maxCount, tokens.length) - 1; i < count; ++i) {
            String cur = tokens[i], next = tokens[i + 1];
            if (!next.startsWith(cur)) {
                builder.append(cur);
            }
        }
        // The last token looked at has no next token, so it is always appended.
        builder.append(tokens[Math.min(maxCount, tokens.length) - 1]);
        return builder.toString();
    }
}
