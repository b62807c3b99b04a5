/*
 * Runs the quote screen for one demand order. It reads the order, its products, remark tags and
 * attachments from the launching Intent, builds one card per product inside skuListLayout, and on
 * submit reads prices, steel works, warehouses and weights back out of those card views. Two modes
 * share the same methods, chosen by whether the order has a nonzero GP demand id: steel quote
 * cards with a live trial-price total, or GP cards with freight-inclusive and freight-exclusive
 * prices. Product i in productList and child i of skuListLayout are always read together by index,
 * so both must keep the same order and length. A text snapshot taken at the end of onCreate lets
 * back navigation and change submissions detect edits; a valid form is serialized to JSON and
 * posted to the submit or resubmit endpoint according to orderType.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.OrderDetailPriceAdapter;
import com.melbeza.steel.areafilter.IdentityPopup;
import com.melbeza.steel.areafilter.OrderCountPopup;
import com.melbeza.steel.areafilter.PriceDialog;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.model.QuoteImageInfo;
import com.melbeza.steel.hrd.ordermanager.model.GPSkuCardFactoryInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdCommitParam;
import com.melbeza.steel.hrd.ordermanager.model.HrdDemandMatching;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdQuotation;
import com.melbeza.steel.hrd.ordermanager.model.HrdTag;
import com.melbeza.steel.hrd.ordermanager.model.OrderDetailPriceInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderExtraInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderOfferModel;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelMaterialPrice;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.hrd.ordermanager.model.WareHouseModel;
import com.melbeza.steel.hrd.ordermanager.view.GPQuoteCardView;
import com.melbeza.steel.hrd.ordermanager.view.OrderFormView;
import com.melbeza.steel.hrd.ordermanager.view.QuoteProductCardView;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报价页面
 */
public class OrderOfferActivityV2 extends BaseActivity implements QuoteProductCardView.MoneyChangeListener, OrderFormView.OnValueChangeListener {

    /**
     * Values of orderType. TYPE_COMMIT and TYPE_CHANGE are also matched as request codes in
     * onActivityResult, where their results go to infoForm.
     */
    public static final int TYPE_COMMIT = 0;
    public static final String EXTRA_GRAB_ORDER_TYPE = "grab_order_type";
    public static final int TYPE_CHANGE = 1;
    /**
     * Request codes handled in onActivityResult; ADD_ATTACH and SELECT_SKU results go to infoForm,
     * the others are handled in this class.
     */
    public static final int REQUEST_CODE_ADD_ATTACH = 2;
    public static final int REQUEST_CODE_SELECT_FACTORY = 3;
    public static final int REQUEST_CODE_CLOSE_ORDER = 10;
    public static final int REQUEST_CODE_SELECT_WARE_HOUSE = 100;
    public static final int REQUEST_CODE_SELECT_SKU = 16;
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_SELECTED_STEEL_WORKS = "selected_steel_works";
    public static final String EXTRA_SELECTED_WARE_HOUSE = "selected_ware_house";
    public static final String EXTRA_CHOOSE_FACTORY_NAME = "choose_factory_name";
    public static final String EXTRA_PRODUCT_INFO = "product_info";
    public static final String EXTRA_HRD_ATTACH_INFO = "hrd_attach_info";
    public static final String EXTRA_IS_FIRST_ORDER = "is_first_order";
    public static final String EXTRA_REMARK_TAGS = "remark_tags";
    public static final String EXTRA_VIEW_TYPE = "viewType";
    /**
     * Bank status compared in showInterimDialog and initViews; any other status, including null,
     * counts as not opened.
     */
    public static final String STATUS_OPEN_SUCCESS = "OPEN_SUCCESS";
    /**
     * Values of orderModel.getQuoteSource(); any other source falls through to the daily quote
     * count display in initViews.
     */
    public static final int QUOTE_SOURCE_INVITE = 0;
    public static final int QUOTE_SOURCE_PLATFORM_INVITE = 1;

    /**
     * Set from the EXTRA_PARAMS extra in readIntentExtras and read by almost every method, so it
     * must be non-null before initViews runs.
     */
    OrderOfferModel orderModel; // 订单基础信息
    private List<HrdTag> remarkTags; // 单据备注标签
    private List<HrdNewAttachInfo> attachList; // 附件列表
    /**
     * Entry i must describe the card at child i of skuListLayout; calculatePrice,
     * buildQuoteSnapshot and buildCommitParam pair them by index.
     */
    private List<OrderProductInfo> productList; // 商品列表
    private boolean isFirstOrder; // 是否是第一次接单
    /**
     * True when orderModel has a nonzero GP demand id; it selects the GP cards, the GP submit path
     * and the GP fields in the commit parameters.
     */
    private boolean isGpDemand; // 是否是供需订单

    private View changeOrderLayout;
    LinearLayout skuListLayout;
    /**
     * Read in onActivityResult as the GP card that receives a factory or warehouse selection;
     * while null, those results are dropped.
     */
    GPQuoteCardView gpQuoteCard;
    /**
     * Read in onActivityResult as the steel card that receives a factory selection; while null,
     * that result is dropped.
     */
    QuoteProductCardView quoteProductCard;
    private OrderFormView infoForm;

    Dialog commitDialog; // 提交报价时加载loading弹窗
    int orderType;  // 页面类型, 0 提交报价, 1 修改报价
    /**
     * Built by buildQuoteSnapshot at the end of onCreate. In GP mode it is the empty string, so
     * back navigation never asks about saving there.
     */
    private String originalSnapshot; // 初始内容快照, 用于判断是否修改
    /**
     * Seeded in readIntentExtras from the freight or reference freight, depending on whether
     * freight is included, and replaced by onValueChanged whenever the form's freight field
     * changes.
     */
    private String freight; // 运费
    IdentityPopup bankDialog; // 赊购单提示弹窗

    private CheckBox protocolCheckBox; // 协议勾选框

    private TextView priceText; // 点击试算按钮
    private TextView quoteRequestText; // 报价要求
    private TextView totalMoneyText;
    private TextView commitButton;
    /**
     * Recomputed on every calculatePrice call; submitOffer refuses to post while it is false.
     */
    private boolean canCommit; // 选过价格的才能提交

    boolean protocolAgreed = true; // 是否同意协议, 默认同意
    /**
     * Set by calculatePrice when any row other than a product's first factory row holds a nonzero
     * price, even if that price is not the lowest; passed to priceAdapter.setShowTotalHint before
     * the trial dialog opens.
     */
    private boolean hasMultipleFactories; // 是否有非首个钢厂的报价
    /**
     * Makes the first warehouse selection fill every factory row of every card; after that, each
     * selection fills only the chosen row.
     */
    private boolean firstWarehouseSelect = true;

    /**
     * Time of the last accepted commit click, used by submitOffer to ignore clicks that arrive
     * within 300 ms of it.
     */
    long lastClickTime;
    /**
     * The list given to priceAdapter when it is built; calculatePrice clears and refills this same
     * instance instead of replacing it.
     */
    private List<OrderDetailPriceInfo> priceDetailList = new ArrayList<>();
    OrderDetailPriceAdapter priceAdapter = new OrderDetailPriceAdapter(this, priceDetailList); // 试算列表
    private PriceDialog priceDialog = new PriceDialog(this, priceAdapter);
    OrderCountPopup bubbleTip;
    /**
     * Filled in onActivityResult from selected warehouses and read in buildCommitParam to turn a
     * warehouse name shown in a row back into its id.
     */
    HashMap<String, Long> warehouseIdMap = new HashMap<>(); // key=仓库名称,value=仓库id

    boolean showProtocolHint = true;

