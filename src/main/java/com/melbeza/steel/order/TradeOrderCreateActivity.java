/*
 * Builds a trade order from server-supplied context and submits it. onCreate reads the intent
 * extras, creates the network service and presenter, and wires the list adapter. It then requests
 * the order context, and TradeOrderCreateCallback handles the response. orderModel must be set
 * before the user commits, because every later step reads it. The commit button sends order type
 * "5" to a short path that fills in defaults and asks for submit confirmation. Other types go
 * through validation, which copies the trade, logistics and address choices from the adapter's
 * OrderOtherInfoView into orderModel. It may then prompt for additional provisions or a
 * confirmation before saveOrder posts the model. Fee callbacks and product edits recompute the
 * displayed total.
 */
package com.melbeza.steel.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.cache.PickerDialog;
import com.melbeza.steel.areafilter.PriceFormat;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.loader.TradeOrderContract;
import com.melbeza.steel.order.loader.TradeOrderPresenter;
import com.melbeza.steel.order.model.LogisticsModeInfo;
import com.melbeza.steel.order.model.TradeModeResultInfo;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.order.model.TradeOrderResult;
import com.melbeza.steel.order.widget.OrderOtherInfoView;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 创建交易订单
 */
public class TradeOrderCreateActivity extends BaseActivity implements View.OnClickListener, TradeOrderContract.SelectView, OrderOtherInfoView.LogisticsListener {
    public static final String ORDER_TYPE_EXTRA = "orderType";
    public static final String OFFER_ID_GOODS_EXTRA = "offerIdGoods";

    public static final String CHAT_IM_ID_EXTRA = "chatImId";

    /**
     * JSON used as the additional provisions in the order type "5" path when the info view returns
     * an empty provisions string.
     */
    public static String DEFAULT_ADDITIONAL_PROVISIONS = "{\"qualityStandard\":\"\u89c1\u8d28\u4fdd\u4e66\",\"poundsWorse\":\"3\",\"objectionDay\":\"7\",\"paymentType\":\"2\",\"paymentDay\":\"14\",\"invoiceType\":\"1\",\"refundDay\":\"7\",\"lateDeliveryFeeForSeller\":\"5\",\"overdueForCancelByBuyer\":\"7\",\"latePayFeeForBuyer\":\"5\",\"overdueForCancelBySeller\":\"7\",\"courtLocationType\":\"1\",\"elsePromises\":\"\u65e0\",\"sellerCompanyName\":\"\",\"buyerCompanyName\":\"\",\"sellerMobile\":\"\",\"buyerMobile\":\"\",\"sellerBankName\":\"\",\"buyerBankName\":\"\",\"sellerAccountNo\":\"\",\"buyerAccountNo\":\"\"}";
    private String demandId, offerIdGoods;
    private String orderType = "3";
    /**
     * Read only when orderType is "3", where each id is appended after demandId in the context
     * request.
     */
    private List<String> detailIds;
    private String memberId;
    TradeOrderAdapter adapter;
    private RecyclerView contentView;
    private TextView commitButton;
    private TextView totalPriceView;

    private TradeOrderModel savedOrderModel;

    String chatImId;

    private static final String NO_SHOW_CONFIRM_DIALOG_KEY = "no_show_confirm_dialog";

    TradeOrderContract.Presenter presenter;

    /**
     * Holds the most recent network call, either the context load or the order save.
     */
    Call pendingCall;
    Dialog loadingDialog;
    ListExceptionView exceptionView;
    ViewStub exceptionStub;

    View bottomBar;

    private ImNetService imNetService;
    /**
     * Static, so the 500 ms commit debounce is shared by every instance of this activity, not
     * tracked per screen.
     */
    private static long lastClickTime;
    private static final int CLICK_INTERVAL_MS = 500;
    TradeOrderModel orderModel;
    private String discountFee;
    String additionalFee;
    /**
     * Options and their order for the weighing-method picker opened by selectWarrantOption.
     */
    private List<TradeOrderModel.EWeightType> weightTypes = Arrays.asList(TradeOrderModel.EWeightType.LIJI_EWEIGHTTYPE,
            TradeOrderModel.EWeightType.GUOBANG_EWEIGHTTYPE,
            TradeOrderModel.EWeightType.CONTRACT_EWEIGHTTYPE);
    /**
     * Options and their order for the warranty picker opened by selectLogisticOption.
     */
    private List<TradeOrderModel.EWarrantyType> warrantyTypes = Arrays.asList(TradeOrderModel.EWarrantyType.HAVE_WARRANT,
            TradeOrderModel.EWarrantyType.NO_WARRANT,
            TradeOrderModel.EWarrantyType.CONTRACT_WARRANT);
    /**
     * While isSubmitting is true, onClick ignores commit presses regardless of the debounce
     * interval.
     */
    boolean isSubmitting = false, isEditing = false, isAdditionalProvisionsCancel = true;
    private Titlebar titleBar;
    String tradeType;
    public static final int REQUEST_EDIT_PRODUCTS = 3000;

