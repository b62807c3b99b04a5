/*
 * Screen that sends a friend request with a short verification message to the member whose id
 * arrives in the MEMBER_ID_EXTRA extra. onCreate runs loadArguments before initViews because the
 * prefilled text needs the current user's display name from the ContactManager. The activity
 * watches its own EditText. Empty text greys the send item, hides the clear icon and makes the
 * title text unclickable, and non-empty text reverses all three. Tapping send shows a loading
 * dialog and enqueues a friendApply request with the login key, the target member id and the
 * message, and AddContactVerifyCallback handles the result.
 */
package com.melbeza.steel.im.contact;

import android.content.Context;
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
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.LoadingDialogHelper;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.view.Titlebar;

public class AddContactVerifyActivity extends BaseActivity implements TextWatcher {
    public static final String MEMBER_ID_EXTRA = "member_id";

    private String accountId;

    private ContactManager contactManager;

    private String contactName;

    private Contact contact;

    private Titlebar titleBar;

    private EditText editText;

    private TextView sendButton;

    private ImageView clearButton;

    LoadingDialogHelper loadingDialog;

    private String memberId;

    /**
     * Reads the target member id from the intent and the logged-in user's id. The user's own
     * Contact is looked up only for a non-empty id, so contactName stays null when there is no
     * user id or loadInfo returns nothing.
     */
    private void loadArguments() {
        memberId = getIntent().getStringExtra(MEMBER_ID_EXTRA);
        contactManager = IMAccount.getInstance().getContactManager();
        accountId = AccountHelper.getInstance(getApplicationContext()).getUserId();
        if (!TextUtils.isEmpty(accountId)) {
            contact = contactManager.loadInfo(accountId);
        }
        if (contact != null) {
            contactName = contact.getShowName();
        }
    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        editText = (EditText) findViewById(R.id.edittext);
        // Prefills the message with 我是 followed by the user's own name, or leaves it empty when no
        // name was found, and then moves the cursor to the end.
        editText.setText(TextUtils.isEmpty(contactName) ? "" : "我是" + contactName);
        editText.setSelection(editText.length());
        clearButton = (ImageView) findViewById(R.id.iv_delete);
        editText.addTextChangedListener(this);
        titleBar.setTitleRightText(getString(R.string.send));
        titleBar.setTitle(getString(R.string.addcontact));
        sendButton = (TextView) titleBar.findViewById(R.id.title_right_text);
        // The watcher fires only on later edits, so the starting state is set here. disableSend
        // uses clearButton and sendButton, so both must be looked up first. Unlike onTextChanged,
        // this check trims, so a prefill of only spaces also starts disabled.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            disableSend();
        }
        titleBar.setRightClickListener(new SendRequestListener());
        loadingDialog = new LoadingDialogHelper(this);
    }

    private void disableSend() {
        titleBar.setRightTextColor(R.color.send_fail_color);
        clearButton.setVisibility(View.GONE);
        sendButton.setClickable(false);
    }

    private void enableSend() {
        titleBar.setRightTextColor(R.color.send_default_color);
        clearButton.setVisibility(View.VISIBLE);
        sendButton.setClickable(true);
    }

    @Override
    protected void handleRequestCode(int msgWhat) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clear icon: setText("") already triggers onTextChanged with empty text, which disables
        // sending, so the explicit call repeats that state.
        if (view.getId() == R.id.iv_delete) {
            editText.setText("");
            disableSend();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact_verify);
        loadArguments();
        initViews();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Runs on each edit. Zero-length text disables sending, and anything else, even only spaces,
     * enables it.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(charSequence)) {
            disableSend();
        } else {
            enableSend();
        }
    }

    /**
     * Launch helper for other screens; the member id is stored under MEMBER_ID_EXTRA and read back
     * in loadArguments.
     */
    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, AddContactVerifyActivity.class);
        intent.putExtra(MEMBER_ID_EXTRA, memberId);
        context.startActivity(intent);
    }

    /**
     * Title-bar send handler. It reads the EditText when tapped, so the request carries the text
     * as it stands at that moment.
     */
    class SendRequestListener implements Titlebar.OnRightClickListener {
        /**
         * Reference to the enclosing activity, kept on the listener instance that is passed to
         * AddContactVerifyCallback.
         */
        final AddContactVerifyActivity activity = AddContactVerifyActivity.this;

        @Override
        public void onRightClick() {
            // The loading dialog opens before the request is enqueued, so it is already visible
            // while the call runs.
            loadingDialog.showDialog(true, getString(R.string.sendrequest));
            ServiceFactory.getService(ImNetService.class)
                    .friendApply(ApiEndpoints.FRIEND_APPLY_URL,
                            AccountHelper.getInstance(AddContactVerifyActivity.this).getLoginKey(),
                            memberId,
                            editText.getText().toString())
                    .enqueue(new AddContactVerifyCallback(this));
        }
    }
}
