/*
 * Shows the second step of buyer authentication as one of three views (pending, success or
 * failure), chosen from the process model's auth transfer status. The model comes from the "data"
 * argument in onCreate or later through setProcessModel, and each arrival re-runs
 * refreshAuthStatus. That method reposts a five-second poll while the status is DEALING and
 * redraws only when the status differs from the last one drawn. The views are inflated and bound
 * once per instance, and clear, retry and customer-service clicks are sent to the presenter or the
 * chat screen. The helper listeners built here each receive this fragment itself.
 */
package com.melbeza.steel.finance;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.KeyboardVisibilityListener;
import com.melbeza.steel.cache.PresenterAware;
import com.melbeza.steel.finance.model.BuyerAuthProcessModel;
import com.melbeza.steel.finance.presenter.BuyerAuthContract;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 买家认证第二步页面
 */
public class BuyerAuthSecondStepFragment extends Fragment implements View.OnClickListener, PresenterAware<BuyerAuthContract.BuyerAuthPresenter> {
    /**
     * Inflated once and kept, so later onCreateView calls return the same tree without binding
     * again; it also hosts the global layout listener.
     */
    View rootView;
    ImageView clearButton;
    EditText amountEdit;
    TextView serviceLink;
    Button actionButton;
    TextView authAgainText;
    TextView verificationErrorText;

    /**
     * Injected through setPresenter; onClick and requestVerification dereference it without a null
     * check.
     */
    BuyerAuthContract.BuyerAuthPresenter presenter;
    /**
     * Null until the arguments or setProcessModel supply it, and cleared in onDestroy so any later
     * refreshAuthStatus returns early.
     */
    BuyerAuthProcessModel processModel;
    Handler handler = new Handler();
    /**
     * Posted by refreshAuthStatus while the status is DEALING and removed in onDestroy.
     */
    Runnable pollTask = new PollRunnable(BuyerAuthSecondStepFragment.this);
    /**
     * Set to true by showVerificationError; hideVerificationError leaves it unchanged.
     */
    boolean hasVerificationError = false;

    private SimpleDraweeView authImage;
    private Group notPayGroup;
    private Group errorGroup;
    private TextView iconMoney;
    private TextView payHint;
    private ScrollView scrollView;
    private Group alreadyPayGroup;
    private TextView payTimeText;
    private TextView payerText;
    private LinearLayout payFailContainer;
    private View lineView;
    /**
     * The status last drawn; comparing against it keeps repeated refreshes with the same status
     * from rebuilding the views.
     */
    private String lastAuthStatus;
    /**
     * Built in setupListeners but registered with the view tree only in showSuccessState, and
     * unregistered in onDestroy.
     */
    private KeyboardVisibilityListener layoutListener;

    @Override
    public void onClick(View v) {
        // Only the clear button, the service link and the retry text use this listener; the amount
        // field and the action button get their own listeners per state.
        int viewId = v.getId();

        switch (viewId) {
            case R.id.conn_service:
                openCustomerService();
                break;
            case R.id.edit_clear:
                // Any text watcher on the field, including the one added in setupListeners, also
                // sees this change.
                amountEdit.setText("");
                break;
            case R.id.auth_again:
                // retry auth
                presenter.retryAuth();
                break;
            default:
                break;
        }
    }

    /**
     * 打开客服窗口
     */
    private void openCustomerService() {
        ChatActivity.startChat(getActivity(), AppConstants.ENV_KEY_1, "买家专线");
    }


    /**
     * Hides the message and makes the underline gray again, but leaves the retry text visible and
     * the error flag set.
     */
    final void hideVerificationError() {
        verificationErrorText.setVisibility(View.GONE);
        lineView.setBackgroundColor(getResources().getColor(R.color.color_gray));
    }

    /**
     * Records the tracking event before the presenter handles the payer name.
     */
    final void requestVerification(String payerName) {
        UmengTracker.trackEvent("升级为认证买家-第二步-核验资金-点击");
        presenter.submitVerifyAmount(payerName);
    }

