/*
 * Shows a seller one purchase demand they were matched to, and sends them on to quoting, editing a
 * quote, chatting with the buyer or viewing the bill. onCreate works out the demand id and detail
 * URL, and onResume fetches the detail on every resume. Each successful response replaces
 * orderInfo and runs refreshViews, which rebuilds the product rows, info sections, bottom buttons
 * and status tips. A Handler-driven countdown moves a server-based clock forward one second per
 * tick. When quoting time ends, it rewrites the item status and refreshes again.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.R;
import com.melbeza.steel.home.helper.DemandLoader;
import com.melbeza.steel.hrd.my_inquire.OrderBillActivity;
import com.melbeza.steel.hrd.my_inquire.util.InquireTitleHelper;
import com.melbeza.steel.adapter.AttachInfoAdapter;
import com.melbeza.steel.hrd.ordermanager.model.HasOrderedInfo;
import com.melbeza.steel.hrd.ordermanager.model.HasOrderedInfos;
import com.melbeza.steel.hrd.ordermanager.model.HrdDemand;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdShowItemModel;
import com.melbeza.steel.hrd.ordermanager.model.OrderDetailPriceInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderExtraInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderOprationModel;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelMaterial;
import com.melbeza.steel.hrd.ordermanager.model.SteelMaterialSku;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkOrderInfo;
import com.melbeza.steel.hrd.ordermanager.ui.BubbleTipPopup;
import com.melbeza.steel.hrd.ordermanager.presenter.OrderOfferPresenter;
import com.melbeza.steel.hrd.ordermanager.ui.PriceDetailPopup;
import com.melbeza.steel.hrd.supplier.SupplierDetailsActivity;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.mine.IdentifyActivity;
import com.melbeza.steel.im.mine.IdentifyStatusActivity;
import com.melbeza.steel.im.model.PurchaseRequirements;
import com.melbeza.steel.im.net.ImNetParams;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.im.utils.OrderStatsTracker;
import com.melbeza.steel.libutils.data.PreferenceHelper;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.im.widget.TagSpan;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.net.ApiCallback;
import com.melbeza.steel.libutils.net.ApiServiceFactory;
import com.melbeza.steel.libutils.net.ResponseCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CallDialog;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.FileUriUtils;
import com.melbeza.steel.libutils.utils.KeyboardUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.NumberFormatUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.pickerview.dialog.ActionSheet;
import com.melbeza.steel.photoalbum.utils.GifUtils;
import com.melbeza.steel.view.ListExceptionView;
import com.melbeza.steel.view.SellerTagView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrabOrderDetailActivity extends BaseActivity implements OrderOfferPresenter.OrderOfferView {

    /**
     * Request code used by both the first-quote and the modify-quote launches of
     * OrderOfferActivity. onActivityResult closes this screen when that result is RESULT_OK and
     * carries a true "close" extra.
     */
    public static final int REQUEST_ORDER_OFFER = 2;
    public static final int REQUEST_IDENTIFY_STATUS = 3;
    public static final int REQUEST_IDENTIFY = 3;
    public static final int REQUEST_EXTRA = 4;

    /**
     * Intent extra keys that onCreate reads when the intent has no deep-link data. EXTRA_DEMAND_ID
     * is also reused as the key when launching the history and bill screens.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_DEMAND_ID = "demand_id";

    Titlebar titleBar;
    Dialog loadingDialog;
    View container;
    ListExceptionView errorView;

    LinearLayout skuListLayout;

    View historyView;
    /**
     * demandId comes from the deep link or the extras. When it is still empty, refreshViews fills
     * it from the loaded demand.
     */
    String demandId;
    /**
     * The detail endpoint that loadOrderInfo requests on every resume. onCreate builds a default
     * when no URL was passed in.
     */
    String orderUrl;
    /**
     * Latest detail response, null until the first successful load. The load error callbacks
     * switch to the error view only while this is still null, so a later failure keeps the old
     * content on screen.
     */
    OrderInfo orderInfo;
    /**
     * Set in onDestroy. The countdown task checks it on each tick and stops reposting itself once
     * it is true.
     */
    boolean destroyed;

    /**
     * remark
     */
    LinearLayout remarkLayout;

    View attachLayout;

    ImageView shareIcon;
    ImageView moreIcon;
    /**
     * Rebuilt by buildProductInfos on every refresh, with one entry per SKU. The chat card, the
     * price popup rows, the SKU list and the offer intent all read this list. The two chat actions
     * read only its first entry, so they need at least one SKU.
     */
    ArrayList<OrderProductInfo> productInfos;

    /**
     * other infos
     */
    TextView otherInfoTitle;
    View otherInfoDivider;
    LinearLayout otherInfosLayout;

    /**
     * connect message
     */
    View connectMessageIcon;

    /**
     * attachments
     */
    TextView attachInfoTitle;
    View attachDivider;
    GridView attachInfoList;

    TextView orderPopView;

    /**
     * product info
     **/
    LinearLayout productInfoLayout;

    /**
     * mark
     */
    View markDivider;

    /**
     * order info
     */
    TextView orderInfoTitle;
    LinearLayout orderInfoLayout;
    /**
     * quoted request
     */
    TextView quotedRequestTitle;
    LinearLayout quotedRequestLayout;
    TextView buyerInfoText;
    LinearLayout buyerInfoLayout;

    /**
     * order type
     */
    TextView orderTypeView;
    TextView orderTypeTips;
    View orderTipLayout;

    /**
     * sku list
     */
    TextView skuListTitle;
    View divider1;
    View divider2;
    View divider3;
    TextView priceArrowView;

    /**
     * cannot order
     */
    View cannotOrderLayout;
    TextView failTitle;
    View cannotOrderDivider;
    TextView failReasonView;

    View historyContainer;

    /**
     * has got order button
     */
    View hasOrderLayout;
    TextView quotedTimeView;
    TextView connectButton;
    View gotoOrderLayout;
    TextView totalMoneyView;
    TextView orderSupplementView;

    /**
     * goto order button
     */
    View gotoOrderView;

    TextView connectView;

    View bottomLayout;
    View bottomShadow;

    /**
     * Main-thread Handler that drives the countdown. countdownTask is replaced by
     * createCountdownTask on every refresh, after the old task's callbacks are removed.
     */
    Handler handler;
    Runnable countdownTask;
    OrderOfferPresenter orderPresenter;


    private DemandLoader demandLoader;
    /**
     * firstOrder is recomputed in refreshViews from status and lastStatus. It gates the licence
     * dialogs, the history row, the chat icon and contact visibility. canNotShowOrder is reset to
     * false in updateStatusByItem and sent to the offer screen, unless fillOrderIntent overwrites
     * that extra.
     */
    boolean firstOrder;
    boolean canNotShowOrder;

    /**
     * hasordered
     */
    List<HasOrderedInfo> hasOrderedList = new ArrayList<>();

    /**
     * pricetip
     */
    BubbleTipPopup priceTipDialog;

    /**
     * Rows shown by the price breakdown popup. The goto-order click path clears and refills this
     * list in place, because the popup holds the same list instance.
     */
    List<OrderDetailPriceInfo> priceInfoList = new ArrayList<>();
    /**
     * The popup is given priceInfoList when it is created; the list is refilled each time the
     * popup is opened.
     */
    PriceDetailPopup priceTipAdapter = new PriceDetailPopup(this, priceInfoList);

    /**
     * countdown
     */
    boolean directionalExpired;
    /**
     * Countdown clock. currentMillis starts at the demand's server-supplied current time and gains
     * 1000 per tick, so the remaining time follows the server clock rather than the device clock.
     */
    long currentMillis;
    long quoteEndMillis;

    /**
     * hasordered
     */
    boolean hasOrderedShown;
    /**
     * share
     */
    ShareHelper shareHelper;
    /**
     * Scopes the agreement-accepted preference to the signed-in user, so one account's acceptance
     * does not carry over to another.
     */
    String accountId;
    private PreferenceHelper preferenceHelper;
    /**
     * Set when the agreement dialog opens. refreshViews runs after every resume, and this flag
     * stops it from opening the dialog a second time.
     */
    private boolean agreementShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before setContentView. attach and setView wait until the views
        // exist at the end of onCreate.
        orderPresenter = new OrderOfferPresenter(this);
        setContentView(R.layout.grab_order_detail_activity_layout);
        preferenceHelper = PreferenceHelper.getInstance();
        accountId = AccountHelper.getInstance(getApplication()).getUserId();
        handler = new Handler();

        Intent intent = getIntent();
        Uri data = intent.getData();
        // A deep link supplies only the demand id through its query, so in that case the detail
        // URL is always built below. Intent extras may carry a ready-made URL as well as the id.
        if (data != null) {
            demandId = data.getQueryParameter("demandId");
            OrderStatsTracker.trackDeepLink(data);
        } else {
            demandId = intent.getStringExtra(EXTRA_DEMAND_ID);
            orderUrl = intent.getStringExtra(EXTRA_URL);
        }

        // Preloads the demand through the shared DemandLoader, but only when the id is already
        // known at this point.
        if (!TextUtils.isEmpty(demandId)) {
            demandLoader = DemandLoader.getInstance(this);
            demandLoader.load(demandId);
        }

        // The default endpoint is the detail URL prefix, then the demand id, a slash and the
        // current user id.
        if (TextUtils.isEmpty(orderUrl)) {
            orderUrl = ImNetParams.ORDER_DETAIL_URL + demandId
                + "/" + AccountHelper.getInstance(this).getUserId();
        }

        initViews();
        // The loading dialog stays up until the first response. The fetch itself starts in
        // onResume, which always follows onCreate, so no request is issued here.
        loadingDialog.show();
        OrderStatsTracker.trackDetailOpened();
        orderPresenter.attach((Activity) this);
        orderPresenter.setView((OrderOfferPresenter.OrderOfferView) this);

    }

    @Override
    protected void onStateChanged(int newState) {

    }

    /**
     * Looks up every view and routes clicks on the section titles, price views, history and
     * goto-order to this activity's onClick. It must run before the loading dialog, the error view
     * or any binder is used.
     */
    private void initViews() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        errorView = (ListExceptionView) findViewById(R.id.error_view);

        remarkLayout = (LinearLayout) findViewById(R.id.remark_ll);
        attachLayout = findViewById(R.id.attach_ll);
        productInfoLayout = (LinearLayout) findViewById(R.id.product_info_ll);
        markDivider = findViewById(R.id.mark_divider);
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        moreIcon = (ImageView) findViewById(R.id.more_icon);
        otherInfoDivider = findViewById(R.id.other_info_diver);
        otherInfoTitle = (TextView) findViewById(R.id.other_info_title);
        otherInfoTitle.setOnClickListener(this);
        otherInfosLayout = (LinearLayout) findViewById(R.id.other_infos_ll);
        connectMessageIcon = findViewById(R.id.connect_message_icon);
        connectMessageIcon.setOnClickListener(this);
        bottomShadow = findViewById(R.id.bottom_shadow);

        container = findViewById(R.id.container);
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(getResources().getString(R.string.quote_detail_no_order_title));
        titleBar.setRightTextSize(13);
        titleBar.setRightTextColor(R.color.grab_invited_tip_text_color);
        // 8 is the value of View.GONE, so the right-hand title text starts hidden.
        titleBar.setRightVisibility(8);

        attachInfoList = (GridView) findViewById(R.id.attach_info_list_ll);
        attachDivider = findViewById(R.id.divider_attach);
        attachInfoTitle = (TextView) findViewById(R.id.attach_info_title);

        cannotOrderLayout = findViewById(R.id.can_not_order_reason_ll);
        // The invalid-reason block and the recent-quote bubble start hidden. showInvalidReason and
        // showNextHasOrdered reveal them later.
        cannotOrderLayout.setVisibility(View.GONE);
        failTitle = (TextView) findViewById(R.id.fail_title);
        failTitle.setOnClickListener(this);

        cannotOrderDivider = findViewById(R.id.can_not_order_divider);
        failReasonView = (TextView) findViewById(R.id.fail_reason);

        divider1 = findViewById(R.id.divider_1);
        divider2 = findViewById(R.id.divider_2);
        divider3 = findViewById(R.id.divider_3);

        orderPopView = (TextView) findViewById(R.id.order_pop);
        orderPopView.setVisibility(View.GONE);

        historyContainer = findViewById(R.id.history_container);
        skuListLayout = (LinearLayout) findViewById(R.id.sku_list_ll);
        bottomLayout = findViewById(R.id.bottom_ll);
        findViewById(R.id.total_money).setOnClickListener(this);
        historyView = findViewById(R.id.history_ll);
        skuListTitle = (TextView) findViewById(R.id.sku_list_title);

        orderSupplementView = (TextView) findViewById(R.id.order_supplement);
        historyView.setOnClickListener(this);

        buyerInfoLayout = (LinearLayout) findViewById(R.id.buyer_info_list_ll);
        buyerInfoText = (TextView) findViewById(R.id.buyer_info_text);
        buyerInfoText.setOnClickListener(this);

        hasOrderLayout = findViewById(R.id.has_order_ll);
        hasOrderLayout.setOnClickListener(this);
        gotoOrderView = findViewById(R.id.goto_order);
        gotoOrderView.setOnClickListener(this);
        totalMoneyView = (TextView) findViewById(R.id.total_money);
        connectButton = (TextView) findViewById(R.id.connect);

        // Both the content and the error view start gone, so only the loading dialog shows until
        // the first response decides which one appears.
        container.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        orderInfoTitle = (TextView) findViewById(R.id.order_info_title);
        orderInfoTitle.setOnClickListener(this);
        orderInfoLayout = (LinearLayout) findViewById(R.id.order_info_list_ll);
        quotedRequestTitle = (TextView) findViewById(R.id.quoted_request_title);
        quotedRequestTitle.setOnClickListener(this);
        quotedRequestLayout = (LinearLayout) findViewById(R.id.quoted_request_list_ll);


        orderTypeView = (TextView) findViewById(R.id.order_type);
        orderTypeTips = (TextView) findViewById(R.id.order_type_tips);
        orderTipLayout = findViewById(R.id.order_tip_ll);
        priceArrowView = (TextView) findViewById(R.id.price_arrow_tv);
        totalMoneyView = (TextView) findViewById(R.id.total_money);
        totalMoneyView.setOnClickListener(this);
        connectView = (TextView) findViewById(R.id.connect);
        quotedTimeView = (TextView) findViewById(R.id.quoted_time);
        gotoOrderLayout = findViewById(R.id.goto_order_ll);
        findViewById(R.id.price_arrow_tv).setOnClickListener(this);

        // Retry from the error view hides both panes, shows the loading dialog and refetches. This
        // mirrors the try_agein case in onClick.
        errorView.setRefreshListener(new ListExceptionView.RefreshListener() {
            @Override
            public void onRefresh() {
                container.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingDialog.show();
                loadOrderInfo();
            }
        });

        // The total amount text is hidden while the price breakdown popup is open and shown again
        // when it closes, so the two never overlap.
        priceTipAdapter.setListener(new PriceDetailPopup.PriceDetailPopupListener() {
            @Override
            public void onHide() {
                totalMoneyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShow() {
                totalMoneyView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Rewrites each quotation's nowPrice in place into the display form from
     * NumberFormatUtils.formatPrice. A price that is empty or not a number throws inside the inner
     * try, so it keeps its raw text.
     */
    private void formatQuotePrices() {
        try {
            List<SteelMaterial> steelMaterials = orderInfo.hrdSteelMaterials;
            for (int i = 0; i < steelMaterials.size(); i++) {
                List<SteelMaterialSku> steelMaterialSkuList = steelMaterials.get(i).steelMaterialSkuList;
                for (int j = 0; j < steelMaterialSkuList.size(); j++) {
                    List<SteelWorkOrderInfo> quotationList = steelMaterialSkuList.get(j).quotationList;
                    if (quotationList == null || quotationList.size() == 0) {
                        return;
                    }
                    for (int k = 0; k < quotationList.size(); k++) {
                        SteelWorkOrderInfo steelWorkOrderInfo = quotationList.get(k);
                        try {
                            String price = steelWorkOrderInfo.nowPrice;
                            steelWorkOrderInfo.nowPrice = NumberFormatUtils.formatPrice(Double.valueOf(price));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * One handler serves every view registered in initViews. Each collapsible section toggles
     * three things together: its body, its divider, and its title's arrow drawable (up when open,
     * down when closed).
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fail_title:
                if (failReasonView.getVisibility() == View.VISIBLE) {
                    failReasonView.setVisibility(View.GONE);
                    cannotOrderDivider.setVisibility(View.GONE);
                    failTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                } else {
                    failReasonView.setVisibility(View.VISIBLE);
                    cannotOrderDivider.setVisibility(View.VISIBLE);
                    failTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
                break;
            case R.id.order_info_title:
                if (orderInfoLayout.getVisibility() == View.GONE) {
                    orderInfoLayout.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                    orderInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                } else {
                    orderInfoLayout.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                    orderInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
                break;
            case R.id.quoted_request_title:
                // This case toggles the parent of the quoted-request list, so the whole wrapper
                // collapses, not just the rows.
                View layout = (View) quotedRequestLayout.getParent();
                if (layout.getVisibility() == View.GONE) {
                    layout.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.VISIBLE);
                    quotedRequestTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                } else {
                    layout.setVisibility(View.GONE);
                    divider2.setVisibility(View.GONE);
                    quotedRequestTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
                break;

            // Builds a chat card from the first product only. The title is the optional shape2
            // plus a slash, then the product name and material. The description lists spec,
            // formatted amount and steel works. refreshViews makes the icon visible only when
            // firstOrder is false and a buyer account exists.
            case R.id.connect_message_icon: {
                OrderStatsTracker.trackContactMessageClick();
                HrdOrderCardInfo orderCardInfo = new HrdOrderCardInfo();
                OrderProductInfo product = productInfos.get(0);
                String shape2 = product.shape2;
                orderCardInfo.setTitle(
                    (!TextUtils.isEmpty(shape2) ? shape2 + "/" : "")
                        + product.productName + "/" + product.material
                );
                orderCardInfo.setDesc("规格：" + product.spec
                    + "\n" + "数量：" + NumberFormatUtils.formatAmount(product.weight)
                    + "\n" + "钢厂：" + formatSteelWork(product.manufactor));
                ChatActivity.startChatWithOrder(this, orderInfo.buyerAccountId, "", orderCardInfo);
                break;
            }
            case R.id.other_info_title:
                if (otherInfosLayout.getVisibility() == View.VISIBLE) {
                    otherInfosLayout.setVisibility(View.GONE);
                    otherInfoDivider.setVisibility(View.GONE);
                    otherInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                } else {
                    otherInfosLayout.setVisibility(View.VISIBLE);
                    otherInfoDivider.setVisibility(View.VISIBLE);
                    otherInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
                break;
            case R.id.buyer_info_text:
                if (buyerInfoLayout.getVisibility() == View.GONE) {
                    buyerInfoLayout.setVisibility(View.VISIBLE);
                    divider3.setVisibility(View.VISIBLE);
                    buyerInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                } else {
                    buyerInfoLayout.setVisibility(View.GONE);
                    divider3.setVisibility(View.GONE);
                    buyerInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
                break;
            case R.id.history_ll:
                OrderStatsTracker.trackHistoryClick();
                Intent historyIntent = new Intent(this, HistoryOrderActivity.class);
                // Passes both the demand id and the matching record id (orderInfo.id) to the
                // history screen.
                historyIntent.putExtra(EXTRA_DEMAND_ID, orderInfo.hrdDemand.id);
                historyIntent.putExtra("matching_id", orderInfo.id);
                startActivity(historyIntent);
                break;
            case R.id.has_order_ll:
            case R.id.price_arrow_tv:
            case R.id.total_money:
                // Three views open the same breakdown popup, but only once a quotation aggregate
                // exists. A tap while the popup is open closes it instead.
                if (orderInfo.hrdQuotationAggregate != null) {
                    if (priceTipAdapter.isShowing()) {
                        priceTipAdapter.dismiss();
                    } else {
                        // The popup rows are rebuilt from the current data on every opening.
                        // Products with a price of 0 are left out. The demand total is appended as
                        // a negative row only when it rounds to a non-zero value.
                        priceInfoList.clear();
                        if (priceInfoList.size() == 0 && productInfos != null) {
                            for (int i = 0; i < productInfos.size(); i++) {
                                OrderDetailPriceInfo priceInfo = new OrderDetailPriceInfo();
                                OrderProductInfo product = productInfos.get(i);
                                priceInfo.amount = NumberFormatUtils.formatAmount(product.weight) + product.unit;
                                priceInfo.unit = product.unit;
                                priceInfo.name = productInfos.get(i).productName;
                                if (product.price != 0) {
                                    priceInfo.price = NumberFormatUtils.roundPrice(product.price);
                                    priceInfoList.add(priceInfo);
                                }
                            }

                            String totalPrice = orderInfo.hrdDemand.totalPrice;
                            if (!TextUtils.isEmpty(totalPrice)) {
                                double price = NumberFormatUtils.roundPrice(Double.valueOf(totalPrice));
                                if (price != 0) {
                                    OrderDetailPriceInfo priceInfo = new OrderDetailPriceInfo();
                                    priceInfo.name = "";
                                    priceInfo.price = price;
                                    priceInfo.amount = "";
                                    priceInfo.isNegative = true;
                                    priceInfoList.add(priceInfo);
                                }
                            }
                        }

                        // Chooses the popup's show mode by comparing the content view's height
                        // with four fifths of the display height. For a 2000 px display the
                        // threshold is 1600 px, so a 1500 px content area passes true and a 1700
                        // px one passes false.
                        if (getWindow().getDecorView().findViewById(
                            android.R.id.content
                        ).getHeight()
                            < (getWindowManager().getDefaultDisplay().getHeight() * 4 / 5)) {
                            priceTipAdapter.show(hasOrderLayout, true);
                        } else {
                            priceTipAdapter.show(hasOrderLayout, false);
                        }
                    }
                }
                break;
            case R.id.goto_order:
                OrderStatsTracker.trackGotoOrderClick();
                // For a first quote, the licence check status gates the flow. Value 10 offers the
                // identify screen for a result. Value 0 opens the status screen with status 0.
                // Value -1 shows a single-button dialog leading to the status screen with status
                // 1. Each of these returns without opening the offer screen; any other value,
                // including 1, goes on to the credit check.
                if (firstOrder) {
                    if (orderInfo.hrdDemand.threeLicencesCheck == 10) {
                        OrderStatsTracker.trackIdentifyDialogShown();
                        showConfirmDialog("", getResources().getString(R.string.need_paterner_message),
                            getResources().getString(R.string.no_identify_cancle_bt), "取消", new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(getApplication(), IdentifyActivity.class);
                                    startActivityForResult(intent, REQUEST_IDENTIFY);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        return;
                    } else if (orderInfo.hrdDemand.threeLicencesCheck == 0) {
                        OrderStatsTracker.trackIdentifyDialogShown();
                        showConfirmDialog(
                            getResources().getString(R.string.identifing_title), getResources().getString(R.string.identifing_message),
                            getResources().getString(R.string.identifing_ok_bt), getResources().getString(R.string.cancel),
                            new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(getApplication(), IdentifyStatusActivity.class);
                                    intent.putExtra("status", 0);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }
                        );
                        return;
                    } else if (orderInfo.hrdDemand.threeLicencesCheck == -1) {
                        OrderStatsTracker.trackIdentifyDialogShown();
                        showConfirmDialogWithCheck("", getResources().getString(R.string.identifing_fail_message),
                            getResources().getString(R.string.identifing_fail_ok_bt), getResources().getString(R.string.cancel),
                            new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(getApplication(), IdentifyStatusActivity.class);
                                    intent.putExtra("status", 1);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, true);
                        return;
                    }
                }

                // Without a credit score, the warning dialog replaces the offer screen. With one,
                // the offer screen opens as grab type 0, using version 0 extras with no total id
                // or total money.
                if (!orderInfo.creditScore) {
                    showCreditWarning();
                } else {
                    Intent orderIntent = new Intent(this, OrderOfferActivity.class);
                    // This put comes before fillOrderIntent, so the value computed there replaces
                    // it when an item model exists.
                    orderIntent.putExtra("can_not_show_order", canNotShowOrder);
                    fillOrderIntent(0, orderIntent);
                    orderIntent.putExtra("grab_order_type", 0);
                    startActivityForResult(orderIntent, REQUEST_ORDER_OFFER);
                    OrderStatsTracker.trackOrderOfferOpened(
                        PreferenceStore.getInstance(getApplicationContext()).getString("login_user_name", ""),
                        AccountHelper.getInstance(getApplicationContext()).getUserId()
                    );
                }
                break;
            // Same reload as the error view's refresh listener: hide both panes, show loading,
            // refetch.
            case R.id.try_agein:
                container.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingDialog.show();
                loadOrderInfo();
                break;
        }
    }

    /**
     * creditwarning
     */
    private void showCreditWarning() {
        // The message is the server's creditMsg, with a local string used when that is empty. The
        // positive button opens a call dialog to the service line; the negative button does
        // nothing more than close.
        OrderStatsTracker.trackCreditWarningShown();
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setPositiveTextColor(R.color.common_blue);
        confirmDialog.setNegativeTextColor(R.color.common_blue);
        confirmDialog.setPositiveText(getResources().getString(R.string.connect_service));

        String title = orderInfo.creditMsg;
        String des = TextUtils.isEmpty(title) ? getResources().getString(R.string.ecord_of_violation) : title;
        confirmDialog.show(des, "",
            new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    new CallDialog(GrabOrderDetailActivity.this).show(
                        "4000000000", getString(R.string.cancel), null);
                }

                @Override
                public void onCancel() {

                }
            });
    }

    /**
     * Two-button form of showConfirmDialogWithCheck.
     */
    private void showConfirmDialog(String title, String message, String btLeft, String btRight, ConfirmDialog.ConfirmDialogListener listener) {
        showConfirmDialogWithCheck(title, message, btLeft, btRight, listener, false);
    }

    /**
     * An empty title hides the title row. oneBt switches the dialog to a single positive button.
     * btLeft labels the positive action and btRight the negative one, both in the same button
     * colour.
     */
    private void showConfirmDialogWithCheck(String title, String message, String btLeft, String btRight, ConfirmDialog.ConfirmDialogListener listener, boolean oneBt) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setOutsideCancelable(false);
        if (TextUtils.isEmpty(title)) {
            confirmDialog.setTitleVisible(false);
        }
        confirmDialog.setSingleButton(oneBt);
        confirmDialog.setPositiveText(btLeft);
        confirmDialog.setNegativeText(btRight);
        confirmDialog.setOutsideCancelable(true);
        confirmDialog.setPositiveTextColor(R.color.textColorButton);
        confirmDialog.setNegativeTextColor(R.color.textColorButton);
        confirmDialog.show(title, message, listener);
    }

    /**
     * Only RESULT_OK results are handled. After identification, the licence check is marked as
     * passed (1) locally and the views rebind without a network call; the onResume load that
     * follows then replaces orderInfo with server data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ORDER_OFFER && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("close", false)) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQUEST_IDENTIFY && resultCode == RESULT_OK) {
            if (orderInfo != null && orderInfo.hrdDemand != null) {
                orderInfo.hrdDemand.threeLicencesCheck = 1;
                refreshViews();
            }
        }
    }

    /**
     * Fetches the detail on every resume: the first one after onCreate and each return from a
     * launched screen. Status changes made elsewhere therefore show up, and each load replaces
     * orderInfo and rebinds everything.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderInfo();
    }

    /**
     * Copies the current detail into the extras OrderOfferActivity reads. Version 1, used for
     * modifying a quote, also sends the aggregate id and the demand total, so it requires
     * hrdQuotationAggregate to be non-null. Version 0 leaves both out.
     */
    private void fillOrderIntent(int orderOfferVersion, Intent orderIntent) {
        // The products are copied into a fresh ArrayList, which is what the parcelable-list extra
        // is given.
        ArrayList<OrderProductInfo> offerProductInfos = new ArrayList<>();
        offerProductInfos.addAll(productInfos);
        if (orderOfferVersion == 1) {
            orderIntent.putExtra("total_id", orderInfo.hrdQuotationAggregate.id);
            orderIntent.putExtra("total_money", orderInfo.hrdDemand.totalPrice);
        }
        orderIntent.putParcelableArrayListExtra("hrd_attach_info", (ArrayList<? extends Parcelable>) orderInfo.hrdDemand.demandAttachmentDtoList);
        HrdShowItemModel hrdShowItemModel = orderInfo.hrdShowItemModel;

        // When an item model exists, can_not_show_order is true only for quoteSource 0 with no
        // aggregate and item status 2200 or 2100. For example, quoteSource 0, no aggregate and
        // status 2100 gives true, while quoteSource 1 gives false. Without an item model, the
        // caller's earlier put stays.
        if (hrdShowItemModel != null) {
            orderIntent.putExtra("can_not_show_order", orderInfo.quoteSource == 0
                && orderInfo.hrdQuotationAggregate == null
                && (hrdShowItemModel.getItemStatus() == 2200
                || hrdShowItemModel.getItemStatus() == 2100));
        }
        orderIntent.putExtra("quote_source", orderInfo.quoteSource);
        orderIntent.putExtra("quote_count", orderInfo.remainCount);
        orderIntent.putExtra("modify_time", orderInfo.hrdDemand.gmtModified);
        orderIntent.putExtra("viewType", orderInfo.hrdDemand.viewType);
        orderIntent.putExtra("is_first_order", firstOrder);
        orderIntent.putParcelableArrayListExtra("product_info", offerProductInfos);
        orderIntent.putExtra("order_tag", buildOrderTag(orderInfo.hrdDemand.quoteRequirement));
        orderIntent.putExtra("order_tag_id", orderInfo.hrdDemand.quoteRequirement);
        orderIntent.putExtra("demandId", orderInfo.hrdDemand.id);
        orderIntent.putExtra("hrdDemandMatchingId", orderInfo.id);
        orderIntent.putExtra("contacts", orderInfo.contacts);
        orderIntent.putExtra("phone", orderInfo.telephone);
        orderIntent.putExtra("supplment", orderInfo.hrdQuotationAggregate == null ? "" : orderInfo.hrdQuotationAggregate.content);
        orderIntent.putExtra("sellerCompanyName", orderInfo.sellerCompanyName);

        // Remark tags are sent only when the list is non-null and non-empty.
        if (orderInfo.bizCodeLs != null && orderInfo.bizCodeLs.size() != 0) {
            orderIntent.putParcelableArrayListExtra("remark_tags", (ArrayList<? extends Parcelable>) orderInfo.bizCodeLs);
        }
        orderIntent.putExtra("order_url", orderUrl);
    }


    /**
     * Requests orderUrl with the user's token through ResponseCallback, which hands back the
     * OrderInfo from the BaseModel wrapper. All three callbacks return early once the activity is
     * destroyed or finishing, and each closes the loading dialog.
     */
    private void loadOrderInfo() {
        ImNetService imNetService = ApiServiceFactory.create(ImNetService.class);
        imNetService.getOrderInfo(orderUrl, AccountHelper.getInstance(this).getToken())
            .enqueue(new ResponseCallback<BaseModel<OrderInfo>, OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo response) {
                if (isDestroyedOrFinishing()) {
                    return;
                }

                if (loadingDialog.isShowing()) {
                    DialogUtils.dismiss(loadingDialog);
                }
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                }
                if (errorView.getVisibility() == View.VISIBLE) {
                    errorView.setVisibility(View.GONE);
                }
                // The response is formatted before binding, so the SKU rows show formatted prices.
                orderInfo = response;
                formatQuotePrices();
                refreshViews();
            }

            @Override
            public void onNetworkError(String errorMessage) {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // A failure swaps to the network-error view only when no earlier data exists.
                // Otherwise the screen keeps showing the last good detail and only the loading
                // dialog closes.
                if (orderInfo == null) {
                    if (container.getVisibility() == View.VISIBLE) {
                        container.setVisibility(View.GONE);
                    }
                    if (errorView.getVisibility() == View.GONE) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.showNetError();
                    }
                }
            }

            @Override
            public void onServerError(String errorCode, String errorMessage) {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Server errors follow the same rule but use the response-error state of the same
                // error view.
                if (orderInfo == null) {
                    if (container.getVisibility() == View.VISIBLE) {
                        container.setVisibility(View.GONE);
                    }
                    if (errorView.getVisibility() == View.GONE) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.showRepError();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the whole screen from orderInfo in a fixed order. Remarks and attachments come
     * first so the product padding can depend on them. Then come firstOrder, the products and the
     * info sections. Last are the countdown and the status-driven buttons, which read firstOrder
     * and productInfos. Any exception is logged and the remaining steps are skipped.
     */
    private void refreshViews() {
        try {
            if (TextUtils.isEmpty(demandId)) {
                demandId = orderInfo.hrdDemand.id;
            }
            bottomLayout.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
            bindRemarks();
            bindAttachments();
            // When both the remark and attachment blocks are gone, the mark divider is hidden and
            // the product block's bottom padding drops to 0. Otherwise the divider shows and the
            // padding is 16 dp.
            if (remarkLayout.getVisibility() == View.GONE && attachLayout.getVisibility() == View.GONE) {
                markDivider.setVisibility(View.GONE);
                productInfoLayout.setPadding(productInfoLayout.getPaddingLeft(), productInfoLayout.getPaddingTop(), productInfoLayout.getPaddingRight(), 0);
            } else {
                markDivider.setVisibility(View.VISIBLE);
                productInfoLayout.setPadding(productInfoLayout.getPaddingLeft(), productInfoLayout.getPaddingTop(), productInfoLayout.getPaddingRight(), DensityUtils.dpToPx(this, 16));
            }
            // firstOrder is true when lastStatus is 0 and status is 0 or 10, or when both are 10.
            // For example, status 10 with lastStatus 0 gives true, while status 0 with lastStatus
            // 10 gives false.
            firstOrder = ((orderInfo.status == 0 || orderInfo.status == 10)
                && orderInfo.lastStatus == 0) || (orderInfo.status == 10 && orderInfo.lastStatus == 10);

            // The chat icon needs a buyer account and is hidden for a first quote.
            if (firstOrder || TextUtils.isEmpty(orderInfo.buyerAccountId)) {
                connectMessageIcon.setVisibility(View.GONE);
            } else {
                connectMessageIcon.setVisibility(View.VISIBLE);
            }

            buildProductInfos();
            if (orderInfo.hrdQuotationAggregate != null) {
                titleBar.setTitle(getResources().getString(R.string.quote_detail_order_title));
            } else {
                titleBar.setTitle(getResources().getString(R.string.quote_detail_no_order_title));
            }
            bindDemandInfo();
            bindPublishInfo();

            // With a quotation aggregate, the seller block is bound and the SKU list shows quoted
            // prices; the total text falls back to "0" when empty. Without one, the seller section
            // and its divider are hidden and the list shows the unquoted form.
            if (orderInfo.hrdQuotationAggregate != null) {
                bindSellerInfo();
                setSkuListMode(true);
                String totalPrice = orderInfo.hrdDemand.totalPrice;
                if (TextUtils.isEmpty(totalPrice)) {
                    totalPrice = "0";
                }
                totalMoneyView.setText(totalPrice + " 元");
            } else {
                totalMoneyView.setText("0 元");
                buyerInfoLayout.setVisibility(View.GONE);
                buyerInfoText.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                setSkuListMode(false);
            }

            // Source 501 shows purchase requirements in the quoted-request section instead of
            // buyer contact info. Its agreement dialog opens at most once per activity, for a
            // first quote with a protocol URL not yet accepted for this demand.
            if (orderInfo.source == 501) {
                if (orderInfo.purchaseRequirements != null) {
                    bindPurchaseRequirements();
                    if (!agreementShown && firstOrder && !TextUtils.isEmpty(orderInfo.purchaseRequirements.protocolUrl)
                        && !isAgreementAccepted(orderInfo.hrdDemand.id)) {
                        showAgreement(orderInfo.purchaseRequirements.protocolUrl);
                    }
                }
                bindPurchaseRequirements();
            } else {
                bindContactInfo();
            }

            // Old countdown callbacks are removed before a new task is created. Otherwise each
            // refresh would leave another runnable ticking, and the clock would advance more than
            // one second per second.
            if (handler != null && countdownTask != null) {
                handler.removeCallbacks(countdownTask);
            }

            createCountdownTask();
            // buyerFlag 0 uses the quote-status rules and hides the invalid-reason block. Any
            // other value uses the per-item status rules, which may show that block.
            if (orderInfo.hrdDemand.buyerFlag == 0) {
                updateQuoteStatus();
                cannotOrderLayout.setVisibility(View.GONE);
            } else {
                updateStatusByItem();
            }
            bindShareButton();

        } catch (Exception e) {
            LogUtils.e("GrabOrderDetail", "" + e.getMessage());
        }
    }

    /**
     * Shows the attachment grid with a count title, or hides the whole block for a null or empty
     * list. Tapping an item opens it through AttachmentOpener, passing the whole list, the tapped
     * position and whether the source is 501.
     */
    private void bindAttachments() {
        final List<HrdNewAttachInfo> attachList = orderInfo.hrdDemand.demandAttachmentDtoList;
        if (attachList == null || attachList.size() == 0) {
            attachLayout.setVisibility(View.GONE);
        } else {
            attachLayout.setVisibility(View.VISIBLE);
            attachInfoTitle.setText(attachList.size() + "个附件:");
            attachInfoList.setAdapter(new AttachInfoAdapter(this, attachList));
            attachInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    AttachmentOpener.openAttachment(orderInfo.source == 501, GrabOrderDetailActivity.this, attachList, i);
                }
            });
        }
    }

    /**
     * Shows the tip bar with the given text and colours. showOrderType controls only the
     * order-type label beside it. The colours are resolved colour values, not resource ids.
     */
    private void setOrderTip(boolean showOrderType, String tips, int color, int bgColor) {
        if (showOrderType) {
            orderTypeView.setVisibility(View.VISIBLE);
        } else {
            orderTypeView.setVisibility(View.GONE);
        }

        orderTipLayout.setVisibility(View.VISIBLE);
        orderTypeTips.setText(tips);
        orderTypeTips.setTextColor(color);
        orderTipLayout.setBackgroundColor(bgColor);
    }


    /**
     * Clears the SKU rows and refills them in the quoted form (with per-steel-works prices) or the
     * unquoted form. Because it always starts from empty, callers can call it several times within
     * one refresh without duplicating rows.
     */
    private void setSkuListMode(boolean order) {
        skuListLayout.removeAllViews();
        if (order) {
            fillOrderedSkus();
        } else {
            fillUnorderedSkus();
        }
    }

    /**
     * Flattens materials into one OrderProductInfo per SKU. Material-level fields (image, name,
     * material, remarks, shape2) are copied into each entry. Null materials and materials with a
     * null SKU list are skipped, so the result can be empty but is never null.
     */
    private void buildProductInfos() {
        productInfos = new ArrayList<>();
        if (orderInfo.hrdSteelMaterials != null) {
            for (int i = 0; i < orderInfo.hrdSteelMaterials.size(); i++) {
                SteelMaterial steelMaterial = orderInfo.hrdSteelMaterials.get(i);
                if (steelMaterial == null || steelMaterial.steelMaterialSkuList == null) {
                    continue;
                }

                for (int k = 0; k < steelMaterial.steelMaterialSkuList.size(); k++) {
                    OrderProductInfo orderProductInfo = new OrderProductInfo();
                    orderProductInfo.imgs = steelMaterial.imageUrl;
                    orderProductInfo.productName = steelMaterial.productName;
                    orderProductInfo.material = steelMaterial.material;
                    orderProductInfo.reMark = steelMaterial.remarks;
                    SteelMaterialSku steelMaterialSku = steelMaterial.steelMaterialSkuList.get(k);
                    orderProductInfo.spec = steelMaterialSku.spec;
                    orderProductInfo.unit = steelMaterialSku.unit;
                    orderProductInfo.shape2 = steelMaterial.shape2;
                    orderProductInfo.weight = steelMaterialSku.amount;
                    orderProductInfo.price = steelMaterialSku.quotedPrice;
                    orderProductInfo.steelMateralSkuId = steelMaterialSku.id;
                    orderProductInfo.steelMaterialId = steelMaterialSku.steelMaterialId;
                    orderProductInfo.quoteId = steelMaterialSku.quoteId;
                    orderProductInfo.manufactor = steelMaterialSku.manufactor;
                    // is1688 is set from the detail's source being 501.
                    orderProductInfo.is1688 = orderInfo.source == 501;
                    orderProductInfo.remarks = steelMaterialSku.remarks;
                    orderProductInfo.steelWorks = steelMaterialSku.steelWorks;

                    List<SteelWorkOrderInfo> quotationList = steelMaterialSku.quotationList;
                    orderProductInfo.quotationList = quotationList;
                    if (quotationList != null) {
                        for (int j = 0; j < quotationList.size(); j++) {
                            SteelWorkOrderInfo steelWorkOrderInfo = quotationList.get(j);
                            String s = steelWorkOrderInfo.nowPrice;
                            // Empty prices, and prices that do not parse, are left as they are.
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    steelWorkOrderInfo.nowPrice = NumberFormatUtils.formatPrice(Double.valueOf(s));
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    }
                    orderProductInfo.manufactorList = steelMaterialSku.manufactorList;

                    // The final price is lowestQuotePrice parsed as a double, or 0 when it is
                    // absent. The price popup leaves out products whose price is 0.
                    if (steelMaterialSku.lowestQuotePrice != null) {
                        orderProductInfo.price = Double.valueOf(steelMaterialSku.lowestQuotePrice);
                    } else {
                        orderProductInfo.price = 0;
                    }
                    productInfos.add(orderProductInfo);
                }
            }
        }
    }

    /**
     * Inflates one key/value row into parent. The tag view is hidden unless the info is marked
     * big-buyer or identity, and each flag drives its own badge. A phone start other than -1 makes
     * the value dialable from that index. Otherwise an empty value shows "-", and span rows get a
     * TagSpan.
     */
    private void addRequestItem(ViewGroup parent, OrderRequestInfo requestInfo) {
        View view = View.inflate(this, R.layout.request_item_layout, null);
        TextView leftText = (TextView) view.findViewById(R.id.left);
        TextView rightText = (TextView) view.findViewById(R.id.right);
        SellerTagView sellerTagView = (SellerTagView) view.findViewById(R.id.tag_view);


        if (!requestInfo.isBigBuyer() && !requestInfo.isIdentity()) {
            sellerTagView.setVisibility(View.GONE);
        } else {
            if (requestInfo.isBigBuyer()) {
                sellerTagView.setVisibility(View.VISIBLE);
                sellerTagView.setBigSellerVisibility(true);
            } else {
                sellerTagView.setBigSellerVisibility(false);
            }
            if (requestInfo.isIdentity()) {
                sellerTagView.setVisibility(View.VISIBLE);
                sellerTagView.setIdentityViewVisibility(View.VISIBLE);
            } else {
                sellerTagView.setIdentityViewVisibility(View.GONE);
            }
        }

        if (requestInfo.getPhoneStart() != -1) {
            String phoneText = requestInfo.getValues();
            setPhoneSpan(phoneText, requestInfo.getPhoneStart(), rightText);
        } else {
            String rightTxt = requestInfo.getValues();
            rightTxt = TextUtils.isEmpty(rightTxt) ? "-" : rightTxt;
            if (requestInfo.isSpan()) {
                SpannableString spannableString = new SpannableString(rightTxt);
                String fgColor = requestInfo.getFgColor();

                // The tag colours come from resources with a size of 11, and the span covers the
                // value from startSpan up to, not including, endSpan.
                spannableString.setSpan(new TagSpan(this,
                    getResources().getColor(R.color.invited_blue_bg),
                    getResources().getColor(R.color.invited_blue_color), 11
                ), requestInfo.getStartSpan(), requestInfo.getEndSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                rightText.setText(spannableString);
            } else {
                rightText.setText(requestInfo.getValues());
            }
        }

        // The key is shown with a trailing colon.
        leftText.setText(requestInfo.getKey() + ":");
        parent.addView(view);
    }

    /**
     * Colours the text from index to the end and makes it clickable; that same substring becomes
     * the tel: URI for the dialer. For "Name  12345" with index 6, the span covers and dials
     * "12345". LinkMovementMethod is needed for the ClickableSpan to receive taps, and the
     * underline is removed in updateDrawState.
     */
    private void setPhoneSpan(String phoneText, int index, TextView rightText) {
        SpannableString ss = new SpannableString(phoneText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#316CCB"));

        final String phone = phoneText.substring(index, phoneText.length());
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ss.setSpan(foregroundColorSpan, index, phoneText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(span, index, phoneText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        rightText.setText(ss);
        rightText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Works like addRequestItem but adds a right-hand button. A text colour or background of 0
     * leaves the layout default, and the button gets a click listener only when the info carries
     * one.
     */
    private void addBuyerItem(ViewGroup parent, OrderRequestInfo requestInfo) {
        View view = View.inflate(this, R.layout.buyer_info_item_layout, null);
        TextView leftText = (TextView) view.findViewById(R.id.left);
        TextView rightText = (TextView) view.findViewById(R.id.right);
        TextView rightBt = (TextView) view.findViewById(R.id.right_bt);

        if (requestInfo.getRightBtTextColor() != 0) {
            rightBt.setTextColor(getResources().getColor(requestInfo.getRightBtTextColor()));
        }
        rightBt.setText(requestInfo.getRightBtText());
        final View.OnClickListener listener = requestInfo.getListener();
        if (listener != null) {
            rightBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
        if (requestInfo.getRightBtBg() != 0) {
            rightBt.setBackgroundResource(requestInfo.getRightBtBg());
        }
        leftText.setText(requestInfo.getKey() + ":");

        int start = requestInfo.getPhoneStart();
        String phoneText = requestInfo.getValues();

        if (start != -1) {
            setPhoneSpan(phoneText, start, rightText);
        } else {
            if (TextUtils.isEmpty(phoneText)) {
                rightText.setText("-");
            } else {
                rightText.setText(phoneText);
            }
        }
        parent.addView(view);
    }

    /**
     * Builds the quoted-form row for each product. Under it goes a nested row per quotation,
     * showing steel works, the formatted price, a per-unit label and an optional remark.
     */
    private void fillOrderedSkus() {
        skuListTitle.setText(R.string.order_info);

        for (int k = 0; k < productInfos.size(); k++) {
            OrderProductInfo product = productInfos.get(k);
            View view = View.inflate(this, R.layout.grab_ordered_detail_sku_item_layout, null);
            view.findViewById(R.id.add_more).setVisibility(View.GONE);
            TextView name = (TextView) view.findViewById(R.id.sku_name);
            TextView amount = (TextView) view.findViewById(R.id.amount);
            TextView ruleTextView = (TextView) view.findViewById(R.id.rule_and_factory);
            TextView skuRemarkTxt = (TextView) view.findViewById(R.id.sku_remark);
            LinearLayout listParent = (LinearLayout) view.findViewById(R.id.sku_factory_list_ll);

            view.findViewById(R.id.hrd_attachment).setVisibility(View.GONE);
            final View divider = view.findViewById(R.id.divider);
            // The last row's divider is made invisible rather than gone, so it still takes up its
            // space.
            if (k == productInfos.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            }

            // shape2, when present, prefixes the product name followed by a slash.
            String shape = product.shape2;
            if (TextUtils.isEmpty(shape)) {
                shape = "";
            } else {
                shape += "/";
            }

            String productName = product.productName;
            name.setText(shape + productName);
            amount.setText(NumberFormatUtils.formatAmount(product.weight) + " " + product.unit);
            String steelWork = product.manufactor;
            // Maps the steel works text. Empty or the no-limit value gives the no-limit label. The
            // two "other" values are wrapped in the steel_work format. Any other value is shown as
            // is. Commas then become enumeration commas, so "A,B" shows as "A、B".
            String newSteelWork = TextUtils.isEmpty(steelWork)
                || getResources().getString(R.string.no_limit).equals(steelWork) ? getResources().getString(R.string.no_limit_steel_work)
                : (getString(R.string.other_text1).equals(steelWork)
                || getResources().getString(R.string.other_text).equals(steelWork))
                ? getResources().getString(R.string.steel_work, steelWork) : getResources().getString(R.string.no_limit).equals
                (steelWork) ? getResources().getString(R.string.no_limit_steel_work) : product.manufactor;

            newSteelWork = newSteelWork.replaceAll(",", "、");
            String finalString = "";
            String material = product.material;
            String spec = product.spec;

            // Material, spec and steel works are joined with two spaces, skipping empty parts. For
            // example, material "Q235", an empty spec and steel works "A" give "Q235  A".
            if (!TextUtils.isEmpty(material)) {
                finalString = material + "  ";
            }

            if (!TextUtils.isEmpty(spec)) {
                finalString = finalString + spec + "  ";
            }

            if (!TextUtils.isEmpty(newSteelWork)) {
                finalString = finalString + newSteelWork;
            }

            ruleTextView.setText(finalString);

            String remark = product.reMark;
            if (TextUtils.isEmpty(remark)) {
                skuRemarkTxt.setVisibility(View.GONE);
            } else {
                skuRemarkTxt.setText(getResources().getString(R.string.remark, remark));
                skuRemarkTxt.setVisibility(View.VISIBLE);
            }

            skuListLayout.addView(view);
            // listParent belongs to this product row, so the quotation rows nest under the row
            // already added to the list.
            List<SteelWorkOrderInfo> priceList = product.quotationList;
            if (priceList != null) {
                for (int i = 0; i < priceList.size(); i++) {
                    SteelWorkOrderInfo priceInfo = priceList.get(i);
                    View priceTipView = View.inflate(this, R.layout.sku_factory_list_item_layout, null);
                    listParent.addView(priceTipView);
                    TextView factory = (TextView) priceTipView.findViewById(R.id.sku_factory_name);
                    TextView priceTxt = (TextView) priceTipView.findViewById(R.id.sku_factory_price_tv);
                    TextView remarkTxt = (TextView) priceTipView.findViewById(R.id.sku_remark_title);
                    TextView unitTxt = (TextView) priceTipView.findViewById(R.id.unit);

                    View remarkLayout = priceTipView.findViewById(R.id.sku_factory_remark_ll);
                    factory.setText(priceInfo.steelWorks);
                    priceTxt.setText(priceInfo.nowPrice);
                    unitTxt.setText("元 / " + product.unit);
                    String remarks = priceInfo.remarks;
                    if (TextUtils.isEmpty(remarks)) {
                        remarkLayout.setVisibility(View.GONE);
                    } else {
                        remarkLayout.setVisibility(View.VISIBLE);
                        remarkTxt.setText(getResources().getString(R.string.steel_resouce_remark_with_fuhao, remarks));
                    }
                }
            }
        }

    }

    /**
     * Same steel works mapping as the inline version in fillOrderedSkus. It is used for the
     * unquoted rows and for the chat card text.
     */
    private String formatSteelWork(String steelWork) {
        String newSteelWork;
        if (TextUtils.isEmpty(steelWork) || getResources().getString(R.string.no_limit).equals(steelWork)) {
            newSteelWork = getResources().getString(R.string.no_limit_steel_work);
        } else if (getString(R.string.other_text1).equals(steelWork)
            || getResources().getString(R.string.other_text).equals(steelWork)) {
            newSteelWork = getResources().getString(R.string.steel_work, steelWork);

        } else if (getResources().getString(R.string.no_limit).equals(steelWork)) {
            newSteelWork = getResources().getString(R.string.no_limit_steel_work);

        } else {
            newSteelWork = steelWork;
        }

        newSteelWork = newSteelWork.replaceAll("," , "、");
        return newSteelWork;
    }

    /**
     * Builds the unquoted-form row per product, with name, amount, material/spec/steel works line
     * and remark, but no prices.
     */
    private void fillUnorderedSkus() {
        skuListTitle.setText(R.string.ordered_products);
        for (int k = 0; k < productInfos.size(); k++) {
            OrderProductInfo product = productInfos.get(k);
            View view = View.inflate(this, R.layout.grab_unorder_detail_sku_item_layout, null);
            TextView name = (TextView) view.findViewById(R.id.sku_name);
            TextView amount = (TextView) view.findViewById(R.id.amount);
            TextView ruleTextView = (TextView) view.findViewById(R.id.rule_and_factory);
            TextView skuRemarkTxt = (TextView) view.findViewById(R.id.sku_remark);
            view.findViewById(R.id.hrd_attachment).setVisibility(View.GONE);

            String shape = product.shape2;
            if (TextUtils.isEmpty(shape)) {
                shape = "";
            } else {
                shape += "/";
            }
            final View divider = view.findViewById(R.id.divider);
            if (k == productInfos.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            }
            name.setText(shape + product.productName);

            amount.setText(NumberFormatUtils.formatAmount(product.weight) + " " + product.unit);
            ruleTextView.setText(product.material + "  " + product.spec);
            String steelWork = formatSteelWork(product.manufactor);

            String finalString = "";
            String material = product.material;
            String spec = product.spec;

            if (!TextUtils.isEmpty(material)) {
                finalString = material + "  ";
            }

            if (!TextUtils.isEmpty(spec)) {
                finalString = finalString + spec + "  ";
            }

            if (!TextUtils.isEmpty(steelWork)) {
                finalString = finalString + steelWork;
            }
            ruleTextView.setText(finalString);
            String remark = product.reMark;
            if (TextUtils.isEmpty(remark)) {
                skuRemarkTxt.setVisibility(View.GONE);
            } else {
                skuRemarkTxt.setText(getResources().getString(R.string.remark, remark));
            }
            skuListLayout.addView(view);
        }
    }

    /**
     * Shows a bubble with a message and optional button over the bottom bar. It does so only when
     * the message is non-empty and no bubble has been created yet in this activity. canOrder
     * always sets whether goto-order is enabled, so a call with an empty message just enables or
     * disables that button.
     */
    private void setPriceTip(boolean canOrder, String message, String btText, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(message) && priceTipDialog == null) {
            priceTipDialog = new BubbleTipPopup(this, message, btText);
            priceTipDialog.setCloseEventName("询价单详情-关闭气泡提示-点击");
            priceTipDialog.setOnButtonClickListener(listener);
            priceTipDialog.show(bottomLayout);
        }

        if (canOrder) {
            gotoOrderView.setEnabled(true);
        } else {
            gotoOrderView.setEnabled(false);
        }
    }

    /**
     * Swaps the bottom bar to the goto-order form.
     */
    private void showGotoOrder() {
        hasOrderLayout.setVisibility(View.GONE);
        gotoOrderLayout.setVisibility(View.VISIBLE);
        gotoOrderView.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the has-order bar's connect button as a modify-quote button with no icon. A click
     * runs the credit check, then opens OrderOfferActivity with grab type 1 and version 1 extras,
     * which need the quotation aggregate.
     */
    private void showModifyPrice() {
        OrderStatsTracker.trackModifyPriceShown();
        hasOrderLayout.setVisibility(View.VISIBLE);
        connectButton.setText("修改报价");
        connectButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!orderInfo.creditScore) {
                    showCreditWarning();
                } else {
                    Intent intent = new Intent(GrabOrderDetailActivity.this, OrderOfferActivity.class);
                    intent.putExtra("grab_order_type", 1);
                    fillOrderIntent(1, intent);
                    startActivityForResult(intent, REQUEST_ORDER_OFFER);
                    OrderStatsTracker.trackModifyPriceClick(PreferenceStore.getInstance(getApplicationContext()).getString("login_user_name", ""),
                        AccountHelper.getInstance(getApplicationContext()).getUserId());
                }
            }
        });
    }

    /**
     * Shows the has-order bar and sets what the connect button does. Actions 3 and 4 both open the
     * order bill, 3 by way of onLookForOrder. Any other value opens a chat with the buyer, or
     * hides the button when there is no buyer account. The goto-order bar is hidden in every case.
     */
    private void setOrderButton(int action) {
        hasOrderLayout.setVisibility(View.VISIBLE);
        if (3 == action) {
            connectButton.setText(R.string.look_for_order);
            connectButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookForOrder();
                }
            });
        } else if (4 == action) {
            connectButton.setText(R.string.look_for_order);
            connectButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrderBill();
                }
            });
        } else {
            if (!TextUtils.isEmpty(orderInfo.buyerAccountId)) {
                connectButton.setText(R.string.connect_buyer);
                connectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_gangding, 0, 0, 0);
                connectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderStatsTracker.trackConnectBuyerClick();
                        HrdOrderCardInfo orderCardInfo = new HrdOrderCardInfo();
                        // Same first-product card as the chat icon in onClick.
                        OrderProductInfo product = productInfos.get(0);
                        String shape2 = product.shape2;
                        orderCardInfo.setTitle(
                            (!TextUtils.isEmpty(shape2) ? shape2 + "/" : "")
                                + product.productName + "/" + product.material
                        );

                        orderCardInfo.setDesc("规格：" + product.spec
                            + "\n" + "数量：" + NumberFormatUtils.formatAmount(product.weight)
                            + "\n" + "钢厂：" + formatSteelWork(product.manufactor));

                        ChatActivity.startChatWithOrder(GrabOrderDetailActivity.this,
                            orderInfo.buyerAccountId, "", orderCardInfo);
                    }
                });
            } else {
                connectButton.setVisibility(View.GONE);
            }
        }
        gotoOrderLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the entire bottom area, both button bars and the shadow above it.
     */
    private void hideBottom() {
        bottomLayout.setVisibility(View.GONE);
        hasOrderLayout.setVisibility(View.GONE);
        gotoOrderLayout.setVisibility(View.GONE);
        bottomShadow.setVisibility(View.GONE);
    }

    /**
     * Status rules for buyerFlag 0, split on whether a quotation aggregate exists. Without one:
     * 2200 and 2100 start the countdown and allow quoting; 7000 shows the invalid tip; 7005, 3000,
     * 8005 and 4000 show the other-deal tip; 4200 shows the overtime tip. Each of those three tip
     * cases also hides the bottom bar.
     */
    private void updateQuoteStatus() {
        if (firstOrder) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
        }
        moreIcon.setVisibility(View.GONE);
        gotoOrderView.setVisibility(View.VISIBLE);
        HrdShowItemModel hrdShowItemModel = orderInfo.hrdShowItemModel;
        if (orderInfo.hrdQuotationAggregate == null) {
            buyerInfoLayout.setVisibility(View.GONE);
            if (hrdShowItemModel.getItemStatus() == 2200 || hrdShowItemModel.getItemStatus() == 2100) {
                initCountdown(false);
                setSkuListMode(false);

                // quoteSource 0 returns early so the tip bar set here stays visible. The other
                // sources fall through, hide the tip bar and show goto-order.
                if (orderInfo.quoteSource == 0) {
                    showPresenterButton();
                    showGotoOrder();
                    showFreezeRule();
                    setOrderTip(true, getResources().getString(R.string.invited_message), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.invited_bg_color));
                    return;
                } else if (orderInfo.quoteSource == 1) {
                    showPresenterButton();
                    showFreezeRule();
                } else {
                    showQuotaLimit();
                    if (orderInfo.remainCount == 0 && !orderInfo.matchLimit && !orderInfo.freeze) {
                        setPriceTip(false, "今日报价次数已用完", "了解更多", new View
                            .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OrderStatsTracker.trackQuotaRuleClick();
                                WebViewActivity.startWebViewActivity(GrabOrderDetailActivity.this,
                                    ImNetParams.buildUrl("/purchase/seller/equity/h5"));
                            }
                        });
                    }
                }
                orderTipLayout.setVisibility(View.GONE);
                showGotoOrder();
            } else if (hrdShowItemModel.getItemStatus() == 7000) {
                setSkuListMode(false);
                hideBottom();
                setOrderTip(false, getResources().getString(R.string.order_invlidate_tip),
                    getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
            } else if (hrdShowItemModel.getItemStatus() == 7005 || hrdShowItemModel.getItemStatus() == 3000 || hrdShowItemModel.getItemStatus() == 8005 || hrdShowItemModel.getItemStatus() == 4000) {
                setSkuListMode(false);
                hideBottom();
                setOrderTip(false, getResources().getString(R.string.other_deal),
                    getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
            } else if (hrdShowItemModel.getItemStatus() == 4200) {
                setSkuListMode(false);
                hideBottom();
                setOrderTip(false, getResources().getString(R.string.order_overtime_tip),
                    getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
            }
        } else {
            // With a quote: 2205 shows modify-quote while the countdown runs, and 7000 hides the
            // bottom bar. Any other status shows the contact-buyer button, and 7005, 4205, 4200,
            // 3000 and 8005 each also set a matching tip.
            totalMoneyView.setText(orderInfo.hrdDemand.totalPrice + " 元");
            gotoOrderView.setVisibility(View.GONE);
            if (hrdShowItemModel.getItemStatus() == 2205) {
                initCountdown(false);
                setSkuListMode(true);
                showModifyPrice();
                if (orderInfo.quoteSource == 0) {
                    setOrderTip(true, getResources().getString(R.string.invited_message),
                        getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.invited_bg_color));
                } else {
                    orderTipLayout.setVisibility(View.GONE);
                }
            } else if (hrdShowItemModel.getItemStatus() == 7000) {
                setSkuListMode(true);
                hideBottom();
                setOrderTip(false, getResources().getString(R.string.order_invlidate_tip),
                    getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
            } else {
                setOrderButton(0);
                if (hrdShowItemModel.getItemStatus() == 7005) {
                    setSkuListMode(true);
                    setOrderTip(false, getResources().getString(R.string.ordered_overtime_tip), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
                } else if (hrdShowItemModel.getItemStatus() == 4205) {
                    setOrderTip(false, getResources().getString(R.string.your_order),
                        getResources().getColor(R.color.order_has_selected_text_color), getResources().getColor(R.color.order_has_selected_bg));
                    setSkuListMode(true);
                } else if (hrdShowItemModel.getItemStatus() == 4200) {
                    setSkuListMode(true);
                    setOrderTip(false, getResources().getString(R.string.other_deal),
                        getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
                } else if (hrdShowItemModel.getItemStatus() == 3000) {
                    setSkuListMode(true);
                    setOrderTip(false, getResources().getString(R.string.ordered_overtime_tip), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
                } else if (hrdShowItemModel.getItemStatus() == 8005) {
                    setSkuListMode(true);
                    setOrderTip(false, getResources().getString(R.string.ordered_overtime_tip), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
                }
            }
        }
    }

    /**
     * updateStatus
     **/
    private void updateStatusByItem() {
        // Status rules for buyer-flagged demands. The tip bar is hidden first and each status may
        // show it again. 2200 loads recent quotes and allows quoting. 2205 offers modify or a
        // first quote. 7100, 7105, 7150, 4200 and 4205 show overtime tips with a contact button.
        // 4300, 6100 and 6000 depend on tradeType and link to the bill. 6200 shows the no-deal
        // reason. Any other status is treated as invalid.
        canNotShowOrder = false;
        if (firstOrder) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
        }
        moreIcon.setVisibility(View.GONE);
        gotoOrderLayout.setVisibility(View.GONE);
        HrdShowItemModel hrdShowItemModel = orderInfo.hrdShowItemModel;

        int itemTatus = hrdShowItemModel.getItemStatus();
        orderTipLayout.setVisibility(View.GONE);

        if (itemTatus == 2200) {
            loadHasOrdered(orderInfo.hrdDemand.id);
            initCountdown(false);
            if (orderInfo.quoteSource == 0) {
                showGotoOrder();
                showPresenterButton();
                showFreezeRule();
                setOrderTip(true, getResources().getString(R.string.invited_message),
                    getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.invited_bg_color));
            } else if (orderInfo.quoteSource == 1) {
                showPresenterButton();
                showFreezeRule();
                showGotoOrder();
            } else {
                showQuotaLimit();
                showGotoOrder();
            }
        } else if (itemTatus == 2205) {
            initCountdown(false);
            if (orderInfo.quoteSource == 0) {
                setOrderTip(true, getResources().getString(R.string.invited_message),
                    getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.invited_bg_color));
            }
            if (orderInfo.hrdQuotationAggregate != null) {
                showModifyPrice();
            } else {
                if (orderInfo.quoteSource == 0 || orderInfo.quoteSource == 1) {
                    showFreezeRule();
                } else {
                    showQuotaLimit();
                }
                showGotoOrder();
            }
        } else if (itemTatus == 7100) {
            // lastStatus 1 is what the countdown sets on expiry for a non-first quote. An expired
            // running quote therefore lands here with a contact button instead of the invalid
            // view.
            if (orderInfo.lastStatus == 1) {
                setOrderTip(false, getResources().getString(R.string.ordered_overtime_tip), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
                setOrderButton(0);
            } else {
                setOrderTip(false, getResources().getString(R.string.order_invlidate_tip),
                    getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
                hideBottom();
                showInvalidReason(getResources().getString(R.string.invalid_reason));
            }
        } else if (itemTatus == 7105) {
            setOrderTip(false, getResources().getString(R.string.ordered_overtime_tip), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
            setOrderButton(0);
        } else if (itemTatus == 7150) {
            // Only status 1, 2 or 3 gets a tip and a contact button here. Any other status leaves
            // the tip bar hidden.
            if (orderInfo.status == 1 || orderInfo.status == 2 || orderInfo.status == 3) {
                setOrderTip(false, getResources().getString(R.string.ordered_overtime_tip), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
                setOrderButton(0);
            }
        } else if (itemTatus == 4200 || hrdShowItemModel.getItemStatus() == 4205) {
            setOrderTip(false, getResources().getString(R.string.ordered_overtime_tip), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
            setOrderButton(0);
        } else if (itemTatus == 4300) {
            // tradeType 0 links to the bill directly (action 4), and other values go through
            // onLookForOrder (action 3); both end in openOrderBill.
            if (orderInfo.tradeType == 0) {
                setOrderTip(false, getResources().getString(R.string.pc_for_bill), getResources().getColor(R.color.order_has_selected_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
                setOrderButton(4);
            } else {
                setOrderTip(false, getResources().getString(R.string.bill_auditing), getResources().getColor(R.color.order_has_selected_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
                setOrderButton(3);
            }
        } else if (itemTatus == 6100) {
            if (orderInfo.tradeType == 1) {
                setOrderTip(false, getResources().getString(R.string.auditing_fail), getResources().getColor(R.color.order_has_selected_text_color), getResources().getColor(R.color.quoted_invalid_bg_color));
                setOrderButton(3);
            }
        } else if (itemTatus == 6000) {
            if (orderInfo.tradeType == 0) {
                setOrderTip(false, getResources().getString(R.string.has_deal_complete), getResources().getColor(R.color.common_blue), getResources().getColor(R.color.invited_bg_color));
                setOrderButton(4);
            } else {
                setOrderTip(false, getResources().getString(R.string.off_line_deal), getResources().getColor(R.color.common_blue), getResources().getColor(R.color.invited_bg_color));
                setOrderButton(3);
            }
        } else if (itemTatus == 6200) {
            // With lastStatus 2 or 3, the button is contact-buyer. Otherwise a bill button appears
            // only when lastStatus is 4 or 8, using action 4 for tradeType 0 and action 3
            // otherwise.
            if (orderInfo.lastStatus == 2 || orderInfo.lastStatus == 3) {
                setOrderTip(false, getResources().getString(R.string.deal_fail),
                    getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
                setOrderButton(0);
                showInvalidReason(getResources().getString(R.string.no_deal_reason));
            } else {
                showInvalidReason(getResources().getString(R.string.no_deal_reason));
                setOrderTip(false, getResources().getString(R.string.deal_fail), getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
                if (orderInfo.tradeType == 0) {
                    if (orderInfo.lastStatus == 4 || orderInfo.lastStatus == 8) {
                        setOrderButton(4);
                    } else {
                        setOrderButton(0);
                    }
                } else {
                    if (orderInfo.lastStatus == 4 || orderInfo.lastStatus == 8) {
                        setOrderButton(3);
                    } else {
                        setOrderButton(0);
                    }
                }
            }
        } else {
            setOrderTip(false, getResources().getString(R.string.order_invlidate_tip),
                getResources().getColor(R.color.order_tip_invalid_text_color), getResources().getColor(R.color.order_tip_invalid_bg));
            showInvalidReason(getResources().getString(R.string.invalid_reason));
            // Unlisted statuses keep a bill button only when lastStatus is 4 and tradeType is 0 or
            // 1. With any other lastStatus, the bottom bar is hidden.
            if (orderInfo.lastStatus == 4) {
                if (orderInfo.tradeType == 0) {
                    setOrderButton(4);
                } else if (orderInfo.tradeType == 1) {
                    setOrderButton(3);
                }
            } else {
                hideBottom();
            }
        }
    }

    /**
     * Shows the frozen-quoting bubble only when the licence check is 1 and the seller is frozen.
     * Its button opens the ban rules page, and the call also disables goto-order.
     */
    private void showFreezeRule() {
        if (orderInfo.hrdDemand.threeLicencesCheck == 1) {
            if (orderInfo.freeze) {
                setPriceTip(false, "因买家投诉，您的报价权益被冻结", "查看禁报规则", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderStatsTracker.trackFreezeRuleClick();
                        WebViewActivity.startWebViewActivity(GrabOrderDetailActivity.this,
                            "https://dt.steelmall.example/ptgz/201805/t20180523_119410.html");

                    }
                });
                return;
            }
        }
    }

    /**
     * For licence check 1, picks one bubble in priority order. Frozen comes first. Next is this
     * demand's quote limit reached, shown with no button. Then today's count used up (remainCount
     * 0), whose button opens the equity page. Otherwise no bubble appears and goto-order is
     * enabled. Other licence states leave the button as it was.
     */
    private void showQuotaLimit() {
        if (orderInfo.hrdDemand.threeLicencesCheck == 1) {
            if (orderInfo.freeze) {
                setPriceTip(false, "因买家投诉，您的报价权益被冻结", "查看禁报规则", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderStatsTracker.trackFreezeRuleClick();
                        WebViewActivity.startWebViewActivity(GrabOrderDetailActivity.this,
                            "https://www.steelmall.example/mobile1528263847860.shtml");

                    }
                });
            } else if (orderInfo.matchLimit) {
                setPriceTip(false, "该询价单报价次数已达上限", "", null);
            } else {
                if (orderInfo.remainCount == 0) {
                    if (!orderInfo.matchLimit && !orderInfo.freeze) {
                        showGotoOrder();
                        setPriceTip(false, "今日报价次数已用完", "了解更多", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OrderStatsTracker.trackQuotaRuleClick();
                                WebViewActivity.startWebViewActivity(GrabOrderDetailActivity.this,
                                    ImNetParams.buildUrl("/purchase/seller/equity/h5"));
                            }
                        });
                    }
                } else {
                    setPriceTip(true, "", "", null);
                }
            }
        }
    }

    /**
     * Turns the more icon into a give-up-quote action through the presenter, passing demandId and
     * the matching id. The click is ignored while orderInfo is null.
     */
    private void showPresenterButton() {
        moreIcon.setVisibility(View.VISIBLE);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo != null) {
                    OrderStatsTracker.trackGiveUpQuoteClick();
                    orderPresenter.giveUpQuote(GrabOrderDetailActivity.this, demandId, orderInfo.id);
                }
            }
        });
    }

    private void onLookForOrder() {
        openOrderBill();
    }

    /**
     * Opens the bill in the seller role. It reads hrdQuotationAggregate.id, so the aggregate must
     * exist when this runs.
     */
    private void openOrderBill() {
        OrderStatsTracker.trackOrderBillClick();
        Intent intent = new Intent(this, OrderBillActivity.class);
        intent.putExtra(EXTRA_DEMAND_ID, demandId);
        intent.putExtra("seller_id", orderInfo.sellerMemberId);
        intent.putExtra("role_type", "seller");
        intent.putExtra("buyer_company_name", orderInfo.hrdDemand.companyName);
        intent.putExtra("aggregate_id", orderInfo.hrdQuotationAggregate.id);
        intent.putExtra("match_id", orderInfo.id);
        startActivity(intent);
        OrderStatsTracker.trackOrderBillOpened();
    }

    /**
     * Shows the collapsible reason block with the given title only when the server sent an expiry
     * reason; otherwise the block is hidden.
     */
    private void showInvalidReason(String title) {
        String quoteExpireReason = orderInfo.quoteExpireReason;
        if (!TextUtils.isEmpty(quoteExpireReason)) {
            cannotOrderLayout.setVisibility(View.VISIBLE);
            failTitle.setText(title);
            failReasonView.setText(quoteExpireReason);
        } else {
            hideInvalidReason();
        }

    }

    private void hideInvalidReason() {
        cannotOrderLayout.setVisibility(View.GONE);
    }

    /**
     * Copies the current and end times from the demand into the countdown fields; directional
     * chooses the directional end time. createCountdownTask must already have run, since the task
     * it made is what gets posted.
     */
    private void initCountdown(boolean directional) {
        HrdDemand hrdDemand = orderInfo.hrdDemand;
        long currentMillis = 0;
        long quoteEndMillis = 0;
        if (directional) {
            currentMillis = hrdDemand.currentTime;
            quoteEndMillis = hrdDemand.directionalQuoteEndTime;
        } else {
            currentMillis = hrdDemand.currentTime;
            quoteEndMillis = hrdDemand.quoteEndTime;
        }
        this.currentMillis = currentMillis;
        this.quoteEndMillis = quoteEndMillis;

        // The task is posted when the end time is at or after the current time. An end equal to
        // now expires on the first tick, because that tick adds a second first. A past end time
        // leaves the countdown text untouched.
        if (quoteEndMillis >= currentMillis) {
            startCountdown();
        }
    }


    /**
     * Posts the task to run at once; from then on it reschedules itself every second.
     */
    private void startCountdown() {
        handler.post(countdownTask);
    }

    private void createCountdownTask() {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Each run first advances the clock by one second, so the first value shown is
                // already one second less than end minus current.
                currentMillis = currentMillis + 1000;
                long quoteTime = quoteEndMillis - currentMillis;
                // After onDestroy the task stops without rescheduling, which ends the loop.
                if (destroyed || quoteTime <= 0) {
                    if (destroyed) {
                        return;
                    }

                    HrdDemand hrdDemand = orderInfo.hrdDemand;
                    // The directional phase is over: counting continues toward quoteEndTime,
                    // starting from the later of the demand's current time and its directional end
                    // time.
                    if (directionalExpired && quoteTime <= 0) {
                        directionalExpired = false;
                        long directionalMillis = hrdDemand.currentTime;
                        long directionalEndMillis = hrdDemand.directionalQuoteEndTime;
                        if (directionalMillis - directionalEndMillis > 0) {
                            currentMillis = directionalMillis;
                        } else {
                            currentMillis = directionalEndMillis;
                        }
                        quoteEndMillis = hrdDemand.quoteEndTime;
                        startCountdown();
                    } else {
                        // Expiry is applied locally. A first quote becomes status 7000 with an
                        // expiry reason; otherwise the status becomes 7100 with lastStatus 1. The
                        // first operate action gets code 116, the text is zeroed and the screen
                        // rebinds. None of those statuses start a new countdown.
                        if (firstOrder) {
                            orderInfo.hrdShowItemModel.setItemStatus(7000);
                            orderInfo.quoteExpireReason = "询价单已失效";
                        } else {
                            orderInfo.hrdShowItemModel.setItemStatus(7100);
                            orderInfo.lastStatus = 1;
                        }

                        HrdShowItemModel hrdShowItemModel = orderInfo.hrdShowItemModel;
                        if (hrdShowItemModel != null) {
                            List<OrderOprationModel> models = hrdShowItemModel.getOperateActions();
                            if (models != null && models.size() > 0) {
                                OrderOprationModel model = models.get(0);
                                if (model != null) {
                                    model.setCode(116);
                                }
                            }
                        }
                        quotedTimeView.setText(getResources().getString(R.string.quoted_time, "0", "0", "0"));
                        refreshViews();
                    }
                } else {
                    // Splits the remaining milliseconds into days, hours, minutes and seconds. For
                    // example, 90,061,000 ms is 1 day, 01 h, 01 min, 01 s. Hours, minutes and
                    // seconds under 10 get a leading zero. The displayed text uses only days,
                    // hours and minutes.
                    String[] timeText = new String[4];
                    int day = (int) (quoteTime / 1000 / 24 / 60 / 60);
                    int hour = (int) (quoteTime / 1000 / 60 / 60 % 24);
                    int mins = (int) (quoteTime / 1000 / 60 % 60);
                    int second = (int) (quoteTime / 1000 % 60);


                    if (day == 0) {
                        timeText[0] = "0";
                    } else {
                        timeText[0] = day + "";
                    }

                    if (hour < 10) {
                        timeText[1] = "0" + hour;
                    } else {
                        timeText[1] = hour + "";
                    }

                    if (mins < 10) {
                        timeText[2] = "0" + mins;
                    } else {
                        timeText[2] = mins + "";
                    }

                    if (second < 10) {
                        timeText[3] = "0" + second;
                    } else {
                        timeText[3] = second + "";
                    }

                    quotedTimeView.setText(getResources().getString(R.string.quoted_time, timeText[0], timeText[1], timeText[2]));
                    // Reschedules one second later. The countdown keeps running only through this
                    // repost.
                    handler.postDelayed(this, 1000);
                }
            }
        };
    }

    /**
     * remark
     */
    private void bindRemarks() {
        // Builds up to two rows: the buyer's supplement and the operator's remark. The block hides
        // when neither exists.
        remarkLayout.removeAllViews();
        List<OrderRequestInfo> requestInfos = new ArrayList<>();
        String supplementExplain = orderInfo.hrdDemand.supplementExplain;
        if (!TextUtils.isEmpty(supplementExplain)) {
            requestInfos.add(new OrderRequestInfo("补充说明", supplementExplain));
        }

        String operateSupplementExplain = orderInfo.hrdDemand.operateSupplementExplain;
        if (!TextUtils.isEmpty(operateSupplementExplain)) {
            // start and end bracket the fixed notice appended to the operator remark, so the span
            // covers only that notice. For a 10-character remark, the span starts at 10 and ends
            // at 10 plus the notice length.
            int start = operateSupplementExplain.length();
            operateSupplementExplain += ("（此为示例商城客服备注，不作为交易要约）");
            int end = operateSupplementExplain.length();
            OrderRequestInfo requestInfo = new OrderRequestInfo("客服备注", operateSupplementExplain);
            requestInfo.setSpan(true);
            requestInfo.setStartSpan(start);
            requestInfo.setFgColor("#BEC0C4");
            requestInfo.setBgColor("");
            requestInfo.setEndSpan(end);
            requestInfo.setHasLine(true);
            requestInfos.add(requestInfo);
        }

        if (requestInfos.size() == 0) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < requestInfos.size(); i++) {
            addRequestItem(remarkLayout, requestInfos.get(i));
        }
    }

    /**
     * Builds a three-part quote-requirement label from characters found anywhere in the id string.
     * '3' chooses partial or full quoting, '1' tax included or not, and '2' freight included or
     * not, joined with enumeration commas. "13" and "31" both give partial quoting, tax included,
     * freight excluded. An empty id gives the all-negative default.
     */
    private String buildOrderTag(String tagId) {
        String newTag;
        if (!TextUtils.isEmpty(tagId)) {
            newTag = "";
            if (tagId.contains("3")) {
                newTag += "允许部分报价";
            } else {
                newTag += "需对全部商品报价";
            }

            if (tagId.contains("1")) {
                newTag += "、" + "报价含税";
            } else {
                newTag += "、" + "报价不含税";
            }

            if (tagId.contains("2")) {
                newTag += "、" + "报价含运费";
            } else {
                newTag += "、" + "报价不含运费";
            }
        } else {
            newTag = "需对全部商品报价" + "、" + "报价不含税" + "、" + "报价不含运费";
        }
        return newTag;
    }

    /**
     * Adds rows for quote form, quote deadline, delivery area and trade method. When buyerFlag is
     * 1 it also adds the detailed address, delivery deadline and invoice type. A time of 0 shows
     * "-".
     */
    private void bindDemandInfo() {
        List<OrderRequestInfo> requestInfos = new ArrayList<>();
        HrdDemand hrdDemand = orderInfo.hrdDemand;

        String newTag = buildOrderTag(hrdDemand.quoteRequirement);
        OrderRequestInfo quoteFormInfo = new OrderRequestInfo("报价形式", newTag);
        requestInfos.add(quoteFormInfo);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String quoteEndTimeText = hrdDemand.quoteEndTime == 0
            ? "-" : simpleDateFormat.format(new Date(hrdDemand.quoteEndTime));
        requestInfos.add(new OrderRequestInfo("报价截止", quoteEndTimeText));
        String line = "";
        String province = hrdDemand.province;
        String city = hrdDemand.city;
        String area = hrdDemand.area;
        // Province and city are joined with two spaces, and either one is used alone when the
        // other is empty. Both empty gives an empty value, which addRequestItem shows as "-".
        line = TextUtils.isEmpty(hrdDemand.province) ? line : province;
        line = TextUtils.isEmpty(city) ? line : TextUtils.isEmpty(line) ? city : line + "  " + city;
        requestInfos.add(new OrderRequestInfo("收货地址", line));
        if (orderInfo.hrdDemand.buyerFlag == 1) {
            String detailAddess = hrdDemand.detailAddress;
            if (!TextUtils.isEmpty(detailAddess)) {
                requestInfos.add(new OrderRequestInfo("详细收货地址", detailAddess));
            }
            String deliverDate = hrdDemand.expectedDeliveryDate == 0
                ? "-" : simpleDateFormat.format(new Date(hrdDemand.expectedDeliveryDate));
            requestInfos.add(new OrderRequestInfo("收货截止", deliverDate));

            String billType = "-";
            String invoiceRequirement = hrdDemand.invoiceRequirement;
            // Invoice codes "1", "2" and "3" map to labels; any other value, including null, stays
            // "-".
            if ("1".equals(invoiceRequirement)) {
                billType = "增值税专用发票";
            } else if ("2".equals(invoiceRequirement)) {
                billType = "增值税普通发票";
            } else if ("3".equals(invoiceRequirement)) {
                billType = "不用发票";
            }
            requestInfos.add(new OrderRequestInfo("发票要求", billType));
        }

        int tradeType = hrdDemand.tradeType;
        String tradeWay = "";
        // tradeType 3, 2 and 1 map to labels, and any other value uses the same label as 1.
        if (3 == tradeType) {
            tradeWay = "赊销交易";
        } else if (2 == tradeType) {
            tradeWay = "担保交易";
        } else if (1 == tradeType) {
            tradeWay = "即时到账";
        } else {
            tradeWay = "即时到账";
        }

        requestInfos.add(new OrderRequestInfo("交易方式", tradeWay));

        orderInfoLayout.removeAllViews();
        for (int i = 0; i < requestInfos.size(); i++) {
            addRequestItem(orderInfoLayout, requestInfos.get(i));
        }
    }

    /**
     * Fills the quoted-request section with the company row and a contact row. The company row is
     * badged by buyerFlag 1 and authenticStatus 1, and the contact row's phone part is dialable.
     */
    private void bindContactInfo() {
        List<OrderRequestInfo> lookContact = new ArrayList<>();
        HrdDemand hrdDemand = orderInfo.hrdDemand;
        String companyName = hrdDemand.companyName;

        String contactWay = "";
        int start = 0;
        // With a contact name, the phone starts after the name and two spaces, so a 3-character
        // name gives start 5. Without a name, start 0 makes the whole value the phone.
        if (!TextUtils.isEmpty(orderInfo.hrdDemand.contacter)) {
            contactWay = hrdDemand.contacter + "  " + hrdDemand.contactTel;
            start = hrdDemand.contacter.length() + 2;
        } else {
            contactWay = hrdDemand.contactTel;
        }
        if (orderInfo.hrdDemand.buyerFlag == 1) {
        }

        OrderRequestInfo requestInfo = new OrderRequestInfo("企业名称", companyName);

        if (orderInfo.hrdDemand.buyerFlag == 1) {
            requestInfo.setBigBuyer(true);
        }

        if (orderInfo.authenticStatus == 1) {
            requestInfo.setIdentity(true);
        }

        lookContact.add(requestInfo);

        int contactDisplay = hrdDemand.contactDisplay;

        // contactDisplay 0 hides the contact, and 2 hides it until after the first quote. Setting
        // start to -1 turns off dialing for the replacement text.
        if (0 == contactDisplay) {
            contactWay = getString(R.string.no_see);
            start = -1;
        } else if (contactDisplay == 2 && firstOrder) {
            contactWay = getString(R.string.ordered_for_watch);
            start = -1;
        }

        OrderRequestInfo contractInfo = new OrderRequestInfo("联系信息", contactWay);
        contractInfo.setPhoneStart(start);
        lookContact.add(contractInfo);

        quotedRequestLayout.removeAllViews();
        for (int i = 0; i < lookContact.size(); i++) {
            addRequestItem(quotedRequestLayout, lookContact.get(i));
        }
    }

    /**
     * Builds the other-info rows: publish time ("-" when 0), a type row for quoteSource 0, and the
     * demand code.
     */
    private void bindPublishInfo() {
        HrdDemand hrdDemand = orderInfo.hrdDemand;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<OrderRequestInfo> requestInfos = new ArrayList<>();
        String publishTimeText = hrdDemand.gmtCreate == 0
            ? "-" : simpleDateFormat.format(new Date(hrdDemand.gmtCreate));

        String line = "";
        line = TextUtils.isEmpty(publishTimeText) ? line : publishTimeText;

        OrderRequestInfo publishInfo = new OrderRequestInfo("发布时间", line);
        requestInfos.add(publishInfo);

        int sourceType = orderInfo.quoteSource;

        // The type row tags its first two characters (span 0 to 2).
        if (sourceType == 0) {
            OrderRequestInfo requestInfo = new OrderRequestInfo("询价单类型", "特邀 此单由买家特邀您报价");
            requestInfo.setSpan(true);
            requestInfo.setStartSpan(0);
            requestInfo.setEndSpan(2);
            requestInfo.setHasLine(true);
            requestInfo.setFgColor("#316CCB");
            requestInfo.setBgColor("#D5E4FD");
            requestInfos.add(requestInfo);
        }

        requestInfos.add(new OrderRequestInfo("询价单编号", hrdDemand.demandCode));

        otherInfosLayout.removeAllViews();
        for (int i = 0; i < requestInfos.size(); i++) {
            addRequestItem(otherInfosLayout, requestInfos.get(i));
        }
    }

    /**
     * For source 501, replaces the quoted-request rows with seven requirement rows from
     * purchaseRequirements. A null object leaves the section empty; empty values show as "-".
     */
    private void bindPurchaseRequirements() {
        List<OrderRequestInfo> infos = new ArrayList<>();

        PurchaseRequirements purchaseRequirements = orderInfo.purchaseRequirements;
        if (purchaseRequirements != null) {
            String quoteRequirement = purchaseRequirements.quoteRequirement;
            infos.add(new OrderRequestInfo("运费要求", quoteRequirement));
            String subBizType = purchaseRequirements.subBizType;
            infos.add(new OrderRequestInfo("采购类型", subBizType));
            String processTemplateCode = purchaseRequirements.processTemplateCode;
            infos.add(new OrderRequestInfo("交易方式", processTemplateCode));

            String transToolType = purchaseRequirements.transToolType;
            infos.add(new OrderRequestInfo("支付方式", transToolType));

            String supplierAreas = purchaseRequirements.supplierAreas;
            infos.add(new OrderRequestInfo("经营地址", supplierAreas));

            String regCapital = purchaseRequirements.regCapital;
            infos.add(new OrderRequestInfo("注册资金", regCapital));

            String certificate = purchaseRequirements.certificate;
            infos.add(new OrderRequestInfo("证照要求", certificate));
        }


        quotedRequestLayout.removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            addRequestItem(quotedRequestLayout, infos.get(i));
        }
    }

    /**
     * sellerInfo
     **/
    private void bindSellerInfo() {
        // Builds the seller block shown once a quote exists: company with a homepage button,
        // contact, phone, and the aggregate's supplement (or "-").
        List<OrderRequestInfo> infos = new ArrayList<>();
        final String sellerCompanyName = orderInfo.sellerCompanyName;
        OrderRequestInfo sellerName = new OrderRequestInfo("报价企业", sellerCompanyName);

        sellerName.setRightBtText("公司主页");
        sellerName.setRightBtBg(R.drawable.blue_storke_conner_bg);
        sellerName.setRightBtTextColor(R.color.textColorButton);

        infos.add(sellerName);
        sellerName.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatsTracker.trackCompanyHomeClick();
                SupplierDetailsActivity.start(GrabOrderDetailActivity.this,
                    AccountHelper.getInstance(GrabOrderDetailActivity.this).getUserId(), sellerCompanyName);

            }
        });
        infos.add(new OrderRequestInfo("联系人", orderInfo.contacts));
        OrderRequestInfo contactInfo = new OrderRequestInfo("联系电话", orderInfo.telephone);
        // A phone start of 0 makes the whole telephone value dialable.
        int phoneStart = 0;
        contactInfo.setPhoneStart(phoneStart);
        infos.add(contactInfo);
        String supplement = "-";
        OrderExtraInfo orderExtraInfo = orderInfo.hrdQuotationAggregate;
        if (orderExtraInfo != null) {
            String content = orderExtraInfo.content;
            if (!TextUtils.isEmpty(content)) {
                supplement = content;
            }
        }

        infos.add(new OrderRequestInfo("报价补充", supplement));

        buyerInfoLayout.removeAllViews();
        // The list is expanded again only when the title was hidden. A user's collapse is
        // therefore kept across refreshes, while the first showing starts expanded.
        if (buyerInfoText.getVisibility() == View.GONE) {
            buyerInfoLayout.setVisibility(View.VISIBLE);
        }

        buyerInfoText.setVisibility(View.VISIBLE);
        for (int i = 0; i < infos.size(); i++) {
            addBuyerItem(buyerInfoLayout, infos.get(i));
        }
    }

    /**
     * Opens a full-screen dialog that loads the agreement URL in a JavaScript-enabled WebView.
     * Accepting saves acceptance for this account and demand. Cancelling finishes the activity.
     */
    void showAgreement(final String url) {
        // Set before anything else so the refresh after every resume cannot open a second dialog.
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
        final View refreshView = dialog.findViewById(R.id.refresh);
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);

                webView.loadUrl(url);
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // onPageFinished also fires after a failed load, so this flag keeps the error state
            // from being replaced by the page. onPageStarted clears it for each retry.
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadFailed) {
                    webView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                showErrorState();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorState();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                showErrorState();
            }

            // The default WebViewClient handling cancels the request on an SSL error; the retry
            // view is then shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                showErrorState();
            }

            private void showErrorState() {
                loadFailed = true;
                webView.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(url);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        dialog.cancel();
                        break;
                    case R.id.ok:
                        saveAgreement(orderInfo.hrdDemand.id);
                        DialogUtils.dismiss(dialog);
                        break;
                }
            }
        };

        dialog.findViewById(R.id.cancel).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.ok).setOnClickListener(onClickListener);

        // Dismissing hides any soft keyboard opened from the WebView.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideSoftInput(webView);
            }
        });
        final Activity activity = this;
        // The cancel button and the back key both cancel the dialog, which fires this listener and
        // leaves the screen.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    /**
     * Stores a flag keyed by account, a fixed key and the demand id. isAgreementAccepted reads the
     * same key with false as its default.
     */
    void saveAgreement(String id) {
        preferenceHelper.putBoolean(accountId, "hrd_accept_agreement", id, true);
    }

    private boolean isAgreementAccepted(String id) {
        return preferenceHelper.getBoolean(accountId, "hrd_accept_agreement", id, false);
    }


    /**
     * The destroyed flag stops the countdown on its next tick; callbacks already posted are not
     * removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Back first closes an open price popup, and only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (priceTipAdapter != null && priceTipAdapter.isShowing()) {
            priceTipAdapter.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Presenter callback: reports RESULT_OK to the caller and closes this screen.
     */
    @Override
    public void onOrderSubmitted() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onOrderCancelled() {

    }

    /******************************************hasordered******************************************/
    private void showNextHasOrdered() {
        // Takes the head of the queue and shows how long ago that company quoted, measured against
        // the server time. It then removes the entry and animates it.
        if (hasOrderedList == null || hasOrderedList.size() <= 0) {
            return;
        }
        HasOrderedInfo info = hasOrderedList.get(0);
        String companyName = info.getCompanyName();
        long gmtCreate = info.getGmtCreate();
        long currentTime = IMAccount.getInstance().getServerTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String gmtTime = simpleDateFormat.format(new Date(gmtCreate));
        String currentTimeText = simpleDateFormat.format(new Date(currentTime));
        int seconds = (int) ((currentTime - gmtCreate) / 1000);

        String tips;
        // Under 60 s shows "just now", under an hour whole minutes, and under a day whole hours,
        // so 125 s gives 2 minutes and 7300 s gives 2 hours. Older entries show month and day,
        // adding the year when it differs from the current year.
        if (seconds < 60) {
            tips = companyName + "刚刚参与了报价";
        } else if (seconds < 3600) {
            tips = companyName + (seconds / 60) + "分钟前参与了报价";
        } else if (seconds < 3600 * 24) {
            tips = companyName + (seconds / 3600) + "小时前参与了报价";
        } else {
            String date1[] = gmtTime.split("-");
            String[] date2 = currentTimeText.split("-");
            if (date1[0].equals(date2[0])) {
                tips = companyName + date1[1] + "月" + date1[2] + "日参与了报价";
            } else {
                tips = companyName + date1[0] + "年" + date1[1] + "月" + date1[2] + "日参与了报价";
            }
        }

        orderPopView.setText(tips);
        hasOrderedList.remove(0);
        orderPopView.setVisibility(View.VISIBLE);
        // Fades in to 0.8 alpha over 1 s. Then, after a 1 s delay, it slides up 44 dp while fading
        // out over 2 s. Finally it returns to its starting y and shows the next entry, until the
        // queue is empty.
        ObjectAnimator animator = ObjectAnimator.ofFloat(orderPopView, "alpha", 0f, 0.8f);
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDestroyedOrFinishing()) {
                    return;
                }

                // The starting y is captured so the view can be put back after sliding up.
                final int height = (int) orderPopView.getY();
                ObjectAnimator translation = ObjectAnimator.ofFloat(orderPopView, "y", height, height - DensityUtils.dpToPx(GrabOrderDetailActivity.this, 44));
                translation.setDuration(2000);

                ObjectAnimator alpha = ObjectAnimator.ofFloat(orderPopView, "alpha", 0.8f, 0f);
                alpha.setDuration(2000);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(translation).with(alpha);
                animatorSet.setStartDelay(1000);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        orderPopView.setY(height);
                        if (hasOrderedList != null && hasOrderedList.size() > 0) {
                            showNextHasOrdered();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Skipped when the seller is frozen, at this demand's quote limit or out of quotes today.
     * Failures are ignored, and a response that is missing, not marked to show, or empty does
     * nothing.
     */
    private void loadHasOrdered(String demandId) {
        if (orderInfo.freeze || orderInfo.matchLimit || orderInfo.remainCount == 0) {
            return;
        }
        ApiServiceFactory.create(ImNetService.class).getHasOrderedInfo(
            ImNetParams.HAS_ORDERED_URL, AccountHelper.getInstance(this).getToken(), demandId)
            .enqueue(new ApiCallback<HasOrderedInfos>() {
                @Override
                public void onFail(String errorCode, HasOrderedInfos content) {

                }

                @Override
                public void onSuccess(HasOrderedInfos response) {
                    if (isDestroyedOrFinishing()) {
                        return;
                    }

                    if (response == null || !response.isShow()) {
                        return;
                    }

                    List<HasOrderedInfo> infos = response.getList();

                    if (infos == null || infos.size() == 0) {
                        return;
                    }

                    // The queue is filled only on the first successful response and only while it
                    // is empty. hasOrderedShown then stops later refreshes from restarting the
                    // animation.
                    if (hasOrderedList.size() == 0 && !hasOrderedShown) {
                        int len = infos.size();
                        if (len != 0) {
                            hasOrderedList.addAll(infos);
                        }
                    }

                    if (hasOrderedList == null || hasOrderedList.size() <= 0) {
                        return;
                    }

                    if (!hasOrderedShown) {
                        showNextHasOrdered();
                    }

                    hasOrderedShown = true;
                }
            });
    }

    /******************************************MORE OPERATION******************************************/

    private void showMoreOperations() {
        final ActionSheet.Builder builder = new ActionSheet.Builder(this);
        builder.setStyle(R.style.commit_order_dialog);
        builder.addItem("更多操作",
            getResources().getColor(R.color.common_blue),
            new ActionSheet.OnItemClickListener() {
                @Override
                public void onClick() {

                }
            }).build().show();
        builder.addItem("放弃报价",
            getResources().getColor(R.color.common_text),
            new ActionSheet.OnItemClickListener() {
                @Override
                public void onClick() {
                    OrderStatsTracker.trackGiveUpQuoteClick();
                    orderPresenter.giveUpQuote(GrabOrderDetailActivity.this, demandId, orderInfo.id);
                }
            }).build().show();
    }

    /******************************************share******************************************/
    private void bindShareButton() {
        // Makes the share icon visible on every refresh; taps do nothing until a detail is loaded.
        shareIcon.setVisibility(View.VISIBLE);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo != null) {
                    showShareSheet();
                }
            }
        });
    }

    /**
     * Opens a bottom sheet with a three-column grid of share channels. Choosing one closes the
     * sheet before sharing; cancel just closes it.
     */
    private void showShareSheet() {
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.umeng_share_options_menu);
        TextView hintTv = (TextView) sheet.findViewById(R.id.tv_hint);
        hintTv.setText("仅分享询价单采购信息");

        RecyclerView shareRecyclerView = (RecyclerView) sheet.findViewById(R.id.share_recyclerView);
        shareRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ShareMenuAdapter adapter = new ShareMenuAdapter(this);
        shareRecyclerView.setAdapter(adapter);

        adapter.setListener(new ShareMenuAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(ShareMenuAdapter.ShareItem item) {
                DialogUtils.dismiss(sheet);
                shareToChannel(item.getType());
            }
        });

        sheet.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(sheet);
            }
        });

        sheet.show();
    }

    /**
     * Logs the click, then builds the share from the first material and its first SKU, returning
     * without sharing if either is missing. The first attachment supplies the image only when its
     * file type is an image. The link points at the demand's mobile page.
     */
    private void shareToChannel(final ShareMenuAdapter.ShareType channel) {
        OrderStatsTracker.trackShareClick(AccountHelper.getInstance(this).getUserInfo().getPhone(),
            Long.valueOf(demandId), channel.name());

        List<SteelMaterial> hrdSteelMaterials = orderInfo.hrdSteelMaterials;
        if (hrdSteelMaterials == null || hrdSteelMaterials.size() == 0) {
            return;
        }

        SteelMaterial steelMaterial = hrdSteelMaterials.get(0);
        List<SteelMaterialSku> skuList = steelMaterial.steelMaterialSkuList;
        if (skuList == null || skuList.size() == 0) {
            return;
        }
        SteelMaterialSku sku = skuList.get(0);
        String content = getString(R.string.default_content);
        String title = "求购" + InquireTitleHelper.buildTitle(steelMaterial.shape2, steelMaterial.productName,
            sku.amount + "", sku.unit);
        String translucenceDes = getString(R.string.inquire_share_content);
        String link = "https://m.steelmall.example/go/purchase/api/h5/demand/detail?demandId=" + demandId;
        String imgUrl = null;
        List<HrdNewAttachInfo> attachInfoList = orderInfo.hrdDemand.demandAttachmentDtoList;
        if (attachInfoList != null && attachInfoList.size() > 0) {
            HrdNewAttachInfo hrdNewAttachInfo = attachInfoList.get(0);
            if (GifUtils.isImage(hrdNewAttachInfo.getFileType())) {
                imgUrl = FileUriUtils.getImageUrl(hrdNewAttachInfo.getFilePath());
            }
        }

        // A new ShareHelper per share replaces the field; onPause releases the current one.
        shareHelper = new ShareHelper(this);
        if (!TextUtils.isEmpty(imgUrl)) {
            shareHelper.setImageUrl(imgUrl);
        }
        shareHelper.setShareCallback(new ShareHelper.ShareCallback() {
            @Override
            public void onShareSuccess() {
                OrderStatsTracker.trackShareSuccess(AccountHelper.getInstance(GrabOrderDetailActivity.this)
                        .getUserInfo().getPhone(), Long.valueOf(demandId), channel.name());
            }
        });

        shareHelper.share(channel, title, translucenceDes, link, false);
    }

    /**
     * Releases the current share helper whenever the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shareHelper != null) {
            shareHelper.release();
        }
    }
}
