/*
 * Edits the signed-in user's nickname. initViews loads that user's Contact from ContactManager and
 * prefills the field. onTextChanged keeps the text at 20 characters or fewer and passes it through
 * TextFilter, while switching the save button, clear icon and hint on or off. A save tap sends the
 * text to ImNetService with the account token, and NicknameSaveCallback receives the result.
 * showSaveError greys out saving and shows a one-button error dialog. onCreate must set
 * contactManager before initViews, because initViews reads it.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.net.ImUrls;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ApiClient;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.KeyboardUtils;
import com.melbeza.steel.libutils.utils.TextFilter;
import com.melbeza.steel.libutils.view.Titlebar;

public class SettingNicknameActivity extends BaseActivity implements TextWatcher {
    ContactManager contactManager;
    EditText nicknameEdit;
    Contact contact;
    private ImageView deleteButton;
    private TextView supportText;
    /**
     * Holds the last output of TextFilter.filter on the edited text.
     */
    private String filteredText;
    /**
     * Holds the text captured when the save button is tapped.
     */
    private String newSpanText;
    private Titlebar titlebar;
    TextView saveButton;
    Dialog savingDialog;
    private String userId;
    /**
     * Set when a short edit was changed by the filter. It keeps the hint visible for one more
     * clean edit.
     */
    private boolean hasFilteredInput;
    /**
     * Set only when text over 20 characters also differs from its filtered form, not on every
     * truncation.
     */
    private boolean hasTruncatedInput;
    private boolean showingWarning;
    /**
     * Becomes true on the first non-empty text change. Save taps are ignored until then.
     */
    private boolean canSave = false;

    private void initViews() {
        this.userId = AccountHelper.getInstance(getApplicationContext()).getUserId();
        savingDialog = DialogUtils.createLoadingDialog(this, getResources().getString(R.string.text_saving));
        supportText = (TextView) findViewById(R.id.tv_support);
        // The hint text appears only after input has been filtered or truncated.
        supportText.setVisibility(View.GONE);
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getResources().getString(R.string.text_nickname));
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.title_text);
        // 0 is View.VISIBLE.
        titlebar.setTitleRightVisibility(0);
        titlebar.setTitleRightText(getResources().getString(R.string.text_save));
        saveButton = (TextView) findViewById(R.id.title_right_text);
        // Starts disabled and greyed out. The first non-empty edit enables it.
        saveButton.setEnabled(false);
        saveButton.setTextColor(getResources().getColor(R.color.text_translate_color));
        saveButton.setOnClickListener(SettingNicknameActivity.this);
        nicknameEdit = (EditText) findViewById(R.id.tv_nickname);
        nicknameEdit.setFocusableInTouchMode(true);
        nicknameEdit.requestFocus();
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(this);
        // With no contact or no nickname, the field stays empty and the clear icon is hidden.
        contact = contactManager.loadInfo(userId);
        if (contact != null && !TextUtils.isEmpty(contact.getNickName())) {
            nicknameEdit.setText(contact.getNickName());
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // Attached after the prefill, so that setText does not reach onTextChanged, and canSave
        // stays false until the user edits.
        nicknameEdit.addTextChangedListener(this);
        hideKeyboard();
        if (TextUtils.isEmpty(nicknameEdit.getText())) {
            return;
        }
        String text = nicknameEdit.getText().toString();
        // Puts the cursor after the prefilled nickname.
        if (!TextUtils.isEmpty(text)) {
            nicknameEdit.setSelection(text.length());
        }
    }

    private void saveNickname() {
        String nickname = nicknameEdit.getText().toString();
        // Empty text sends no request.
        if (!TextUtils.isEmpty(nicknameEdit.getText().toString())) {
            // The request is asynchronous. onClick has already shown savingDialog, and
            // NicknameSaveCallback handles the outcome.
            ApiClient.create(ImNetService.class)
                    .setNickName(ImUrls.SET_NICKNAME, nickname, AccountHelper.getInstance(this).getToken()).enqueue(new NicknameSaveCallback(this));
        }
    }

    final void showSaveError() {
        // Save stays off until the next non-empty edit turns it back on in onTextChanged, so the
        // same text is not resent from this state.
        saveButton.setEnabled(false);
        saveButton.setTextColor(getResources().getColor(R.color.text_translate_color));
        DialogBuilder builder = new DialogBuilder(this);
        builder.setSingleButton(true);
        builder.setNegativeVisible(false);
        builder.setPositiveText(getResources().getString(R.string.text_ok));
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveTextColor(R.color.text_save_color);
        builder.setNegativeText("");
        builder.setCancelable(true);
        // Only the OK button is shown. SaveErrorDialogListener receives the dialog's result.
        builder.show(getResources().getString(R.string.text_save_error), getResources().getString(R.string.text_error_msg), new SaveErrorDialogListener(this));
    }

    final void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getApplicationContext(), nicknameEdit);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text re-enters onTextChanged with empty text, which disables save.
                nicknameEdit.setText("");
                deleteButton.setVisibility(View.GONE);
                break;
            case R.id.title_right_text:
                newSpanText = nicknameEdit.getText().toString();
                // Needs both a prior user edit and non-empty text. Otherwise the tap does nothing.
                if (canSave && !TextUtils.isEmpty(newSpanText)) {
                    savingDialog.show();
                    saveNickname();
                    return;
                }
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_nickname);
        // Must come before initViews, which calls contactManager.loadInfo.
        contactManager = IMAccount.getInstance().getContactManager();
        initViews();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(nicknameEdit.getText())) {
            String text = nicknameEdit.getText().toString();
            String filtered;
            canSave = true;
            deleteButton.setVisibility(View.VISIBLE);
            saveButton.setEnabled(true);
            saveButton.setTextColor(getResources().getColor(R.color.text_save_color));
            // 昵称最多20个字符，超出部分截断
            if (text.length() > 20) {
                // The filter result here only decides hasTruncatedInput. The cut below applies to
                // the raw text, and that setText re-enters this method with 20 characters, where
                // the filter branch then runs. For example, 25 characters become the first 20,
                // which are then filtered on the nested call.
                String longFiltered = TextFilter.filter(text);
                filteredText = longFiltered;
                if (!text.equals(longFiltered)) {
                    hasTruncatedInput = true;
                }
                nicknameEdit.setText(nicknameEdit.getText().toString().substring(0, 20));
                nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
                supportText.setVisibility(View.VISIBLE);
                return;
            }
            filtered = TextFilter.filter(text);
            filteredText = filtered;
            // Replacing the text re-enters this method. If the filter then leaves the text as it
            // is, the hasFilteredInput branch keeps the hint shown once and clears the flag.
            if (!text.equals(filtered)) {
                hasFilteredInput = true;
                showingWarning = true;
                supportText.setVisibility(View.VISIBLE);
                nicknameEdit.setText(filteredText);
                nicknameEdit.setSelection(filteredText.length());
            } else if (hasTruncatedInput) {
                supportText.setVisibility(View.VISIBLE);
                hasTruncatedInput = false;
                showingWarning = false;
            } else if (hasFilteredInput) {
                supportText.setVisibility(View.VISIBLE);
                hasFilteredInput = false;
                showingWarning = false;
            } else {
                supportText.setVisibility(View.GONE);
            }
        } else if (showingWarning) {
            deleteButton.setVisibility(View.GONE);
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResources().getColor(R.color.text_translate_color));
            supportText.setVisibility(View.VISIBLE);
            hasFilteredInput = false;
            hasTruncatedInput = false;
            showingWarning = false;
        } else {
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResources().getColor(R.color.text_translate_color));
            deleteButton.setVisibility(View.GONE);
            supportText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any view has focus, a touch that reaches the activity only hides the keyboard and
        // consumes the event.
        if (getCurrentFocus() != null) {
            KeyboardUtils.hideOnTouch(getApplicationContext(), nicknameEdit);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void handleRequestCode(int i) {
    }
}
