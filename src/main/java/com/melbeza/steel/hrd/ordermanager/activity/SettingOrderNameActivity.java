/*
 * Lets the user edit an order name passed in under "order_name" and returns it under the same key
 * on the intent that started the screen. onTextChanged does all the validation. It enables save
 * when the text is non-empty, strips emoji and cuts text longer than 20 characters. The flags
 * filtered, truncated and errorShown record that a correction just happened. Then the tip stays
 * visible through the nested onTextChanged call that the correcting setText itself triggers. Save
 * returns the current text with no further checks.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
 * 设置订单名称的页面
 */
public class SettingOrderNameActivity extends BaseActivity implements TextWatcher {

    /**
     * 标题栏
     */
    private Titlebar titlebar;

    /**
     * 订单名称编辑框
     */
    private EditText nameEdit;

    /**
     * 跳转intent
     */
    private Intent resultIntent;

    /**
     * 订单原名称
     */
    private String originalName;

    /**
     * 删除按钮
     */
    private ImageView deleteIcon;

    /**
     * 提示文本
     */
    private TextView tipText;
    /**
     * 是否显示该错误提示
     */

    private boolean errorShown;

    /**
     * 发生过过滤响应
     */
    private boolean filtered;

    /**
     * 过滤后名称
     */
    private String filteredName;

    /**
     * 发生截取响应
     */
    private boolean truncated;

    /**
     * 标题右侧文本
     */
    private TextView rightText;

    @Override
    protected void onStateChanged(int arg0) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_nickname);
        loadIntentData();
        initViews();
    }

    /**
     * 加载Intent数据
     */
    private void loadIntentData() {
        // The incoming intent is reused as the result, so any other extras it carried go back to
        // the caller unchanged.
        resultIntent = getIntent();
        originalName = resultIntent.getStringExtra("order_name");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getResources().getString(R.string.order_name));
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.title_text);
        titlebar.setTitleStyle(0);
        titlebar.setTitleRightText(getResources().getString(R.string.text_save));
        tipText = (TextView) findViewById(R.id.tv_support);
        tipText.setVisibility(View.GONE);

        rightText = (TextView) findViewById(R.id.title_right_text);
        // Save starts disabled. Prefilling below runs onTextChanged, because the listener is
        // already attached, and that enables it again.
        rightText.setEnabled(false);
        rightText.setTextColor(getResources().getColor(R.color.text_translate_color));
        rightText.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.tv_nickname);

        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        nameEdit.addTextChangedListener(this);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        deleteIcon.setOnClickListener(this);
        if (!TextUtils.isEmpty(originalName)) {
            deleteIcon.setVisibility(View.VISIBLE);
            // This setText goes through onTextChanged, so an original name over 20 characters or
            // with emoji is corrected on open.
            nameEdit.setText(originalName);
            nameEdit.setSelection(nameEdit.getText().length());
        } else {
            deleteIcon.setVisibility(View.GONE);
        }

        DensityUtil.showSoftInput(getApplicationContext(), nameEdit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(nameEdit.getText())) {
            String text = nameEdit.getText().toString();
            deleteIcon.setVisibility(View.VISIBLE);
            rightText.setEnabled(true);
            rightText.setTextColor(getResources().getColor(R.color.text_save_color));
            // With 25 characters, only the first 20 are kept.
            if (text.length() > 20) {
                // truncated is set only when the over-long text also held emoji. A plain over-long
                // name leaves every flag false.
                filteredName = StringUtils.filterEmoji(text);
                if (!text.equals(filteredName)) {
                    truncated = true;
                }
                // This cuts the raw text, not filteredName. The setText re-enters this method,
                // where the 20-or-fewer branch strips any emoji left in the first 20 characters.
                // The nested call can hide the tip, so the tip is shown again only after setText
                // returns.
                nameEdit.setText(nameEdit.getText().toString().substring(0, 20));
                nameEdit.setSelection(nameEdit.getText().toString().length());
                tipText.setVisibility(View.VISIBLE);
            } else {
                //判断是否有emoji
                filteredName = StringUtils.filterEmoji(text);
                if (!text.equals(filteredName)) {
                    // Setting the filtered text re-enters this method with clean text. The
                    // filtered branch below then keeps the tip visible and clears the flags.
                    filtered = true;
                    errorShown = true;
                    tipText.setVisibility(View.VISIBLE);
                    nameEdit.setText(filteredName);
                    nameEdit.setSelection(filteredName.length());
                } else {
                    // Both flag branches run once, on the nested call right after a correction.
                    // The next clean edit finds all flags false and hides the tip.
                    if (truncated) {
                        tipText.setVisibility(View.VISIBLE);
                        truncated = false;
                        errorShown = false;
                    } else if (filtered) {
                        tipText.setVisibility(View.VISIBLE);
                        filtered = false;
                        errorShown = false;
                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                }
            }
        } else if (errorShown) {
            deleteIcon.setVisibility(View.GONE);
            rightText.setEnabled(false);
            rightText.setTextColor(getResources().getColor(R.color.text_translate_color));
            tipText.setVisibility(View.VISIBLE);
            filtered = false;
            truncated = false;
            errorShown = false;
        } else {
            rightText.setEnabled(false);
            rightText.setTextColor(getResources().getColor(R.color.text_translate_color));
            deleteIcon.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. Save then returns the text as shown, with no
        // length or emoji check of its own.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text also runs onTextChanged, which disables save.
                nameEdit.setText("");
                deleteIcon.setVisibility(View.GONE);
                break;
            case R.id.title_right_text:
                resultIntent.putExtra("order_name", nameEdit.getText().toString());
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach here. While any view has focus, the keyboard
        // is hidden and the helper's result is returned instead of the default handling.
        if (this.getCurrentFocus() != null) {
            return DensityUtil.hideSoftInput(getApplicationContext(), nameEdit);
        }
        return super.onTouchEvent(event);
    }

}
