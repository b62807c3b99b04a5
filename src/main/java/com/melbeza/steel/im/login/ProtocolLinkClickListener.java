/*
 * Click handler that opens ProtocolActivity from the registration screen. It passes the
 * registration protocol title from resources and a fixed protocol page address as extras named
 * protocol_title and protocol_url.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.ProtocolActivity;
import com.melbeza.steel.login.CustomRegistActivity;

class ProtocolLinkClickListener implements View.OnClickListener {


    final LoginPresenter loginManager;
    final CustomRegistActivity activity;

    ProtocolLinkClickListener(LoginPresenter loginPresenter, CustomRegistActivity activity) {
        this.loginManager = loginPresenter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("protocol_title", activity.getString(R.string.regist_protocol_title));
        intent.putExtra("protocol_url", "https://gz.steelmarket.example/gzl/201810/t20181010_119653.html");
        activity.startActivity(intent);
    }
}
