/*
 * Form screen for applying to open a credit service, with company name, location, detailed
 * address, contact, phone and SMS code fields. Every edit is forwarded to an OrdinaryOpenContract
 * presenter, which owns the data model and calls back through the view methods for field errors,
 * loading, submit state and success. Text fields are edited in NormalCreditOpenEditActivity and
 * come back through onActivityResult by request code, while the location comes from an
 * OptionPicker through AddressPickerListener. setPresenter must be called before onCreateView,
 * because initData reads presenter.getData(). On success the content of R.id.content is replaced
 * by CreditQuotaStatusFragment.
 */
package com.melbeza.steel.finance.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.finance.CreditQuotaStatusFragment;
import com.melbeza.steel.finance.CustomerServiceHelper;
import com.melbeza.steel.finance.NormalCreditOpenEditActivity;
import com.melbeza.steel.finance.model.OrdinaryOpenModel;
import com.melbeza.steel.finance.presenter.OrdinaryOpenContract;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.hrd.demand.view.TitleSwitchView;
import com.melbeza.steel.hrd.demandv2.view.DemandOrderViewV2ItemView;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libview.picker.OptionPicker;

public class OrdinaryCreditOpenFragment extends BaseFragment implements View.OnClickListener, OrdinaryOpenContract.OrdinaryOpenView {

    /**
     * Request codes passed to NormalCreditOpenEditActivity. onActivityResult uses them to pick
     * which presenter setter receives the returned text.
     */
    private static final int REQUEST_CODE_COMPANY_NAME = 1;
    private static final int REQUEST_CODE_DETAIL_ADDR = 2;
    private static final int REQUEST_CODE_CONTACT_NAME = 3;

    private View rootView;
    TextView getSmsButton;
    private TextView commitButton;

    private DemandOrderViewV2ItemView companyNameItem;
    private DemandOrderViewV2ItemView companyLocationItem;
    private DemandOrderViewV2ItemView detailAddrItem;
    private TextView phoneText;
    private DemandOrderViewV2ItemView contactNameItem;
    private TextView creditServiceHintText;
    private EditText smsCodeEdit;
    private TitleSwitchView togetherServiceSwitch;

    /**
     * Created in initData, restarted on each send-code tap, and canceled and nulled in onDetach.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set from AccountHelper's isBuyer(). When true, the together-service switch is hidden and the
     * single-agreement protocol text is used.
     */
    private boolean isSeller;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private Dialog loadingDialog;
    private OrdinaryOpenModel orderModel;
    private CheckBox protocolCheckBox;
    private TextView protocolText;

    private String companyName;
    /**
     * AddressPickerListener reads presenter and areaInfo directly, so both must stay visible
     * within the package.
     */
    OrdinaryOpenContract.OrdinaryOpenPresenter presenter;
    /**
     * Reloaded on each location click. When the loader returns null, no picker is shown.
     */
    AreaInfo areaInfo;

    /**
     * Reads the "company_name" fragment argument, so getArguments() must not be null here.
     */
    private void initData() {
        isSeller = AccountHelper.getInstance(getContext()).isBuyer();

        orderModel = presenter.getData();

        // 60 * 1000 ms in total with 1000 ms ticks gives sixty ticks for the SMS resend wait.
        countDownTimer = new ActivityCountDownTimer(this, 60 * 1000, 1000);

        companyName = getArguments().getString("company_name");
    }

