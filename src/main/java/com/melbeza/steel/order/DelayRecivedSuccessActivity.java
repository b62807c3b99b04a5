/*
 * Confirmation screen shown after receipt of an order has been delayed. It shows the receipt
 * deadline from the intent and offers two actions: opening the order's detail page in the in-app
 * web view, or starting a chat with the seller. initViews must run before parseIntentData, because
 * the latter writes into messageText.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

public class DelayRecivedSuccessActivity extends BaseActivity {

    public static final String EXTRA_DEADLINE = "deadline";
    public static final String EXTRA_SELLER_MEMBER_ID = "sellerMemberId";
    public static final String EXTRA_ORDER_ID = "orderId";

    private String sellerMemberId;
    private String orderId;

    //进入页面执行的内容
    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle("延迟收货成功");
        findViewById(R.id.check_order_detail).setOnClickListener(this);
        findViewById(R.id.connect_seller).setOnClickListener(this);
        messageText = (TextView) findViewById(R.id.message);
    }

    TextView messageText;

    private void parseIntentData() {
        final Intent intent = getIntent();
        String deadline = intent.getStringExtra(EXTRA_DEADLINE);
        try {
            // With an empty or missing deadline the message keeps the layout's own text; only an
            // exception falls back to the dateless wording below.
            if (!TextUtils.isEmpty(deadline) && !TextUtils.isEmpty(deadline)) {
                messageText.setText("收货截止日前（"+deadline+"）如无其他问题系统会自动确认收货，将货款打给卖家，如有问题可锁定订单，将冻结卖家网商银行的货款。");
            }
        } catch (Exception e) {
            messageText.setText("收货截止日前，如无其他问题系统会自动确认收货，将货款打给卖家，如有问题可锁定订单，将冻结卖家网商银行的货款。");
        }
        sellerMemberId = intent.getStringExtra(EXTRA_SELLER_MEMBER_ID);
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delay_recived_success_activity_layout);
        initViews();
        parseIntentData();
    }

    @Override
    protected void onTitleButtonClicked(int errCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_order_detail:
                // The order id from the intent is appended as is, so a missing id puts the text
                // "null" into the query.
                String orderDetailUrl = "https://m.shop.example/manage/trade/detail?role=1&orderCHannel=1&orderId=" + orderId;
                Intent intent = new Intent(getApplication(), WebViewActivity.class);
                intent.putExtra("more_view_statue", false);//是否需要显示更多按钮
                intent.putExtra("url", orderDetailUrl);
                startActivity(intent);
                break;
            case R.id.connect_seller:
                // Opens a chat with the seller's member id, passing an empty string as the third
                // argument.
                ChatActivity.startChat(this, sellerMemberId, "");
                break;
        }
    }

}