    /**
     * 计算试算价格, 每个SKU取最低的报价
     */
    private void calculatePrice() {
        // One entry per priced product is rebuilt from the current card inputs, then the commit
        // state, the arrow icon and the total are refreshed.
        int childCount = skuListLayout.getChildCount();
        // Reset on each pass so the flag reflects only the prices now on screen.
        hasMultipleFactories = false;
        priceDetailList.clear();
        for (int i = 0; i < childCount; i++) {
            OrderDetailPriceInfo info = new OrderDetailPriceInfo();
            ViewGroup childAt = (ViewGroup) skuListLayout.getChildAt(i);
            OrderProductInfo orderProductInfo = productList.get(i);
            info.amount = orderProductInfo.weight + "";
            info.weight = orderProductInfo.weight;
            info.name = orderProductInfo.productName;
            info.unit = orderProductInfo.unit;
            LinearLayout factoryContainer = childAt.findViewById(R.id.factory_quote_ll);
            // Ends up holding the lowest nonzero price among this product's factory rows; 0 means
            // no row had a usable price.
            double maxPrice = 0d;
            int factoryCount = factoryContainer.getChildCount();
            for (int j = 0; j < factoryCount; j++) {
                View factoryChild = factoryContainer.getChildAt(j);
                EditText priceValue = factoryChild.findViewById(R.id.money_et);
                String priceValueTxt = priceValue.getText().toString();
                TextView factoryName = factoryChild.findViewById(R.id.steel_factory_tv);
                String factoryNameTxt = factoryName.getText().toString();
                // steelName takes the first row's factory text, even when that row has no price.
                if (TextUtils.isEmpty(info.steelName)) {
                    info.steelName = factoryNameTxt;
                }

                if (!TextUtils.isEmpty(priceValueTxt)) {
                    double dePrice = parsePrice(priceValueTxt);
                    // Text that parsePrice cannot read gives 0 and is skipped here like an empty
                    // field.
                    if (dePrice != 0) {
                        if (j != 0) {
                            hasMultipleFactories = true;
                        }
                        // Example: rows with "4200", "" and "4150" leave 4150, and because the
                        // third row (j = 2) was priced, hasMultipleFactories becomes true.
                        if (maxPrice == 0d || dePrice < maxPrice) {
                            maxPrice = dePrice;
                        }
                    }
                }
            }
            info.price = maxPrice;
            // A product is listed only when it has a nonzero lowest price and a nonempty first
            // factory name; otherwise it is left out, which affects the count checks below.
            if (info.price != 0) {
                if (!TextUtils.isEmpty(info.steelName)) {
                    priceDetailList.add(info);
                }
            }
        }

        // An order tag id containing "3" (substring match, so "13" also qualifies) needs at least
        // one priced product; every other order needs all products priced.
        if (!TextUtils.isEmpty(orderModel.getOrderTagId())) {
            if (orderModel.getOrderTagId().contains("3")) {
                if (priceDetailList.size() > 0) {
                    canCommit = true;
                    // updateCommitButtonState runs only when canCommit turns true; a false result
                    // does not touch the button here.
                    updateCommitButtonState();
                } else {
                    canCommit = false;
                }
            } else {
                if (priceDetailList.size() == productList.size()) {
                    canCommit = true;
                    updateCommitButtonState();
                } else {
                    canCommit = false;
                }
            }
        } else {
            if (priceDetailList.size() == productList.size()) {
                canCommit = true;
                updateCommitButtonState();
            } else {
                canCommit = false;
            }
        }

        // Example: 4150 per unit on a weight of 2.5 adds 10375; the sum runs before the total row
        // is appended, so that row is not counted in itself.
        double totalPrice = 0;
        for (int i = 0; i < priceDetailList.size(); i++) {
            OrderDetailPriceInfo info = priceDetailList.get(i);
            totalPrice += info.price * info.weight;
        }
        if (totalPrice != 0) {
            // A summary row flagged isNegative carrying the total is appended last; it is added
            // only when the total is nonzero.
            OrderDetailPriceInfo info = new OrderDetailPriceInfo();
            info.isNegative = true;
            info.name = "";
            info.price = totalPrice;
            info.amount = "";
            priceDetailList.add(info);
        }

        if (priceDetailList.size() > 0) {
            // 有试算时显示箭头
            priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        } else {
            priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Freight that cannot be parsed counts as 0.
        double freightCost = 0;
        if (!TextUtils.isEmpty(freight)) {
            freightCost = parsePrice(freight);
        }

        // Freight is added only when the order includes it; example: total 10375 plus freight 200
        // shows 10575 through formatWanYuan.
        if (!orderModel.isIncludedFreight()) {
            totalMoneyText.setText(NumberUtils.formatWanYuan(totalPrice));
        } else {
            totalMoneyText.setText(NumberUtils.formatWanYuan(totalPrice + freightCost));
        }
    }

    /**
     * 显示今日可报价次数提示弹框
     */
    private void showInterimDialog() {
        // Shows the daily quote count dialog only for a new quote, when the bank status is not
        // opened, the count is nonzero and there is an interim description.
        String bankStatus = orderModel.getBankStatus();
        if (orderType == TYPE_COMMIT && !STATUS_OPEN_SUCCESS.equals(bankStatus)
                && orderModel.getQuoteCount() != 0 && !TextUtils.isEmpty(orderModel.getInterimDescription())) {
            showConfirmDialog("今日可报价次数 " + orderModel.getQuoteCount() + " 次", orderModel.getInterimDescription(), "继续报价", "", false, new OrderOfferDialogListener(this));
        }
    }

    /**
     * 检查并提交报价
     */
    private void submitOffer() {
        // The first click is accepted and records its time; any later click less than 300 ms after
        // the previous accepted one returns without doing anything.
        long current = System.currentTimeMillis();
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
        } else {
            if (current - lastClickTime < 300) {
                return;
            }
            lastClickTime = current;
        }

        // The protocol check comes before the GP branch, so it applies to both modes.
        if (!protocolAgreed) {
            ToastUtils.showToastOnce(OrderOfferActivityV2.this, "请阅读并同意下方规则");
            return;
        }

        // GP orders have their own completeness rules and never reach canCommit or the freight
        // check below.
        if (isGpDemand) {
            submitGpOffer();
            return;
        }

        // Freight is required only when the buyer flag is not 1 and the order includes freight.
        boolean needToShowError = false;
        // 非买家运费且包含运费时, 运费必填
        if (orderModel.getBuyerFlag() != 1
                && orderModel.isIncludedFreight()
                && TextUtils.isEmpty(infoForm.getFreight())) {
            needToShowError = true;
        }

        if (canCommit && !needToShowError) {
            if (!needToShowError) {
                // validateForm returns true on failure and has already shown its toast.
                if (validateForm()) {
                    return;
                }

                // A null result means buildCommitParam found nothing changed or a priced row
                // without a factory, and has already told the user.
                HrdCommitParam params = buildCommitParam();
                if (params == null) {
                    return;
                }

                postCommit(GsonUtils.getPlainGson().toJson(params));
            } else {
                ToastUtils.showCenterMessage(OrderOfferActivityV2.this, "请填写运费", Toast.LENGTH_SHORT);
            }
        } else {
            // Marks empty or non-positive price fields and rows without a factory name, so the
            // user can see which rows block commit.
            if (!canCommit) {
                highlightEmptyPrices(true);
            }

            if (needToShowError) {
                // Colors the freight divider with the same color used to mark missing price
                // fields.
                infoForm.setFreightDividerColor(Color.parseColor("#FE8E32"));
            }
            ToastUtils.showToastOnce(OrderOfferActivityV2.this, "请完善必填项");
        }
    }

    /**
     * 生成报价内容快照, 用于判断内容是否发生变化
     */
    private String buildQuoteSnapshot() {
        // The snapshot joins each factory row's price text and factory name in card order,
        // followed by the form summary text; GP orders always return the empty string.
        String result = "";
        if (!isGpDemand) {
            // Uses productList.size() as the card count, which relies on one card existing per
            // product.
            for (int i = 0; i < productList.size(); i++) {
                ViewGroup childAt = (ViewGroup) skuListLayout.getChildAt(i);

                LinearLayout factoryContainer = childAt.findViewById(R.id.factory_quote_ll);
                int factoryCount = factoryContainer.getChildCount();
                for (int j = 0; j < factoryCount; j++) {
                    ViewGroup factoryChild = (ViewGroup) factoryContainer.getChildAt(j);
                    EditText priceValue = factoryChild.findViewById(R.id.money_et);
                    TextView factoryName = factoryChild.findViewById(R.id.steel_factory_tv);
                    result += priceValue.getText().toString() + factoryName.getText().toString();
                }
            }
            result += infoForm.getSummaryText();
        }
        return result;
    }

