/*
 * Full-screen credit-opening dialog that inflates one layout and then reshapes it for one of four
 * types: protocol, verify, collect or rejected. The constructor stores the activity, type and
 * source tag before it builds the views, because initViews branches on the type and the listeners
 * it installs read the tag. Those listeners reach back into the package-private fields (checkbox,
 * loading helper, activity, listener), so the dialog serves as their shared state.
 */
package com.melbeza.steel.im.mine.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.CreditApplyHelper;

/**
 * 申请赊销-赊销开通弹窗。
 */
public class CreditOpenDialog extends Dialog {
    private TextView cannotOpenButton;
    private View contentView;
    private TextView primaryButton;
    private int dialogType;
    CheckBox protocolCheckBox;
    private TextView protocolText;

    LoadingDialogHelper loadingDialog;
    Activity activity;
    private String rejectMsg;
    /**
     * This optional callback is read by the button listeners when a click happens, so it may be
     * set after the dialog has been built.
     */
    DialogListener listener;
    String sourceTag;

    /**
     * 用于赊销开通协议弹窗
     */
    public static final int TYPE_PROTOCOL = 100;
    /**
     * 用于信息认证弹窗
     */
    public static final int TYPE_VERIFY = 101;
    /**
     * 用于线下收集信息
     */
    public static final int TYPE_COLLECT = 102;
    /**
     * 极速开通审核不通过
     */
    public static final int TYPE_REJECTED = 103;

    public CreditOpenDialog(Activity activity, int type, String from) {
        super(activity, R.style.fullscreenCustomDialogStyle);
        loadingDialog = new LoadingDialogHelper();
        this.activity = activity;
        dialogType = type;
        sourceTag = from;
        initViews();
    }

    private void showCollectStyle() {
        TextView subTitle = (TextView) contentView.findViewById(R.id.sub_title);
        subTitle.setText("线下收集材料3周内开通, 享受最高\n100万赊购额度");
        contentView.findViewById(R.id.service_protocal_container).setVisibility(View.GONE);
        primaryButton.setText("继续开通");
        primaryButton.setOnClickListener(new ContinueOpenClickListener(this));
    }

    /**
     * The rejected layout hides the protocol row and the button container and shows a single
     * acknowledge button. An empty or null reject message falls back to the built-in text.
     */
    private void showRejectedStyle() {
        TextView subTitle = (TextView) contentView.findViewById(R.id.sub_title);
        if (TextUtils.isEmpty(rejectMsg)) {
            subTitle.setText("由于贵公司不符合平台准入资质, 暂时\n无法申请赊购服务");
        } else {
            subTitle.setText(rejectMsg);
        }
        contentView.findViewById(R.id.service_protocal_container).setVisibility(View.GONE);
        contentView.findViewById(R.id.container_btn).setVisibility(View.GONE);
        cannotOpenButton.setVisibility(View.VISIBLE);
        cannotOpenButton.setText("我知道了");
        cannotOpenButton.setOnClickListener(new KnownClickListener(this));
    }

    private void showVerifyStyle() {
        // INVISIBLE rather than GONE keeps the protocol row's space in the layout while hiding the
        // row.
        contentView.findViewById(R.id.service_protocal_container).setVisibility(View.INVISIBLE);
        TextView subTitle = (TextView) contentView.findViewById(R.id.sub_title);
        subTitle.setText("您可完成买家认证后一键开通赊购服务\n 即可获得最高15万赊购额度");
        primaryButton.setText("去认证");
        primaryButton.setOnClickListener(new AuthClickListener(this));
    }

    private void showProtocolStyle() {
        primaryButton.setOnClickListener(new OpenClickListener(this));

        String filterAgency = "我已阅读并同意《赊销宝服务协议》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(filterAgency);
        //设置协议链接的颜色和点击
        ProtocolSpan protocolSpan = new ProtocolSpan(this);
        // The text is 16 characters long and index 7 is the opening title bracket, so the
        // coloured, clickable span covers characters 7 to 15, which is the bracketed agreement
        // title.
        spannableStringBuilder.setSpan(protocolSpan, 7, filterAgency.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps never reach the span's onClick, and the title is
        // coloured but does nothing.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(spannableStringBuilder);
    }

    /**
     * The constructor has already styled a rejected dialog with no message, so the style is
     * applied again here to show the new text. For every other type the message is only stored.
     */
    public void setRejectMsg(String rejectMsg) {
        this.rejectMsg = rejectMsg;
        if (dialogType == TYPE_REJECTED) {
            showRejectedStyle();
        }
    }

    public void openCredit() {
        // Passes in the dialog's own loading helper; OpenClickListener shows that helper right
        // after this call.
        CreditApplyHelper.startQuickOpen(activity, this, loadingDialog);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    void initViews() {
        contentView = getLayoutInflater().inflate(R.layout.my_identity_credit_open_dialog_view, null);
        setContentView(contentView);
        protocolCheckBox = (CheckBox) contentView.findViewById(R.id.service_protocol_cb);
        protocolText = (TextView) contentView.findViewById(R.id.service_protocal);
        primaryButton = (TextView) contentView.findViewById(R.id.buy_credit_btn);
        cannotOpenButton = (TextView) contentView.findViewById(R.id.btn_can_not_open);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        contentView.findViewById(R.id.buy_credit_cancel).setOnClickListener(new CancelClickListener(this));
        // Any type other than the four constants leaves the layout unstyled and the primary button
        // without a click handler.
        if (dialogType == TYPE_PROTOCOL) {
            showProtocolStyle();
        } else if (dialogType == TYPE_VERIFY) {
            showVerifyStyle();
        } else if (dialogType == TYPE_COLLECT) {
            showCollectStyle();
        } else if (dialogType == TYPE_REJECTED) {
            showRejectedStyle();
        }
    }

    /**
     * Lets callers replace the default button handling. KnownClickListener,
     * ContinueOpenClickListener and AuthClickListener call onPrimaryClick, and CancelClickListener
     * calls onCancelClick.
     */
    public interface DialogListener {
        void onPrimaryClick();

        void onCancelClick();
    }
}
