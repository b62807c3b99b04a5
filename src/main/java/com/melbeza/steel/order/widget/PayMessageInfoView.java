/*
 * Shows an order's payment details as PayMessageItemView rows: bank and seller account fields,
 * payment code and amounts. The constructors shown all end in the three-argument one, which
 * inflates R.layout.layout_pay_info into this view, so the rows exist before bindInfo. bindInfo
 * fills the shared fields and hides the paid and unpaid rows. It then either restyles the amount
 * row for a plain payment or fills in the repayment rows.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.order.model.OrderPayInfo;

public class PayMessageInfoView extends LinearLayout {
    private PayMessageItemView bankNameView;
    private PayMessageItemView accountNumberView;
    private PayMessageItemView sellerAddressView;
    private PayMessageItemView sellerNameView;
    private PayMessageItemView sellerAccountNumberView;
    private PayMessageItemView orderMoneyView;
    private PayMessageItemView paymentCodeView;
    private PayMessageItemView alreadyPaidView;
    private PayMessageItemView notPaidView;

    public PayMessageInfoView(Context context) {
        this(context, null);
    }

    private void initViews(){
        // Inflating with this as root attaches the layout's children to this view, and the lookups
        // below search that tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pay_info, this);
        bankNameView = (PayMessageItemView) view.findViewById(R.id.account_bank);
        accountNumberView = (PayMessageItemView) view.findViewById(R.id.account_number);
        sellerAddressView = (PayMessageItemView) view.findViewById(R.id.seller_account_address);
        sellerNameView = (PayMessageItemView) view.findViewById(R.id.seller_account_name);
        sellerAccountNumberView = (PayMessageItemView) view.findViewById(R.id.seller_account_number);
        orderMoneyView = (PayMessageItemView) view.findViewById(R.id.order_money_amount);
        alreadyPaidView = (PayMessageItemView) view.findViewById(R.id.order_already_pay_amount);
        notPaidView = (PayMessageItemView) view.findViewById(R.id.order_not_pay_amount);
        paymentCodeView = (PayMessageItemView) view.findViewById(R.id.payment_code);
    }

    /**
     * Plain payment layout: the order amount uses the highlight colour and the paid and unpaid
     * rows stay hidden.
     */
    private void showPaymentLayout() {
        orderMoneyView.setTitle(getContext().getString(R.string.order_money_amount));
        orderMoneyView.setContentTvColor(getResources().getColor(R.color.textColorHighlight));
        alreadyPaidView.setVisibility(GONE);
        notPaidView.setVisibility(GONE);
    }

    /**
     * Each amount string becomes a float only for the > 0 check. An empty string gives 0, a
     * parsable one gives its value, and a non-empty string that fails to parse keeps 1.0, so its
     * hint or row still appears with the raw text. Example: penalty "50" shows the hint with ¥ 50,
     * penalty "" shows none.
     */
    private void setRepaymentInfo(OrderPayInfo orderPayInfo) {
        orderMoneyView.setTitle("订单应付总金额");
        orderMoneyView.setContentTvColor(getResources().getColor(R.color.textColorPrimary));
        String penaltyAmount = orderPayInfo.getPenaltyAmount();
        float penaltyAmountValue = !TextUtils.isEmpty(penaltyAmount) ? (float) 1.0 : 0f;
        if (!TextUtils.isEmpty(penaltyAmount)) {
            try {
                penaltyAmountValue = Float.valueOf(penaltyAmount);
            } catch (NumberFormatException ne) {

            }
        }
        if (penaltyAmountValue > 0) {
            orderMoneyView.setContentHint("(含违约金 ¥ " + penaltyAmount + ")");
        }

        String repaymentAmount = orderPayInfo.getRepaidAmount();
        float repaymentAmountValue = !TextUtils.isEmpty(repaymentAmount) ? (float)1.0 : 0f;
        if (!TextUtils.isEmpty(repaymentAmount)) {
            try {
                repaymentAmountValue = Float.valueOf(repaymentAmount);
            } catch (NumberFormatException ne) {

            }
        }
        if (repaymentAmountValue > 0) {
            alreadyPaidView.setVisibility(VISIBLE);
            alreadyPaidView.setContent(getResources().getString(R.string.code_yuan) + repaymentAmount);
        } else {
            alreadyPaidView.setVisibility(GONE);
        }

        // In this layout the unpaid row is always shown, with the total repay amount in the
        // highlight colour.
        notPaidView.setVisibility(VISIBLE);
        notPaidView.setContent(getResources().getString(R.string.code_yuan) + orderPayInfo.getTotalRepayAmount());
        notPaidView.setContentTvColor(getResources().getColor(R.color.textColorHighlight));
    }


    public PayMessageInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMessageInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Text fields are set straight from orderPayInfo, and the payment code gets a fixed suffix.
     * The paid and unpaid rows are hidden before the branch so a rebound view does not keep rows
     * from another order type.
     */
    public void bindInfo(OrderPayInfo orderPayInfo, String orderType) {
        bankNameView.setContent(orderPayInfo.getPayBankName());
        accountNumberView.setContent(orderPayInfo.getAccountBankName());
        sellerAddressView.setContent(orderPayInfo.getPayBankSite());
        sellerNameView.setContent(orderPayInfo.getPayAccountName());
        sellerAccountNumberView.setContent(orderPayInfo.getPayAccountNo());
        paymentCodeView.setPayCodeContent(orderPayInfo.getPayCode() + "(非必填)");

        orderMoneyView.setContent(getResources().getString(R.string.code_yuan) + orderPayInfo.getPayAmount());
        notPaidView.setVisibility(GONE);
        alreadyPaidView.setVisibility(GONE);

        // Only the exact string "payment" selects the plain layout; any other value, including
        // null, shows the repayment rows.
        if ("payment".equals(orderType)) {
            showPaymentLayout();
        } else {
            setRepaymentInfo(orderPayInfo);
        }
    }
}
