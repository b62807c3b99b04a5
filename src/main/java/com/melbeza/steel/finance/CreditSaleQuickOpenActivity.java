/*
 * Form screen for quick-opening credit. onCreate reads the legal name and company name from the
 * intent. initViews then builds three labelled input rows for name, ID number and phone. Each row
 * has a length filter that shows a toast when input is cut, and a watcher that toggles the submit
 * button. The button starts disabled, and its clicks go to an agreement-check listener.
 * submitQuickOpen posts the company name and the three values to the speed-open endpoint and hands
 * the response to QuickOpenCallback. The helper classes reach into the package-visible fields, so
 * those views must be assigned before any of them fires.
 */
package com.melbeza.steel.finance;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.model.SpeedOpenSellerModle;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.ServiceFactory;

/**
 * 申请赊销 - 一键开通页面
 */
public class CreditSaleQuickOpenActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate. Either may be absent, which leaves the company label
     * empty and the name field blank.
     */
    public static final String LEGAL_NAME_KEY = "legal_name";
    public static final String COMPANY_NAME_KEY = "company_name";

    /**
     * Created in initViews and shown in submitQuickOpen; this class never dismisses it.
     */
    LoadingDialogHelper progressDialog;

    private TextView companyNameView;

    private RelativeLayout legalNameLayout;
    EditText legalNameInput;

    private RelativeLayout idNumberLayout;
    EditText idNumberInput;

    private RelativeLayout phoneLayout;
    EditText phoneInput;

    TextView submitButton;
    CheckBox protocolCheckBox;
    private TextView protocolText;

    private String legalName;
    private String companyName;

    private void initServiceProtocol() {
        // This needs submitButton, which initViews assigns before calling this method. Clicks go
        // to AgreementCheckClickListener, not straight to submitQuickOpen.
        submitButton.setOnClickListener(new AgreementCheckClickListener(this));

        SpannableStringBuilder link = new SpannableStringBuilder("我已阅读并同意《赊销宝服务协议》");
        // In this text, index 7 is the opening bracket, so the span covers only the bracketed
        // agreement title. LinkMovementMethod is what lets the span receive taps.
        link.setSpan(new AgreementLinkSpan(this), 7, link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(link);
    }

    private void initViews() {
        progressDialog = new LoadingDialogHelper();

        companyNameView = findViewById(R.id.company_name);
        companyNameView.setText(companyName);

        legalNameLayout = findViewById(R.id.legal_person_name);
        ((TextView) legalNameLayout.findViewById(R.id.title)).setText("法人姓名");
        legalNameInput = legalNameLayout.findViewById(R.id.content);
        legalNameInput.setHint("输入法人姓名");
        // Caps the name at 20 characters; when longer input is cut, the filter's onTruncated shows
        // a toast.
        legalNameInput.setFilters(new InputFilter[]{new LegalNameFilter(this, 20)});
        // The prefilled name is set after the filter but before the watcher is attached, so it
        // does not run the enable check.
        if (!TextUtils.isEmpty(legalName)) {
            legalNameInput.setText(legalName);
        }
        legalNameInput.addTextChangedListener(new LegalNameTextWatcher(this));

        idNumberLayout = findViewById(R.id.legal_person_id);
        ((TextView) idNumberLayout.findViewById(R.id.title)).setText("法人身份证号码");
        idNumberInput = idNumberLayout.findViewById(R.id.content);
        idNumberInput.setHint("输入法人身份证号码");
        // Caps the ID number at 18 characters, with a toast when input is cut.
        idNumberInput.setFilters(new InputFilter[]{new IdNumberFilter(this, 18)});
        idNumberInput.addTextChangedListener(new IdNumberTextWatcher(this));

        phoneLayout = findViewById(R.id.legal_person_phone);
        ((TextView) phoneLayout.findViewById(R.id.title)).setText("法人手机号码");
        phoneInput = phoneLayout.findViewById(R.id.content);
        phoneInput.setHint("输入法人手机号码");
        // Phone keypad input, capped at 11 characters by the filter below.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setFilters(new InputFilter[]{new PhoneNumberFilter(this, 11)});
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

        submitButton = findViewById(R.id.button);
        // Stays disabled until a watcher or the checkbox listener enables it. A prefilled name
        // alone never enables it, because it is set before the watcher exists.
        submitButton.setEnabled(false);
        protocolCheckBox = findViewById(R.id.service_protocol_cb);
        protocolCheckBox.setOnCheckedChangeListener(new CreditQuickOpenCheckListener(this));
        protocolText = findViewById(R.id.service_protocal);

        // Runs last because it needs submitButton and protocolText, both assigned just above.
        initServiceProtocol();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_sale_fast_open);
        legalName = getIntent().getStringExtra(LEGAL_NAME_KEY);
        companyName = getIntent().getStringExtra(COMPANY_NAME_KEY);

        initViews();
    }

    /**
     * Ignores null or empty text. Uses the application instance as the toast's context rather than
     * this activity.
     */
    public void showToast(String text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(MelbezaBaseApplication.instance, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the three inputs exactly as typed; the only checks applied are the length limits of
     * the filters.
     */
    final void submitQuickOpen() {
        UmengTracker.trackEvent("申请极速开通-一键开通-点击");
        progressDialog.show(CreditSaleQuickOpenActivity.this, "开通中...");
        ImNetService service = ServiceFactory.create(ImNetService.class);
        SpeedOpenSellerModle speedOpenInfo = new SpeedOpenSellerModle();
        speedOpenInfo.setCompanyName(companyName);
        speedOpenInfo.setPersonId(idNumberInput.getText().toString());
        speedOpenInfo.setPersonName(legalNameInput.getText().toString());
        speedOpenInfo.setPhoneNo(phoneInput.getText().toString());
        // The request is asynchronous, and its outcome goes to QuickOpenCallback, which holds a
        // reference to this activity.
        service.sellerFinanceQuickOpen(ApiEndpoints.SPEED_SELLER_SUBMIT_URL, speedOpenInfo).enqueue(new QuickOpenCallback(this));
    }
}
