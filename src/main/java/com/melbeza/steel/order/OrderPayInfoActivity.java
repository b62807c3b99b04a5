/*
 * Shows the bank details needed to pay for an order or to repay a credit order, chosen by the
 * pay-type extra. "payment" selects the payment endpoint and texts, any other non-empty value
 * selects the repayment ones, and an empty value closes the screen at once. onCreate wires the
 * views and calls loadPayInfo, which shows a loading dialog and hands the reply to
 * OrderPayInfoCallback. showPayInfo starts the deadline countdown and binds the fields, and the
 * copy button puts the same details from payInfo on the clipboard. onDestroy stops the timer and
 * cancels the request.
 */
package com.melbeza.steel.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.model.OrderPayInfo;
import com.melbeza.steel.order.widget.PayMessageInfoView;
import com.melbeza.steel.view.ListExceptionView;

import java.util.Locale;

import retrofit2.Call;

public class OrderPayInfoActivity extends BaseActivity {

    public static final String PAY_TYPE_PAYMENT = "payment";
    public static final String PAY_TYPE_REPAYMENT = "repayment";
    public static final String EXTRA_ORDER_ID = "orderIdExtra";
    public static final String EXTRA_PAY_TYPE = "payTypeExtra";

    private String orderId;
    private String payType;
    private PayMessageInfoView payMessageInfoView;
    ListExceptionView errorView;
    ScrollView scrollView;
    private TextView noteInfoTitle;
    private View noteInfoContent;
    /**
     * Created in updateCountDown only when time remains; onDestroy cancels it so no later tick
     * touches the views.
     */
    private PayCountDownTimer timer;
    private TextView orderNumberText;
    Call<BaseModelIM<OrderPayInfo>> call;
    private TextView countDownText;
    private Dialog loadingDialog;
    /**
     * Both copy methods read it without a null check, so it must hold loaded info before the copy
     * button is pressed; this class does not assign it itself.
     */
    OrderPayInfo payInfo;
    private View headHint;

    /**
     * Turns the remaining milliseconds into a Chinese day, hour, minute and second label on every
     * interval, then shows the timeout text when time runs out.
     */
    class PayCountDownTimer extends CountDownTimer {
        private PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // When either check returns true the tick returns without writing the label;
            // isFinishing covers a screen that is closing.
            if (resetTouchState() || isFinishing()) {
                return;
            }
            // Integer division truncates each unit. Example: 93,784,000 ms gives 93784 s, which is
            // 1 day with 7384 s left, 2 hours with 184 s left, then 3 minutes and 4 seconds.
            long time = l / 1000;
            long days = time / (60 * 60 * 24);
            long remainder = time - (days * 24 * 60 * 60);
            long hours = remainder / (60 * 60);
            remainder = remainder - hours * 60 * 60;
            long minutes = remainder / 60;
            long seconds = remainder - minutes * 60;

            String content = String.format(Locale.getDefault(), "剩余时间：%d天%d小时%d分%d秒", days, hours, minutes, seconds);
            // Only leading zero units are dropped: 0 days gives the hour form, 0 days and 0 hours
            // give the minute form, and so on, while 1 day 0 hours still prints 0小时 inside the
            // full form.
            if (days <= 0) {
                content = String.format(Locale.getDefault(), "剩余时间：%d小时%d分%d秒", hours, minutes, seconds);
                if (hours <= 0) {
                    content = String.format(Locale.getDefault(), "剩余时间：%d分%d秒", minutes, seconds);
                    if (minutes <= 0) {
                        content = String.format(Locale.getDefault(), "剩余时间：%d秒", seconds);
                    }
                }
            }
            countDownText.setText(content);
        }

