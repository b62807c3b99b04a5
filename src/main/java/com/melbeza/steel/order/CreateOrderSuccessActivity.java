/*
 * Confirmation screen shown after an order is placed. onCreate binds the views and then fills them
 * from the serialized order result and chat id in the launch intent. From the payment way type it
 * picks an order channel, which the order-detail link uses later. Clicks are handled by this
 * activity: contacting the seller opens a chat, the detail button opens the order page in a web
 * view, and a third link opens a fixed article.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.model.TradeOrderResult;

/**
 * 下单成功页面
 */

public class CreateOrderSuccessActivity extends BaseActivity {

  /**
   * 参数--订单成功信息
   */
  public static final String EXTRA_ORDER_SUCCESS_INFO = "order_success_info";

  /**
   * Channel codes placed in the order-detail URL: "3" for credit-sale orders, "1" for all others.
   */
  private static final String ORDER_CHANNEL_NORMAL = "1";
  private static final String ORDER_CHANNEL_CREDIT = "3";
  /**
   * Always sent as the role parameter of the detail URL.
   */
  private static final String CHAT_ROLE_SELLER = "1";

  String orderChannel;

  /**
   * 聊天会话id
   */
  public static final String EXTRA_CHAT_ID = "chat_id";

  String chatId;
  TextView productsSumTv;
  TextView orderPriceTv;
  TextView payTypeTv;
  TextView translateTypeTv;
  private TextView alertTitle;
  private TextView alertContent;
  /**
   * 订单信息模型
   */
  TradeOrderResult orderResult;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.create_order_success_activity_layout);
    // Views are bound first because loadOrderResult writes straight into them.
    initViews();
    loadOrderResult();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  private void initViews() {
    Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
    titlebar.setTitle("创建订单");
    // Back clicks on the title bar go to a separate listener that holds this activity.
    titlebar.setBackClickListener(new CreateOrderTitlebarListener(this));

    productsSumTv = (TextView) findViewById(R.id.products_sum_tv);
    orderPriceTv = (TextView) findViewById(R.id.order_price_tv);
    payTypeTv = (TextView) findViewById(R.id.pay_type_tv);
    translateTypeTv = (TextView) findViewById(R.id.translate_type_tv);

    // These three clicks are dispatched by onClick below.
    findViewById(R.id.connect_seller_tv).setOnClickListener(this);
    findViewById(R.id.goto_order_detail_tv).setOnClickListener(this);
    alertTitle = (TextView) findViewById(R.id.alert_title);
    alertContent = (TextView) findViewById(R.id.alert_content);
    findViewById(R.id.know_more).setOnClickListener(this);
  }


  private void loadOrderResult() {
    orderResult = (TradeOrderResult) getIntent().getSerializableExtra(EXTRA_ORDER_SUCCESS_INFO);
    chatId = getIntent().getStringExtra(EXTRA_CHAT_ID);
    // With no order result the views keep their layout defaults and orderChannel stays null.
    if (orderResult != null) {
      productsSumTv.setText(orderResult.getProductDesc());
      orderPriceTv.setText("¥ " + orderResult.getSumPayment());
      payTypeTv.setText(orderResult.getPayWay());
      translateTypeTv.setText(orderResult.getPickType());
      // A "creditSale" pay way picks channel "3" and replaces the alert title and body with the
      // credit-sale notice; other pay ways keep the layout's alert text.
      if ("creditSale".equals(orderResult.getPayWayType())) {
        orderChannel = ORDER_CHANNEL_CREDIT;
        alertTitle.setText("赊购订单提交成功");
        alertContent.setText("关注订单状态变化，卖家确认订单后再信用支付。");
      } else {
        orderChannel = ORDER_CHANNEL_NORMAL;
      }
    }
  }

  @Override
  protected void onTitleButtonClicked(int index) {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.connect_seller_tv:
        UmengTracker.onContactSellerClick();
        // The chat id comes straight from the intent and may be null if it was not supplied.
        ChatActivity.startChat(this, chatId,"");
        break;
      case R.id.goto_order_detail_tv:
        UmengTracker.onOrderDetailClick();
        // Relies on orderResult from loadOrderResult; for a normal order the query becomes
        // role=1&orderCHannel=1&orderId= followed by the order id.
        String orderDetailUrl = "https://m.shopsite.example/manage/trade/detail"
            + "?role=" + CHAT_ROLE_SELLER + "&orderCHannel=" + orderChannel + "&orderId=" + orderResult.getOrderId();
        Intent intent = new Intent(this, WebViewActivity.class);
        // Hides the extra menu in the web view screen.
        intent.putExtra("more_view_statue", false);
        intent.putExtra("url", orderDetailUrl);
        startActivity(intent);
        break;

      case R.id.know_more:
        // Opens a fixed article page with the extra menu hidden.
        WebViewActivity.start(
            CreateOrderSuccessActivity.this,
            new WebViewActivity.LaunchParams(
                "https://dt.shopsite.example/ptgg/201804/t20180402_119392.html?psa=W20.a120.c40.7")
                .withShowMore(false));
        break;

    }
  }

}
