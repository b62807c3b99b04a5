/*
 * Shown after an authorization that has no phone number, with a single bind-phone button. A click
 * sends a local "auth_for_login" broadcast carrying the auth code from the "loginKey" extra,
 * always marked "regist". It then sets result 2 and finishes; any other click goes to
 * BaseActivity.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

public class AuthorizeNoPhoneActivity extends BaseActivity {
    String authCode;

    private void initViews(){
        Titlebar titlebar =(Titlebar)findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.auth_success));

        findViewById(R.id.bind_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_phone){
            Intent intent =new Intent("auth_for_login");
            intent.putExtra("1688_auth_code",authCode);
            // Binding always goes the register route, because this screen has no phone to log in
            // with.
            intent.putExtra("login_or_regist","regist");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Result 2 matches the check in AliLoginActivity, so the login page closes along with
            // this screen.
            setResult(2);
            finish();
        }else{
            super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorize_nophone_activity);
        initViews();
        Intent intent =getIntent();
        authCode =intent.getStringExtra("loginKey");

    }

    @SuppressWarnings("static-method")
    @Override
    protected void handleRequestCode(int statusCode) {

    }
}
