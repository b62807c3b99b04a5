/*
 * Lets the buyer set up the credit-sale trade mode for an order and hands the choice back to
 * TradeModeActivity. onCreateView inflates once and caches rootView; readArguments then takes the
 * order total and the buyer and seller finance info, and initViews binds the views, shows the
 * buyer quota, builds the clickable agreement text and calls refreshBuyStatus to choose between a
 * status message, a quota warning and the input form. The end time comes from a DatePicker through
 * DateSelectListener, the pay day from EditPayDayActivity through onActivityResult, and the
 * agreement through CreditAgreementCheckListener; each of these paths re-evaluates whether commit
 * is enabled. submitResult validates the input and sets the activity result.
 */
package com.melbeza.steel.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.DatePicker;
import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.EditPayDayActivity;
import com.melbeza.steel.order.TradeModeActivity;
import com.melbeza.steel.order.model.TradeModeInfo;
import com.melbeza.steel.order.model.TradeModeResultInfo;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.view.TradeModeItemView;

import java.util.Date;

public class CreditTradeFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Request code for EditPayDayActivity; onActivityResult only handles results that carry this
     * code.
     */
    public static final int REQUEST_PAY_DAY = 15;
    /**
     * Buyer status codes compared with buyerFinInfo.getBuyStatus(); refreshBuyStatus checks them
     * in a fixed order and the first match decides the message.
     */
    private static final int BUY_STATUS_NOT_OPENED = 0;
    private static final int BUY_STATUS_FAILED = 101;
    private static final int BUY_STATUS_REVIEWING = 102;
    public static final int BUY_STATUS_OPENED = 103;
    private static final int BUY_STATUS_DISABLED = 104;
    private static final int BUY_STATUS_FROZEN = 204;
    private static final int BUY_STATUS_QUIT = 206;
    // 0:未开通，101:开通失败，102:审批中 103:已开通，104:已禁用
    private static final int CREDIT_STATUS_NOT_OPENED = 0;
    private static final int CREDIT_STATUS_FAILED = 101;
    private static final int CREDIT_STATUS_REVIEWING = 102;
    public static final int CREDIT_STATUS_OPENED = 103;
    private static final int CREDIT_STATUS_DISABLED = 104;
    private static final int CREDIT_STATUS_FROZEN = 204;
    private static final int CREDIT_STATUS_QUIT = 206;

    /**
     * Any value other than CREDIT_QUOTA_TYPE gets the buyer label in showAvailableQuota.
     */
    private static final int BUY_QUOTA_TYPE = 2;
    private static final int CREDIT_QUOTA_TYPE = 1;
    /**
     * Kept across onCreateView calls so the view tree and its state survive when the fragment's
     * view is recreated.
     */
    View rootView;
    TradeModeInfo tradeModeInfo;
    /**
     * Set only when the arguments carry "trade_type_data". The checkbox listener tolerates null,
     * but submitResult reads the company name from it, so committing expects it to be set.
     */
    TradeModeResultInfo tradeModeResult;
    // 赊销宝金额
    private double totalProductsPrice;
    // 买家赊销信息
    TradeOrderModel.BuyerFinInfoBean buyerFinInfo;
    // 卖家赊销信息
    TradeOrderModel.SellerFinInfoBean sellerFinInfo;
    // 时间控件
    DatePicker datePicker;
    // 确认赊销金额,赊销额度
    TextView creditMostView;
    // 错误提示
    TextView errorMessageView;
    // 立即开通
    TextView goToOpenView;
    // 额度相关选项
    View otherInfoLayout;
    // 赊销截至时间
    TradeModeItemView creditEndTimeItem;
    // 自动还款时间
    TradeModeItemView autoPayTimeItem;
    // 自动还款方式
    TradeModeItemView autoPayTypeItem;
    // 投保协议规则
    TextView agreeTextView;
    // 同意投保协议复选框
    CheckBox protocolCheck;
    // 确认按钮
    TextView commitView;
    // 圆形的额度选择
    View leftIconView;
    // 赊销截至时间
    Date endDate;
    // 确认按钮
    TextView commitButton;

    /**
     * Shows a dialog with a fixed failure title; each caller returns right after it, so a failed
     * check leaves this screen open.
     */
    private void showErrorDialog(String message) {
        new CommonDialog.DialogBuilder(getActivity())
                .setTitle("确认失败")
                .setMessage(message)
                .create(CommonDialog.class)
                .show();
    }

    /**
     * Applies the same enabling rule as CreditAgreementCheckListener, reading the checkbox
     * directly; for example, an end time set with an empty pay time leaves commit disabled.
     */
    final void updateCommitState() {
        String endTime = creditEndTimeItem.getText();
        String payTime = autoPayTimeItem.getText();
        if (TextUtils.isEmpty(endTime) || TextUtils.isEmpty(payTime) || !protocolCheck.isChecked()) {
            commitButton.setEnabled(false);
        } else {
            commitButton.setEnabled(true);
        }
    }

    /**
     * Validates, then returns a new TradeModeResultInfo to the calling activity and finishes it.
     * The checks run in order, and the first failure shows a dialog and stops.
     */
    private void submitResult() {
        //校验最小额度
        if (totalProductsPrice < 100) {
            showErrorDialog("赊销宝订单金额不能低于100元");
            return;
        }
        //校验截至时间
        if (null != endDate) {
            // Compares against the server time from IMAccount rather than the device clock, both
            // in milliseconds; endDate is only set when a date was picked in this screen.
            long now = IMAccount.getInstance().getServerTime();
            if (endDate.getTime() < now) {
                showErrorDialog("确认赊购截止时间早于当前时间");
                return;
            }
        }
        // This local shadows the field; the field is read below only for the company name.
        TradeModeResultInfo tradeModeResult = new TradeModeResultInfo();
        tradeModeResult.setAutoPayTime(autoPayTimeItem.getText());
        tradeModeResult.setPayEndTime(creditEndTimeItem.getText());
        //设置经销商名字
        tradeModeResult.setPayCompanyName(this.tradeModeResult.getPayCompanyName());
        tradeModeResult.setTradeTypeString("赊销宝");
        tradeModeResult.setChecked(true);
        // Appends a unit to the buyer's remaining quota string exactly as received, with any
        // commas kept.
        tradeModeResult.setCreditLimitMoney(buyerFinInfo.getBuySurplusQuota() + "元");
        tradeModeResult.setTradeType("creditSale");
        Intent data = new Intent();
        // Casts the host activity to TradeModeActivity, so this fragment only works inside it; the
        // dialog flag travels back with the result.
        data.putExtra("has_show_tab_change_dialog", ((TradeModeActivity) getActivity()).isTabChangeDialogShown());
        data.putExtra("trade_type_result", tradeModeResult);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * Starts by showing only a centred message, then checks the buyer statuses and then the seller
     * statuses, and the first match sets the text. Only when both sides are opened does it compare
     * the quotas with the order total. If no branch matches, the message view stays visible with
     * whatever text it already had.
     */
    private void refreshBuyStatus() {
        errorMessageView.setVisibility(View.VISIBLE);
        creditMostView.setVisibility(View.GONE);
        otherInfoLayout.setVisibility(View.GONE);
        errorMessageView.setGravity(Gravity.CENTER);
        errorMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        String buyMost = buyerFinInfo.getBuySurplusQuota();
        String creditMost = sellerFinInfo.getCreditSurplusQuota();
        // Quotas arrive as strings that may contain thousands separators, so "12,500.00" parses to
        // 12500.0. A parse failure leaves the unparsed values at 0, which is below any positive
        // total and leads to a shortfall message.
        double buyMostFloat = 0;
        double creditMostFloat = 0;
        try {
            if (!TextUtils.isEmpty(buyMost)) {
                buyMostFloat = Double.valueOf(buyMost.replaceAll(",", ""));
            }
            if (!TextUtils.isEmpty(creditMost)) {
                creditMostFloat = Double.valueOf(creditMost.replaceAll(",", ""));
            }
        } catch (Exception ignore) {

        }
        // Buyer statuses come before seller statuses, so a buyer problem hides any seller problem;
        // only this not-opened branch shows the open-now link.
        if (buyerFinInfo.getBuyStatus() == BUY_STATUS_NOT_OPENED) {
            errorMessageView.setText("您尚未开通赊销宝服务");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
            goToOpenView.setVisibility(View.VISIBLE);
        } else if (BUY_STATUS_REVIEWING == buyerFinInfo.getBuyStatus()) {
            errorMessageView.setText("您已申请赊销宝服务，正在审核中...");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (BUY_STATUS_FAILED == buyerFinInfo.getBuyStatus()) {
            errorMessageView.setText("您的赊销宝服务开通失败，不可使用");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (BUY_STATUS_FROZEN == buyerFinInfo.getBuyStatus()) {
            // When the freeze time splits on "/" into exactly three parts, year, month and day
            // suffixes are inserted after them; any other shape is shown unchanged.
            String freezeTime = buyerFinInfo.getFreezeTime();
            if (!TextUtils.isEmpty(freezeTime)) {
                String[] times = freezeTime.split("/");
                if (null != times && times.length == 3) {
                    freezeTime = times[0] + "年" + times[1] + "月" + times[2] + "日";
                }
            }
            errorMessageView.setText("于" + freezeTime + " 已冻结，当前不可用");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (BUY_STATUS_QUIT == buyerFinInfo.getBuyStatus()) {
            errorMessageView.setText("您的赊销宝服务已退出，当前不可用");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (sellerFinInfo.getCreditStatus() == CREDIT_STATUS_NOT_OPENED) {
            errorMessageView.setText("卖家暂未开通赊销宝服务，当前不可用");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (CREDIT_STATUS_REVIEWING == sellerFinInfo.getCreditStatus()) {
            errorMessageView.setText("卖家赊销宝服务正在开通中...");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (CREDIT_STATUS_FAILED == sellerFinInfo.getCreditStatus()) {
            errorMessageView.setText("卖家未开通赊销宝服务，暂不可用");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (CREDIT_STATUS_FROZEN == sellerFinInfo.getCreditStatus()) {
            errorMessageView.setText("卖家赊销宝服务已冻结");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (CREDIT_STATUS_QUIT == sellerFinInfo.getCreditStatus()) {
            errorMessageView.setText("卖家赊销宝服务已退出");
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.charge_sales_tip_icon, 0, 0);
        } else if (BUY_STATUS_OPENED == buyerFinInfo.getBuyStatus()
                && CREDIT_STATUS_OPENED == sellerFinInfo.getCreditStatus()) {
            creditMostView.setVisibility(View.VISIBLE);
            // The buyer shortfall is checked first. With a total of 5000, a buyer quota of 3000
            // and a seller quota of 8000, the buyer message shows the buyer quota; with a buyer
            // quota of 6000 and a seller quota of 4000, the seller message shows instead. A quota
            // equal to the total passes because the comparison is strict.
            if (buyMostFloat < totalProductsPrice) {
                errorMessageView.setText("您当前可用赊购额度不足，买卖双方协商修改订单金额或更新其他交易方式");
                errorMessageView.setGravity(Gravity.LEFT);
                errorMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                leftIconView.setVisibility(View.VISIBLE);
                showAvailableQuota(BUY_QUOTA_TYPE, buyMost);
            } else if (creditMostFloat < totalProductsPrice) {
                errorMessageView.setText("卖家当前可用赊购额度不足，买卖双方协商修改订单金额或更新其他交易方式");
                errorMessageView.setGravity(Gravity.LEFT);
                errorMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                leftIconView.setVisibility(View.VISIBLE);
                showAvailableQuota(CREDIT_QUOTA_TYPE, creditMost);
            } else {
                // Both quotas cover the total, so the message is hidden and the end-time, pay-time
                // and agreement options appear.
                errorMessageView.setVisibility(View.GONE);
                otherInfoLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Must run before initViews, which dereferences buyerFinInfo and sellerFinInfo; if either is
     * missing, this only shows a toast. getArguments() must be non-null, and the total defaults to
     * 0 when it is absent.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        //赊销宝金额
        this.totalProductsPrice = arguments.getDouble("total_products_price");
        //买家赊销信息
        this.buyerFinInfo = (TradeOrderModel.BuyerFinInfoBean) arguments.getSerializable("buyer_info");
        //卖家赊销信息
        this.sellerFinInfo = (TradeOrderModel.SellerFinInfoBean) arguments.getSerializable("seller_info");
        if (null != this.buyerFinInfo && null != this.sellerFinInfo) {
        } else {
            ToastUtils.showToastOnce(getContext(), "数据异常");
        }
    }

    /**
     * Looks up the views first, then fills them; commitView and commitButton end up as the same
     * view.
     */
    private void initViews() {
        creditMostView = (TextView) rootView.findViewById(R.id.credit_most);
        errorMessageView = (TextView) rootView.findViewById(R.id.error_message_tv);
        goToOpenView = (TextView) rootView.findViewById(R.id.go_to_open);
        creditEndTimeItem = (TradeModeItemView) rootView.findViewById(R.id.credit_end_time);
        autoPayTimeItem = (TradeModeItemView) rootView.findViewById(R.id.auto_pay_time);
        autoPayTypeItem = (TradeModeItemView) rootView.findViewById(R.id.auto_pay_type);
        protocolCheck = (CheckBox) rootView.findViewById(R.id.protocol_cb);
        commitView = (TextView) rootView.findViewById(R.id.commit);
        agreeTextView = (TextView) rootView.findViewById(R.id.agree_text);
        leftIconView = rootView.findViewById(R.id.left_icon);
        // Same id as commitView, so both fields refer to one button.
        commitButton = (TextView) rootView.findViewById(R.id.commit);
        autoPayTimeItem.setOnClickListener(this);
        creditEndTimeItem.setOnClickListener(this);
        commitView.setOnClickListener(this);
        goToOpenView.setOnClickListener(this);
        otherInfoLayout = rootView.findViewById(R.id.other_info_ll);
        // Shows the buyer quota early; refreshBuyStatus may replace it with the seller quota or
        // hide the view.
        String buyMost = buyerFinInfo.getBuySurplusQuota();
        if (!TextUtils.isEmpty(buyMost)) {
            showAvailableQuota(BUY_QUOTA_TYPE, buyMost);
        }
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        SpannableString spannableString = new SpannableString("同意《投保协议（附保险条款）规则》，为保障您的交易安全，平台将在您确认收货后为此订单投保");
        // Indices 2 to 17 cover the bracketed agreement title in the fixed sentence, from the
        // opening bracket through the closing one; editing the sentence means moving both spans.
        spannableString.setSpan(blueSpan, 2, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan agreementSpan = new ProtocolSpan(this);
        spannableString.setSpan(agreementSpan, 2, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without a LinkMovementMethod the ClickableSpan would not receive taps.
        agreeTextView.setMovementMethod(new LinkMovementMethod());
        agreeTextView.setText(spannableString);
        refreshBuyStatus();
        // The listener is attached before the prefill below, so restoring a checked state also
        // updates the commit button and tradeModeResult, which is assigned before setChecked is
        // called.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CreditAgreementCheckListener(this);
        protocolCheck.setOnCheckedChangeListener(checkedChangeListener);
        protocolCheck.setChecked(false);
        Bundle bundle = getArguments();
        // Prefills from an earlier result: "/" in the end time becomes "-" to match the picker's
        // format, and the auto-pay type row is shown only for the HUANXU channel.
        if ((bundle != null) && (bundle.getSerializable("trade_type_data") != null)) {
            this.tradeModeResult = (TradeModeResultInfo) bundle.getSerializable("trade_type_data");
            String payEndTime = this.tradeModeResult.getPayEndTime();
            if (!TextUtils.isEmpty(payEndTime)) {
                payEndTime = payEndTime.replaceAll("/", "-");
            } else {
                payEndTime = "";
            }
            creditEndTimeItem.setRightText(payEndTime);
            autoPayTimeItem.setRightText(tradeModeResult.getAutoPayTime());
            protocolCheck.setChecked(tradeModeResult.isChecked());
            if (TextUtils.equals(TradeOrderModel.HUANXU, tradeModeResult.getPayChannelId())) {
                autoPayTypeItem.setVisibility(View.VISIBLE);
            } else {
                autoPayTypeItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the picker once and reuses it, passing the current end-time text to show().
     */
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePicker(getContext());
            datePicker.setOnDateSelectedListener(new DateSelectListener(this));
        }
        String time = creditEndTimeItem.getText();
        // 弹出日期选择控件
        datePicker.show(time);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pay day below 1, including the default 0 when the extra is missing, keeps the previous
        // text, but the commit state is still refreshed; data must be non-null on RESULT_OK.
        if (REQUEST_PAY_DAY == requestCode && resultCode == Activity.RESULT_OK) {
            int payDay = data.getIntExtra("pay_day_time", 0);
            if (payDay >= 1) {
                // Produces text such as "收货后第7天", which onClick later strips back to the number.
                autoPayTimeItem.setRightText("收货后第" + payDay + "天");
            }
            updateCommitState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.credit_end_time:
                showDatePicker();
                break;
            case R.id.auto_pay_time:
                Intent intent = new Intent(getActivity(), EditPayDayActivity.class);
                String payDay = autoPayTimeItem.getText().toString();
                // Extracts N from "收货后第N天": substring(4, length - 1) drops the four-character
                // prefix and the one-character suffix, so "收货后第15天" gives "15". Shorter text sends
                // no preset.
                if (payDay.length() >= 6) {
                    // 收货后第x天
                    intent.putExtra("pay_day_time",
                            payDay.substring(4, payDay.length() - 1));
                }
                // Sets a 30-day limit and the labels for EditPayDayActivity; it is started from
                // the fragment, so the result comes back to onActivityResult under
                // REQUEST_PAY_DAY.
                intent.putExtra("max_number", 30);
                intent.putExtra("max_length_message", "不能超过30天");
                intent.putExtra("title", "约定还款时间");
                intent.putExtra("left_key_string", "收货后第");
                startActivityForResult(intent, REQUEST_PAY_DAY);
                // Slides the next screen up from the bottom.
                getActivity().overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
                break;
            case R.id.go_to_open:
                Intent creditIntent = new Intent(getActivity(), MyCreditBuyingQuotaActivity.class);
                startActivity(creditIntent);
                break;
            case R.id.commit:
                submitResult();
                break;
            default:
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout, reads the arguments and initializes the views. Later
        // calls reuse the cached view and detach it from its old parent, because a view can have
        // only one parent.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.credit_trade_fragment_layout, null);
            tradeModeInfo = new TradeModeInfo();
            readArguments();
            initViews();
        } else {
            ViewParent viewParent = rootView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Builds "label quota 元" with the amount shown in orange at 22sp; commas are removed first, so
     * "12,500" becomes "可用赊购额度 12500 元".
     */
    private void showAvailableQuota(int quotaType, String quota) {
        quota = quota.replaceAll(",", "");
        String head;
        //1:卖家，显示的是可用赊销额度；2:买家，显示的是可用赊购额度
        if (quotaType == CREDIT_QUOTA_TYPE) {
            head = "可用赊销额度 ";
        } else {
            head = "可用赊购额度 ";
        }
        String message = head + quota + " 元";
        SpannableString spannableString = new SpannableString(message);
        // 字体颜色
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(Color.parseColor("#fe8e32"));
        // 字体尺寸
        AbsoluteSizeSpan sizeSpan =
                new AbsoluteSizeSpan(DensityUtils.sp2px(getContext(), 22.0F));
        // The span starts after the label and runs over the comma-free quota length (5 characters
        // for 12500), covering exactly the digits in the message.
        spannableString.setSpan(foregroundColorSpan, head.length(),
                head.length() + quota.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, head.length(),
                head.length() + quota.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        creditMostView.setText(spannableString);
    }
}
