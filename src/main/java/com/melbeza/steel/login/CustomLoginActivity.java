/*
 * Customizes the SDK's password login screen. onCreate restyles the views the base class inflates,
 * prefills the login id from the stored "login_user_name" preference, and keeps the next button
 * enabled only while both login id and password are non-empty. getLoginCallback takes the SDK's
 * callback as a LoginListener, falling back to a LoginPresenter, notifies it, and hands the SDK
 * the CustomLoginCallback wrapper instead. A local broadcast receiver is registered in onCreate
 * and unregistered in onDestroy. The ProtocolListener confirm and cancel calls show and hide the
 * shared progress dialog.
 */
package com.melbeza.steel.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.LayoutMapping;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.alibaba.sdk.android.openaccount.ui.ui.LoginActivity;
import com.alibaba.sdk.android.openaccount.ui.widget.TitleBar;
import com.alibaba.sdk.android.openaccount.util.ResourceUtils;
import com.melbeza.steel.R;
import com.melbeza.steel.account.ProtocolListener;
import com.melbeza.steel.im.login.LoginPresenter;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.DialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 登录界面重写
 */
public class CustomLoginActivity extends LoginActivity implements TextWatcher, ProtocolListener {

    public EditText otherIdEdit, targetIdEdit;
    public android.app.ProgressDialog progressDialog;

    public View loginIdView;
    public ImageView logoView;
    public TitleBar titleBar;
    public EditText loginIdEditText;
    public EditText passwordEditText;
    public View testLayout;
    public View passwordView;
    public Button nextButton;
    public int actionType;
    /**
     * Values for actionType: showKickOffDialog shows a timestamped kick-off message for
     * ACTION_KICKOFF and the login-key-invalid message for any other value, and
     * CustomNoPasswordLoginActivity reuses these constants.
     */
    public static final int ACTION_NORMAL=0;
    public static final int ACTION_KICKOFF=1;
    public static final int ACTION_EXPIRED=2;
    Handler handler = new Handler();
    LoginListener loginCallback;
    /**
     * This wrapper, built around this activity, is what getLoginCallback returns to the SDK; the
     * LoginListener lives separately in loginCallback.
     */
    LoginCallback loginCallbackListener = new CustomLoginCallback(this);

    public static final String ACTION_TYPE_EXTRA="action_type";

    String savedPassword;
    String savedLoginId;
    /**
     * Subscribed in registerLoginReceiver to AUTH_FOR_LOGIN, LOGIN_COMPLETE, SHOW_PROGRESS and
     * LOGIN_FAIL; it must be unregistered in onDestroy or the manager keeps a reference to this
     * activity.
     */
    BroadcastReceiver resultReceiver = new LoginActionReceiver(this);

    /**
     * Local broadcast action names; senders must use these constants, since LOGIN_COMPLETE's value
     * is spelled "login_complite", and this screen's receiver does not listen for LOGIN_OR_REGIST
     * or AUTH_CODE_1688.
     */
    public static final String AUTH_FOR_LOGIN = "auth_for_login";
    public static final String LOGIN_OR_REGIST = "login_or_regist";
    public static final String AUTH_CODE_1688 = "1688_auth_code";
    public static final String SHOW_PROGRESS = "show_progress";
    public static final String LOGIN_COMPLETE = "login_complite";
    public static final String LOGIN_FAIL = "login_fail";

    @Override
    public void onConfirm() {
        showLoadingDialog();
    }

    @Override
    public void onCancel() {
        dismissLoadingDialog();
    }


