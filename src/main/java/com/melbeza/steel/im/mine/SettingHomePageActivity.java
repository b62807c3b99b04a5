/*
 * Lets the user choose whether the home page shows the buyer or the seller view. onCreate reads
 * the saved choice for the signed-in account and checks the matching radio button. It then
 * attaches click listeners to both cards and checked-change listeners to both buttons.
 * switchIdentity, broadcastIdentityChanged and dismissLoadingDialog are non-private and have no
 * caller inside this class. They share the one loadingDialog, which is created on first show.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;

public class SettingHomePageActivity extends BaseActivity {

    public static final String INTENT_HOME_PAGE = "intentHomePage";
    RadioButton buyerPageButton;

    RadioButton sellerPageButton;
    private CardView buyerCard;
    private CardView sellerCard;
    /**
     * Stays null until showLoadingDialog first runs, so dismissLoadingDialog can pass null to
     * DialogUtils.
     */
    private Dialog loadingDialog;

    final void dismissLoadingDialog() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    private void createLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(this, "切换身份中");
        // Touching outside the dialog does not close it, so it stays up while the switch is
        // pending.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    final void switchIdentity() {
        showLoadingDialog();
        // The dialog is shown first, and the task runs 1000 ms later. The no-argument Handler
        // binds to the calling thread's Looper, so the task runs on that same thread.
        new Handler().postDelayed(new ReloadAndFinishTask(this), 1000L);
    }

    private void showLoadingDialog() {
        // The first call creates and shows the dialog. Later calls reuse that one instance and
        // show it only if it is hidden.
        if (loadingDialog == null) {
            createLoadingDialog();
            loadingDialog.show();
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void broadcastIdentityChanged(String identity) {
        // LocalBroadcastManager delivers this only to receivers registered in this process for the
        // same action. The identity string travels as the extra.
        Intent intent = new Intent("melbeza.intent.action.IDENTITY_CHANGED");
        intent.putExtra("melbeza.intent.extra.IDENTITY", identity);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_home_page);
        buyerPageButton = (RadioButton) findViewById(R.id.icon_setting_buyer_page);
        sellerPageButton = (RadioButton) findViewById(R.id.icon_setting_seller_page);
        buyerCard = (CardView) findViewById(R.id.card_buyer);
        sellerCard = (CardView) findViewById(R.id.card_seller);
        String accountId = AccountHelper.getInstance(getApplicationContext()).getUserId();
        PreferenceStore instance = PreferenceStore.getInstance(this);
        // The key is built from the account id, so each account keeps its own choice. When nothing
        // is stored, the default is "buyer".
        String identity = instance.getString(PrefKeys.localHomePageStatusKey(accountId), "buyer");
        // A stored value other than "buyer" or "seller" leaves both buttons as the layout sets
        // them.
        if (identity.equals("buyer")) {
            buyerPageButton.setChecked(true);
            sellerPageButton.setChecked(false);
        } else if (identity.equals("seller")) {
            buyerPageButton.setChecked(false);
            sellerPageButton.setChecked(true);
        }
        // The listeners are attached after the setChecked calls, so restoring the saved state does
        // not fire the checked-change listeners.
        buyerCard.setOnClickListener(new HomePageCheckClickListener(this));
        sellerCard.setOnClickListener(new HomePageClickListener(this));
        buyerPageButton.setOnCheckedChangeListener(new HomePageSwitchListener(this));
        sellerPageButton.setOnCheckedChangeListener(new IdentitySwitchListener(this));
    }

    @Override
    protected void handleRequestCode(int i) {

    }
}
