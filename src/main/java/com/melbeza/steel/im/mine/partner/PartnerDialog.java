/*
 * Bottom sheet that offers one of three products, chosen by showType: a paid steel partnership, a
 * brand partnership sold through customer-service chat, or one-tap opening of credit purchase.
 * showType inflates one layout and binds the shared views, then applies the per-type text,
 * visibility and commit handler. Only after that does it set the content and an on-show listener
 * that expands the sheet. Small listener and callback classes in this package keep a reference to
 * the dialog and read or write its package-visible fields. The steel order uses loadingDialog as
 * its progress indicator, while quick buy uses loadingHelper.
 */
package com.melbeza.steel.im.mine.partner;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.text.DecimalFormat;

import retrofit2.Call;

public class PartnerDialog extends BottomSheetDialog {
    /**
     * Set by showType before binding. Only the steel-partner binding reads it, so it must be
     * non-null for that type.
     */
    private PriceInfo priceInfo;
    private ImageView closeView;
    private TextView titleView;
    private TextView rightsDescView;
    private ImageView imageView;
    private TextView payDescView;
    private TextView priceView;
    private TextView priceSubView;
    TextView commitButton;
    private TextView protocolView;
    CheckBox protocolCheckBox;
    private RelativeLayout dianCoinContainer;
    private CheckBox dianCoinCheckBox;
    private TextView dianCoinTips;
    private LinearLayout serviceContainer;
    /**
     * Mirrors the dian-coin checkbox through DianCoinCheckListener and starts as true, so if the
     * box is never toggled the order is sent with true.
     */
    boolean agreed = true;
    /**
     * Built in every constructor through initActivity. It is shown while a steel-partner order is
     * pending, and its cancel listener aborts pendingCall.
     */
    Dialog loadingDialog;
    /**
     * Holds the in-flight steel-partner order so CancelDialogListener can cancel it; each submit
     * overwrites it.
     */
    Call pendingCall;
    /**
     * The activity passed at construction. Callbacks use it to start activities and to build
     * PartnerLoader after the sheet has been dismissed.
     */
    Activity activity;

    /**
     * Values accepted by showType. Any other value skips per-type binding, leaving the layout
     * defaults and no commit handler.
     */
    public static final int TYPE_STEEL_PARTNER = 1;
    public static final int TYPE_BRAND_PARTNER = 2;
    public static final int TYPE_QUICK_BUY = 3;

    /**
     * Progress indicator for the quick-buy flow only: OpenClickListener shows it, and
     * QuickOpenCallback dismisses it on every outcome.
     */
    LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    public static class PriceInfo {
        public boolean hasDianCoin;
        public float dianCoinAmount;
        public float priceAmount;
        public float payAmount;
    }

    /**
     * Each constructor stores the activity and builds the loading dialog, so loadingDialog exists
     * before showType or any submit.
     */
    public PartnerDialog(@NonNull Activity ctx) {
        super(ctx);
        initActivity(ctx);
    }

    public PartnerDialog(@NonNull Activity ctx, int theme) {
        super(ctx, theme);
        initActivity(ctx);
    }

    protected PartnerDialog(@NonNull Activity ctx, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(ctx, cancelable, cancelListener);
        initActivity(ctx);
    }

    /**
     * Looks up the views shared by all three types and attaches the close and protocol-checkbox
     * handlers. The per-type binders run afterwards and may replace the protocol listener or hide
     * views.
     */
    private void bindViews(View contentView) {
        closeView = contentView.findViewById(R.id.close_iv);
        closeView.setOnClickListener(new CloseClickListener(PartnerDialog.this));

        titleView = contentView.findViewById(R.id.title);
        rightsDescView = contentView.findViewById(R.id.rights_desc);
        imageView = contentView.findViewById(R.id.img_content);
        payDescView = contentView.findViewById(R.id.pay_desc);

        dianCoinContainer = contentView.findViewById(R.id.dian_coin_container);
        dianCoinCheckBox = contentView.findViewById(R.id.dian_coin_cb);
        dianCoinTips = contentView.findViewById(R.id.dian_coin_tips);

        priceView = contentView.findViewById(R.id.pay_price);
        priceSubView = contentView.findViewById(R.id.price_sub);
        protocolCheckBox = contentView.findViewById(R.id.service_protocol_cb);
        protocolCheckBox.setOnCheckedChangeListener(new ProtocolCheckListener(PartnerDialog.this));
        DialogUtils.expandTouchArea(protocolCheckBox, SystemUtils.pxToDp(8));
        protocolView = contentView.findViewById(R.id.service_protocal);
        commitButton = contentView.findViewById(R.id.commit_btn);
        serviceContainer = contentView.findViewById(R.id.service_protocal_container);
    }

