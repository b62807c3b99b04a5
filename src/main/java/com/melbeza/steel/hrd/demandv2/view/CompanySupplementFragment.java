/*
 * Collects the company's full name for a demand order form taken from the presenter, plus an SMS
 * code when no user is signed in. setPresenter must run before the view state is restored, because
 * onViewStateRestored reads the form's company name and contact phone to prefill the fields. The
 * root view is inflated once and reused, while initViews rewires the listeners on every
 * onCreateView. Validation, error coloring and the resend countdown are package-visible so helper
 * listener classes in this package can use them.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PresenterAware;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.DemandOrderContract;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

public class CompanySupplementFragment extends BaseFragment implements PresenterAware<DemandOrderContract.DemandOrderPresenterContract> {
    public static final String FROM_GUIDE_KEY = "from_guide";

    private final static String DATA_KEY = "data";
    private TextView companyNameLabel;
    EditText companyNameEt;
    TextView phoneNumberView;
    CheckBox protocolCheckBox;

    DemandOrderContract.DemandOrderPresenterContract presenter;
    DemandOrderForm orderForm;

    TextView sendCodeView;
    EditText messageCodeEt;
    private View rootView;
    boolean errorShown;

    CountDownTimer countDownTimer;
    private boolean fromGuide;
    private View companyNameUnderline;
    private CompanyNameTextWatcher companyNameWatcher;

    public CompanySupplementFragment() {
    }

    /**
     * Rejects null or empty input, trims it, then requires 2 to 128 characters that aren't all
     * digits. " 12 " trims to "12" and fails as digits only, "1 2" passes, and 129 characters
     * fail.
     */
    final boolean isValidCompanyName(String companyName) {
        if (companyName == null || companyName.length() == 0) {
            return false;
        }
        companyName = companyName.trim();
        int length = companyName.length();
        if (length < 2 || length > 128) {
            return false;
        }
        return !TextUtils.isDigitsOnly(companyName);
    }


    /**
     * The 60-second timer, ticking once a second, is created once and kept when the view is
     * recreated; only the click listener is reattached.
     */
    private void initSendCodeTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CaptchaCountDownTimer(this, 60 * 1000, 1000);
        }
        sendCodeView.setOnClickListener(new SendCaptchaListener(this));
    }

    private void initViews() {
        companyNameEt = (EditText) rootView.findViewById(R.id.company_name_et);
        companyNameLabel = (TextView) rootView.findViewById(R.id.company_name_label);
        companyNameUnderline = rootView.findViewById(R.id.company_name_underline);
        phoneNumberView = (TextView) rootView.findViewById(R.id.phone_number_tv);
        protocolCheckBox = (CheckBox) rootView.findViewById(R.id.service_protocol_cb);
        sendCodeView = (TextView) rootView.findViewById(R.id.send_code);
        messageCodeEt = (EditText) rootView.findViewById(R.id.message_code);

        // setFilters replaces any filters from the layout with this single one.
        companyNameEt.setFilters(new InputFilter[]{new DelayedTask(this, 128)});
        if (companyNameWatcher == null) {
            companyNameWatcher = new CompanyNameTextWatcher(this);
        }
        // initViews runs on every onCreateView against the same cached views, so removing the
        // watcher first keeps it from being registered twice.
        companyNameEt.removeTextChangedListener(companyNameWatcher);
        companyNameEt.addTextChangedListener(companyNameWatcher);
        companyNameEt.setOnFocusChangeListener(new PhoneFocusListener(this));

        Titlebar titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setDividerLineShow(false);
        titleBar.setBackClickListener(new BackNavigationListener(this));

        View completeBtn = rootView.findViewById(R.id.complete);
        completeBtn.setOnClickListener(new RegisterClickListener(this));

        AccountHelper accountHelper = AccountHelper.getInstance(getContext().getApplicationContext());
        String userId = accountHelper.getUserId();
        // The send-code row is shown only when no user id is stored; otherwise the timer is never
        // created, which is why onDestroy checks it for null.
        if (TextUtils.isEmpty(userId)) {
            ((View) sendCodeView.getParent()).setVisibility(View.VISIBLE);
            initSendCodeTimer();
        } else {
            ((View) sendCodeView.getParent()).setVisibility(View.GONE);
        }

        String agreementStr = "我已阅读并同意《示例公司电商平台服务协议》";
        SpannableString spannableString = new SpannableString(agreementStr);
        // Indices 7 to 20 start at the opening bracket after the 7-character prefix and make the
        // agreement title clickable; LinkMovementMethod is what passes taps on to the span.
        spannableString.setSpan(new AgreementSpan(this), 7, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolCheckBox.setText(spannableString);
        protocolCheckBox.setMovementMethod(new LinkMovementMethod());
    }

    final void showCompanyNameError() {
        ToastUtils.showToastOnce(getContext(),"请正确填写企业全称，仅支持2~128个字");
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and reading the from-guide flag happen only once. Arguments must be set, and a
        // missing flag reads as false.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.demand_order_company_supplement_activity_layout, container, false);
            fromGuide = getArguments().getBoolean(FROM_GUIDE_KEY);
            rootView.setOnTouchListener(new ConsumeTouchListener(this));
        }
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewStateRestored requests the keyboard, so it is hidden again when the view is torn
        // down.
        SystemUtils.hideSoftInput(getContext(), companyNameEt);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        String phone = orderForm.getContactTel();
        String companyName = orderForm.getCompanyName();
        // The field is overwritten only when the form holds a non-empty name that differs from it,
        // so an empty stored value never wipes typed text; the cursor then moves to the end.
        if (!TextUtils.equals(companyNameEt.getText(), companyName) && !TextUtils.isEmpty(companyName)) {
            companyNameEt.setText(companyName);
            companyNameEt.setSelection(companyName.length());
        }
        SystemUtils.showSoftInputDelayed(getContext(), companyNameEt, 0);
        // A known phone number is shown read-only, except when the screen was opened from the
        // guide, where it stays editable.
        if (!TextUtils.isEmpty(phone) && !fromGuide) {
            phoneNumberView.setText(phone);
            phoneNumberView.setEnabled(false);
            phoneNumberView.setFocusable(false);
        }
    }

    /**
     * Returns early when the state is unchanged, so repeated calls don't fetch the colors again.
     * errorShown starts false, so a first call with false does nothing and the layout's colors
     * stay.
     */
    final void setErrorState(boolean on) {
        if (errorShown == on) {
            return;
        }
        errorShown = on;
        if (on) {
            int color = getResources().getColor(R.color.alert_red);
            companyNameLabel.setTextColor(color);
            companyNameUnderline.setBackgroundColor(color);
        } else {
            companyNameLabel.setTextColor(getResources().getColor(R.color.activity_title_text_color));
            // Resets the underline to a fixed opaque color instead of a resource color.
            companyNameUnderline.setBackgroundColor(0xFFF1F2F3);
        }
    }

    @Override
    public void setPresenter(DemandOrderContract.DemandOrderPresenterContract presenter) {
        this.presenter = presenter;
        // The form is cached here, so a presenter must be set before onViewStateRestored runs.
        this.orderForm = presenter.getForm();
    }
}
