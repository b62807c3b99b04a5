// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: the password sign-in screen.
package com.alibaba.sdk.android.openaccount.ui.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.openaccount.ui.widget.LoginIdEditText;
import com.alibaba.sdk.android.openaccount.ui.widget.PasswordInputBox;

public class LoginActivity extends BaseLoginActivity {

    protected LoginIdEditText loginIdEdit;
    protected PasswordInputBox passwordEdit;
    protected TextView registerTV;
    protected TextView resetPasswordTV;
    protected View oauthWidget;

    @Override
    protected void bindViews() {
        loginIdEdit = bind("login_id");
        passwordEdit = bind("password");
        registerTV = bind("register");
        resetPasswordTV = bind("reset_password");
        oauthWidget = bind("oauth");
        registerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser(v);
            }
        });
        resetPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPassword(v);
            }
        });
    }

    @Override
    protected void onNextClicked(View view) {
        login(view);
    }

    /** Signs in with the account and password entered; the service is not reachable here. */
    public void login(View view) {
        if (TextUtils.isEmpty(loginIdEdit.getEditTextContent())
                || TextUtils.isEmpty(passwordEdit.getEditTextContent())) {
            return;
        }
        failWithServiceUnavailable();
    }

    public void forgetPassword(View view) {
    }

    public void registerUser(View view) {
    }
}
