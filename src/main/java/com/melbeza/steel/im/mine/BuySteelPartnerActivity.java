/*
 * A screen whose one handled click, on the contact-service view, opens a chat with the partner
 * service line and records a tracking event.
 */
package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;

public class BuySteelPartnerActivity extends BaseActivity {
    @Override
    protected void handleRequestCode(int status) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.conn_service) {
            ChatActivity.startChat(this, AppConstants.ENV_KEY_2, "拍档专线");
            UmengTracker.trackEvent("购买钢铁拍档-在线客服-点击");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_steel_partner);
        // The activity itself is the click listener, so onClick above receives this view's clicks.
        findViewById(R.id.conn_service).setOnClickListener(this);
    }
}
