/*
 * Success screen that reads role type, order channel, order id and seller member id from its
 * launching Intent. It wires the evaluate, order-list and order-detail buttons to listeners that
 * are given this activity. The values are kept in package-visible fields, so those listeners can
 * reach them through the activity.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;

public class ReceiveSuccessActivity extends BaseActivity {

    /**
     * Intent extra keys; a launching caller has to use these exact names for the values to arrive
     * here.
     */
    public static final String ROLE_TYPE_KEY = "params_role_type";
    public static final String ORDER_CHANNEL_KEY = "params_order_channel";
    public static final String ORDER_ID_KEY = "params_order_id";
    public static final String SELLER_MEMBER_ID_KEY = "params_seller_member_id";

    private TextView evaluateButton;
    private TextView toOrderListButton;
    private TextView toOrderDetailButton;

    /* package */ int roleType;
    /* package */ int orderChannel;
    /* package */ String orderId;
    /* package */ String sellerMemberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receive_success);

        evaluateButton = (TextView) findViewById(R.id.evaluate_button);
        toOrderListButton = (TextView) findViewById(R.id.to_order_list);
        toOrderDetailButton = (TextView) findViewById(R.id.to_order_detail);

        Intent params = getIntent();
        // Missing int extras default to 1. Missing string extras leave orderId and sellerMemberId
        // null.
        if (params != null) {
            roleType = params.getIntExtra(ROLE_TYPE_KEY, 1);
            orderChannel = params.getIntExtra(ORDER_CHANNEL_KEY, 1);
            orderId = params.getStringExtra(ORDER_ID_KEY);
            sellerMemberId = params.getStringExtra(SELLER_MEMBER_ID_KEY);
        }

        evaluateButton.setOnClickListener(new EvaluationClickListener(this));
        toOrderListButton.setOnClickListener(new ReceiveSuccessBackListener(this));
        toOrderDetailButton.setOnClickListener(new OrderDetailClickListener(this));
    }
}
