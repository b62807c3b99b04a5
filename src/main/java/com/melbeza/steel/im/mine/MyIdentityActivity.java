/*
 * Shows the user's buyer or seller identity page, chosen by the identity extra, with a retry view,
 * a customer-service button and a title bar tinted by membership level. onCreate reads the
 * identity and role action, registers a local refresh receiver and adds one fragment. onResume
 * calls loadIdentityInfo, which shows a cancellable loading dialog and enqueues the request with
 * the stored login key. The package-visible fields (fragments, container, error view, loading
 * helper, pending call) are reachable by the callback and listener classes, which are given the
 * activity. navigateByPartnerStatus acts on roleAction once and then clears it.
 */
package com.melbeza.steel.im.mine;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.CustomerServiceHelper;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.mine.helper.PurchaseHelper;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import retrofit2.Call;

public class MyIdentityActivity extends BaseActivity {
    public static final String EXTRA_IDENTITY = "identity";
    public static final String EXTRA_ROLE_ACTION = "roleAction";
    public static final String ROLE_PARTNER = "partner";

    /**
     * Compared with the identity extra: any value other than ROLE_BUYER, including null, gets the
     * seller fragment and the partner service line.
     */
    public static final String ROLE_BUYER = "BUYER";
    public static final String ROLE_SELLER = "SELLER";

    /**
     * Registered in onCreate and unregistered in onDestroy on the local broadcast manager,
     * listening for the page-refresh action.
     */
    private BroadcastReceiver refreshReceiver;

    String identity;
    /**
     * Replaced on every loadIdentityInfo call, so it holds only the most recent request.
     */
    Call<BaseModelIM<IdentityInfo>> identityCall;

    BuyerFragment buyerFragment;
    SellerIdentityFragment sellerFragment;

    View fragmentContainer;
    ListExceptionView errorView;

    LoadingDialogHelper loadingView;

    FloatingActionButton connServiceButton;
    private String roleAction;
    private View titleBar;

    private void registerRefreshReceiver() {
        refreshReceiver = new IdentityRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter("melbeza.intent.action_refresh_page");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
    }

    private void initViews() {
        loadingView = new LoadingDialogHelper();
        titleBar = findViewById(R.id.title_bar);
        findViewById(R.id.back_btn).setOnClickListener(this);
        connServiceButton = (FloatingActionButton) findViewById(R.id.conn_service);
        connServiceButton.setOnClickListener(this);
        CustomerServiceHelper.setupCustomerService(this, connServiceButton);
        fragmentContainer = findViewById(R.id.fragment_container);
        errorView = (ListExceptionView) findViewById(R.id.error_view);
        errorView.setRefreshListener(new ExceptionRetryListener(this));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (ROLE_BUYER.equals(identity)) {
            buyerFragment = new BuyerFragment();
            ft.add(R.id.fragment_container, buyerFragment);
        } else {
            sellerFragment = new SellerIdentityFragment();
            ft.add(R.id.fragment_container, sellerFragment);
        }
        // The fragment is added once per onCreate; commitAllowingStateLoss lets the commit go
        // through even after the activity state has been saved.
        ft.commitAllowingStateLoss();
    }

    public void loadIdentityInfo() {
        // The loading dialog is shown before the request starts, and its cancel listener is given
        // the activity.
        loadingView.showWithListener(this, getString(R.string.loading), new IdentityCancelListener(this));
        identityCall = ServiceFactory.create(ImNetService.class)
        .getIdentityInfo(ApiEndpoints.MY_MEMBER_IDENTITY_URL, AccountHelper.getInstance(getApplicationContext()).getLoginKey(), identity);
        identityCall.enqueue(new IdentityInfoCallback(this));
    }

    /**
     * Acts only when roleAction is "partner". A non-empty status other than "closed" or "cancel"
     * gives source 12; anything else gives 11. For example, "closed" gives 11. Otherwise source
     * stays -1 and nothing opens. roleAction is then cleared, so later reloads from onResume don't
     * trigger the purchase flow again.
     */
    void navigateByPartnerStatus(IdentityInfo identityInfo) {
        int source = -1;
        if (!TextUtils.isEmpty(roleAction) && roleAction.equals(ROLE_PARTNER)) {
            String status = identityInfo.getAuthResultModel().getSteelPartnerStatus();
            if (!TextUtils.isEmpty(status) && !TextUtils.equals(status, "closed")
                    && !TextUtils.equals(status, "cancel")) {
                source = 12;
            } else {
                source = 11;
            }
        }
        if (source != -1) {
            PurchaseHelper.onPurchaseClick(this, source, identityInfo);
        }
        roleAction = null;
    }

    /**
     * Sellers marked as digital leaders get a hidden title bar and no level background. Everyone
     * else gets a visible bar whose background is chosen by level: 2 and 5 share the auth-seller
     * drawable, 4 and 6 share the brand-partner drawable. Levels outside 1 to 6 keep whatever
     * background the bar already has.
     */
    final void applyLevelBackground(IdentityInfo identityInfo) {
        if (ROLE_SELLER.equals(identity) && identityInfo.getAuthResultModel().isDigitalLeader()) {
            titleBar.setVisibility(View.GONE);
            return;
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
        switch (identityInfo.getAuthResultModel().getCurrentLevel()) {
            case 1:
                titleBar.setBackgroundResource(R.drawable.bg_identity_status_register);
                break;
            case 2:
                titleBar.setBackgroundResource(R.drawable.bg_identity_status_auth_seller);
                break;
            case 3:
                titleBar.setBackgroundResource(R.drawable.bg_identity_status_steel_partner);
                break;
            case 4:
                titleBar.setBackgroundResource(R.drawable.bg_identity_status_brand_partner);
                break;
            case 5:
                titleBar.setBackgroundResource(R.drawable.bg_identity_status_auth_seller);
                break;
            case 6:
                titleBar.setBackgroundResource(R.drawable.bg_identity_status_brand_partner);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.conn_service:
                // Buyers open the buyer support chat; every other identity opens the partner line.
                // Each click is tracked as a separate event.
                if (ROLE_BUYER.equals(identity)) {
                    ChatActivity.startChat(this, AppConstants.ENV_KEY_1, "买家专线");
                    UmengTracker.trackEvent("我的身份-买家-在线客服-点击");
                } else {
                    ChatActivity.startChat(this, AppConstants.ENV_KEY_2, "拍档专线");
                    UmengTracker.trackEvent("我的身份-卖家-在线客服-点击");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_identity);
        identity = getIntent().getStringExtra(EXTRA_IDENTITY);
        roleAction = getIntent().getStringExtra(EXTRA_ROLE_ACTION);
        // The receiver is registered before the views are built; the first data load happens in
        // onResume rather than here.
        registerRefreshReceiver();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after onCreate, so the page is
        // refreshed each time the user returns to it.
        loadIdentityInfo();
    }

    @Override
    protected void handleRequestCode(int state) {

    }
}
