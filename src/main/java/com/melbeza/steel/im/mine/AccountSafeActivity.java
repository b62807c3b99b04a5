/*
 * Shows the account and security screen for the logged-in user. It looks up that user's contact in
 * the contact manager's local store, and if the contact is found it fills in the login name and
 * phone number straight away. If no contact is stored, it requests one over the network and passes
 * the activity to AccountSafeContactCallback. Tapping change password goes through verifyAccount,
 * which fetches config before any reset, and resetPassword opens the account SDK's reset-password
 * page.
 */
package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.login.LoginPresenter;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.login.CustomResetActvity;

public class AccountSafeActivity extends BaseActivity {
    View changePasswordView;
    Contact contact;
    TextView loginNameView;
    private ContactManager contactManager;
    TextView phoneView;
    Titlebar titleBar;
    private RelativeLayout writeOffView;

    /**
     * Reads this.contact without a null check, so it must only run once a contact has been loaded.
     */
    final void initViews() {
        this.loginNameView = (TextView) findViewById(R.id.login_name);
        this.phoneView = (TextView) findViewById(R.id.phone_member);
        this.changePasswordView = findViewById(R.id.change_password_Rl);
        this.writeOffView = (RelativeLayout) findViewById(R.id.account_write_off);
        this.loginNameView.setText(this.contact.getLoginName() + "");
        this.phoneView.setText(this.contact.getPhone() + "");
        this.writeOffView.setOnClickListener(new LogoutClickListener(this));
    }

    private void initData() {
        String userId = AccountHelper.getInstance(this).getUserId();
        this.contactManager = IMAccount.getInstance().getContactManager();
        this.contact = this.contactManager.loadInfo(userId);
        if (this.contact != null) {
            initViews();
        } else {
            // No stored contact, so the user info is fetched asynchronously and the callback
            // receives this activity to act on the result.
            this.contactManager.getUserInfo(userId, new AccountSafeContactCallback(this));
        }
        ((Titlebar) findViewById(R.id.title_bar)).setTitle("账号与安全");
        findViewById(R.id.change_password_Rl).setOnClickListener(new AccountSafeClickListener(this));
    }

    /**
     * Records the tracking event first, then fetches config; ResetPasswordConfigCallback receives
     * the activity and handles what follows.
     */
    final void verifyAccount() {
        UmengTracker.trackChangePassword();
        ConfigManager.getInstance(this).fetchConfig(new ResetPasswordConfigCallback(this));
    }

    final void resetPassword() {
        OpenAccountUIService service = OpenAccountSDK.getService(OpenAccountUIService.class);
        LoginPresenter presenter = new LoginPresenter();
        presenter.setScenario(2);
        // CustomResetActvity is passed as the page class, and the presenter is handed over with
        // its scenario already set.
        service.showResetPassword(this, CustomResetActvity.class, presenter);
    }

    /**
     * No request codes need handling on this screen.
     */
    @Override // com.melbeza.steel.libutils.BaseActivity
    protected void handleRequestCode(int i) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initData, because initData looks up views by id.
        setContentView(R.layout.account_safe_activity_layout);
        initData();
    }
}
