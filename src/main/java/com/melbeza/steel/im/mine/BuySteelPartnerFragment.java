/*
 * Shows the bank-transfer details for buying the partner service and lets the user copy them.
 * onCreate reads the price, status and loading-dialog choice from the arguments. onCreateView
 * inflates and binds the layout once, then calls loadPayInfo, which optionally shows a cancellable
 * loading dialog and enqueues the pay-info request. The pending call is kept in a field so
 * onDestroy can cancel it. The payment-option rows, retry and contact-service actions are handed
 * to separate listener classes that receive this fragment.
 */
package com.melbeza.steel.im.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.model.BuySteelPartnerPayInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.widget.PayMessageItemView;
import com.melbeza.steel.view.ListExceptionView;
import com.melbeza.steel.view.MineStandardItemView;

import retrofit2.Call;

public class BuySteelPartnerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key whose absence means the loading dialog is shown.
     */
    public static final String SHOW_PROGRESS_DIALOG_KEY = "show_progress_dialog";
    View contentLayout;
    TextView totalPriceView;
    PayMessageItemView companyNameView;
    PayMessageItemView accountBankView;
    PayMessageItemView accountNumberView;
    PayMessageItemView companyAddressView;
    ListExceptionView errorView;
    LoadingDialogHelper loadingHelper;
    float price;
    String status;
    /**
     * Read by onClick to fill the copied transfer text.
     */
    BuySteelPartnerPayInfo payInfo;
    /**
     * Holds the most recent request. Each load overwrites it, and onDestroy cancels only the one
     * held here.
     */
    Call<BaseModelIM<BuySteelPartnerPayInfo>> payInfoCall;
    /**
     * Defaults to true, and keeps that value when the fragment has no arguments at all.
     */
    boolean showProgress = true;
    private View rootView;
    private MineStandardItemView alipayItem;
    private MineStandardItemView wechatItem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses the same layout and bindings.
        // loadPayInfo still runs on every onCreateView, so the data is fetched again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_steel_partner, container, false);
            bindViews(rootView);
        }
        loadPayInfo();
        return rootView;
    }

    final void loadPayInfo() {
        if (showProgress) {
            // loadingHelper is created in bindViews, which onCreateView runs before this call.
            loadingHelper.showWithListener(getActivity(), "", new BuySteelPartnerCancelListener(this));
        }
        ImNetService service = ServiceFactory.createService(ImNetService.class);
        String loginKey = AccountHelper.getInstance(getContext()).getLoginKey();
        payInfoCall = service.getBuySteelPartnerPayInfo(ApiEndpoints.PARTNER_BUYER_NEXT_URL, loginKey);
        payInfoCall.enqueue(new BuySteelPartnerPayCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy_pay_info) {
            // The format string takes four values in this order: company name, bank name, account
            // number and bank address.
            String bankInfo = getString(R.string.copy_buy_steel_partner, payInfo.getCompanyName(),
                    payInfo.getBankName(), payInfo.getBankAccount(), payInfo.getBankAddress());
            // Uses the android.text ClipboardManager, whose setText puts plain text on the system
            // clipboard.
            ClipboardManager clipboardManager =
                    (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(bankInfo);
            ToastUtils.showToastOnce(getActivity(), getString(R.string.copy_buy_steel_success));
            UmengTracker.trackEvent("购买钢铁拍档-复制转账信息-点击");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getFloat returns 0 and getString returns null when a key is missing.
            price = arguments.getFloat("extra_price");
            status = arguments.getString("extra_status");
            showProgress = arguments.getBoolean(SHOW_PROGRESS_DIALOG_KEY, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending request once the fragment is destroyed, so no callback arrives after
        // that.
        if (payInfoCall != null) {
            payInfoCall.cancel();
        }
    }

    private void bindViews(View rootView) {
        // Created here, with the views, so it exists before loadPayInfo needs it.
        loadingHelper = new LoadingDialogHelper();
        contentLayout = rootView.findViewById(R.id.ll_content);
        companyNameView = (PayMessageItemView) rootView.findViewById(R.id.company_name);
        accountBankView = (PayMessageItemView) rootView.findViewById(R.id.account_bank);
        accountNumberView = (PayMessageItemView) rootView.findViewById(R.id.account_number);
        companyAddressView = (PayMessageItemView) rootView.findViewById(R.id.company_address);
        rootView.findViewById(R.id.copy_pay_info).setOnClickListener(this);
        errorView = (ListExceptionView) rootView.findViewById(R.id.error_view);
        errorView.setRefreshListener(new BuySteelPartnerRetryListener(this));
        totalPriceView = (TextView) rootView.findViewById(R.id.hint_total_price);

        alipayItem = (MineStandardItemView) rootView.findViewById(R.id.alipay_qrcode_pay);
        alipayItem.setTitleText(getString(R.string.alipay_qrcode_pay));
        alipayItem.setOnClickListener(new AlipayPayClickListener(this));
        alipayItem.setRightIcon(R.drawable.item_more_icon);

        wechatItem = (MineStandardItemView) rootView.findViewById(R.id.wechat_qrcode_pay);
        wechatItem.setTitleText(getString(R.string.wechat_qrcode_pay));
        wechatItem.setOnClickListener(new WechatPayClickListener(this));
        wechatItem.setRightIcon(R.drawable.item_more_icon);
        rootView.findViewById(R.id.conn_service).setOnClickListener(new BuySteelPartnerServiceClickListener(this));
    }
}
