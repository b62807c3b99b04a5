/*
 * Editor for the payer account name, returned to the caller as a RESULT_OK extra. It starts from
 * the intent's text, normalised to "" when missing, so the back-press check can compare against
 * it. returnResult refuses text containing emoji. showDigitWarning asks for confirmation through a
 * dialog whose callback receives the text. Back navigation with unsaved changes asks before
 * leaving.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.EmojiChecker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.regex.Pattern;

public class EditPayCompanyNameActivity extends BaseActivity {

    public static final String EXTRA_EDIT_TEXT = "edit_text";

    EditText inputEdit;
    TextView rightText;

    String originalText;

    Titlebar titleBar;

    private void initViews() {
        Intent intent = getIntent();
        originalText = intent.getStringExtra(EXTRA_EDIT_TEXT);
        if (TextUtils.isEmpty(originalText)) {
            // A null original would never equal the editor's text, so normalising to "" keeps an
            // untouched empty field from counting as a change.
            originalText = "";
        }
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        inputEdit = (EditText) findViewById(R.id.input_et);
        inputEdit.requestFocus();
        rightText = titleBar.findViewById(R.id.title_right_text);

        titleBar.setLeftText("取消", false);
        titleBar.setTitle("付款账户名称");
        titleBar.setTitleRightText("完成");
        titleBar.setRightTextColor(R.color.common_blue);
        titleBar.setRightClickListener(new EditPayCompanyNameSaveListener(this));
        titleBar.setBackClickListener(new EditPayCompanyNameBackListener(this));

        // Added before setText so the watcher also sees the pre-filled value.
        inputEdit.addTextChangedListener(new EditPayCompanyNameTextWatcher(this));
        if (!TextUtils.isEmpty(originalText)) {
            inputEdit.setText(originalText);
            inputEdit.setSelection(originalText.length());
        } else {
            inputEdit.setText("");
        }

        Handler handler = new Handler();
        // Delayed 500 ms after setup.
        handler.postDelayed(new EditPayCompanyNameKeyboardHider(this), 500);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_pay_company_name_activity_layout);
        initViews();
    }

    @Override
    protected void onTitleButtonClicked(int errCode) {

    }

    /**
     * Emoji text only shows a toast and keeps the screen open; otherwise the text is returned
     * under EXTRA_EDIT_TEXT and the screen finishes.
     */
    final void returnResult(String text) {
        if (EmojiChecker.containsEmoji(text)) {
            ToastUtils.showToastOnce(this, getResources().getString(R.string.unsupportsave_emotion));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_EDIT_TEXT, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Used with matches(), this accepts any text with at least one digit anywhere, e.g. "钢铁2厂"
     * matches and "钢铁厂" does not.
     */
    String digitRegex = ".*\\d+.*";
    Pattern digitPattern = Pattern.compile(digitRegex);

    /**
     * The dialog text warns about "个人" or digits; the confirm path continues through
     * CompanyNameConfirmCallback with the text captured here.
     */
    final void showDigitWarning(final String text) {
        CommonDialog.DialogBuilder dialog = new CommonDialog.DialogBuilder(this);
        dialog.setTitle("填写的内容可能有误");
        dialog.setMessage("付款账户名称中出现了“个人”或“数字”，确定要这样提交吗？");
        dialog.setConfirmText("确认提交");
        dialog.setCancelText("返回修改");
        dialog.setConfirmColor(R.color.grab_invited_tip_text_color);
        dialog.setCancelColor(R.color.common_blue);
        dialog.setCallback(new CompanyNameConfirmCallback(this, text));
        dialog.create(CommonDialog.class).show();
    }

    @Override
    public void onBackPressed() {
        // Any difference from the starting text, even whitespace, triggers the
        // leave-without-saving dialog; identical text goes straight back.
        if (!inputEdit.getText().toString().equals(originalText)) {
            DialogBuilder dialog = new DialogBuilder(this);
            dialog.setCancelable(true);
            dialog.setShowTitle(false);
            dialog.setCancelText(getString(R.string.cancel_text));
            dialog.setPositiveText(getString(R.string.leave));
            dialog.showConfirm("", getString(R.string.no_save_or_leave), new EditPayCompanyNameFinishCallback(this));
        } else {
            super.onBackPressed();
        }
    }
}
