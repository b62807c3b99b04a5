/*
 * Holds the first of two steps of a buyer authentication form: company name, bank account number
 * and bank name. The presenter owns the form and process models and pushes values back through
 * showToast, showErrorMessage, showTip and showNotice. Each of those updates one field and then
 * re-reads presenter.isPaying() to enable or disable the commit button. setPresenter has to run
 * before onAttach, because onAttach takes both models from the presenter. onCreateView inflates
 * and wires the layout once and keeps it. A window layout listener is added to the decor view,
 * removed in onDestroyView, and added back when the kept view is reused.
 */
package com.melbeza.steel.finance.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.KeyboardVisibilityListener;
import com.melbeza.steel.cache.PresenterAware;
import com.melbeza.steel.finance.IdentityBankActivity;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.finance.model.BuyerAuthProcessModel;
import com.melbeza.steel.finance.presenter.BuyerAuthContract;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.SystemUtils;

public class BuyerAuthFirstStepFragment extends BaseFragment implements View.OnClickListener, BuyerAuthContract.BuyerAuthView, PresenterAware<BuyerAuthContract.BuyerAuthPresenter> {
    /**
     * Request code used when onClick starts the bank picker; onActivityResult acts only on this
     * code.
     */
    public static final int REQUEST_CODE_BANK = 10001;
    public static final int REQUEST_CODE_BANK_BRANCH = 10002;

    TextView mFailReason;
    CompanyNameStateView mCompanyNameStateView;
    EditText mCompanyNameEt;
    TextView mAccountNoTips;
    EditText mBankAccountEt;
    private TextView mUseBtn;
    private TextView mBankNameTitleTv;
    private EditText mBankNameEt;
    private TextView mStepIndicatorTv;
    TextView mCommitBtn;
    ImageView mClearInputIcon;
    ConstraintLayout mAccountNoTipsContainer;

    /**
     * Taken from the presenter in onAttach and shared with it, so these are null before attach.
     */
    BuyerAuthFormModel mFormModel;
    String currentBankName;
    View rootView;
    private BuyerAuthProcessModel mAuthDetailModel;

    KeyboardVisibilityListener layoutListener;
    ScrollView scrollContent;
    boolean mHasPendingTips = false;
    boolean mKeyboardShown = false;
    TextWatcher mBankAccountTextWatcher = new AccountNoTextWatcher(this);
    BuyerAuthContract.BuyerAuthPresenter presenter;
    String mSubBankName;