    void showVerificationError() {
        hasVerificationError = true;
        verificationErrorText.setVisibility(View.VISIBLE);
        authAgainText.setVisibility(View.VISIBLE);
        lineView.setBackgroundColor(getResources().getColor(R.color.color_unread));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the model stays null, and nothing is drawn until setProcessModel
        // supplies one.
        if (getArguments() != null) {
            processModel = (BuyerAuthProcessModel) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and listener setup therefore run once per fragment instance, even if the view is
        // requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buyer_auth_second_step, container, false);
            bindViews(rootView);
        }

        // Runs on every view creation; if the status is unchanged it may repost the poll and then
        // return without redrawing.
        refreshAuthStatus();
        return rootView;
    }

    private void bindViews(View view) {
        authImage = view.findViewById(R.id.image);
        scrollView = view.findViewById(R.id.scroll_view);
        amountEdit = view.findViewById(R.id.edit);
        clearButton = view.findViewById(R.id.edit_clear);
        clearButton.setOnClickListener(this);
        TextView stepText = view.findViewById(R.id.step_tv);
        // For the label "第 2/2 步" the characters at index 2 ("2") get the accent color and the
        // large size, and the characters at indexes 3 to 4 ("/2") get the smaller size.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                String.valueOf("第 2/2 步"));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                Color.parseColor("#fe8e32"));
        // The single-int AbsoluteSizeSpan constructor takes its size in pixels; here the values
        // come from SystemUtils.pxToDp.
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(SystemUtils.pxToDp(28));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(SystemUtils.pxToDp(16));
        spannableString.setSpan(foregroundColorSpan, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan1, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stepText.setText(spannableString);
        serviceLink = view.findViewById(R.id.conn_service);
        serviceLink.setOnClickListener(this);
        notPayGroup = view.findViewById(R.id.group_not_pay);
        alreadyPayGroup = view.findViewById(R.id.already_pay_group);
        actionButton = view.findViewById(R.id.button);
        iconMoney = view.findViewById(R.id.icon_money);

        payHint = view.findViewById(R.id.pay_hint2);
        errorGroup = view.findViewById(R.id.group_not_error);
        payFailContainer = view.findViewById(R.id.pay_fail_container);
        payerText = view.findViewById(R.id.pay_hank);
        payTimeText = view.findViewById(R.id.pay_time);
        lineView = view.findViewById(R.id.line_edit);
        verificationErrorText = view.findViewById(R.id.verification_error);
        authAgainText = view.findViewById(R.id.auth_again);
        authAgainText.setOnClickListener(this);
        // This runs last because it needs scrollView, amountEdit and rootView already bound, and
        // it reads getActivity().getWindow(), so the fragment must be attached.
        setupListeners();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every queued poll, including duplicates posted by repeated refreshes, so none
        // runs after destruction.
        handler.removeCallbacks(pollTask);
        if (layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Once the model is null, any later refresh returns at its first guard.
        processModel = null;
    }

    @Override
    public void setPresenter(BuyerAuthContract.BuyerAuthPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null model is ignored and the previous one kept; a non-null model causes an immediate
     * refresh.
     */
    void setProcessModel(BuyerAuthProcessModel model) {
        if (model != null) {
            this.processModel = model;
            refreshAuthStatus();
        }
    }

    private void refreshAuthStatus() {
        // The state methods cast getActivity() to BuyerAuthActivity, so a detached fragment must
        // stop here.
        if (processModel == null || getActivity() == null) {
            return;
        }

        String processStatus = processModel.getAuthTransStatus();

        // This is posted before the unchanged-status check, so polling continues even when nothing
        // is redrawn; each call queues one more run.
        if ("DEALING".equals(processStatus)) {
            handler.postDelayed(pollTask, 5 * 1000);
        }

        // TextUtils.equals treats two nulls as equal, so a null status on the first refresh draws
        // nothing.
        if (TextUtils.equals(lastAuthStatus, processStatus)) {
            return;
        }

        // 更新UI
        lastAuthStatus = processStatus;
        // "FAILUER" leads to the failure view and "SUCCESS" to the success view; any other value,
        // such as DEALING, shows the pending view.
        if ("FAILUER".equals(processStatus)) {
            showFailureState();
        } else if ("SUCCESS".equals(processStatus)) {
            showSuccessState();
        } else {
            showPendingState();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Each helper takes this fragment instead of a single view, so it can reach the fragment's
        // fields and package methods.
        scrollView.setOnTouchListener(new HideKeyboardOnTouchListener(this));
        amountEdit.addTextChangedListener(new MaxLengthTextWatcher(this));
        layoutListener = new PanelVisibilityCallback(this, getActivity().getWindow(), rootView);
    }

    private void showPendingState() {
        BuyerAuthActivity activity = (BuyerAuthActivity) getActivity();
        activity.setTitlebarAction(getString(R.string.text_close), false);
        // Without focus the field cannot be typed into, and taps reach PaymentAmountTipListener
        // instead.
        amountEdit.setFocusable(false);

        errorGroup.setVisibility(View.VISIBLE);
        payFailContainer.setVisibility(View.GONE);
        notPayGroup.setVisibility(View.VISIBLE);
        alreadyPayGroup.setVisibility(View.GONE);

        actionButton.setVisibility(View.GONE);
        iconMoney.setTextColor(getResources().getColor(R.color.color_gray));
        payHint.setText(getResources().getString(R.string.text_pay_amount_hint2));
        amountEdit.setOnClickListener(new PaymentAmountTipListener(this));

        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setAutoPlayAnimations(true);
        // Auto-play makes an animated image start as soon as it loads into authImage.
        AbstractDraweeController build = controller.setUri(Uri.parse("res://com.melbeza.steel.finance/2131623939")).build();
        authImage.setController(build);
    }

    private void showSuccessState() {
        BuyerAuthActivity activity = (BuyerAuthActivity) getActivity();
        activity.setTitlebarAction(getString(R.string.text_close), false);
        // The layout listener is registered only here, so layout changes are watched only while
        // the success view is shown.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // This undoes the pending state's setFocusable(false); focusable-in-touch-mode lets the
        // field take focus from a tap, and requestFocus moves the cursor there.
        amountEdit.setFocusable(true);
        amountEdit.setFocusableInTouchMode(true);
        amountEdit.requestFocus();
        // Removes the pending state's tip listener, so taps now only edit the text.
        amountEdit.setOnClickListener(null);
        actionButton.setText("确认金额");
        payFailContainer.setVisibility(View.GONE);
        errorGroup.setVisibility(View.VISIBLE);
        notPayGroup.setVisibility(View.GONE);
        alreadyPayGroup.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        iconMoney.setTextColor(getResources().getColor(R.color.textColorPrimary));
        payHint.setText(getResources().getString(R.string.text_already_pay_amount_hint));
        authImage.setImageResource(R.drawable.image_already_pay);
        payerText.setText(String.format("汇款账户：%s", processModel.getPayerName()));
        // getPayTime is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm:ss in the
        // device's default time zone.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(processModel.getPayTime()));
        payTimeText.setText(String.format("汇款时间：%s", format));
        actionButton.setOnClickListener(new AmountSubmitClickListener(this));

    }

    private void showFailureState() {
        BuyerAuthActivity activity = (BuyerAuthActivity) getActivity();
        // The failure view leaves the amount field's focus and listeners as the previous state set
        // them and only swaps the visible groups.
        activity.setTitlebarAction(getString(R.string.before_step), false);
        errorGroup.setVisibility(View.GONE);
        alreadyPayGroup.setVisibility(View.GONE);
        payFailContainer.setVisibility(View.VISIBLE);
        notPayGroup.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("返回重试");
        actionButton.setOnClickListener(new AuthRetryClickListener(this));
    }
}
