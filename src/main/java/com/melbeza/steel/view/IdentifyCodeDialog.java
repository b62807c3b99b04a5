/*
 * Asks the user for a verification code tied to an order id, shown across six code views.
 * Construction sends a code request at once, then inflates the layout, binds the views and wires
 * the send, voice, close and commit listeners. It then starts a 60-second countdown. The send
 * buttons, countdown text and timer are package fields shared with the listener and callback
 * classes, which hide and show them as requests start, tick, fail or finish. Dismissing cancels
 * the countdown and any voice-code request. A typed code reaches the caller only through
 * setCodeListener.
 */
package com.melbeza.steel.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;

import retrofit2.Call;

import androidx.annotation.NonNull;

public class IdentifyCodeDialog extends Dialog {
    EditText inputEdit;
    TextView code1View;
    TextView code2View;
    TextView code3View;
    TextView code5View;
    TextView code4View;
    TextView code6View;
    TextView titleDescView;
    TextView sendVoiceCodeButton;
    TextView sendCodeButton;
    TextView timeDownView;

    String phone;
    /**
     * Filled in initViews in order code1 to code6, so index i holds box i+1.
     */
    TextView[] codeViews = new TextView[6];
    CodeInputListener listener;
    CountDownTimer countDownTimer;
    Call<BaseModelIM<String>> request;
    /**
     * Prefix of the countdown text; the send and voice listeners overwrite it before each
     * countdown.
     */
    String sendButtonText = "验证码已发送";


    final void startCountDown() {
        // Cancels any running timer first so only one countdown writes to timeDownView; for
        // example, resending with 30 s left restarts from 60 s and ticks each second.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        this.countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
        this.countDownTimer.start();
    }

    private void initViews() {
        setContentView(R.layout.identifying_code_dialog_layout);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = SystemUtils.pxToDp(279);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        // This listener is replaced by the combined one set further down, since a Dialog keeps
        // only one dismiss listener.
        setOnDismissListener(new CountDownCancelListener(this));
        this.phone = AccountHelper.getInstance(getContext()).getAccount().getPhone();
        this.sendCodeButton = (TextView) findViewById(R.id.send_code_bt);
        this.sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        this.sendVoiceCodeButton = (TextView) findViewById(R.id.send_voice_code_bt);
        this.sendVoiceCodeButton.setOnClickListener(new SendVoiceCodeClickListener(this));
        this.timeDownView = (TextView) findViewById(R.id.time_down);
        this.titleDescView = (TextView) findViewById(R.id.title_desc);
        // Without a phone number, the layout's own description text is kept.
        if (!TextUtils.isEmpty(this.phone)) {
            this.titleDescView.setText("为保障您的资金安全，将对你企业账号" + this.phone + "进行验证");
        }
        this.inputEdit = (EditText) findViewById(R.id.input_et);
        this.inputEdit.setOnLongClickListener(new BlockLongClickListener(this));
        this.code1View = (TextView) findViewById(R.id.code1);
        this.code2View = (TextView) findViewById(R.id.code2);
        this.code3View = (TextView) findViewById(R.id.code3);
        this.code4View = (TextView) findViewById(R.id.code4);
        this.code5View = (TextView) findViewById(R.id.code5);
        this.code6View = (TextView) findViewById(R.id.code6);
        TextView[] textViewArr = this.codeViews;
        textViewArr[0] = this.code1View;
        textViewArr[1] = this.code2View;
        textViewArr[2] = this.code3View;
        textViewArr[3] = this.code4View;
        textViewArr[4] = this.code5View;
        textViewArr[5] = this.code6View;
        findViewById(R.id.close).setOnClickListener(new IdentifyCodeCloseClickListener(this));
        this.inputEdit.addTextChangedListener(new CodeTextWatcher(this));
        findViewById(R.id.commit).setOnClickListener(new CommitClickListener(this));
        final DialogInterface.OnDismissListener countDownCancel = new CountDownCancelListener(this);
        final DialogInterface.OnDismissListener callCancel = new DismissCancelCallListener(this);
        // Runs both cancel steps on a single dismiss: it stops the countdown, then cancels any
        // voice-code request.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countDownCancel.onDismiss(dialog);
                callCancel.onDismiss(dialog);
            }
        });
        startCountDown();
    }

    public IdentifyCodeDialog(@NonNull Context context, String orderId) {
        super(context, R.style.fullscreenCustomDialogStyle);
        this.identifyId = orderId;
        // The request is sent before the views exist; its callback touches them only once the
        // dialog is showing.
        requestCode();
        initViews();
    }

    String identifyId;

    public void setCodeListener(CodeInputListener inputListener) {
        this.listener = inputListener;
    }

    final void requestVoiceCode() {
        // The call is kept in request so DismissCancelCallListener can cancel it; each new call
        // replaces the previous reference.
        this.request = ServiceFactory.create(ImNetService.class).getVoiceCode(
                ApiEndpoints.SEND_VOICE_CHECK_CODE_URL, this.identifyId, "orderDelivery",
                AccountHelper.getInstance(getContext()).getLoginKey());
        this.request.enqueue(new VoiceCodeCallback(this));
    }

    final void requestCode() {
        // Unlike the voice request, this call is not stored, so dismissing does not cancel it;
        // SendCodeCallback checks isShowing instead.
        ServiceFactory.create(ImNetService.class)
                .getFinanceOrderIdentifyCode(ApiEndpoints.DELIVERY_SEND_CHECK_CODE_URL,
                        this.identifyId,
                        AccountHelper.getInstance(getContext())
                                .getLoginKey())
                .enqueue(new SendCodeCallback(this));
    }

    /**
     * Receives the non-empty text from the input field when commit is clicked.
     */
    public interface CodeInputListener {
        void onSubmit(String str);
    }
}
