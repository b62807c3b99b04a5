/*
 * Customizes the SDK's SMS-code login screen. onCreate reads the action type from the intent,
 * wires the SDK callback the same way as the password screen, restyles the inflated views, and
 * shows a kick-off or expiry dialog when asked. It then starts a version check and registers a
 * receiver for LOGIN_COMPLETE, which onDestroy unregisters. onPause and onResume keep the paused
 * flag current for code holding this activity.
 */
package com.melbeza.steel.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.ui.NoPasswordLoginActivity;
import com.melbeza.steel.R;
import com.melbeza.steel.account.ProtocolListener;
import com.melbeza.steel.im.login.LoginPresenter;
import com.melbeza.steel.libutils.business.UrlConfig;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.DialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * **********************************************
 * <p/>
 * 免密登录界面重写
 * <p/>
 * **********************************************
 */
public class CustomNoPasswordLoginActivity extends NoPasswordLoginActivity implements ProtocolListener{


    /**
     * Read in onCreate; a missing extra falls back to ACTION_NORMAL, which shows no dialog.
     */
    public static final String EXTRA_ACTION_TYPE = "extra_action_type";
    /**
     * Evaluated once at class load: an empty or null UrlConfig.releaseType gives "official", any
     * other value is used as is.
     */
    public static String CHANNEL = TextUtils.isEmpty(UrlConfig.releaseType) ? "official"
            : UrlConfig.releaseType;
    public android.app.ProgressDialog progressDialog;
    public ImageView logoView;
    Handler handler = new Handler();
    public int actionType;
    EditText mobileEditText;
    LoginListener loginCallback;
    TextView sendCodeText;
    /**
     * The LoginCallback that getLoginCallback hands to the SDK; the LoginListener is kept in
     * loginCallback.
     */
    LoginCallback loginCallbackListener = new NoPasswordLoginCallback(this);
    BroadcastReceiver resultReceiver = new NoPasswordFinishReceiver(this);
    ScrollView scrollView;
    public TextView protocolText;
    /**
     * True between onPause and onResume.
     */
    public boolean paused;
    View accountLoginView;
    /**
     * Unlike the password screen, this one listens only for LOGIN_COMPLETE.
     */
    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CustomLoginActivity.LOGIN_COMPLETE);

        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver,
                intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, so the check near the end of onCreate sees the value from the intent.
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, CustomLoginActivity.ACTION_NORMAL);
        ((ViewGroup) getWindow().getDecorView()).getChildAt(0).setBackgroundColor(Color.parseColor("#ffffff"));
        //setListener
        getLoginCallback();
        // Only onCreate creates the dialog; onConfirm and onCancel still survive a null dialog
        // because their try blocks catch the exception.
        progressDialog = new android.app.ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The title is set but the bar is hidden straight away.
        titleBar.setTitle(getResources().getString(R.string.message_login));
        titleBar.setVisibility(View.GONE);
        accountLoginView = findViewById(R.id.account_login);
        // The link to password login is handled by NoPasswordLoginClickListener.
        accountLoginView.setOnClickListener(new NoPasswordLoginClickListener(this));

        logoView = (ImageView) findViewById(R.id.logo);
        scrollView= (ScrollView) findViewById(R.id.scroll_view);

        // The next view is looked up inside login_ll, not by a page-wide id search.
        TextView next= (TextView) (findViewById(R.id.login_ll).findViewById(R.id.next));
        next.setTextColor(Color.WHITE);
        next.setBackgroundResource(R.drawable.bt_bg_selector);

        mobileInputBox.findViewById(R.id.left_icon).setVisibility(View.GONE);
        smsCodeInputBox.findViewById(R.id.left_icon).setVisibility(View.GONE);

        // mobileEditText stays null until this line, so the getLoginCallback call earlier in
        // onCreate skips saving the number.
        mobileEditText = mobileInputBox.getEditText();
        EditText smsCode=smsCodeInputBox.getEditText();

        mobileEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        smsCode.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        ((ViewGroup.MarginLayoutParams)mobileEditText.getLayoutParams()).setMargins((int)getResources().getDimension(R.dimen.left_margin),mobileEditText.getTop(),mobileEditText.getRight(),mobileEditText.getBottom());

        ((ViewGroup.MarginLayoutParams)smsCode.getLayoutParams()).setMargins((int) getResources().getDimension(R.dimen.left_margin), smsCode.getTop(), smsCode.getRight(), smsCode.getBottom());

        View main= findViewById(R.id.main);
        main.setBackgroundColor(Color.WHITE);
        // The listener gets the next view and runs on every global layout pass of the root view.
        main.getViewTreeObserver().addOnGlobalLayoutListener(new NoPasswordLayoutListener(this, next));

        findViewById(R.id.title_bar).setBackgroundColor(Color.WHITE);
        protocolText= (TextView) findViewById(R.id.protocol);
        protocolText.setSelected(true);

        // The SMS input is cast to EditText but held as a TextView, because only setHint is
        // needed.
        TextView smsPassword=(EditText)findViewById(R.id.sms_code_input_box).findViewById(R.id.input);
        smsPassword.setHint(R.string.message_code);
        sendCodeText = (TextView) findViewById(R.id.send);
        sendCodeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        // Never null here, because getLoginCallback already substituted a LoginPresenter.
        if (loginCallback !=null){
            loginCallback.onNoPasswordPageShown(this);
        }
        // Only kick-off and expired starts show the dialog.
        if(actionType==CustomLoginActivity.ACTION_KICKOFF||actionType==CustomLoginActivity.ACTION_EXPIRED){
            showKickOffDialog();
        }

        new com.melbeza.steel.login.UpdateManager().checkVersion(this, true);
        registerLoginReceiver();
    }
    @Override
    public void onBackPressed() {
        // When this is the only activity on ActivityStack, pressing back leaves the app's last
        // tracked screen, so the update check flag is cleared first.
        if (ActivityStack.getInstance().getActivities().size() == 1) {
            UpdateManager.checking = false;
        }
        super.onBackPressed();
    }

    private void showKickOffDialog(){
        //弹出踢人提示
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNegativeButton(false);
        dialogBuilder.setButtonText(getString(R.string.ikown));
        dialogBuilder.setButtonTextColor(R.color.kickoff_bt_color);
        dialogBuilder.setButtonTextSize(15);
        String message;
        if(actionType==CustomLoginActivity.ACTION_KICKOFF){

            String timeFormat=getString(R.string.time_form);
            // Shows the current time, not a time carried in the intent.
            String dateStr = new SimpleDateFormat(timeFormat).format(new Date(System.currentTimeMillis()));
            message=getString(R.string.kickoff_message, dateStr);

        }else{
            message=getString(R.string.loginkey_invalidate);
        }
        dialogBuilder.setCancelable(false);// 设置返回键不可用,比如接收提示框
        dialogBuilder.setCanceledOnTouchOutside(false);// 设置点击外部不可用
        dialogBuilder.show(message, "",new NoPasswordKeyboardListener(this));
    }

    @Override
    public void finishWithoutCallback() {

    }

    @Override
    public int getLayoutId(Context context) {
        return R.layout.ali_sdk_openaccount_no_password_login_back;
    }

    @Override
    public LoginCallback getLoginCallback() {
        //存储登录账号名
        if (mobileEditText!=null&&!TextUtils.isEmpty(mobileEditText.getText().toString()))
            PreferenceStore.getInstance(getApplicationContext()).putString("login_user_name_temp", mobileEditText.getText().toString());
        //setListener
        loginCallback=(LoginListener)super.getLoginCallback();
        if (loginCallback==null){
            loginCallback=new LoginPresenter();
        }
        // Every call notifies the listener, and the stashed number is updated first whenever the
        // mobile field has text.
        loginCallback.onLoginDone(this);

        return loginCallbackListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
    }

    @Override
    public void onConfirm() {
        // Any exception from show, including a null dialog, is swallowed.
        if (!isFinishing()){
            try {
                progressDialog.show();
            }catch(Exception e){
            }

        }
    }

    @Override
    public void onCancel() {
        if(!isFinishing()){
            try {
                progressDialog.dismiss();
            }catch(Exception e){
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused=false;
    }

}
