/*
 * Lets the user type or correct a name and an identity card number, and enter an SMS code sent to
 * the account's phone. getCode requests the code using the login key and the displayed phone
 * number. VerifyCodeTimer rewrites the send button each second for 60 seconds and then re-enables
 * it. Every edit in the three fields reaches afterTextChanged, which forwards to the
 * InputChangeListener set through setTextChanger, so the host can recheck isAllFilled or
 * isAllEmpty. cancelRequests stops the pending code request and the timer, but the view never
 * calls it itself.
 */
package com.melbeza.steel.finance.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.BaseCertFragment;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

import retrofit2.Call;

public class EditIdentityInfoView extends LinearLayout implements TextWatcher {

    private Call<BaseModelIM<Object>> codeCall;

    TextView sendCodeView;
    VerifyCodeTimer codeTimer;
    private TextView phoneView;
    private TextView tipView;
    private EditText identityCodeEt;
    private EditText messageCodeEt;
    private EditText nameEt;
    private InputChangeListener changeListener;
    BaseActivity host;

    public EditIdentityInfoView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException during construction.
        host = (BaseActivity) getContext();
        View card = LayoutInflater.from(getContext()).inflate(R.layout.identity_card_edit_info_layout, this, true);
        tipView = (TextView) card.findViewById(R.id.edit_info_tip);
        nameEt = (EditText) card.findViewById(R.id.name);
        phoneView = (TextView) card.findViewById(R.id.phone);
        identityCodeEt = (EditText) card.findViewById(R.id.identity_code);
        sendCodeView = (TextView) card.findViewById(R.id.send_code);
        messageCodeEt = (EditText) card.findViewById(R.id.message_code);
        phoneView.setText(AccountHelper.getInstance(getContext()).getAccount().getPhone());
        // The timer runs 60 000 ms in total with 1 000 ms steps. It is only created here, not
        // started.
        codeTimer = new VerifyCodeTimer(60 * 1000, 1000);
        sendCodeView.setOnClickListener(new SendSmsCodeClickListener(this));
        nameEt.setFilters(new InputFilter[]{new MaxLengthWarningCallback(this, 10)});
        // Filters apply in array order, so the length check runs first and the alphanumeric check
        // second.
        identityCodeEt.setFilters(new InputFilter[]{
                new IdCardErrorWarningCallback(this, 18),
                new BaseCertFragment.AlnumInputFilter(getContext(), "请输入正确的身份证号码")});
        messageCodeEt.setFilters(new InputFilter[]{new VerifyCodeErrorWarningCallback(this, 6)});
        nameEt.addTextChangedListener(this);
        identityCodeEt.addTextChangedListener(this);
        messageCodeEt.addTextChangedListener(this);
    }

    final void getCode() {
        ImNetService service = ServiceFactory.createService(ImNetService.class);
        AccountHelper helper = AccountHelper.getInstance(getContext());
        // Only the latest call is kept, so that is the one cancelRequests cancels. The phone sent
        // is whatever phoneView shows, which initViews filled from the account.
        codeCall = service.getIdentityCardCode(ApiEndpoints.FINANCE_FAST_SEND_CAPTCHA_URL, helper.getLoginKey(),
                phoneView.getText().toString());
        codeCall.enqueue(new SendSmsCodeCallback(this));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is null until setTextChanger is called, so edits made before then notify
        // nobody.
        if (changeListener != null) {
            changeListener.onInputChanged();
        }
    }

    public String getIdentityCard() {
        return identityCodeEt.getText().toString();
    }

    public String getMessageCode() {
        return messageCodeEt.getText().toString();
    }

    public String getUserName() {
        return nameEt.getText().toString();
    }

    /**
     * On success, the tip asks the user to check the parsed fields against the card. On failure,
     * it asks them to type the data or upload a clearer image.
     */
    public void setAnalysisResult(boolean success) {
        if (success) {
            tipView.setTextColor(0xffff8f32);
            tipView.setText("请核对解析信息与证件信息是否一致，如信息有误请及时修改，避免影响您的开通");
        } else {
            tipView.setTextColor(0xff525662);
            tipView.setText("请您输入以下信息，或重新上传更清晰的图片");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setTextChanger(InputChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Each setText fires afterTextChanged, so the change listener is notified once per field,
     * twice in total.
     */
    public void setNameAndIdentityCard(String name, String identity) {
        nameEt.setText(name);
        identityCodeEt.setText(identity);
    }

    /**
     * Fields are trimmed, so whitespace-only input counts as empty. With a name but no card or
     * code, both isAllEmpty and isAllFilled return false.
     */
    public boolean isAllEmpty() {
        return TextUtils.isEmpty(nameEt.getText().toString().trim()) && TextUtils.isEmpty(identityCodeEt.getText().toString().trim()) && TextUtils.isEmpty(messageCodeEt.getText().toString().trim());
    }

    public boolean isAllFilled() {
        return !( TextUtils.isEmpty(nameEt.getText().toString().trim()) || TextUtils.isEmpty(identityCodeEt.getText().toString().trim()) || TextUtils.isEmpty(messageCodeEt.getText().toString().trim()));
    }

    public void cancelRequests() {
        if (codeCall != null)
            codeCall.cancel();
        if (codeTimer != null)
            codeTimer.cancel();
    }

    public EditIdentityInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditIdentityInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * This is an inner class so its callbacks can reach sendCodeView directly.
     */
    class VerifyCodeTimer extends CountDownTimer {

        VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeView.setText("重新获取验证码");
            sendCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 59 500 ms left shows 59s.
            sendCodeView.setText("验证码已发送(" + millisUntilFinished / 1000 + "s)");
        }
    }

    public interface InputChangeListener {
        void onInputChanged();
    }

    /**
     * Checks only that the trimmed text has 18 characters, not what those characters are. A
     * 17-character entry shows a toast and returns false, and an empty field fails the same way.
     */
    public boolean isIdentityCardValid() {
        String card = identityCodeEt.getText().toString();
        boolean flag = TextUtils.isEmpty(card) || card.trim().length() != 18;
        if (flag) {
            ToastUtils.showToastOnce(getContext(), "请输入正确的身份证号码");
        }
        return !flag;
    }
}
