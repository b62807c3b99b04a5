/*
 * Shows one buyer inquiry and the sellers' quotes on it, identified by an id from intent extras or
 * from a deep-link query parameter. The details are fetched again on every onResume and
 * onNewIntent, and DemandDetailCallback gets this activity back. handleDemandLoaded then picks one
 * follow-up: the private-to-public prompt, the invite-supplier guide, or the virtual number panel.
 * bindPriceInfo and showMoreMenu use the inquiry status to set the title-bar actions, which lead
 * to the edit, cancel, stop-quoting, re-order and share flows. Most of these methods read
 * priceInfo, so they only work after a successful load.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.invite_supplier.InviteSupplierActivity;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.my_inquire.filter.RepealReasonDialog;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.widget.InquireInfoDetailsView;
import com.melbeza.steel.hrd.my_inquire.widget.InquireInfoTitleBar;
import com.melbeza.steel.hrd.promotion.PromotionHelper;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;
import com.melbeza.steel.view.AppleAlertView;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Also receives repeal results from RepealReasonDialog; a successful repeal reloads the inquiry.
 */
public class InquireInfoAndQuoteActivity extends BaseActivity implements  RepealReasonDialog.RepealCallback{
    public static final int REQUEST_CODE_FIRST = 2000;
    public static final int REQUEST_CODE_SECOND = 2001;
    /**
     * The id is read as a long, with -1 meaning absent; an absent id makes parseIntent fall back
     * to the deep-link "demandId" parameter.
     */
    public static final String EXTRA_DEMAND_ID = "demand_id";
    public static final String EXTRA_SHOW_ACTIVITY = "show_activity";
    public static final String EXTRA_IS_FROM_GUIDE = "isFromGuide";
    public static final String EXTRA_IS_NEW_CREATE_DEMAND = "isNewCreateDemand";
    public static final String EXTRA_IS_PRIVATE_INQUIRE = "is_private_inquire";
    public static final String EXTRA_SHOW_FIRST_ORDER_WELFARE = "show_first_order_welfare";
    /**
     * Carries an action label that handlePendingClick runs once and then clears.
     */
    public static final String EXTRA_CLICK_HANDLE = "extra_click_handle";
    public static final String EXTRA_FROM_TYPE = "FROM_TYPE";
    /**
     * Page id passed to PromotionHelper, only when EXTRA_SHOW_ACTIVITY was true.
     */
    private static final String PAGE_ID_NAME = "ORDER_COMMIT_SUCCESS_PAGE_ID";

    /**
     * Created lazily by showLoading and reused for every later request.
     */
    private Dialog loadingDialog;
    /**
     * Holds -1 while no valid id has been found; parseIntent finishes the activity in that case.
     */
    long demandId;
    AppleAlertView alertView;
    InquireInfoDetailsView detailsView;
    InquireQuoteAdapter helper;
    PreferenceStore settingsStore;
    RepealReasonDialog presenter;
    View inviteSupplierGuide;
    View guideImage;
    InquireInfoTitleBar titleBar;
    /**
     * Sent to tracking as 1 or 0 by trackEvent.
     */
    boolean checked;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    private boolean isFromGuide = false;
    private boolean isNewCreateDemand = false;
    String extraClickHandle = "";
    /**
     * Holds only the latest detail request, so cancelRequest in onDestroy can abort it.
     */
    Call<BaseModelIM<DemandAndQuotePriceInfo>> demandInfoCall;
    /**
     * An empty list is one of the conditions for showing the invite-supplier guide.
     */
    List<DemandAndQuotePriceInfo.DemandQuoteListBean> quoteList = new ArrayList<DemandAndQuotePriceInfo.DemandQuoteListBean>();
    DemandAndQuotePriceInfo priceInfo;
    ListExceptionView errorView;
    /**
     * 虚拟电话号码父视图的引用
     */
    private View virtualNumberView;
    /**
     * 虚拟电话号码阴影的引用
     */
    private View virtualNumberShadow;
    boolean isPrivateInquire;
    private boolean showActivity;
    private boolean showFirstOrderWelfare;
    private ShareHelper shareHelper;
    /**
     * Refers to this instance. loadDemandInfo and handlePendingClick use it as their Context.
     */
    InquireInfoAndQuoteActivity activity;

