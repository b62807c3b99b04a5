/*
 * Shows a bank account's transfer details for an order and lets the user copy them or open a
 * service chat. onCreateView inflates the layout, reads the bank info from the arguments into
 * bankInfo, then calls initViews to fill the text views and register this fragment as the click
 * listener for the service row and the copy row. onClick relies on bankInfo having been set by
 * that sequence.
 */
package com.melbeza.steel.order.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.model.OrderServicePayInfo;

public class BankTransferFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key for the Serializable MelbezaBankInfo that onCreateView reads before it builds the
     * views.
     */
    public static final String ARG_BANK_INFO = "melbeza_info";
    //公司名称
    private TextView companyNameView;
    //开户银行
    private TextView bankNameView;
    //银行账户
    private TextView accountBankNameView;
    //公司地址
    private TextView addressView;
    //其他的地方
    private TextView otherView;
    //view
    private View rootView;

    /**
     * Must run after rootView is inflated and bankInfo is read, because it looks up views in
     * rootView and reads every displayed field from bankInfo, which must be non-null here.
     */
    private void initViews() {
        companyNameView = (TextView) rootView.findViewById(R.id.company_name);
        bankNameView = (TextView) rootView.findViewById(R.id.bank_name);
        accountBankNameView = (TextView) rootView.findViewById(R.id.account_bank_name);
        addressView = (TextView) rootView.findViewById(R.id.address);
        otherView = (TextView) rootView.findViewById(R.id.other);
        companyNameView.setText(bankInfo.getAccountName());
        bankNameView.setText(bankInfo.getBank());
        accountBankNameView.setText(bankInfo.getBankNo());
        addressView.setText(bankInfo.getAddress());
        // The remark line is fixed text, not data from bankInfo; onClick copies it back from this
        // view, so changing it here changes the clipboard text too.
        otherView.setText("转账时请备注您在蓝海商城平台的 [登录手机号]");
        rootView.findViewById(R.id.connect_service_rl).setOnClickListener(this);
        rootView.findViewById(R.id.copy_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_service_rl:
                // Opens a chat screen with a fixed environment key and a consultation title.
                ChatActivity.startChat(getActivity(), AppConstants.ENV_KEY_3, "业务咨询");
                break;
            case R.id.copy_rl:
                // Builds one labelled line per field, separated by newlines, in the same order the
                // screen shows them; the last line is taken from otherView rather than bankInfo.
                String str = "账户名称: " + bankInfo.getAccountName() + "\n"
                        + "开户银行: " + bankInfo.getBank() + "\n"
                        + "银行账号: " + bankInfo.getBankNo() + "\n"
                        + "公司地址: " + bankInfo.getAddress() + "\n"
                        + "其他: " + otherView.getText().toString();
                ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the ClipboardManager.setText(CharSequence) call, which replaces whatever
                // was on the clipboard.
                clipboardManager.setText(str);
                ToastUtils.showToastOnce(getActivity(), "复制成功");
                break;
        }
    }

    //组建数据
    private OrderServicePayInfo.MelbezaBankInfo bankInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.bank_pay_fragment_layout, container, false);
        // getArguments() must be non-null here, and the value stored under the key must be this
        // bank info type or the cast throws.
        bankInfo = (OrderServicePayInfo.MelbezaBankInfo) getArguments().getSerializable(ARG_BANK_INFO);
        initViews();
        return rootView;
    }
}
