/*
 * Edits the signed-in user's auto-reply text. On creation the screen shows the reply cached in
 * preferences under a per-user key, or a default greeting if none is cached, then asks the server
 * for the current reply through ImRequester. Each edit updates a counter out of 400 and enables
 * saving only for text that is not blank. saveContent rejects emoji, shows a progress dialog and
 * posts the text through ImNetService. The saving flag and originalText decide whether leaving
 * asks the user to confirm.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.AutoReplyInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.EmojiChecker;
import com.melbeza.steel.im.tracking.ImRequester;
import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.io.UnsupportedEncodingException;

public class AutoReplyEditorActivity extends BaseActivity implements TextWatcher, Titlebar.OnBackClickListener {

    /**
     * Only a prefix: the stored preference key also carries the user id (see getAutoReplyKey).
     */
    public static final String REPLY_MESSAGE_KEY = "replay_message";
    /**
     * Text shown when the screen opened; onBackPressed compares it with the current text to detect
     * unsaved edits.
     */
    String originalText;
    TextView saveView;
    EditText editText;
    Dialog progressDialog;
    AutoReplyInfo autoReplyInfo;
    /**
     * Set true when a save request starts and reset to false by any later edit. While it is true,
     * back closes the screen without the confirm dialog.
     */
    boolean saving;
    private TextView numberText;
    private Titlebar titlebar;

    /**
     * Builds a per-user key so each account has its own cached reply, e.g. user id "1001" gives
     * "replay_message_1001".
     */
    public static String getAutoReplyKey() {
        String uId = AccountHelper.getInstance(NotificationSettings.appContext).getUserId();
        return REPLY_MESSAGE_KEY + "_" + uId;
    }

    @Override
    protected void handleRequestCode(int status) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_reply_editor);
        // Views must be looked up before listeners are attached to them, and the server load comes
        // last so its callback finds the views ready.
        initViews();
        bindListeners();
        loadAutoReply();
    }

    private void bindListeners() {
        titlebar.setBackClickListener(new AutoReplyBackListener(this));
        saveView.setOnClickListener(new AutoReplySendClickListener(this));
    }

    private void initViews() {
        editText = (EditText) findViewById(R.id.et_edit_message);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.addTextChangedListener(this);
        numberText = (TextView) findViewById(R.id.tv_number);
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setTitle(getResources().getString(R.string.text_editor_reply));
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.title_text);
        titlebar.setTitleRightText(getResources().getString(R.string.text_save));
        titlebar.setRightTextVisibility(View.VISIBLE);
        saveView = (TextView) findViewById(R.id.title_right_text);
        // The default greeting is used only when nothing is cached under this user's key.
        originalText = PreferenceStore.getInstance(getApplicationContext()).getString(getAutoReplyKey(), "欢迎光临~");
        editText.setText(originalText);
        SystemUtils.scheduleViewTask(getApplicationContext(), editText);
        // Empty text needs no cursor placement, so setup stops here.
        if (TextUtils.isEmpty(editText.getText())) {
            return;
        }

        String currentText = editText.getText().toString();
        if (!TextUtils.isEmpty(currentText)) {
            // Puts the cursor after the last character so typing continues the loaded text.
            editText.setSelection(currentText.length());
        }
    }

    private void loadAutoReply() {
        ImRequester imRequester = new ImRequester();
        imRequester.requestAutoReply(this, new AutoReplyLoadCallback(this));
    }

    final void saveContent(String text) {
        if (EmojiChecker.containsEmoji(text)) {
            Toast.makeText(this, R.string.unsupportsave_emotion, Toast.LENGTH_SHORT).show();
            return;
        }

        ImNetService imNetService = ServiceFactory.createService(ImNetService.class);
        // The dialog is built on the first save and reused by later ones.
        if (progressDialog == null) {
            progressDialog = DialogUtils.showProgressDialog(this, getString(R.string.uploading));
        }
        progressDialog.show();

        // Raised before the request is sent, so pressing back while the upload is pending closes
        // the screen without the unsaved-changes prompt.
        this.saving = true;
        try {
            // The charset is named by a string, so UnsupportedEncodingException must be caught. In
            // that case the dialog is dismissed and no request is sent.
            String encodedText = new String(text.getBytes(), "utf-8");
            String loginKey = AccountHelper.getInstance(this).getLoginKey();
            // The callback receives the text as typed, not the re-decoded string.
            imNetService.saveAutoReply(ApiEndpoints.UPDATE_AUTO_REPLY_URL, loginKey, "content", encodedText)
                    .enqueue(new AutoReplySaveCallback(this, text));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Only afterTextChanged is used. The two earlier TextWatcher hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String chatText = editable.toString();
        // Any edit counts as a change made after the last save attempt.
        saving = false;
        if (!TextUtils.isEmpty(chatText)) {
            int length = editable.length();
            // Over the limit, the counter shows "400", a toast appears, and the save button keeps
            // whatever state it had. For example, 401 characters stop here before the enable step.
            if (length > 400) {
                numberText.setText("400");
                Toast.makeText(this, R.string.to_top_of_munber, Toast.LENGTH_SHORT).show();
                return;
            }
            numberText.setText(length + "/400");
            saveView.setEnabled(true);
            saveView.setTextColor(getResources().getColor(R.color.text_save_color));
        } else {
            numberText.setText("0/400");
            saveView.setEnabled(false);
            saveView.setTextColor(getResources().getColor(R.color.text_translate_color));
        }

        // Catches text made only of spaces and line breaks. For example, "  \n " leaves "", so
        // save is disabled even though the counter reads 4/400.
        String sendText = chatText.trim().replaceAll(" ", "").replaceAll("\n", "");
        if (TextUtils.isEmpty(sendText)) {
            saveView.setEnabled(false);
            saveView.setTextColor(getResources().getColor(R.color.text_translate_color));
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The screen closes directly if the text is unchanged or a save is under way. Otherwise a
        // dialog asks before leaving, and AutoReplyFinishListener handles the confirm.
        if (originalText.equals(editText.getText().toString()) || saving) {
            super.onBackPressed();
        } else {
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setShowTitle(false);
            dialogBuilder.setCancelText(getString(R.string.cancel_text));
            dialogBuilder.setPositiveText(getString(R.string.leave));
            dialogBuilder.showConfirm("", getString(R.string.no_save_or_leave), new AutoReplyFinishListener(this));
        }
    }
}
