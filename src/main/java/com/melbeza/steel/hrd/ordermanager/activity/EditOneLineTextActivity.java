/*
 * Screen for editing a single line of text whose title and starting text come from intent extras.
 * The title bar confirm goes through OneLineTextConfirmListener and the clear icon through
 * ClearTextClickListener, while OneLineTextWatcher follows edits. submitContent returns the text
 * to the caller under EXTRA_CONTENT with RESULT_OK, unless it contains emoji, in which case a
 * toast is shown and the screen stays open.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.EmojiChecker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

public class EditOneLineTextActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    EditText inputEdit;
    View clearView;
    TextView rightText;
    private String content;

    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        titlebar.setTitleRightText("完成");
        titlebar.setLeftText("取消", false);
        rightText = (TextView)titlebar.findViewById(com.melbeza.steel.R.id.title_right_text);
        inputEdit = (EditText) findViewById(R.id.input);
        inputEdit.requestFocus();
        clearView = findViewById(R.id.clear);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        // The watcher is attached before the initial setText, so it also sees the starting
        // content, even when that is empty.
        inputEdit.addTextChangedListener(new OneLineTextWatcher(this));
        if (!TextUtils.isEmpty(content)) {
            inputEdit.setText(content);
            // Places the cursor after the last character so typing continues the existing text.
            inputEdit.setSelection(inputEdit.getText().length());
        } else {
            inputEdit.setText("");
        }
        titlebar.setRightClickListener(new OneLineTextConfirmListener(this));
        clearView.setOnClickListener(new ClearTextClickListener(this));
    }

    final void submitContent(String result) {

        // 检测是否输入了emoji表情
        if(EmojiChecker.containsEmoji(result)) {
            // No result is set here, so the user can edit the text and confirm again.
            ToastUtils.showToastOnce(this, getResources().getString(R.string.unsupportsave_emotion));
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_CONTENT, result);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_oneline_text_activity_layout);
        initViews();
    }
}
