/*
 * Shows the seller's view of one purchase inquiry and of the seller's own quotation for it, and
 * drives every action the seller can take from that screen. onCreate or onNewIntent works out the
 * demand id and detail URL. Each onResume fetches the detail again through ImNetService, and
 * GrabOrderDetailCallback receives the result. renderOrderDetail rebuilds the container from
 * orderInfo: it flattens materials into productList, derives isSeller, lets refreshActionButtons
 * choose status cards and bottom-button state, then lays out either inquiry sections or quotation
 * sections. The OrderHallCallback methods and the listener classes act as click entry points that
 * read the loaded orderInfo.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.UMShareAPI;
import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.BuyerAttentionManager;
import com.melbeza.steel.areafilter.OrderCountPopup;
import com.melbeza.steel.areafilter.OrderHallCallback;
import com.melbeza.steel.areafilter.RequestItemBuilder;
import com.melbeza.steel.cache.RegionUtils;
import com.melbeza.steel.hrd.demand.data.FakeNumberHelper;
import com.melbeza.steel.hrd.model.ComplaintDetailInfo;
import com.melbeza.steel.hrd.model.QuoteImageInfo;
import com.melbeza.steel.hrd.my_inquire.OrderBillActivity;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.ordermanager.model.HasOrderedInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdDemand;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdShowItemModel;
import com.melbeza.steel.hrd.ordermanager.model.HrdTag;
import com.melbeza.steel.hrd.ordermanager.model.OrderExtraInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderOfferModel;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelMaterial;
import com.melbeza.steel.hrd.ordermanager.model.SteelMaterialSku;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkOrderInfo;
import com.melbeza.steel.hrd.ordermanager.view.GrabDetailCardView;
import com.melbeza.steel.hrd.ordermanager.view.GrabInfoDetailView;
import com.melbeza.steel.hrd.ordermanager.view.OrderCardView;
import com.melbeza.steel.hrd.ordermanager.view.SupplyDetailView;
import com.melbeza.steel.hrd.ordermanager.view.UnorderDetailView;
import com.melbeza.steel.home.data.SellerRecommendCache;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.model.PurchaseRequirements;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.tracking.UserDataStore;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.AppConstants;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;
import com.melbeza.steel.libutils.utils.ScreenUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrabOrderDetailActivityV2 extends BaseActivity implements OrderHallCallback {

    /**
     * Detail response that renderOrderDetail and every click handler read. Most readers
     * dereference hrdDemand directly, so it must carry a demand before any of them run.
     */
    OrderInfo orderInfo;
    Titlebar titleBar;
    TextView rightTextView;
    ListExceptionView errorView;
    Dialog loadingDialog;
    private ScrollView scrollView;
    private LinearLayout container;

    /**
     * Runs follow and unfollow requests by match id. Its cancel listener is installed once in
     * initViews.
     */
    private BuyerAttentionManager attentionManager;//cmmt 关注买家管理类
    private View guideAttentionView;//cmmt 关注买家引导
    View attentionBuyerView;
    ImageView guideImageOne;//cmmt 关注买家引导一
    ImageView guideImageTwo;//cmmt 关注买家引导二
    View guideOkView;//cmmt 我知道了

    /**
     * Detail endpoint passed to fetchOrderInfo. It comes from EXTRA_URL, or is built as
     * DEMAND_MATCH_DETAIL_PREFIX_URL + demandId + "/" + current user id when empty.
     */
    private String orderUrl;
    ShareHelper shareHelper;
    /**
     * Comes from the deep link query, the EXTRA_DEMAND_ID extra or, as a last resort,
     * orderInfo.hrdDemand.id during render. It is used in tracking, chat, bill, share and
     * read-marking calls.
     */
    String demandId;
    private String loginAccount;
    List<HasOrderedInfo> hasOrderedList = new ArrayList<>();
    /**
     * One entry per SKU, rebuilt from scratch on every render by buildProductList, with SKUs that
     * have quotations placed first. addStatusView reads index 0, so it must not be empty when a
     * status card is added.
     */
    ArrayList<OrderProductInfo> productList;
    /**
     * Purchase requirement rows filled by buildPurchaseRequirementList. addBuyerRequirementSection
     * appends them after its own rows, so checkProtocol must run before that section is built.
     */
    List<OrderRequestInfo> requestInfoList = new ArrayList<>();

    /**
     * Created lazily with the text and listeners of the first non-empty tip. Later showTipDialog
     * calls reuse it, so a second tip text does not replace the first.
     */
    private OrderCountPopup tipPopup;
    Dialog popupDialog;

    /**
     * showTipDialog shows the popup only while this is true; onNewIntent turns it back on for the
     * new demand.
     */
    boolean popupEnabled = true;
    boolean pendingRefresh;
    private View bottomLayout;
    private TextView gotoOrderView;
    private TextView refuseOrderView;
    private TextView gpRefuseView;
    TextView orderPopView;

    /**
     * Keeps the complaint-revoked toast to one showing per intent. showComplaintStatus sets it and
     * onNewIntent clears it.
     */
    boolean cancelToastShown = false;
    /**
     * Intent extra keys read in onCreate and onNewIntent when the screen is opened without a deep
     * link.
     */
    public static final String EXTRA_DEMAND_ID = "demand_id";
    public static final String EXTRA_URL = "url";
    /**
     * Request codes that onActivityResult matches; results for other codes are only forwarded to
     * the share SDK.
     */
    public static final int REQUEST_CODE_OFFER = 2;
    public static final int REQUEST_CODE_CONFIRM = 3;
    public static final int REQUEST_CODE_AREA = 6;
    /**
     * Values compared with orderInfo.bankStatus in checkAuthDialogs. Any other value, including
     * null, shows no dialog and leaves the offer button as it was.
     */
    public static final String BANK_OPEN_SUCCESS = "OPEN_SUCCESS";
    public static final String BANK_OPEN_ING = "OPEN_ING";
    public static final String BANK_OPEN_NOT = "OPEN_NOT";
    /**
     * showComplaintStatus compares this extra with FROM_ORDER_MANAGER to decide whether to show
     * the revoked-complaint toast.
     */
    public static final String EXTRA_FROM = "extra_from";
    public static final String FROM_ORDER_MANAGER = "from_order_manager";
    private String fromSource;

    /**
     * Singleton cache obtained whenever a demand id is known, only to mark that demand as read.
     */
    SellerRecommendCache demandRecord;
    /**
     * Set on each render from status and lastStatus. It gates the seller-certification check in
     * onOfferClick, the protocol dialog, status card 11 versus 7, and the operation history
     * section.
     */
    boolean isSeller;
    /**
     * Set when the protocol dialog opens, so re-renders from later onResume fetches do not open it
     * again in this activity instance.
     */
    private boolean agreementShown;
    private UserDataStore agreementStore;
    /**
     * Full-screen overlay added on top of android.R.id.content by onShowEmpty and hidden again by
     * onBackPressed.
     */
    GrabInfoDetailView grabInfoDetailView;

    /**
     * Decides which of the two layouts renderOrderDetail builds. An aggregate that is null or has
     * an empty id counts as empty: the inquiry layout with contact section. A non-empty id gives
     * the quotation layout with price, logistics and other info.
     */
    public boolean isQuoteAggregateEmpty() {
        OrderExtraInfo aggregate = orderInfo.hrdQuotationAggregate;
        return aggregate == null || TextUtils.isEmpty(aggregate.id);
    }

    /**
     * The checks run in a fixed order. A seller whose authSellerStatus is not "1" gets a
     * certification prompt. Otherwise a false creditScore opens the credit dialog. Only when both
     * pass does the offer screen open, with type 0 and REQUEST_CODE_OFFER, so onActivityResult can
     * close this screen afterwards.
     */
    final void onOfferClick() {
        UmengTracker.trackOfferButtonClick();
        if (isSeller && !"1".equals(orderInfo.authSellerStatus)) {
            showConfirmDialog("", "成为认证卖家才可报价", "查看权益", "取消", new ShareDialogCallback(this));
        } else if (!orderInfo.creditScore) {
            showCreditDialog();
        } else {
            Intent intent = new Intent(this, OrderOfferActivityV2.class);
            intent.putExtra("grab_order_type", 0);
            putOfferExtras(0, intent);
            startActivityForResult(intent, REQUEST_CODE_OFFER);
        }
    }

    /**
     * Long.parseLong throws NumberFormatException on non-numeric text, so the match id must be
     * numeric. An empty id only shows a toast.
     */
    @Override
    public void onRefresh() {        //cmmt 投诉买家
        if (!TextUtils.isEmpty(orderInfo.id)) {
            Intent intent = new Intent(this, ComplaintActivity.class);
            intent.putExtra("match_id", Long.parseLong(orderInfo.id));
            startActivity(intent);
        } else {
            ToastUtils.showToastOnce(this, "报价单状态异常");
        }
    }

    /**
     * Tracks a different event for sellers and non-sellers, then shows the violation message. When
     * the server sends no creditMsg, it uses the string resource instead. The confirm button goes
     * to PhoneCallDialogCallback.
     */
    private void showCreditDialog() {
        if (isSeller) {
            UmengTracker.trackCreditDialogVipClick();
        } else {
            UmengTracker.trackOfferIllegalPopup();
        }
        UmengTracker.trackCreditDialogShow();
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setConfirmColor(R.color.common_blue);
        dialogBuilder.setCancelColor(R.color.common_blue);
        dialogBuilder.setConfirmText(getResources().getString(R.string.connect_service));
        String creditMsg = orderInfo.creditMsg;
        creditMsg = TextUtils.isEmpty(creditMsg) ? getResources().getString(R.string.ecord_of_violation) : creditMsg;
        dialogBuilder.show(creditMsg, "", new PhoneCallDialogCallback(this));
    }

    /**
     * Uses the server's currentTime, not the device clock. Returns 1 when the deadline is still
     * ahead but less than one whole day away. Example: a 5 h difference is 18,000,000 ms, and
     * 18,000,000/1000/60/60/24 truncates to 0, so the result is 1. A 30 h difference truncates to
     * 1, so the result is 0. A deadline already past gives diff <= 0 and therefore 0.
     */
    private int getQuoteDeadlineState() {
        HrdDemand demand = orderInfo.hrdDemand;
        long now = demand.currentTime;
        long quoteEndTime = demand.quoteEndTime;
        long diff = quoteEndTime - now;
        if (diff > 0
                && (int) (diff / 1000 / 60 / 60 / 24) < 1) {//cmmt 报价截止时间还有不到1天
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Unfollows by match id, not buyer id; the manager shows its own confirmation alert first.
     */
    final void cancelFollowBuyer() {
        UmengTracker.trackEvent("报价详情页-取消关注-点击");
        attentionManager.unfollowWithAlert(orderInfo.id);
    }

    /**
     * Chooses how to reach the buyer by phone from contactDisplay. 0 shows a one-button dialog
     * saying calls are not enabled. 1 or 2 dial contactTel directly and then record the contact.
     * Any other value goes through FakeNumberHelper.requestFakeNumber with the demand id.
     */
    @Override
    public void onLoadMore() {
        HrdDemand demand = orderInfo.hrdDemand;
        int display = demand.contactDisplay;
        String contactTel = demand.contactTel;
        UmengTracker.trackContactDialogShow();
        if (display == 0) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder.setTitle("买家未开通电话联系功能");
            builder.setConfirmText("知道了");
            builder.setShowCancel(false);
            builder.create(CommonDialog.class).show();
        } else if (display == 2 || display == 1) {
            // Only the direct-dial path reports the contact to the server; the requestFakeNumber
            // path does not call addDemandContact.
            FakeNumberHelper.dialNumber(this, contactTel);
            addDemandContact();
        } else {
            UmengTracker.trackContactDialClick();
            FakeNumberHelper.requestFakeNumber(this, contactTel, orderInfo.hrdDemand.id, "报价单详情");
        }
    }

    /**
     * The overlay is built and bound only on the first call. Later calls just scroll it to the top
     * and show it again, so it keeps the orderInfo and productList it was first given, even after
     * a re-render.
     */
    @Override
    public void onShowEmpty() {
        UmengTracker.trackEmptyViewShow();
        ViewGroup group = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        if (grabInfoDetailView == null) {
            grabInfoDetailView = new GrabInfoDetailView(this);
            grabInfoDetailView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            grabInfoDetailView.setData(orderInfo, productList);
            group.addView(grabInfoDetailView);
        } else {
            grabInfoDetailView.scrollToTop();
            grabInfoDetailView.setVisibility(View.VISIBLE);
        }
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top);
        anim.setDuration(300);
        grabInfoDetailView.startAnimation(anim);
    }

    /**
     * Opens the offer screen in modify mode (type 1). Only the credit flag is checked here, not
     * seller certification. putOfferExtras then reads the aggregate id, total and freight, so a
     * quotation must already exist.
     */
    @Override
    public void onSortChanged() {
        if (!orderInfo.creditScore) {
            showCreditDialog();
        } else {
            UmengTracker.trackOfferCommitClick();
            Intent intent = new Intent(this, OrderOfferActivityV2.class);
            intent.putExtra("grab_order_type", 1);
            putOfferExtras(1, intent);
            startActivityForResult(intent, REQUEST_CODE_OFFER);
        }
    }

    /**
     * Starts a chat with the buyer account, attaching a card that carries only the demand id as
     * text.
     */
    @Override
    public void onAreaChanged() {
        UmengTracker.trackChatBuyerClick();
        HrdOrderCardInfo demandOrderInfo = new HrdOrderCardInfo();
        demandOrderInfo.setDemandId("" + demandId);
        ChatActivity.startChatWithOrder(this, orderInfo.buyerAccountId, "", demandOrderInfo);
    }

    /**
     * Opens the bill screen. hrdQuotationAggregate.id is read without a null check, so this
     * requires a submitted quotation.
     */
    @Override
    public void onError() {        //cmmt 点击成交账单
        UmengTracker.trackOrderBillClick();
        Intent intent = new Intent(this, OrderBillActivity.class);
        intent.putExtra("demand_id", demandId);
        intent.putExtra("seller_id", orderInfo.sellerMemberId);
        intent.putExtra("role_type", "seller");
        intent.putExtra("buyer_company_name", orderInfo.hrdDemand.companyName);
        intent.putExtra("aggregate_id", orderInfo.hrdQuotationAggregate.id);
        intent.putExtra("match_id", orderInfo.id);
        startActivity(intent);
    }

    /**
     * The share SDK gets every result first, so share callbacks finish whatever request this was.
     * A successful offer result with close=true finishes this screen with RESULT_OK, passing the
     * outcome on to the screen that opened it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OFFER && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("close", false)) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_AREA && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("has_choose_area", false)) {
                showAlertDialog("建议您调整报价地区设置, 以便我们为您推送更精准的询价单", "", "去设置", "以后再说", true, new InviteRegionDialogListener(this));
            }
        }
    }

    /**
     * Back first closes the overlay from onShowEmpty, sliding it down. Only when the overlay is
     * absent or hidden does the activity itself go back.
     */
    @Override
    public void onBackPressed() {
        if (grabInfoDetailView != null && grabInfoDetailView.getVisibility() == View.VISIBLE) {
            grabInfoDetailView.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.top_to_bottom);
            anim.setDuration(300);
            grabInfoDetailView.startAnimation(anim);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tapping the follow entry follows only when followBuyerFlag is 1 (not yet followed). Both
     * guide images dismiss the guide overlay.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.attention_buyer) {
            if (orderInfo.followBuyerFlag == 1) {
                followBuyer(true);
            }
        } else if (i == R.id.guide_img_2 || i == R.id.guide_ok) {
            guideAttentionView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters. initViews must run before loadingDialog is used, and orderUrl is resolved
     * here because the fetch itself happens in onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_order_detail_activity_v2_layout);
        initViews();
        loginAccount = AccountHelper.getInstance(getApplication()).getUserId();
        agreementStore = UserDataStore.getInstance();
        Intent intent = getIntent();
        fromSource = intent.getStringExtra(EXTRA_FROM);
        Uri data = intent.getData();
        // A deep link supplies only demandId and a "from" source for tracking. EXTRA_URL is not
        // read in that case, so the URL is always built from the prefix.
        if (data != null) {
            demandId = data.getQueryParameter("demandId");
            UmengTracker.trackSchemeInfo(data);
            String from = data.getQueryParameter("from");
            if ("order_list".equals(from)) {
                UmengTracker.trackOrderListEntry();
            } else if ("order_detail".equals(from)) {
                UmengTracker.trackOrderDetailEntry();
            }
        } else {
            demandId = intent.getStringExtra(EXTRA_DEMAND_ID);
            orderUrl = intent.getStringExtra(EXTRA_URL);
        }
        if (!TextUtils.isEmpty(demandId)) {
            demandRecord = SellerRecommendCache.getInstance(this);
            demandRecord.markRead(demandId);
        }

        // Example: demandId "123" and user id "u9" give DEMAND_MATCH_DETAIL_PREFIX_URL + "123/u9".
        // An empty demandId still produces a URL, with nothing between the prefix and the slash.
        if (TextUtils.isEmpty(orderUrl)) {
            orderUrl = ApiEndpoints.DEMAND_MATCH_DETAIL_PREFIX_URL + demandId + "/"
                    + AccountHelper.getInstance(this).getUserId();
        }
        initViews();
        loadingDialog.show();
        UmengTracker.trackOpenHrdDemand(demandId);
    }

    /**
     * Handles a reused instance receiving another demand. Popup and toast flags are reset so the
     * new demand gets its own tips. The fetch again happens in the onResume that follows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        popupEnabled = true;
        cancelToastShown = false;
        String url = "";
        Uri data = intent.getData();
        if (data != null) {
            demandId = data.getQueryParameter("demandId");
            UmengTracker.trackSchemeInfo(data);
        } else {
            String currentDemandId = intent.getStringExtra(EXTRA_DEMAND_ID);
            url = intent.getStringExtra(EXTRA_URL);
            if (!TextUtils.isEmpty(currentDemandId)) {
                demandId = currentDemandId;
            }

            // A new URL replaces the old one. Without one, a known demandId clears orderUrl so the
            // block below rebuilds it for that demand. In the deep-link branch orderUrl is left as
            // it was and is rebuilt only if it is already empty.
            if (!TextUtils.isEmpty(url)) {
                orderUrl = url;
            } else if (!TextUtils.isEmpty(demandId)) {
                orderUrl = "";
            }
        }
        // Stores the new intent so later getIntent calls see this one, not the intent the activity
        // was first created with.
        setIntent(intent);
        if (!TextUtils.isEmpty(demandId)) {
            demandRecord = SellerRecommendCache.getInstance(this);
            demandRecord.markRead(demandId);
        }
        if (TextUtils.isEmpty(orderUrl)) {
            orderUrl = ApiEndpoints.DEMAND_MATCH_DETAIL_PREFIX_URL + demandId + "/"
                    + AccountHelper.getInstance(this).getUserId();
        }
        loadingDialog.show();
        UmengTracker.trackOpenHrdDemand(demandId);
    }

    /**
     * Fetches on every return to the foreground, including coming back from the offer, complaint
     * or bill screens, so the rendered state follows the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchOrderInfo();
    }

    /**
     * Binds views and listeners. It calls AccountHelper-free code only, so it is safe to call
     * before the demand id is known. View.setOnScrollChangeListener exists only from API 23, which
     * is why the scroll listener is attached only there; renderOrderDetail sets a fixed title only
     * below API 23.
     */
    private void initViews() {
        attentionManager = new BuyerAttentionManager(this);
        attentionManager.setCancelListener(new UnfollowBuyerCallback(this));
        guideAttentionView = findViewById(R.id.guide_attention_buyer);
        guideAttentionView.setOnClickListener(this);
        attentionBuyerView = findViewById(R.id.attention_buyer);
        attentionBuyerView.setOnClickListener(this);
        guideImageOne = (ImageView) findViewById(R.id.guide_img_1);
        guideImageTwo = (ImageView) findViewById(R.id.guide_img_2);
        guideImageTwo.setOnClickListener(this);
        guideOkView = findViewById(R.id.guide_ok);
        guideOkView.setOnClickListener(this);
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setDividerLineShow(false);
        rightTextView = titleBar.getRightTextView();
        errorView = (ListExceptionView) findViewById(R.id.error_view);
        container = (LinearLayout) findViewById(R.id.container);
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        bottomLayout = findViewById(R.id.bottom_ll);
        gotoOrderView = (TextView) findViewById(R.id.goto_order);
        gotoOrderView.setOnClickListener(new GrabOrderClickListener(this));
        refuseOrderView = (TextView) findViewById(R.id.refuse_order);
        gpRefuseView = (TextView) findViewById(R.id.gp_order_refuse);
        scrollView = (ScrollView) findViewById(R.id.scroll_ll);
        orderPopView = (TextView) findViewById(R.id.order_pop);
        errorView.setRefreshListener(new OrderDetailRetryListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new TitleScrollListener(this));
        }
    }

    /**
     * Asynchronous Retrofit-style call authenticated with the login key. The response, success or
     * failure, is handled by GrabOrderDetailCallback.
     */
    final void fetchOrderInfo() {
        ServiceFactory.create(ImNetService.class)
                .getOrderInfo(orderUrl, AccountHelper.getInstance(this).getLoginKey()).enqueue(
                new GrabOrderDetailCallback(this));
    }

    /**
     * An empty match id is sent as "0", because Long.parseLong would throw on an empty string. The
     * locals are named the other way round from the fields they read: the call receives
     * sellerAccountId in the buyerId position and buyerAccountId in the sellerId position.
     */
    final void addDemandContact() {
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        String matchId = orderInfo.id;
        matchId = TextUtils.isEmpty(matchId) ? "0" : matchId;
        String sellerId = orderInfo.buyerAccountId;
        String buyerId = orderInfo.sellerAccountId;
        String behaviorType = "201902MATCHPHONECONTACT";
        imNetService.demandContactAdd(ApiEndpoints.DEMAND_CONTACT_ADD_URL,
                AccountHelper.getInstance(this).getLoginKey(), behaviorType,
                Long.parseLong(matchId), buyerId, sellerId).enqueue(new DemandContactAddCallback(this));
    }

    /**
     * Rebuilds the whole page from orderInfo. buildProductList must run first, because
     * refreshActionButtons and the cards read productList. refreshActionButtons runs before the
     * product cards, so status cards appear at the top. checkProtocol fills requestInfoList before
     * the buyer requirement section appends it.
     */
    final void renderOrderDetail() {
        buildProductList();
        container.removeAllViews();
        if (TextUtils.isEmpty(demandId)) {
            demandId = orderInfo.hrdDemand.id;
        }
        // && binds tighter than ||. Status 0 or 10 with lastStatus 0, or status 10 with lastStatus
        // 10, gives true. For example, status 0 with lastStatus 10 gives false.
        int status = orderInfo.status;
        if ((status == 0 || status == 10) && orderInfo.lastStatus == 0 ||
                (status == 10 && orderInfo.lastStatus == 10)) {
            isSeller = true;
        } else {
            isSeller = false;
        }
        refreshActionButtons();
        addProductItems(isQuoteAggregateEmpty(), container);
        checkProtocol();
        // No quotation yet: inquiry layout with purchase total, summary, buyer requirements, buyer
        // info and contact buttons. The title bar right action is the share entry listener.
        if (isQuoteAggregateEmpty()) {
            if (Build.VERSION.SDK_INT < 23) {
                titleBar.setTitle("询价单详情");
            }
            addPurchaseTotal(container);
            addDivider(container);
            SupplyDetailView quoteSummaryView = addQuoteSummaryView(container);
            // The divider after the summary is added only when the summary view reports content,
            // so two dividers never sit next to each other.
            if (quoteSummaryView != null && !quoteSummaryView.isEmpty()) {
                addDivider(container);
            }
            addBuyerRequirementSection(container);
            addDivider(container);
            addBuyerInfoSection(container);
            addDivider(container);
            addConnectSection(container);
            titleBar.setRightClickListener(new OrderDetailTitlebarListener(this));
        } else {
            // Quotation layout: the title bar right text becomes the follow-buyer toggle, styled
            // white to sit on the coloured header that addStatusView sets for order cards.
            if (Build.VERSION.SDK_INT < 23) {
                titleBar.setTitle("报价单详情");
            }
            rightTextView.setTextColor(getResources().getColor(R.color.white));
            rightTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(6));
            rightTextView.setTextSize(14);
            // The guide overlay is shown at most once per install, because the preference is set
            // to "NO" on the first showing.
            if (orderInfo.followBuyerFlag == 1) {//cmmt 1：未关注 2：已关注
                String value = PreferenceStore.getDefaultInstanceCompat(this).getString("is_show_attention_guide", "YES");
                if (TextUtils.equals(value, "YES")) {//cmmt 如果从来未显示过该引导
                    guideAttentionView.setVisibility(View.VISIBLE);
                    PreferenceStore.getDefaultInstanceCompat(this).putString("is_show_attention_guide", "NO");
                } else {//cmmt 如果显示过该引导就不再显示
                    guideAttentionView.setVisibility(View.GONE);
                }
                rightTextView.setText("关注买家");
                rightTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_not_attention_buyer), null, null, null);
            } else if (orderInfo.followBuyerFlag == 2) {
                rightTextView.setText("已关注");
                rightTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_mine_buyer), null, null, null);
            }
            // Group-purchase demands (gpDemandId > 0) skip the price section.
            if (orderInfo.hrdDemand.gpDemandId <= 0) {
                addPriceSection(container);
            }
            addDivider(container);
            addLogisticEntry(container);
            addOtherInfoSection(container);
            // Operation history is shown only when isSeller is false and gpDemandId is exactly 0.
            if (!isSeller && orderInfo.hrdDemand.gpDemandId == 0) {
                addDivider(container);
                addOperationHistory(container);
            }
            rightTextView.setOnClickListener(new FollowBuyerClickListener(this));
        }
        // The group-purchase reject button is driven only by its own flag, independent of
        // itemStatus.
        if (orderInfo.gpRejectQuoteFlag) {
            showGpRefuseButton();
        } else {
            gpRefuseView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts by clearing the title action text, hiding the refuse button and hiding the bottom
     * bar, so each render shows only what the current itemStatus asks for. Each branch then adds
     * status cards through addStatusView and may enable the offer button through showTipDialog.
     */
    private void refreshActionButtons() {
        titleBar.setTitleRightText("");
        HrdShowItemModel showItemModel = orderInfo.hrdShowItemModel;
        setRefuseVisible(false);
        bottomLayout.setVisibility(View.GONE);
        if (showItemModel != null) {
            int itemStatus = showItemModel.getItemStatus();
            // itemStatus 2200 is the case where an offer can still be made. By quoteSource: 0
            // checks only the freeze; 1 rejects private inquiries and then checks the freeze;
            // anything else runs the full restriction check, and source 3 also shows the refuse
            // button. Only when nothing blocks does it load ordered info and run the certification
            // checks.
            if (itemStatus == 2200) {
                addStatusView(10);
                titleBar.setTitleRightText("分享");
                bottomLayout.setVisibility(View.VISIBLE);
                int quoteSource = orderInfo.quoteSource;
                if (quoteSource == 0) {
                    boolean frozen = checkFrozenWarning();
                    setRefuseVisible(false);
                    if (!frozen) {
                        fetchHasOrderedInfo(orderInfo.hrdDemand.id);
                        checkAuthDialogs();
                    }
                } else if (quoteSource == 1) {
                    // overt == 1 blocks a quoteSource 1 seller outright with a private-inquiry
                    // tip; the freeze check is then skipped.
                    if (orderInfo.hrdDemand.overt == 1) {
                        showTipDialog(false, "", "买家设置为私密询价，您未被邀约不可报价", null, "", null);
                    } else if (!checkFrozenWarning()) {
                        fetchHasOrderedInfo(orderInfo.hrdDemand.id);
                        checkAuthDialogs();
                    }
                } else {
                    // This branch covers quoteSource 2, 3 and any other value. Only 3 gets the
                    // refuse-invitation button.
                    if (quoteSource == 3) {
                        setRefuseVisible(true);
                    }
                    if (!checkQuoteRestriction()) {
                        fetchHasOrderedInfo(orderInfo.hrdDemand.id);
                        checkAuthDialogs();
                    }
                }
            } else if (itemStatus == 2205) {
                // itemStatus 2205 always adds card 1. Without a quotation it also adds the
                // unordered detail card and the bottom bar and re-runs the same quoteSource checks
                // as 2200, but without the certification dialogs. With a quotation it only shows
                // the edit button when modifyButtonDisplay is set.
                fetchHasOrderedInfo(orderInfo.hrdDemand.id);
                OrderCardView cardView = (OrderCardView) addStatusView(1);
                if (isQuoteAggregateEmpty()) {
                    addStatusView(10);
                    bottomLayout.setVisibility(View.VISIBLE);
                    int quoteSource = orderInfo.quoteSource;
                    if (quoteSource != 0 && quoteSource != 1) {
                        checkQuoteRestriction();
                    } else if (orderInfo.quoteSource == 1) {
                        if (orderInfo.hrdDemand.overt == 1) {
                            showTipDialog(false, "", "买家设置为私密询价，您未被邀约不可报价", null, "", null);
                        } else {
                            checkFrozenWarning();
                        }
                    } else {
                        checkFrozenWarning();
                    }
                } else if (orderInfo.modifyButtonDisplay) {
                    cardView.showEditButton();
                }
            } else if (itemStatus == 7100) {
                // For 7100, lastStatus 1 shows card 2. Any other lastStatus shows card 6, which is
                // marked as invalid-without-order when no quotation exists.
                if (orderInfo.lastStatus == 1) {
                    addStatusView(2);
                } else {
                    OrderCardView cardView = (OrderCardView) addStatusView(6);
                    if (isQuoteAggregateEmpty()) {
                        cardView.setHasNoOrderInvalid(true);
                    }
                }
            } else if (itemStatus == 7105) {
                addStatusView(2);
            } else if (itemStatus == 7150) {
                int orderStatus = orderInfo.status;
                if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3) {
                    addStatusView(2);
                }
            } else if (itemStatus != 4200 && showItemModel.getItemStatus() != 4205) {
                // itemStatus 4200 and 4205 never enter this block; they fall to the final else,
                // which shows card 2. Inside, 4300 and 6100 show card 3 and 6000 shows card 4,
                // adding the online-trade tip according to tradeType.
                if (itemStatus == 4300) {
                    if (orderInfo.tradeType == 0) {
                        addStatusView(3);
                    } else {
                        ((OrderCardView) addStatusView(3)).showOnlineTradeTip();
                    }
                } else if (itemStatus == 6100) {
                    if (orderInfo.tradeType == 1) {
                        ((OrderCardView) addStatusView(3)).showOnlineTradeTip();
                    } else {
                        addStatusView(3);
                    }
                } else if (itemStatus == 6000) {
                    if (orderInfo.tradeType == 0) {
                        addStatusView(4);
                    } else {
                        ((OrderCardView) addStatusView(4)).showOnlineTradeTip();
                    }
                } else {
                    // Both 6200 paths add card 5; the early return for lastStatus 2 or 3 only
                    // stops before the checks below.
                    if (itemStatus == 6200) {
                        int lastStatus = orderInfo.lastStatus;
                        if (lastStatus == 2 || lastStatus == 3) {
                            addStatusView(5);
                            return;
                        }
                    }
                    if (itemStatus == 6200) {
                        addStatusView(5);
                    } else if (orderInfo.lastStatus == 4) {
                        // For other statuses with lastStatus 4, tradeType 0 shows card 3,
                        // tradeType 1 shows card 3 with the online-trade tip, and any other type
                        // shows card 6.
                        int tradeType = orderInfo.tradeType;
                        if (tradeType == 0) {
                            addStatusView(3);
                        } else if (tradeType == 1) {
                            ((OrderCardView) addStatusView(3)).showOnlineTradeTip();
                        } else {
                            OrderCardView cardView = (OrderCardView) addStatusView(6);
                            if (isQuoteAggregateEmpty()) {
                                cardView.setHasNoOrderInvalid(true);
                            }
                        }
                    } else {
                        OrderCardView cardView = (OrderCardView) addStatusView(6);
                        if (isQuoteAggregateEmpty()) {
                            cardView.setHasNoOrderInvalid(true);
                        }
                    }
                }
            } else {
                addStatusView(2);
            }
        } else if (orderInfo.matchLimit) {
            // With no show model, only matchLimit produces anything: card 11 for a seller or card
            // 7 otherwise, plus the limit tip. The offer button is disabled in both cases.
            if (isSeller) {
                addStatusView(11);
            } else {
                addStatusView(7);
            }
            showTipDialog(false, "该询价单报价次数已达上限", "", null, "", null);
        }
    }

    /**
     * Shows the give-up button for group-purchase orders; a tap goes to DiscardQuoteClickListener,
     * which leads to refuseOrder.
     */
    private void showGpRefuseButton() {      //cmmt 官配订单放弃报价按钮
        gpRefuseView.setVisibility(View.VISIBLE);
        gpRefuseView.setOnClickListener(new DiscardQuoteClickListener(this));
    }

    /**
     * Skips the request when the seller is frozen, at the match limit, or has 0 quotes left today,
     * since the seller could not act on the result. Otherwise the result goes to
     * GrabOrderHasOrderedCallback.
     */
    private void fetchHasOrderedInfo(String demandId) {
        if (orderInfo.freeze || orderInfo.matchLimit || orderInfo.remainCount == 0) {
            return;
        }
        ServiceFactory.create(ImNetService.class)
                .getHasOrderedInfo(ApiEndpoints.SELLER_MATCHING_LIST_URL,
                        AccountHelper.getInstance(this).getLoginKey(), demandId)
                .enqueue(new GrabOrderHasOrderedCallback(this));
    }

    /**
     * Only inquiries with source 501 carry purchase requirements and a protocol.
     * buildPurchaseRequirementList clears the list first, so calling it twice leaves one set of
     * rows. The dialog opens only once per activity instance, only for a seller, only with a
     * non-empty URL, and only if this account has not yet accepted for this demand.
     */
    private void checkProtocol() {
        if (orderInfo.source == 501) {
            if (orderInfo.purchaseRequirements != null) {
                buildPurchaseRequirementList();
                if (!agreementShown && isSeller) {
                    if (!TextUtils.isEmpty(orderInfo.purchaseRequirements.protocolUrl)) {
                        if (!isAgreementAccepted(orderInfo.hrdDemand.id)) {
                            showProtocolDialog(orderInfo.purchaseRequirements.protocolUrl);
                        }
                    }
                }
            }
            buildPurchaseRequirementList();
        }
    }

    void showProtocolDialog(final String protocolUrl) {//cmmt 询问是否同意协议
        // Set before the dialog is shown, so renders triggered while it is open do not stack a
        // second dialog.
        agreementShown = true;
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog_Fullscreen);
        dialog.setContentView(R.layout.grab_order_confidentiality_agreement);
        Window window = dialog.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.show();
        final WebView webView = (WebView) dialog.findViewById(R.id.web_view);
        final View loadingView = dialog.findViewById(R.id.protocol_loading);
        final View refresh = dialog.findViewById(R.id.refresh);
        refresh.setOnClickListener(new UrlLoadClickListener(this, refresh, loadingView, webView, protocolUrl));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GrabOrderWebViewClient(this, webView, loadingView, refresh));
        webView.loadUrl(protocolUrl);
        View.OnClickListener closeListener = new CancelConfirmClickListener(this, dialog);
        dialog.findViewById(R.id.cancel).setOnClickListener(closeListener);
        dialog.findViewById(R.id.ok).setOnClickListener(closeListener);
        // Dismissing, whichever way it happens, passes the WebView to WebViewDismissListener. A
        // back-press cancel is routed separately to ActivityFinishOnCancelListener.
        dialog.setOnDismissListener(new WebViewDismissListener(this, webView));
        dialog.setOnCancelListener(new ActivityFinishOnCancelListener(this, this));
    }

    /**
     * Acceptance is stored per login account and per demand id under one fixed key.
     * isAgreementAccepted reads the same triple, defaulting to false.
     */
    void saveAgreementAccepted(String demandId) {
        agreementStore.putBoolean(loginAccount, "hrd_accept_agreement",
                demandId, true);
    }

    private boolean isAgreementAccepted(String demandId) {
        return agreementStore.getBoolean(loginAccount, "hrd_accept_agreement",
                demandId, false);
    }

    /**
     * Runs only after the freeze and restriction checks pass. An uncertified seller always gets
     * the offer button disabled; the certification alert is shown only when the account's home
     * page status is not "buyer", and "buyer" is the default. For a certified seller the bank
     * status decides.
     */
    private void checkAuthDialogs() {
        String bankStatus = orderInfo.bankStatus;
        int remainCount = orderInfo.remainCount;
        if (!"1".equals(orderInfo.authSellerStatus)) {//cmmt 该卖家非认证卖家
            showTipDialog(false, "", "", null, "", null);
            //普通账户没有报价单弹窗
            String currentId = AccountHelper.getInstance(this).getUserId();
            String homePageStatus = PreferenceStore.getInstance(getApplication()).getString(AppConstants.localHomePageStatusKey(currentId), "buyer");
            if ("buyer".equals(homePageStatus))
                return;
            showAlertDialog("成为认证卖家才可报价", "", "立即认证", "我知道了", true, new GrabOrderDetailIdentifyListener(this));
        } else {//cmmt 该卖家是认证卖家
            if (BANK_OPEN_SUCCESS.equals(bankStatus)) {//cmmt 已经开通资金托管账户
                // With the bank account open, a zero daily quota disables the button only for
                // quoteSource values other than 0 and 1, and only when gpSupplierFlag is false.
                // Example: remainCount 0 and quoteSource 2 give the get-more tip with the button
                // disabled; quoteSource 0 enables it.
                if (remainCount == 0 && (orderInfo.quoteSource != 0 && orderInfo.quoteSource != 1) && !orderInfo.gpSupplierFlag) {
                    showTipDialog(false, "今日已无可用报价次数", "获得更多报价次数 >",
                            new GetMoreQuotesClickListener(this), "", null);
                } else {
                    showTipDialog(true, "", "", null, "", null);
                }
            } else if (BANK_OPEN_ING.equals(bankStatus)) {//cmmt 正在审核中
                // While bank opening is under review, interim sellers keep quoting unless they are
                // at zero remaining on a non-0/1 source. Other sellers are always disabled and
                // shown the waiting alert.
                if (orderInfo.interimSeller) {
                    if (remainCount == 0 && (orderInfo.quoteSource != 0 && orderInfo.quoteSource != 1)) {
                        showTipDialog(false, "", "", null, "", null);
                        showAlertDialog("您已提交网商认证请耐心等待", "开通后您可获得每天3次报价", "我知道了", "", false,
                                new OrderDetailDialogListener(this));
                    } else {
                        showTipDialog(true, "", "", null, "", null);
                    }
                } else {
                    showTipDialog(false, "", "", null, "", null);
                    showAlertDialog("您已提交网商认证请耐心等待", "开通后您可获得每天3次报价", "我知道了", "", false,
                            new OrderDetailDialogListener(this));
                }
            } else if (BANK_OPEN_NOT.equals(bankStatus)) {//cmmt  认证卖家，未升级网商认证
                if (orderInfo.interimSeller) {
                    if (remainCount == 0 && (orderInfo.quoteSource != 0 && orderInfo.quoteSource != 1)) {
                        showTipDialog(false, "", "", null, "", null);
                        showAlertDialog("升级网商认证获取每天3次报价权益", getString(R.string.net_bussiness_tip), "我知道了", "", false,
                                new OrderDetailDialogListener(this));
                    } else {
                        showTipDialog(true, "", "", null, "", null);
                    }
                } else {
                    showTipDialog(false, "", "", null, "", null);
                    showAlertDialog("升级网商认证获取每天3次报价权益", getString(R.string.net_bussiness_tip), "我知道了", "", false,
                            new OrderDetailDialogListener(this));
                }
            }
        }

    }

    /**
     * Returns true when quoting is blocked, after showing the reason; the offer button then stays
     * disabled. A private inquiry blocks first. Freeze and match limit block only when
     * threeLicencesCheck is 1. When nothing blocks, the button is enabled here before the caller
     * continues.
     */
    private boolean checkQuoteRestriction() {
        OrderInfo order = orderInfo;
        HrdDemand demand = order.hrdDemand;
        if (demand.overt == 1) {
            showTipDialog(false, "", "买家设置为私密询价，您未被邀约不可报价", null, "", null);
            return true;
        } else if (demand.threeLicencesCheck == 1) {
            if (order.freeze) {
                showTipDialog(false, "因买家投诉，您的报价权益被冻结", "查看禁报规则", new GrabOrderDetailWebLinkListener(this), "", null);
                return true;
            } else if (order.matchLimit) {
                showTipDialog(false, "该询价单报价次数已达上限", "", null, "", null);
                return true;
            }
        }
        showTipDialog(true, "", "", null, "", null);
        return false;
    }

    /**
     * Unlike checkQuoteRestriction, this never enables the button when it finds no block. It only
     * disables the button when threeLicencesCheck is 1 and the seller is frozen.
     */
    private boolean checkFrozenWarning() {
        OrderInfo order = orderInfo;
        if (order.hrdDemand.threeLicencesCheck == 1
                && order.freeze) {
            showTipDialog(false, "因买家投诉，您的报价权益被冻结", "查看禁报规则", new GrabOrderDetailWebLinkAltListener(this), "", null);
            return true;
        }
        return false;
    }

    /**
     * Static bridge used by the listener classes to reach the instance method.
     */
    static void requestFollowBuyer(GrabOrderDetailActivityV2 activity, boolean hideGuide) {
        activity.followBuyer(hideGuide);
    }

    /**
     * hideGuide is passed on to the callback unchanged.
     */
    void followBuyer(boolean hideGuide) {
        UmengTracker.trackEvent("报价详情页-关注买家-点击");
        attentionManager.followBuyer(orderInfo.id, new FollowBuyerCallback(this, hideGuide));
    }

    /**
     * isOrder is the result of isQuoteAggregateEmpty, so bind receives true as its third argument
     * when a quotation exists. Each product gets its own card with 16 dp top and side margins, in
     * productList order.
     */
    public void addProductItems(boolean isOrder, ViewGroup parent) {
        for (int i = 0; i < productList.size(); i++) {
            OrderProductInfo productInfo = productList.get(i);
            GrabDetailCardView cardView = new GrabDetailCardView(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = DensityUtils.dpToPx(this, 16);
            param.leftMargin = DensityUtils.dpToPx(this, 16);
            param.rightMargin = DensityUtils.dpToPx(this, 16);
            cardView.setLayoutParams(param);
            cardView.bind(orderInfo.hrdDemand, productInfo, !isOrder);
            parent.addView(cardView);
        }
    }

    /**
     * Called only from the quotation branch, where the aggregate is non-null. The tip becomes
     * visible as soon as any product has more than one quotation; the loop breaks at the first
     * such product.
     */
    private void addPriceSection(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View priceLayout = inflater.inflate(R.layout.ordered_price_layout, parent, false);
        View tipView = priceLayout.findViewById(R.id.order_price_tip);
        tipView.setVisibility(View.GONE);
        int priceTipCount = 0;
        for (int i = 0; i < productList.size(); i++) {
            List<SteelWorkOrderInfo> workOrderInfos = productList.get(i).quotationList;
            if (workOrderInfos != null && workOrderInfos.size() > 1) {
                priceTipCount++;
            }
            if (priceTipCount > 0) {
                tipView.setVisibility(View.VISIBLE);
                break;
            }
        }
        tipView.setOnClickListener(new TotalPriceTipClickListener(this));
        TextView priceView = (TextView) priceLayout.findViewById(R.id.sku_price);
        TextView skuPriceTitle = (TextView) priceLayout.findViewById(R.id.sku_price_title);
        View freightLayout = priceLayout.findViewById(R.id.container_freight_price);
        TextView freightTitleView = (TextView) priceLayout.findViewById(R.id.freight_title);
        TextView freightPriceView = (TextView) priceLayout.findViewById(R.id.freight_price);
        TextView freightUnitView = (TextView) priceLayout.findViewById(R.id.freight_unit);
        View totalPriceLayout = priceLayout.findViewById(R.id.container_total_price);
        TextView totalPriceTitleView = (TextView) priceLayout.findViewById(R.id.total_price_title);
        TextView totalPriceView = (TextView) priceLayout.findViewById(R.id.total_price);
        TextView referenceFreightView = (TextView) priceLayout.findViewById(R.id.hint_reference_freight);
        OrderInfo order = orderInfo;
        HrdDemand demand = order.hrdDemand;
        String totalPrice = demand.totalPrice;
        // Freight-included demands with a freight value split the total. Example: totalPrice
        // "1200.5" and freight "200" give goods 1000.5, freight 200 and total 1200.5. With no
        // freight value, a single enlarged total line is shown.
        if (demand.includedFreight) {
            String freight = orderInfo.hrdQuotationAggregate.freight;
            if (!TextUtils.isEmpty(freight)) {
                freightLayout.setVisibility(View.VISIBLE);
                totalPriceLayout.setVisibility(View.VISIBLE);
                skuPriceTitle.setText("商品总报价：");
                freightTitleView.setText("运输费用：");
                totalPriceTitleView.setText("报价总计：");
                priceView.setTextSize(16);
                freightPriceView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(freight)));
                totalPriceView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(totalPrice)));
                double skuPrice = Double.valueOf(totalPrice) - Double.valueOf(freight);
                priceView.setText(NumberUtils.formatTwoDecimals(skuPrice));
            } else {
                freightLayout.setVisibility(View.GONE);
                totalPriceLayout.setVisibility(View.GONE);
                skuPriceTitle.setText("报价总计：");
                priceView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(totalPrice)));
                priceView.setTextSize(24);
            }
        } else {
            // Demands without freight never show the total row. A reference freight, when present,
            // is shown beside the total in primary text colour with its hint.
            totalPriceLayout.setVisibility(View.GONE);
            String referenceFreight = orderInfo.hrdQuotationAggregate.referenceFreight;
            if (!TextUtils.isEmpty(referenceFreight)) {
                freightLayout.setVisibility(View.VISIBLE);
                referenceFreightView.setVisibility(View.VISIBLE);
                skuPriceTitle.setText("报价总计：");
                priceView.setTextSize(24);
                priceView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(totalPrice)));
                freightTitleView.setText("参考运费：");
                freightPriceView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(referenceFreight)));
                freightPriceView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                freightUnitView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            } else {
                freightLayout.setVisibility(View.GONE);
                skuPriceTitle.setText("报价总计：");
                priceView.setTextSize(24);
                if (!TextUtils.isEmpty(totalPrice)) {
                    priceView.setText(NumberUtils.formatTwoDecimals(Double.valueOf(totalPrice)));
                }
            }
        }
        // The section is attached only when totalPrice is non-empty, so an unpriced inquiry shows
        // no price block.
        if (!TextUtils.isEmpty(totalPrice)) {
            parent.addView(priceLayout);
        }
    }

    /**
     * Many callers pass an empty tip just to set the offer button state. The popup appears only
     * for a non-empty tip while popupEnabled is true, and is anchored to the bottom bar after a
     * delay.
     */
    private void showTipDialog(boolean enabled, String tip, String pop, View.OnClickListener listener, String tipTwo, View.OnClickListener listenerTwo) {
        if (!TextUtils.isEmpty(tip) && popupEnabled) {
            if (tipPopup == null) {
                tipPopup = new OrderCountPopup(this, tip, pop, tipTwo);
                tipPopup.setExtra("询价单详情-关闭气泡提示-点击");
                tipPopup.setConfirmListener(listener);
                tipPopup.setCheckTaskListener(listenerTwo);
            }
            tipPopup.showDelayed(bottomLayout);
        }
        // Runs on every call, regardless of the popup, so the last call in a render decides
        // whether the offer button is enabled.
        if (enabled) {
            gotoOrderView.setEnabled(true);
        } else {
            gotoOrderView.setEnabled(false);
        }
    }

    private void setRefuseVisible(boolean visible) {
        if (visible) {
            refuseOrderView.setVisibility(View.VISIBLE);
            refuseOrderView.setOnClickListener(new RefuseInvitationClickListener(this));
        } else {
            refuseOrderView.setVisibility(View.GONE);
        }
    }

    /**
     * Shares show a three-column grid of targets from ShareMenuAdapter. A picked item goes to
     * BottomSheetItemListener with the dialog, so it can close the sheet.
     */
    final void showShareSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.umeng_share_options_menu);
        TextView hint = (TextView) dialog.findViewById(R.id.tv_hint);
        hint.setText("仅分享询价单采购信息");
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.share_recyclerView);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        ShareMenuAdapter adapter = new ShareMenuAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new BottomSheetItemListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new BottomSheetCloseClickListener(this, dialog));
        dialog.show();
    }

    private void showConfirmDialog(String title, String msg, String confirmTxt, String dismissTxt, DialogBuilder.DialogListener listener) {
        showConfirmDialogWithCancel(title, msg, confirmTxt, dismissTxt, listener, false);
    }

    /**
     * An empty title hides the title row. setCancelable is called twice and the later true is the
     * value that applies.
     */
    private void showConfirmDialogWithCancel(String title, String msg, String confirmTxt, String dismissTxt, DialogBuilder.DialogListener listener, boolean msgCentered) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        if (TextUtils.isEmpty(title)) {
            builder.setShowTitle(false);
        }
        builder.setMessageCenter(msgCentered);
        builder.setConfirmText(confirmTxt);
        builder.setCancelText(dismissTxt);
        builder.setCancelable(true);
        builder.setConfirmColor(R.color.textColorButton);
        builder.setCancelColor(R.color.textColorButton);
        builder.show(title, msg, listener);
    }

    public void showAlertDialog(String title, String msg, String confirmTxt, String cancelTxt, boolean showCancel, CommonDialog.ButtonListener listener) {
        // Dismisses the previous alert first, so at most one CommonDialog is tracked in
        // popupDialog. Alerts are not cancelable, so the user must press a button.
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle(title).setMessage(msg).setConfirmText(confirmTxt).setCancelText(cancelTxt).setCancelable(false).setShowCancel(showCancel);
        if (listener != null) {
            builder.setButtonListener(listener);
        }
        popupDialog = builder.create(CommonDialog.class);
        popupDialog.show();
    }

    /**
     * Static bridge used by the share listener classes.
     */
    static void requestShareOrder(GrabOrderDetailActivityV2 activity, ShareMenuAdapter.ShareType shareType) {
        activity.shareOrder(shareType);
    }

    /**
     * The tracking event is sent before the checks below, so it fires even when nothing is shared.
     * Long.valueOf(demandId) requires a numeric id.
     */
    void shareOrder(ShareMenuAdapter.ShareType shareType) {
        UmengTracker.trackShareInquiry(AccountHelper.getInstance(this).getAccount().getPhone(),
                Long.valueOf(demandId), shareType.name());

        List<SteelMaterial> hrdSteelMaterials = orderInfo.hrdSteelMaterials;
        // The share title uses only the first material and its first SKU. With no material or no
        // SKU, the method returns without sharing.
        if (hrdSteelMaterials == null || hrdSteelMaterials.size() == 0) {
            return;
        }
        SteelMaterial hrdSteelMaterial = hrdSteelMaterials.get(0);
        List<SteelMaterialSku> steelMaterialSkuList = hrdSteelMaterial.steelMaterialSkuList;
        if (steelMaterialSkuList == null || steelMaterialSkuList.size() == 0) {
            return;
        }
        SteelMaterialSku sku = steelMaterialSkuList.get(0);
        String title = "";
        String content = getString(R.string.default_content);
        title = "求购"
                + InquireFormat.joinMaterialSpec(hrdSteelMaterial.productName, sku.amount + "", sku.unit);
        content = getString(R.string.inquire_share_content);
        String imageUrl = null;
        String url = "https://m.steelshop.example/go/purchase/api/h5/demand/detail?demandId=" + demandId;
        List<HrdNewAttachInfo> attachList = orderInfo.hrdDemand.demandAttachmentDtoList;
        // A thumbnail is attached only when the first attachment is an image; otherwise imageUrl
        // stays null.
        if (attachList != null && attachList.size() > 0
                && PhotoFileUtils.isImage(attachList.get(0).getFileType())) {
            HrdNewAttachInfo attachInfo = attachList.get(0);
            imageUrl = UrlUtils.toThumbnailUrl(attachInfo.getFilePath());
        }

        // A new ShareHelper per share. The completion listener receives the share type so it can
        // act on the chosen platform.
        shareHelper = new ShareHelper(this);
        shareHelper.setShareCompleteListener(new PhoneCallItemListener(this, shareType));
        shareHelper.share(shareType, title, content, imageUrl, url, false);
    }

    /**
     * Always seven rows in a fixed order when requirements exist; with no requirements the list is
     * simply left empty.
     */
    private void buildPurchaseRequirementList() {
        requestInfoList.clear();
        PurchaseRequirements requirements = orderInfo.purchaseRequirements;
        if (requirements != null) {
            requestInfoList.add(new OrderRequestInfo("运费要求", requirements.quoteRequirement));
            requestInfoList.add(new OrderRequestInfo("采购类型", requirements.subBizType));
            requestInfoList.add(new OrderRequestInfo("交易方式", requirements.processTemplateCode));
            requestInfoList.add(new OrderRequestInfo("支付方式", requirements.transToolType));
            requestInfoList.add(new OrderRequestInfo("经营地址", requirements.supplierAreas));
            requestInfoList.add(new OrderRequestInfo("注册资金", requirements.regCapital));
            requestInfoList.add(new OrderRequestInfo("证照要求", requirements.certificate));
        }
    }

    /**
     * Called only in the quotation layout, where the aggregate is non-null; its attachment list is
     * read without a check. Group-purchase demands show the unloading form instead of the quote
     * tip and skip trade type and goods location.
     */
    private void addOtherInfoSection(ViewGroup parent) {
        TextView title = new TextView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(param);
        param.topMargin = DensityUtils.dpToPx(this, 24);
        param.bottomMargin = DensityUtils.dpToPx(this, 2);
        param.leftMargin = DensityUtils.dpToPx(this, 16);
        param.rightMargin = DensityUtils.dpToPx(this, 16);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.activity_title_text_color));
        title.getPaint().setFakeBoldText(true);
        title.setText("其他信息");
        parent.addView(title);
        List<OrderRequestInfo> list = new ArrayList<>();
        HrdDemand demand = orderInfo.hrdDemand;
        String quoteRequirement = buildQuoteTip(demand.gpDemandId > 0, demand.quoteRequirement, false);
        OrderExtraInfo aggregate = orderInfo.hrdQuotationAggregate;
        // unloadFlag 2 shows "包卸货"; any other value shows "不包卸货".
        if (orderInfo.hrdDemand.gpDemandId > 0) {
            list.add(new OrderRequestInfo("报价形式", aggregate.unloadFlag == 2 ? "包卸货" : "不包卸货"));
        } else {
            list.add(new OrderRequestInfo("报价形式", quoteRequirement));
        }
        if (orderInfo.hrdDemand.gpDemandId <= 0) {
            String tradeType = orderInfo.hrdDemand.tradeTypeDescription;
            // The server description wins. Otherwise tradeType 1 to 6 maps to a fixed label, and
            // any other value ends as "-".
            if (TextUtils.isEmpty(tradeType)) {
                int type = orderInfo.hrdDemand.tradeType;
                if (type == 1) {
                    tradeType = "即时到账";
                } else if (type == 2) {
                    tradeType = "担保交易";
                } else if (type == 3) {
                    tradeType = "赊销宝";
                } else if (type == 4) {
                    tradeType = "现款现货";
                } else if (type == 5) {
                    tradeType = "货到付款";
                } else if (type == 6) {
                    tradeType = "账期支付";
                }
            }
            if (!TextUtils.isEmpty(tradeType)) {
                list.add(new OrderRequestInfo("交易方式", tradeType));
            } else {
                list.add(new OrderRequestInfo("交易方式", "-"));
            }
            String province = orderInfo.province;
            String city = orderInfo.city;
            String district = orderInfo.area;
            String address = RegionUtils.formatAddress(province, city, district);
            if (!TextUtils.isEmpty(address)) {
                list.add(new OrderRequestInfo("商品所在地", address));
            } else {
                list.add(new OrderRequestInfo("商品所在地", "-"));
            }
        }
        String tip = aggregate != null ? aggregate.content : "";
        String tipContent = TextUtils.isEmpty(tip) ? "-" : tip;
        List<QuoteImageInfo> aggregateList = aggregate.quoteAttachmentList;
        list.add(new OrderRequestInfo("报价补充", tipContent));
        if (aggregateList != null && aggregateList.size() > 0) {
            list.add(new OrderRequestInfo("附件补充", aggregateList));
        }
        String personName = orderInfo.contacts;
        String phone = orderInfo.telephone;
        // The contact row joins name and phone into one string. setPhoneStart marks where the
        // phone begins: a two-character name puts the phone at index 2. contacts must be non-null
        // for length() to work.
        String personAndPhone = personName + phone;
        OrderRequestInfo info = new OrderRequestInfo("报价联系人", personAndPhone);
        info.setPhoneStart(personName.length());
        info.setListener(new DialPhoneClickListener(this, phone));
        list.add(info);
        for (int i = 0; i < list.size(); i++) {
            OrderRequestInfo info1 = list.get(i);
            RequestItemBuilder.addRequestItem(orderInfo, this, parent, info1);
        }
    }

    /**
     * Hidden entirely unless the server sets logisticDisplay.
     */
    private void addLogisticEntry(ViewGroup parent) {
        if (!orderInfo.logisticDisplay) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View findRoadTrainOrderView = inflater.inflate(R.layout.layout_find_road_train, parent, false);
        findRoadTrainOrderView.setOnClickListener(new RoadTrainOrderClickListener(this));
        parent.addView(findRoadTrainOrderView);
    }


    public void addDivider(ViewGroup parent) {
        View divider = new View(this);
        // The height is 2 raw pixels, not dp, so the line gets thinner on dense screens, while its
        // margins are in dp.
        LinearLayout.LayoutParams dividerParam
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        dividerParam.leftMargin = DensityUtils.dpToPx(this, 16);
        dividerParam.rightMargin = DensityUtils.dpToPx(this, 16);
        dividerParam.topMargin = DensityUtils.dpToPx(this, 24);
        divider.setLayoutParams(dividerParam);
        divider.setBackgroundColor(Color.parseColor("#f1f2f3"));
        parent.addView(divider);
    }

    /**
     * A tappable section title with a trailing arrow; the tap is handled by
     * HistoryOrderClickListener.
     */
    public void addOperationHistory(ViewGroup parent) {
        TextView historyTextView = new TextView(this);
        historyTextView.setTextSize(18);
        historyTextView.setText("操作历史");
        historyTextView.getPaint().setFakeBoldText(true);
        historyTextView.setGravity(Gravity.CENTER_VERTICAL);
        historyTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_more_icon, 0);
        historyTextView.setTextColor(getResources().getColor(R.color.activity_title_text_color));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.leftMargin = DensityUtils.dpToPx(this, 16);
        param.topMargin = DensityUtils.dpToPx(this, 24);
        param.rightMargin = DensityUtils.dpToPx(this, 16);
        param.bottomMargin = DensityUtils.dpToPx(this, 8);
        historyTextView.setLayoutParams(param);
        historyTextView.setOnClickListener(new HistoryOrderClickListener(this));
        parent.addView(historyTextView);
    }

    /**
     * Builds the buyer rows for the inquiry layout: name with its hide postfix and badges, publish
     * time, an invite row for invited sellers, and the demand code with a copy action.
     */
    public void addBuyerInfoSection(ViewGroup parent) {
        TextView title = new TextView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(param);
        param.topMargin = DensityUtils.dpToPx(this, 24);
        param.bottomMargin = DensityUtils.dpToPx(this, 2);
        param.leftMargin = DensityUtils.dpToPx(this, 16);
        param.rightMargin = DensityUtils.dpToPx(this, 16);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.activity_title_text_color));
        title.getPaint().setFakeBoldText(true);
        title.setText("其他信息");
        parent.addView(title);
        List<OrderRequestInfo> requestInfoList = new ArrayList<>();
        HrdDemand demand = orderInfo.hrdDemand;
        String companyName = demand.companyName;
        int buyerType = demand.buyerFlag;
        OrderRequestInfo requestInfo = new OrderRequestInfo("买家名称", companyName);
        // buyerFlag 1 adds the big-buyer mark. Deep authentication takes precedence over plain
        // authentication, so at most one identity badge is set.
        requestInfo.setValuePostfix(demand.hideCompanyNameDesc);
        if (orderInfo.hrdDemand.buyerFlag == 1) {
            requestInfo.setBigBuyer(true);
        }
        if (orderInfo.depthAuthBuyer) {
            requestInfo.setCreditIdentity(true);
        } else if (orderInfo.authBuyer) {
            requestInfo.setIdentity(true);
        }
        requestInfoList.add(requestInfo);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long createTime = demand.gmtCreate;
        // A zero gmtCreate shows "-" rather than the epoch date.
        String createTimeStr = createTime == 0 ? "-" : fmt.format(new Date(createTime));
        requestInfoList.add(new OrderRequestInfo("发布时间", createTimeStr));
        int quoteSource = orderInfo.quoteSource;
        // Only quoteSource 0 is an invitation. The span from 0 to 2 colours the first two
        // characters, the invite label, with the given foreground and background.
        if (quoteSource == 0) {
            OrderRequestInfo inviteRequestInfo = new OrderRequestInfo("询价单类型", "特邀 此单由买家特邀您报价");
            inviteRequestInfo.setSpan(true);
            inviteRequestInfo.setStartSpan(0);
            inviteRequestInfo.setEndSpan(2);
            inviteRequestInfo.setHasLine(true);
            inviteRequestInfo.setFgColor("#316CCB");
            inviteRequestInfo.setBgColor("#D5E4FD");
            inviteRequestInfo.setInvited(true);
            requestInfoList.add(inviteRequestInfo);
        }
        //询价单编号
        OrderRequestInfo demandCodeSpan = new OrderRequestInfo("询价单编号", demand.demandCode);
        // The extra action on the code row copies demand.demandCode through
        // CopyDemandCodeListener.
        demandCodeSpan.setShowMoreView(true);
        demandCodeSpan.setMoreClickListener(new CopyDemandCodeListener(this, demand));
        requestInfoList.add(demandCodeSpan);
        for (int i = 0; i < requestInfoList.size(); i++) {
            OrderRequestInfo info1 = requestInfoList.get(i);
            RequestItemBuilder.addRequestItem(orderInfo, this, parent, info1);
        }
    }

    //cmmt 采购商品及报价汇总
    public SupplyDetailView addQuoteSummaryView(ViewGroup parent) {
        // Summary of requested goods and quotes. The caller checks isEmpty on the returned view to
        // decide whether a divider follows.
        SupplyDetailView supplyDetailView = new SupplyDetailView(this);
        supplyDetailView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        OrderInfo orderInfo = this.orderInfo;
        supplyDetailView.bindData(orderInfo, productList, orderInfo.quoteSource);
        parent.addView(supplyDetailView);
        return supplyDetailView;
    }

    //cmmt 买家要求
    public void addBuyerRequirementSection(ViewGroup parent) {
        // Rows: quote form, deadline ("-" when 0), then the delivery place. Group-purchase demands
        // get province, city and area joined with the detail address; others get only the region.
        TextView title = new TextView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(param);
        param.topMargin = DensityUtils.dpToPx(this, 24);
        param.bottomMargin = DensityUtils.dpToPx(this, 2);
        param.leftMargin = DensityUtils.dpToPx(this, 16);
        param.rightMargin = DensityUtils.dpToPx(this, 16);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.activity_title_text_color));
        title.getPaint().setFakeBoldText(true);
        title.setText("买家要求");
        parent.addView(title);
        List<OrderRequestInfo> requirementRows = new ArrayList<>();
        String quoteRequirement = buildQuoteTip(orderInfo.hrdDemand.gpDemandId > 0, orderInfo.hrdDemand.quoteRequirement, false);

        requirementRows.add(new OrderRequestInfo("报价形式", quoteRequirement));
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long quoteEndTime = orderInfo.hrdDemand.quoteEndTime;
        requirementRows.add(new OrderRequestInfo("报价截止", quoteEndTime == 0 ? "-" : formatter.format(new Date(quoteEndTime))));
        HrdDemand demand = orderInfo.hrdDemand;
        String address = RegionUtils.formatAddress(demand.province, demand.city, demand.area);
        if (orderInfo.hrdDemand.gpDemandId > 0) {
            String detailAddress = address + orderInfo.hrdDemand.detailAddress;
            requirementRows.add(new OrderRequestInfo("收货地址", TextUtils.isEmpty(detailAddress) ? "—" : detailAddress));
        } else {
            requirementRows.add(new OrderRequestInfo("收货地区", TextUtils.isEmpty(address) ? "—" : address));
        }
        long expectedDeliveryDate = orderInfo.hrdDemand.expectedDeliveryDate;
        // Delivery date appears only when set; it is formatted without time.
        if (expectedDeliveryDate != 0) {
            requirementRows.add(new OrderRequestInfo("收货日期", simpleFormat.format(new Date(expectedDeliveryDate))));
        }
        // Trade type is shown only when gpDemandId is exactly 0, using the same fallback mapping
        // as the other info section.
        if (orderInfo.hrdDemand.gpDemandId == 0) {
            String tradeType = orderInfo.hrdDemand.tradeTypeDescription;
            if (TextUtils.isEmpty(tradeType)) {
                int type = orderInfo.hrdDemand.tradeType;
                if (type == 1) {
                    tradeType = "即时到账";
                } else if (type == 2) {
                    tradeType = "担保交易";
                } else if (type == 3) {
                    tradeType = "赊销宝";
                } else if (type == 4) {
                    tradeType = "现款现货";
                } else if (type == 5) {
                    tradeType = "货到付款";
                } else if (type == 6) {
                    tradeType = "账期支付";
                }
            }
            if (!TextUtils.isEmpty(tradeType)) {
                requirementRows.add(new OrderRequestInfo("交易方式", tradeType));
            } else {
                requirementRows.add(new OrderRequestInfo("交易方式", "-"));
            }
        }
        // Requirement rows from checkProtocol come last, after the rows built here.
        requirementRows.addAll(requestInfoList);
        for (int i = 0; i < requirementRows.size(); i++) {
            OrderRequestInfo info = requirementRows.get(i);
            RequestItemBuilder.addRequestItem(orderInfo, this, parent, info);
        }
    }

    /**
     * Skipped when purchaseDisplay is 1 and when there is one product or none, because a total of
     * a single line adds nothing.
     */
    public void addPurchaseTotal(ViewGroup contaienr) {
        if (orderInfo.hrdDemand.purchaseDisplay == 1)
            return;
        if (productList.size() <= 1)//message:要求商品数大于1才显示采购量共计
            return;
        //采购量共计
        TextView purchaseText = new TextView(this);
        purchaseText.setGravity(Gravity.RIGHT);
        purchaseText.setTextSize(12);
        purchaseText.setTextColor(Color.parseColor("#656565"));
        LinearLayout.LayoutParams textLayoutParams
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.leftMargin = DensityUtils.dpToPx(this, 16);
        textLayoutParams.topMargin = DensityUtils.dpToPx(this, 16);
        textLayoutParams.rightMargin = DensityUtils.dpToPx(this, 16);
        purchaseText.setLayoutParams(textLayoutParams);
        // Sums weight per unit. The list keeps the first-seen unit order, which HashMap alone does
        // not. Example: 2 吨, 3.5 吨 and 10 件 give "采购量共计: 5.5吨，10件" after NumberUtils formatting.
        Map<String, Double> unitAmountMap = new HashMap<>();
        List<String> units = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            OrderProductInfo productInfo = productList.get(i);
            Double totalAmount = 0D;
            if (unitAmountMap.containsKey(productInfo.unit)) {//message:当前单位已存在，获取旧值
                totalAmount = unitAmountMap.get(productInfo.unit);
            }
            totalAmount += productInfo.weight; //message:加上新值
            unitAmountMap.put(productInfo.unit, totalAmount);
            if (!units.contains(productInfo.unit))
                units.add(productInfo.unit);
        }

        String purchaseStr = "采购量共计: ";
        // The first unit is appended without a separator; each later unit is prefixed with a
        // full-width comma.
        for (int i = 0; i < units.size(); i++) {
            double amount = unitAmountMap.get(units.get(i));
            if ("采购量共计: ".equals(purchaseStr)) {
                purchaseStr += NumberUtils.formatNumber(NumberUtils.round(3, amount)) + units.get(i);
            } else {
                purchaseStr += "，" + NumberUtils.formatNumber(NumberUtils.round(3, amount)) + units.get(i);
            }
        }
        for (Map.Entry<String, Double> entry : unitAmountMap.entrySet()) {
        }
        purchaseText.setText(purchaseStr);
        contaienr.addView(purchaseText);
    }

    /**
     * A complaint with cancelStatus 0 is still active and is shown on the card with its reason.
     * Any other status counts as revoked, and only a screen opened from the order manager toasts
     * it, once.
     */
    private void showComplaintStatus(OrderCardView cardView){
        ComplaintDetailInfo complaintInfo = orderInfo.complainInfoVo;
        if (complaintInfo != null) {
            if (complaintInfo.getCancelStatus() == 0){
                cardView.setHasComplainted("被投诉："+complaintInfo.getReasonTypeDesc());
            } else if(FROM_ORDER_MANAGER.equals(fromSource) && !cancelToastShown){
                cancelToastShown = true;
                ToastUtils.showToastOnce(this,"投诉已被撤销");
            }

        }
    }

    /**
     * Contact section without the message button; only the phone button is wired.
     */
    public void addConnectSection(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View connectView = inflater.inflate(R.layout.unorder_connect_layout_no_message, parent, false);
        parent.addView(connectView);
        bindConnectPhone(connectView);
    }

    /**
     * Variant with both message and phone buttons; the flag is passed on to the chat listener.
     */
    public void addConnectSectionWithMessage(ViewGroup parent, boolean isUsedMyMelbeza) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View connectView = inflater.inflate(R.layout.unorder_connect_layout, parent, false);
        parent.addView(connectView);
        connectView.findViewById(R.id.connect_message).setOnClickListener(new ChatWithBuyerClickListener(this, isUsedMyMelbeza));
        bindConnectPhone(connectView);
    }

    /**
     * Both contact layouts must contain a view with id connect_phone, which routes to onLoadMore's
     * phone logic through ContactClickListener.
     */
    private void bindConnectPhone(View view) {
        view.findViewById(R.id.connect_phone).setOnClickListener(new ContactClickListener(this));
    }

    /**
     * Flattens every material's SKUs into one OrderProductInfo each, copying material fields onto
     * every SKU. Null materials or SKU lists are skipped. A null material list leaves productList
     * empty.
     */
    private void buildProductList() {
        productList = new ArrayList<>();
        ArrayList<OrderProductInfo> productsWithPrice = new ArrayList<>();
        ArrayList<OrderProductInfo> productsWithoutPrice = new ArrayList<>();
        if (orderInfo.hrdSteelMaterials != null) {
            for (int i = 0; i < orderInfo.hrdSteelMaterials.size(); i++) {
                SteelMaterial steelMaterial = orderInfo.hrdSteelMaterials.get(i);
                if (steelMaterial == null || steelMaterial.steelMaterialSkuList == null) {
                    continue;
                }
                for (int j = 0; j < steelMaterial.steelMaterialSkuList.size(); j++) {
                    OrderProductInfo productInfo = new OrderProductInfo();
                    productInfo.imgs = steelMaterial.imageUrl;
                    productInfo.productName = steelMaterial.productName;
                    productInfo.material = steelMaterial.material;
                    productInfo.reMark = steelMaterial.remarks;
                    SteelMaterialSku sku = steelMaterial.steelMaterialSkuList.get(j);
                    productInfo.spec = sku.spec;
                    productInfo.unit = sku.unit;
                    productInfo.shape2 = steelMaterial.shape2;
                    productInfo.weight = sku.amount;
                    productInfo.price = sku.quotedPrice;
                    productInfo.steelMateralSkuId = sku.id;
                    productInfo.steelMaterialId = sku.steelMaterialId;
                    productInfo.quoteId = sku.quoteId;
                    productInfo.manufactor = sku.manufactor;
                    productInfo.is1688 = orderInfo.source == 501;
                    productInfo.remarks = sku.remarks;
                    productInfo.steelWorks = sku.steelWorks;
                    productInfo.noLimited = sku.noLimited;
                    List<SteelWorkOrderInfo> quotationList = sku.quotationList;
                    productInfo.quotationList = quotationList;
                    productInfo.priceInfos = sku.priceInfos;
                    // Quotation prices are rewritten to two decimals in place inside orderInfo.
                    // Re-rendering the same response formats them again, and a value that is
                    // already formatted stays the same.
                    if (quotationList != null && quotationList.size() > 0) {
                        for (int m = 0; m < quotationList.size(); m++) {
                            SteelWorkOrderInfo workOrderInfo = quotationList.get(m);
                            String originPrice = workOrderInfo.nowPrice;
                            if (!TextUtils.isEmpty(originPrice)) {
                                originPrice = NumberUtils.formatTwoDecimals(Double.valueOf(originPrice));
                            }
                            workOrderInfo.nowPrice = originPrice;
                        }
                        productsWithPrice.add(productInfo);
                    } else {
                        productsWithoutPrice.add(productInfo);
                    }
                    productInfo.manufactorList = sku.manufactorList;
                    // The price first copied from quotedPrice is replaced here. Example:
                    // lowestQuotePrice "88.5" gives 88.5, and null gives 0.0.
                    String lowestQuotePrice = sku.lowestQuotePrice;
                    if (lowestQuotePrice != null) {
                        productInfo.price = Double.valueOf(lowestQuotePrice);
                    } else {
                        productInfo.price = 0.0D;
                    }
                }
            }
            // SKUs with quotations come first and those without follow, each group keeping its
            // original order.
            productList.addAll(productsWithPrice);
            productList.addAll(productsWithoutPrice);
        }
    }

    /**
     * Codes 10 and 11 add an UnorderDetailView under a white title bar with dark text. Every other
     * code adds an OrderCardView under a coloured bar with white text. Callers cast the result to
     * OrderCardView only for the second group. Both use productList.get(0), so at least one
     * product must exist.
     */
    private View addStatusView(int status) {
        if(status == 10 || status == 11){
            titleBar.getChildAt(0).setBackgroundColor(Color.parseColor("#ffffff"));
            titleBar.setTitleTextColor(R.color.activity_title_text_color);
            titleBar.setLeftImageResource(R.drawable.back);
            UnorderDetailView detailView = new UnorderDetailView(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.leftMargin = DensityUtils.dpToPx(this, 16);
            param.rightMargin = DensityUtils.dpToPx(this, 16);
            detailView.setLayoutParams(param);
            detailView.bindData(orderInfo, getQuoteDeadlineState(), true, orderInfo.demandQuoteCount, status, productList.get(0));
            container.addView(detailView);
            return detailView;
        }else {
            // Codes 5 and 6 get one header colour and all other order-card codes another.
            if (status == 6 || status == 5) {
                titleBar.getChildAt(0).setBackgroundColor(Color.parseColor("#7E8189"));
            } else {
                titleBar.getChildAt(0).setBackgroundColor(Color.parseColor("#627bfb"));
            }
            titleBar.setTitleTextColor(R.color.white);
            titleBar.setLeftImageResource(R.drawable.back_white_icon);
            OrderCardView cardView = new OrderCardView(this);
            cardView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // The card is bound before the complaint status is applied, so the complaint text
            // overrides whatever the binding set.
            cardView.bindOrder(orderInfo, status, productList.get(0));
            container.addView(cardView);
            cardView.setHeaderClickListener(this);
            showComplaintStatus(cardView);
            return cardView;
        }
    }

    /**
     * Packs everything the offer screen needs. The product list is copied into a new ArrayList for
     * the parcel extra. The attachment list is cast to a raw ArrayList, so at runtime it must
     * already be an ArrayList or null.
     */
    private void putOfferExtras(int type, Intent intent) {
        ArrayList<OrderProductInfo> products = new ArrayList<>();
        products.addAll(productList);
        intent.putParcelableArrayListExtra("product_info", products);
        intent.putParcelableArrayListExtra("hrd_attach_info", (ArrayList) orderInfo.hrdDemand.demandAttachmentDtoList);
        List<HrdTag> bizCodeLs = orderInfo.bizCodeLs;
        // Tags are attached only when there is at least one.
        if (bizCodeLs != null && bizCodeLs.size() != 0) {
            intent.putParcelableArrayListExtra("remark_tags", (ArrayList) orderInfo.bizCodeLs);
        }
        intent.putExtra("grab_order_type", type);
        OrderOfferModel model = new OrderOfferModel();
        model.setOrderUrl(orderUrl);
        model.setTradeType(orderInfo.hrdDemand.tradeType);
        model.setSellerCreditFlag(orderInfo.sellerCreditFlag);
        model.setInterimDescription(orderInfo.interimDescription);
        OrderExtraInfo aggregate = orderInfo.hrdQuotationAggregate;
        // With no aggregate, the defaults are an empty supplement, no attachments and unloadFlag
        // 1.
        model.setSupplement(aggregate == null ? "" : aggregate.content);
        model.setQuoteAttachmentList(aggregate == null ? null : aggregate.quoteAttachmentList);
        model.setUnloadFlag(aggregate == null ? 1 : aggregate.unloadFlag);
        model.setPhone(orderInfo.telephone);
        model.setContacts(orderInfo.contacts);
        model.setHrdDemandMatchingId(orderInfo.id);
        model.setDemandId(orderInfo.hrdDemand.id);
        model.setGpDemandId(orderInfo.hrdDemand.gpDemandId);
        model.setGpSupplierFlag(orderInfo.gpSupplierFlag);
        long gpDemandId = orderInfo.hrdDemand.gpDemandId;
        // Only non-group-purchase demands get the tip with the purchase-unit sentence appended.
        if (gpDemandId == 0) {
            model.setOrderTag(buildQuoteTip(gpDemandId > 0, orderInfo.hrdDemand.quoteRequirement, true));
        } else {
            model.setOrderTag(buildQuoteTip(gpDemandId > 0, orderInfo.hrdDemand.quoteRequirement, false));
        }
        model.setIncludedFreight(orderInfo.hrdDemand.includedFreight);
        model.setOrderTagId(orderInfo.hrdDemand.quoteRequirement);
        model.setViewType(orderInfo.hrdDemand.viewType);
        model.setModifyTime(orderInfo.hrdDemand.gmtModified);
        model.setQuoteCount(orderInfo.remainCount);
        model.setQuoteSource(orderInfo.quoteSource);
        model.setBankStatus(orderInfo.bankStatus);
        model.setBuyerMemberId(orderInfo.buyerAccountId);
        model.setProvince(orderInfo.province);
        model.setCity(orderInfo.city);
        model.setArea(orderInfo.area);
        model.setBuyerFlag(orderInfo.hrdDemand.buyerFlag);
        model.setFollowBuyerFlag(orderInfo.followBuyerFlag);
        model.setPurchaseDisplay(orderInfo.hrdDemand.purchaseDisplay);
        // Modify mode (type 1) also sends the aggregate id, the total and either the freight or
        // the reference freight, depending on includedFreight, so it needs a non-null aggregate.
        if (type == 1) {
            model.setTotalId(orderInfo.hrdQuotationAggregate.id);
            model.setTotalMoney(orderInfo.hrdDemand.totalPrice);
            if (orderInfo.hrdDemand.includedFreight) {
                model.setFreight(orderInfo.hrdQuotationAggregate.freight);
            } else {
                model.setReferenceFreight(orderInfo.hrdQuotationAggregate.referenceFreight);
            }
        }
        intent.putExtra("params", model);
    }

    // "1" in the requirement means tax included, "2" means freight included
    private String buildQuoteTip(boolean isGpDemand, String quoteRequirement, boolean withUnitTip) {
        // The checks test for the characters anywhere in the text, so "1,2" and "12" both give
        // "报价含税、报价含运费", while "2" gives "报价不含税、报价含运费".
        String tip;
        if (!TextUtils.isEmpty(quoteRequirement)) {
            if (quoteRequirement.contains("1")) {
                tip = "报价含税";
            } else {
                tip = "报价不含税";
            }
            // For group-purchase demands without "2", no freight clause is added at all. Example:
            // "1" on a group purchase gives just "报价含税".
            if (quoteRequirement.contains("2")) {
                tip = tip + "、报价含运费";
            } else if (!isGpDemand) {
                tip = tip + "、报价不含运费";
            }
        } else {
            // An empty requirement always reads as both excluded, even for group purchases.
            tip = "报价不含税、报价不含运费";
        }
        // The unit sentence is appended only when requested, which putOfferExtras does for
        // non-group demands.
        return withUnitTip ? tip + "，按采购单位报价。" : tip;
    }

    /**
     * Same tip with the non-group freight wording forced.
     */
    private String buildNonGpQuoteTip(String quoteRequirement, boolean withUnitTip) {
        return buildQuoteTip(false, quoteRequirement, withUnitTip);
    }

    /**
     * Sends the give-up request for this match id; DiscardQuoteCallback handles the response.
     */
    final void refuseOrder() {
        ServiceFactory.create(ImNetService.class)
                .gpOrderRefuse(ApiEndpoints.INVITE_PREFERENCE_GP_GIVE_UP_URL, orderInfo.id)
                .enqueue(new DiscardQuoteCallback(this));
    }
}
