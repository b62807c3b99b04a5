/*
 * Screen where the user pays for an order on credit after entering an SMS or voice verification
 * code. onCreate reads the price, order id, modification stamp, confirm flag and source from the
 * intent, binds the views, creates a 60-second resend timer and a loading dialog, and lays out the
 * screen through initViews. It then clicks the SMS button itself, so a code is requested as soon
 * as the screen opens. Each code button hides both buttons, shows the countdown, starts the timer
 * and sends its request; the pay button sends the entered code. Network results go to callback
 * classes that are given this activity, and listeners call updatePayButtonState as input changes.
 */
package com.melbeza.steel.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.Titlebar;

public class CreditPayActivity extends BaseActivity {

    public static final String EXTRA_PAY_PRICE = "pay_price";
    public static final String EXTRA_IS_ORDER_CONFIRM = "is_order_confirm";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_GMT_MODIFIED = "gmtModified";
    public static final String EXTRA_FROM = "from";

    /**
     * Overwritten in onCreate, where a missing extra yields false, which selects the
     * confirm-and-pay layout.
     */
    private boolean isOrderConfirm = true;

    private EditText codeInput;
    private TextView phoneText;
    private TextView priceText;
    private TextView timeDownText;
    private TextView messageCodeText;
    private TextView voiceCodeText;
    private TextView protocolText;
    private TextView payButton;

    CheckBox protocolCheckBox;

    private View protocolsView;
    private View bottomView;
    private TextView orderHintText;

    private String payPrice;
    private String orderId;
    private String gmtModified;
    private String fromSource;

    private Titlebar titleBar;