        @Override
        public void onFinish() {
            if (resetTouchState() || isFinishing()) {
                return;
            }
            countDownText.setText(R.string.pay_time_out);
            countDownText.setTextColor(getResources().getColor(R.color.textColorHighlight));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.copy_pay_info:
                // Any pay type other than payment copies the repayment text, matching how onCreate
                // labels the button.
                if (PAY_TYPE_PAYMENT.equals(payType)) {
                    copyPayInfo();
                } else {
                    copyRepaymentInfo();
                }
                break;
            // Each of the four help entries opens WebViewActivity on the same help page, differing
            // only in the url query value, with more_view_statue set to false.
            case R.id.question_pay:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("more_view_statue", false);
                intent.putExtra("url", "https://www.trade-portal.example/mobile1531992557254.html?url=5");
                startActivity(intent);
                break;
            case R.id.question_query_bank:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("more_view_statue", false);
                intent1.putExtra("url", "https://www.trade-portal.example/mobile1531992557254.html?url=6");
                startActivity(intent1);
                break;
            case R.id.question_already_pay:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("more_view_statue", false);
                intent2.putExtra("url", "https://www.trade-portal.example/mobile1531992557254.html?url=7");
                startActivity(intent2);
                break;
            case R.id.accounts_notes:
                Intent intent3 = new Intent(this, WebViewActivity.class);
                intent3.putExtra("more_view_statue", false);
                intent3.putExtra("url", "https://www.trade-portal.example/mobile1531992557254.html?url=8");
                startActivity(intent3);
                break;
            case R.id.note_info_title:
                // The section's visibility is the toggle state, and the arrow drawable on the
                // title is switched to match: down when collapsed, up when expanded.
                if (noteInfoContent.getVisibility() == View.VISIBLE) {
                    noteInfoContent.setVisibility(View.GONE);
                    noteInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                } else {
                    noteInfoContent.setVisibility(View.VISIBLE);
                    noteInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                    // The scroll is posted so it runs after this click handling returns, not in
                    // the same pass that made the section visible; ScrollView clamps the target,
                    // so scrolling to its bottom coordinate lands at the end of the content.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, scrollView.getBottom());
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void copyPayInfo() {
        // The format resource takes seven values in order: bank name, account bank name, bank
        // site, account name, account number, amount and pay code, with the pay code marked as
        // optional.
        String payInfoText = getString(R.string.copy_pay_info,
                payInfo.getPayBankName(), payInfo.getAccountBankName(),
                payInfo.getPayBankSite(), payInfo.getPayAccountName(),
                payInfo.getPayAccountNo(), payInfo.getPayAmount(), payInfo.getPayCode() + "(非必填)"
        );
        UmengTracker.onCopyPayInfo();
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(payInfoText);
        ToastUtils.showToastOnce(this,getString(R.string.copy_text_success));
    }

    /**
     * Starts from the same bank fields plus the total repayment amount, appends the penalty and
     * repaid lines only when they count as positive, and ends with the pay code.
     */
    private void copyRepaymentInfo() {
        UmengTracker.onCopyRepaymentInfo();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.copy_rePayment_info,
                payInfo.getPayBankName(), payInfo.getAccountBankName(),
                payInfo.getPayBankSite(), payInfo.getPayAccountName(),
                payInfo.getPayAccountNo(), payInfo.getPayAmount(), String.valueOf(payInfo.getTotalRepayAmount())));
        String penaltyAmount = payInfo.getPenaltyAmount();
        float penalty;
        // Null or empty text counts as 0 and is left out; non-empty text starts at 1, so an
        // unparseable value such as "abc" is still copied as written. Example: "0.00" parses to 0
        // and is skipped, while "12.5" is appended as 违约金:¥12.5.
        if (!TextUtils.isEmpty(penaltyAmount)) {
            penalty = 1;
            try {
                penalty = Float.valueOf(penaltyAmount);
            } catch (NumberFormatException e) {
                // 无法解析时仍然显示
            }
        } else {
            penalty = 0;
        }
        // 如果不大于0，则说明没有违约金，不需要显示
        if (penalty > 0) {
            stringBuilder.append("违约金:¥" + penaltyAmount + "\n");
        }
        String repaidAmount = payInfo.getRepaidAmount();
        float repaid;
        // Same rule as for the penalty, but this line is written without a currency sign.
        if (!TextUtils.isEmpty(repaidAmount)) {
            repaid = 1;
            try {
                repaid = Float.valueOf(repaidAmount);
            } catch (NumberFormatException e) {
                // 无法解析时仍然显示
            }
        } else {
            repaid = 0;
        }
        // 如果不大于0，则说明没有已还款金额，不需要显示
        if (repaid > 0) {
            stringBuilder.append("已还款金额:" + repaidAmount + "\n");
        }
        stringBuilder.append("付款识别码:" + payInfo.getPayCode() + "(非必填)");
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(stringBuilder.toString());
        ToastUtils.showToastOnce(this,getString(R.string.copy_repayment_text_success));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_info);

        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        payType = intent.getStringExtra(EXTRA_PAY_TYPE);
        // Without a pay type no endpoint or text can be chosen, so the screen closes before any
        // view is bound; orderId is not checked here.
        if(TextUtils.isEmpty(payType)){
            finish();
            return ;
        }
        Titlebar titlebar = findViewById(R.id.title_bar);
        TextView payTitle = findViewById(R.id.pay_title);
        noteInfoTitle = findViewById(R.id.note_info_title);
        noteInfoTitle.setOnClickListener(this);
        noteInfoContent = findViewById(R.id.note_info_content);
        scrollView = findViewById(R.id.pay_info_scroll);
        scrollView.setVisibility(View.GONE);
        errorView = findViewById(R.id.error_view);
        errorView.setRefreshListener(new OrderPayInfoRetryListener(this));
        orderNumberText = findViewById(R.id.order_number);
        payMessageInfoView = findViewById(R.id.pay_message_info);
        TextView copy = findViewById(R.id.copy_pay_info);