    /**
     * TextUtils.isEmpty checks only length, so a field holding just spaces counts as filled; for
     * example id "abc" with an empty password leaves the button disabled.
     */
    private void updateNextButton() {
        String loginId = loginIdEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (!TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(password)) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both text fields register this activity as their watcher, so every edit to either one
        // recomputes the button state.
        updateNextButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this process.
     */
    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AUTH_FOR_LOGIN);
        intentFilter.addAction(LOGIN_COMPLETE);
        intentFilter.addAction(SHOW_PROGRESS);
        intentFilter.addAction(LOGIN_FAIL);
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, intentFilter);
    }

    public void showLoadingDialog() {
        // progressDialog is null until onCreate creates it, and a finishing activity should not
        // open a new dialog window.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Calls the SDK's finish directly, skipping this class's finish override, which routes to
     * finishWithoutCallback instead.
     */
    public void finishActivity(){
        super.finish();
    }
    public void dismissLoadingDialog() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * A no-op here, so code that calls finishWithoutCallback on this activity does not close it;
     * finish reaches the SDK version through super.
     */
    @Override
    public void finishWithoutCallback() {
    }

    // finishing goes through the SDK's finish without the login callback
    @Override
    public void finish() {
        super.finishWithoutCallback();
    }
    @Override
    public void forgetPassword(View v) {
        // Opens the reset-password flow on CustomResetActvity, passing the LoginListener that
        // getLoginCallback stored during onCreate.
        OpenAccountSDK.getService(OpenAccountUIService.class).showResetPassword(CustomLoginActivity.this,CustomResetActvity.class,loginCallback);

    }

    @Override
    public int getLayoutId(Context context) {
        int layoutId;
        // A layout registered in LayoutMapping for this class takes priority; otherwise the
        // bundled backup layout is used.
        if (LayoutMapping.hasCustomLayout(CustomLoginActivity.class)) {
            layoutId = LayoutMapping.get(CustomLoginActivity.class);
        } else {
            layoutId = R.layout.ali_sdk_openaccount_login_bak;
        }

        return layoutId;
    }

    @Override
    public LoginCallback getLoginCallback() {
        //setListener
        loginCallback=(LoginListener)super.getLoginCallback();
        // The cast assumes any callback the SDK holds implements LoginListener; a null result gets
        // a fresh LoginPresenter.
        if (loginCallback ==null){
            loginCallback =new LoginPresenter();
        }
        // onLoginDone runs on every call, so each call to getLoginCallback notifies the listener
        // again.
        loginCallback.onLoginDone(this);
        return loginCallbackListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All view fields used below belong to the layout inflated by the base class, so they are
        // read only after super.onCreate.
        super.onCreate(savedInstanceState);
        registerTV.setTextColor(getResources().getColor(R.color.text_selected_blue));
        resetPasswordTV.setTextColor(getResources().getColor(R.color.text_selected_blue));
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(getResources().getString(R.string.account_login));

        otherIdEdit = (EditText) findViewById(R.id.otherid);
        targetIdEdit = (EditText) findViewById(R.id.targetid);
        testLayout=findViewById(R.id.test_ll);

        logoView = (ImageView) findViewById(R.id.logo);
        nextButton = (Button) findViewById(R.id.next);
        nextButton.setBackgroundResource(R.drawable.bt_bg_selector);
        // Aliases for the SDK's login-id and password input boxes.
        loginIdView = loginIdEdit;
        passwordView = passwordEdit;

        progressDialog = new android.app.ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loadding));

        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);

        //添加默认填充的loginId
        String loginId =PreferenceStore.getInstance(getApplicationContext()).getString("login_user_name","");
        // Assigned here; updateNextButton and the watchers rely on this field being set.
        loginIdEditText = loginIdEdit.getEditText();
        loginIdEdit.findViewById(R.id.left_icon).setVisibility(View.GONE);
        passwordEdit.findViewById(R.id.left_icon).setVisibility(View.GONE);

        loginIdEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        loginIdEditText.setText(loginId);
        loginIdEditText.setFocusable(true);
        oauthWidget.setVisibility(View.GONE);
        loginIdEditText.setFocusableInTouchMode(true);

        passwordEditText = passwordEdit.getEditText();
        // Focus moves to the password when a stored login id was prefilled, and to the login id
        // otherwise.
        if(!TextUtils.isEmpty(loginId)){
            passwordEditText.requestFocus();
        }else{
            loginIdEditText.requestFocus();
        }
        // Fills loginCallback, which is never null afterwards because getLoginCallback substitutes
        // a LoginPresenter.
        getLoginCallback();
        if (loginCallback !=null){
            loginCallback.onLoginPageShown(this);
        }
        registerLoginReceiver();

        findViewById(R.id.main).setBackgroundColor(Color.WHITE);
        nextButton.setTextColor(Color.WHITE);
        loginIdEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);


        // The watchers are attached after the prefill at setText, so prefilling does not trigger
        // updateNextButton and the button state is first recomputed on the next edit.
        passwordEditText.addTextChangedListener(this);
        loginIdEditText.addTextChangedListener(this);

        ((ViewGroup.MarginLayoutParams)passwordEditText.getLayoutParams()).setMargins((int)getResources().getDimension(R.dimen.left_margin),passwordEditText.getTop(),passwordEditText.getRight(),passwordEditText.getBottom());
        ((ViewGroup.MarginLayoutParams)loginIdEditText.getLayoutParams()).setMargins((int)getResources().getDimension(R.dimen.left_margin),passwordEditText.getTop(),passwordEditText.getRight(),passwordEditText.getBottom());

        // Looked up through the base class's findViewById overload that takes a string; the button
        // labels come from string resources that ResourceUtils fetches by name.
        Button historyButton = (Button) findViewById("open_history");
        historyButton.setText(ResourceUtils.getString(
                loginIdEdit.getContext(), "ali_sdk_openaccount_dynamic_icon_arrow_down"));

        Button eyeButton = (Button) findViewById("open_eye");
        eyeButton.setText(ResourceUtils.getString(
                eyeButton.getContext(), "ali_sdk_openaccount_dynamic_icon_eye"));

        // A second watcher on the same login-id field, running alongside this activity's own
        // watcher.
        loginIdEdit.getEditText().addTextChangedListener(new LoginIdWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
    }
    public void saveLoginName(){
        // Stores the current login id under "login_user_name", the key that onCreate and onResume
        // read back for the prefill.
        PreferenceStore.getDefaultInstanceCompat(getApplicationContext()).putString("login_user_name", loginIdEditText.getText().toString());
    }

    @Override
    public void login(View view) {
        // Before the SDK login runs, a non-empty login id is stashed under the separate key
        // "login_user_name_temp".
        UmengTracker.trackLoginClick();
        //暂存 loginId
        if(!TextUtils.isEmpty(loginIdEditText.getText().toString()))
            PreferenceStore.getInstance(getApplicationContext()).putString("login_user_name_temp", loginIdEditText.getText().toString());
        super.login(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加默认填充的loginId
        String loginId =PreferenceStore.getInstance(getApplicationContext()).getString("login_user_name","");
        // Only an empty field is refilled, so text the user typed survives a pause and resume.
        if (TextUtils.isEmpty(loginIdEditText.getText().toString()))
            loginIdEditText.setText(loginId);
        loginIdEdit.showInputHistory(loginIdEdit,false);
    }

    @Override
    public void registerUser(View view) {
        UmengTracker.trackRegisterClick();
        // Opens registration on CustomRegistActivity with the same LoginListener.
        OpenAccountSDK.getService(OpenAccountUIService.class).showRegister(this,CustomRegistActivity.class, loginCallback);
    }

    private void showKickOffDialog(){
        //弹出踢人提示
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNegativeButton(false);
        dialogBuilder.setButtonText(getString(R.string.ikown));
        dialogBuilder.setButtonTextColor(R.color.kickoff_bt_color);
        dialogBuilder.setButtonTextSize(15);
        String message;
        // Kick-off shows the current time, formatted with the time_form pattern, inside
        // kickoff_message; every other actionType gets the generic invalid-login message.
        if(actionType==ACTION_KICKOFF){

            String timeFormat=getString(R.string.time_form);
            String dateStr = new SimpleDateFormat(timeFormat).format(new Date(System.currentTimeMillis()));
            message=getString(R.string.kickoff_message, dateStr);

        }else{
            message=getString(R.string.loginkey_invalidate);
        }
        dialogBuilder.setCancelable(false);// 设置返回键不可用,比如接收提示框
        dialogBuilder.setCanceledOnTouchOutside(false);// 设置点击外部不可用
        // With cancel and outside touches disabled, the single button is the only way to dismiss
        // the dialog; LoginKeyboardListener receives that click.
        dialogBuilder.show(message, "",new LoginKeyboardListener(this));

    }
}
