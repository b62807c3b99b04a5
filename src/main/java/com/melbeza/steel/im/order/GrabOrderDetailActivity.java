/*
 * Shows one grab order in detail. The order is loaded as an OrderInfo from orderUrl on every
 * resume, and its material SKUs are flattened into productList. refreshStateViews then picks the
 * seal icon, SKU layout, buttons and countdown from the order's status, view status, quote round
 * and whether a quotation aggregate exists. Clicks go through onClick to open the offer screen
 * (fed by fillOrderIntent), the history screen, the fee-detail popup, the request-info dialog or a
 * phone dialog. A Handler-posted Runnable ticks the quote deadline once a second; at zero it marks
 * view status "23" and rebinds. Some orders also require a once-per-user-and-demand agreement, and
 * cancelling it closes the screen.
 */
package com.melbeza.steel.im.order;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.R;
import com.melbeza.steel.im.model.GrabAttachmentInfo;
import com.melbeza.steel.im.model.HrdDemand;
import com.melbeza.steel.im.model.OrderDetailPriceInfo;
import com.melbeza.steel.im.model.OrderExtraInfo;
import com.melbeza.steel.im.model.OrderInfo;
import com.melbeza.steel.im.model.OrderProductInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;
import com.melbeza.steel.im.model.PurchaseRequirements;
import com.melbeza.steel.im.model.SteelMaterial;
import com.melbeza.steel.im.model.SteelMaterialSku;
import com.melbeza.steel.im.model.SteelWorkOrderInfo;
import com.melbeza.steel.im.net.ImNetConstants;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.utils.AnalyticsTracker;
import com.melbeza.steel.im.utils.AttachmentPreviewHelper;
import com.melbeza.steel.im.utils.OrderSpannableHelper;
import com.melbeza.steel.libutils.data.PreferenceHelper;
import com.melbeza.steel.im.widget.TimeTextSpan;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.DataStore;
import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.net.ApiFactory;
import com.melbeza.steel.libutils.net.BaseCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CallPhoneDialog;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;
import com.melbeza.steel.libutils.utils.WebViewUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrabOrderDetailActivity extends BaseActivity {   //抢单订单详情页

    /**
     * Intent extra keys, plus the request code that onActivityResult checks. A non-empty EXTRA_URL
     * replaces the URL that onCreate would otherwise build from the demand id.
     */
    public static final String EXTRA_DEMAND_ID = "demand_id";
    public static final int REQUEST_CODE_ORDER = 2;
    public static final String EXTRA_URL = "url";

    /**
     * Read from the intent and used in this class only to build the fallback orderUrl in onCreate.
     */
    String demandId;
    /**
     * Null until the first successful load. onFailure relies on this null to choose between
     * showing the retry view and keeping the last good content.
     */
    OrderInfo orderInfo;

    Titlebar titleBar;
    TextView tagsTv;
    TextView orderTitleTv;
    TextView orderIdentifierTv;
    ImageView markIcon;
    TextView quoteTimeTv;
    LinearLayout skuListLayout;
    View buyerInfoView;
    TextView phoneNumberTv;
    TextView contactNameTv;
    TextView companyNameTv;
    View bottomLayout;
    View gotoOrderButton;
    TextView changeTv;
    Dialog loadingDialog;
    TextView totalMoneyTv;
    TextView feeDetailTv;
    /**
     * Rebuilt by buildProductList on every bind. fillOrderIntent and the fee-detail click both
     * read it, so they need a completed load first.
     */
    ArrayList<OrderProductInfo> productList;
    View changeOrderLayout;
    View historyLayout;
    View historyContainer;
    TextView callButton;
    /**
     * Set as soon as the agreement dialog opens. Rebinds on later resumes or on countdown expiry
     * then do not open it a second time during this activity's life.
     */
    private boolean agreementShown;
    /**
     * Endpoint passed to getOrderInfo, and forwarded to the offer screen as order_url.
     */
    String orderUrl;
    /**
     * Together with userId, this keys the stored agreement acceptance, so the acceptance is per
     * account and per demand.
     */
    private PreferenceHelper preferences;
    String userId;
    TextView tipsTv;
    View retryContainer;
    View retryButton;
    View contentView;
    TextView supplementTv;
    TextView extraInfoTv;
    TextView errorTv;
    View dividerLine;
    /**
     * Created once with requestInfos; showRequestInfo later clears and refills that same list
     * object instead of building a new dialog.
     */
    OrderRequestDialog requestDialog;
    List<OrderRequestInfo> requestInfos = new ArrayList<>();
    /**
     * The popup below is built at field initialization with this same list. The fee-detail click
     * changes what the popup shows by clearing and refilling the list.
     */
    List<OrderDetailPriceInfo> priceDetails = new ArrayList<>();
    View changeOrderAnchor;
    PriceDetailPopup priceDetailPopup = new PriceDetailPopup(this, priceDetails);
    Handler handler;
    /**
     * Countdown clock, loaded from the demand's server times. Each tick adds 1000, so both
     * currentTime and quoteEndTime are treated as milliseconds.
     */
    long currentTime;
    long quoteEndTime;
    /**
     * Replaced by createCountdownTask on every bind. The previous instance has to be removed from
     * handler before this field is overwritten, or it can no longer be removed.
     */
    Runnable countdownTask;
    /**
     * When true at expiry, the countdown switches to the quoteEndTime phase instead of finishing.
     */
    boolean directionalQuotePending;

    /**
     * Reused across attachment clicks; later previews only swap its data.
     */
    AttachmentAdapter attachmentAdapter;
    /**
     * Set in onDestroy. A tick that is still queued checks this flag and returns without touching
     * views.
     */
    boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_order_detail_activity_layout);
        preferences = PreferenceHelper.getInstance();
        userId = AccountHelper.get(getApplication()).getUserId();
        // Created on the main thread inside onCreate, so countdown ticks run there and may update
        // views directly.
        handler = new Handler();
        Intent intent = getIntent();
        demandId = intent.getStringExtra(EXTRA_DEMAND_ID);
        orderUrl = intent.getStringExtra(EXTRA_URL);
        // Fallback URL: the base constant followed by the demand id, a slash and the user id. For
        // example, demand "D1" and user "U1" give the constant plus "D1/U1".
        if (TextUtils.isEmpty(orderUrl)) {
            orderUrl = ImNetConstants.GRAB_ORDER_DETAIL_URL + demandId + "/" + AccountHelper.get(this).getUserId();
        }
        initViews();
        // Only the dialog is shown here. The request itself starts in onResume, which follows
        // onCreate, and the response callbacks dismiss the dialog.
        loadingDialog.show();
        AnalyticsTracker.trackOrderDetailOpen();
    }

    /**
     * Finds the views and registers this activity as their click listener. The content and retry
     * areas start hidden, so nothing appears until the first response decides which one to reveal.
     */
    private void initViews() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        changeOrderAnchor = findViewById(R.id.change_order_ll);
        retryContainer = findViewById(R.id.try_container);
        retryButton = findViewById(R.id.try_agein);
        retryButton.setOnClickListener(this);
        errorTv = (TextView) findViewById(R.id.error_text);
        contentView = findViewById(R.id.container);
        dividerLine = findViewById(R.id.divider_line);
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(getResources().getString(R.string.order));
        historyContainer = findViewById(R.id.history_container);
        findViewById(R.id.request_ll).setOnClickListener(this);
        tagsTv = (TextView) findViewById(R.id.tags);
        orderIdentifierTv = (TextView) findViewById(R.id.order_identifier);
        orderTitleTv = (TextView) findViewById(R.id.order_title);
        quoteTimeTv = (TextView) findViewById(R.id.quote_time);
        markIcon = (ImageView) findViewById(R.id.mark_icon);
        extraInfoTv = (TextView) findViewById(R.id.order_extral_info);
        tipsTv = (TextView) findViewById(R.id.tips);
        skuListLayout = (LinearLayout) findViewById(R.id.sku_list_ll);
        companyNameTv = (TextView) findViewById(R.id.company_name);
        contactNameTv = (TextView) findViewById(R.id.contact_name);
        phoneNumberTv = (TextView) findViewById(R.id.phone_number);
        changeTv = (TextView) findViewById(R.id.change_tv);
        findViewById(R.id.total_money).setOnClickListener(this);
        historyLayout = findViewById(R.id.history_ll);
        supplementTv = (TextView) findViewById(R.id.order_supplement);
        historyLayout.setOnClickListener(this);
        callButton = (TextView) findViewById(R.id.bottom_call);
        callButton.setOnClickListener(this);
        buyerInfoView = findViewById(R.id.buyer_info_view);
        changeOrderLayout = findViewById(R.id.change_order_ll);
        gotoOrderButton = findViewById(R.id.goto_order);
        gotoOrderButton.setOnClickListener(this);
        changeTv.setOnClickListener(this);
        changeTv = (TextView) findViewById(R.id.change_tv);
        totalMoneyTv = (TextView) findViewById(R.id.total_money);
        feeDetailTv = (TextView) findViewById(R.id.fee_detial);
        feeDetailTv.setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottom_ll);
        contentView.setVisibility(View.GONE);
        retryContainer.setVisibility(View.GONE);
    }

    /**
     * Left empty; every listener set in initViews points at onClick below.
     */
    @Override
    protected void onViewClick(int viewId) {

    }

    /**
     * 格式化价格
     */
    private void formatSkuPrices() {
        // Rewrites each quotation's nowPrice string in place through NumberUtils.formatPrice. A
        // value that cannot be parsed keeps its text, because the inner catch swallows the error.
        // A SKU with a null or empty quotation list makes the method return, so SKUs after it are
        // left unformatted. A null material or SKU list is absorbed by the outer catch.
        try {
            List<SteelMaterial> steelMaterialList = orderInfo.hrdSteelMaterials;
            for (int i = 0; i < steelMaterialList.size(); i++) {
                SteelMaterial steelMaterial = steelMaterialList.get(i);
                List<SteelMaterialSku> skuList = steelMaterial.steelMaterialSkuList;
                for (int j = 0; j < skuList.size(); j++) {
                    SteelMaterialSku steelMaterialSku = skuList.get(j);
                    List<SteelWorkOrderInfo> skuQuotationList = steelMaterialSku.quotationList;
                    if (skuQuotationList == null || skuQuotationList.size() == 0) {
                        return;
                    }

                    for (int k = 0; k < skuQuotationList.size(); k++) {
                        SteelWorkOrderInfo workOrderInfo = skuQuotationList.get(k);
                        try {
                            workOrderInfo.nowPrice = NumberUtils.formatPrice(Double.valueOf(workOrderInfo.nowPrice));
                        } catch (Exception e) {

                        }

                    }

                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bottom_call:
                // The dialog is given a fixed number literal rather than anything taken from the
                // loaded order.
                CallPhoneDialog dialog = new CallPhoneDialog(this);
                dialog.show("4000000000", getString(R.string.cancel), null);
                break;
            case R.id.change_tv:
                //改单
                intent = new Intent(this, OrderOfferActivity.class);
                // Type 1 marks a change to an existing quotation, so fillOrderIntent also adds the
                // aggregate id and the total price. That needs hrdQuotationAggregate to be
                // non-null. refreshStateViews makes the change button visible only in its quoted
                // branch, where the aggregate exists.
                intent.putExtra("grab_order_type", 1);
                fillOrderIntent(1, intent);
                startActivityForResult(intent, REQUEST_CODE_ORDER);
                AnalyticsTracker.trackChangeOrder(DataStore.getInstance(getApplicationContext()).getString("login_user_name", ""), AccountHelper.get(getApplicationContext()).getUserId());
                break;

            case R.id.goto_order:
                //接单
                if (!TextUtils.isEmpty(orderInfo.id)) {
                    if (TextUtils.isEmpty(orderInfo.sellerCompanyName)) {
                        showAlert("", getResources().getString(R.string.need_company_name));
                        return;
                    }
                } else {
                    if (!orderInfo.hrdDemand.partnerFlag) {
                        showAlert(getResources().getString(R.string.need_paterner_title), getResources()
                                .getString(R.string.need_paterner_message));
                        return;
                    }
                }
                intent = new Intent(this, OrderOfferActivity.class);
                fillOrderIntent(0, intent);
                intent.putExtra("grab_order_type", 0);
                startActivityForResult(intent, REQUEST_CODE_ORDER);
                AnalyticsTracker.trackTakeOrder(DataStore.getInstance(getApplicationContext()).getString("login_user_name", ""), AccountHelper.get(getApplicationContext()).getUserId());
                break;

            case R.id.total_money:
                // Tapping the total behaves exactly like tapping the fee-detail link, including
                // toggling the popup closed.
                feeDetailTv.performClick();
                break;

            case R.id.fee_detial:
                if (priceDetailPopup.isShowing()) {
                    priceDetailPopup.dismiss();
                } else {
                    // The detail list is rebuilt from the current productList each time the popup
                    // opens. Products priced 0.0 are left out.
                    priceDetails.clear();
                    if (productList != null) {
                        for (int i = 0; i < productList.size(); i++) {
                            OrderDetailPriceInfo detailInfo = new OrderDetailPriceInfo();
                            OrderProductInfo productInfo = productList.get(i);
                            // amount is weight and unit concatenated with no separator, while unit
                            // is also kept on its own.
                            detailInfo.amount = productInfo.weight + productInfo.unit;
                            detailInfo.unit = productInfo.unit;
                            detailInfo.name = productList.get(i).productName;

                            // buildProductList sets price to 0.0 whenever lowestQuotePrice is
                            // null, so SKUs without a lowest quote fall under the 0.0 rule here.
                            if (productInfo.price != 0.0) {
                                detailInfo.price = NumberUtils.roundPrice(productInfo.price);
                                priceDetails.add(detailInfo);
                            }

						}
						// Adds one extra row holding the demand total, flagged isNegative and with
						// empty name and amount. It is added only when the total string is
						// non-empty and rounds to a non-zero value.
						if (!TextUtils.isEmpty(orderInfo.hrdDemand.totalPrice)) {
							double totalPrice = NumberUtils.roundPrice(Double.valueOf(orderInfo.hrdDemand.totalPrice));
							if (totalPrice != 0) {
								OrderDetailPriceInfo detailInfo = new OrderDetailPriceInfo();
								detailInfo.name = "";
								detailInfo.price = totalPrice;
								detailInfo.amount = "";
								detailInfo.isNegative = true;
								priceDetails.add(detailInfo);
							}
						}
					}

					// The second show argument is true when the content area is shorter than four
					// fifths of the display height. For example, on a 2000 px display the limit is
					// 1600, so content 1500 px tall passes true and content 1800 px tall passes
					// false.
					if (getWindow().getDecorView().findViewById(android.R.id.content).getHeight() <
							getWindowManager().getDefaultDisplay().getHeight() * 4 / 5) {
						priceDetailPopup.show(changeOrderAnchor, true);
					} else {
						priceDetailPopup.show(changeOrderAnchor, false);
					}
				}
                break;
            case R.id.try_agein:
                // Hides both panes and shows the loading dialog, so that the response callbacks
                // can reveal the correct pane again.
                contentView.setVisibility(View.GONE);
                retryContainer.setVisibility(View.GONE);
                loadingDialog.show();
                loadOrderInfo();
                break;

            case R.id.history_ll:
                //采购历史
                intent = new Intent(this, HistoryOrderActivity.class);
                // Passes both the demand id and the matching id, which the history screen receives
                // under these two keys.
                intent.putExtra("demand_id", orderInfo.hrdDemand.id);
                intent.putExtra("matching_id", orderInfo.id);
                startActivity(intent);
                break;
            case R.id.request_ll:
                showRequestInfo();
                break;
        }
    }

    /**
     * Single-button notice: the cancel button is hidden, the title is hidden when empty, and both
     * callbacks do nothing, so the dialog only informs.
     */
    private void showAlert(String title, String message) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelVisible(false);
        if (TextUtils.isEmpty(title)) {
            dialog.setTitleVisible(false);
        }
        dialog.setPositiveText(getResources().getString(R.string.text_ok));
        dialog.setPositiveTextColor(R.color.textColorButton);
        dialog.setNegativeTextColor(R.color.textColorButton);
        dialog.show(title, message, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The offer screen can close this one by returning RESULT_OK with close=true. Any other
        // result leaves the page open, and onResume reloads it right after.
        if (requestCode == REQUEST_CODE_ORDER &&
                resultCode == Activity.RESULT_OK && data.getBooleanExtra("close", false)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume: the first one after onCreate, and each return from the offer or
        // history screens. The shown state therefore follows the server after any change made
        // elsewhere.
        loadOrderInfo();
    }

    /**
     * Copies the order into extras for OrderOfferActivity. productList must already be built,
     * since addAll on a null list throws. The copy goes into a new ArrayList for
     * putParcelableArrayListExtra. is_first_order is true when the matching status is 0.
     */
    private void fillOrderIntent(int type, Intent intent) {
        ArrayList<OrderProductInfo> infos = new ArrayList<>();
        infos.addAll(productList);
        if (type == 1) {
            //改单
            intent.putExtra("total_id", orderInfo.hrdQuotationAggregate.id);
            intent.putExtra("total_money", orderInfo.hrdDemand.totalPrice);
        }
        intent.putExtra("is_first_order", orderInfo.status == 0);
        intent.putParcelableArrayListExtra("product_info", infos);
		intent.putExtra("order_tag", getQuoteRequirementLabel(orderInfo.hrdDemand.quoteRequirement));
        intent.putExtra("order_tag_id", orderInfo.hrdDemand.quoteRequirement);
        intent.putExtra("demandId", orderInfo.hrdDemand.id);
        intent.putExtra("hrdDemandMatchingId", orderInfo.id);
        intent.putExtra("contacts", orderInfo.contacts);
        intent.putExtra("phone", orderInfo.telephone);
        // The supplement is an empty string when no quotation aggregate exists yet.
        intent.putExtra("supplment", orderInfo.hrdQuotationAggregate == null ? "" : orderInfo.hrdQuotationAggregate.content);
        intent.putExtra("sellerCompanyName", orderInfo.sellerCompanyName);
        // remark_tags is added only when bizCodeLs is non-null and non-empty, so the receiver may
        // find the extra absent.
        if (orderInfo.bizCodeLs != null && orderInfo.bizCodeLs.size() != 0) {
            intent.putParcelableArrayListExtra("remark_tags", (ArrayList) orderInfo
                    .bizCodeLs);
        }
        intent.putExtra("order_url", orderUrl);
    }

    /**
     * 请求订单详情数据
     */

    private void loadOrderInfo() {
        // Sends orderUrl with the account token. Both callbacks check isFinishing first, so a
        // response that arrives after the user has left does not touch views.
        ApiFactory.create(ImNetService.class).getOrderInfo(orderUrl, AccountHelper.get(getApplication()).getToken())
                .enqueue(new BaseCallback<BaseModel<OrderInfo>, OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo result) {

                        if (!isFinishing()) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (contentView.getVisibility() == View.GONE) {
                                contentView.setVisibility(View.VISIBLE);
                            }
                            if (retryContainer.getVisibility() == View.VISIBLE) {
                                retryContainer.setVisibility(View.GONE);
                            }
                            // The result replaces orderInfo before formatting and binding, because
                            // both steps read the field rather than a parameter.
                            orderInfo = result;
                            formatSkuPrices();
                            bindOrderInfo();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (!isFinishing()) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // After an earlier successful load, a failed refresh leaves the old
                            // content on screen. Only a failure with nothing loaded switches to
                            // the retry view.
                            if (orderInfo == null) {
                                if (contentView.getVisibility() == View.VISIBLE) {
                                    contentView.setVisibility(View.GONE);
                                }
                                if (retryContainer.getVisibility() == View.GONE) {
                                    retryContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 填充布局
     */
    private void bindOrderInfo() {
        // Order matters. buildProductList must run before refreshStateViews, which inflates SKU
        // rows from productList. The old countdown must be removed before createCountdownTask
        // overwrites the field, or two ticks would update the same text. Any exception is logged
        // and the remaining steps are skipped.
        try {
            buildProductList();
            extraInfoTv.setText(getQuoteRequirementLabel(orderInfo.hrdDemand.quoteRequirement));
            orderIdentifierTv.setText(getResources().getString(R.string.order_code, orderInfo.hrdDemand.demandCode));
            orderTitleTv.setText(orderInfo.hrdDemand.title);
            OrderExtraInfo extraInfo = orderInfo.hrdQuotationAggregate;
            if (extraInfo != null) {
                supplementTv.setText(TextUtils.isEmpty(extraInfo.content) ? "-" : extraInfo.content);
            } else {
                supplementTv.setText("-");
            }
            // The agreement opens only when all of these hold: source is 501, purchase
            // requirements and a protocol URL exist, the matching status is 0, it has not been
            // shown in this activity, and this user has not accepted it for this demand id.
            if (orderInfo.source == 501 && orderInfo.purchaseRequirements != null && !agreementShown
                    && orderInfo.status == 0 && !TextUtils.isEmpty(orderInfo.purchaseRequirements.protocolUrl)
                    && !isAgreementAccepted(orderInfo.hrdDemand.id)) {
                showConfidentialityAgreement(orderInfo.purchaseRequirements.protocolUrl);
            }
            if (handler != null && countdownTask != null) {
                handler.removeCallbacks(countdownTask);
            }
            createCountdownTask();
            refreshStateViews();
        } catch (Exception e) {
            LogUtils.e("zhangsan", e.getMessage() + "");
        }
    }

    /**
     * Sets the tag line, then fills skuListLayout. buySucceeded selects the quoted row layout with
     * per-factory prices; otherwise the unquoted layout is used, where isLowest controls the
     * amount colour.
     */
    private void bindPriceSection(boolean buySucceeded, boolean isLowest) {
        SpannableString tag = OrderSpannableHelper.buildTags(this, orderInfo.hrdDemand.buyerFlag, orderInfo
                .quoteSource, orderInfo.quoteRound, "", isLowest);
        tagsTv.setText(tag);
        if (buySucceeded) {
            addSkuViews();
        } else {
            addUnorderedSkuViews(isLowest);
        }
    }

    private void bindContactInfo() {
        contactNameTv.setText(orderInfo.contacts);
        phoneNumberTv.setText(orderInfo.telephone);
        companyNameTv.setText(orderInfo.sellerCompanyName);
    }

    /**
     * Produces one OrderProductInfo per SKU and copies the material-level fields (images, name,
     * material, remarks) into every SKU of that material. Null materials and null SKU lists are
     * skipped. A null material list leaves productList empty but non-null, so later readers can
     * iterate it safely.
     */
    private void buildProductList() {
        productList = new ArrayList<>();
        OrderProductInfo info = null;
        List<SteelMaterial> steelMaterialList = null;
        if (orderInfo.hrdSteelMaterials != null) {
            steelMaterialList = orderInfo.hrdSteelMaterials;
            for (int i = 0; i < steelMaterialList.size(); i++) {

                SteelMaterial material = steelMaterialList.get(i);
                if (null == material || null == material.steelMaterialSkuList) {
                    continue;
                }
                List<SteelMaterialSku> materialSkuList = material.steelMaterialSkuList;
                for (int j = 0; j < materialSkuList.size(); j++) {
                    info = new OrderProductInfo();
                    info.imgs = material.imageUrl;
                    info.productName = material.productName;
                    info.material = material.material;
                    info.reMark = material.remarks;
                    SteelMaterialSku materialSku = materialSkuList.get(j);
                    info.spec = materialSku.spec;
                    info.unit = materialSku.unit;
                    info.weight = materialSku.amount;
                    // This quotedPrice is overwritten further down by lowestQuotePrice, so each
                    // row ends up with the lowest quote or 0.0.
                    info.price = materialSku.quotedPrice;

                    info.steelMateralSkuId = materialSku.id;
                    info.steelMaterialId = materialSku.steelMaterialId;
                    info.quoteId = materialSku.quoteId;
                    info.manufactor = materialSku.manufactor;
                    // is1688 is true when the order's source is 501. bindAttachment passes it on
                    // to the preview helper.
                    info.is1688 = orderInfo.source == 501;

                    info.remarks = materialSku.remarks;
                    info.steelWorks = materialSku.steelWorks;
                    // info holds the same quotation objects, so the price formatting below also
                    // changes the text addSkuViews later shows.
                    List<SteelWorkOrderInfo>  skuQuotationList = materialSku.quotationList;
                    info.quotationList = skuQuotationList;

                    if(null != skuQuotationList) {
                        for (int k = 0; k < skuQuotationList.size(); k++) {
                            SteelWorkOrderInfo workOrderInfo = skuQuotationList.get(k);
                            String nowPrice = workOrderInfo.nowPrice;
                            if (!TextUtils.isEmpty(nowPrice)) {
                                workOrderInfo.nowPrice = NumberUtils.formatPrice(Double.valueOf(nowPrice));
                            }
                        }
                    }
                    info.manufactorList = materialSku.manufactorList;
                    // A non-numeric lowestQuotePrice makes Double.valueOf throw. bindOrderInfo's
                    // catch then ends the whole bind, leaving productList partly built.
                    String price = materialSku.lowestQuotePrice;
                    if (price != null) {
                        info.price = Double.valueOf(price);
                    } else {
                        info.price = 0.0;
                    }

                    productList.add(info);
                }
            }
        }
    }


    /**
     * 已接单时展示SKU
     */
    private void addSkuViews() {
        // Appends one inflated row per product to skuListLayout, plus one sub-row per quotation
        // inside that row's factory list. refreshStateViews clears skuListLayout before calling
        // this, so repeated binds do not stack rows.
        for (int i = 0; i < productList.size(); i++) {
            final OrderProductInfo info = productList.get(i);
            View view = View.inflate(this, R.layout.grab_ordered_detail_sku_item_layout, null);
            View addMoreView = view.findViewById(R.id.add_more);
            addMoreView.setVisibility(View.GONE);
            view.findViewById(R.id.line).setVisibility(View.GONE);

            TextView skuNameTv = (TextView) view.findViewById(R.id.sku_name);
            TextView amountTv = (TextView) view.findViewById(R.id.amount);
            TextView factoryTv = (TextView) view.findViewById(R.id.factory);
            TextView ruleTv = (TextView) view.findViewById(R.id.rule);
            TextView remarkTv = (TextView) view.findViewById(R.id.sku_remark);
            LinearLayout factoryName = (LinearLayout) view.findViewById(R.id.sku_factory_list_ll);
            View hrdAttachment = view.findViewById(R.id.hrd_attachment);

            skuNameTv.setText(info.productName);
            amountTv.setText(info.weight + " " + info.unit);

            // Material and spec are each followed by two spaces, and empty ones are skipped. For
            // example, material "Q235" with an empty spec gives "Q235  ", and both empty give "".
            String remark2 = "";
            String manufactor = info.manufactor;
            String texing = info.material;
            String nike = info.spec;

            if (!TextUtils.isEmpty(texing)) {
                remark2 = remark2 + texing + "  ";
            }
            if (!TextUtils.isEmpty(nike)) {
                remark2 = remark2 + nike + "  ";
            }
            ruleTv.setText(remark2);

            // An empty manufacturer or the no_limit string shows the no-limit label. Either
            // "other" string is wrapped in the steel_work format. Any other value is shown as it
            // is.
            if (TextUtils.isEmpty(manufactor) || getResources().getString(R.string.no_limit).equals
                    (manufactor)) {
                factoryTv.setText(R.string.no_limit_steel_work);
            } else if (getResources().getString(R.string.other_text1).equals(manufactor) ||
                    getResources().getString(R.string.other_text).equals(manufactor)) {
                factoryTv.setText(getResources().getString(R.string.steel_work, manufactor));
            } else if (getResources().getString(R.string.no_limit).equals(manufactor)) {
                factoryTv.setText(R.string.no_limit_steel_work);
            } else {
                factoryTv.setText(info.manufactor);
            }
            String pr = info.reMark;
            if (TextUtils.isEmpty(pr)) {
                remarkTv.setText(getResources().getString(R.string.remark, "-"));
            } else {
                remarkTv.setText(getResources().getString(R.string.remark, pr));
            }
            //工单附件
            bindAttachment(info, hrdAttachment);
            skuListLayout.addView(view);

            // Sub-rows show each quotation's steel works, its nowPrice as already formatted, and
            // the SKU unit. The remark line is hidden when that quotation has no remark.
            List<SteelWorkOrderInfo> skuQuotationList = info.quotationList;
            if (null != skuQuotationList) {
                for (int j = 0; j < skuQuotationList.size(); j++) {
                    SteelWorkOrderInfo workOrderInfo = skuQuotationList.get(j);

                    View skuFactoryListItem = View.inflate(this, R.layout.sku_factory_list_item_layout, null);
                    factoryName.addView(skuFactoryListItem);
                    TextView skuFactoryNameTv = (TextView) skuFactoryListItem.findViewById(R.id.sku_factory_name);
                    TextView skuFactoryPriceTv = (TextView) skuFactoryListItem.findViewById(R.id.sku_factory_price_tv);
                    TextView skuRemarkNameTv = (TextView) skuFactoryListItem.findViewById(R.id.sku_remark_name);
                    TextView unitTv = (TextView) skuFactoryListItem.findViewById(R.id.unit);

                    View skuRemarkLl = skuFactoryListItem.findViewById(R.id.sku_factory_remark_ll);

                    skuFactoryNameTv.setText(workOrderInfo.steelWorks);
                    skuFactoryPriceTv.setText(workOrderInfo.nowPrice);
                    unitTv.setText("元 / " + info.unit);

                    String remark = workOrderInfo.remarks;
                    if (TextUtils.isEmpty(remark)) {
                        skuRemarkLl.setVisibility(View.GONE);
                    } else {
                        skuRemarkLl.setVisibility(View.VISIBLE);
                        skuRemarkNameTv.setText(remark);
                    }


                }
            }

        }
    }

    private void bindAttachment(final OrderProductInfo info, View hrdAttachment) {
        // The attachment icon shows only when imgs has at least five characters; anything shorter
        // is treated as having no attachment.
        if (!TextUtils.isEmpty(info.imgs) && info.imgs.length() >= 5) {
            hrdAttachment.setVisibility(View.VISIBLE);
            hrdAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The regex matches a single backslash, so every backslash is removed. For
                    // example, [{\"a\":1}] becomes [{"a":1}] before Gson parses it into the
                    // attachment list.
                    String s = info.imgs.replaceAll("\\\\", "");
                    List<GrabAttachmentInfo> attachmentInfos = GsonUtils.getGson().fromJson
                            (s, new TypeToken<List<GrabAttachmentInfo>>() {
                            }.getType());
                    //大图预览
                    if (attachmentAdapter == null) {
                        attachmentAdapter = new AttachmentAdapter(GrabOrderDetailActivity.this,
                                attachmentInfos);
                    } else {
                        attachmentAdapter.setData(attachmentInfos);
                    }
                    AttachmentPreviewHelper.showPreview(info.is1688, GrabOrderDetailActivity.this, attachmentInfos, attachmentAdapter);
                }
            });
        } else {
            hrdAttachment.setVisibility(View.GONE);
        }
    }

    /**
     * 未接单时展示SKU
     */
    private void addUnorderedSkuViews(boolean successOrLowest) {
        // Same row content as addSkuViews but with the unquoted layout, which has no per-factory
        // price sub-rows.
        OrderProductInfo info;
        for (int i = 0; i < productList.size(); i++) {
            info = productList.get(i);
            View view = View.inflate(this, R.layout.grab_unorder_detail_sku_item_layout, null);
            TextView skuNameTv = (TextView) view.findViewById(R.id.sku_name);
            TextView amountTv = (TextView) view.findViewById(R.id.amount);
            TextView ruleTv = (TextView) view.findViewById(R.id.rule);
            TextView factoryTv = (TextView) view.findViewById(R.id.factory);
            TextView remarkTv = (TextView) view.findViewById(R.id.sku_remark);
            View hrdAttachment = view.findViewById(R.id.hrd_attachment);

            skuNameTv.setText(info.productName);
            amountTv.setText(info.weight + " " + info.unit);
            // This text is set again below with empty parts left out, and that later value is the
            // one that stays.
            ruleTv.setText(info.material + "  " + info.spec);
            final String manufactor = info.manufactor;
            if (TextUtils.isEmpty(manufactor) || getResources().getString(R.string.no_limit).equals
                    (manufactor)) {
                factoryTv.setText(R.string.no_limit_steel_work);
            } else if (getString(R.string.other_text1).equals(manufactor) ||
                    getResources().getString(R.string.other_text).equals(manufactor)) {
                factoryTv.setText(getString(R.string.steel_work, manufactor));
            } else if (getResources().getString(R.string.no_limit).equals(manufactor)) {
                factoryTv.setText(R.string.no_limit_steel_work);
            } else {
                factoryTv.setText(info.manufactor);
            }

            String remark2 = "";
            String texing = info.material;
            String nike = info.spec;

            if (!TextUtils.isEmpty(texing)) {
                remark2 = remark2 + texing + "  ";
            }
            if (!TextUtils.isEmpty(nike)) {
                remark2 = remark2 + nike + "  ";
            }
            ruleTv.setText(remark2);

            String pr = info.reMark;
            if (TextUtils.isEmpty(pr)) {
                remarkTv.setText(getResources().getString(R.string.remark, "-"));
            } else {
                remarkTv.setText(getResources().getString(R.string.remark, pr));
            }

            // When the caller passes true, the amount is drawn in the first colour; otherwise in
            // the second.
            if (successOrLowest) {
                amountTv.setTextColor(Color.parseColor("#FF3B30"));
            } else {
                amountTv.setTextColor(Color.parseColor("#353535"));
            }
            bindAttachment(info, hrdAttachment);
            skuListLayout.addView(view);
        }
    }

    /**
     * Resets the shared widgets to defaults before branching, because the same views are reused on
     * every rebind; each branch overrides only what differs. A null hrdQuotationAggregate means
     * the seller has not quoted: the buyer block is hidden, and taking the order is offered only
     * while the demand is open in the current round.
     */
    private void refreshStateViews() {
        skuListLayout.removeAllViews();
        HrdDemand hrdDemand = orderInfo.hrdDemand;
        // The purchase-history entry is hidden only while the matching status is 0.
        if (orderInfo.status == 0) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
        }
        bottomLayout.setVisibility(View.GONE);
        quoteTimeTv.setVisibility(View.VISIBLE);
        markIcon.setVisibility(View.VISIBLE);
        gotoOrderButton.setVisibility(View.VISIBLE);
        if (orderInfo.hrdQuotationAggregate == null) {
            //未接单
            buyerInfoView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.VISIBLE);
            tipsTv.setVisibility(View.GONE);
            // View status "20" is checked before the demand status, so it wins whatever the status
            // is.
            if ("20".equals(hrdDemand.viewStatus)) {
                bindPriceSection(false, false);
                quoteTimeTv.setVisibility(View.GONE);
                markIcon.setImageResource(R.mipmap.icon_seal_invalid_default);
            } else if (hrdDemand.status == 2) {
                // A matching quote round different from the demand's, or view status "23" (also
                // set locally when the countdown runs out), counts as overtime.
                if (orderInfo.quoteRound != orderInfo.hrdDemand.quoteRound || "23".equals(hrdDemand.viewStatus)) {
                    quoteTimeTv.setVisibility(View.GONE);
                    markIcon.setImageResource(R.mipmap.icon_seal_overtime_default);
                    bindPriceSection(false, false);
                } else {
                    // The demand is open in this round: the seal is hidden, the countdown runs to
                    // quoteEndTime, and the take-order button shows with rows drawn as lowest.
                    markIcon.setImageResource(0);
                    markIcon.setVisibility(View.GONE);
                    prepareCountdown(false);
                    bottomLayout.setVisibility(View.VISIBLE);
                    changeOrderLayout.setVisibility(View.GONE);
                    gotoOrderButton.setVisibility(View.VISIBLE);
                    bindPriceSection(false, true);
                }
            } else if (hrdDemand.status == 3) {
                // Statuses 3 and 4 show the overtime seal and status 7 the invalid seal. Any other
                // status adds no SKU rows and keeps the defaults set above.
                bindPriceSection(false, false);
                quoteTimeTv.setVisibility(View.GONE);
                markIcon.setImageResource(R.mipmap.icon_seal_overtime_default);
            } else if (hrdDemand.status == 4) {
                bindPriceSection(false, false);
                quoteTimeTv.setVisibility(View.GONE);
                markIcon.setImageResource(R.mipmap.icon_seal_overtime_default);
            } else if (hrdDemand.status == 7) {
                bindPriceSection(false, false);
                quoteTimeTv.setVisibility(View.GONE);
                markIcon.setImageResource(R.mipmap.icon_seal_invalid_default);
            }
        } else {

            // The total is shown as received, with the yuan suffix appended.
            String price = orderInfo.hrdDemand.totalPrice + " 元";
            totalMoneyTv.setText(price);

            dividerLine.setVisibility(View.GONE);
            tipsTv.setVisibility(View.VISIBLE);
            bindContactInfo();
            bottomLayout.setVisibility(View.VISIBLE);
            gotoOrderButton.setVisibility(View.GONE);
            changeTv.setVisibility(View.GONE);
            // Checked in this order: status 7, then status 4 with its view status, then a round
            // mismatch, then statuses 2 and 3. An ended or invalid demand therefore wins over a
            // stale round.
            if (hrdDemand.status == 7) {
                bindPriceSection(true, false);
                quoteTimeTv.setVisibility(View.GONE);
                markIcon.setImageResource(R.mipmap.icon_seal_invalid_default);
            } else if (hrdDemand.status == 4) {
                quoteTimeTv.setVisibility(View.GONE);
                // Under status 4, view status "21" shows the deal seal and "22" the no-deal seal.
                // Any other view status adds no SKU rows.
                if ("21".equals(hrdDemand.viewStatus)) {
                    //采购成功
                    bindPriceSection(true, true);
                    markIcon.setImageResource(R.mipmap.icon_seal_deal_default);
                } else if ("22".equals(hrdDemand.viewStatus)) {
                    bindPriceSection(true, false);
                    markIcon.setImageResource(R.mipmap.icon_seal_nodeal_default);
                }
            } else if (orderInfo.quoteRound != orderInfo.hrdDemand.quoteRound) {
                quoteTimeTv.setVisibility(View.GONE);
                markIcon.setImageResource(R.mipmap.icon_seal_overtime_default);
                bindPriceSection(true, false);
            } else if (hrdDemand.status == 2) {
                // Once the deadline has passed, the change area stays visible without its change
                // action. Before that, the countdown runs and changing the quote is offered.
                if ("23".equals(orderInfo.hrdDemand.viewStatus)) {
                    quoteTimeTv.setVisibility(View.GONE);
                    changeOrderLayout.setVisibility(View.VISIBLE);
                    changeTv.setVisibility(View.GONE);
                } else {
                    quoteTimeTv.setVisibility(View.VISIBLE);
                    prepareCountdown(false);
                    changeTv.setVisibility(View.VISIBLE);
                }
                bindPriceSection(true, true);
                markIcon.setImageResource(R.mipmap.icon_seal_ordered_default);
                bottomLayout.setVisibility(View.VISIBLE);
                gotoOrderButton.setVisibility(View.GONE);
            } else if (hrdDemand.status == 3) {
                quoteTimeTv.setVisibility(View.GONE);
                markIcon.setImageResource(R.mipmap.icon_seal_ordered_default);
                bindPriceSection(true, true);
            }
        }
    }

    /**
     * Loads the clock and deadline, then queues the task at once. isModifiedOrder selects
     * directionalQuoteEndTime over quoteEndTime, and both cases start from the demand's
     * currentTime. createCountdownTask must already have run, because postCountdown posts the
     * countdownTask field.
     */
    private void prepareCountdown(boolean isModifiedOrder) {
        HrdDemand hrdDemand = orderInfo.hrdDemand;
        long time;
        long endTime;
        if (isModifiedOrder) {
            time = hrdDemand.currentTime;
            endTime = hrdDemand.directionalQuoteEndTime;
        } else {
            time = hrdDemand.currentTime;
            endTime = hrdDemand.quoteEndTime;
        }
        currentTime = time;
        quoteEndTime = endTime;
        postCountdown();
    }

    private void postCountdown() {
        // Queues one immediate tick; each later tick reposts itself from inside the Runnable.
        handler.post(countdownTask);
    }

    private void createCountdownTask() {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // The clock advances before the difference is taken, so the first tick already
                // shows one second less than the server gap.
                currentTime += 1000;
                long timeout = quoteEndTime - currentTime;
                if (!destroyed && timeout > 0) {
                    String[] time = new String[4];
                    // Splits the remaining milliseconds into days, then zero-padded hours, minutes
                    // and seconds. For example, 90061000 ms is 90061 s, which is 1 day with a
                    // remainder of 3661 s, giving hours 01, minutes 01 and seconds 01.
                    long seconds = timeout / 1000;
                    time[0] = (int) (seconds / (60 * 60 * 24)) + "";
                    int hours = (int) (seconds % (60 * 60 * 24) / (60 * 60));
                    time[1] = hours < 10 ? "0" + hours : hours + "";
                    int minutes = (int) (seconds % (60 * 60) / 60);
                    time[2] = minutes < 10 ? "0" + minutes : minutes + "";
                    int second = (int) (seconds % 60);
                    time[3] = second < 10 ? "0" + second : second + "";

                    if (Integer.valueOf(time[0]) == 0) {
                        time[0] = "0";
                    }
                    String targetString = time[0] + " 天 " + time[1] + ":" + time[2] + ":" + time[3] + " 截止";
                    SpannableString spannableString = new SpannableString(targetString);
                    TimeTextSpan span = new TimeTextSpan(getApplication(),
                            0, getResources().getColor(R.color.gray_text_color), 12);
                    // The last two characters (the deadline word) get the grey span, and the day
                    // character gets the blue span. The day number always comes before the day
                    // character, so its index is above 0.
                    spannableString.setSpan(span, targetString.length() - 2, targetString.length
                            (), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TimeTextSpan span2 = new TimeTextSpan(getApplication(),
                            0, getResources().getColor(R.color.normal_blue_text_color), 12);
                    int index = targetString.indexOf("天");
                    if (index > 0) {
                        spannableString.setSpan(span2, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    quoteTimeTv.setText(spannableString);
                    // Reposts itself one second later for as long as time remains and the activity
                    // is alive.
                    handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
                } else {
                    if (destroyed) {
                        //Activity已关闭
                        return;
                    }
                    HrdDemand hrdDemand = orderInfo.hrdDemand;
                    // Switches to the quote phase instead of stopping. The clock restarts from the
                    // later of the demand's currentTime and directionalQuoteEndTime. For example,
                    // 100000 against 90000 keeps 100000, so the quote countdown does not begin in
                    // the past.
                    if (directionalQuotePending && timeout <= 0) {
                        directionalQuotePending = false;
                        long localTime = hrdDemand.currentTime;
                        long serverTime = hrdDemand.directionalQuoteEndTime;
                        if (localTime - serverTime > 0) {
                            currentTime = localTime;
                        } else {
                            currentTime = serverTime;
                        }
                        quoteEndTime = hrdDemand.quoteEndTime;
                        postCountdown();
                    } else {
                        //倒计时结束
                        orderInfo.hrdDemand.viewStatus = "23";
                        // A fixed zero text with the same two spans as a live tick; it is hidden
                        // right after being set.
                        String defaultText = "0天0:0:0 截止";
                        SpannableString str = new SpannableString(defaultText);
                        TimeTextSpan span = new TimeTextSpan(getApplication(),
                                0, getResources().getColor(R
                                .color.gray_text_color), 12);
                        str.setSpan(span, defaultText.length() - 2, defaultText.length(), Spanned
                                .SPAN_INCLUSIVE_EXCLUSIVE);
                        TimeTextSpan span2 = new TimeTextSpan(getApplication(),
                                0, getResources()
                                .getColor(R.color.normal_blue_text_color), 12);
                        int index = defaultText.indexOf("天");
                        str.setSpan(span2, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        quoteTimeTv.setText(str);
                        quoteTimeTv.setVisibility(View.GONE);
                        bindOrderInfo();
                    }
                }
            }
        };
    }

    /**
     * 将报价要求编码转换为描述文字
     */
    private String getQuoteRequirementLabel(String value) {
		// Looks for the characters 1, 2 and 3 with contains, so order and separators do not
		// matter, and joins the matching labels with 、. The last part is always the partial-quote
		// label when 3 is present and the all-goods label otherwise. For example, "2" gives the
		// freight label followed by the all-goods label. An empty or null code gives only the
		// all-goods label.
		String result;
		if (!TextUtils.isEmpty(value)) {
			result = "";
			if (value.contains("1")) {
				result = result + "报含税价";
			}
			if (value.contains("2")) {
				if (!TextUtils.isEmpty(result)) {
					result = result + "、报价需包含运费";
				} else {
					result = "报价需包含运费";
				}
			}
			if (value.contains("3")) {
				if (!TextUtils.isEmpty(result)) {
					result = result + "、允许对商品部分报价";
				} else {
					result = "允许对商品部分报价";
				}
			} else {
				if (!TextUtils.isEmpty(result)) {
					result = result + "、对全部商品报价";
				} else {
					result = "对全部商品报价";
				}
			}
		} else {
			result = "对全部商品报价";
		}
		return result;
    }

    /**
     * Builds the label/value rows for the request dialog from hrdDemand and the optional purchase
     * requirements, reusing the dialog on later taps. Nothing happens before the first load. Any
     * exception while building is swallowed, and the dialog is then not shown.
     */
    private void showRequestInfo() {
        if (orderInfo != null) {
            try {
                if (null == requestDialog) {
                    requestDialog = new OrderRequestDialog(this, requestInfos);
                } else {
                    requestInfos.clear();
                }
                HrdDemand hrdDemand = orderInfo.hrdDemand;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String province = hrdDemand.province;
                String city = hrdDemand.city;
                String area = hrdDemand.area;
                // Joins province, city and area with "/", skipping empty parts. For example,
                // province "A", an empty city and area "C" give "A/C", and only an area gives just
                // the area.
                if (TextUtils.isEmpty(hrdDemand.province)) {
                    province = "";
                }
                if (!TextUtils.isEmpty(city)) {
                    if (!TextUtils.isEmpty(province)) {
                        city = province + "/" + city;
                    }
                } else {
                    city = province;
                }
                if (!TextUtils.isEmpty(area)) {
                    if (!TextUtils.isEmpty(city)) {
                        city = city + "/" + area;
                    } else {
                        city = area;
                    }
                }

                String time = "";
                // A delivery date of 0 leaves the time blank. The delivery text is the address,
                // two spaces and the date, or just the date when there is no address.
                if (hrdDemand.expectedDeliveryDate != 0) {
                    time = format.format(new Date(hrdDemand.expectedDeliveryDate));
                }

                String deliver = "";
                if (!TextUtils.isEmpty(city)) {
                    deliver = city + "  " + time;
                } else {
                    deliver = time;
                }
                String requirement = "";
                String invoiceRequirement = hrdDemand.invoiceRequirement;
                // Invoice codes "1", "2" and "3" map to three labels; any other value, null
                // included, shows "-".
                if ("1".equals(invoiceRequirement)) {
                    requirement = "增值税专用发票";
                } else if ("2".equals(invoiceRequirement)) {
                    requirement = "增值税普通发票";
                } else if ("3".equals(invoiceRequirement)) {
                    requirement = "不用发票";
                } else {
                    requirement = "-";
                }
                int nameLength = 0;
                int selectd = -1;
                String tradeType = "即时到账";
                // Only codes 3 and 2 have their own labels; 1 and every other value fall back to
                // the default label set above.
                int type = hrdDemand.tradeType;
                if (3 == type) {
                    tradeType = "赊销交易";
                } else if (2 == type) {
                    tradeType = "担保交易";
                } else if (1 == type) {
                    tradeType = "即时到账";
                } else {
                    tradeType = "即时到账";
                }
                String price = getQuoteRequirementLabel(hrdDemand.quoteRequirement);
                String buyer = "";
                // nameLength is the index where the phone number begins inside buyer. For example,
                // contacter "Wang" gives "Wang  " followed by the phone, so the phone starts at 4
                // + 2 = 6. Without a contact name the phone starts at 0.
                if (!TextUtils.isEmpty(orderInfo.hrdDemand.contacter)) {
                    buyer = hrdDemand.contacter + "  " + hrdDemand.contactTel;
                    nameLength = hrdDemand.contacter.length() + 2;
                } else {
                    buyer = hrdDemand.contactTel;
                }
                // Display 0 masks the buyer row, and display 2 masks it while the matching status
                // is 0. In both masked cases selectd is still -1, so the dialog receives -1 as the
                // phone start index.
                if (hrdDemand.contactDisplay == 0) {
                    buyer = getString(R.string.secret);
                } else if (hrdDemand.contactDisplay == 2 && orderInfo.status == 0) {
                    buyer = getString(R.string.ordered_for_watch);
                } else {
                    selectd = nameLength;
                }
                if (getString(R.string.ordered_for_watch).equals(buyer) && getString(R.string.secret).equals
                        (buyer)) {
                    requestDialog.setPhoneStartIndex(-1);
                } else {
                    requestDialog.setPhoneStartIndex(selectd);
                }
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                requestInfos.add(new OrderRequestInfo("采购企业", hrdDemand.companyName));
                requestInfos.add(new OrderRequestInfo("买家信息", buyer));
                requestInfos.add(new OrderRequestInfo("收货要求", deliver));
                requestInfos.add(new OrderRequestInfo("报价要求", price));
                requestInfos.add(new OrderRequestInfo("发票要求", requirement));
                requestInfos.add(new OrderRequestInfo("交易方式", tradeType));
                // A zero creation or deadline time shows "-" instead of a formatted date.
                requestInfos.add(new OrderRequestInfo("需求发起", hrdDemand.gmtCreate == 0 ? "-" : format2.format
                        (new Date(hrdDemand.gmtCreate))));
                requestInfos.add(new OrderRequestInfo("报价截止", hrdDemand.quoteEndTime == 0 ? "-" : format2
                        .format(new Date(hrdDemand.quoteEndTime))));
                requestInfos.add(new OrderRequestInfo("询价补充", hrdDemand.supplementExplain));
                //PurchaseRequirements
                PurchaseRequirements purchaseRequirements = orderInfo.purchaseRequirements;
                if (null != purchaseRequirements) {
                    // The nine base rows above occupy indexes 0 to 8, so the purchase-requirement
                    // rows start at index 9.
                    requestDialog.setExtraStartIndex(9);
                    requestInfos.add(new OrderRequestInfo("运费要求", purchaseRequirements.quoteRequirement));
                    requestInfos.add(new OrderRequestInfo("采购类型", purchaseRequirements.subBizType));
                    requestInfos.add(new OrderRequestInfo("交易方式", purchaseRequirements.processTemplateCode));
                    requestInfos.add(new OrderRequestInfo("支付方式", purchaseRequirements.transToolType));
                    requestInfos.add(new OrderRequestInfo("经营地址", purchaseRequirements.supplierAreas));
                    requestInfos.add(new OrderRequestInfo("注册资金", purchaseRequirements.regCapital));
                    requestInfos.add(new OrderRequestInfo("证照要求", purchaseRequirements.certificate));
                }
                requestDialog.show(getWindow().getDecorView(), false);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Opens a full-screen dialog that shows the agreement at url in a WebView, with a loading view
     * and a refresh view for failures. Confirming stores acceptance for this user and demand and
     * closes the dialog. Cancelling it, including by back press, finishes the activity. Either way
     * the WebView is destroyed when the dialog goes away.
     */
    void showConfidentialityAgreement(String url) {
        // Set before anything else, so a rebind during loading cannot open a second dialog.
        agreementShown = true;

        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog_Fullscreen);
        dialog.setContentView(R.layout.grab_order_confidentiality_agreement);
        Window window = dialog.getWindow();
        // The translucent status bar flag exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.show();
        final WebView webView = (WebView) dialog.findViewById(R.id.web_view);
        final View protocolLoadingView = dialog.findViewById(R.id.protocol_loading);
        final View refreshView = dialog.findViewById(R.id.refresh);
        // Retries the same url after an error, bringing the loading view back.
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView.setVisibility(View.GONE);
                protocolLoadingView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Tracks whether the current load has failed; onPageStarted clears it at the start of
            // each load or retry.
            private boolean loadError;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any error callback during a load sets loadError, so the page is revealed only
                // for a load that finished without one. Otherwise the refresh view stays up.
                if (!loadError) {
                    webView.setVisibility(View.VISIBLE);
                    protocolLoadingView.setVisibility(View.GONE);
                }
            }

            // The newer onReceivedError signature exists from API 23; the older one below covers
            // earlier devices. Both route to showError.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                showError();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse
                    errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                showError();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling of an SSL error cancels the load, after which
                // the refresh view is shown.
                super.onReceivedSslError(view, handler, error);
                showError();
            }

            private void showError() {
                loadError = true;
                webView.setVisibility(View.INVISIBLE);
                protocolLoadingView.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(url);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Cancel goes through dialog.cancel(), which triggers the cancel listener
                    // below and closes the activity. OK only stores acceptance and dismisses.
                    case R.id.cancel:
                        dialog.cancel();
                        break;
                    case R.id.ok:
                        saveAgreementAccepted(orderInfo.hrdDemand.id);
                        dialog.dismiss();
                        break;
                }
            }
        };
        dialog.findViewById(R.id.cancel).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.ok).setOnClickListener(onClickListener);
        // A cancelled Dialog is also dismissed, so this runs on both buttons and on back, and the
        // WebView is destroyed in every case.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WebViewUtils.destroy(webView);
            }
        });
        final Activity activity = this;
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    void saveAgreementAccepted(String demandId) {
        // The key is the triple of user id, a fixed name and demand id; isAgreementAccepted reads
        // the same triple with false as the default.
        preferences.putBoolean(userId, "hrd_accept_agreement", demandId, true);
    }

    private boolean isAgreementAccepted(String demandId) {
        return preferences.getBoolean(userId, "hrd_accept_agreement", demandId, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any tick that is already queued from reposting or touching views after
        // destruction.
        destroyed = true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open request dialog first; only a second back press leaves the screen.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
