/*
 * Role-choice screen that the routing code opens for a logged-in user with no stored identity
 * record. onCreate reads the user id and that per-user record, then attaches listeners to the two
 * role views. saveIdentity posts the buyer role to the server and hands the reply to
 * IdentityChoiceCallback. It uses the create endpoint when the stored record is empty and the
 * update endpoint otherwise. fetchDemandGuide and openGuideOrMain form a further step: fetch a
 * guide type, then open either the main screen or the demand guide, and close this screen.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

public class IdentityChoiceActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply carrying it closes this screen.
     */
    private static final int REQUEST_CODE = 1000;
    public static final String IDENTITY_BUYER = "buyer";
    String userId;

    LoadingDialogHelper loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id keys the per-user identity record read below, so it must be loaded before
        // savedIdentity is read.
        userId = AccountHelper.getInstance(getApplicationContext()).getUserId();
        loadingDialog = new LoadingDialogHelper();
        setContentView(R.layout.activity_identity_choice);
        setContentFitsSystemWindows(false);
        // Reads as an empty string when nothing is stored; saveIdentity later tests this value to
        // pick the create or the update endpoint.
        savedIdentity = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance).getString(
                PreferenceKeys.identityShapesKey(userId), "");
        findViewById(R.id.identify_buyer).setOnClickListener(new BuyerRoleClickListener(this));
        findViewById(R.id.identify_seller).setOnClickListener(new SellerRoleClickListener(this));
    }

    final void saveIdentity() {
        loadingDialog.show(this, "");
        // With no saved record the create URL is used, otherwise the update URL. The role is
        // always the buyer constant, the shape data is an empty JSON object, and the login key is
        // read at call time.
        ServiceFactory.create(ImNetService.class).saveIdentityAndShape(
                        IdentityAndShapeInfo.isEmpty(savedIdentity) ? ApiEndpoints.INDUSTRY_SHAPE_SAVE_URL : ApiEndpoints.INDUSTRY_SHAPE_UPDATE_URL,
                        AccountHelper.getInstance(this).getLoginKey(),
                        "android",
                        IDENTITY_BUYER,
                        "{}",
                        1)
                .enqueue(new IdentityChoiceCallback(this));
    }

    final void fetchDemandGuide() {
        // Asynchronous fetch; the result goes to IdentityGuideTypeCallback, which holds this
        // activity.
        ServiceFactory.create(ImNetService.class).getCreateDemandGuide("https://app.vendor.example/app/ab").enqueue(new IdentityGuideTypeCallback(this));
    }

    final void openGuideOrMain(String createDemandGuideInfo) {
        // A stored test group of exactly "A" opens the main screen and drops the guide type. Any
        // other value, including the empty default, opens the demand guide and passes the guide
        // type as the "guide_type" extra.
        if (TextUtils.equals("A", PreferenceStore.getInstance(this).getString("LOGIN_OR_AB_TEST", ""))) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, CreateDemandGuideActivity.class);
            intent.putExtra("guide_type", createDemandGuideInfo);
            startActivity(intent);
        }
        // Both branches finish this screen, so it leaves the back stack.
        finish();
    }

    private String savedIdentity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE closes the screen; cancelled results and other
        // codes leave it open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            finish();
        }
    }

    @Override
    protected void handleRequestCode(int msgType) {

    }
}
