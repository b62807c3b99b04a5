/*
 * Lets the user edit the remark name of one contact and send it to the server. onCreate reads the
 * current remark and the member id from the intent extras, then fills the EditText. onTextChanged
 * cuts input to 20 characters and strips what StringUtils.removeSpecialChars rejects. The
 * EditText's own setText calls re-enter the watcher, so three flags carry state from one pass to
 * the next. Save calls ImNetService.updateNoteName with the login key, member id and typed text.
 * On success the activity returns RESULT_OK with the saved name under EXTRA_REMARKS_NAME and
 * finishes; otherwise it shows an error dialog.
 */
package com.melbeza.steel.im.userinformation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.conversation.ConversationManager;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.LoadingDialogHelper;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改备注的界面
 */
public class SettingNoteNameActivity extends BaseActivity implements TextWatcher {

    /**
     * Used both for the incoming remark in the start intent and for the saved remark in the result
     * intent.
     */
    public static final String EXTRA_REMARKS_NAME = "remarksName";
    public static final String EXTRA_MEMBER_ID = "memberId";

    /**
     * Set when input over 20 characters also held characters that removeSpecialChars drops; this
     * keeps the hint visible on the re-entrant pass.
     */
    private boolean hasTruncatedInput;
    /**
     * Set when special characters were stripped from input of 20 characters or fewer, so the pass
     * caused by the cleaned setText still shows the hint.
     */
    private boolean hasFilteredInput;
    /**
     * Marks that a filtering setText is in progress, so an empty result can be told apart from the
     * user clearing the field.
     */
    private boolean hasPendingFilter;
    ConversationManager conversationManager;
    private Titlebar titleBar;
    ContactManager contactManager;
    SettingNoteNameActivity activity = this;
    String memberId;
    private String originalNote;

