/*
 * Shown when authorization conflicts with an existing phone account, offering to log in with that
 * phone or to register. The conflicting mobile comes from the "mobile" extra, and the auth code
 * from the "loginKey" extra. Both buttons send a local "auth_for_login" broadcast carrying the
 * auth code, then set result 2 and finish.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

public class AuthorizeFailActivity extends BaseActivity {

    TextView conflictMessage;
    String authCode;

    private void initViews(){
        Titlebar titlebar =(Titlebar)findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.auth_fial));

        findViewById(R.id.login_phone).setOnClickListener(this);
        findViewById(R.id.regist_phone).setOnClickListener(this);

        conflictMessage =(TextView)findViewById(R.id.conflit_message);
        Intent intent =getIntent();
        String mobile = intent.getStringExtra("mobile");
        // A null or empty mobile leaves the layout's default message in place.
        if (!TextUtils.isEmpty(mobile)){
            conflictMessage.setText(getString(R.string.login_conflit,mobile));
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_phone){
            // The plain login broadcast has no "login_or_regist" extra; only the register button
            // adds it.
            Intent intent =new Intent("auth_for_login");
            intent.putExtra("1688_auth_code",authCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Result code 2 tells AliLoginActivity to finish too, so the user does not land back
            // on the web login page.
            setResult(2);
            finish();
        } else if (v.getId() == R.id.regist_phone){
            Intent intent =new Intent("auth_for_login");
            intent.putExtra("1688_auth_code",authCode);
            intent.putExtra("login_or_regist","regist");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            setResult(2);
            finish();
        }else{
            super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorize_fail_activity);
        initViews();
        Intent intent =getIntent();
        // Read after initViews, which is fine because authCode is only used when a button is
        // clicked.
        authCode =intent.getStringExtra("loginKey");
    }

    @SuppressWarnings("static-method")
    @Override
    protected void handleRequestCode(int statusCode) {

    }
}
