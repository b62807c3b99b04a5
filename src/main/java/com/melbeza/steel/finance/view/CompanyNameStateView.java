/*
 * Shows a company-name field as editable or locked and decides, from one packed status int, which
 * alerts, colors and hints appear around it. setNameAndStatus stores the status, records it
 * against the name, applies it and then writes the name. applyCurrentState drops the alert flags
 * from the view, and refreshStatus brings them back. Both work by comparing against currentState,
 * the last value passed to applyStatus. Clicks on the customer-service link and on the wrong-name
 * question mark both reach onClick, which opens a chat or a dialog.
 */
package com.melbeza.steel.finance.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.presenter.BuyerAuthContract;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.NoNewlineFilter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class CompanyNameStateView extends LinearLayout implements View.OnClickListener {

    public EditText getCompanyEt() {
        return companyEt;
    }

    private EditText companyEt;

    public ImageView getClearIcon() {
        return clearIcon;
    }

    ImageView clearIcon;

    boolean editable = false;

    public static final int STATE_EDITABLE = 1;
    public static final int STATE_LOCKED = 2;
    /**
     * Flags sit above the two state bits, so one status can carry a state and a flag at once. For
     * example, STATE_LOCKED | FLAG_NO_ORIGIN_INFO is 2 | 4 = 6.
     */
    public static final int FLAG_NO_ORIGIN_INFO = 1 << 2;
    public static final int FLAG_INVALID_STATUS = 1 << 3;
    public static final int FLAG_NONE = 0;

    @IntDef({STATE_EDITABLE, STATE_LOCKED,
            FLAG_NO_ORIGIN_INFO, FLAG_INVALID_STATUS, FLAG_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompanyNameStatus {
    }

    @CompanyNameStatus
    int status = STATE_EDITABLE;

    public int getStatus() {
        return status;
    }

    /**
     * Keeps the low two bits, which hold the state; applyStatus reads the flag bits with mask 12
     * (4 | 8).
     */
    private static final int STATE_MASK = 3;
    private TextView wrongQuestionMark;
    private TextView noInputAlert;
    private LinearLayout noOriginInfoAlert;
    private TextView customerServiceLink;
    private View dividerLine;

    /**
     * Holds the last value handed to applyStatus, flags included. It starts equal to status, so
     * calling refreshStatus on a fresh view does nothing.
     */
    private int currentState = STATE_EDITABLE;

    /**
     * Records every name passed to setNameAndStatus with its status; a repeated name replaces the
     * earlier entry.
     */
    Map<String, Integer> statusByName = new HashMap<>();

    /**
     * Like the two- and three-argument constructors, this one calls initViews to look up the
     * child views.
     */
    public CompanyNameStateView(@NonNull Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onClick(View view) {
        // The link opens the chat before tracking. The question mark tracks first and then shows a
        // dialog whose buttons are handled by CompanyNameErrorDialogCallback.
        if (view.getId() == R.id.connect_customer_service) {
            ChatActivity.startChat(getContext(), AppConstants.ENV_KEY_1, "买家专线");
            UmengTracker.trackEvent("升级为认证买家-联系客服-点击");
        } else if (view.getId() == R.id.origin_companyname_wrong_question_mark) {
            UmengTracker.trackEvent("升级为认证买家-企业名称有误-点击");
            CommonDialog dialog = new CommonDialog.DialogBuilder(getContext())
                    .setTitle("企业名称有误")
                    .setMessage("若发现展示的企业名称不对, 请联系客服进行更改")
                    .setCancelText("我知道了")
                    .setCancelColor(R.color.common_blue)
                    .setConfirmText("联系客服")
                    .setCallback(new CompanyNameErrorDialogCallback(this))
                    .create(CommonDialog.class);
            dialog.show();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setPresenter(BuyerAuthContract.BuyerAuthPresenter presenter) {
        this.presenter = presenter;
    }

    BuyerAuthContract.BuyerAuthPresenter presenter;

    /**
     * Reapplies the full status only when it differs from what was last shown. For example, after
     * applyCurrentState turns status 6 into 2, currentState is 2, so this call brings the flag
     * alerts back.
     */
    public void refreshStatus() {
        if (status != currentState) {
            applyStatus(status);
        }
    }

    public CompanyNameStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_companyname_state, this);
        setOrientation(VERTICAL);
        companyEt = (EditText) findViewById(R.id.company_name);
        clearIcon = (ImageView) findViewById(R.id.clear_companyname_icon);
        clearIcon.setOnClickListener(new ClearCompanyNameListener(this));
        companyEt.addTextChangedListener(new CompanyNameTextWatcher(this));
        // setFilters replaces any filters already on the field, so the 30-character limit and the
        // newline filter must be listed together here.
        companyEt.setFilters(new InputFilter[]{new CompanyNameLengthLimiter(this, 30), new NoNewlineFilter()});
        wrongQuestionMark = (TextView) findViewById(R.id.origin_companyname_wrong_question_mark);
        wrongQuestionMark.setOnClickListener(this);

        noInputAlert = (TextView) findViewById(R.id.no_input_companyinfo_alert);
        noOriginInfoAlert = (LinearLayout) findViewById(R.id.no_origin_companyinfo_alert);
        customerServiceLink = (TextView) findViewById(R.id.connect_customer_service);
        customerServiceLink.setOnClickListener(this);
        dividerLine = findViewById(R.id.divider_line);
    }


    /**
     * applyStatus runs before setText, so the text watcher added in initViews fires only after the
     * field's focusability and alerts match the new status.
     */
    public void setNameAndStatus(String name, @CompanyNameStatus int status) {
        this.status = status;
        statusByName.put(name, this.status);
        applyStatus(status);
        companyEt.setText(name);
        companyEt.clearFocus();
    }

    public void applyCurrentState() {
        // Masks off the flags, so the field keeps its editable or locked look while the alerts are
        // hidden and the divider turns gray. The status field itself still holds the flags for
        // refreshStatus.
        applyStatus(status & STATE_MASK);
    }

    final void applyStatus(@CompanyNameStatus int status) {
        // A status whose low bits are neither 1 nor 2, such as FLAG_NONE or 3, only updates
        // currentState and matches no case below, so the views stay as they were.
        currentState = status;
        switch (currentState & STATE_MASK) {
            case STATE_EDITABLE: {
                companyEt.setFocusable(true);
                companyEt.setFocusableInTouchMode(true);
                companyEt.setTextColor(getResources().getColor(R.color.common_text));
                editable = true;
                wrongQuestionMark.setVisibility(GONE);
                noInputAlert.setVisibility(GONE);
                noOriginInfoAlert.setVisibility(GONE);
                // Setting both flags gives 12, which matches no case in the switch below, so only
                // the red divider shows.
                int flags = status & 12;
                if (flags != 0) {
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.alert_red));
                } else {
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.color_gray));
                }
                switch (flags) {
                    // In the editable state both flags share the single noInputAlert line and
                    // differ only in its text. For status 1 | 8 = 9, the invalid-status text
                    // shows.
                    case FLAG_NO_ORIGIN_INFO:
                    case FLAG_INVALID_STATUS: {
                        if (flags == FLAG_INVALID_STATUS)
                            noInputAlert.setText("您的企业状态为无效，暂不能进行买家认证");
                        else
                            noInputAlert.setText("未查询到您的企业信息，请您核对后再提交");
                        wrongQuestionMark.setVisibility(GONE);
                        noInputAlert.setVisibility(VISIBLE);
                        noOriginInfoAlert.setVisibility(GONE);
                        break;
                    }
                }
                break;
            }
            case STATE_LOCKED: {
                // Making the field unfocusable is what blocks typing in the locked state. The
                // question mark appears so the user can report a wrong name.
                companyEt.setFocusable(false);
                companyEt.setFocusableInTouchMode(false);
                companyEt.setTextColor(Color.parseColor("#93969d"));
                editable = false;
                wrongQuestionMark.setVisibility(VISIBLE);
                noInputAlert.setVisibility(GONE);
                noOriginInfoAlert.setVisibility(GONE);
                int flags = status & 12;
                if (flags != 0) {
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.alert_red));
                } else {
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.color_gray));
                }
                switch (flags) {
                    // When locked with no origin info, the separate noOriginInfoAlert layout is
                    // used instead of the text line. For example, status 6 hides the question mark
                    // and shows that layout.
                    case FLAG_NO_ORIGIN_INFO:
                        wrongQuestionMark.setVisibility(GONE);
                        noInputAlert.setVisibility(GONE);
                        noOriginInfoAlert.setVisibility(VISIBLE);
                        break;
                    case FLAG_INVALID_STATUS:
                        if (flags == FLAG_INVALID_STATUS)
                            noInputAlert.setText("您的企业状态为无效，暂不能进行买家认证");
                        wrongQuestionMark.setVisibility(GONE);
                        noInputAlert.setVisibility(VISIBLE);
                        noOriginInfoAlert.setVisibility(GONE);
                }
                break;
            }
        }
    }

    public CompanyNameStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CompanyNameStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }
}
