/*
 * Customizes the SDK's registration screen. It restyles the inflated views and adds an agreement
 * checkbox with a protocol link. A shared text watcher keeps registration enabled only while the
 * mobile number and SMS code are filled and the box is checked. getLoginCallback keeps the SDK's
 * callback as a LoginListener, falling back to a LoginPresenter, and hands the SDK the
 * RegistLoginCallback wrapper. Package-level accessors expose the SDK's next button and mobile box
 * to helper listeners.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.ui.RegisterActivity;
import com.melbeza.steel.R;
import com.melbeza.steel.im.login.LoginPresenter;

/**
 * *****************************************************
 * 注册界面重写材质背景
 * *****************************************************
 */
public class CustomRegistActivity extends RegisterActivity implements  TextWatcher{


    public static final String ACTION_PROTOCOL = "action_protocol";
    public CheckBox agreeCheckBox;
    public TextView protocolText,protocolInfoText;
    /**
     * Wrapper returned to the SDK by getLoginCallback.
     */
    LoginCallback callback = new RegistLoginCallback(this);
    TextView nextText;
    LoginListener loginCallback;
    /**
     * Must run before the watchers are added, since updateNextState reads agreeCheckBox.
     */
    private void initAgreement(){
        agreeCheckBox= (CheckBox) findViewById(R.id.check_box);
        protocolText= (TextView) findViewById(R.id.protocol);
        protocolText.setSelected(true);
        protocolInfoText= (TextView) findViewById(R.id.protocol_info);
        protocolInfoText.setOnClickListener(new RegistProtocolClickListener(this));
        agreeCheckBox.setOnCheckedChangeListener(new RegistCheckedListener(this));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#ffffff"));
        // This next view sits inside next_ll and is separate from the SDK's next field;
        // updateNextState toggles both.
        nextText= (TextView) (findViewById(R.id.next_ll).findViewById(R.id.next));
        initAgreement();
        // Unlike the login and reset screens, this getLoginCallback does not call onLoginDone.
        getLoginCallback();
        if (loginCallback !=null){
            loginCallback.onRegistPageShown(this);
        }
        // Clicks on the next view go to RegistNextClickListener.
        nextText.setOnClickListener(new RegistNextClickListener(this));
        mobileInputBox.findViewById(R.id.left_icon).setVisibility(View.GONE);
        smsCodeInputBox.findViewById(R.id.left_icon).setVisibility(View.GONE);
        EditText mobileEditText = mobileInputBox.getEditText();
        EditText smsEditText=smsCodeInputBox.getEditText();
        mobileEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        smsEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        Button sendBtn= (Button) smsCodeInputBox.findViewById(R.id.send);
        sendBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        TextView smsPassword=(EditText)findViewById(R.id.sms_code_input_box).findViewById(R.id.input);
        smsPassword.setHint(R.string.message_code);
        ((ViewGroup.MarginLayoutParams)mobileEditText.getLayoutParams()).setMargins((int)getResources().getDimension(R.dimen.left_margin),mobileEditText.getTop(),mobileEditText.getRight(),mobileEditText.getBottom());
        ((ViewGroup.MarginLayoutParams)smsEditText.getLayoutParams()).setMargins((int)getResources().getDimension(R.dimen.left_margin),smsEditText.getTop(),smsEditText.getRight(),smsEditText.getBottom());

        nextText.setTextColor(Color.WHITE);
        nextText.setBackgroundResource(R.drawable.bt_bg_selector);
        findViewById(R.id.main).setBackgroundColor(Color.WHITE);
        findViewById(R.id.title_bar).setBackgroundColor(Color.WHITE);
        // Attached last, after agreeCheckBox exists, so the first text change cannot hit a null
        // checkbox.
        addWatchers();

    }

    /** The SDK's next button and mobile box, for this page's listeners. */
    android.widget.Button nextButton() {
        return next;
    }

    com.alibaba.sdk.android.openaccount.ui.widget.MobileInputBoxWithClear mobileBox() {
        return mobileInputBox;
    }

    public void addWatchers(){
        smsCodeInputBox.getInputBoxWithClear().addTextChangedListener(this);
        // The mobile box takes the watcher itself, while the SMS box attaches it to its inner
        // input.
        mobileInputBox.addTextChangedListener(this);
    }

    /**
     * For example, a filled mobile number and code with the box unchecked disables both buttons,
     * and all three conditions must hold to enable them.
     */
    final void updateNextState() {
        //更新注册按钮状态
        String code=smsCodeInputBox.getInputBoxWithClear().getEditTextContent();
        String mobile=mobileInputBox.getEditTextContent();
        boolean selected=agreeCheckBox.isChecked();
        if (!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(mobile)&&selected){
            next.setEnabled(true);
            nextText.setEnabled(true);
        }else{
            next.setEnabled(false);
            nextText.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId(Context context) {
        return R.layout.ali_sdk_openaccount_register_bak;
    }

    @Override
    public LoginCallback getLoginCallback() {
        //setListener
        loginCallback=(LoginListener)super.getLoginCallback();
        // A null SDK callback is replaced by a LoginPresenter, so onRegistPageShown always has a
        // target.
        if (loginCallback ==null){
            loginCallback =new LoginPresenter();
        }
        return callback;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit in either box recomputes the button state.
        updateNextState();
    }

}