    /**
     * Runs once for each newly inflated rootView. presenter must already be set, because it is
     * handed to the company view and asked for the commit button state.
     */
    private void initViews() {
        mFailReason = rootView.findViewById(R.id.fail_reason);

        mCompanyNameStateView = rootView.findViewById(R.id.company_name_state);
        mCompanyNameStateView.setPresenter(presenter);
        mAccountNoTips = rootView.findViewById(R.id.account_no_tips);

        scrollContent = rootView.findViewById(R.id.scroll_content);
        scrollContent.setOnTouchListener(new KeyboardDismissTouchListener(this));

        mCompanyNameEt = mCompanyNameStateView.getCompanyEt();
        mCompanyNameEt.setOnFocusChangeListener(new CompanyFocusChangeListener(this));
        mCompanyNameEt.addTextChangedListener(new CompanyNameTextWatcherImpl(this));

        mAccountNoTipsContainer = rootView.findViewById(R.id.account_no_tips_container);
        mBankAccountEt = rootView.findViewById(R.id.bank_account);
        mBankAccountEt.addTextChangedListener(mBankAccountTextWatcher);
        // setFilters replaces any filters declared in the layout with a single
        // MaxLengthExceededHandler, created with 37 as its argument.
        mBankAccountEt.setFilters(new InputFilter[]{new MaxLengthExceededHandler(this, 37)});
        mBankAccountEt.setOnFocusChangeListener(new AccountFocusChangeListener(this));
        mUseBtn = rootView.findViewById(R.id.use_btn);
        mUseBtn.setOnClickListener(new FillAccountClickListener(this));
        mBankNameTitleTv = rootView.findViewById(R.id.bank_name_title);
        mBankNameEt = rootView.findViewById(R.id.bank_name);
        // The bank name is never typed. Without focus, a tap goes straight to onClick, which opens
        // the bank picker.
        mBankNameEt.setFocusable(false);
        mBankNameEt.setFocusableInTouchMode(false);
        mBankNameEt.setOnClickListener(this);

        mStepIndicatorTv = rootView.findViewById(R.id.step_indicator);
        mCommitBtn = rootView.findViewById(R.id.commit_btn);
        mCommitBtn.setEnabled(presenter.isPaying());
        mCommitBtn.setOnClickListener(new SubmitClickListener(this));
        mClearInputIcon = rootView.findViewById(R.id.clear_input_icon);
        mClearInputIcon.setOnClickListener(new ClearInputClickListener(this));

        // In "第 1/2 步", index 2 is "1" and indices 3 to 4 are "/2". The "1" gets the colour and
        // the larger size, and "/2" gets the smaller size.
        SpannableStringBuilder builder = new SpannableStringBuilder("第 1/2 步");
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#fe8e32"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(SystemUtils.pxToDp(28));
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(SystemUtils.pxToDp(16));
        builder.setSpan(color, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(absoluteSizeSpan, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(size, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mStepIndicatorTv.setText(builder);

        // The listener watches the whole window's layout, so it is attached to the decor view's
        // tree rather than to rootView.
        layoutListener = new AuthFormKeyboardListener(this, getActivity().getWindow(), rootView);
        getActivity().getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Only acts while the tip bar is gone, so repeated calls while it shows do nothing. The tip
     * text is mFormModel.accountNo spaced out by InquireFormat.
     */
    final void showAccountNoTips() {
        if (mAccountNoTipsContainer.getVisibility() == View.GONE) {
            // 给scrollview留出安全边界,避免被account_no_tips_container挡住
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollContent.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, R.id.account_no_tips_container);
            mAccountNoTipsContainer.setVisibility(View.VISIBLE);
            mAccountNoTips.setText(InquireFormat.spaceOutText(mFormModel.accountNo));

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_bottom);
            mAccountNoTipsContainer.startAnimation(animation);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two or more failed attempts already recorded in the process model bring up the
        // daily-limit dialog as soon as the activity exists.
        if (mAuthDetailModel.getAuthFailedCount() >= 2) {
            showAuthLimitDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BANK:
                if (resultCode == Activity.RESULT_OK) {
                    BuyerAuthFormModel selectedBank = (BuyerAuthFormModel) data.getSerializableExtra("suggest_blank_model");
                    currentBankName = selectedBank.bankName;
                    mSubBankName = data.getStringExtra("suggest_blank_type");
                    // A result of type "sub_blank" saves an empty bank name together with the
                    // chosen bankNo. Any other type saves the chosen name as well.
                    presenter.saveBankInfo(TextUtils.equals(mSubBankName, "sub_blank") ? "" : currentBankName, selectedBank.bankNo);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // presenter is dereferenced here, so setPresenter must come first. A company name already
        // in the process model is submitted at once, with AccountInfoCallback receiving the
        // result.
        mAuthDetailModel = presenter.getProcessModel();
        mFormModel = presenter.getFormModel();
        if (!TextUtils.isEmpty(mAuthDetailModel.getCompanyName())) {
            presenter.submitPaymentAmount(mAuthDetailModel.getCompanyName(), new AccountInfoCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bank_name) {
            Intent chooseBankActivityIntent = new Intent(getActivity(), IdentityBankActivity.class);
            chooseBankActivityIntent.putExtra("suggest_blank_name", mBankNameEt.getText().toString());
            // The requested type follows the current title. showTip sets "开户行名称", which leads to
            // "blank". showNotice sets "开户行支行号", which leads to "sub_blank".
            chooseBankActivityIntent.putExtra("suggest_blank_type", TextUtils.equals(mBankNameTitleTv.getText(), "开户行名称") ? "blank" : "sub_blank");
            startActivityForResult(chooseBankActivityIntent, REQUEST_CODE_BANK);
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The kept rootView is reused after onDestroyView. In that case only the layout listener
        // removed there has to be added back.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buyerauth_firststep, container, false);
            initViews();
        } else {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so the decor view stops calling into a
        // fragment that has no view.
        getActivity().getWindow().getDecorView().getViewTreeObserver()
                .removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Refills the form from the process model: an editable company name gets status 1,
        // otherwise 2. The account number and bank info go back through the presenter.
        mCompanyNameStateView.setNameAndStatus(mAuthDetailModel.getCompanyName(), mAuthDetailModel.isCompanyNameEdit() ? 1 : 2);
        presenter.showToast(mAuthDetailModel.getAccountNo());
        presenter.saveBankInfo(mAuthDetailModel.getBankName(), mAuthDetailModel.getBankNo());
    }

    /**
     * False while the form model is missing or its accountNo is null or empty.
     */
    final boolean hasAccountNo() {
        return (mFormModel != null && !TextUtils.isEmpty(mFormModel.accountNo));
    }

    @Override
    public void showToast(String accountNo) {
        // Spaces are stripped before comparing. When the field already shows the same digits in
        // spaced groups, setText is skipped, so neither the caret nor the account text watcher is
        // disturbed. Otherwise the spaced text is set and the caret is moved to its end.
        if (!TextUtils.equals(accountNo, mBankAccountEt.getText().toString().replaceAll(" ", ""))) {
            mBankAccountEt.setText(InquireFormat.spaceOutText(accountNo));
            mBankAccountEt.setSelection(mBankAccountEt.getText().length());
        }
        mCommitBtn.setEnabled(presenter.isPaying());
    }

    @Override
    public void showErrorMessage(String error) {
        // Writes the field only when the text differs, so the company text watcher does not fire
        // for an unchanged value.
        if (!TextUtils.equals(error, mCompanyNameEt.getText())) mCompanyNameEt.setText(error);
        mCommitBtn.setEnabled(presenter.isPaying());
    }

    @Override
    public void showAuthLimitDialog() {
        new CommonDialog.DialogBuilder(getContext())
                .setTitle((CharSequence) "今日认证次数已达上限, 请明天再试")
                .setConfirmText("我知道了")
                .setCancelText((String) null)
                .create(CommonDialog.class).show();
    }

    @Override
    public void showNotice(String message) {
        // Switches the bank field to branch-number mode; this title is what onClick reads to
        // choose the picker type.
        mBankNameTitleTv.setText("开户行支行号");
        mBankNameEt.setText(message);
        mCommitBtn.setEnabled(presenter.isPaying());
    }

    @Override
    public void showTip(String message) {
        mBankNameTitleTv.setText("开户行名称");
        mBankNameEt.setText(message);
        mCommitBtn.setEnabled(presenter.isPaying());
    }

    @Override
    public void setStepState(int flags) {
        // ORs the flags into the view's current status and reapplies it with the current company
        // text, so bits are only ever added here. For example, status 1 with flags 2 becomes 3.
        mCompanyNameStateView.setNameAndStatus(mCompanyNameEt.getText().toString(), flags | (mCompanyNameStateView.getStatus()));
    }

    @Override
    public void setPresenter(BuyerAuthContract.BuyerAuthPresenter presenter) {
        // Also registers this fragment as the presenter's view, before onAttach and initViews use
        // presenter.
        this.presenter = presenter;
        presenter.attachView(this);
    }
}
