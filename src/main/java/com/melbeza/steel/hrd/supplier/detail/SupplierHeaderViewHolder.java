/*
 * Binds the supplier detail header: company name and logo, an optional top banner, three statistic
 * counters with a styled number and unit, the badge area and the two tabs. The constructor wires
 * the back and share buttons. bind fills everything and calls bindStatistics, which also attaches
 * the evaluation click. Tab selection flows through TabSelectedListener to whatever listener
 * setListener stored. context, tabs and listener are package-private because the listener classes
 * read them.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.hrd.supplier.SupplierDetailsAdapter;
import com.melbeza.steel.hrd.supplier.model.SupplierDetailsInfo;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libview.pickerview.view.TabLayout;
import com.melbeza.steel.view.SupplierMarksView;

public class SupplierHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * EvaluationClickListener also reads this to start the evaluation screen.
     */
    Context context;

    private TextView quoteCountText;
    private TextView quoteSpeedText;
    private TextView dealCountText;
    private TextView companyNameText;
    private SimpleDraweeView companyIcon;
    private View companyIconContainer;
    TabLayout tabs;
    private SupplierMarksView marksView;

    /**
     * TabSelectedListener reads this at selection time, so it may be set before or after bind.
     * While it is null, tab changes are ignored.
     */
    SupplierDetailsAdapter.TabSelectListener listener;
    private View topBanner;
    private View backButton;
    private View shareButton;

    public SupplierHeaderViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        topBanner = itemView.findViewById(R.id.digital_leader_top);
        // Back and share live inside the top banner, so they are hidden whenever bind hides the
        // banner.
        backButton = topBanner.findViewById(R.id.header_back_btn);
        shareButton = topBanner.findViewById(R.id.header_share_btn);

        companyNameText = (TextView) itemView.findViewById(R.id.company_name);
        companyIcon = (SimpleDraweeView) itemView.findViewById(R.id.company_icon);
        companyIconContainer = itemView.findViewById(R.id.company_icon_container);

        quoteCountText = (TextView) itemView.findViewById(R.id.count_to_quote);
        quoteSpeedText = (TextView) itemView.findViewById(R.id.quote_speed);
        dealCountText = (TextView) itemView.findViewById(R.id.count_already_trad);

        tabs = (TabLayout) itemView.findViewById(R.id.supplier_tabs);
        // Tab order sets the positions forwarded on selection: 0 is company info and 1 is goods.
        tabs.addTab(tabs.newTab().setText(context.getString(R.string.supplier_tab_com_info)));
        tabs.addTab(tabs.newTab().setText(context.getString(R.string.supplier_tab_goods)));
        marksView = (SupplierMarksView) itemView.findViewById(R.id.company_identify);

        backButton.setOnClickListener(new CloseClickListener(this, context));
        shareButton.setOnClickListener(new ShareClickListener(this, context));
    }

    public void setListener(SupplierDetailsAdapter.TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * bind calls this, but it can also be called alone to refresh the counters and the evaluation
     * click.
     */
    public void bindStatistics(SupplierDetailsInfo details, boolean hadSavedSupplier) {
        // 报价单数量
        String countStr = context.getString(R.string.quote_price_num_unit);
        // The spans below split the formatted text at its length minus the unit length, so
        // formatBadgeCount must return the count followed by countStr. The count part gets 24dp
        // bold and the unit gets 14dp normal. For example, a 4-character result with a 1-character
        // unit styles characters 0 to 3 large and 3 to 4 small.
        String quoteCount = PhoneCallHelper.formatBadgeCount(countStr, details.getSupplierStatistics().getQuotationsNumber());
        SpannableStringBuilder quotePrice = new SpannableStringBuilder(quoteCount);
        quotePrice.setSpan(new AbsoluteSizeSpan(24, true), 0, quoteCount.length() - countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quotePrice.setSpan(new StyleSpan(Typeface.BOLD), 0, quoteCount.length() - countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quotePrice.setSpan(new AbsoluteSizeSpan(14, true), quoteCount.length() - countStr.length(), quoteCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quotePrice.setSpan(new StyleSpan(Typeface.NORMAL), quoteCount.length() - countStr.length(), quoteCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quoteCountText.setText(quotePrice);

        // 评价数量
        String evalCount = details.getEvaluateNum();
        // An empty value shows as "0条" rather than just the unit.
        if (TextUtils.isEmpty(evalCount)) {
            evalCount = "0";
        }
        String evalCountUnit = evalCount + "条";
        SpannableStringBuilder evaluateCount = new SpannableStringBuilder(evalCountUnit);
        // The unit "条" is one character, so the split sits at length minus one. For "15条", "15"
        // gets 24dp bold with the supplier_evaluate appearance and "条" gets 14dp.
        evaluateCount.setSpan(new AbsoluteSizeSpan(24, true), 0, evalCountUnit.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        evaluateCount.setSpan(new StyleSpan(Typeface.BOLD), 0, evalCountUnit.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        evaluateCount.setSpan(new TextAppearanceSpan(context, R.style.supplier_evaluate), 0, evalCountUnit.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        evaluateCount.setSpan(new AbsoluteSizeSpan(14, true), evalCountUnit.length() - 1, evalCountUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        evaluateCount.setSpan(new StyleSpan(Typeface.NORMAL), evalCountUnit.length() - 1, evalCountUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quoteSpeedText.setText(evaluateCount);
        // This counter is the one that opens the evaluation list, and it passes the saved flag
        // through.
        quoteSpeedText.setOnClickListener(new EvaluationClickListener(this, details, hadSavedSupplier));

        // 成交单数量
        String dealUnit = context.getString(R.string.quote_price_num_unit);
        String dealCount = PhoneCallHelper.formatBadgeCount(dealUnit, details.getSupplierStatistics().getAccumulativeDealNumber());
        SpannableStringBuilder dealPrice = new SpannableStringBuilder(dealCount);
        dealPrice.setSpan(new AbsoluteSizeSpan(24, true), 0, dealCount.length() - dealUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, dealCount.length() - dealUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealPrice.setSpan(new AbsoluteSizeSpan(14, true), dealCount.length() - dealUnit.length(), dealCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealPrice.setSpan(new StyleSpan(Typeface.NORMAL), dealCount.length() - dealUnit.length(), dealCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealCountText.setText(dealPrice);
    }

    public void bind(SupplierDetailsInfo details, boolean hadSavedSupplier) {
        String companyName = details.getCompanyName();
        companyNameText.setText(companyName);

        // This flag drives both the top banner and one of the badges below.
        boolean healthCompany = details.isDigitalLeaderFlag();

        if (healthCompany) {
            topBanner.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) companyNameText.getLayoutParams();
            layoutParams.topMargin = SystemUtils.pxToDp(-20);
        } else {
            topBanner.setVisibility(View.GONE);
        }

        // 供应商没有头像时不会占位
        String logoUrl = UrlUtils.toThumbnailUrlSafe(details.getCompanyLogo());
        if (!TextUtils.isEmpty(logoUrl)) {
            // Spaces are escaped so the URI parses; for example, "a b.png" becomes "a%20b.png".
            logoUrl = logoUrl.replace(" ", "%20");
            companyIcon.setImageURI(logoUrl);
            companyIconContainer.setVisibility(View.VISIBLE);
        } else {
            companyIconContainer.setVisibility(View.GONE);
        }

        bindStatistics(details, hadSavedSupplier);

        boolean buyerGuarantee = details.isBuyerGuarantee();

        boolean credit = details.isCredit();

        boolean hasSteelPartner = details.isSteelPartner();
        // Only a partner flag of 4 counts for this badge.
        boolean hasAgreementAlmanac = (details.getPartnerFlag() == 4);
        String creditQuotaDesc = details.getCreditSellerQuotaDesc();
        // 所有标识都没有时隐藏标识区域
        if (healthCompany || hasAgreementAlmanac || hasSteelPartner || buyerGuarantee || credit || !TextUtils.isEmpty(creditQuotaDesc)) {
            marksView.setVisibility(View.VISIBLE);
            marksView.setBuyerGuarantee(buyerGuarantee);

            // 传原始参数给自定义View
            marksView.setBadges(healthCompany, hasSteelPartner, hasAgreementAlmanac, details.getPartnerYear(), details.getSellerLevel());
            marksView.setCreditSellerQuota(credit, creditQuotaDesc);
        } else {
            marksView.setVisibility(View.GONE);
        }

        // A new tab listener is set on each bind. It only forwards positions, so repeated binds
        // keep forwarding to the holder's current listener.
        tabs.setOnTabSelectedListener(new TabSelectedListener(this));
    }
}
