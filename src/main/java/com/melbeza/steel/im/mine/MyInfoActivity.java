/*
 * Shows the signed-in user's profile: avatar, nickname, login name and phone, with taps that open
 * the avatar preview, the nickname editor and the QR code page. onCreate builds the views and
 * reads the user id and any contact passed in. onResume then either fetches the contact through
 * the contact manager or reloads the cached contact and binds it. An intent with action 2 skips
 * all of this: the activity logs out and finishes at once.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.im.login.LogoutManager;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.view.SettingStandardItemView;
import com.melbeza.steel.libutils.view.Titlebar;

public class MyInfoActivity extends BaseActivity {

    public static final String USER_INFO_EXTRA = "user_info";
    private static final String PREVIEW_HEADER_URL = "melbeza://previewheader";
    private static final String USER_INFO_KEY = "user_info";
    private static final String FUNC_KEY = "func";
    private static final String SHOW_MODE = "SHOW";

    /**
     * Contact passed in through USER_INFO_EXTRA. It stays null until a fetch fills it, and while
     * it is null binding and the avatar tap do nothing.
     */
    Contact contact;
    /**
     * Current user id. It is used to look up the contact and as the login name when the contact
     * has none.
     */
    String accountName;

    Titlebar titleBar;
    SimpleDraweeView avatarView;
    private TextView loginNameText;
    private SettingStandardItemView nickItem;
    SettingStandardItemView loginPhoneItem, loginNameItem;
    private LinearLayout.LayoutParams iconLayoutParams;

    private ContactManager contactManager;

    private void readArguments() {
        // The user id comes from the account store, not the intent, so it is set even when no
        // contact extra was passed.
        accountName = AccountHelper.getInstance(getApplicationContext()).getUserId();
        contact = getIntent().getParcelableExtra(USER_INFO_EXTRA);
    }

    private void initViews() {
        findViewById(R.id.header_rl).setOnClickListener(this);
        ((TextView) findViewById(R.id.header_icon_more)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_more_icon, 0);
        avatarView = (SimpleDraweeView) findViewById(R.id.header_icon);
        // nickname
        nickItem = (SettingStandardItemView) findViewById(R.id.nick);
        nickItem.setTitleText(getString(R.string.nick_name));
        nickItem.setOnClickListener(this);
        nickItem.setRightIcon(R.drawable.item_more_icon);
        // The nickname cell is kept to one line and cut at the end, so a long nickname cannot push
        // the row taller.
        TextView nick = nickItem.findViewById(R.id.right_tv);
        nick.setSingleLine();
        nick.setEllipsize(TextUtils.TruncateAt.END);
        // titleBar
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        ((TextView) titleBar.findViewById(R.id.title_text)).setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // login name and phone
        loginNameItem = (SettingStandardItemView)findViewById(R.id.login_name);
        loginPhoneItem = (SettingStandardItemView)findViewById(R.id.login_phone);
        loginNameItem.setTitleText(getString(R.string.login_name));
        loginNameText = (TextView) loginNameItem.findViewById(R.id.right_tv);
        loginNameText.setSingleLine(true);
        // At most 8 ems wide, so a long login name is cut off with an ellipsis instead of crowding
        // out the title.
        loginNameText.setMaxEms(8);
        loginNameText.setEllipsize(TextUtils.TruncateAt.END);
        loginPhoneItem.setTitleText(getString(R.string.login_phone));
        findViewById(R.id.my_code).setOnClickListener(this);
        iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.setMargins(8, 0, 0, 8);
    }

    /**
     * Fills the views from contact and returns early while it is null. An empty login name falls
     * back to accountName, and an empty phone shows as "". The avatar is loaded from the thumbnail
     * form of its URL rather than the full-size one.
     */
    final void bindContactInfo() {
        if(contact == null)
            return;
        loginNameText.setText(!TextUtils.isEmpty(contact.getLoginName()) ? contact.getLoginName() : accountName);
        loginPhoneItem.setRightText(TextUtils.isEmpty(contact.getPhone()) ? "" : contact.getPhone());
        final String nickName = contact.getNickName();
        nickItem.setRightText(nickName);
        titleBar.setTitle(getString(R.string.info_end));
        String thumbnailUrl = UrlUtils.toThumbnailUrl(contact.getAvatarUrl());
        avatarView.setImageURI(thumbnailUrl);
    }

    private void setTextWithIcon(TextView textView, String text, int res) {
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The avatar preview needs a contact, so taps before one is loaded are ignored. The
            // preview is opened through the melbeza scheme URI in show mode, with the current user's
            // id and avatar.
            case R.id.header_rl:
                if(contact == null)
                    return;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(PREVIEW_HEADER_URL));
                AccountHelper.Account account = new AccountHelper.Account(AccountHelper.getInstance(this.getApplication()).getUserId());
                account.setAvatarUrl(contact.getAvatarUrl());
                account.setTemp(contact.isTemp());
                i.putExtra(USER_INFO_KEY, account);
                i.putExtra(FUNC_KEY, SHOW_MODE);
                startActivity(i);
                break;
            case R.id.nick:
                UmengTracker.trackNicknameClick();
                startActivity(new Intent(this, SettingNicknameActivity.class));
                break;
            case R.id.my_code:
                UmengTracker.trackMyCodeClick();
                startActivity(new Intent(this, MyBarCodeActivity.class));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Action 2 means the login key is no longer valid. A non-empty "url" extra overrides the
        // logout API address. The return before setContentView means no views are built, and
        // because finish() is called inside onCreate, onResume does not run afterward.
        if (getIntent() != null && 2 == getIntent().getIntExtra("action", 0)) {
            LogoutManager logoutManager = new LogoutManager();
            String url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                logoutManager.setApiUrl(url);
            }
            logoutManager.logout(2, this, "loginkey失效");
            finish();
            return;
        }
        setContentView(R.layout.my_info_activity_layout);
        contactManager = IMAccount.getInstance().getContactManager();
        // initViews must run before readArguments and onResume, because bindContactInfo writes
        // into the views it creates.
        initViews();
        readArguments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no contact, the user info is fetched asynchronously into MyInfoContactCallback.
        // Otherwise the contact is replaced by the manager's stored copy for accountName, so
        // changes made elsewhere (such as a saved nickname) show on return.
        if ( contact == null ) {
            contactManager.getUserInfo(accountName, new MyInfoContactCallback(this));
        } else {
            contact = contactManager.loadInfo(accountName);
            bindContactInfo();
        }
    }

    @Override
    protected void handleRequestCode(int eventCode) {

    }
}
