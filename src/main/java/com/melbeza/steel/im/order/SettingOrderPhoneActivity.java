/*
 * Edits an order phone number passed in as the "order_phone" extra and returns it under the same
 * key in the launching intent, which is reused as the result. The field accepts phone characters
 * only, up to 11 of them, and the number is validated only when save is tapped. A number that
 * fails validation shows the tip and keeps the screen open.
 */
package com.melbeza.steel.im.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.util.KeyboardUtils;
import com.melbeza.steel.libutils.util.StringUtils;
import com.melbeza.steel.libutils.view.Titlebar;

public class SettingOrderPhoneActivity extends BaseActivity implements TextWatcher {

    private Titlebar titlebar;
    private TextView tipView;
    private TextView saveButton;
    private ImageView deleteIcon;
    private EditText phoneEdit;

    private String originalPhone;
    private Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with the order name screen; the tip text is replaced in initViews.
        setContentView(R.layout.activity_setting_nickname);

        readIntent();
        initViews();
    }

    @Override
    protected void onStateChanged(int stateCode) {

    }

    private void readIntent() {
        resultIntent = getIntent();
        // May be null or empty, which leaves the field blank.
        originalPhone = resultIntent.getStringExtra("order_phone");
    }

    private void initViews() {

        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getResources().getString(R.string.order_phone));
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.title_text);
        titlebar.setRightTextVisibility(0);
        titlebar.setTitleRightText(getResources().getString(R.string.text_save));

        tipView = (TextView) findViewById(R.id.tv_support);
        tipView.setText(getResources().getString(R.string.text_phone_remind));
        tipView.setVisibility(View.GONE);

        saveButton = (TextView) findViewById(R.id.title_right_text);
        saveButton.setEnabled(false);
        saveButton.setTextColor(getResources().getColor(R.color.text_translate_color));
        saveButton.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.tv_nickname);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.requestFocus();
        phoneEdit.addTextChangedListener(this);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The length filter stops input at 11 characters, so onTextChanged needs no length check.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        deleteIcon.setOnClickListener(this);

        if (!TextUtils.isEmpty(originalPhone)) {
            deleteIcon.setVisibility(View.VISIBLE);
            // Setting the text fires onTextChanged, which enables save.
            phoneEdit.setText(originalPhone);
            phoneEdit.setSelection(originalPhone.length());
        } else {
            deleteIcon.setVisibility(View.GONE);
        }
        KeyboardUtils.showKeyboard(getApplicationContext(), phoneEdit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each non-empty edit hides any tip left by a failed save and enables save; an emptied
        // field leaves the controls as they were.
        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            deleteIcon.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            saveButton.setEnabled(true);
            saveButton.setTextColor(getResources().getColor(R.color.text_save_color));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires onTextChanged, but that method only acts on non-empty
                // text.
                phoneEdit.setText("");
                deleteIcon.setVisibility(View.GONE);
                break;
            case R.id.title_right_text:
                // Only text that StringUtils.isPhoneNumber accepts is returned; otherwise the tip
                // is shown and the user can correct the number.
                if (StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
                    tipView.setVisibility(View.GONE);
                    resultIntent.putExtra("order_phone", phoneEdit.getText().toString());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    tipView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            // While anything has focus, a touch that no view consumed hides the keyboard, and that
            // call's result is returned.
            return KeyboardUtils.hideKeyboard(getApplicationContext(), phoneEdit);
        }
        return super.onTouchEvent(event);
    }

}
