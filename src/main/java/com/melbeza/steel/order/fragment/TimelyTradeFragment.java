/*
 * Form for the instant trade mode. The payer company and payment deadline are prefilled from the
 * arguments, edited through EditPayCompanyNameActivity and a DatePicker, and returned to
 * TradeModeActivity as a TradeModeResultInfo. A text watcher on both fields enables the commit
 * button only when the required fields are filled, and submitting rejects a deadline earlier than
 * server time. When the passed data names the HUANXU pay channel, the pay mode is fixed and the
 * company cannot be edited. The root view is inflated once and reused across onCreateView calls.
 */
package com.melbeza.steel.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.DatePicker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.order.EditPayCompanyNameActivity;
import com.melbeza.steel.order.TradeModeActivity;
import com.melbeza.steel.order.model.TradeModeResultInfo;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.view.TradeModeItemView;

import java.io.Serializable;
import java.util.Date;

/**
 * 即时到账
 */
public class TimelyTradeFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Kept across view recreation, so initViews and the argument prefill run only once per
     * fragment instance.
     */
    View rootView;
    TradeModeItemView payModeView;
    TradeModeItemView payCompanyView;
    TradeModeItemView payEndTimeView;
    TextView commitButton;
    /**
     * submitTradeMode checks this against server time only when it is non-null.
     */
    Date payEndTime;
    /**
     * Read from the arguments in initViews. The value "5" hides the deadline row and makes the
     * company the only required field.
     */
    String orderType;
    private TradeModeResultInfo tradeModeInfo;
    private static final int REQUEST_EDIT_COMPANY = 10;
    /**
     * Created lazily in showDatePicker and then reused, so the date listener is attached only
     * once.
     */
    DatePicker datePicker;

    private void showErrorDialog(String msg){
        new CommonDialog.DialogBuilder(getActivity())
                .setTitle((CharSequence) "确认失败")
                .setMessage(msg)
                .create(CommonDialog.class)
                .show();
    }
    private void submitTradeMode() {
        // A deadline strictly earlier than server time shows the error dialog and returns no
        // result. For example, 1000 ms before server time is rejected, while exactly equal is
        // accepted.
        if (payEndTime != null) {
            long serverTime = IMAccount.getInstance().getServerTime();
            if (payEndTime.getTime() < serverTime) {
                showErrorDialog("付款截止时间应晚于当前时间");
                return;
            }
        }
        TradeModeResultInfo resultInfo = new TradeModeResultInfo();
        // The result takes both values from the displayed text, not from the payEndTime field.
        resultInfo.setPayCompanyName(payCompanyView.getText());
        resultInfo.setPayEndTime(payEndTimeView.getText());
        resultInfo.setTradeType("instant");
        resultInfo.setTradeTypeString("即时到账");
        resultInfo.setPayType("银行转账(网银或柜台转账)");
        Intent resultData = new Intent();
        // The cast requires the host to be TradeModeActivity. setResult must come before finish so
        // the caller receives the data.
        resultData.putExtra("has_show_tab_change_dialog", ((TradeModeActivity)getActivity()).isTabChangeDialogShown());
        resultData.putExtra("trade_type_result", resultInfo);
        getActivity().setResult(Activity.RESULT_OK, resultData);
        getActivity().finish();
    }

    private void initViews() {
        payModeView = rootView.findViewById(R.id.pay_mode);
        payCompanyView = rootView.findViewById(R.id.pay_company);
        payEndTimeView = rootView.findViewById(R.id.pay_end_time);
        commitButton = rootView.findViewById(R.id.commit);

        payCompanyView.setOnClickListener(this);
        payEndTimeView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // One watcher serves both fields, so any change re-evaluates the commit button in
        // afterTextChanged.
        payCompanyView.getRightView().addTextChangedListener(this);
        payEndTimeView.getRightView().addTextChangedListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString("order_type_extra");
            Serializable tradeData = bundle.getSerializable("trade_type_data");
            if (tradeData != null) {
                tradeModeInfo = (TradeModeResultInfo)tradeData;
                payCompanyView.setRightText(tradeModeInfo.getPayCompanyName());
                //把"/"换回"-"
                String payEndTimeStr = tradeModeInfo.getPayEndTime();
                // Null or empty input becomes "", so setRightText never receives null.
                if(!TextUtils.isEmpty(payEndTimeStr)){
                    payEndTimeStr = payEndTimeStr.replaceAll("/", "-");
                } else {
                    payEndTimeStr = "";
                }
                payEndTimeView.setRightText(payEndTimeStr);

                //当前交易方式为混续,则为固定内容,不可编辑
                boolean isHuanxu = isHuanxuChannel();
                if (isHuanxu) {
                    payModeView.setRightText("云企付");
                    payCompanyView.hideDesc();
                    payCompanyView.hideMoreIcon();
                } else {
                    payCompanyView.showMoreIcon();
                }
            }
        }

        // A null or any other orderType leaves the deadline row visible.
        if(TextUtils.equals("5", orderType)) {
            payEndTimeView.setVisibility(View.GONE);
        }else {
            payEndTimeView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHuanxuChannel() {
      // With no passed trade data, the channel is never HUANXU and the company stays editable.
      if (tradeModeInfo == null) { return  false; }
      return TextUtils.equals(TradeOrderModel.HUANXU, tradeModeInfo.getPayChannelId());
    }

    private void showDatePicker() {
        if(datePicker==null){
            datePicker = new DatePicker(getContext());
            datePicker.setOnDateSelectedListener(new PayEndTimeListener(this));
        }
        // The current deadline text is passed so the picker opens on it.
        String dateStr = payEndTimeView.getText();
        datePicker.show(dateStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_company:

                // On the HUANXU channel, a tap on the company field does nothing.
                if (isHuanxuChannel()) { return; }

                Intent intent = new Intent(getActivity(), EditPayCompanyNameActivity.class);
                intent.putExtra("edit_text", payCompanyView.getText());
                startActivityForResult(intent, REQUEST_EDIT_COMPANY);
                getActivity().overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
                break;
            case R.id.pay_end_time:
                showDatePicker();
                break;
            case R.id.commit:
                submitTradeMode();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the company editor is applied, and data is expected to be
        // non-null then. Other results keep the current text.
        if (requestCode == REQUEST_EDIT_COMPANY && resultCode == Activity.RESULT_OK) {
            String text = data.getStringExtra("edit_text");
            payCompanyView.setRightText(text);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String payCompanyName = payCompanyView.getText();
        String payEndTime = payEndTimeView.getText();
        // Example: with orderType "5" and a company entered, the button is enabled even when the
        // deadline is empty. Otherwise both fields must be non-empty.
        if(TextUtils.equals("5", orderType)){
            if (!TextUtils.isEmpty(payCompanyName)) {
                commitButton.setEnabled(true);
            }else {
                commitButton.setEnabled(false);
            }
        }else {
            if (!TextUtils.isEmpty(payCompanyName) && !TextUtils.isEmpty(payEndTime)){
                commitButton.setEnabled(true);
            }else {
                commitButton.setEnabled(false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.timely_trade_fragment_layout, null);
            initViews();
        } else {
            // A reused view may still be attached to the previous container. It is detached first
            // because a View cannot have two parents.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(rootView);
            }
        }
        return rootView;
    }
}
