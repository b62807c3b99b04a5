/*
 * Fragment for the assure trade tab. It shows rows for paying company, payment deadline and
 * auto-confirm day, prefills them from the "trade_type_data" argument, and enables the commit
 * button only while all three rows have text. Tapping a row either opens an editor activity for a
 * result or opens a date picker, and onActivityResult or PayEndTimeListener writes the chosen
 * value back into the row. On commit, a picked deadline is checked against server time. The row
 * texts are then packed into a TradeModeResultInfo and returned to the hosting TradeModeActivity,
 * which then finishes.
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
import com.melbeza.steel.order.EditPayDayActivity;
import com.melbeza.steel.order.TradeModeActivity;
import com.melbeza.steel.order.model.TradeModeResultInfo;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.view.TradeModeItemView;

import java.io.Serializable;
import java.util.Date;

public class AssureTradeFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    /**
     * Request codes that tell onActivityResult which editor activity is answering.
     */
    private static final int REQUEST_COMPANY_NAME = 10;
    private static final int REQUEST_PAY_DAY = 11;

    View rootView;
    TradeModeItemView payModeView;
    TradeModeItemView payCompanyView;
    TradeModeItemView payEndTimeView;
    TradeModeItemView autoPayTimeView;
    TextView commitView;

    TradeModeResultInfo tradeModeResultInfo;

    /**
     * Set by PayEndTimeListener when a date is picked. While it is null, submit skips the deadline
     * check.
     */
    Date payEndDate;
    /**
     * Created on the first tap of the deadline row and reused after that, so the listener is
     * attached once.
     */
    DatePicker datePicker;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so initViews and the argument prefill
        // run only the first time.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.guarantee_trade_fragment_layout, null);
            initViews();
        } else {
            // A cached view may still sit in its old container; it is removed first because a View
            // can have only one parent.
            ViewParent groupParent = rootView.getParent();
            if(null != groupParent) {
                ((ViewGroup)groupParent).removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * 错误提示对话框。
     * @param message 提示文字。
     */
    private void showErrorDialog(String message) {
        new CommonDialog.DialogBuilder(getActivity()).
                setTitle("确认失败").
                setMessage(message).
                create(CommonDialog.class).show();
    }

    private void submit() {
        //检测付款截止时间，付款截止时间必须晚于当前时间。
        if (payEndDate != null) {
            // Compares against server time, not the device clock. A deadline equal to the current
            // time passes, because only a strictly earlier one fails.
            long currentTime = IMAccount.getInstance().getServerTime();
            if (payEndDate.getTime() < currentTime) {
                showErrorDialog("付款截止时间应晚于当前时间");
                return;
            }
        }
        // The result carries the displayed row texts, not the picked Date, so the deadline is sent
        // as text.
        TradeModeResultInfo info = new TradeModeResultInfo();
        info.setAutoPayTime(autoPayTimeView.getText());
        info.setPayCompanyName(payCompanyView.getText());
        info.setPayEndTime(payEndTimeView.getText());
        info.setTradeType("assure");
        info.setTradeTypeString("担保交易");
        info.setPayType("银行转账(网银或柜台转账)");
        Intent intent = new Intent();
        // This cast requires the host to be a TradeModeActivity; any other host throws
        // ClassCastException.
        intent.putExtra("has_show_tab_change_dialog", ((TradeModeActivity)getActivity()).isTabChangeDialogShown());
        intent.putExtra("trade_type_result", info);
        // The result is set before finish so the caller receives it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void initViews() {
        payModeView = (TradeModeItemView) rootView.findViewById(R.id.pay_mode);
        payCompanyView = (TradeModeItemView) rootView.findViewById(R.id.pay_company);
        payEndTimeView = (TradeModeItemView) rootView.findViewById(R.id.pay_end_time);
        autoPayTimeView = (TradeModeItemView) rootView.findViewById(R.id.auto_pay_time);
        commitView = (TextView) rootView.findViewById(R.id.commit);

        //设置点击事件
        payCompanyView.setOnClickListener(this);
        autoPayTimeView.setOnClickListener(this);
        payEndTimeView.setOnClickListener(this);
        commitView.setOnClickListener(this);

        // 付款公司视图增加监听
        payCompanyView.getRightView().addTextChangedListener(this);
        // 付款截止时间增加监听
        payEndTimeView.getRightView().addTextChangedListener(this);
        //自动收取货款时间增加监听
        autoPayTimeView.getRightView().addTextChangedListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("trade_type_data");
            if (serializable != null) {
                tradeModeResultInfo = (TradeModeResultInfo)serializable;
                payCompanyView.setRightText(tradeModeResultInfo.getPayCompanyName());
                String payEndDate = tradeModeResultInfo.getPayEndTime();
                if (!TextUtils.isEmpty(payEndDate)) {
                    // A slash-separated deadline is rewritten with dashes to match the "yyyy-MM-dd
                    // HH:mm" text that PayEndTimeListener writes. A missing value becomes an empty
                    // string.
                    payEndDate = payEndDate.replaceAll("/", "-");
                } else {
                    payEndDate = "";
                }
                // On the HuanXu channel the pay mode text is fixed and the company row loses its
                // description and arrow. onClick also ignores taps on that row.
                if (isHuanXuChannel()) {
                    payModeView.setRightText("云企付");
                    payCompanyView.hideDesc();
                    payCompanyView.hideMoreIcon();
                } else {
                    payCompanyView.showMoreIcon();
                }
                payEndTimeView.setRightText(payEndDate);
                autoPayTimeView.setRightText(tradeModeResultInfo.getAutoPayTime());
            }
        }
    }

    private boolean isHuanXuChannel() {
        if (tradeModeResultInfo == null) {
            return false;
        }
        // TextUtils.equals tolerates null, so a missing channel id simply does not match.
        return TextUtils.equals(TradeOrderModel.HUANXU, tradeModeResultInfo.getPayChannelId());
    }

    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePicker(getContext());
            PayEndTimeListener listener = new PayEndTimeListener(this);
            datePicker.setOnDateSelectedListener(listener);
        }
        String payEndDate = payEndTimeView.getText();
        // The row's current text is handed to the picker as its starting value.
        datePicker.show(payEndDate);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.pay_company:
                // A HuanXu company name cannot be edited, so the tap does nothing.
                if (isHuanXuChannel()) {
                    return;
                }
                intent = new Intent(getActivity(), EditPayCompanyNameActivity.class);
                intent.putExtra("edit_text", payCompanyView.getText());
                startActivityForResult(intent, REQUEST_COMPANY_NAME);
                getActivity().overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
                break;
            case R.id.pay_end_time:
                showDatePicker();
                break;
            case R.id.commit:
                submit();
                break;
            case R.id.auto_pay_time:
                intent = new Intent(getActivity(), EditPayDayActivity.class);
                String payDayText = autoPayTimeView.getText().toString();
                // The row text has the form prefix(4 chars) + number + suffix(1 char). For
                // example, the six-character text built for day 7 gives substring(4, 5) = "7".
                // Shorter text sends no preset day.
                if (payDayText.length() >= 6) {
                    payDayText = payDayText.substring(4, payDayText.length() - 1);
                    intent.putExtra("pay_day_time", payDayText);
                }
                // The editor limits the entry to 99 days and shows the given message when that
                // limit is exceeded.
                intent.putExtra("max_number", 99);
                intent.putExtra("title", "自动确认收货时间");
                intent.putExtra("max_length_message", "不能超过99天");
                startActivityForResult(intent, REQUEST_PAY_DAY);
                getActivity().overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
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
        // All three rows are read on every change, whichever row fired. Commit is enabled only
        // when none of them is empty.
        String payCompany = payCompanyView.getText();
        String payEndTime = payEndTimeView.getText();
        String autoPayTime = autoPayTimeView.getText();
        //如果付款公司、付款截止时间、自动收取货款时间均不为空
        if (!TextUtils.isEmpty(payCompany) && !TextUtils.isEmpty(payEndTime) && !TextUtils.isEmpty(autoPayTime)) {
            commitView.setEnabled(true);
        } else {
            commitView.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_COMPANY_NAME) {
            if (resultCode == Activity.RESULT_OK) {
                String editText = data.getStringExtra("edit_text");
                payCompanyView.setRightText(editText);
            }
        } else if (requestCode == REQUEST_PAY_DAY) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra reads as 0. Any value below 1 clears the row, and an empty row
                // keeps commit disabled.
                int payDay = data.getIntExtra("pay_day_time", 0);
                if (payDay < 1) {
                    autoPayTimeView.setRightText("");
                } else {
                    // For example, payDay 7 yields the six-character text that onClick later
                    // parses back to "7".
                    autoPayTimeView.setRightText("发货后第" + payDay + "天");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
