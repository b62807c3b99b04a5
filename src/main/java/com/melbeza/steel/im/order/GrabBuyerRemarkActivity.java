/*
 * Lets the user edit a factory text and a buyer remark passed in through the intent, then hands
 * both back with the order position as the activity result. initViews fills the fields and keeps
 * the original values for the change check, then registers this activity as the text watcher. From
 * then on afterTextChanged keeps the clear button, the Save enabled state and colour, and the
 * remark counter in step with the fields. Both back paths finish at once when nothing differs from
 * the originals, and otherwise ask through a confirm dialog. save refuses text containing emoji.
 */
package com.melbeza.steel.im.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.EmojiChecker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.common.ConfirmDialog;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 客户备注 补充地址
 */
public class GrabBuyerRemarkActivity extends BaseActivity implements TextWatcher {
    /**
     * 来源地址
     */
    public static final String FACTORY_INFO = "factory_info";
    /**
     * 买家备注信息
     */
    public static final String REMARKS_INFO = "remarks_info";
    /**
     * 当前用户订单位置
     */
    public static final String POSITION = "position";

    EditText factoryInput;
    EditText remarkInput;
    TextView titleRightText;
    TextView countText;
    Titlebar titleBar;
    View clearView;

    /**
     * Text each field held on entry, never null after initViews; compared with the current text to
     * decide whether leaving needs confirmation.
     */
    String originalFactoryInfo;
    String originalRemarkInfo;
    /**
     * Order position from the caller, -1 when the extra is absent, returned unchanged in the save
     * result.
     */
    int position;

    @Override
    protected void onStatusChanged(int status) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_buyer_remark_activity_layout);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        originalFactoryInfo = intent.getStringExtra(FACTORY_INFO);
        originalRemarkInfo = intent.getStringExtra(REMARKS_INFO);
        // Null extras become empty strings so the equals comparisons on leaving never meet null.
        if (originalFactoryInfo == null) {
            originalFactoryInfo = "";
        }
        if (originalRemarkInfo == null) {
            originalRemarkInfo = "";
        }
        position = intent.getIntExtra(POSITION, -1);
        factoryInput = (EditText) findViewById(R.id.factory_info);
        remarkInput = (EditText) findViewById(R.id.remark_info);
        countText = (TextView) findViewById(R.id.text_count);
        clearView = findViewById(R.id.clear);
        clearView.setOnClickListener(this);
        if (!TextUtils.isEmpty(originalFactoryInfo)) {
            factoryInput.setText(originalFactoryInfo);
            // Places the cursor after the prefilled text.
            factoryInput.setSelection(originalFactoryInfo.length());
        }
        if (!TextUtils.isEmpty(originalRemarkInfo)) {
            remarkInput.setText(originalRemarkInfo);
            remarkInput.setSelection(originalRemarkInfo.length());
        }
        // Watchers are added only after the prefill, so those setText calls do not run
        // afterTextChanged; the enabled, clear and counter state is therefore set by hand below.
        factoryInput.addTextChangedListener(this);
        remarkInput.addTextChangedListener(this);
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle("货源补充");
        titleBar.setTitleRightText(this.getResources().getString(R.string.text_save));
        titleBar.setBackClickListener(new Titlebar.OnBackClickListener() {

            @Override
            public void onBackClick() {
                String factory = factoryInput.getText().toString();
                String remark = remarkInput.getText().toString();
                // An absent extra leaves the original empty, so untouched fields match it and the
                // screen closes without the leave dialog.
                if (factory.equals(originalFactoryInfo) && remark.equals(originalRemarkInfo)) {
                    finish();
                } else {
                    showLeaveConfirm();
                }
            }
        });
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        // Save starts enabled when either field arrived with text. The clear button is shown
        // only when the factory field was filled.
        if (TextUtils.isEmpty(originalFactoryInfo) && TextUtils.isEmpty(originalRemarkInfo)) {
            titleRightText.setEnabled(false);
        } else {
            clearView.setVisibility(TextUtils.isEmpty(originalFactoryInfo) ? View.GONE : View.VISIBLE);
            titleRightText.setEnabled(true);
        }
        // Colour follows the enabled state decided just above, the same pairing afterTextChanged
        // keeps later.
        titleRightText.setTextColor(getResources().getColor(titleRightText.isEnabled() ? R.color.text_save_color : R.color.text_translate_color));
        titleRightText.setOnClickListener(this);
        // Counter shows the remark length over 50, e.g. a prefilled 12-character remark shows
        // 12/50.
        countText.setText(remarkInput.getText().length() + "/50");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Emptying the factory field runs afterTextChanged, which hides this button and
                // also disables Save if the remark is empty.
                factoryInput.setText("");
                break;
            case R.id.title_right_text:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Returns both texts and the position with RESULT_OK and closes; emoji in either field blocks
     * the whole result and the screen stays open with a toast.
     */
    private void save() {
        String factoryInfo = factoryInput.getText().toString();
        String remark = remarkInput.getText().toString();
        if (EmojiChecker.containsEmoji(factoryInfo) || EmojiChecker.containsEmoji(remark)) {
            //如果非法表情，就不保存
            Toast.makeText(this, R.string.unsupportsave_emotion, Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(REMARKS_INFO, remark);
            resultIntent.putExtra(FACTORY_INFO, factoryInfo);
            resultIntent.putExtra(POSITION, position);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        String factory = factoryInput.getText().toString();
        String remark = remarkInput.getText().toString();
        // Same unchanged test as the title-bar back button, so both exits behave alike.
        if (factory.equals(originalFactoryInfo) && remark.equals(originalRemarkInfo)) {
            super.onBackPressed();
        } else {
            showLeaveConfirm();
        }
    }

    private void showLeaveConfirm() {
        // Leave finishes without setting a result; Cancel only closes the dialog, and touches
        // outside it do not dismiss it.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setShowNegativeButton(true);
        dialog.setCancelOnTouchOutside(false);
        dialog.setNegativeText(getString(R.string.cancel_text));
        dialog.setPositiveText(getString(R.string.leave));
        dialog.show("", getString(R.string.no_save_or_leave), new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields share this watcher, so it runs after edits in either and reads both fields
     * instead of the passed Editable.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String remark = remarkInput.getText().toString();
        String factory = factoryInput.getText().toString();
        if (TextUtils.isEmpty(factory)) {
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }

        // Save is disabled only when both fields are empty, e.g. clearing the factory field while
        // the remark holds text keeps it enabled.
        if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(factory)) {
            titleRightText.setEnabled(false);
            titleRightText.setTextColor(getResources().getColor(R.color.text_translate_color));
        } else {
            titleRightText.setEnabled(true);
            titleRightText.setTextColor(getResources().getColor(R.color.text_save_color));
        }
        // Example: a 7-character remark shows 7/50.
        countText.setText(remark.length() + "/50");

    }
}
