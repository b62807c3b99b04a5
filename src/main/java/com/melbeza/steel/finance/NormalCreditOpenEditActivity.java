/*
 * Single-field editor, opened for a result through either start method, for a company name, a
 * contact name or a contact address. The type extra sets the hint, the length limit and its
 * message; the right title text calls onClick, which validates and returns the text under
 * RESULT_CONTENT_KEY. Leaving with changed text shows an exit dialog first, and every finish uses
 * the top_to_bottom exit animation.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.EmojiChecker;
import com.melbeza.steel.im.tracking.SoftInputUtils;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 普通授信开通  修改信息  公司名称 联系人姓名  联系人地址 输入界面
 */

public class NormalCreditOpenEditActivity extends BaseActivity {

    public static final String TITLE_KEY = "title";
    public static final String EDIT_TYPE_KEY = "activity_edit_type";
    public static final String RESULT_CONTENT_KEY = "result_content";
    public static final String EDIT_CONTENT_KEY = "edit_content";
    /**
     * Zero means the extra was missing; onCreate finishes at once in that case.
     */
    private int editType;
    private String title;
    private Titlebar titlebar;
    EditText editText;
    TextView rightText;
    /**
     * Any nonzero type other than 1 or 2 is set up like an address: type 4 gets the 120 limit but
     * skips the five-character minimum, which checks for 3 exactly.
     */
    public static final int TYPE_COMPANY_NAME = 1;
    public static final int TYPE_CONTACT_NAME = 2;
    public static final int TYPE_CONTACT_ADDRESS = 3;
    /**
     * Text passed in by the caller; onBackPressed turns null into an empty string before
     * comparing, so null counts as unchanged when the field is empty.
     */
    String originalContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_credit_open_edit_activity_layout);
        editType = getIntent().getIntExtra(EDIT_TYPE_KEY, 0);
        title = getIntent().getStringExtra(TITLE_KEY);
        originalContent = getIntent().getStringExtra(EDIT_CONTENT_KEY);
        if (editType == 0) {
            // The return keeps initViews from running on a finishing screen.
            finish();
            return;
        }
        // KeyboardHider runs 500 ms after onCreate on the main thread's looper.
        new Handler().postDelayed(new KeyboardHider(this), 500);
        initViews();
    }

    private void initViews() {
        titlebar = findViewById(R.id.title_bar);
        this.editText = findViewById(R.id.edit_et);
        this.rightText = findViewById(R.id.title_right_text);
        if (!TextUtils.isEmpty(title)) {
            titlebar.setTitle(title);
        }

        String hint = "";
        String size = "";
        int maxLength = 0;
        if (editType == TYPE_COMPANY_NAME) {
            hint = "请输入企业名称";
            size = "最多输入128个字";
            maxLength = 128;
        } else if (editType == TYPE_CONTACT_NAME) {
            hint = "请输入联系人姓名";
            size = "最多输入10个字";
            maxLength = 10;
        } else {
            hint = "请输入联系人详细地址";
            size = "最多输入120个字";
            maxLength = 120;
        }
        editText.setHint(hint);
        titlebar.setTilteTextSize(18);
        titlebar.setLeftText("取消", false);
        titlebar.setTitleTextColor(R.color.title_text);
        titlebar.setTitleRightText("完成");
        titlebar.setRightTextVisibility(View.VISIBLE);
        titlebar.setBackClickListener(new NormalCreditBackListener(this));
        // The submit text starts disabled and grey; the watcher added below receives every text
        // change.
        rightText.setEnabled(false);
        rightText.setTextColor(getResources().getColor(R.color.color_c5c5c5));
        rightText.setOnClickListener(this);
        editText.addTextChangedListener(new SubmitButtonWatcher(this));
        // The filter is given the limit and its message, for a contact name 10 and the
        // ten-character notice.
        InputFilter[] filters = {new DelayedToastTask(this, maxLength, size)};
        editText.setFilters(filters);
        if (!TextUtils.isEmpty(originalContent)) {
            editText.setText(originalContent);
            // Places the cursor at the end of the preset text; any exception is ignored so the
            // screen still opens.
            try {
                editText.setSelection(originalContent.length());
            } catch (Exception e) {
            }
        }
    }

    final void showExitDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle(getString(R.string.no_save_or_leave));
        builder.setCallback(new ExitDialogListener(this));
        builder.create(CommonDialog.class).show();
    }

    private void submitContent(String content) {
        // Emoji are rejected before the length check, so an address with emoji shows only the
        // emoji message.
        if (EmojiChecker.containsEmoji(content)) {
            ToastUtils.showToastRes(this, R.string.unsupportsave_emotion, Toast.LENGTH_SHORT);
            return;
        }
        // An address may be left empty, but a non-empty one needs at least five characters: "abcd"
        // is rejected while "" is returned as is.
        if (editType == TYPE_CONTACT_ADDRESS && !TextUtils.isEmpty(content) && content.length() < 5) {
            ToastUtils.showMessage(this, "地址最少输入5位", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(RESULT_CONTENT_KEY, content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, submit and back included, replaces the exit animation with
        // top_to_bottom.
        overridePendingTransition(0, R.anim.top_to_bottom);
    }

    @Override
    public void onBackPressed() {
        if (originalContent == null) {
            originalContent = "";
        }
        String content = editText.getText().toString();
        // Any difference from the starting text, even deleting all of it, shows the exit dialog
        // instead of closing.
        if (!originalContent.equals(content)) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            submitContent(editText.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftInputUtils.hideKeyboard(editText, inputMethodManager);
    }

    public static void start(Activity activity, int requestCode, String title, int type, String
            originalContent) {
        Intent intent = new Intent(activity, NormalCreditOpenEditActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(EDIT_TYPE_KEY, type);
        intent.putExtra(EDIT_CONTENT_KEY, originalContent);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
    }

    /**
     * Starting from the fragment sends the result to the fragment's onActivityResult rather than
     * the activity's; both variants use the same extras and enter animation.
     */
    public static void start(Fragment fragment, int requestCode, String title, int type, String
            originalContent) {
        Intent intent = new Intent(fragment.getActivity(), NormalCreditOpenEditActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(EDIT_TYPE_KEY, type);
        intent.putExtra(EDIT_CONTENT_KEY, originalContent);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.bottom_to_top, R.anim
                .no_animation);
    }

}