    private EditText nameEdit;
    private ImageView clearButton;
    private TextView saveButton;
    private TextView errorHint;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call<BaseModelIM<String>> updateCall;
    LoadingDialogHelper loadingHelper;

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        nameEdit = (EditText) findViewById(R.id.tv_nickname);
        saveButton = (TextView) titleBar.findViewById(R.id.title_right_text);
        clearButton = (ImageView) findViewById(R.id.iv_delete);
        errorHint = (TextView) findViewById(R.id.tv_support);
        titleBar.setTitle(getResources().getString(R.string.remark_name));
        titleBar.setTilteTextSize(18);
        titleBar.setTitleTextColor(R.color.title_text);
        // 0 is View.VISIBLE, which shows the right-hand "save" text.
        titleBar.setRightTextVisibility(0);
        titleBar.setTitleRightText(getResources().getString(R.string.text_save));
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        // The watcher is attached before the prefill, so the initial remark also goes through the
        // length and character filtering.
        nameEdit.addTextChangedListener(this);
        nameEdit.setText(originalNote);
        // Places the caret after the prefilled remark.
        String editText = nameEdit.getText().toString();
        if (!TextUtils.isEmpty(editText)) {
            nameEdit.setSelection(editText.length());
        }
        // For a blank prefill, updateClearButton hides the clear icon and leaves save clickable.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            updateClearButton();
        }
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Runs after the prefill, so any hint raised while filtering the initial remark is hidden
        // on open.
        errorHint.setVisibility(View.GONE);
        loadingHelper = new LoadingDialogHelper(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the clear icon and the save text are
        // handled here.
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_delete:
                // Clearing fires onTextChanged with empty text, which calls disableSave; the next
                // line then restores the normal colour and makes save clickable again.
                nameEdit.setText("");
                updateClearButton();
                break;
            case R.id.title_right_text:
                submitNoteName();
                break;
        }
    }

    @Override
    protected void handleRequestCode(int state) {
    }

    private void submitNoteName() {
        // Captured before the call so it can be returned when the server sends back no data.
        final String input = nameEdit.getText().toString();
        loadingHelper.showDialog(true, "");
        updateCall = ServiceFactory.create(ImNetService.class)
            .updateNoteName(ApiEndpoints.FRIEND_UPDATE_NAME_URL,
                AccountHelper.getInstance(activity).getLoginKey(), memberId, input);
        updateCall.enqueue(new Callback<BaseModelIM<String>>() {
            @Override
            public void onResponse(Call<BaseModelIM<String>> call,
                final Response<BaseModelIM<String>> response) {
                // Dismissed before the lifecycle check, so the dialog never stays up over a
                // finishing activity.
                loadingHelper.dismissDialog();
                if (SettingNoteNameActivity.this.isFinishing()
                    || SettingNoteNameActivity.this.isDestroyed()) {
                    return;
                }
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    BaseModelIM<String> responseBody = response.body();
                    if (nameEdit != null) {
                        Intent intent = new Intent();
                        // The server's returned name is preferred; for example, if data is null,
                        // the typed text becomes the result instead.
                        if (responseBody != null && responseBody.getData() != null) {
                            intent.putExtra(EXTRA_REMARKS_NAME, responseBody.getData());
                        } else {
                            intent.putExtra(EXTRA_REMARKS_NAME, input);
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<BaseModelIM<String>> call, Throwable t) {
                loadingHelper.dismissDialog();
                // onFailure also runs after the cancel() in onDestroy; the check stops a dialog
                // opening on a finishing activity.
                if (!isFinishing()) {
                    showErrorDialog();
                }
            }
        });
    }

    /**
     * A single-button notice with no title and no cancel button; both listener methods do nothing,
     * so confirming only closes it.
     */
    final void showErrorDialog() {
        final DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setShowTitle(false);
        dialog.setShowCancel(false);
        dialog.setPositiveText(getString(R.string.know));
        dialog.showConfirm("", getString(R.string.note_name_error), new DialogBuilder.DialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_nickname);
        Intent intent = getIntent();
        // Both extras must be read before initViews, which prefills the EditText with
        // originalNote.
        originalNote = intent.getStringExtra(EXTRA_REMARKS_NAME);
        memberId = intent.getStringExtra(EXTRA_MEMBER_ID);
        initViews();
        contactManager = IMAccount.getInstance().getContactManager();
        conversationManager = IMAccount.getInstance().getConversationManager();
    }

    /**
     * Picks the first non-empty value in this order: nickname, login name, phone, display name,
     * then memberId.
     */
    private String resolveDisplayName(Contact contact) {
        String name;
        if (!TextUtils.isEmpty(contact.getNickName())) {
            name = contact.getNickName();
        } else if (!TextUtils.isEmpty(contact.getLoginName())) {
            name = contact.getLoginName();
        } else if (!TextUtils.isEmpty(contact.getPhone())) {
            name = contact.getPhone();
        } else if (!TextUtils.isEmpty(contact.getDisplayName())) {
            name = contact.getDisplayName();
        } else {
            name = memberId;
        }
        return name;
    }

    /**
     * Restores the normal save colour and makes save clickable. The clear icon shows only when the
     * trimmed text is non-empty, so "   " hides it.
     */
    private void updateClearButton() {
        titleBar.setRightTextColor(R.color.send_default_color);
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        saveButton.setClickable(true);
    }

    /**
     * Greys the save text and makes it unclickable, and hides the clear icon.
     */
    private void disableSave() {
        titleBar.setRightTextColor(R.color.send_fail_color);
        clearButton.setVisibility(View.GONE);
        saveButton.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes Retrofit deliver onFailure, which the isFinishing check there ignores.
        if (updateCall != null) {
            updateCall.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Reads the EditText, not s, because setText calls below change the text again within the
        // same callback chain.
        if (!TextUtils.isEmpty(nameEdit.getText())) {
            final String input = nameEdit.getText().toString();
            updateClearButton();
            // 判断用户输入的昵称字符长度大于限定长度
            if (input.length() > 20) {
                // 因为字符数到达20个，所以要定制错误提示
                String clearSpecialStr = StringUtils.removeSpecialChars(input);
                if (!input.equals(clearSpecialStr)) {
                    hasTruncatedInput = true;
                }
                nameEdit.setText(nameEdit.getText().toString().substring(0, 20));
                nameEdit.setSelection(nameEdit.getText().toString().length()); //将光标移至字符串末尾
                // Set after the re-entrant pass, which may hide the hint if the 20-character text
                // is clean, so the hint always ends up visible here.
                errorHint.setVisibility(View.VISIBLE);
            } else {
                // 因为字数没到达20个所以不需要定制错误提示
                String clearSpecialStr = StringUtils.removeSpecialChars(input);
                if (!input.equals(clearSpecialStr)) {
                    hasFilteredInput = true;
                    hasPendingFilter = true;
                    errorHint.setVisibility(View.VISIBLE);
                    // Re-enters with the cleaned text. For example, if 5 typed characters lose 1,
                    // the next pass sees 4 clean characters and hasFilteredInput, keeps the hint
                    // and clears the flags. If nothing is left, the empty branch sees
                    // hasPendingFilter and does the same.
                    nameEdit.setText(clearSpecialStr);
                    nameEdit.setSelection(nameEdit.getText().toString().length()); //将光标移至字符串末尾
                } else {
                    // 没有特殊字符是最后一次输入，发现之前输入过特殊字符
                    if (hasTruncatedInput) {
                        errorHint.setVisibility(View.VISIBLE);
                        hasTruncatedInput = false;
                        hasPendingFilter = false;
                    } else if (hasFilteredInput) {
                        errorHint.setVisibility(View.VISIBLE);
                        hasFilteredInput = false;
                        hasPendingFilter = false;
                    } else {
                        errorHint.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Empty text caused by stripping every character keeps the hint and save state; only
            // an empty field without a pending filter disables save.
            if (hasPendingFilter) {
                errorHint.setVisibility(View.VISIBLE);
                hasFilteredInput = false;
                hasTruncatedInput = false;
                hasPendingFilter = false;
            } else {
                disableSave();
                errorHint.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }
}
