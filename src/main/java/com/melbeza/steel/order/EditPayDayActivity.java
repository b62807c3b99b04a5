/*
 * Screen for editing one numeric value, titled for automatic payment time unless the launching
 * Intent supplies a title. It reads its starting text, title, label, limit and limit message from
 * that Intent, and hands back an int result. initViews runs from onCreate after the layout is set.
 * It wires the title bar's confirm and back buttons and the input's text watcher to separate
 * listener classes that each hold this activity. A back press asks for confirmation only when the
 * input differs from the starting text.
 */
package com.melbeza.steel.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 自动打款
 */
public class EditPayDayActivity extends BaseActivity {

    /**
     * The same key carries the incoming starting value as a String and the outgoing result as an
     * int, so the caller must read the result with getIntExtra.
     */
    public static final String KEY_PAY_DAY_TIME = "pay_day_time";
    public static final String KEY_MAX_LENGTH_MESSAGE = "max_length_message";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MAX_NUMBER = "max_number";
    public static final String KEY_LEFT_KEY_STRING = "left_key_string";


    Titlebar titlebar;
    EditText inputEditText;
    /**
     * Starting text, set to "" when absent; onBackPressed compares the current input with it to
     * detect unsaved changes.
     */
    String payDayTime;
    String maxLengthMessage;
    /**
     * Read from KEY_MAX_NUMBER, with 100 when the extra is missing.
     */
    int maxNumber;
    /**
     * 确认按钮
     */
    TextView confirmView;

    String leftKeyText;

    TextView leftKeyView;

    /**
     * Puts time under KEY_PAY_DAY_TIME, sets RESULT_OK and finishes, so the overridden finish also
     * plays the exit animation.
     */
    void returnPayDayTime(int time) {
        Intent intent = new Intent();
        intent.putExtra(KEY_PAY_DAY_TIME, time);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onTitleButtonClicked(int code) {

    }

    private void initViews() {
        Intent startIntent = getIntent();
        payDayTime = startIntent.getStringExtra(KEY_PAY_DAY_TIME);
        String title = startIntent.getStringExtra(KEY_TITLE);
        leftKeyText = startIntent.getStringExtra(KEY_LEFT_KEY_STRING);
        maxNumber = startIntent.getIntExtra(KEY_MAX_NUMBER, 100);
        // TextUtils.isEmpty also covers null, so a missing extra becomes "" and the equals check
        // in onBackPressed never compares against null.
        if (TextUtils.isEmpty(payDayTime)) {
            payDayTime = "";
        }

        // A missing or empty message falls back to the built-in limit text.
        maxLengthMessage = getIntent().getStringExtra(KEY_MAX_LENGTH_MESSAGE);
        if (TextUtils.isEmpty(maxLengthMessage)) {
            maxLengthMessage = "不能超过99天";
        }
        leftKeyView = (TextView) findViewById(R.id.left_key_string);
        if (!TextUtils.isEmpty(leftKeyText)) {
            leftKeyView.setText(leftKeyText);
        }


        titlebar = (Titlebar) findViewById(R.id.title_bar);
        inputEditText = (EditText) findViewById(R.id.input_et);
        titlebar.setLeftText("取消", false);

        // The confirm view is the title bar's right text, looked up inside the title bar rather
        // than the activity layout.
        confirmView = (TextView)titlebar.findViewById(R.id.title_right_text);
        if (!TextUtils.isEmpty(title)) {
            titlebar.setTitle(title);
        } else {
            titlebar.setTitle("自动打款时间");
        }

        titlebar.setTitleRightText("完成");
        titlebar.setRightTextColor(R.color.common_blue);

        titlebar.setRightClickListener(new EditPayDayConfirmListener(this));

        titlebar.setBackClickListener(new EditPayDayBackListener(this));

        inputEditText.addTextChangedListener(new EditPayDayTextWatcher(this));


        inputEditText.requestFocus();

        if (!TextUtils.isEmpty(payDayTime)) {
            inputEditText.setText(payDayTime);
            // Puts the cursor after the prefilled value; for "15" the selection is 2.
            inputEditText.setSelection(payDayTime.length());
        } else {
            inputEditText.setText("");
        }

        // Handler() binds to the current thread's looper, here the main thread in onCreate, and
        // runs the keyboard helper 500 ms after setup.
        new Handler().postDelayed(new EditPayDayKeyboardHider(this), 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a top-to-bottom slide and no enter animation.
        overridePendingTransition(0, R.anim.top_to_bottom);
    }

    @Override
    public void onBackPressed() {
        // With starting text "15", leaving the input at "15" exits at once, while "20" opens the
        // leave dialog whose callback receives this activity.
        if (!inputEditText.getText().toString().equals(payDayTime)) {
            DialogBuilder exitBuilder = new DialogBuilder(this);
            exitBuilder.setCancelable(true);
            exitBuilder.setShowTitle(false);
            exitBuilder.setCancelText(getString(R.string.cancel_text));
            exitBuilder.setPositiveText(getString(R.string.leave));
            exitBuilder.showConfirm("", getString(R.string.no_save_or_leave),
                    new EditPayDayBackCallback(this));

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.edit_auto_pay_date_activity_layout);
        initViews();
    }

}