    /**
     * 私密询价转公开询价前的确认对话框
     */
    private boolean showPrivateInquireConfirm(){
        // The key is built per user id and defaults to false. The prompt therefore shows for every
        // private inquiry until this user's flag is stored as true.
        boolean noNotification = settingsStore.getBoolean(PrefKeys.alwaysPrivateToPublicKey(AccountHelper.getInstance(InquireInfoAndQuoteActivity.this).getUserId()),false );
        if(isPrivateInquire&&!noNotification){
            new CommonDialog.DialogBuilder(InquireInfoAndQuoteActivity.this)
                    .setMessage("若该卖家未及时报价，是否允许公开到求购大厅由更多卖家为你报价？")
                    .setNegativeText("不允许")
                    .setPositiveText("允许")
                    .setCancelable(false)
                    .setCheckBox(true, "允许后下次不再提示")
                    .setCheckListener(new DirectPublicCheckListener(this))
                    .setButtonListener(new PrivateToPublicListener(this))
                    .build(CommonDialog.class)
                    .show();
            // Returning true makes handleDemandLoaded stop early, so neither the guide nor the
            // virtual number panel competes with this dialog.
            return true;
        }else {
            return false;
        }
    }

    final void setTitleBarStyle() {
        titleBar.setExpandStyle(R.drawable.bg_inquire_title, R.drawable.back_white, R.color.white);
    }

    public void showDetails() {
        // The animation starts before the view becomes visible, so the panel slides up from the
        // bottom in 300 ms.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        animation.setDuration(300);
        detailsView.startAnimation(animation);
        detailsView.setVisibility(View.VISIBLE);
    }