        copy.setOnClickListener(this);
        countDownText = findViewById(R.id.pay_time_count_down);
        headHint = findViewById(R.id.head_hint);
        findViewById(R.id.question_pay).setOnClickListener(this);
        findViewById(R.id.question_query_bank).setOnClickListener(this);
        findViewById(R.id.question_already_pay).setOnClickListener(this);
        findViewById(R.id.accounts_notes).setOnClickListener(this);

        if(PAY_TYPE_PAYMENT.equals(payType)){
            String title = getString(R.string.payment_info);
            titlebar.setTitle(title);
            payTitle.setText("支付信息");
            copy.setText("复制付款信息");
        }else{
            String title = getString(R.string.rePayment_info);
            titlebar.setTitle(title);
            payTitle.setText(title);
            copy.setText("复制还款信息");
        }

        loadPayInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, and clearing the field drops the
        // stopped timer.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    final void loadPayInfo() {
        String url;
        if (PAY_TYPE_PAYMENT.equals(payType)) {
            url = ApiEndpoints.PAY_INFO_URL;
        } else {
            url = ApiEndpoints.FINANCE_PAY_INFO_URL;
        }
        // If the chosen endpoint constant is empty, a toast is shown and neither the request nor
        // the loading dialog is started.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToastOnce(this, "获取信息有误");
            return;
        }
        showLoading();
        // Stored so onDestroy can cancel it; each load replaces the previous reference.
        call = ServiceFactory.create(ImNetService.class)
                .getOrderPayInfo(url, AccountHelper.getInstance(this).getLoginKey(), orderId);
        call.enqueue(new OrderPayInfoCallback(this));
    }

    private void createLoadingDialog() {
        loadingDialog = DialogUtils.createProgressDialog(this, getString(R.string.loading_progress));
        // Outside touches do not dismiss the dialog.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    public void dismissLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    /**
     * Builds the dialog on first use and reuses it afterwards, showing it only when it is not
     * already showing, so repeated loads do not stack dialogs.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            createLoadingDialog();
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void updateCountDown(OrderPayInfo payInfo) {
        long countTimer;
        if (PAY_TYPE_PAYMENT.equals(payType)) {
            // The deadline is compared with System.currentTimeMillis, so it is an epoch time in
            // milliseconds; a deadline 90,000 ms ahead starts a 90-second countdown that ticks
            // every 1000 ms.
            countTimer = payInfo.getConfirmedValidTime() - System.currentTimeMillis();
        } else {
            // Used directly as the remaining milliseconds, without reference to the current time.
            countTimer = payInfo.getDuration();
        }
        // The header hint stays visible in every case except a finished repayment whose flag is
        // not 2, 3 or 4.
        headHint.setVisibility(View.VISIBLE);
        if (countTimer > 0) {
            timer = new PayCountDownTimer(countTimer, 1000);
            timer.start();
        } else {
            if (PAY_TYPE_PAYMENT.equals(payType)) {
                // 如果支付倒计时小于等于0，且是支付信息
                countDownText.setText(R.string.pay_time_out);
                countDownText.setTextColor(getResources().getColor(R.color.textColorHighlight));
            } else {
                // 如果支付倒计时小于等于0，且是还款信息
                int step = payInfo.getWaitRepayFlag();
                countDownText.setTextColor(getResources().getColor(R.color.textColorAssist));
                String hintText = null;
                if(step == 2) {
                    hintText = getString(R.string.repayment_hint_2);
                }else if(step == 3) {
                    hintText = getString(R.string.repayment_hint_3);
                }else if(step == 4) {
                    hintText = getString(R.string.repayment_hint_4);
                }else {
                    headHint.setVisibility(View.GONE);
                }
                countDownText.setText(hintText);
            }
        }
    }

    final void showPayInfo(OrderPayInfo payInfo) {
        // Runs the countdown first, then fills the order number with the order code title as
        // prefix and binds the message view using payType.
        updateCountDown(payInfo);
        orderNumberText.setText(getString(R.string.order_code_title) + payInfo.getOrderId());
        payMessageInfoView.bindInfo(payInfo, payType);

    }


    @Override
    protected void onTitleButtonClicked(int type) {

    }
}
