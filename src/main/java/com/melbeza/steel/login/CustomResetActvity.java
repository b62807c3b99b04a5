/*
 * Customizes the SDK's reset-password screen. onCreate restyles the inflated views, attaches this
 * activity as a text watcher to the mobile and SMS code fields, and gets the SDK callback. That
 * callback is kept as a LoginListener, falling back to a LoginPresenter, and is told that the
 * reset page is shown. The next view is enabled only while both fields are non-empty.
 */
package com.melbeza.steel.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.ui.ResetPasswordActivity;
import com.alibaba.sdk.android.openaccount.ui.widget.TitleBar;
import com.melbeza.steel.R;
import com.melbeza.steel.im.login.LoginPresenter;

/**
 * 修改密码界面
 */
public class CustomResetActvity extends ResetPasswordActivity implements TextWatcher{

    public EditText mobileEditText;
    public  View clearView;
    public TitleBar titleBar;
    /**
     * Wrapper returned to the SDK by getLoginCallback.
     */
    LoginCallback callback=new ResetLoginCallback(this);

    TextView nextText;

    LoginListener loginCallback;
    /**
     * Only nextText is toggled here; the SDK's own next field is not touched.
     */
    private void updateNextButton(){
        String code= smsCodeInputBox.getInputBoxWithClear().getEditTextContent();
        String mobile=mobileInputBox.getEditTextContent();
        // Both fields must be non-empty: a mobile number with no code leaves the button disabled.
        if (!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(mobile)){
            nextText.setEnabled(true);
        }else{
            nextText.setEnabled(false);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        updateNextButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public int getLayoutId(Context context) {
        return R.layout.ali_sdk_openaccount_reset_password_back;
    }

    @Override
    public LoginCallback getLoginCallback() {
        //setListener
        loginCallback=(LoginListener)super.getLoginCallback();
        if (loginCallback ==null){
            loginCallback =new LoginPresenter();
        }
        // Like the login screens, every call notifies the listener.
        loginCallback.onLoginDone(this);
        return callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#ffffff"));

        // Found by a page-wide id search, unlike the registration screen, which searches inside
        // next_ll.
        nextText= (TextView) findViewById(R.id.next);
        nextText.setTextColor(Color.WHITE);
        nextText.setBackgroundResource(R.drawable.bt_bg_selector);
        titleBar = (TitleBar)findViewById(R.id.title_bar);
        findViewById(R.id.main).setBackgroundColor(Color.WHITE);
        findViewById(R.id.title_bar).setBackgroundColor(Color.WHITE);
        mobileInputBox.findViewById(R.id.left_icon).setVisibility(View.GONE);
        smsCodeInputBox.findViewById(R.id.left_icon).setVisibility(View.GONE);
        mobileEditText = mobileInputBox.getEditText();
        clearView= mobileInputBox.findViewById(R.id.clear);
        EditText smsCodeText=smsCodeInputBox.getEditText();

        TextView smsPassword=(EditText)findViewById(R.id.sms_code_input_box).findViewById(R.id.input);
        Button sendBtn= (Button) smsCodeInputBox.findViewById(R.id.send);
        sendBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        mobileEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        smsCodeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // The watchers are attached before any text is set, but the button state is first computed
        // on the first edit, not at creation.
        mobileEditText.addTextChangedListener(this);
        smsCodeText.addTextChangedListener(this);
        // Runs before onResetPageShown so loginCallback is already set, and never null, at that
        // check.
        getLoginCallback();
        if (loginCallback !=null){
            loginCallback.onResetPageShown(this);
        }
        smsPassword.setHint(R.string.message_code);
        ((ViewGroup.MarginLayoutParams)mobileEditText.getLayoutParams()).setMargins((int)getResources().getDimension(R.dimen.left_margin),mobileEditText.getTop(),mobileEditText.getRight(),mobileEditText.getBottom());
        ((ViewGroup.MarginLayoutParams)smsCodeText.getLayoutParams()).setMargins((int)getResources().getDimension(R.dimen.left_margin),smsCodeText.getTop(),smsCodeText.getRight(),smsCodeText.getBottom());

    }
}