    @Override
    public void setPresenter(TradeOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradeorder_create);
        loadIntentExtras(getIntent());
        initImService();
        // initViews passes the presenter field to the adapter, so the presenter must already have
        // been stored through setPresenter by this point.
        initViews();
        // Runs after initViews because it shows loadingDialog, which initViews creates;
        // showLoading does nothing while that dialog is null.
        loadTradeContext();
        UmengTracker.trackEvent("创建订单-访问量");
    }

    private void initImService() {
        imNetService = ServiceFactory.create(ImNetService.class);
        // The new presenter is not kept here; this activity only gets a reference to it through
        // setPresenter.
        new TradeOrderPresenter(this);
    }

    final void loadTradeContext() {
        showLoading(getString(R.string.loading));
        String offersIds;
        // For type "3", the offer string is demandId followed by the comma-joined detail ids, e.g.
        // demandId "D" with ids [a, b] gives "D:a,b". This path needs the detailIds extra to be
        // present.
        if (TextUtils.equals("3", orderType)) {
            StringBuilder sb = new StringBuilder(demandId + ":");
            for (int i = 0; i < detailIds.size(); i++) {
                sb.append(detailIds.get(i));
                if (i != detailIds.size() - 1) {
                    sb.append(",");
                }
            }
            offersIds = sb.toString();
        } else {
            // Other types repeat the single offer id on both sides of the colon, e.g. "G" becomes
            // "G:G".
            offersIds = String.format("%s:%s", offerIdGoods, offerIdGoods);
        }
        pendingCall = imNetService.buildTradeOrderContext(ApiEndpoints.BUILD_CONTEXT_URL, AccountHelper.getInstance(this).getLoginKey(), memberId, offersIds,
                AccountHelper.getInstance(this).getUserType(), orderType);
        pendingCall.enqueue(new TradeOrderCreateCallback(TradeOrderCreateActivity.this));
    }

    @Override
    protected void onTitleButtonClicked(int messageType) {

    }

    private void initViews() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by the user, so this cancel listener only fires if
        // cancel() is called directly.
        loadingDialog.setOnCancelListener(new TradeOrderCreateCancelListener(this));

        contentView = (RecyclerView) findViewById(R.id.content);
        commitButton = (TextView) findViewById(R.id.commit_order_btn);
        commitButton.setOnClickListener(this);
        totalPriceView = (TextView) findViewById(R.id.order_total_price);
        contentView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TradeOrderAdapter(this, presenter, orderType);
        adapter.setWidgetListener(this);
        contentView.setAdapter(adapter);
        exceptionStub = (ViewStub) findViewById(R.id.exception_stub);
        bottomBar = findViewById(R.id.bottm_bar);
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new TradeOrderCreateBackListener(this));
    }


    final void showConfirmDialogOrSave() {
        boolean noLongerShow = PreferenceStore.getDefaultInstanceCompat(getApplication())
                .getBoolean(NO_SHOW_CONFIRM_DIALOG_KEY + "_" + AccountHelper.getInstance(getApplication()).getUserId(), false);
        if (noLongerShow) {
            // Credit-sale orders use the quick-create endpoint; every other trade type uses the
            // normal save endpoint.
            if ("creditSale".equals(tradeType)) {
                saveOrder(true);
            } else {
                saveOrder(false);
            }

        } else {
            showConfirmDialog();
        }
    }

    /**
     * 提交前的确认对话框
     */
    Dialog provisionsDialog;

    private void showConfirmDialog() {
        // The dialog and its three button listeners are built on first use only; later calls just
        // show the same instance.
        if (provisionsDialog == null) {
            provisionsDialog = new Dialog(this, R.style.customDialogStyle);
            View dialogView = View.inflate(this, R.layout.confirm_bill_dialog_layout, null);
            provisionsDialog.setContentView(dialogView);
            provisionsDialog.setCanceledOnTouchOutside(false);
            dialogView.findViewById(R.id.back_edit).setOnClickListener(new TradeOrderCreateDismissListener(this));
            dialogView.findViewById(R.id.commit).setOnClickListener(new CreditSaleConfirmClickListener(this));
            dialogView.findViewById(R.id.commit_no_tip).setOnClickListener(new NoShowConfirmDialogClickListener(this));
        }
        provisionsDialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_order_btn:
                UmengTracker.trackCommitOrderClick();
                long now = SystemClock.elapsedRealtime();
                // Accepts a press only if at least 500 ms have passed since the last accepted one
                // and no submit is in progress. For example, presses at 1000 ms and 1300 ms accept
                // only the first.
                if (now - lastClickTime >= CLICK_INTERVAL_MS && !isSubmitting) {
                    lastClickTime = now;
                    // Order type "5" skips field validation and goes straight to default filling.
                    if (TextUtils.equals("5", orderType)) {
                        prepareDefaultOrder();
                    } else {
                        validateAndFillOrder();
                    }
                }
                break;

            default:

                break;
        }
        super.onClick(v);
    }

    private void prepareDefaultOrder() {
        OrderOtherInfoView orderView = adapter.getOrderView();
        TradeModeResultInfo tradeModeInfo = orderView.getTradeModeInfo();
        if (!TextUtils.isEmpty(tradeModeInfo.getPayCompanyName())) {
            orderModel.setPayAccountName(tradeModeInfo.getPayCompanyName());
        }
        List<TradeOrderModel.AddressListBean> receiveList = new ArrayList<>();
        List<TradeOrderModel.AddressListBean> pushList = new ArrayList<>();
        TradeOrderModel.AddressListBean sendAddrBean = new TradeOrderModel.AddressListBean();
        sendAddrBean.setAddid(1);
        // Assumes getBuyerPull returns a list. The seller's push address copies the first
        // buyer-pull address text, or an empty string when that list is empty.
        List<TradeOrderModel.AddressListBean> addressListBeen = orderModel.getBuyerPull();
        sendAddrBean.setAddress(addressListBeen.size() > 0 ? addressListBeen.get(0).getAddress() : "");
        pushList.add(sendAddrBean);
        orderModel.setSellerPush(pushList);
        String supplement = orderView.getSupplementText();
        if (!TextUtils.isEmpty(supplement)) {
            orderModel.setMessage(supplement);
        }
        String additionalProvisions = orderView.getAdditionalProvisionsJson();
        LogUtils.debug("additionalProvisions::::0000", additionalProvisions + "");
        // A non-empty provisions JSON from the info view wins; otherwise the fixed default JSON is
        // used.
        if (!TextUtils.isEmpty(additionalProvisions)) {
            orderModel.setAdditionalProvisions(additionalProvisions + "");
        } else {
            orderModel.setAdditionalProvisions(DEFAULT_ADDITIONAL_PROVISIONS);
        }
        // Unlike validateAndFillOrder, this path does not call saveOrder itself. Submission
        // continues from the confirmation dialog's listener.
        showSubmitConfirmDialog();
    }

    private void validateAndFillOrder() {
        OrderOtherInfoView orderView = adapter.getOrderView();
        String additionalProvisions = orderView.getAdditionalProvisionsJson();
        LogUtils.debug("checkSaveInfo additionalProvisions::::1111", additionalProvisions + "");
        // An empty provisions string leaves whatever orderModel already holds, which
        // showAdditionalProvisionsPrompt checks later.
        if (!TextUtils.isEmpty(additionalProvisions)) {
            orderModel.setAdditionalProvisions(additionalProvisions);
        }
        // Products are checked in list order, and the first product with an unset warranty or
        // weight type (-1) stops validation with a toast. Warranty is checked before weight for
        // each product.
        for (TradeOrderModel.OrderProductInfoBean.ProductListBean orderProduct : orderModel.getOrderProductInfo().getProductList()) {
            if (orderProduct.getWarrantyType() == -1) {
                ToastUtils.showToastOnce(this, "请选择质保书");
                return;
            }
            if (orderProduct.getWeightType() == -1) {
                ToastUtils.showToastOnce(this, "请选择计重方式");
                return;
            }
        }
        LogisticsModeInfo logisticInfo = orderView.getLogisticsModeInfo();
        TradeModeResultInfo tradeModeInfo = orderView.getTradeModeInfo();
        String supplement = orderView.getSupplementText();
        // A trade mode is required before logistics, so with both missing only the trade-mode
        // toast appears.
        if (tradeModeInfo == null || TextUtils.isEmpty(tradeModeInfo.getTradeTypeString())) {
            ToastUtils.showToastOnce(this, "请选择交易方式");
            return;
        }
        if (logisticInfo == null || TextUtils.isEmpty(logisticInfo.getLogisticsTypeString())) {
            ToastUtils.showToastOnce(this, "请选择物流方式");
            return;
        }
        String pickType = logisticInfo.getServerLogisticsType();
        orderModel.setPickType(pickType);
        List<TradeOrderModel.AddressListBean> receiveList = orderModel.getReceiveAddrs();
        TradeOrderModel.AddressListBean receiveAddrBean = null;
        // Guarantees exactly one receive address bean to fill: the first existing entry is reused,
        // or a new one is added to a fresh or empty list.
        if (receiveList == null) {
            receiveList = new ArrayList<>();
            receiveAddrBean = new TradeOrderModel.AddressListBean();
            receiveList.add(receiveAddrBean);
        } else {
            if (receiveList.size() == 0) {
                receiveAddrBean = new TradeOrderModel.AddressListBean();
                receiveList.add(receiveAddrBean);
            } else {
                receiveAddrBean = receiveList.get(0);
            }
        }

        // pickType "push" fills the seller-push list; any other value, including null, fills the
        // buyer-pull list.
        List<TradeOrderModel.AddressListBean> sendList = "push".equals(pickType) ? orderModel.getSellerPush() : orderModel.getBuyerPull();
        TradeOrderModel.AddressListBean sendAddrBean = null;
        if (sendList == null) {
            sendList = new ArrayList<>();
            sendAddrBean = new TradeOrderModel.AddressListBean();
            sendList.add(sendAddrBean);
        } else {
            if (sendList.size() == 0) {
                sendAddrBean = new TradeOrderModel.AddressListBean();
                sendList.add(sendAddrBean);
            } else {
                sendAddrBean = sendList.get(0);
            }
        }
        // The send and receive beans are both filled from the same logistics selection, so they
        // carry identical address fields. Each list is written back because a new list may have
        // been created above.
        fillAddressFromLogistics(logisticInfo, sendAddrBean);
        if ("push".equals(pickType)) {
            orderModel.setSellerPush(sendList);
        } else {
            orderModel.setBuyerPull(sendList);
        }
        fillAddressFromLogistics(logisticInfo, receiveAddrBean);
        orderModel.setReceiveAddrs(receiveList);

        orderModel.setMessage(supplement);

        // Dashes become slashes for the order-level date, while fillAddressFromLogistics has
        // already stored the unconverted date on both address beans.
        String appointedArrivalDate = logisticInfo.getAppointedArrivalDate();
        if (!TextUtils.isEmpty(appointedArrivalDate)) {
            appointedArrivalDate = appointedArrivalDate.replaceAll("-", "/");
        }
        orderModel.setAppointedArrivalDate(appointedArrivalDate);


        tradeType = tradeModeInfo.getTradeType();
        String autoPayTime = tradeModeInfo.getAutoPayTime();
        String payEndTime = tradeModeInfo.getPayEndTime();
        // Takes the characters from index 4 up to, but not including, the last one. For a length-8
        // value this yields indices 4 to 6. Values shorter than 6 characters, or empty ones, give
        // "0".
        String autoConfirmDay = !TextUtils.isEmpty(autoPayTime) && autoPayTime.length() >= 6 ? autoPayTime.substring(4, autoPayTime.length() - 1) : "0";
        if ("assure".equals(tradeType)) {
            orderModel.setAutoConfirm(autoConfirmDay);
        } else if ("creditSale".equals(tradeType)) {
            orderModel.setAgreedRepayDays(autoConfirmDay);
        }
        orderModel.setPayway(tradeType);
        // Every non-credit-sale trade type is tagged with the "MYBANK" pay channel.
        if (!"creditSale".equals(tradeType)) {
            orderModel.setPayChannel("MYBANK");
        }
        String payCompanyName = tradeModeInfo.getPayCompanyName();
        if (!TextUtils.isEmpty(payCompanyName)) {
            orderModel.setPayAccountName(payCompanyName);
        }
        // Expects a date and a time separated by a space. The date part, with dashes turned into
        // slashes, becomes payTimeout, and the text before the first colon of the time part
        // becomes payTimeDeadline. Without a space, neither is set.
        if (!TextUtils.isEmpty(payEndTime)) {
            String[] dateTime = payEndTime.split(" ");
            if (dateTime.length > 1) {
                String date = dateTime[0];
                if (!TextUtils.isEmpty(date)) {
                    date = date.replaceAll("-", "/");
                    orderModel.setPayTimeout(date);
                }
                String time = dateTime[1];
                dateTime = time.split(":");
                time = "0";
                // split always returns at least one element, so the hour is always written here
                // and the "0" placeholder is replaced.
                if (dateTime.length > 0) {
                    time = dateTime[0];
                    orderModel.setPayTimeDeadline(time);
                }
            }
        }

        // Runs for every trade type, so autoConfirm ends up set even for credit-sale orders, in
        // addition to agreedRepayDays.
        orderModel.setAutoConfirm(autoConfirmDay);
        orderModel.setSubmitType("submit");
        // Fees are normalized through PriceFormat before submission; the raw strings stay in the
        // fields for total recalculation.
        orderModel.getOrderProductInfo().setAdditionalFee(PriceFormat.normalizeFee(additionalFee));
        orderModel.getOrderProductInfo().setDiscountFee(PriceFormat.normalizeFee(discountFee));
        boolean isShowAdditionProvisionsDialog = showAdditionalProvisionsPrompt("");//这个地方显示是否填写补充条款的对话框
        LogUtils.debug("isShowAdditionProvisionsDialog::::1111", isShowAdditionProvisionsDialog + "");
        // When the provisions prompt is shown, submission is not started here. It continues from
        // that dialog's callback.
        if (!isShowAdditionProvisionsDialog) {
            showConfirmDialogOrSave();
        }
    }

    final void showSubmitConfirmDialog() {
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(TradeOrderCreateActivity.this)
                .setTitle("请在订单提交成功后 2小时内 完成付款，超时未付款订单将被关闭！").setTitleSize(17)
                .setConfirmText("确认提交").setCancelText("不提交")
                .setCallback(new TradeOrderCreateDialogListener(this));
        CommonDialog submitConfirmDialog = dialogBuilder.create(CommonDialog.class);
        submitConfirmDialog.show();
    }

    /**
     * Shows the prompt only when the order has no provisions JSON and the
     * "ADDITIONAL_PROVISIONS_NOT_EDIT" preference is not set. It returns whether the prompt was
     * shown so the caller knows whether to proceed.
     */
    private boolean showAdditionalProvisionsPrompt(String unused) {
        String additionalProvisionJson = orderModel.getAdditionalProvisions();
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        boolean isAdditionalProvisionsNotEdit = preferenceStore.getBoolean("ADDITIONAL_PROVISIONS_NOT_EDIT", false);
        boolean showOrNot = false;
        if (TextUtils.isEmpty(additionalProvisionJson) && !isAdditionalProvisionsNotEdit) {
            showOrNot = true;
            CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(TradeOrderCreateActivity.this)
                    .setTitle("填写补充条款？").setCancelText("去填写").setConfirmText("不填，继续")
                    .setCanceledOnTouchOutside(false)
                    .setCheckBox(true, "不再提示")
                    .setCheckedListener(new TradeOrderCreatePromptListener(this))
                    .setCallback(new AdditionalProvisionsDialogListener(this, preferenceStore, unused));
            CommonDialog submitConfirmDialog = dialogBuilder.create(CommonDialog.class);
            submitConfirmDialog.show();
            LogUtils.debug("return isAdditionalProvisionsCancel::::", isAdditionalProvisionsCancel + "");
        }
        return showOrNot;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful product edit replaces the product list only when the returned list is
        // non-empty. The adapter is then rebound and the total recomputed, while null or empty
        // results keep the current products.
        if (REQUEST_EDIT_PRODUCTS == requestCode && Activity.RESULT_OK == resultCode) {
            List<TradeOrderModel.OrderProductInfoBean.ProductListBean> newList = (List<TradeOrderModel.OrderProductInfoBean.ProductListBean>) data.getSerializableExtra("product_list_edit");
            if (newList != null && newList.size() > 0) {
                orderModel.getOrderProductInfo().setProductList(newList);
                adapter.setOrder(orderModel);
                updateTotalPrice(orderModel.getOrderProductInfo().getProductList());
            }
        }
        // Every result, including product edits, is also forwarded to the info view so its own
        // pickers can consume their results.
        OrderOtherInfoView orderView = adapter.getOrderView();
        if (orderView != null) {
            orderView.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLogisticsChanged(String feeInfo) {
        // The value from the logistics callback is stored as the discount that updateTotalPrice
        // subtracts.
        discountFee = feeInfo;
        updateTotalPrice(orderModel.getOrderProductInfo().getProductList());
    }

    @Override
    public void onTradeTypeChanged(String feeInfo) {
        // The value from the trade-type callback is stored as the additional fee that
        // updateTotalPrice adds.
        additionalFee = feeInfo;
        updateTotalPrice(orderModel.getOrderProductInfo().getProductList());
    }

    void updateTotalPrice(List<TradeOrderModel.OrderProductInfoBean.ProductListBean> productList) {
        double discountPrice = 0.0, additionPrice = 0.0, totalPrice = 0.0, productTotalPrice = 0.0;
        if (productList != null && productList.size() > 0) {
            for (int i = 0; i < productList.size(); i++) {
                try {
                    // Each line total is rounded to two decimals before summing, and a product
                    // whose price or quantity does not parse contributes nothing.
                    double price = InquireFormat.roundHalfUp((Double.parseDouble(productList.get(i).getPrice()) * Double.parseDouble(productList.get(i).getQuantity())), 2);
                    productTotalPrice += price;
                } catch (NumberFormatException e) {
                    // 价格或数量无法解析时不计入总价
                }

            }
        }
        if (!TextUtils.isEmpty(discountFee)) {
            discountPrice = PriceFormat.parsePrice(discountFee);
        }
        if (!TextUtils.isEmpty(additionalFee)) {
            additionPrice = PriceFormat.parsePrice(additionalFee);
        }
        // Example: price "10.5" with quantity "2" gives 21.00, and adding an additional fee of 5
        // and subtracting a discount of 3 gives 23.00. Empty fee strings count as 0.
        totalPrice = productTotalPrice + additionPrice - discountPrice;
        totalPriceView.setText(String.format("%s%s", getString(R.string.code_yuan), InquireFormat.formatPrice(totalPrice)));
    }

    /**
     * 创建交易订单
     */
    void saveOrder(boolean isCreditSale) {
        String url = isCreditSale ? ApiEndpoints.CREDIT_QUICK_CREATE_ORDER_URL : ApiEndpoints.SAVE_ORDER_URL;
        showLoading(getString(R.string.committing));
        // Posts the whole orderModel, so every field filled during validation is sent.
        // TradeOrderSubmitCallback handles the response.
        pendingCall = imNetService.saveTradeOrder(url,
                AccountHelper.getInstance(this).getLoginKey(),
                orderModel);
        pendingCall.enqueue(new TradeOrderSubmitCallback(TradeOrderCreateActivity.this));
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving only happens through the dialog's
        // callback. The title-bar back button, which calls onBackPressed, gets the same prompt.
        new CommonDialog.DialogBuilder(TradeOrderCreateActivity.this)
                .setTitle("订单尚未保存，确定要离开么？")
                .setMessageEnabled(false)
                .setCallback(new TradeOrderCreateCloseListener(this))
                .create(CommonDialog.class).show();
    }

    private void loadIntentExtras(Intent extras) {
        demandId = extras.getStringExtra("demandId");
        detailIds = extras.getStringArrayListExtra("detailIds");
        offerIdGoods = extras.getStringExtra(OFFER_ID_GOODS_EXTRA);
        String orderTypeStr = extras.getStringExtra(ORDER_TYPE_EXTRA);
        // orderType stays "3" unless the extra is present and non-empty.
        if (!TextUtils.isEmpty(orderTypeStr)) {
            orderType = orderTypeStr;
        }
        memberId = extras.getStringExtra("memberId");
        chatImId = extras.getStringExtra(CHAT_IM_ID_EXTRA);
    }

    private void showLoading(String hint) {
        // A dialog that is already showing keeps its current message, because the new hint is
        // applied only when the dialog is shown.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            DialogUtils.setLoadingMessage(loadingDialog, hint);
            loadingDialog.show();
        }
    }


    void fillOrderResult(TradeOrderResult tradeOrderResult) {
        OrderOtherInfoView view = adapter.getOrderView();
        TradeModeResultInfo tradeModeResultInfo = view.getTradeModeInfo();
        if (tradeModeResultInfo != null) {
            tradeOrderResult.setPayWay(tradeModeResultInfo.getTradeTypeString());
            tradeOrderResult.setPayWayType(tradeModeResultInfo.getTradeType());
        }
        LogisticsModeInfo logisticsModeInfo = view.getLogisticsModeInfo();
        if (logisticsModeInfo != null) {
            tradeOrderResult.setPickType(logisticsModeInfo.getLogisticsTypeString());
        }

        // 按单位汇总商品数量
        Map<String, Double> map = new LinkedHashMap<>();
        for (TradeOrderModel.OrderProductInfoBean.ProductListBean product : orderModel.getOrderProductInfo().getProductList()) {
            try {
                Double quantity = map.get(product.getViewUnit());
                double total = (quantity == null ? 0.0 : quantity) + Double.parseDouble(product.getQuantity());
                map.put(product.getViewUnit(), total);
            } catch (NumberFormatException e) {
                // 数量无法解析时跳过
            }
        }
        Set<Map.Entry<String, Double>> entrySet = map.entrySet();
        StringBuilder productDescSb = new StringBuilder();
        for (Map.Entry<String, Double> entry : entrySet) {
            // Each entry is formatted with the unit's precision code, followed by the unit name
            // and a full-width comma.
            productDescSb.append(InquireFormat.formatFixed(entry.getValue(), InputValidator.getUnitCode(entry.getKey())) + entry.getKey() + "，");
        }
        // Drops the trailing comma; this assumes at least one product quantity was summed.
        tradeOrderResult.setProductDesc(productDescSb.subSequence(0, productDescSb.length() - 1).toString());
    }

    @Override
    public void selectWarrantOption(int warrantOption) {
        // Despite the parameter name, this maps the number to a weight type and opens the
        // weighing-method picker with weightTypes.
        TradeOrderModel.EWeightType eWeightType = TradeOrderModel.EWeightType.getByNum(warrantOption);
        PickerDialog.showStyled(this, eWeightType, weightTypes,
                new TradeOrderWeightTypeSelectListener(this), null, 0, "请选择计量方式", getResources().getColor(R.color.common_text));
    }

    @Override
    public void selectLogisticOption(int logisticOption) {
        // Maps the number to a warranty type and opens the warranty picker with warrantyTypes.
        TradeOrderModel.EWarrantyType eWarrantyType = TradeOrderModel.EWarrantyType.getByNum(logisticOption);
        PickerDialog.showStyled(this, eWarrantyType, warrantyTypes,
                new TradeOrderWarrantyTypeSelectListener(this), null, 0, "请选择质保书", getResources().getColor(R.color.common_text));
    }

    private void fillAddressFromLogistics(LogisticsModeInfo logisticInfo, TradeOrderModel.AddressListBean address) {
        address.setAddress(logisticInfo.getDetailAddress());
        // addid is always 1 for beans filled here, matching the bean built in prepareDefaultOrder.
        address.setAddid(1);
        address.setProvinceName(logisticInfo.getProvince());
        address.setProvinceCode(logisticInfo.getProvinceCode());
        address.setCityName(logisticInfo.getCity());
        address.setCityCode(logisticInfo.getCityCode());
        address.setAreaName(logisticInfo.getArea());
        address.setAreaCode(logisticInfo.getAreaCode());
        address.setAppointedArrivalDate(logisticInfo.getAppointedArrivalDate());
    }
}