    private void bindSteelPartnerView() {
        // The row is only ever made visible here, never hidden, so with an amount of zero or less
        // it keeps the layout's visibility.
        if(priceInfo.dianCoinAmount > 0) {
            dianCoinContainer.setVisibility(View.VISIBLE);
        }

        titleView.setText("做钢铁拍档 接更多生意");
        rightsDescView.setText("六大特权直达交易，成为钢铁拍档卖钢更容易");
        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.open_steelpn_imgcontent));
        payDescView.setText("钢铁拍档会员产品，一次付费，全年享用！");

        // Grouped format with at most two decimals and no trailing zeros: 1234.5 becomes "1,234.5"
        // and 12800 becomes "12,800".
        final DecimalFormat df = new DecimalFormat("#,###.##");
        final String price = df.format(priceInfo.priceAmount);
        priceView.setText("\u00A5" + price);

        final SpannableStringBuilder protocol = new SpannableStringBuilder("我已阅读并同意《钢铁拍档服务协议》");
        final AgreementLinkSpan span = new AgreementLinkSpan(PartnerDialog.this);
        // The coin amount always shows two decimals, while the payable amount uses the grouped
        // format. For example, 20 coins and a pay amount of 1980 give "20.00" for the coins and
        // "￥1,980" at the end of the tip.
        final String tip = String.format("使用%s点币抵扣，仅需支付\uffe5%s", new DecimalFormat("#.00").format(priceInfo.dianCoinAmount), df.format(priceInfo.payAmount));
        final SpannableStringBuilder ssb = new SpannableStringBuilder(tip);
        // The colour runs from the fullwidth currency sign to the end, so only the payable part is
        // highlighted; the format string always contains the sign, so indexOf never returns -1.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8f32")), tip.indexOf("\uffe5"), tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dianCoinTips.setText(ssb);
        dianCoinCheckBox.setOnCheckedChangeListener(new DianCoinCheckListener(PartnerDialog.this));

        // Index 7 is the opening book-title bracket, so the link covers the bracketed title
        // through the end and the leading phrase stays plain.
        protocol.setSpan(span, 7, protocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the span's onClick never receives taps.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolView.setText(protocol);
        commitButton.setText("提交钢铁拍档服务订单");
        commitButton.setOnClickListener(new SubmitClickListener(PartnerDialog.this));
    }

    /**
     * Brand partnership has no online order. The dian-coin row and protocol area are hidden, the
     * price is a fixed yearly starting figure, and the commit button opens a customer-service
     * chat.
     */
    private void bindBrandPartnerView() {
        dianCoinContainer.setVisibility(View.GONE);

        titleView.setText("做品牌拍档 打造品牌影响力");
        rightsDescView.setText("精准品牌推广\n获取更多终端买家");
        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.open_brandpn_imagecontent));
        payDescView.setText("品牌拍档会员产品，一次付费，全年享用！");
        priceView.setText("\u00A550,000");
        serviceContainer.setVisibility(View.GONE);
        commitButton.setText("联系客服购买");
        priceSubView.setText("/年起");
        // The cast assumes the button's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) commitButton.getLayoutParams();
        lp.topMargin = SystemUtils.pxToDp(15);
        commitButton.setOnClickListener(new ChatClickListener(PartnerDialog.this));
    }

    /**
     * Quick buy hides the pricing views and reuses the steel-partner image. dianCoinContainer is
     * not touched, so it keeps the layout's visibility.
     */
    private void bindQuickBuyView() {
        titleView.setText("一键开通赊购服务\n即可获得最高15万赊购额度");
        rightsDescView.setVisibility(View.GONE);
        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.open_steelpn_imgcontent));
        payDescView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
        priceSubView.setVisibility(View.GONE);
        // The protocol listener is removed before unchecking; otherwise setChecked(false) would
        // fire ProtocolCheckListener and disable the button. The button then stays enabled, and
        // OpenClickListener enforces the checkbox instead.
        protocolCheckBox.setOnCheckedChangeListener(null);
        protocolCheckBox.setChecked(false);
        commitButton.setEnabled(true);
        commitButton.setBackground(getContext().getResources().getDrawable(R.drawable.commit_tradeorder_btbg));

        SpannableStringBuilder protocal = new SpannableStringBuilder("我已阅读并同意《赊销宝服务协议》");
        RightsLinkSpan span = new RightsLinkSpan(PartnerDialog.this);
        protocal.setSpan(span, 7, protocal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolView.setText(protocal);

        commitButton.setText("一键开通");
        commitButton.setOnClickListener(new OpenClickListener(PartnerDialog.this));
    }

    /**
     * Back presses and outside taps cannot cancel this dialog, so CancelDialogListener runs only
     * when cancel() is called in code.
     */
    private void createLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(getContext(), getContext().getResources().getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new CancelDialogListener(PartnerDialog.this));
    }

    /**
     * PartnerSubmitCallback closes both the loading dialog and the sheet on either outcome.
     */
    final void openSteelPartner() {
        if(loadingDialog != null) {
            loadingDialog.show();
        }

        pendingCall = ServiceFactory.create(ImNetService.class).openSteelPartner(ApiEndpoints.PARTNER_BUYER_URL, AccountHelper.getInstance(getContext()).getLoginKey(), agreed);
        pendingCall.enqueue(new PartnerSubmitCallback(PartnerDialog.this));
    }

    /**
     * OpenClickListener shows loadingHelper right after this call enqueues, and QuickOpenCallback
     * dismisses it.
     */
    public void openQuickCreditBuy() {
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        netService.quickOpenCreditBuy(ApiEndpoints.SPEED_BUYER_SUBMIT_URL).enqueue(new QuickOpenCallback(PartnerDialog.this));
    }

    private void initActivity(Activity ctx) {
        this.activity = ctx;
        createLoadingDialog();
    }

    /**
     * 显示会员弹窗
     * @param type 会员类型
     */
    public void showType(int type, PriceInfo priceInfo) {
        // A fresh view tree is inflated on every call, so a later showType starts from layout
        // defaults.
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_steel_partner, null);
        this.priceInfo = priceInfo;
        bindViews(contentView);

        switch (type) {
            case TYPE_STEEL_PARTNER:
                bindSteelPartnerView();
                break;
            case TYPE_BRAND_PARTNER:
                bindBrandPartnerView();
                break;
            case TYPE_QUICK_BUY:
                bindQuickBuyView();
                break;
        }

        // Content is set only after the per-type binding finishes; the show listener then opens
        // the sheet fully expanded.
        setContentView(contentView);
        setOnShowListener(new ShowSheetListener(PartnerDialog.this));
    }
}
