/*
 * Shows a centred confirmation dialog for sending a credit-sale order, which a touch outside does
 * not close. It lists the server's text/value pairs and then shows either a point-coin deduction
 * option or a not-enough-coins notice that ends in a help link. bindData must run before the
 * dialog is created, because initViews (called from onCreateDialog) and fillContents (called from
 * onCreateView) both read sendReturnModel. The close, checkbox and confirm handlers are separate
 * classes, each built with this dialog.
 */
package com.melbeza.steel.order.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.order.model.CreditSendParmas;
import com.melbeza.steel.order.model.CreditSendReturnModel;
import com.melbeza.steel.order.widget.InvoiceConfirmItemView;
import com.melbeza.steel.view.SpecSizeScrollView;

public class ConfirmSendDialog extends DialogFragment {

    /**
     * Server response set in bindData. Everything that builds or fills the views reads it, so it
     * must be bound before the dialog is shown.
     */
    private CreditSendReturnModel sendReturnModel;

    private View contentView;

    private LinearLayout deductionLayout;
    private CheckBox dianCoinCheckBox;

    /**
     * initViews sets this to false when the response says deduction is impossible. Nothing in this
     * class sets it back to true.
     */
    boolean deductEnabled = true;

    private LinearLayout itemContainer;
    private TextView dianCoinTips;
    private TextView confirmButton;

    private TextView noEnoughTips;
    private ImageView closeButton;
    private SpecSizeScrollView scrollView;

    /**
     * Request parameters from bindData. Their check flag is cleared there each time data is bound.
     */
    CreditSendParmas sendParams;

    ImNetService imNetService;

    /**
     * Created in initViews as a loading dialog that cannot be cancelled, and shown through
     * showLoading.
     */
    Dialog loadingDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated without a parent because the Dialog below becomes its container
        // through setContentView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_orderinvoice_confirmsend, null);
        initViews(contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.fullscreenCustomDialogStyle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fillContents needs the views found in initViews, so it relies on onCreateDialog having
        // run first. Returning null leaves the content view set in onCreateDialog in place.
        fillContents();
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initViews(View view) {
        loadingDialog = DialogUtils.createLoadingDialog(getContext(), getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        scrollView = view.findViewById(R.id.scroll_v);
        scrollView.setMaxSize(true);
        // The maximum scroll height is pxToDp(56) plus 228. Both are ints, so the +0.5 and the
        // cast leave the sum as it is; for example, 150 + 228 gives 378.
        scrollView.setHeight((int)((SystemUtils.pxToDp(56) + 228) + 0.5));
        itemContainer = view.findViewById(R.id.confirm_sendinfo_container);
        closeButton = view.findViewById(R.id.icon_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        noEnoughTips = view.findViewById(R.id.state_diancoin_noenough);
        // Without LinkMovementMethod, the clickable span added in buildNoEnoughSpan would not
        // receive taps.
        noEnoughTips.setMovementMethod(new LinkMovementMethod());
        deductionLayout = view.findViewById(R.id.state_dian_coin_deduction);
        dianCoinCheckBox = view.findViewById(R.id.dian_coin_cb);
        dianCoinCheckBox.setOnCheckedChangeListener(new DianCoinCheckListener(this));
        if (sendReturnModel.isCanDeduct() == false) {
            deductEnabled = false;
        }
        dianCoinTips = view.findViewById(R.id.dian_coin_tips);
        confirmButton = view.findViewById(R.id.confirm_send);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Shows the loading dialog only when it is not already showing and the host Activity is
     * neither finishing nor destroyed. The cast means the context must be an Activity.
     */
    final void showLoading(String tips) {
        if (loadingDialog != null && !loadingDialog.isShowing()
                && (!((Activity) getContext()).isDestroyed() && !((Activity) getContext()).isFinishing())) {
            DialogUtils.setLoadingMessage(loadingDialog, tips);
            loadingDialog.show();
        }

    }

    public void bindData(CreditSendReturnModel model, CreditSendParmas params, ImNetService imNetService) {
        sendReturnModel = model;
        sendParams = params;
        sendParams.setCheck(false);
        this.imNetService = imNetService;
    }

    private void fillContents() {
        if (sendReturnModel == null) dismiss();
        // Adds one InvoiceConfirmItemView per content bean, in response order, with the bean's
        // text as the title and its value as the content.
        for (CreditSendReturnModel.ContentsBean bean : sendReturnModel.getContents()) {
            InvoiceConfirmItemView itemView = createItemView();
            itemView.setTitleAndContent(bean.getText(), bean.getValue());
            itemContainer.addView(itemView);
        }

        // isCanDeduct chooses which of the two mutually exclusive blocks is visible: the deduction
        // row with its tip, or the not-enough notice with its link.
        if (sendReturnModel.isCanDeduct()) {
            noEnoughTips.setVisibility(View.GONE);
            deductionLayout.setVisibility(View.VISIBLE);
            dianCoinTips.setText(buildDeductTip());
        } else {
            noEnoughTips.setVisibility(View.VISIBLE);
            deductionLayout.setVisibility(View.GONE);
            noEnoughTips.setText(buildNoEnoughSpan());
        }
    }

    private String buildDeductTip() {
        // Both placeholders receive getDeductUcoinQuota(), so a quota of 5 puts 5 in both the coin
        // count and the amount.
        return String.format("使用 %s点币抵扣%s元技术服务费", sendReturnModel.getDeductUcoinQuota(), sendReturnModel.getDeductUcoinQuota());
    }

    private SpannableStringBuilder buildNoEnoughSpan() {
        String tips = "可用点币不足, 技术服务费将从货款中扣减, 充值点币, 可立即抵扣技术服务费 了解充值方法";
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        // the trailing " 了解充值方法" is the clickable link
        int off = builder.length() - 7;
        int color = getContext().getResources().getColor(R.color.common_blue);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, off, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        DianCoinHelpClickListener listener = new DianCoinHelpClickListener(this);
        builder.setSpan(listener, off, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    private InvoiceConfirmItemView createItemView() {
        InvoiceConfirmItemView itemView = new InvoiceConfirmItemView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The side margins are 20 and the top margin is 12, each passed through pxToDp, so the
        // rows are spaced apart inside itemContainer.
        params.leftMargin = SystemUtils.pxToDp(20);
        params.rightMargin = SystemUtils.pxToDp(20);
        params.topMargin = SystemUtils.pxToDp(12);
        itemView.setLayoutParams(params);
        return itemView;
    }
}