    private void initViews() {
        companyNameItem = rootView.findViewById(R.id.company_name);

        companyLocationItem = rootView.findViewById(R.id.company_location);
        companyLocationItem.setOnClickListener(this);

        detailAddrItem = rootView.findViewById(R.id.detail_addr);
        detailAddrItem.setOnClickListener(this);

        phoneText = rootView.findViewById(R.id.phone);
        phoneText.setText(AccountHelper.getInstance(getContext()).getAccount().getPhone());

        getSmsButton = rootView.findViewById(R.id.get_sms_bt);
        getSmsButton.setOnClickListener(this);

        creditServiceHintText = rootView.findViewById(R.id.credit_service_open_hint);

        contactNameItem = rootView.findViewById(R.id.contact_name);
        contactNameItem.setOnClickListener(this);

        smsCodeEdit = rootView.findViewById(R.id.sms_code);
        smsCodeEdit.addTextChangedListener(new InputTextWatcher(this));
        // This is the field's only filter, so MaxLengthToastFilter caps the SMS code at six
        // characters.
        smsCodeEdit.setFilters(new InputFilter[]{
                new MaxLengthToastFilter(this, 6)
        });

        togetherServiceSwitch = rootView.findViewById(R.id.open_buyer_credittogether);

        if (isSeller) {
            togetherServiceSwitch.setVisibility(View.GONE);

            creditServiceHintText.setText("申请条件：1) 是生产、制造、加工型企业或者工贸一体加工型企业/个人工商户/个体独资企业；2) 成立18个月(含)以上；3) 信用良好");
        } else {
            creditServiceHintText.setText("申请条件：1) 成立18个月(含)以上；2) 信用良好；");
        }
        // The initial switch state comes from the model's isRelevance flag.
        togetherServiceSwitch.setSwitchRow("同时申请开通买家赊购服务", orderModel.isRelevance(), new OpenCloseToggleListener(this));

        commitButton = rootView.findViewById(R.id.commit_btn);
        // Submit starts disabled and is turned on only when the presenter calls setSubmitEnabled.
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(this);

        // Without a preset company name, the item opens the editor on tap. With one, the presenter
        // receives the name at once and the item is locked.
        if (TextUtils.isEmpty(companyName)) {
            companyNameItem.setOnClickListener(this);
        } else {
            presenter.setCompanyName(companyName);
            companyNameItem.setInEditable(false);
        }

        protocolCheckBox = rootView.findViewById(R.id.service_protocol_cb);
        protocolCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));

        protocolText = rootView.findViewById(R.id.service_protocal);
        // LinkMovementMethod lets taps reach the clickable spans set below.
        protocolText.setMovementMethod(new LinkMovementMethod());

        if (isSeller) {
            Spannable spanText = new SpannableStringBuilder("同意《赊销宝服务协议》");
            // Index 2 skips the two-character prefix, so the color and the link cover the whole
            // bracketed title up to the end.
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#316ccb")), 2, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ServiceProtocolLinkSpan(this), 2, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            protocolText.setText(spanText);
        } else {
            Spannable spanText = new SpannableStringBuilder("同意《赊销宝服务协议》《代发代扣授权书》");
            // Each bracketed title is nine characters long. The first spans 2 to 11 and the second
            // spans 11 to the end (20), and each gets its own color and link span.
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#316ccb")), 2, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#316ccb")), 11, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ServiceProtocolLinkSpanAlt(this), 2, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanText.setSpan(new AuthorizationLetterLinkSpan(this), 11, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            protocolText.setText(spanText);
        }
    }

    @Override
    public void showSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", 0);
        CreditQuotaStatusFragment fragment = (CreditQuotaStatusFragment) Fragment.instantiate(getActivity(),
                CreditQuotaStatusFragment.class.getName(), bundle);
        getFragmentManager().beginTransaction().replace(R.id.content, fragment, fragment.getClass().getName()).commit();

        FloatingActionButton f = getActivity().getWindow().getDecorView().findViewById(R.id.customer_service);

        if (f != null) {
            f.setVisibility(View.VISIBLE);
            CustomerServiceHelper.setupCustomerService(getActivity(), f);
        }
    }

    @Override
    public void setCompanyError(String error) {
        companyNameItem.setContent(error);
    }

    @Override
    public void setAddressError(String error) {
        companyLocationItem.setContent(error);
    }

    @Override
    public void setContactError(String error) {
        contactNameItem.setContent(error);
    }

    @Override
    public void setDetailedAddressError(String error) {
        detailAddrItem.setContent(error);
    }

    @Override
    public void showLoading() {
        // The isShowing check prevents a second show when the presenter calls this repeatedly.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(getActivity(), "正在提交...");
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showRelevanceTip() {
        new CommonDialog.DialogBuilder(getContext())
            .setTitle("确认同时申请开通买卖家赊销宝服务？")
            .setMessage("买家赊购开通进度，请到\"买家身份-我的赊购额度\"中查看")
            .setCallback(new DialogResultCallback(this)).create(CommonDialog.class).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are read. Canceled edits leave the model unchanged, and unknown request
        // codes fall through the switch without effect.
        if (resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("result_content");

            switch (requestCode) {
                case REQUEST_CODE_COMPANY_NAME:
                    presenter.setCompanyName(content);
                    break;
                case REQUEST_CODE_DETAIL_ADDR:
                    presenter.setDetailedAddress(content);
                    break;
                case REQUEST_CODE_CONTACT_NAME:
                    presenter.setContactPerson(content);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The number after each editor title is passed to
        // NormalCreditOpenEditActivity unchanged, together with the current model value as the
        // starting text.
        if (v.getId() == R.id.company_name) {
            NormalCreditOpenEditActivity.start(this, REQUEST_CODE_COMPANY_NAME,
                    "公司名称", 1,
                    orderModel.getCompanyName());
        } else if (v.getId() == R.id.company_location) {
            areaInfo = AreaDataLoader.getInstance(getActivity()).loadAreaInfo();

            if (areaInfo != null) {

                String province = "";
                String city = "";
                String area = "";

                // Preselect the stored "province/city/area" value in the picker
                if (!TextUtils.isEmpty(orderModel.getAddressValue())) {
                    // Example: "A/B/C" splits into three parts and fills all three names. One or
                    // two parts fill only the leading names. More than three parts leave all names
                    // empty, so the picker starts at 0, 0, 0.
                    String[] address = orderModel.getAddressValue().split("/");

                    if (address == null) {
                        showAddressPicker("", "", "");
                        return;
                    } else {
                        if (address.length == 1) {
                            province = address[0];
                        } else if (address.length == 2) {
                            province = address[0];
                            city = address[1];
                        } else if (address.length == 3) {
                            province = address[0];
                            city = address[1];
                            area = address[2];
                        }
                    }
                }

                showAddressPicker(province, city, area);
            }
        } else if (v.getId() == R.id.detail_addr) {
            NormalCreditOpenEditActivity.start(this, REQUEST_CODE_DETAIL_ADDR,
                    "详细地址", 3,
                    orderModel.getDetailedAddress());
        } else if (v.getId() == R.id.contact_name) {
            NormalCreditOpenEditActivity.start(this, REQUEST_CODE_CONTACT_NAME,
                    "联系人姓名", 2,
                    orderModel.getContactPerson());
        } else if (v.getId() == R.id.get_sms_bt) {
            // Requests the code, disables the button and starts the sixty-second countdown. The
            // cancel call first resets any countdown that is still running.
            presenter.requestCaptcha();
            getSmsButton.setEnabled(false);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer.start();
        } else if (v.getId() == R.id.commit_btn) {
            // Validation and submission are left entirely to the presenter.
            presenter.onNext();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_creditservice_ordinaryopen, container, false);
        // initData must come first because initViews reads isSeller, orderModel and companyName.
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void onDetach() {
        // Stops the countdown so it cannot tick after detach, and cancels any pending presenter
        // request.
        super.onDetach();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        presenter.cancelRequest();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the soft keyboard if the SMS field still holds focus when the page pauses.
        if (smsCodeEdit.hasFocus()) {
            smsCodeEdit.clearFocus();
            SystemUtils.hideSoftInput(getActivity(), smsCodeEdit);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a three-level picker over areaInfo, so areaInfo must already be loaded.
     * AddressPickerListener receives the choice, and EmptyResultCallback is set as the picker
     * callback.
     */
    private void showAddressPicker(String province, String city, String area) {
        OptionPicker optionPicker = new OptionPicker.Builder(getActivity(), new AddressPickerListener(this))
                .setDividerColor(getResources().getColor(R.color.line_grey))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .build();

        optionPicker.setPicker(areaInfo.province, areaInfo.city, areaInfo.area);
        optionPicker.setCallback(new EmptyResultCallback(this));
        optionPicker.show();

        // Preselection happens only when all three names are present. A name that is not found
        // falls back to index 0 at its level, and each lower level is searched inside the chosen
        // parent. For example, an unknown province selects province 0, and the city is then looked
        // up among province 0's cities.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
            int provinceIndex = 0;

            for (int i = 0; i < areaInfo.province.size(); i++) {
                if (TextUtils.equals(areaInfo.province.get(i).getPickerViewText(), province)) {
                    provinceIndex = i;
                    break;
                }
            }

            int cityIndex = 0;
            for (int i = 0; i < areaInfo.city.get(provinceIndex).size(); i++) {
                if (TextUtils.equals(areaInfo.city.get(provinceIndex).get(i).getPickerViewText(), city)) {
                    cityIndex = i;
                    break;
                }
            }

            int areaIndex = 0;
            for (int i = 0; i < areaInfo.area.get(provinceIndex).get(cityIndex).size(); i++) {
                if (TextUtils.equals(areaInfo.area.get(provinceIndex).get(cityIndex).get(i).getPickerViewText(), area)) {
                    areaIndex = i;
                    break;
                }
            }

            optionPicker.setSelectOptions(provinceIndex, cityIndex, areaIndex);
        } else {
            optionPicker.setSelectOptions(0, 0, 0);
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(OrdinaryOpenContract.OrdinaryOpenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        commitButton.setEnabled(enabled);
    }

    private Dialog createLoadingDialog(Activity activity, String msg) {
        Dialog dialog = DialogUtils.createProgressDialog(activity, msg);
        // The back key can cancel the dialog, but touches outside it cannot. Cancellation goes to
        // DialogCancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogCancelListener(this));

        return dialog;
    }
}