    public static void start(Context context, String payPrice, boolean isOrderConfirm, String orderId, String gmtModified, String from) {
        Intent intent = new Intent(context, CreditPayActivity.class);
        intent.putExtra(EXTRA_PAY_PRICE, payPrice);
        intent.putExtra(EXTRA_IS_ORDER_CONFIRM, isOrderConfirm);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_GMT_MODIFIED, gmtModified);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_pay);
        final Intent intent = getIntent();
        payPrice = intent.getStringExtra(EXTRA_PAY_PRICE);
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        gmtModified = intent.getStringExtra(EXTRA_GMT_MODIFIED);
        isOrderConfirm = intent.getBooleanExtra(EXTRA_IS_ORDER_CONFIRM, false);
        fromSource = intent.getStringExtra(EXTRA_FROM);
        protocolCheckBox = findViewById(R.id.protocol_rb);
        codeInput = findViewById(R.id.input_code);
        titleBar = findViewById(R.id.title_bar);
        payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
        protocolText = findViewById(R.id.protocol_text);
        protocolText.setOnClickListener(this);
        messageCodeText = findViewById(R.id.message_code);
        messageCodeText.setOnClickListener(this);
        voiceCodeText = findViewById(R.id.voice_code);
        voiceCodeText.setOnClickListener(this);
        timeDownText = findViewById(R.id.time_down);
        priceText = findViewById(R.id.price_pay);
        phoneText = findViewById(R.id.phone);
        bottomView = findViewById(R.id.bottom_view);
        protocolsView = findViewById(R.id.order_protocols);
        orderHintText = findViewById(R.id.order_hint);
        // 60000 ms total with a 1000 ms step gives one tick per second for a minute before
        // onFinish restores the resend buttons.
        countDownTimer = new ResendCountDownTimer(60000, 1000);
        loadingDialog = new LoadingDialogHelper();
        initViews();
        // Sends the first SMS code through the same click path, so sendHint, view visibility and
        // the timer start exactly as they would for a manual tap.
        messageCodeText.performClick();
    }

    /**
     * 验证码重发倒计时
     */
    ResendCountDownTimer countDownTimer;

    /**
     * Drives the resend countdown text; both callbacks return early once the activity is
     * finishing, so they do not touch views of a closing screen.
     */
    class ResendCountDownTimer extends CountDownTimer {

        ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //先判断activity是否已经关闭
            if (CreditPayActivity.this.isFinishing()) {
                return;
            }
            // When resetTouchState() returns true, the buttons are left as they are.
            if (CreditPayActivity.this.resetTouchState()) {
                return;
            }
            messageCodeText.setVisibility(View.VISIBLE);
            voiceCodeText.setVisibility(View.VISIBLE);
            timeDownText.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //先判断activity是否已经关闭
            if (CreditPayActivity.this.isFinishing()) {
                return;
            }
            if (CreditPayActivity.this.resetTouchState()) {
                return;
            }
            // Integer division truncates, e.g. 59500 ms left shows as 59s; sendHint is the text
            // set by whichever code button was tapped last.
            timeDownText.setText(sendHint + "(" + millisUntilFinished / 1000 + "s)");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops pending ticks from reaching views after the activity is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onTitleButtonClicked(int errCode) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.protocol_text:
                Intent intent = new Intent(this, WebViewActivity.class);
                boolean moreViewStatue = false;//是否需要显示更多按钮
                intent.putExtra("more_view_statue", moreViewStatue);
                intent.putExtra("url", "https://www.shop.example/mobile1531966552545.shtml");
                startActivity(intent);
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.voice_code:
                // Set before the timer starts so the very first tick shows the voice-call hint
                // instead of the SMS hint.
                sendHint = "已发送，请注意接听电话";
                messageCodeText.setVisibility(View.GONE);
                voiceCodeText.setVisibility(View.GONE);
                timeDownText.setVisibility(View.VISIBLE);
                countDownTimer.start();
                requestVoiceCode();
                //语音验证码友盟统计
                UmengTracker.trackVoiceCodeClick();
                break;
            case R.id.message_code:
                //每次点击需要初始化状态
                sendHint = "验证码已发送";
                messageCodeText.setVisibility(View.GONE);
                voiceCodeText.setVisibility(View.GONE);
                timeDownText.setVisibility(View.VISIBLE);
                countDownTimer.start();
                requestPayCheckCode();
                //获取验证码友盟统计
                UmengTracker.trackMessageCodeClick();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            // Any touch that reaches the activity while a view has focus hides the keyboard and
            // returns that result in place of the default handling.
            return SystemUtils.hideSoftInput(this.getApplicationContext(), codeInput);
        }
        return super.onTouchEvent(event);
    }

    LoadingDialogHelper loadingDialog;

    private void pay() {
        // The empty string shows the dialog with no message; the request reads the code exactly as
        // typed, untrimmed.
        loadingDialog.show(CreditPayActivity.this, "");
        ServiceFactory.create(ImNetService.class).confirmAndCreditPay(ApiEndpoints.FINANCE_CONFIRM_CREDIT_PAY_URL, AccountHelper.getInstance(this).getLoginKey()
                , orderId, codeInput.getText().toString(), gmtModified)
                .enqueue(new CreditPayResultCallback(CreditPayActivity.this));
    }

    /**
     * 语音验证码请求验证码
     */
    private void requestVoiceCode() {
        // The literal "tradeCreditPay" is sent as the business type of the voice code request.
        ServiceFactory.create(ImNetService.class).getVoiceCode(ApiEndpoints.SEND_VOICE_CHECK_CODE_URL, orderId, "tradeCreditPay", AccountHelper.getInstance(this).getLoginKey())
                .enqueue(new CreditPayVoiceCodeCallback(CreditPayActivity.this));
    }

    private String sendHint = "验证码已发送";

    /**
     * 短信验证码请求验证码
     */
    private void requestPayCheckCode() {
        ServiceFactory.create(ImNetService.class).getPayCheckCode(ApiEndpoints.FINANCE_SEND_PAY_CHECK_CODE_URL, AccountHelper.getInstance(this).getLoginKey(), orderId)
                .enqueue(new VerifyCodeCallback(CreditPayActivity.this));
    }

    /**
     * Package-visible so helper classes in this package can bring back the resend buttons, the
     * same view state the timer's onFinish sets.
     */
    final void showResendOptions() {
        messageCodeText.setVisibility(View.VISIBLE);
        voiceCodeText.setVisibility(View.VISIBLE);
        timeDownText.setVisibility(View.GONE);
    }

    private void initViews() {
        phoneText.setText(AccountHelper.getInstance(this).getAccount().getPhone());
        // True means plain credit pay, with the protocol row and order hint hidden; false means
        // confirm-and-pay, which shows them and also needs the protocol box checked.
        if (isOrderConfirm) {
            payButton.setText(R.string.credit_pay);
            titleBar.setTitle(R.string.credit_pay);
            bottomView.setBackgroundColor(getResources().getColor(R.color.commonBgColor));
            protocolsView.setVisibility(View.GONE);
            orderHintText.setVisibility(View.GONE);
            // Only the two known sources are tracked; any other value, including null, sends no
            // event.
            if ("order_list".equals(fromSource)) {
                UmengTracker.trackOrderRegister(orderId, "我的订单-信用支付-点击");
            } else if ("order_detail".equals(fromSource)) {
                UmengTracker.trackOrderRegister(orderId, "订单详情-信用支付-点击");
            }
        } else {
            payButton.setText(R.string.confirm_and_credit_pay);
            titleBar.setTitle(R.string.confirm_and_credit_pay);
            bottomView.setBackgroundColor(getResources().getColor(R.color.white));
            protocolsView.setVisibility(View.VISIBLE);
            orderHintText.setVisibility(View.VISIBLE);
            if ("order_list".equals(fromSource)) {
                UmengTracker.trackOrderRegister(orderId, "我的订单-确认并信用支付-点击");
            } else if ("order_detail".equals(fromSource)) {
                UmengTracker.trackOrderRegister(orderId, "订单详情-确认并信用支付-点击");
            }
        }

        protocolText.setText(Html.fromHtml("同意<font color='#316ccb'>《投保协议（附保险条款）规则》</font>，为保障您的交易安全，平台将在您确认收货后为此订单投保"));
        //数字设置字体大小和颜色，其他格式设置
        String payPriceHint = getString(R.string.pay_price_front) + payPrice + " 赊购额度";
        SpannableString ss = new SpannableString(payPriceHint);
        //start参数开始计算的索引
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColorHighlight)),
                4, payPriceHint.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(22, true),
                4, payPriceHint.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(ss);

        protocolCheckBox.setOnCheckedChangeListener(new CreditPayCheckListener(this));

        codeInput.addTextChangedListener(new CreditPayTextWatcher(this));
        // Runs after both listeners are attached; with an empty code field it starts the button in
        // the disabled style.
        updatePayButtonState();
    }

    /**
     * 更新付款按钮的可点击状态
     */
    final void updatePayButtonState() {
        // Uses setClickable rather than setEnabled, so the disabled look comes only from the
        // swapped background; trim() means a code of only spaces counts as empty.
        if (isOrderConfirm) {
            if (!TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                payButton.setClickable(true);
                payButton.setBackground(getResources().getDrawable(R.drawable.btn_corners_bg));
            } else {
                payButton.setClickable(false);
                payButton.setBackground(getResources().getDrawable(R.drawable.btn_corners_bg_un_check));
            }
        } else {
            if (protocolCheckBox.isChecked()
                    && !TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                payButton.setClickable(true);
                payButton.setBackground(getResources().getDrawable(R.drawable.btn_corners_bg));
            } else {
                payButton.setClickable(false);
                payButton.setBackground(getResources().getDrawable(R.drawable.btn_corners_bg_un_check));
            }
        }
    }
}
