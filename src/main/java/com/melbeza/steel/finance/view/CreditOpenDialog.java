/*
 * Full-screen dialog for opening the credit service, built in one of two modes chosen at
 * construction. Protocol mode shows an agreement checkbox with a clickable agreement link and
 * wires the buy button to a confirm listener. Certify mode hides the agreement row and turns the
 * button into a go-to-certify action. The listeners reach back through the package-private fields,
 * and openCreditBuy hands the activity, the dialog and a loading helper to
 * CreditApplyHelper.startQuickOpen.
 */
package com.melbeza.steel.finance.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.CreditApplyHelper;

/**
 * 贳销宝开通弹框
 */
public class CreditOpenDialog extends Dialog {
    public static final int MODE_PROTOCOL = 100; //未开通贳销宝，有同意的协议
    public static final int MODE_CERTIFY = 101;  //未认证买家，去认证
    private int mode;
    private View contentView;
    private TextView protocolText;
    CheckBox protocolCheckBox;
    private TextView buyButton;
    private View closeButton;
    Activity activity;
    /**
     * An opaque value kept for the click listeners; this class only stores it.
     */
    String payload;
    LoadingDialogHelper helper = new LoadingDialogHelper();

    public CreditOpenDialog(Activity activity, int mode, String payload) {
        super(activity, R.style.fullscreenCustomDialogStyle);
        this.activity = activity;
        this.mode = mode;
        this.payload = payload;
        // Views are built in the constructor, so mode must be assigned before initViews runs.
        initViews();
    }

    private void setupCertifyMode() {
        contentView.findViewById(R.id.service_protocal_container).setVisibility(View.INVISIBLE);
        buyButton.setText("去认证");
        buyButton.setOnClickListener(new QuickOpenCertifyClickListener(this));
    }

    private void setupProtocolMode() {
        buyButton.setOnClickListener(new QuickOpenConfirmClickListener(this));
        SpannableStringBuilder ssb = new SpannableStringBuilder("我已阅读并同意《贳销宝服务协议》");
        // The span starts at index 7, the opening bracket, so only the bracketed agreement title
        // is clickable. LinkMovementMethod is needed for the span to receive taps.
        ssb.setSpan(new QuickOpenProtocolLinkSpan(this), 7, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(ssb);
    }

    private void initViews() {
        contentView = getLayoutInflater().inflate(R.layout.credit_open_dialog_view, null);
        setContentView(contentView);
        protocolCheckBox = (CheckBox) contentView.findViewById(R.id.service_protocol_cb);
        protocolText = (TextView)contentView.findViewById(R.id.service_protocal);
        buyButton = (TextView) contentView.findViewById(R.id.buy_credit_btn);
        closeButton = contentView.findViewById(R.id.close_dialog);

        closeButton.setOnClickListener(new DismissDialogClickListener(this));

        // The back button cancels the dialog but touches outside it do not, leaving the close
        // button as the other way out.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // A mode other than the two constants sets up neither path, so the buy button gets no
        // listener.
        if (this.mode == MODE_PROTOCOL) {
            setupProtocolMode();
        } else if (this.mode == MODE_CERTIFY) {
            setupCertifyMode();
        }
    }

    public void openCreditBuy() {
        CreditApplyHelper.startQuickOpen(activity, this, helper);
    }
}
