/*
 * Shows one supplier's page, reading the member id and company name from the launching intent.
 * Details are reloaded on every resume, and bindDetails builds a fresh adapter over those details,
 * the shared goods list and the last known location. Requests go through ImNetService and are
 * handled by separate callback classes, which call back into the package-visible methods here.
 * Their Call fields are kept so onDestroy can cancel pending ones. Bottom buttons start chat, an
 * inquiry, a phone call or sharing, and add or remove the supplier, with a confirmation before
 * removal.
 */
package com.melbeza.steel.hrd.supplier;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.invite_supplier.LocationHelper;
import com.melbeza.steel.hrd.supplier.area.SupplierHelper;
import com.melbeza.steel.hrd.supplier.model.IsMySupplierInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierDetailsInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierGoodsInfo;
import com.melbeza.steel.hrd.supplier.model.VirtualNumInfo;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SupplierDetailsActivity extends BaseActivity implements AMapLocationListener {
    public static final String EXTRA_COMPANY_NAME = "company_name";
    public static final String EXTRA_MEMBER_ID = "member_id";
    public static final String EXTRA_SUPPLIER_INFO = "supplier_info";
    /**
     * Kept only so onDestroy can cancel a pending membership check.
     */
    Call<BaseModelIM<IsMySupplierInfo>> isMySupplierCall;
    LoadingDialogHelper loadingDialog;
    View coverView;
    TextView mySupplierButton;
    LocationHelper locationHelper;
    Call<BaseModelIM<SupplierDetailsInfo>> supplierDetailsCall;
    /**
     * Read by bindDetails to pick the label, star icon and distance display, and by onClick to
     * choose between removing and adding.
     */
    boolean isMySupplier;
    SupplierDetailsAdapter supplierAdapter;
    XRecyclerView supplierListView;
    ListExceptionView errorView;

    private RelativeLayout titleBar;
    private Call<BaseModelIM<SupplierGoodsInfo>> goodsCall;
    private Call<BaseModelIM<VirtualNumInfo>> virtualNumCall;
    private GridLayoutManager gridLayoutManager;
    private ShareHelper shareDialog;
    private String memberId;
    private String companyName;
    private String companyProfile;
    private String mobilePhone;
    private String companyLogo;
    private View shareButton;
    int pageIndex = 1;

    /**
     * Stays null until the first successful fix, so the adapter built in bindDetails may receive
     * null.
     */
    private DPoint currentLocation;

    /**
     * Overwritten by bindDetails from the details; it decides whether the title bar is hidden.
     */
    private boolean isDigitalLeader = true;
    /**
     * The same list instance is handed to every adapter bindDetails creates, so goods added to it
     * show after refreshGoodsAdapter without rebuilding the adapter.
     */
    List<SupplierGoodsInfo.FatherListBean> goodsList = new ArrayList();

    private static final int REQUEST_LOCATION_PERMISSION = 310;

    /**
     * Remembered so applyNoMoreData can put the no-more footer back; nothing in this class resets
     * it to false.
     */
    boolean noMoreData = false;

    public static final int REQUEST_SUPPLIER_PAGE = 0x01;
    /**
     * These values are matched against the partner flag in applyTitleBarStyle; any other value
     * leaves the title bar background as it was.
     */
    public static final int STYLE_WHITE = 1;   //白色背景
    public static final int STYLE_IDENTIFIED_SELLER = 2;  //认证卖家
    public static final int STYLE_STEEL_PARTNER = 3;  //钢铁合伙人
    public static final int STYLE_BRAND_PARTNER = 4;   //品牌合伙人

    private void addToMySupplier() {
        // The button was already disabled in onClick; AddSupplierCallback receives the outcome.
        SupplierHelper.addSupplier(this, this.memberId, new AddSupplierCallback(this));
    }

    /**
     * Runs from onResume, so returning to the page reloads the details; the dialog's cancel
     * listener gives the user a way out of a slow request.
     */
    final void loadSupplierDetails() {
        this.loadingDialog.showWithListener(this, "加载中", new SupplierDetailsCancelListener(this));
        this.supplierDetailsCall = ServiceFactory.create(ImNetService.class).getSupplierDetailsData(ApiEndpoints.SUPPLIER_DETAIL_INFO_URL, AccountHelper.getInstance(this).getMemberId(), this.memberId);
        this.supplierDetailsCall.enqueue(new SupplierDetailsCallback(this));
    }

    private void loadVirtualNum() {
        // Shows the loading dialog before enqueueing; the stored call lets onDestroy cancel it and
        // clear the field.
        showLoading();
        this.virtualNumCall = ServiceFactory.create(ImNetService.class).getVirtualNum(ApiEndpoints.VIRTUAL_AXB_PHONE_COMMON_URL, this.memberId, this.memberId, "SELLER");
        this.virtualNumCall.enqueue(new VirtualNumCallback(this));
    }

    private void initLocation() {
        // Created before the permission request, and initLocation is the first step of onCreate,
        // so onDestroy can call destroy on it without a null check.
        this.locationHelper = new LocationHelper(this, this);
        PermissionHelper.getInstance().requestPermission(this, "android.permission.ACCESS_COARSE_LOCATION", new SupplierDetailsPermissionCallback(this));
    }

    private void initViews() {
        this.titleBar = (RelativeLayout)findViewById(R.id.title_bar);
        this.supplierListView = (XRecyclerView) findViewById(R.id.supplier_list);
        // Pull-to-refresh stays off, and load-more stays off until setLoadingMoreEnabled(true)
        // turns it on.
        this.supplierListView.setPullRefreshEnabled(false);
        this.supplierListView.setLoadingMoreEnabled(false);
        this.supplierListView.setLoadingMoreProgressStyle(22);
        this.supplierListView.setFootViewText("正在加载中…", "-已到达页面最底部了-");
        this.supplierListView.setLoadingListener(new LoadMoreListener(this));
        findViewById(R.id.online_chat).setOnClickListener(this);
        findViewById(R.id.send_inquire).setOnClickListener(this);
        findViewById(R.id.call_phone).setOnClickListener(this);
        this.mySupplierButton = (TextView) findViewById(R.id.my_supplier);
        this.mySupplierButton.setOnClickListener(this);
        this.errorView = (ListExceptionView) findViewById(R.id.error_view);
        // The retry button on the error view goes through RetryListener.
        this.errorView.setRefreshListener(new RetryListener(this));
        this.coverView = findViewById(R.id.cover_view);
        this.coverView.setVisibility(View.VISIBLE);
        this.shareButton = findViewById(R.id.share_btn);
        this.shareButton.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        this.shareDialog = new ShareHelper(this);
    }
    /**
     * Callbacks can use this to skip UI work once the page is finishing or destroyed.
     */
    final boolean isActivityGone() {
        return this.isFinishing( ) || isPageDestroyed( );
    }

    @Override
    protected void onEvent(int code) {
    }
    final void refreshGoodsAdapter() {
        this.supplierAdapter.notifyDataSetChanged();
    }
    /**
     * Shows an untitled loading dialog; RemoveSupplierCallback handles the response.
     */
    final void removeFromMySupplier() {
        this.loadingDialog.show(this, "");
        ServiceFactory.create(ImNetService.class).removeFromMySupplier(ApiEndpoints.BUYER_SUPPLIER_REMOVE_URL, this.memberId, AccountHelper.getInstance(this).getMemberId( )).enqueue(new RemoveSupplierCallback(this));
    }
    /**
     * Sent once per onCreate, unlike the details, which reload on every resume.
     */
    private void recordSupplierVisit() {
        ServiceFactory.create(ImNetService.class).visitSupplier(ApiEndpoints.CUSTOMER_HERE_URL, this.memberId, AccountHelper.getInstance(this).getUserId(), 1, "melbeza").enqueue(new EmptyResponseCallback(this));
    }

    final void setNoMoreData() {
        this.supplierListView.setNoMore(true);
        this.noMoreData = true;
    }

    /**
     * Only ever sets the footer to no-more, never clears it, so after a rebind it restores the
     * state recorded by setNoMoreData.
     */
    public void applyNoMoreData() {
        if (this.noMoreData) {
            this.supplierListView.setNoMore(true);
        }
    }
    public void showShareMenu() {
        // A new sheet is built on each tap; SupplierMenuListener gets the sheet so it can act on
        // the chosen target and dismiss it.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.umeng_share_options_menu);
        ((TextView) dialog.findViewById(R.id.tv_hint)).setText(R.string.share_supplier_details_title);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.share_recyclerView);
        // Share targets are laid out three per row.
        this.gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(this.gridLayoutManager);
        ShareMenuAdapter shareMenuAdapter = new ShareMenuAdapter(this, false);
        recyclerView.setAdapter(shareMenuAdapter);
        shareMenuAdapter.setListener(new SupplierMenuListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissSheetClickListener(this, dialog));
        dialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards the result to the Umeng share SDK, so share flows that return through another
        // app can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                return;
            case R.id.call_phone:
                PhoneCallHelper.showCallDialog(this.mobilePhone, this);
                UmengTracker.onClickEvent("供应商详情-电话咨询-点击");
                return;
            case R.id.my_supplier:
                // Removing needs confirmation, and the dialog is made non-cancelable by back press
                // or outside touch, so only its buttons close it.
                if (this.isMySupplier) {
                    new CommonDialog.DialogBuilder(this).setMessage("是否从我的供应商中移出？").setMessageSize(15).setCancelText("取消").setCancelable(false).setCanceledOnTouchOutside(false).setConfirmText("确认移出").setOnClickListener(new RemoveSupplierConfirmListener(this)).create(CommonDialog.class).show();
                    return;

                }
                UmengTracker.onClickEvent("供应商详情-加入我的供应商-点击");
                  // Disabled before the request so repeated taps cannot send several add requests
                  // while one is pending.
                  this.mySupplierButton.setEnabled(false);
                addToMySupplier();
                return;
            case R.id.online_chat:
                ChatActivity.startChat(this, this.memberId, "");
                UmengTracker.onOnlineChatClick();
                return;
            case R.id.send_inquire:
                Intent lIntent = new Intent(this, DemandOrderCreateV2Activity.class);
                // The inquiry screen is opened aimed at this seller, with the order grab hall
                // turned off.
                lIntent.putExtra("seller_member_id", this.memberId);
                lIntent.putExtra("show_order_grab_hall", false);
                lIntent.putExtra("psa", "A2.a402.a299.s71");
                startActivity(lIntent);
                UmengTracker.onSendInquireClick();
                return;
            case R.id.share_btn:

                UmengTracker.onClickEvent("供应商详情-分享-点击");
                showShareMenu();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_supplier_details);
        initLocation();
        Intent intent = getIntent();
        // Read with the literal keys that the EXTRA constants and start() use; start() refuses an
        // empty id, but other launchers are not checked.
        this.memberId = intent.getStringExtra("member_id");
        this.companyName = intent.getStringExtra("company_name");
        Map<String, Object> defaultMap = new HashMap();
        defaultMap.put("supplierId", this.memberId);
        // The visit event carries the supplier id so views can be counted per supplier.
        UmengTracker.onEvent("供应商详情-访问量", defaultMap);
        // Must exist before onResume, which calls loadSupplierDetails and uses this helper.
        this.loadingDialog = new LoadingDialogHelper();
        initViews();
        recordSupplierVisit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks do not touch a destroyed page; only
        // virtualNumCall is also cleared.
        if (this.supplierDetailsCall != null) {
            this.supplierDetailsCall.cancel();
        }
        if (this.isMySupplierCall != null) {
            this.isMySupplierCall.cancel();
        }
        if (this.goodsCall != null) {
            this.goodsCall.cancel();
        }
        if (this.virtualNumCall != null) {
            this.virtualNumCall.cancel();
            this.virtualNumCall = null;
        }
        this.locationHelper.destroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null results and fixes with a non-zero error code are ignored; a fix that arrives before
        // an adapter exists is kept and passed in by bindDetails.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            this.currentLocation = new DPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if (this.supplierAdapter != null) {
                this.supplierAdapter.updateLocation(this.currentLocation);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any share progress left open when the page goes to the background.
        if (this.shareDialog != null) {
            this.shareDialog.dismissProgress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSupplierDetails();
    }

    final void showVirtualNumDialog(String virtualNum, String loginPhone) {
        Dialog dialog = new Dialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.virtual_dialog, null);
        TextView textView = (TextView) inflate.findViewById(R.id.virtual_num);
        String displayNum = virtualNum;
        // Only 11-character numbers are grouped 3-4-4, so "12345678901" shows as "123 4567 8901";
        // other lengths are shown unchanged.
        if (virtualNum.length() == 11) {
            displayNum = virtualNum.substring(0, 3) + " " + virtualNum.substring(3, 7) + " " + virtualNum.substring(7);
        }
        SpannableString spannableString = new SpannableString("已为你生成虚拟号码 " + displayNum);
        // The prefix is 14dp and the number is 18dp. The split is measured from the end, so the
        // prefix text can change without touching indexes.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length() - displayNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), spannableString.length() - displayNum.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        ((TextView) inflate.findViewById(R.id.hint_call_num)).setText(String.format("需使用登录手机%s进行拨打", loginPhone));
        // The positive button gets the raw virtualNum, not the spaced display form.
        inflate.findViewById(R.id.positive_tv).setOnClickListener(new CallSupplierClickListener(this, virtualNum, dialog));
        inflate.findViewById(R.id.cancel_tv).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.setContentView(inflate);
        // Outside touches do not close it, so only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 通过风格类型设置顶部背景
     */
    private void applyTitleBarStyle(int partnerFlag) {
        // Plain white for STYLE_WHITE; the other three styles use drawable backgrounds.
        if (partnerFlag==STYLE_WHITE){
            titleBar.setBackgroundColor(Color.WHITE);
        }else if (partnerFlag==STYLE_IDENTIFIED_SELLER){
            titleBar.setBackgroundResource(R.drawable.title_bar_bg_identified_seller);
        }else if (partnerFlag==STYLE_STEEL_PARTNER){
            titleBar.setBackgroundResource(R.drawable.title_bar_bg_steel_partner);
        }else if (partnerFlag==STYLE_BRAND_PARTNER){
            titleBar.setBackgroundResource(R.drawable.title_bar_bg_brand_partner);
        }
    }

    public void loadGoods(int i) {
        // Each call replaces goodsCall, so onDestroy can cancel only the latest page request.
        this.goodsCall = ServiceFactory.create(ImNetService.class).getSupplierGoodsData(ApiEndpoints.SUPPLIER_DETAIL_PRODUCT_URL, AccountHelper.getInstance(this).getMemberId(), this.memberId, i);
        // The page number goes to the callback so it can handle the result for that page.
        this.goodsCall.enqueue(new SupplierGoodsCallback(this, i));
    }

    final void bindDetails(SupplierDetailsInfo details) {

        // A new adapter is built each time details are bound, which happens after each resume
        // reload, reusing goodsList and the latest location.
        this.supplierAdapter = new SupplierDetailsAdapter(this, details, this.goodsList, this.currentLocation);
        // Distance is shown only when the supplier is already in the buyer's list.
        this.supplierAdapter.setDistanceEnabled(this.isMySupplier);
        this.supplierListView.setAdapter(this.supplierAdapter);
        this.shareButton.setVisibility(View.VISIBLE);

        if (this.isMySupplier) {
            this.mySupplierButton.setText(R.string.my_supplier);
            this.mySupplierButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_star_selected, 0, 0);

        } else {
            this.mySupplierButton.setText(R.string.add_to_my_supplier_list);
            this.mySupplierButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_star_un_selected, 0, 0);

        }

        this.companyProfile = details.getCompanyProfile();
        this.mobilePhone = details.getMobilePhone();
        // Spaces in the logo URL are encoded, so "a b.png" becomes "a%20b.png"; an empty result is
        // left alone and shareTo then passes null.
        this.companyLogo = UrlUtils.getFullUrl(details.getCompanyLogo());
        if (!TextUtils.isEmpty(this.companyLogo)) {
            this.companyLogo = this.companyLogo.replace(" ", "%20");
        }
        this.isDigitalLeader = details.isDigitalLeaderFlag();

        if (isDigitalLeader) {//数字领袖风格时隐藏标题栏
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            // The partner style is applied only when the title bar is visible.
            applyTitleBarStyle(details.getPartnerFlag());
        }
    }

    public void showLoading() {
        this.loadingDialog.show(this, "加载中");
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.supplierListView.setLoadingMoreEnabled(enabled);
    }

    public static void start(Context context, String memberId, String companyName) {
        // An empty or null id returns without opening the page.
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        Intent intent = new Intent(context, SupplierDetailsActivity.class);
        intent.putExtra("member_id", memberId);
        intent.putExtra("company_name", companyName);


        context.startActivity(intent);
    }
    void loadIsMySupplier(SupplierDetailsInfo supplierDetailsInfo) {
        // Checks membership with the login key; the details travel to IsMySupplierCallback so it
        // has them when the check returns.
        this.isMySupplierCall = ServiceFactory.create(ImNetService.class).getIsMySupplierData(ApiEndpoints.BUYER_SUPPLIER_DETAIL_URL, this.memberId, AccountHelper.getInstance(this).getLoginKey());
        this.isMySupplierCall.enqueue(new IsMySupplierCallback(this, supplierDetailsInfo));
    }
    void shareTo(ShareMenuAdapter.ShareType type) {
        String web_url = "https://m.steelmall.example/shop/list?app=1" + "&memberId=" + this.memberId;
        // companyProfile stays null until bindDetails runs, and an empty logo is passed as null
        // rather than an empty string.
        this.shareDialog.shareWebPage(type, this.companyName, this.companyProfile, !TextUtils.isEmpty(this.companyLogo) ? this.companyLogo : null, web_url, false);
    }
}