    /**
     * 获取订单通用基础信息
     */
    private OrderFormView.OrderFormInfo createInfoFormParam() {
        // Copies order data and the intent extras into the form model that infoForm displays.
        OrderFormView.OrderFormInfo info = new OrderFormView.OrderFormInfo();
        info.setTags(remarkTags);
        info.setAttachList(attachList);
        info.setContactName(orderModel.getContacts());
        info.setDemandId(orderModel.getDemandId());
        info.setCity(orderModel.getCity());
        info.setProvince(orderModel.getProvince());
        info.setArea(orderModel.getArea());
        info.setHrdDemandMatchingId(orderModel.getHrdDemandMatchingId());
        info.setSupplementText(orderModel.getSupplement());
        info.setQuoteImages(orderModel.getQuoteAttachmentList());
        info.setPhone(orderModel.getPhone());
        // The contact form can be edited only when the order is marked as the first one taken.
        info.setEditable(isFirstOrder);
        info.setSupplementMode(isGpDemand);
        info.setToggleState(orderModel.getUnloadFlag());
        // Freight fields are set only for steel orders; GP orders leave them at the form model's
        // defaults.
        if (!isGpDemand) {
            info.setShowFreight(orderModel.isIncludedFreight());
            info.setReferenceFreight(orderModel.getReferenceFreight());
            info.setFreightFee(orderModel.getFreight());
            info.setFreightMode(orderModel.getBuyerFlag());
        }
        return info;
    }

