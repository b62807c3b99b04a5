/*
 * Shows the payment page for a pending service order. The order's payment info comes from the
 * launching intent's extra or, failing that, from a request whose result goes to a callback
 * object. The content stays hidden until showPayInfo runs. Three tappable rows switch between
 * bank, aliPay and wechat payment, each swapping in a fragment that is created lazily. The commit
 * button opens OrderPayMaterialActivity, and a successful result from it closes this screen with
 * RESULT_OK.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.fragment.BankTransferFragment;
import com.melbeza.steel.order.fragment.PayQrFragment;
import com.melbeza.steel.order.loader.ServicePayRequest;
import com.melbeza.steel.order.model.OrderServicePayInfo;
import com.melbeza.steel.view.ListExceptionView;

public class OrderServicePayActivity extends BaseActivity {
    /**
     * Key of the serializable extra read by loadPayInfo; when it is present the request is
     * skipped.
     */
    public static final String PAY_INFO_EXTRA = "order_service_pay_info";
    /**
     * Null until loaded; onClick ignores every tap while it is null.
     */
    OrderServicePayInfo payInfo;
    ListExceptionView errorView;
    private TextView sellPriceText;
    private TextView lastTimeText;
    private ViewGroup bankLayout;
    private ViewGroup aliPayLayout;
    private ViewGroup wechatPayLayout;
    private TextView payTipLeftText;
    private TextView payTipRightText;
    private TextView commitText;
    private PayQrFragment wechatPayFragment;
    private PayQrFragment aliPayFragment;
    private BankTransferFragment bankPayFragment;
    /**
     * Request code for OrderPayMaterialActivity; onActivityResult matches it to close this screen.
     */
    public static final int REQUEST_CODE_PAY_MATERIAL = 1000;
    /**
     * True when the existing order already has a pay-info name or file; it makes the commit tap
     * open the material screen in edit mode.
     */
    private boolean hasPayInfo;
    View contentLayout;

    /**
     * Prefers the info passed in the intent; otherwise it starts fetchPayInfo and leaves the
     * content hidden.
     */
    private void loadPayInfo() {
        payInfo = (OrderServicePayInfo) getIntent().getSerializableExtra(PAY_INFO_EXTRA);
        if (payInfo != null) {
            showPayInfo();
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            fetchPayInfo();
        }
    }

    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        errorView = (ListExceptionView) findViewById(R.id.error_view);
        sellPriceText = (TextView) findViewById(R.id.sell_price);
        lastTimeText = (TextView) findViewById(R.id.last_time);
        bankLayout = (ViewGroup) findViewById(R.id.bank_ll);
        aliPayLayout = (ViewGroup) findViewById(R.id.ali_pay_ll);
        wechatPayLayout = (ViewGroup) findViewById(R.id.wchat_pay_ll);
        payTipLeftText = (TextView) findViewById(R.id.pay_tip_left_tv);
        payTipRightText = (TextView) findViewById(R.id.pay_tip_right_tv);
        commitText = (TextView) findViewById(R.id.commit_tv);
        bankLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        commitText.setOnClickListener(this);
        contentLayout = findViewById(R.id.content_ll);
        // Stays hidden until showPayInfo makes it visible.
        contentLayout.setVisibility(View.GONE);
        // Refresh taps on the error view go to OrderServicePayRetryListener, which holds this
        // activity.
        errorView.setRefreshListener(new OrderServicePayRetryListener(this));
    }

    /**
     * Package-private, so classes in this package, such as the callback given here, can reach it.
     */
    final void fetchPayInfo() {
        ServicePayRequest.loadServicePayInfo(this, new OrderServicePayCallback(this));
    }

    /**
     * Requires payInfo to be non-null, since it is dereferenced without a check.
     */
    final void showPayInfo() {
        contentLayout.setVisibility(View.VISIBLE);
        if (payInfo.getExistingOrder() != null) {
            sellPriceText.setText("¥ " + payInfo.getExistingOrder().getOrderPrice());
            int remainDays = payInfo.getExistingOrder().getRemainDays();
            String remainStr = "剩 " + remainDays + " 天订单自动取消";
            SpannableString lastTimeStr = new SpannableString(remainStr);
            // For remainDays 12 the text is "剩 12 天订单自动取消". Index 0 is the first character and
            // index 1 the space, so the span from 2 to 2 + "12".length() = 4 colours just the
            // digits red.
            lastTimeStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3b30")), 2,
                    String.valueOf(remainDays).length() + 2, SpannableString
                            .SPAN_INCLUSIVE_EXCLUSIVE);
            lastTimeText.setText(lastTimeStr);
        }
        // Bank transfer is the starting selection each time info is shown.
        selectPayType(true, false, false);
        // Edit mode applies when either the name or the file is non-empty. Otherwise, including
        // when there is no existing order, the submit wording and icon are used.
        if (payInfo.getExistingOrder() != null && (!TextUtils.isEmpty(payInfo.getExistingOrder()
                .getPayInfoName()) || !TextUtils.isEmpty(payInfo.getExistingOrder()
                .getPayInfoFile()))) {
            commitText.setText("查看付款信息");
            hasPayInfo = true;
            payTipRightText.setText("您已提交付款信息，平台会在2个工作日内完成确认和开通服务。在此之前您还可以" +
                    "修改付款信息");
            payTipLeftText.setText("付款提示");
            payTipLeftText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable
                            .pay_commit_material_icon, 0,
                    0);
        } else {
            commitText.setText("提交付款截图");
            hasPayInfo = false;
            payTipRightText.setText("付款后，平台会在2个工作日内完成确认和服务开通；为了更快的为您开通服务，请在下" +
                    "方提交付款截图");
            payTipLeftText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pay_tip_icon, 0,
                    0);
            payTipLeftText.setText("付款提示");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful material submission closes this page and passes RESULT_OK to its
        // caller; any other result leaves it open.
        if (requestCode == REQUEST_CODE_PAY_MATERIAL && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps before payInfo is loaded are dropped, because selectPayType and the commit path
        // both read it.
        if (payInfo == null) {
            return;
        }
        Intent payMaterailIntent;
        switch (v.getId()) {
            case R.id.bank_ll:
                // Tapping the row that is already selected does nothing, so its fragment is not
                // replaced again.
                if (!bankLayout.isSelected()) {
                    selectPayType(true, false, false);
                }
                break;
            case R.id.ali_pay_ll:
                if (!aliPayLayout.isSelected()) {
                    selectPayType(false, true, false);
                }
                break;
            case R.id.wchat_pay_ll:
                if (!wechatPayLayout.isSelected()) {
                    selectPayType(false, false, true);
                }
                break;
            case R.id.commit_tv:
                if (payInfo == null) {
                    return;
                }
                payMaterailIntent = new Intent(this,
                        OrderPayMaterialActivity.class);
                // The existing order may be null here. Without an "action_type" extra the target
                // screen receives no edit flag.
                payMaterailIntent.putExtra("exist_info",
                        payInfo.getExistingOrder());
                if (hasPayInfo) {
                    payMaterailIntent.putExtra("action_type", "action_edit");
                }
                startActivityForResult(payMaterailIntent, REQUEST_CODE_PAY_MATERIAL);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_service_pay_activity_layout);
        UmengTracker.trackEvent("报价权益-待付款页面-访问量");
        // initViews must run before loadPayInfo, because showPayInfo uses contentLayout and the
        // text views it finds.
        initViews();
        loadPayInfo();
    }

    /**
     * Child 0 and child 1 of each row take that row's selected state. Child 2 is hidden on the
     * selected row and shown on the other two, so each row needs at least three children. When
     * both isBank and isAlipay are false, the final branch selects wechat.
     */
    private void selectPayType(boolean isBank, boolean isAlipay, boolean
            isWeixin) {
        bankLayout.setSelected(isBank);
        bankLayout.getChildAt(0).setSelected(isBank);
        bankLayout.getChildAt(1).setSelected(isBank);
        aliPayLayout.setSelected(isAlipay);
        aliPayLayout.getChildAt(0).setSelected(isAlipay);
        aliPayLayout.getChildAt(1).setSelected(isAlipay);
        wechatPayLayout.setSelected(isWeixin);
        wechatPayLayout.getChildAt(0).setSelected(isWeixin);
        wechatPayLayout.getChildAt(1).setSelected(isWeixin);
        if (isBank) {
            // Each fragment is built once and then reused. Its arguments are taken from payInfo
            // when it is first created, so a later payInfo does not reach it.
            if (bankPayFragment == null) {
                bankPayFragment = new BankTransferFragment();
                Bundle args = new Bundle();
                args.putSerializable("melbeza_info", payInfo.getMelbezaBankInfo());
                bankPayFragment.setArguments(args);
            }
            bankLayout.getChildAt(2).setVisibility(View.GONE);
            aliPayLayout.getChildAt(2).setVisibility(View.VISIBLE);
            wechatPayLayout.getChildAt(2).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, bankPayFragment).commit();
        } else if (isAlipay) {
            if (aliPayFragment == null) {
                aliPayFragment = new PayQrFragment();
                Bundle args = new Bundle();
                // PayQrFragment receives "pay_type" 0 for the aliPay row and 1 for the wechat row
                // below.
                args.putInt("pay_type", 0);
                aliPayFragment.setArguments(args);
            }
            bankLayout.getChildAt(2).setVisibility(View.VISIBLE);
            aliPayLayout.getChildAt(2).setVisibility(View.GONE);
            wechatPayLayout.getChildAt(2).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, aliPayFragment).commit();
        } else {
            if
                    (wechatPayFragment == null) {
                wechatPayFragment = new PayQrFragment();
                Bundle args = new Bundle();
                args.putInt("pay_type", 1);
                wechatPayFragment.setArguments(args);
            }
            bankLayout.getChildAt(2).setVisibility(View.VISIBLE);
            aliPayLayout.getChildAt(2).setVisibility(View.VISIBLE);
            wechatPayLayout.getChildAt(2).setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, wechatPayFragment).commit();
        }

    }
}
