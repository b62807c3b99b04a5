/*
 * Handles the result of the request for service-fee payment details on BuySteelPartnerFragment. On
 * success it stores the result, shows the content layout and fills the company and bank fields. It
 * also builds a styled payment tip from the fragment's price and status. On either kind of failure
 * it hides the content and shows the error view with a response or network error. Each callback
 * first checks that the fragment's activity exists and is not finishing, and dismisses the loading
 * helper only when showProgress is set.
 */
package com.melbeza.steel.im.mine;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.melbeza.steel.im.model.BuySteelPartnerPayInfo;
import com.melbeza.steel.im.model.SteelPartnerConstants;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;

class BuySteelPartnerPayCallback extends SimpleResultCallback<BuySteelPartnerPayInfo> {
    final BuySteelPartnerFragment fragment;

    BuySteelPartnerPayCallback(BuySteelPartnerFragment buySteelPartnerFragment) {
        fragment = buySteelPartnerFragment;
    }

    @Override
    public void onSuccess(BuySteelPartnerPayInfo buySteelPartnerPayInfo) {
        // A result that arrives after the screen has gone is ignored, so no view of a finished
        // activity is touched.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (fragment.showProgress) {
                fragment.loadingHelper.dismiss();
            }
            // A null success result only dismisses the progress and leaves the content and error
            // views as they were.
            if (buySteelPartnerPayInfo != null) {
                fragment.payInfo = buySteelPartnerPayInfo;
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.companyNameView.setContent(buySteelPartnerPayInfo.getCompanyName());
                fragment.accountBankView.setContent(buySteelPartnerPayInfo.getBankName());
                fragment.accountNumberView.setContent(buySteelPartnerPayInfo.getBankAccount());
                fragment.companyAddressView.setContent(buySteelPartnerPayInfo.getBankAddress());
                // The float goes through String.valueOf into BigDecimal so trailing zeros are
                // stripped from its printed form, and toPlainString keeps a value like 1200 from
                // turning into 1.2E+3. For example 1200.5f gives "1200.5", and 1200.0f gives
                // "1200". Zero takes a shortcut to "0".
                String priceText = fragment.price == 0.0f ? "0" : new BigDecimal(String.valueOf(fragment.price)).stripTrailingZeros().toPlainString();
                // The pattern groups thousands with commas and keeps at most two decimals, so
                // "1200.5" becomes "1,200.5".
                String format = new DecimalFormat(",###.##").format(Float.parseFloat(priceText));
                String payTip = "";
                // If the status matches neither value, payTip stays empty.
                if (SteelPartnerConstants.SteelPartnerStatus.payment.toString().equals(fragment.status)) {
                    payTip = String.format("%s%s%s", "\u9700\u652f\u4ed8 ", format, " \u5143\u670d\u52a1\u8d39\uff0c\u5b8c\u6210\u4ed8\u6b3e\u540e\u5e73\u53f0\u5c06\u786e\u8ba4\u4f60\u7684\u4ed8\u6b3e\u4fe1\u606f");
                } else if (SteelPartnerConstants.SteelPartnerStatus.paymentRenew.toString().equals(fragment.status)) {
                    payTip = String.format("%s%s%s", "\u9700\u652f\u4ed8 ", format, " \u5143\u94a2\u94c1\u62cd\u6863\u670d\u52a1\u8d39\u5373\u53ef\u5b8c\u6210\u7eed\u8d39");
                }
                // Highlight the amount in bold and a larger size
                SpannableString spannableString = new SpannableString(payTip);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // The true flag makes 18 a dip size, so the amount's text size scales with screen
                // density.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
                // Only the first occurrence of the formatted
                // amount is styled.
                spannableString.setSpan(styleSpan, payTip.indexOf(format), payTip.indexOf(format) + format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(absoluteSizeSpan, payTip.indexOf(format), payTip.indexOf(format) + format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fragment.totalPriceView.setText(spannableString);
            }
        }
    }

    /**
     * The two failure callbacks differ only in the error they show: showRepError here, and
     * showNetError for request failures.
     */
    @Override
    public void onFail(String str, BuySteelPartnerPayInfo buySteelPartnerPayInfo) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            super.onFail(str, buySteelPartnerPayInfo);
            if (fragment.showProgress) {
                fragment.loadingHelper.dismiss();
            }
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorView.showRepError();
        }
    }

    @Override
    public void onReqFailure(String str, String str2, BuySteelPartnerPayInfo buySteelPartnerPayInfo) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            super.onReqFailure(str, str2, buySteelPartnerPayInfo);
            if (fragment.showProgress) {
                fragment.loadingHelper.dismiss();
            }
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorView.showNetError();
        }
    }
}
