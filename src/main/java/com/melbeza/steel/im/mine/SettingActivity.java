/*
 * Settings screen: shows the app version, the home page role and, for the buyer role, whether
 * followed categories are set, and routes each row tap to its screen, a logout confirmation or a
 * share sheet. The role is read from preferences in onCreate with "buyer" as default and decides
 * whether the category row shows and where it leads. A local broadcast receiver is registered in
 * onCreate and unregistered in onDestroy, so it lives as long as the activity. A confirmed home
 * page change is passed back to the caller and closes this screen.
 */
package com.melbeza.steel.im.mine;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.rn.ReactPageActivity;
import com.melbeza.steel.view.IdentifyCodeDialog;

import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    /**
     * Distinct from the message settings request code 1, which onActivityResult sends to the
     * default branch.
     */
    private static final int REQUEST_CODE_HOME_PAGE = 1000;

    private TextView versionTv;
    private TextView roleTv;
    private String userId;
    private RelativeLayout categoryChoiceLayout;
    TextView categoryChoiceTv;
    /**
     * Assigned only in onCreate, so a role change stored later is not seen by this instance.
     */
    private String homePageRole;
    private TextView categoryChoiceTitleTv;
    private View quoteSettingView;

    /**
     * Created lazily by showSharePopup; it stays null until the first share, which is why onPause
     * checks it.
     */
    ShareHelper sharePopup;
    IdentifyCodeDialog loadingView;

    private final BroadcastReceiver concernedCategoryReceiver = new SettingResultReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        userId = AccountHelper.getInstance(this).getUserId();
        // The "buyer" default applies when nothing is stored for this user.
        homePageRole = PreferenceStore.getInstance(this.getApplication()).getString(PrefKeys.localHomePageStatusKey(AccountHelper.getInstance(this).getUserId()), "buyer");
        initViews();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("melbeza.intent.action.CONCERNED_CATEGORY_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(concernedCategoryReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(concernedCategoryReceiver);
    }

    private void initViews() {
        ((Titlebar) findViewById(R.id.titlebar)).setTitle(getString(R.string.setting));
        versionTv = ((TextView) findViewById(R.id.tv_version));
        // If the package lookup fails, the version text keeps its layout value.
        try {
            versionTv.setText("当前版本 V" + SystemUtils.getVersionNameWithCode(getApplication()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.bt_login_out).setOnClickListener(this);
        findViewById(R.id.check_version_Rl).setOnClickListener(this);
        findViewById(R.id.account_safe_rl).setOnClickListener(this);
        findViewById(R.id.change_role_lr).setOnClickListener(this);
        findViewById(R.id.recommend_rl).setOnClickListener(this);
        findViewById(R.id.rl_new_message).setOnClickListener(this);
        quoteSettingView = findViewById(R.id.content_view);
        quoteSettingView.setOnClickListener(this);
        // Quote settings are hidden only when the buyer flag equals "buyer"; any other flag,
        // including null, leaves the row visible.
        if (TextUtils.equals(AccountHelper.getInstance(this).getBuyerFlag(), "buyer")) {
            quoteSettingView.setVisibility(View.GONE);
        }
        categoryChoiceLayout = (RelativeLayout) findViewById(R.id.category_choice_ll);
        // Hidden here and shown again by refreshCategoryChoice only for the buyer role.
        categoryChoiceLayout.setVisibility(View.GONE);
        categoryChoiceLayout.setOnClickListener(this);

        categoryChoiceTv = (TextView) findViewById(R.id.category_choice_tv);
        categoryChoiceTitleTv = (TextView) findViewById(R.id.category_choice_title);

        roleTv = (TextView) findViewById(R.id.role_tv);
        // The role label comes from the same per-user preference key as homePageRole.
        String choice = PreferenceStore.getInstance(this).getString(PrefKeys.localHomePageStatusKey(userId), "buyer");
        setRoleText(choice);
        refreshCategoryChoice();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_login_out:
                UmengTracker.trackLogoutClick();
                showLogoutDialog();
                break;
            case R.id.account_safe_rl:
                UmengTracker.trackAccountSafeClick();
                this.startActivity(new Intent(this, AccountSafeActivity.class));
                break;
            case R.id.check_version_Rl:
                UmengTracker.trackAboutClick();
                // Opens the React Native page registered as "About", passing its title through
                // launchOptions converted to a Bundle.
                Intent intent = new Intent(this, ReactPageActivity.class);
                intent.putExtra("componentName", "About");
                WritableMap launchOptions = Arguments.createMap();
                launchOptions.putString("title", "关于采钢宝");
                intent.putExtra("launchOptions", Arguments.toBundle(launchOptions));
                this.startActivity(intent);
                break;
            case R.id.change_role_lr:
                UmengTracker.trackChangeRoleClick();
                // The result is handled in onActivityResult under REQUEST_CODE_HOME_PAGE.
                startActivityForResult(new Intent(this, SettingHomePageActivity.class), REQUEST_CODE_HOME_PAGE);
                break;
            case R.id.rl_new_message:
                UmengTracker.trackMessageSettingClick();
                startActivityForResult(new Intent(this, MessageSettingActivity.class), 1);
                break;
            case R.id.recommend_rl:
                UmengTracker.trackRecommendClick();
                showRecommendDialog();
                break;
            case R.id.category_choice_ll:
                checkBuyerCategories();
                break;
            case R.id.content_view:
                UmengTracker.trackEvent("我的-设置-报价设置-点击");
                Intent intentInvitedSetting = new Intent(this, InvitedSettingActivity.class);
                startActivity(intentInvitedSetting);
                break;
        }
    }

    /**
     * Reads the stored identity-and-shape JSON for the user. For the buyer role, a non-empty buyer
     * shape map opens MySelectedCategoryActivity; anything else, including no stored JSON, opens
     * CategoryBigChoiceActivity with -1 and true. An empty stored string leaves shapeMap null and
     * leads to the second screen. For any other role nothing opens.
     */
    private void checkBuyerCategories() {
        String json = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance)
                                     .getString(PreferenceKeys.identityShapesKey(AccountHelper.getInstance(this).getUserId()), "");
        if (homePageRole.equals("buyer")) {
            UmengTracker.trackCategoryChoiceClick();
        }
        Map<String, List<String>> shapeMap = null;
        if (!TextUtils.isEmpty(json)) {
            Gson converter = new Gson();
            IdentityAndShapeInfo identityAndShapeInfo = converter.fromJson(json, IdentityAndShapeInfo.class);
            if (homePageRole.equals("buyer")) {
                shapeMap = identityAndShapeInfo.getBuyerShapeMap();
            }
        }

        if (shapeMap != null && shapeMap.size() > 0) {
            if (homePageRole.equals("buyer")) {
                MySelectedCategoryActivity.start(this, "buyer");
            }
        } else {
            if (homePageRole.equals("buyer")) {
                CategoryBigChoiceActivity.startFromMine(this, "buyer", -1, true);
            }
        }
    }

    /**
     * No message body is shown; the confirm result goes to LoginRequiredCallback.
     */
    private void showLogoutDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowMessage(false);
        dialogBuilder.setPositiveText(getString(R.string.exit));
        dialogBuilder.setCancelText(getString(R.string.cancel_text));
        dialogBuilder.showConfirm(getString(R.string.confirm_login_out), "", new LoginRequiredCallback(this));
    }

    @Override
    protected void handleRequestCode(int index) {

    }

    /**
     * Parses the JSON the same way as checkBuyerCategories: for buyers the row shows one label
     * when the buyer shape map has entries and another when the JSON is missing or the map is null
     * or empty; other roles hide the row.
     */
    private void refreshCategoryChoice() {
        if (homePageRole.equals("buyer")) {
            categoryChoiceLayout.setVisibility(View.VISIBLE);
            categoryChoiceTitleTv.setText("我关注的品类");
            String json = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance)
                                         .getString(PreferenceKeys.identityShapesKey(AccountHelper.getInstance(this).getUserId()), "");
            Map<String, List<String>> shapeMap = null;
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                IdentityAndShapeInfo identityAndShapeInfo = gson.fromJson(json, IdentityAndShapeInfo.class);
                if (homePageRole.equals("buyer")) {
                    shapeMap = identityAndShapeInfo.getBuyerShapeMap();
                }
            }
            if (shapeMap != null && shapeMap.size() > 0) {
                categoryChoiceTv.setText("已设置");
            } else {
                categoryChoiceTv.setText("未设置");
            }
        } else {
            categoryChoiceLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a bottom sheet with the share menu in a three-column grid; both the item callback and
     * the cancel listener receive the dialog along with this activity.
     */
    private void showRecommendDialog() {
        // 配置分享的平台
        BottomSheetDialog shareOptionsDialog = new BottomSheetDialog(this);
        shareOptionsDialog.setContentView(R.layout.umeng_share_options_menu);
        TextView titleTv = (TextView) shareOptionsDialog.findViewById(R.id.tv_hint);
        titleTv.setText("把采钢宝推荐给朋友");
        RecyclerView recyclerView = (RecyclerView) shareOptionsDialog.findViewById(R.id.share_recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        ShareMenuAdapter shareMenuAdapter = new ShareMenuAdapter(this);
        recyclerView.setAdapter(shareMenuAdapter);
        shareMenuAdapter.setListener(new SheetItemCallback(this, shareOptionsDialog));
        shareOptionsDialog.findViewById(R.id.cancel).setOnClickListener(new SheetCloseClickListener(this, shareOptionsDialog));
        shareOptionsDialog.show();
    }


    /**
     * Only "seller" and "buyer" change the label; any other value leaves roleTv as it was.
     */
    private void setRoleText(String myRole) {
        if (myRole.equals("seller")) {
            roleTv.setText(getString(R.string.seller_main_page));
        } else if (myRole.equals("buyer")) {
            roleTv.setText(getString(R.string.buyer_main_page));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share SDK first, then is routed by request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_HOME_PAGE:
                // 更改显示主页身份
                if (resultCode == RESULT_OK && data != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any share progress shown by the helper when the screen leaves the foreground.
        if (sharePopup != null) {
            sharePopup.dismissProgress();
        }
    }

    /**
     * Reuses one ShareHelper and sets its completion listener only when it is first created; each
     * call shares a fixed title and text for the chosen share type.
     */
    void showSharePopup(ShareMenuAdapter.ShareType shareType) {
        if (sharePopup == null) {
            sharePopup = new ShareHelper(this);
            sharePopup.setShareCompleteListener(new SettingCallbackListener(this));
        }

        sharePopup.share(shareType, "推荐一款钢铁采购App", "还在用朋友圈发钢材询价?太out了！“采钢宝”，你的采购新助手",
                          "", "https://m.steelapp.example/app/", false);
    }

}