    /**
     * 校验联系人,手机号,地址
     *
     * @return 校验不通过时返回 true
     */
    private boolean validateForm() {
        // Checks run in order contact, phone, then address; the first failure shows a toast, moves
        // to the field and stops.
        if (TextUtils.isEmpty(infoForm.getContactName())) {
            ToastUtils.showCenterRes(this, R.string.input_contact_name, Toast.LENGTH_SHORT);
            infoForm.scrollToField("contact");
            return true;
        }

        String phone = infoForm.getPhoneNumber();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenterRes(this, R.string.need_connect_phone, Toast.LENGTH_SHORT);
            infoForm.scrollToField("telephone");
            return true;
        } else if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showCenterRes(this, R.string.input_correct_phone, Toast.LENGTH_SHORT);
            infoForm.scrollToField("telephone");
            return true;
        }

        // The province, city and area check runs only for steel orders; if any is empty the form
        // title is highlighted.
        if (!isGpDemand) {
            // 非供需订单需要填写地址
            if (TextUtils.isEmpty(infoForm.getProvince()) ||
                    TextUtils.isEmpty(infoForm.getCity()) ||
                    TextUtils.isEmpty(infoForm.getArea())) {
                infoForm.highlightTitle(true);
                ToastUtils.showCenterRes(this, R.string.input_product_address, Toast.LENGTH_SHORT);
                return true;
            }
        }

        return false;
    }

    /**
     * 构建提交表格
     *
     * @return 无需提交或校验不通过时返回 null
     */
    @androidx.annotation.Nullable
    private HrdCommitParam buildCommitParam() {
        // The demand matching, aggregate and quotation list are attached to postData first and
        // filled afterwards; all of them are serialized together in submitOffer or submitGpOffer.
        HrdCommitParam postData = new HrdCommitParam();
        HrdDemandMatching demandMatch = new HrdDemandMatching();
        postData.platForm = "andriod";
        // Carries the order's modification time as given by orderModel.
        postData.demandShowGmtModified = orderModel.getModifyTime();
        OrderExtraInfo aggregate = new OrderExtraInfo();
        List<HrdQuotation> quotations = new ArrayList<>();
        postData.hrdDemandMatching = demandMatch;
        postData.hrdQuotationAggregate = aggregate;
        postData.hrdQuotations = quotations;
        demandMatch.contacts = infoForm.getContactName();
        demandMatch.telephone = infoForm.getPhoneNumber();
        demandMatch.id = orderModel.getHrdDemandMatchingId();
        demandMatch.demandId = orderModel.getDemandId();
        aggregate.content = infoForm.getSupplementText();
        aggregate.demandId = orderModel.getDemandId();
        aggregate.province = infoForm.getProvince();
        aggregate.city = infoForm.getCity();
        aggregate.area = infoForm.getArea();
        aggregate.unloadFlag = infoForm.getUnloadState();
        aggregate.hrdDemandMatchingId = orderModel.getHrdDemandMatchingId();

        // GP image attachments are copied into QuoteImageInfo objects field by field; an empty or
        // null list leaves quoteAttachmentList unset.
        if (isGpDemand) {
            List<DemandOrderForm.ImageInfoBean> attachImages = infoForm.getAttachImages();
            if (attachImages != null && attachImages.size() > 0) {
                List<QuoteImageInfo> quoteImageInfos = new ArrayList<>();
                for (DemandOrderForm.ImageInfoBean imageInfoBean : attachImages) {
                    QuoteImageInfo imageInfo = new QuoteImageInfo();
                    imageInfo.setFileName(imageInfoBean.getFileName());
                    imageInfo.setKey(imageInfoBean.getKey());
                    imageInfo.setFileType(imageInfoBean.getFileType());
                    quoteImageInfos.add(imageInfo);
                }
                aggregate.quoteAttachmentList = quoteImageInfos;
            }
        }

        // The same form value goes to freight when freight is included, otherwise to
        // referenceFreight.
        String freightCost = infoForm.getFreight();
        if (orderModel.isIncludedFreight()) {
            aggregate.freight = freightCost;
        } else {
            aggregate.referenceFreight = freightCost;
        }

        // The change tracking event fires before the unchanged check, so it is recorded even when
        // nothing is sent.
        if (orderType == TYPE_CHANGE) {
            UmengTracker.trackChangeQuoteSubmit();
            // For steel orders, an unchanged snapshot aborts with a message and returns null; GP
            // orders skip this check.
            if (!isGpDemand && originalSnapshot.equals(buildQuoteSnapshot())) {
                ToastUtils.showCenterRes(this, R.string.has_no_save, Toast.LENGTH_SHORT);
                return null;
            } else {
                // Only a change carries the aggregate id, which selects the existing quote to
                // replace.
                aggregate.id = orderModel.getTotalId();
            }
        } else {
            UmengTracker.trackQuoteSubmit();
        }

        // One HrdQuotation is built per factory row, with product fields copied from the product
        // at the same index.
        for (int i = 0; i < productList.size(); i++) {
            OrderProductInfo product = productList.get(i);
            ViewGroup childAt = (ViewGroup) skuListLayout.getChildAt(i);
            LinearLayout factoryContainer = childAt.findViewById(R.id.factory_quote_ll);
            int factoryCount = factoryContainer.getChildCount();
            for (int j = 0; j < factoryCount; j++) {
                ViewGroup factoryChild = (ViewGroup) factoryContainer.getChildAt(j);
                HrdQuotation itemInfo = new HrdQuotation();
                itemInfo.demandId = orderModel.getDemandId();
                itemInfo.hrdDemandMatchingId = orderModel.getHrdDemandMatchingId();
                itemInfo.steelMateralSkuId = product.steelMateralSkuId;
                itemInfo.steelMaterialId = product.steelMaterialId;
                itemInfo.amount = product.weight;
                // In GP mode the row tag holds an existing quotation id, or null for a row that
                // has none.
                if (isGpDemand) {
                    // 供需报价单提交参
                    itemInfo.id = (String) factoryChild.getTag();
                    TextView factoryNameView = factoryChild.findViewById(R.id.steel_factory_tv);
                    EditText priceValueView1 = factoryChild.findViewById(R.id.money_et_cf);
                    EditText priceValueView2 = factoryChild.findViewById(R.id.money_et_ef);
                    TextView wareHouseView = factoryChild.findViewById(R.id.tv_warehouse);
                    EditText supplyWeightView = factoryChild.findViewById(R.id.supply_weight);
                    TextView quoteWeightWayView = factoryChild.findViewById(R.id.tv_weight);
                    String factoryName = factoryNameView.getText().toString();
                    itemInfo.steelWorks = factoryName;
                    String priceValueTxt1 = priceValueView1.getText().toString();
                    itemInfo.priceWithFreight = parsePrice(priceValueTxt1);
                    String priceValueTxt2 = priceValueView2.getText().toString();
                    itemInfo.priceWithoutFreight = parsePrice(priceValueTxt2);

                    // Rows with an id are always sent, even when both prices parse to 0; new rows
                    // are sent only when at least one price is nonzero. The item is added before
                    // its warehouse and weight fields are set, which still works because the same
                    // object is filled before serialization.
                    if (!TextUtils.isEmpty(itemInfo.id)) {
                        // 可能有修改过的报价
                        quotations.add(itemInfo);
                    } else if (itemInfo.priceWithFreight != 0 || itemInfo.priceWithoutFreight != 0) {
                        // 不然就只能添加报了价的情况
                        quotations.add(itemInfo);
                    }

                    String wareHouseTxt = wareHouseView.getText().toString();
                    if (!TextUtils.isEmpty(wareHouseTxt)) {
                        itemInfo.warehouse = wareHouseTxt;
                        // A warehouse name that was never selected in this screen keeps its text
                        // but gets no warehouseId.
                        if (warehouseIdMap != null && warehouseIdMap.containsKey(wareHouseTxt)) {
                            itemInfo.warehouseId = warehouseIdMap.get(wareHouseTxt);
                        }
                    }

                    String supplyWeightTxt = supplyWeightView.getText().toString();
                    if (!TextUtils.isEmpty(supplyWeightTxt)) {
                        // Read with parsePrice, so "12." gives 12 and unreadable text gives 0.
                        itemInfo.supplyWeight = parsePrice(supplyWeightTxt);
                    }

                    String quoteWeightWayTxt = quoteWeightWayView.getText().toString();
                    // Maps the weighing label to 1, 2 or 3; any other text leaves quoteWeightWay
                    // at its default.
                    if (TextUtils.equals(quoteWeightWayTxt, "过磅")) {
                        itemInfo.quoteWeightWay = 1;
                    } else if (TextUtils.equals(quoteWeightWayTxt, "理计")) {
                        itemInfo.quoteWeightWay = 2;
                    } else if (TextUtils.equals(quoteWeightWayTxt, "其他")) {
                        itemInfo.quoteWeightWay = 3;
                    }
                } else {
                    // 钢铁报价单提交参
                    // The row tag carries the id of the quote it was prefilled from.
                    itemInfo.id = (String) factoryChild.getTag();
                    EditText priceValue = factoryChild.findViewById(R.id.money_et);
                    String priceValueText = priceValue.getText().toString();
                    TextView factoryName = factoryChild.findViewById(R.id.steel_factory_tv);
                    String factoryNameTxt = factoryName.getText().toString();
                    itemInfo.steelWorks = factoryNameTxt;
                    itemInfo.nowPrice = priceValueText;
                    // Example: "4200." parses to 4200; empty or unreadable text gives 0.
                    double dePrice = parsePrice(itemInfo.nowPrice);
                    // A priced row without a factory name aborts the whole build with a toast and
                    // scrolls to that name field.
                    if (dePrice != 0 && TextUtils.isEmpty(factoryNameTxt)) {
                        ToastUtils.showCenterRes(getApplication(), R.string.choise_steel_works, Toast.LENGTH_SHORT);
                        factoryName.requestRectangleOnScreen(
                                new Rect(0, 0, factoryName.getMeasuredWidth(), factoryName.getMeasuredHeight()));
                        return null;
                    } else if (dePrice == 0) {
                        // Zero prices are sent as "0.00" instead of whatever text was entered.
                        itemInfo.nowPrice = "0.00";
                    }

                    // 不填报价,id为空的情况,不需要提交
                    if (TextUtils.isEmpty(itemInfo.id) && dePrice == 0) {
                        continue;
                    }
                    quotations.add(itemInfo);
                }
            }
        }

        return postData;
    }

    @Override
    public void onValueChanged(String money) {
        // The form reports the new freight text; recomputing keeps the total and commit state in
        // step with it.
        freight = money;
        calculatePrice();
    }

    /**
     * 填写供需订单提交
     */
    private void submitGpOffer() {
        // Collects one entry for each factory row that has text in either price field, then
        // requires every collected entry to be complete before building the parameters.
        List<GPSkuCardFactoryInfo> factoryInfoList = new ArrayList<>();

        for (int i = 0; i < skuListLayout.getChildCount(); i++) {
            ViewGroup matchSkuItemView = (ViewGroup) skuListLayout.getChildAt(i);
            LinearLayout factoryContainer = (LinearLayout) matchSkuItemView.findViewById(R.id.factory_quote_ll);
            int factoryCount = factoryContainer.getChildCount();

            for (int j = 0; j < factoryCount; j++) {
                View factoryChild = factoryContainer.getChildAt(j);
                GPSkuCardFactoryInfo factoryInfo = new GPSkuCardFactoryInfo();
                TextView factoryNameView = factoryChild.findViewById(R.id.steel_factory_tv);
                EditText priceValueView1 = factoryChild.findViewById(R.id.money_et_cf);
                EditText priceValueView2 = factoryChild.findViewById(R.id.money_et_ef);
                TextView wareHouseView = factoryChild.findViewById(R.id.tv_warehouse);
                EditText supplyWeightView = factoryChild.findViewById(R.id.supply_weight);
                TextView quoteWeightWayView = factoryChild.findViewById(R.id.tv_weight);

                // A row counts as priced when either price field holds text, even if that text
                // parses to 0.
                boolean priceEmpty = true;
                String priceValueTxt1 = priceValueView1.getText().toString();
                String factoryName = factoryNameView.getText().toString();
                if (!TextUtils.isEmpty(factoryName)) {
                    factoryInfo.steelWorks = factoryName;
                }

                String priceValueTxt2 = priceValueView2.getText().toString();
                if (!TextUtils.isEmpty(priceValueTxt2)) {
                    priceEmpty = false;
                    factoryInfo.priceWithoutFreight = parsePrice(priceValueTxt2);
                }

                if (!TextUtils.isEmpty(priceValueTxt1)) {
                    priceEmpty = false;
                    factoryInfo.priceWithFreight = parsePrice(priceValueTxt1);
                }

                String wareHouseTxt = wareHouseView.getText().toString();
                if (!TextUtils.isEmpty(wareHouseTxt)) {
                    factoryInfo.warehouse = wareHouseTxt;
                }

                String supplyWeightTxt = supplyWeightView.getText().toString();
                if (!TextUtils.isEmpty(supplyWeightTxt)) {
                    factoryInfo.supplyWeight = Double.parseDouble(supplyWeightTxt);
                }

                // Any nonempty label other than the first two maps to 3; an empty label leaves 0,
                // which fails the check below.
                String quoteWeightWayTxt = quoteWeightWayView.getText().toString();
                if (!TextUtils.isEmpty(quoteWeightWayTxt)) {
                    if (TextUtils.equals(quoteWeightWayTxt, "过磅")) {
                        factoryInfo.quoteWeightWay = 1;
                    } else if (TextUtils.equals(quoteWeightWayTxt, "理计")) {
                        factoryInfo.quoteWeightWay = 2;
                    } else {
                        factoryInfo.quoteWeightWay = 3;
                    }
                }

                // Rows with no price text are not checked for completeness at all.
                if (!priceEmpty) {
                    factoryInfoList.add(factoryInfo);
                }
            }
        }

        // Having no priced row at all also counts as missing input.
        boolean missRequired;
        if (factoryInfoList.size() == 0) {
            missRequired = true;
        } else {
            missRequired = false;
        }

        // Each priced row needs a factory name, a weighing way, a warehouse and a supply weight
        // above 0.
        for (int i = 0; i < factoryInfoList.size(); i++) {
            GPSkuCardFactoryInfo factoryInfo = factoryInfoList.get(i);
            if (TextUtils.isEmpty(factoryInfo.steelWorks)
                    || factoryInfo.quoteWeightWay <= 0
                    || TextUtils.isEmpty(factoryInfo.warehouse)
                    || factoryInfo.supplyWeight <= 0) {
                missRequired = true;
            }
        }

        // markIncompleteFields marks the fields; nothing is posted on this path.
        if (missRequired) {
            markIncompleteFields();
        } else {
            // Contact, phone and address rules still apply after the row check passes.
            if (validateForm()) {
                return;
            }

            HrdCommitParam params = buildCommitParam();
            if (params == null) {
                return;
            }
            String commitJson = GsonUtils.getPlainGson().toJson(params);
            LogUtils.debug("liming", "-----commitJson=" + commitJson);
            postCommit(commitJson);
        }
    }

    /**
     * 有些表单填写不完整,需要标识
     */
    private void markIncompleteFields() {
        // Walks every factory row and colors each required field as filled or missing, toasting
        // when something is missing.
        for (int i = 0; i < productList.size(); i++) {
            ViewGroup childAt = (ViewGroup) skuListLayout.getChildAt(i);
            // A missing card stops the whole scan, not just this product.
            if (childAt == null) {
                return;
            }
            LinearLayout factory_quote_ll = childAt.findViewById(R.id.factory_quote_ll);
            int childCount = factory_quote_ll.getChildCount();
            for (int j = 0; j < childCount; j++) {
                ViewGroup factoryView = (ViewGroup) factory_quote_ll.getChildAt(j);
                if (factoryView != null) {
                    LinearLayout priceContainer = factoryView.findViewById(R.id.right_price_container);
                    // Rows whose price container is GONE are skipped.
                    if (priceContainer.getVisibility() == View.GONE) {
                        // 未开启的子项,主动过滤
                        continue;
                    }
                    EditText priceValueView1 = factoryView.findViewById(R.id.money_et_cf);
                    EditText priceValueView2 = factoryView.findViewById(R.id.money_et_ef);
                    TextView wareHouseView = factoryView.findViewById(R.id.tv_warehouse);
                    EditText supplyWeightView = factoryView.findViewById(R.id.supply_weight);
                    TextView quoteWeightWayView = factoryView.findViewById(R.id.tv_weight);
                    View editBottomColor1 = factoryView.findViewById(R.id.edit_bottom_color_cf);
                    View editBottomColor2 = factoryView.findViewById(R.id.edit_bottom_color_ef);
                    View editBottomColor3 = factoryView.findViewById(R.id.edit_bottom_color_weight);
                    String priceValue1 = priceValueView1.getText().toString();
                    // Counts as filled only when the text is nonempty and parses above 0.
                    if (!TextUtils.isEmpty(priceValue1) && !(Double.parseDouble(priceValue1) <= 0)) {
                        editBottomColor1.setBackgroundColor(Color.parseColor("#282D3B"));
                    } else {
                        ToastUtils.showToastOnce(OrderOfferActivityV2.this, "请完善必填项");
                        editBottomColor1.setBackgroundColor(Color.parseColor("#FE8E32"));
                    }

                    // The freight-exclusive price is required only when the order does not include
                    // freight.
                    if (!orderModel.isIncludedFreight()) {
                        String priceValue2 = priceValueView2.getText().toString();
                        if (!TextUtils.isEmpty(priceValue2) && !(Double.parseDouble(priceValue2) <= 0)) {
                            editBottomColor2.setBackgroundColor(Color.parseColor("#282D3B"));
                        } else {
                            ToastUtils.showToastOnce(OrderOfferActivityV2.this, "请完善必填项");
                            editBottomColor2.setBackgroundColor(Color.parseColor("#FE8E32"));
                        }
                    }

                    String wareHouseTxt = wareHouseView.getText().toString();
                    // Warehouse and supply weight only toast when empty; no field is colored for
                    // them.
                    if (TextUtils.isEmpty(wareHouseTxt)) {
                        ToastUtils.showToastOnce(OrderOfferActivityV2.this, "请完善必填项");
                    }

                    String supplyWeightTxt = supplyWeightView.getText().toString();
                    if (TextUtils.isEmpty(supplyWeightTxt)) {
                        ToastUtils.showToastOnce(OrderOfferActivityV2.this, "请完善必填项");
                    }

                    String quoteWeightWayTxt = quoteWeightWayView.getText().toString();
                    if (TextUtils.isEmpty(quoteWeightWayTxt)) {
                        ToastUtils.showToastOnce(OrderOfferActivityV2.this, "请完善必填项");
                        editBottomColor3.setBackgroundColor(Color.parseColor("#FE8E32"));
                    } else {
                        editBottomColor3.setBackgroundColor(Color.parseColor("#282D3B"));
                    }

                    TextView factoryName = factoryView.findViewById(R.id.steel_factory_tv);
                    String factoryNameTxt = factoryName.getText().toString();
                    // A row without a factory name gets its line view colored.
                    if (TextUtils.isEmpty(factoryNameTxt)) {
                        ToastUtils.showToastOnce(OrderOfferActivityV2.this, "请完善必填项");
                        View lineColor = factoryView.findViewById(R.id.line);
                        lineColor.setBackgroundColor(Color.parseColor("#FE8E32"));
                    }
                }
            }
        }
    }

    /**
     * 提示是否保存修改
     */
    private void showSaveConfirm() {
        // OrderOfferExitListener receives the user's answer to the save prompt.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle((CharSequence) getString(R.string.do_save_info)).setCallback(new OrderOfferExitListener(this)).create(CommonDialog.class).show();
    }

    /**
     * 创建钢厂报价卡片
     */
    private void renderQuoteCards() {
        // Old cards are removed first, so calling this again rebuilds the list from productList.
        skuListLayout.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            final QuoteProductCardView.QuoteProductData data = new QuoteProductCardView.QuoteProductData();
            final OrderProductInfo product = productList.get(i);
            data.setWeight(product.weight);
            data.setPrice(product.price);
            // Title joins product name, material and spec with two spaces each.
            String skuTitle = product.productName
                    + "  " + product.material
                    + "  " + product.spec;
            data.setTitle(skuTitle);
            data.setUnit(product.unit);
            data.setQuotationList(product.quotationList);
            data.setManufactor(product.manufactor);
            data.setManufactorList(product.manufactorList);
            data.setNoLimited(product.noLimited);
            data.setViewType(orderModel.getViewType());
            // Inflated with attachToRoot false so it can be added explicitly and typed as
            // QuoteProductCardView.
            QuoteProductCardView child = (QuoteProductCardView) LayoutInflater.from(this).inflate(R.layout.qutote_card_view_item_layout, skuListLayout, false);
            skuListLayout.addView(child);
            // Price edits call onPriceChanged on this activity, which recalculates the trial
            // price.
            child.setMoneyChangeListener(this);
            child.setEditType(orderType);
            child.setData(data);
            // The factory listener is given this card so it knows which card started the
            // selection.
            child.setClickFactoryListener(new QuoteProductFactoryListener(this, child));
        }
    }

    /**
     * 创建供需报价卡片
     */
    private void renderGpCards() {
        // Old cards are removed first; each product gets one GP card filled with up to 10 matching
        // reference prices.
        skuListLayout.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            final GPQuoteCardView.QuoteCardData data = new GPQuoteCardView.QuoteCardData();
            final OrderProductInfo product = productList.get(i);
            data.setWeight(product.weight);
            data.setAmount(product.weight);
            String skuTitle = product.productName
                    + "  " + product.material
                    + "  " + product.spec;
            data.setTitle(skuTitle);
            data.setUnit(product.unit);
            data.setQuotationList(product.quotationList);
            data.setManufactor(product.manufactor);
            data.setManufactorList(product.manufactorList);
            data.setNoLimited(product.noLimited);
            data.setViewType(orderModel.getViewType());
            data.setIncludedFreight(orderModel.isIncludedFreight());
            data.setPurchaseDisplay(orderModel.getPurchaseDisplay());

            GPQuoteCardView child = (GPQuoteCardView) LayoutInflater.from(this).inflate(R.layout.gp_qutote_card_view_item_layout, skuListLayout, false);

            child.setWareHouseMapChangeListener(new QuoteCardPriceListener(OrderOfferActivityV2.this));
            child.setEditType(orderType);

            // 最多显示10条匹配的价格
            List<SteelMaterialPrice> prices = new ArrayList<>();
            List<SteelMaterialPrice> priceInfos = product.priceInfos;
            boolean isSamePrice = true;
            if (priceInfos != null && priceInfos.size() > 0) {
                // With noLimited set, a reference price matches on product name, material and
                // spec; any mismatch sets isSamePrice to false.
                if (product.noLimited) {
                    for (int index = 0; index < product.priceInfos.size(); index++) {
                        SteelMaterialPrice steelMaterialPrice = product.priceInfos.get(index);
                        if (steelMaterialPrice.productName.equals(product.productName) &&
                                steelMaterialPrice.material.equals(product.material) &&
                                steelMaterialPrice.spec.equals(product.spec)) {

                            if (prices.size() < 10) {
                                prices.add(steelMaterialPrice);
                            }
                        } else {
                            isSamePrice = false;
                        }
                    }
                    data.setPriceList(prices);
                    child.setData(data);
                    skuListLayout.addView(child);
                } else {
                    // With limits, reference prices are also matched on company against each
                    // listed manufacturer in list order; example: 8 matches for the first and 8
                    // for the second keeps all 8 from the first and 2 from the second.
                    if (product.manufactorList != null) {
                        for (int j = 0; j < product.manufactorList.size(); j++) {
                            SteelWorkInfo steelWorkInfo = product.manufactorList.get(j);
                            for (int index = 0; index < product.priceInfos.size(); index++) {
                                SteelMaterialPrice steelMaterialPrice = product.priceInfos.get(index);
                                if (steelMaterialPrice.productName.equals(product.productName) &&
                                        steelMaterialPrice.material.equals(product.material) &&
                                        steelMaterialPrice.spec.equals(product.spec) &&
                                        steelMaterialPrice.company.equals(steelWorkInfo.getName())) {

                                    if (prices.size() < 10) {
                                        prices.add(steelMaterialPrice);
                                    }
                                }
                            }
                        }
                        data.setPriceList(prices);
                        child.setData(data);
                        skuListLayout.addView(child);
                    } else {
                        child.setData(data);
                        skuListLayout.addView(child);
                    }
                }

            } else {
                child.setData(data);
                skuListLayout.addView(child);
            }

            if (!isSamePrice && child.getParent() == null) {
                child.setData(data);
                skuListLayout.addView(child);
            }

            // Click listeners are attached after the card has its data and parent; each listener
            // is given this card.
            child.setClickFactoryListener(new QuoteCardAttachListener(this, child));
            child.setClickWareHouseListener(new QuoteCardSelectListener(this, child));
            child.setClickWeightListener(new QuoteWeightCallback(OrderOfferActivityV2.this, child));
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The EXTRA_PARAMS extra must be present, because orderModel is dereferenced on the next
        // line.
        orderModel = (OrderOfferModel) intent.getSerializableExtra(EXTRA_PARAMS);
        isGpDemand = orderModel.getGpDemandId() != 0;
        productList = intent.getParcelableArrayListExtra(EXTRA_PRODUCT_INFO);
        remarkTags = intent.getParcelableArrayListExtra(EXTRA_REMARK_TAGS);
        Serializable serializableExtra = intent.getSerializableExtra(EXTRA_HRD_ATTACH_INFO);
        if (serializableExtra != null) {
            // The attachment extra is cast unchecked; without it attachList stays null.
            attachList = (List<HrdNewAttachInfo>) serializableExtra;
        }
        isFirstOrder = intent.getBooleanExtra(EXTRA_IS_FIRST_ORDER, false);
        // A missing type extra means a new quote.
        orderType = intent.getIntExtra(EXTRA_GRAB_ORDER_TYPE, TYPE_COMMIT);
        boolean includedFreight = orderModel.isIncludedFreight();
        // The freight seed depends on whether freight is included, and the adapter gets the same
        // pair so the trial dialog can show it.
        if (includedFreight) {
            freight = orderModel.getFreight();
        } else {
            freight = orderModel.getReferenceFreight();
        }
        priceAdapter.setFreightInfo(includedFreight, freight);
    }

    private void initViews() {
        // The loading dialog is created once here and reused by postCommit.
        commitDialog = DialogUtils.createLoadingDialog(this, getString(R.string.commiting_data));
        findViewById(R.id.close_icon).setOnClickListener(this);
        totalMoneyText = (TextView) findViewById(R.id.total_money);
        commitButton = (TextView) findViewById(R.id.commit);
        quoteRequestText = (TextView) findViewById(R.id.quote_request_tv);
        totalMoneyText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        findViewById(R.id.fee_ll).setOnClickListener(this);
        // infoForm is bound to quote_container and filled before the cards are rendered, since
        // freight and contact data come from it.
        infoForm = new OrderFormView(this);
        infoForm.bindViews(findViewById(R.id.quote_container));
        OrderFormView.OrderFormInfo formInfo = createInfoFormParam();
        infoForm.setFormData(formInfo);
        priceText = (TextView) findViewById(R.id.price_text);
        priceText.setOnClickListener(this);
        changeOrderLayout = findViewById(R.id.change_order_ll);
        skuListLayout = (LinearLayout) findViewById(R.id.sku_list_ll);
        // Shows the order's stored total until the first recalculation replaces it.
        if (!TextUtils.isEmpty(orderModel.getTotalMoney())) {
            double tMoney = Double.valueOf(orderModel.getTotalMoney());
            totalMoneyText.setText(NumberUtils.formatWanYuan(tMoney));
        }
        protocolCheckBox = findViewById(R.id.protocol_cb);
        findViewById(R.id.protocol).setOnClickListener(new OpenRulesClickListener(this));
        protocolCheckBox.setOnCheckedChangeListener(new BlindQuoteCheckListener(this));

        int quoteSource = orderModel.getQuoteSource();
        int quoteCount = orderModel.getQuoteCount();
        String orderTag = orderModel.getOrderTag();
        // The quote requirement row is hidden when the order has no tag text.
        if (!TextUtils.isEmpty(orderTag)) {
            quoteRequestText.setText("要求" + orderTag);
        } else {
            quoteRequestText.setVisibility(View.GONE);
        }

        // 修改报价不显示报价次数
        if (orderType == TYPE_CHANGE) {
            UmengTracker.trackChangeQuoteShow();
            updateCommitButtonState();
        } else {
            // Invited sources, and GP supplier orders below, show a bubble saying the quote costs
            // no daily count.
            if (quoteSource == QUOTE_SOURCE_INVITE) {
                showPriceBubble("本单为特邀报价，不消耗报价次数", "", "", null, null);
            } else if (quoteSource == QUOTE_SOURCE_PLATFORM_INVITE) {
                showPriceBubble("本单为平台特邀报价，不消耗报价次数", "", "", null, null);
            } else {
                if (orderModel.isGpSupplierFlag()) {
                    showPriceBubble("您是示例集团合作供应商，本单不消耗报价次数", "", "", null, null);
                } else {
                    showInterimDialog();
                    // When the bank service is opened and no quotes remain, the bubble gets a link
                    // listener; otherwise it shows the remaining count.
                    if (STATUS_OPEN_SUCCESS.equals(orderModel.getBankStatus()) && quoteCount == 0) {
                        // 已开通且报价次数为0
                        showPriceBubble("今日已无可用报价次数", "获得更多报价次数 >", "", new OrderOfferReactClickListener(this), null);
                    } else {
                        // Counts above 500000 are shown as unlimited; example: 3 shows the
                        // remaining count 3.
                        showPriceBubble(quoteCount > 500000 ? "报价次数不限" : "今日报价次数剩余" + quoteCount + "次", "", "",
                                null, null);
                    }
                }
            }
        }

        // GP mode hides the trial price entry and the total, since calculatePrice reads steel card
        // fields.
        if (isGpDemand) {
            renderGpCards();
            priceText.setVisibility(View.GONE);
            totalMoneyText.setVisibility(View.GONE);
        } else {
            renderQuoteCards();
            priceText.setVisibility(View.VISIBLE);
            totalMoneyText.setVisibility(View.VISIBLE);
        }

        priceDialog.setListener(new OrderOfferPopupCallbackAdapter(this));
        findViewById(R.id.start_calculate).setOnClickListener(new CalculatorClickListener(this));
        // The form's value listener is set last, after the cards exist, so freight changes can
        // recalculate against them.
        infoForm.setValueListener(this);
    }

    /**
     * Enables commit only; when the conditions are not met the button keeps whatever state it
     * already has.
     */
    final void updateCommitButtonState() {
        // Buyer flag 1 skips the freight check.
        if (orderModel.getBuyerFlag() == 1) {
            // 买家运费,能计算出试算,就允许提交
            if (protocolAgreed && canCommit) {
                commitButton.setEnabled(true);
            }
        } else {
            // 供方运费
            if (orderModel.isIncludedFreight()) {
                // 包含运费的情况下,运费必须录入,才能提交
                if (isFreightValid() && protocolAgreed && canCommit) {
                    commitButton.setEnabled(true);
                }
            } else {
                // 运费不包含,不录,也能提交
                if (protocolAgreed && canCommit) {
                    commitButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * 运费不为空且不小于0
     */
    private boolean isFreightValid() {
        // Example: "" and "-5" are invalid, "0" is valid; unreadable text parses to 0 and so
        // counts as valid.
        return !TextUtils.isEmpty(freight) && parsePrice(freight) >= 0;
    }

    /**
     * 有报价时恢复钢厂报价输入框的颜色
     */
    private void highlightFactoryCards(String priceValueTxt) {
        // The argument is a single text for the whole call: when it is nonempty, every row in
        // every card gets the normal color back on its price underline and line.
        for (int i = 0; i < productList.size(); i++) {
            ViewGroup childAt = (ViewGroup) skuListLayout.getChildAt(i);
            if (childAt == null) {
                // A missing card or row stops the whole loop.
                return;
            }
            LinearLayout factory_quote_ll = childAt.findViewById(R.id.factory_quote_ll);
            int childCount = factory_quote_ll.getChildCount();
            for (int j = 0; j < childCount; j++) {
                ViewGroup factoryView = (ViewGroup) factory_quote_ll.getChildAt(j);
                if (factoryView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(priceValueTxt)) {
                    View editBottomColor = factoryView.findViewById(R.id.edit_bottom_color);
                    editBottomColor.setBackgroundColor(Color.parseColor("#282D3B"));
                    View line = factoryView.findViewById(R.id.line);
                    line.setBackgroundColor(Color.parseColor("#282D3B"));
                }
            }
        }
    }

    /**
     * 提交报价单到服务器
     *
     * @param commitJson
     */
    private void postCommit(String commitJson) {
        // The loading dialog is shown before the request; QuoteSubmitCallback handles the
        // response.
        commitDialog.show();
        // TYPE_COMMIT posts to the submit endpoint, any other type to the resubmit endpoint, both
        // with the current login key.
        ImNetService service = ServiceFactory.create(ImNetService.class);
        (orderType == TYPE_COMMIT
                ? service.commitHrdOrder(ApiEndpoints.DEMAND_QUOTATION_SUBMIT_URL, AccountHelper.getInstance(this).getLoginKey(), commitJson)
                : service.changeHrdOrder(ApiEndpoints.DEMAND_QUOTATION_RESUBMIT_URL, AccountHelper.getInstance(this).getLoginKey(), commitJson))
                .enqueue(new QuoteSubmitCallback(this));
    }

    /**
     * 赊购单提示, 每个用户每个单据只显示一次
     */
    public void showBankGuide() {
        // Only trade type 6 gets the guide.
        if (orderModel.getTradeType() != 6) {
            return;
        } else {
            // 已经出现过提示
            String id = AccountHelper.getInstance(this).getUserId() + "_" + orderModel.getDemandId() + "bank";
            boolean hasShown = PreferenceStore.getInstance(getApplication()).getBoolean(id, false);
            if (hasShown) {
                return;
            }
            // A dialog already created in this activity is not shown again.
            if (bankDialog != null) {
                return;
            }

            boolean sellerCreditFlag = orderModel.isSellerCreditFlag();
            // The flag is stored before the dialog is shown, so dismissing it still counts as
            // shown.
            PreferenceStore.getInstance(getApplication()).putBoolean(id, true);
            bankDialog = new IdentityPopup(this);
            bankDialog.setTitle("此为赊购单, 建议按照赊购价格报价");
            if (!sellerCreditFlag) {
                // 没有赊销服务,引导开通
                bankDialog.setDesc("温馨提示: 若要进行账期交易, 需开通赊销服务");
                bankDialog.setOpenText("立即开通");
                bankDialog.setOpenClickListener(new OrderOfferCreditQuotaClickListener(this));
            } else {
                // With seller credit already enabled, the guide is hidden 5000 ms later instead of
                // getting an open button.
                new Handler().postDelayed(new OrderOfferRefreshTask(this), 5000);
            }
            // Shown anchored to changeOrderLayout in both cases.
            bankDialog.showDelayed(changeOrderLayout);
        }
    }

    /**
     * Returns the live map, so entries a caller adds are the ones buildCommitParam looks up.
     */
    public HashMap<String, Long> getWarehouseIdMap() {
        return warehouseIdMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Attach, SKU and the two type codes are passed to infoForm only on RESULT_OK.
        if (requestCode == TYPE_COMMIT || requestCode == TYPE_CHANGE || requestCode == REQUEST_CODE_ADD_ATTACH || requestCode == REQUEST_CODE_SELECT_SKU) {
            if (resultCode == RESULT_OK) {
                infoForm.handleActivityResult(requestCode, data);
            }
        } else if (REQUEST_CODE_CLOSE_ORDER == requestCode && resultCode == RESULT_OK) {
            // With result data the close flag is passed back to the caller; without data the
            // screen just finishes.
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("close", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_FACTORY && resultCode == RESULT_OK) {
            // Selected steel works go to the current GP or steel card depending on mode; an empty
            // list or a null card changes nothing.
            List<SteelWorkInfo> factoryInfoArrayList = data.getParcelableArrayListExtra(EXTRA_SELECTED_STEEL_WORKS);
            if (isGpDemand) {
                if (factoryInfoArrayList != null && factoryInfoArrayList.size() > 0 && gpQuoteCard != null) {
                    gpQuoteCard.setNewFactory(factoryInfoArrayList);
                }
            } else {
                if (factoryInfoArrayList != null && factoryInfoArrayList.size() > 0 && quoteProductCard != null) {
                    quoteProductCard.setNewFactory(factoryInfoArrayList);
                }
            }
        } else if (REQUEST_CODE_SELECT_WARE_HOUSE == requestCode && resultCode == RESULT_OK) {
            // 选择仓库; 首次选择时填入所有钢厂行, 之后只填入对应行
            String wareHouseJson = data.getStringExtra(EXTRA_SELECTED_WARE_HOUSE);
            // A missing position gives -1, which matches no row.
            int pos = data.getIntExtra("selected_factory_position", -1);
            if (wareHouseJson != null) {
                // The selection arrives as JSON and is parsed into WareHouseModel; a null or empty
                // name is ignored.
                WareHouseModel wareHouseModel = new com.google.gson.Gson().fromJson(wareHouseJson, WareHouseModel.class);
                if (wareHouseModel != null && !TextUtils.isEmpty(wareHouseModel.getName())) {
                    if (gpQuoteCard != null) {
                        // The first id recorded for a name is kept; later ids under the same name
                        // do not replace it.
                        if (!warehouseIdMap.containsKey(wareHouseModel.getName())) {
                            warehouseIdMap.put(wareHouseModel.getName(), wareHouseModel.getValue());
                        }
                        // The first selection writes the name into every factory row of every
                        // card, then clears the flag.
                        if (firstWarehouseSelect) {
                            for (int k = 0; k < skuListLayout.getChildCount(); k++) {
                                GPQuoteCardView childAt = (GPQuoteCardView) skuListLayout.getChildAt(k);
                                LinearLayout factoryContainer = (LinearLayout) childAt.findViewById(R.id.factory_quote_ll);
                                for (int i = 0; i < factoryContainer.getChildCount(); i++) {
                                    LinearLayout factoryView = (LinearLayout) factoryContainer.getChildAt(i);
                                    TextView wareHouseView = (TextView) factoryView.findViewById(R.id.tv_warehouse);
                                    wareHouseView.setText(wareHouseModel.getName());
                                }
                            }
                            firstWarehouseSelect = false;
                        } else {
                            // Later selections write only the row at pos in the current GP card.
                            LinearLayout factoryContainer = (LinearLayout) gpQuoteCard.findViewById(R.id.factory_quote_ll);
                            for (int i = 0; i < factoryContainer.getChildCount(); i++) {
                                if (i == pos) {
                                    LinearLayout factoryView = (LinearLayout) factoryContainer.getChildAt(pos);
                                    TextView wareHouseView = (TextView) factoryView.findViewById(R.id.tv_warehouse);
                                    wareHouseView.setText(wareHouseModel.getName());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open trial dialog is closed first; only a second back press reaches the
        // unsaved-changes check.
        if (priceDialog != null && priceDialog.isShowing()) {
            // 关闭价格试算
            priceDialog.dismiss();
        } else {
            // Both types leave directly when the snapshot is unchanged and ask about saving
            // otherwise.
            if (orderType == TYPE_COMMIT) {
                if (originalSnapshot.equals(buildQuoteSnapshot())) {
                    super.onBackPressed();
                } else {
                    showSaveConfirm();
                }
            } else {
                if (!originalSnapshot.equals(buildQuoteSnapshot())) {
                    showSaveConfirm();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Close acts like back; the three price views share one handler; commit goes to
        // submitOffer.
        int id = v.getId();
        switch (id) {
            case R.id.close_icon:
                onBackPressed();
                break;
            case R.id.price_text:
            case R.id.fee_ll:
            case R.id.total_money:
                if (orderType == TYPE_CHANGE) {
                    UmengTracker.trackChangeQuotePriceClick();
                } else {
                    UmengTracker.trackQuotePriceClick();
                }

                // Nothing opens until calculatePrice has produced at least one row.
                if (priceDetailList.size() == 0) {
                    // 无试算
                    return;
                }

                if (priceDialog.isShowing()) {
                    priceDialog.dismiss();
                } else {
                    View content = getWindow().getDecorView().findViewById(android.R.id.content);
                    // The total hint flag and the freight info are pushed to the adapter right
                    // before showing, so they match the latest inputs.
                    priceAdapter.setShowTotalHint(hasMultipleFactories);
                    priceAdapter.setFreightInfo(orderModel.isIncludedFreight(), freight);
                    // Example: with a display height of 2000, content shorter than 1600 passes
                    // true to show, otherwise false.
                    if (content.getHeight() < getWindowManager().getDefaultDisplay().getHeight() * 4 / 5) {
                        priceDialog.show(changeOrderLayout, true);
                    } else {
                        priceDialog.show(changeOrderLayout, false);
                    }
                }

                break;
            case R.id.commit:
                submitOffer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before views, since initViews uses orderModel, and the snapshot is
        // taken after the cards are built so it holds their starting values.
        setContentView(R.layout.order_offer_actvitivy_v2);
        readIntentExtras();
        initViews();
        originalSnapshot = buildQuoteSnapshot();
    }

    /**
     * Returns 0 for empty or unreadable text and drops one trailing dot; example: "4200." gives
     * 4200, "12.5" gives 12.5, "abc" gives 0.
     */
    public double parsePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }

        double result = 0;
        try {
            if (price.endsWith(".")) {
                price = price.substring(0, price.length() - 1);
            }
            result = Double.valueOf(price);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 标记未填写的价格
     *
     * @param needHighLightEmptyName 是否同时标记未选择的钢厂
     */
    private void highlightEmptyPrices(boolean needHighLightEmptyName) {
        // Colors each price underline as filled (text above 0) or missing, and optionally marks
        // rows whose factory name is empty.
        for (int i = 0; i < productList.size(); i++) {
            ViewGroup childAt = (ViewGroup) skuListLayout.getChildAt(i);
            // A missing card or row stops the whole loop.
            if (childAt == null) {
                return;
            }
            LinearLayout factory_quote_ll = (LinearLayout) childAt.findViewById(R.id.factory_quote_ll);
            int childCount = factory_quote_ll.getChildCount();
            for (int j = 0; j < childCount; j++) {
                ViewGroup factoryView = (ViewGroup) factory_quote_ll.getChildAt(j);
                if (factoryView == null) {
                    return;
                }
                View editBottomColor = factoryView.findViewById(R.id.edit_bottom_color);
                EditText priceValue = (EditText) factoryView.findViewById(R.id.money_et);
                String priceValueTxt = priceValue.getText().toString();
                // Zero, negative and empty prices all get the missing color.
                if (!TextUtils.isEmpty(priceValueTxt) && !(Double.parseDouble(priceValueTxt) <= 0)) {
                    editBottomColor.setBackgroundColor(Color.parseColor("#282D3B"));
                } else {
                    editBottomColor.setBackgroundColor(Color.parseColor("#FE8E32"));
                }

                // Rows that have a factory name are skipped; the others get their line colored.
                if (needHighLightEmptyName) {
                    TextView factoryName = factoryView.findViewById(R.id.steel_factory_tv);
                    String priceValueTxt2 = factoryName.getText().toString();
                    if (!TextUtils.isEmpty(priceValueTxt2)) {
                        continue;
                    }

                    View lineColor = factoryView.findViewById(R.id.line);
                    lineColor.setBackgroundColor(Color.parseColor("#FE8E32"));
                }
            }
        }
    }

    /**
     * 页面附近的提示气泡
     *
     * @param bubbleTxt     气泡主文字
     * @param center        第二行文字
     * @param bottom        第三行文字
     * @param makeDataExtra 确认点击监听
     * @param taskTxt       任务点击监听
     */
    private void showPriceBubble(String bubbleTxt, String center, String bottom,
                                 View.OnClickListener makeDataExtra, View.OnClickListener taskTxt) {
        // Each call creates a new popup and replaces the bubbleTip reference.
        bubbleTip = new OrderCountPopup(this, bubbleTxt, center, bottom);
        // The extra label is set before showing; the listeners are set right after showDelayed,
        // and null listeners are passed as they are.
        bubbleTip.setExtra("报价-关闭气泡提示-点击");
        bubbleTip.showDelayed(changeOrderLayout);
        bubbleTip.setConfirmListener(makeDataExtra);
        bubbleTip.setCheckTaskListener(taskTxt);
    }

    /**
     * 钢厂价格变化时刷新试算
     *
     * @param view
     * @param price        价格
     * @param firstFactory 传给钢厂颜色刷新的文字
     */
    @Override
    public void onPriceChanged(EditText view, String price, String firstFactory) {
        // Recalculates on every change; highlightFactoryCards runs only when the new price text is
        // nonempty.
        calculatePrice();
        if (!TextUtils.isEmpty(price)) {
            highlightFactoryCards(firstFactory);
        }
    }

    @Override
    public void onModeChanged(boolean isKaichao) {
        // Only a true mode flag may show the bank guide, which has its own once-only checks.
        if (isKaichao) {
            showBankGuide();
        }
    }

    /**
     * The callback is set only when one is given; otherwise the dialog is built without it.
     */
    final void showConfirmDialog(String title, String content, String ok, String cancel,
            boolean showCancel, CommonDialog.ButtonListener callback) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle((CharSequence) title).setMessage(content).setConfirmText(ok).
                setCancelText(cancel).setShowCancel(showCancel);
        if (callback != null) {
            builder.setCallback(callback);
        }
        builder.create(CommonDialog.class).show();
    }
}