    public void hideDetails() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_to_bottom);
        animation.setDuration(300);
        detailsView.startAnimation(animation);
        detailsView.setVisibility(View.GONE);
        // Puts the expanded title-bar look back after the details panel closes.
        setTitleBarStyle();
    }

    public void publishToPublicHall() {
        // With a null callback, nothing extra runs after a successful switch.
        changeToPublicHall(null);
    }

    @Override
    public void finish() {
        // Back closes an open details panel first and keeps the activity alive; the next back
        // really finishes.
        if(detailsView != null && detailsView.getVisibility() == View.VISIBLE) {
            hideDetails();
            return;
        }

        // Activities opened from the guide launch MainActivity before closing.
        if(isFromGuide) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        super.finish();
    }


    /**
     * 转为公开询价成功的回调
     */
    interface SuccessCallback {
        void onSuccess();
    }


    public void changeToPublicHall(final SuccessCallback successCallback) {

        // The result goes to ForwardQuoteCallback along with successCallback. The tracking call
        // below runs right away, before any response arrives and whether or not the request
        // succeeds.
        ServiceFactory.create(ImNetService.class)
                .demandSecretToPublic(ApiEndpoints.MODIFY_TO_PUBLIC_URL, AccountHelper.getInstance(getApplicationContext()).getToken(), demandId)
                .enqueue(new ForwardQuoteCallback(this, successCallback));
        UmengTracker.trackToPublic(AccountHelper.getInstance(this).getUserInfo().getPhone(), demandId);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.guide_btn:
                // Dismissing the guide moves on to the virtual number panel, which still checks
                // its own conditions.
                inviteSupplierGuide.setVisibility(View.GONE);
                showVirtualNumberPanel();
                break;
            //虚拟号码动画消失
            case R.id.close_virtual_number:
                hideVirtualNumberPanel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquire_info_acticity1);
        activity = this;
        // The dialog must exist and have its callback before any pending "cancel" action from the
        // intent can open it.
        presenter = new RepealReasonDialog(this);
        settingsStore = PreferenceStore.getInstance(activity);
        presenter.setCallback(this);
        // parseIntent may call finish() when no id is found, but initViews still runs. No load
        // starts here; onResume does that after the views exist.
        parseIntent(getIntent());
        initViews();
    }

    @Override
    protected void onNetStateChanged(int netState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight detail request so its callback does not arrive after the activity
        // is destroyed.
        cancelRequest();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every intent field is read again before the reload, so the newest intent decides the id
        // and flags.
        parseIntent(intent);
        loadDemandInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any share progress left open when the page goes to the background.
        if (shareHelper != null) {
            shareHelper.dismissProgress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens, such as an edited or
        // repealed inquiry.
        loadDemandInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //友盟统计自定义事件 【我的询价-询价单-打开】
        UmengTracker.trackInquireDetailOpen();

    }

    @Override
    public void onRepealFail() {
    }

    /**
     * 更多操作菜单
     */
    void showMoreMenu(int status) {
        // Status 2 gets a bottom menu. With quotes (quoteAmount 3, say) it offers modify, one-more
        // and share; with quoteAmount 0 the first item is cancel instead. Any other status goes
        // straight to the share sheet.
        if (2 == status) {
            BottomDialog.Builder dialogBuilder = new BottomDialog.Builder(this);
            dialogBuilder.setTheme(R.style.commit_order_dialog);
            dialogBuilder.setTitle("更多操作",getResources().getColor(R.color.common_text));

            if (priceInfo.getQuoteAmount() > 0) {
                // The modify option wraps a TitleBarActionListener, which is the same listener the
                // title bar uses.
                dialogBuilder.addOption(getResources().getString(R.string.modify_demandorder), getResources().getColor(R.color.common_blue), new ModifyDemandListener(new TitleBarActionListener(this)));
            } else {
                dialogBuilder.addOption(getResources().getString(R.string.inquire_cancel), getResources().getColor(R.color.common_blue), new ConfirmActionListener(this));
            }
             dialogBuilder.addOption(getResources().getString(R.string.inquire_one_more), this.getResources().getColor(R.color.common_blue),new ReloadListener(this)
            ).addOption(getResources().getString(R.string.share_inqire), getResources().getColor(R.color.common_blue), new PanelActionListener(this)
            ).create().show();
        } else {
            // 显示分享菜单
            showShareMenu();
        }
    }

    final void showShareMenu() {
        final BottomSheetDialog mBottomSheetMenu = new BottomSheetDialog(this);
        // The channels are laid out in a three-column grid. The channel listener and the cancel
        // button both get the sheet so they can close it.
        mBottomSheetMenu.setContentView(R.layout.umeng_share_options_menu);
        RecyclerView recyclerView = (RecyclerView) mBottomSheetMenu.findViewById(R.id.share_recyclerView);
        TextView tvHint = (TextView) mBottomSheetMenu.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.share_inquire_hint);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ShareMenuAdapter adapter = new ShareMenuAdapter(InquireInfoAndQuoteActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new BottomSheetQuoteListener(this, mBottomSheetMenu));
        mBottomSheetMenu.findViewById(R.id.cancel).setOnClickListener(new BottomSheetDismissListener(this, mBottomSheetMenu));
        mBottomSheetMenu.show();
    }


    /**
     * 修改询价单
     */
    final void editDemandOrder(final boolean hasQuoted) {
        UmengTracker.onClickEvent("我的询价-修改询价单-点击");
        openEditDemandOrder(hasQuoted);
    }

    private void openEditDemandOrder(boolean hasQuoted) {
        Intent intent = new Intent(this, DemandOrderCreateV2Activity.class);
        // Opens the creation screen in edit mode; has_quoted tells that screen whether quotes
        // already exist.
        intent.putExtra("edit_demandorder", true);
        intent.putExtra("has_quoted", hasQuoted);
        // The extra argument 2 is passed to the form builder; openCreateOrder uses the
        // single-argument form instead.
        intent.putExtra("demandorderform_data", DemandFormHelper.fromQuotePriceInfo(priceInfo, 2));
        startActivity(intent);
    }

    final void showStopQuoteConfirm() {
        //友盟统计自定义事件 【我的询价-询价单-打开截止报价】
        UmengTracker.trackStopQuoteOpen();
        // Touching outside does not cancel this dialog. The button result goes to
        // DialogActionListener, which confirms the stop.
        new CommonDialog.DialogBuilder(this).setMessage(getString(R.string.sure_to_stop_quotes_price)).setPositiveText(
                getString(R.string.stop_quoted_price)).setCanceledOnTouchOutside(false).setButtonListener(new DialogActionListener(this)).build(
                CommonDialog.class).show();
    }
    /**
     * 停止询价
     */
    final void stopQuotePrice2() {

        // The loading dialog stays up until QuoteEndCallback handles the reply.
        showLoading();
        // The URL is the endpoint with the id appended, so id 42 gives the endpoint followed by
        // "42".
        ServiceFactory.create(ImNetService.class)
                .stopQuotePrice(ApiEndpoints.SUPPLIER_PROCESSING_QUOTE_URL + demandId,
                        AccountHelper.getInstance(InquireInfoAndQuoteActivity.this).getToken())
                .enqueue(new QuoteEndCallback(this));
    }


    final void trackEvent(final String pAgent) {
        final int i = checked ? 1 : 0;
        HashMap<String, Object> map = new HashMap<>();
        // The boolean is sent as an int: checked true gives {"check": 1}.
        map.put("check", i);
        UmengTracker.onEvent(pAgent, map);
    }

    @Override
    public void onRepealSuccess() {
        loadDemandInfo();
    }

    /**
     * Only the id is passed, so every other flag takes its default of false.
     */
    public static void start(Context context,long demandId) {
        Intent intent = new Intent(context, InquireInfoAndQuoteActivity.class);
        intent.putExtra(EXTRA_DEMAND_ID, demandId);
        context.startActivity(intent);
    }

    final void dismissLoading() {
        DialogUtils.dismiss(loadingDialog);
    }

    private void showLoading() {
        // The dialog is created once and shown only when it is not already visible, which avoids
        // stacking show calls across quick reloads.
        if (loadingDialog == null) {
            createLoadingDialog();
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void cancelRequest() {
        // Null before the first load; only the latest stored call is cancelled.
        if (demandInfoCall != null) {
            demandInfoCall.cancel();
        }
    }

    final boolean shouldSkipLoad() {
        // A load is skipped while the activity is finishing or when resetTouchState() returns
        // true.
        return isFinishing() || resetTouchState();
    }

    final void loadDemandInfo() {
        if (shouldSkipLoad()){
            return ;
        }
        // The details panel is hidden so stale details are not shown over the reload.
        detailsView.setVisibility(View.GONE);
        showLoading();
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        // Stored so onDestroy can cancel it; DemandDetailCallback handles the response.
        demandInfoCall = imNetService.getDemandInfoAndQuoteInfo(ApiEndpoints.BUYER_DEMAND_DETAIL_URL,
                AccountHelper.getInstance(activity).getToken(), demandId);
        demandInfoCall.enqueue(new DemandDetailCallback(this));
    }

    final void handlePendingClick() {
        // Only three fixed labels trigger an action. TextUtils.equals handles a null extra, so a
        // missing label does nothing.
        if (TextUtils.equals("邀请供应商", extraClickHandle)) {
            Intent intent = new Intent(activity, InviteSupplierActivity.class);
            // Takes the id from the loaded data, so priceInfo must already be set.
            intent.putExtra("inquire_id", priceInfo.getPurchaseBaseInfo().getDemandId());
            startActivity(intent);
        } else if (TextUtils.equals("取消询价单", extraClickHandle)) {
            presenter.showRepealDialog(this, demandId);
        } else if (TextUtils.equals("截止报价", extraClickHandle)) {
            showStopQuoteConfirm();
        }
        // Cleared so later reloads, such as the one in onResume, do not repeat the action.
        extraClickHandle = "";
    }

    final void handleDemandLoaded() {
        if (showActivity) {
            trackCommitSuccessPage();
        }

        //询价转公开步骤：已将求购转成公开求购供应商还没有报价
        if (showPrivateInquireConfirm()) {
            return;
        }


        // 如果是刚创建的求购单显示引导，否则显示虚拟电话号码
        int status = priceInfo.getPurchaseBaseInfo().getStatus();
        // Nothing in this class writes this key, so from here the guide counts as unread unless
        // something else stores true.
        boolean isGuideRead = settingsStore.getBoolean("guide_invite_supplier", false);
        final View rooView = getWindow().getDecorView();

        // The guide needs all four: status 2, no quotes, guide not yet read, and a just-created
        // inquiry. Status 2 with one quote skips straight to the phone panel.
        if (status == 2
                && this.quoteList.size() == 0 && !isGuideRead && isNewCreateDemand) {
            observeLayoutChange(rooView);
        } else {
            inviteSupplierGuide.setVisibility(View.GONE);
            showVirtualNumberPanel();
        }
        // Runs only when the prompt did not return early above.
        if (showFirstOrderWelfare) {
            loadNewPersonWelfare();
        }
    }

    void bindPriceInfo(DemandAndQuotePriceInfo priceInfo) {
        // 0 equals View.VISIBLE, so the actions hidden in initViews now appear.
        titleBar.setActionVisibility(0);
        int status = priceInfo.getPurchaseBaseInfo().getStatus();
        // Status 2 with quotes offers stop-quoting, and without quotes offers editing, both with a
        // "more" icon. Other statuses offer re-ordering plus share.
        if (status == 2) {
            if (priceInfo.getQuoteAmount() > 0) {
                titleBar.setRightButtonTextAndIcon("截止报价", R.drawable.icon_stop_price);
                titleBar.setRightIv(getResources().getDrawable(R.drawable.icon_more_white));
            } else {
                titleBar.setRightButtonTextAndIcon("修改询价单", R.drawable.icon_change_inquire);
                titleBar.setRightIv(getResources().getDrawable(R.drawable.icon_more_white));
            }
        } else {
            titleBar.setRightButtonTextAndIcon("再发一单", R.drawable.icon_one_more_inquire);
            titleBar.setExpandMoreTextAndIcon("分享", R.drawable.icon_share_inquire)
            ;
        }
        // The listener captures the status and the passed-in info at bind time.
        titleBar.setTitleButtonClick(new StatusActionListener(this, status, priceInfo));
    }

    /**
     * 显示指引
     *
     * @param view view
     */
    private void observeLayoutChange(View view) {
        // The listener is attached to the decor view so the guide can react to layout passes of
        // the whole window.
        view.addOnLayoutChangeListener(new GuideLayoutListener(this,view));
    }
    final void openCreateOrder() {
        UmengTracker.trackOneMoreInquire();
        Intent intent=new Intent(this, DemandOrderCreateV2Activity.class);
        // Fixed tracking extra for the creation screen.
        intent.putExtra("psa", "A2.a391.a293.s68");
        // Pre-fills the new order from the current inquiry.
        intent.putExtra("demandorderform_data", DemandFormHelper.fromQuotePriceInfo(priceInfo));
        startActivity(intent);
    }


    private void parseIntent(Intent intent) {
        // Every call overwrites all fields, including extraClickHandle, which may become null.
        demandId = intent.getLongExtra(EXTRA_DEMAND_ID, -1);
        extraClickHandle = intent.getStringExtra(EXTRA_CLICK_HANDLE);
        showActivity = intent.getBooleanExtra(EXTRA_SHOW_ACTIVITY, false);
        isFromGuide = intent.getBooleanExtra(EXTRA_IS_FROM_GUIDE, false);
        isNewCreateDemand = intent.getBooleanExtra(EXTRA_IS_NEW_CREATE_DEMAND, false);
        isPrivateInquire = intent.getBooleanExtra(EXTRA_IS_PRIVATE_INQUIRE, false);
        showFirstOrderWelfare = intent.getBooleanExtra(EXTRA_SHOW_FIRST_ORDER_WELFARE, false);
        // Deep links carry the id as a query parameter. A missing parameter also ends up as -1,
        // because Long.parseLong(null) throws NumberFormatException.
        if (demandId == -1) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    demandId = Long.parseLong(data.getQueryParameter("demandId"));
                } catch (NumberFormatException e) {
                    demandId = -1;
                }

                // Tracked whenever a data URI is present, even when parsing failed.
                UmengTracker.trackDeepLink(data);
            }
        }
        if (demandId == -1) {
            // Goes through the overridden finish(): detailsView is still null at this point, and
            // with isFromGuide set, MainActivity is launched first.
            finish();
        }
    }

    private void trackCommitSuccessPage(){
        PromotionHelper.fetchPagePromotionInActivity(this, PAGE_ID_NAME);
    }

    private void createLoadingDialog(){
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading_progress));
        // Taps outside do not close it; a cancel, such as back, is handled by
        // CancelFinishListener.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new CancelFinishListener(this));
    }


    private void loadNewPersonWelfare() {
        ServiceFactory.create(ImNetService.class).
                getNewPersonWelFare(ApiEndpoints.BUYER_DEMAND_WELFARE_URL, AccountHelper.getInstance(getApplicationContext()).getToken(), String.valueOf(demandId))
                .enqueue(new TagListCallback(this));
    }

    private void showAppleAlert() {
        // The view is looked up and given its listener only on first use.
        if (alertView == null) {
            alertView = (AppleAlertView) findViewById(R.id.inquire_info_apple_alert);
            alertView.setOkListener(new AlertDismissListener(this));
        }

        alertView.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        titleBar = (InquireInfoTitleBar) findViewById(R.id.title_bar);
        // Hidden until bindPriceInfo has data to show.
        titleBar.setActionVisibility(View.GONE);
        setTitleBarStyle();
        titleBar.setRightClickListener(new TitleBarActionListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.inquire_recyclerView);
        layoutManager= new LinearLayoutManager(InquireInfoAndQuoteActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new InquireScrollListener(this));
        inviteSupplierGuide = findViewById(R.id.invite_supplier_guide);
        inviteSupplierGuide.setOnClickListener(this);
        guideImage = findViewById(R.id.guide_img);
        findViewById(R.id.guide_btn).setOnClickListener(this);

        errorView = (ListExceptionView) findViewById(R.id.error_view);
        errorView.setRefreshListener(new ExceptionRetryListener(this));

        //虚拟号码初始化
        virtualNumberView = findViewById(R.id.inquire_virtual_number_view);
        virtualNumberShadow = findViewById(R.id.virtual_number_shadow);
        findViewById(R.id.close_virtual_number).setOnClickListener(this);
        // Read straight from the launch intent, so onNewIntent does not change whether this alert
        // appears.
        if(TextUtils.equals(getIntent().getStringExtra(EXTRA_FROM_TYPE), "secretDemandToPublicHall")){
            showAppleAlert();
        }
        detailsView = (InquireInfoDetailsView) findViewById(R.id.inquire_detail_layout);
    }

    /**
     * 虚拟号码展示
     */
    final void showVirtualNumberPanel() {
        // 判断之前是否已显示过该号码
        boolean needShow = settingsStore.getBoolean(PrefKeys.virtualNumberHintKey(AccountHelper.getInstance(InquireInfoAndQuoteActivity.this).getUserId()), true);

        // The string "3" in contactDisplay is what marks the seller case here.
        boolean isSeller = priceInfo.getPurchaseBaseInfo().getContactDisplay().equals("3");
        // 是卖家并且是刚创建的求购单且是第一次显示才显示
        if (!isSeller || !isNewCreateDemand || !needShow) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        virtualNumberView.setAnimation(animation);
        animation.start();
        virtualNumberView.setVisibility(View.VISIBLE);
        virtualNumberShadow.setVisibility(View.VISIBLE);
    }

    /**
     * 虚拟号码隐藏
     */
    private void hideVirtualNumberPanel() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom);
        virtualNumberView.setAnimation(animation);
        animation.start();
        virtualNumberView.setVisibility(View.GONE);
        virtualNumberShadow.setVisibility(View.GONE);

        // Storing false per user stops the panel from showing again for that account.
        settingsStore.putBoolean(PrefKeys.virtualNumberHintKey(AccountHelper.getInstance(InquireInfoAndQuoteActivity.this).getUserId()), false);
    }


    final void showErrorView() {
        // Closes the loader and hides the title actions, so no action can run on data that failed
        // to load.
        dismissLoading();
        errorView.setVisibility(View.VISIBLE);
        titleBar.setActionVisibility(View.GONE);
    }

    void shareByChannel(ShareMenuAdapter.ShareType shareType) {
        //友盟统计自定义事件 【我的询价-页面-分享询价单】
        UmengTracker.trackShare(AccountHelper.getInstance(this).getUserInfo().getPhone(), demandId, shareType.name());
        // The default text is used when there are no SKUs; otherwise only the first SKU builds the
        // title.
        String ShortName = getString(R.string.default_content);
        List<DemandAndQuotePriceInfo.PurchaesSkuInfosBean> skuInfos = priceInfo.getPurchaseSkuInfos();
        if (skuInfos != null && skuInfos.size() > 0) {
            DemandAndQuotePriceInfo.PurchaesSkuInfosBean skuInfo = skuInfos.get(0);
            ShortName =  "求购" + InquireFormat.joinMaterialSpec(skuInfo.getProductName(), skuInfo.getQuantity(),skuInfo.getUnit());
        }
        String content = getString(R.string.inquire_share_content);
        // The share link is made by appending demandId to a fixed page address.
        String url = "https://m.shop.example/go/purchase/api/h5/demand/detail?demandId=" + demandId;
        String sharedUrl = null;
        if (priceInfo.getPurchaseBaseInfo() != null) {
            final List<DemandAndQuotePriceInfo.PurchaseBaseInfoBean.DemandAttachmentDtosBean> attachmentDtos = priceInfo.getPurchaseBaseInfo().getDemandAttachmentDtos();
            if (attachmentDtos != null && attachmentDtos.size() > 0) {
                // A thumbnail is used only when the first attachment is an image type; otherwise
                // sharedUrl stays null.
                if (PhotoFileUtils.isImageType(attachmentDtos.get(0).getFileType())) {
                    sharedUrl = UrlUtils.toThumbnailUrl(attachmentDtos.get(0).getFilePath());
                }
            }
        }
        // A new helper is made for each share and kept in the field so onPause can dismiss its
        // progress.
        shareHelper = new ShareHelper(this);

        shareHelper.setShareCompleteListener(new ContactShareListener(this,shareType));
        shareHelper.share(shareType, ShortName, content, sharedUrl, url, false);
    }

}
