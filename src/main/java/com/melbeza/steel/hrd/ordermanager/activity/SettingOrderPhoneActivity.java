/*
 * Edits an order phone number passed in under "order_phone" and returns it under the same key on
 * the launching intent. It reuses the nickname layout with a phone input type and an 11-character
 * cap. Save checks the number with StringUtils.isPhoneNumber and either returns it or shows a
 * reminder tip. The text watcher reacts only to non-empty text. So clearing the field leaves save
 * as it was, and the delete button hides itself.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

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
import com.melbeza.steel.libutils.utils.DensityUtil;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 设置订单电话的页面
 */
public class SettingOrderPhoneActivity extends BaseActivity implements TextWatcher {
    /**
     * 标题栏
     */
    private Titlebar titlebar;

    /**
     * 订单电话编辑框
     */
    private EditText phoneEdit;

    /**
     * 跳转intent
     */
    private Intent resultIntent;

    /**
     * 原电话
     */
    private String originalPhone;

    /**
     * 删除按钮
     */
    private ImageView deleteIcon;

    /**
     * 提示文本
     */
    private TextView tipText;

    private TextView rightText;

    @Override
    protected void onStateChanged(int arg0) {

    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares the nickname layout, so the view ids below are the nickname screen's, and the tip
        // text is replaced with a phone reminder.
        setContentView(R.layout.activity_setting_nickname);
        loadIntentData();
        initViews();
    }

    /**
     * 加载Intent数据
     */
    private void loadIntentData() {
        resultIntent = getIntent();
        originalPhone = resultIntent.getStringExtra("order_phone");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getResources().getString(R.string.order_phone));
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.title_text);
        titlebar.setTitleStyle(0);
        titlebar.setTitleRightText(getResources().getString(R.string.text_save));
        tipText = (TextView) findViewById(R.id.tv_support);
        tipText.setText(getResources().getString(R.string.text_phone_remind));
        tipText.setVisibility(View.GONE);
        rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setEnabled(false);
        rightText.setTextColor(getResources().getColor(R.color.text_translate_color));
        rightText.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.tv_nickname);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.requestFocus();
        // The listener, input type and length filter are all in place before the prefill below.
        // The original number passes through the 11-character filter and enables save.
        phoneEdit.addTextChangedListener(this);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        deleteIcon.setOnClickListener(this);
        if (!TextUtils.isEmpty(originalPhone)) {
            deleteIcon.setVisibility(View.VISIBLE);
            phoneEdit.setText(originalPhone);
            phoneEdit.setSelection(phoneEdit.getText().length());
        } else {
            deleteIcon.setVisibility(View.GONE);
        }

        DensityUtil.showSoftInput(getApplicationContext(), phoneEdit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // There is no branch for empty text, so deleting every character keeps save enabled.
        // Pressing it then fails the phone check and shows the tip.
        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            deleteIcon.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            rightText.setEnabled(true);
            rightText.setTextColor(getResources().getColor(R.color.text_save_color));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_delete:
                phoneEdit.setText("");
                // onTextChanged does nothing for empty text, so the icon must be hidden here
                // explicitly.
                deleteIcon.setVisibility(View.GONE);
                break;
            case R.id.title_right_text:
                // Format checking happens only on save. A failed check shows the reminder and
                // keeps the screen open, and the next non-empty edit hides it.
                if(StringUtils.isPhoneNumber(phoneEdit.getText().toString())){
                    tipText.setVisibility(View.GONE);
                    resultIntent.putExtra("order_phone", phoneEdit.getText().toString());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }else{
                    tipText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any view has focus, a touch that no child view consumes hides the keyboard and
        // returns the helper's result.
        if (this.getCurrentFocus() != null) {
            return DensityUtil.hideSoftInput(getApplicationContext(), phoneEdit);
        }
        return super.onTouchEvent(event);
    }

}
