/*
 * Shows a company account's name, bank, account number and amount, and copies them to the
 * clipboard on request. The details come from the "param_data" argument or, when that is absent,
 * from an account-check request whose callback gets this fragment. A retry listener on the error
 * view can start that request again. The root view is inflated once and reused across view
 * creations.
 */
package com.melbeza.steel.finance;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.NumberUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.order.model.CompanyAccountInfo;
import com.melbeza.steel.view.ListExceptionView;

public class SmallAuthenticationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key under which the host puts a Serializable CompanyAccountInfo in the arguments.
     */
    public static final String PARAM_DATA_KEY = "param_data";

    /**
     * Root view cached across onCreateView calls so the widgets are looked up and bound only once.
     */
    private View mView;

    TextView companyNameView;

    TextView accountBankView;

    TextView bankNameView;

    TextView moneyView;

    TextView copyInfoView;

    /**
     * Set from the arguments in onCreate; null means the details must be fetched.
     */
    CompanyAccountInfo accountInfo;

    View accountLayout;

    /**
     * Created in bindViews, so requestAccountInfo can run only after the view has been created.
     */
    LoadingDialogHelper loadingHelper;

    ListExceptionView errorView;

    View contentLayout;

    final void requestAccountInfo() {
        loadingHelper.show(getActivity(), "");

        ImNetService service = ServiceFactory.create(ImNetService.class);
        String loginKey = AccountHelper.getInstance(getActivity()).getLoginKey();
        service.companyAccountCheck(ApiEndpoints.COMPANY_ACCOUNT_CHECK_URL, loginKey)
                .enqueue(new CompanyAccountCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Only the copy view is registered with this listener. The event is tracked before the
        // null check, so a click is tracked even when nothing is copied.
        if (v.getId() == R.id.copy_info) {
            UmengTracker.trackCopyAccountInfo();
            CompanyAccountInfo data = accountInfo;
            if (data == null) {
                return;
            }
            StringBuilder copyText = new StringBuilder();
            // The amount comes from the displayed text, so it is already converted from cents and
            // formatted by showAccountInfo.
            copyText.append("").append(data.getAccountName())
                    .append("")
                    .append(data.getBankName())
                    .append("").append(data.getBankAccount())
                    .append("").append(moneyView.getText().toString());
            ClipboardManager manager = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(copyText.toString());
            ToastUtils.showToastOnce(getActivity(), "");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read in onCreate, before onCreateView decides whether to fetch.
        Bundle args = getArguments();
        if (args != null) {
            accountInfo = (CompanyAccountInfo) args.getSerializable(PARAM_DATA_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call; later view creations reuse the same
        // root.
        if(mView == null){

            mView = inflater.inflate(R.layout.layout_small_authentication, container, false);
            bindViews(mView);
        }
        // This runs on every onCreateView, so while accountInfo is null each view creation starts
        // a new request.
        if (accountInfo == null) {
            requestAccountInfo();
        } else {
            showAccountInfo(accountInfo);
        }

        return mView;
    }

    private void bindViews(View view) {
        // Every lookup below needs these ids in layout_small_authentication.
        loadingHelper = new LoadingDialogHelper();
        companyNameView = (TextView) view.findViewById(R.id.company_name);
        accountBankView = (TextView) view.findViewById(R.id.account_bank_name);
        bankNameView = (TextView) view.findViewById(R.id.bank_name);
        moneyView = (TextView) view.findViewById(R.id.money);
        copyInfoView = (TextView) view.findViewById(R.id.copy_info);
        accountLayout = view.findViewById(R.id.account_ll);
        copyInfoView.setOnClickListener(this);
        errorView = (ListExceptionView) view.findViewById(R.id.error_view);
        contentLayout = view.findViewById(R.id.content_layout);

        errorView.setRefreshListener(new SmallAuthRetryListener(this));
    }

    /**
     * The parameter shadows the field; only the argument is displayed, and the field is not
     * updated here.
     */
    void showAccountInfo(CompanyAccountInfo accountInfo) {
        companyNameView.setText(accountInfo.getAccountName());
        bankNameView.setText(accountInfo.getBankName());
        accountBankView.setText(accountInfo.getBankAccount());
        // Amount is delivered in cents
        float am = accountInfo.getAmountMoney() * 1.0f / 100.0f;
        // The float division keeps the fraction: 123456 cents becomes 1234.56 before formatting.
        String money = NumberUtils.formatAmount(am);
        moneyView.setText("" + money);
        // The account block becomes visible only after its fields are filled.
        accountLayout.setVisibility(View.VISIBLE);
    }
}
