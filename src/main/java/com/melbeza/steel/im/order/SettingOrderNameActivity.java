/*
 * Edits an order name passed in as the "order_name" extra and returns it under the same key in the
 * launching intent. Each text change runs onTextChanged. That method caps the name at 20
 * characters, writes back the result of StringUtils.filterInvalidChars when it differs, shows or
 * hides the tip, and switches the save and delete controls. The flags below carry state between
 * calls, because rewriting the text from inside the handler calls it again.
 */
package com.melbeza.steel.im.order;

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
import com.melbeza.steel.libutils.util.KeyboardUtils;
import com.melbeza.steel.libutils.util.StringUtils;
import com.melbeza.steel.libutils.view.Titlebar;

public class SettingOrderNameActivity extends BaseActivity implements TextWatcher {

    private Titlebar titlebar;
    private TextView tipView;
    private TextView saveButton;
    private ImageView deleteIcon;
    private EditText nameEdit;

    /**
     * Name from the caller; when it is null or empty, the field starts blank.
     */
    private String originalName;
    /**
     * The launching intent is reused as the result, so any other extras it holds go back to the
     * caller as well.
     */
    private Intent resultIntent;

    //是否过滤
    private boolean hasError;
    //是否显示过滤提示语
    private boolean filteredInvalid;
    //是否长度超过限制
    private boolean lengthExceeded;
    //过滤后的name
    private String filteredText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_nickname);

        readIntent();
        initViews();
    }

    @Override
    protected void onStateChanged(int stateCode) {

    }

    private void readIntent() {
        resultIntent = getIntent();
        originalName = resultIntent.getStringExtra("order_name");
    }

    private void initViews() {

        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getResources().getString(R.string.order_name));
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.title_text);
        // 0 is View.VISIBLE, which shows the right-hand save text.
        titlebar.setRightTextVisibility(0);
        titlebar.setTitleRightText(getResources().getString(R.string.text_save));

        tipView = (TextView) findViewById(R.id.tv_support);
        tipView.setVisibility(View.GONE);

        saveButton = (TextView) findViewById(R.id.title_right_text);
        // Save stays disabled until the field holds text.
        saveButton.setEnabled(false);
        saveButton.setTextColor(getResources().getColor(R.color.text_translate_color));
        saveButton.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.tv_nickname);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        nameEdit.addTextChangedListener(this);

        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        deleteIcon.setOnClickListener(this);

        if (!TextUtils.isEmpty(originalName)) {
            deleteIcon.setVisibility(View.VISIBLE);
            // Setting the text fires onTextChanged, which enables save and applies the length and
            // character checks to the incoming name.
            nameEdit.setText(originalName);
            nameEdit.setSelection(originalName.length());
        } else {
            deleteIcon.setVisibility(View.GONE);
        }
        KeyboardUtils.showKeyboard(getApplicationContext(), nameEdit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!TextUtils.isEmpty(nameEdit.getText())) {
            String orderName = nameEdit.getText().toString();
            deleteIcon.setVisibility(View.VISIBLE);
            saveButton.setEnabled(true);
            saveButton.setTextColor(getResources().getColor(R.color.text_save_color));
            // Text over 20 characters is cut to its first 20. The setText call runs this method
            // again with the shortened text, and the tip is shown after that call returns, so it
            // stays visible. For example, typing a 21st character keeps the first 20 and shows the
            // tip.
            if (orderName.length() > 20) {
                filteredText = StringUtils.filterInvalidChars(orderName);
                // lengthExceeded is set only when the over-long text also contains characters the
                // filter changes; the nested call then keeps the tip visible and clears the flag.
                if (!orderName.equals(filteredText)) {
                    lengthExceeded = true;
                }
                nameEdit.setText(nameEdit.getText().toString().substring(0, 20));
                nameEdit.setSelection(nameEdit.getText().toString().length());

                tipView.setVisibility(View.VISIBLE);
            } else {
                filteredText = StringUtils.filterInvalidChars(orderName);
                // When filtering changed the text, the filtered text is written back, which runs
                // this method again. In that call filteredInvalid keeps the tip visible and is
                // then cleared, so the next clean edit hides the tip.
                if (!orderName.equals(filteredText)) {
                    filteredInvalid = true;
                    hasError = true;
                    tipView.setVisibility(View.VISIBLE);
                    nameEdit.setText(filteredText);
                    nameEdit.setSelection(filteredText.length());
                } else {
                    if (lengthExceeded) {
                        tipView.setVisibility(View.VISIBLE);
                        lengthExceeded = false;
                        hasError = false;
                    } else if (filteredInvalid) {
                        tipView.setVisibility(View.VISIBLE);
                        filteredInvalid = false;
                        hasError = false;
                    } else {
                        tipView.setVisibility(View.GONE);
                    }
                }
            }

        } else if (hasError) {
            // Reached when filtering left nothing, for example when every typed character was
            // removed: the nested call with empty text disables save but keeps the tip visible,
            // and resets all flags.
            deleteIcon.setVisibility(View.GONE);
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResources().getColor(R.color.text_translate_color));
            tipView.setVisibility(View.VISIBLE);
            filteredInvalid = false;
            lengthExceeded = false;
            hasError = false;
        } else {
            // Emptied by the user or by the delete icon: the controls return to their initial
            // state.
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResources().getColor(R.color.text_translate_color));
            deleteIcon.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; this screen then handles delete and save.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete:
                nameEdit.setText("");
                deleteIcon.setVisibility(View.GONE);
                break;
            case R.id.title_right_text:
                // The text is returned without further checks, since onTextChanged has already
                // capped and filtered it.
                resultIntent.putExtra("order_name", nameEdit.getText().toString());
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            // While anything has focus, a touch that no view consumed hides the keyboard, and
            // hideKeyboard's result is returned as the touch result.
            return KeyboardUtils.hideKeyboard(getApplicationContext(), nameEdit);
        }
        return super.onTouchEvent(event);
    }

}
