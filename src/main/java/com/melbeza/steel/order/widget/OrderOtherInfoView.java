/*
 * Builds and drives the "other info" section of an order form: trade and payment mode, logistics
 * mode, a free-text supplement, additional provisions and two amount fields. The constructor
 * inflates the layout and wires clicks, bindOrder then fills it from a TradeOrderModel, and clicks
 * launch sub-activities for result with request codes 11 to 14. The host activity must forward its
 * results to handleActivityResult, which stores the returned selection in this object's fields and
 * updates the views; the getters expose those fields for order submission. Order type "5" fixes
 * trade mode to instant bank transfer and locks the logistics choice.
 */
package com.melbeza.steel.order.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.PriceFormat;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.ordermanager.activity.SupplementActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DecimalInputFilter;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.order.AdditionalProvisionsWebViewActivity;
import com.melbeza.steel.order.LogisticsModeActivity;
import com.melbeza.steel.order.TradeModeActivity;
import com.melbeza.steel.order.TradeOrderCreateActivity;
import com.melbeza.steel.order.model.LogisticsModeInfo;
import com.melbeza.steel.order.model.TradeModeResultInfo;
import com.melbeza.steel.order.model.TradeOrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单其它信息页面
 */

public class OrderOtherInfoView implements View.OnClickListener {

    /**
     * Null until the provisions editor returns a result, or until a type "5" order opens the
     * editor and gets the default JSON.
     */
    String additionalProvisionsJson;
    /**
     * Server-side logistics values: TYPE_PULL pairs with the client value "buyer_take", TYPE_PUSH
     * with every other client value.
     */
    public static final String TYPE_PULL = "pull";
    public static final String TYPE_PUSH = "push";

    /**
     * handleActivityResult dispatches on these codes, so they must stay distinct from any other
     * request codes the host activity uses.
     */
    public static final int REQUEST_TRADE_MODE = 11;
    public static final int REQUEST_LOGISTICS_MODE = 12;
    public static final int REQUEST_SUPPLEMENT = 13;
    public static final int REQUEST_ADDITIONAL_PROVISIONS = 14;
    //编辑框
    private EditText otherCostEdit, discountEdit;
    //标题
    private TextView otherCostTitle;
    private View supplementaryTermsEditView;
    private TextView supplementaryTermsText;

    Activity activity;
    View rootView;
    TextView tradeTypeTv, translateTypeTv, translateDetailTv;
    TextView addressLabel, lastTimeTv, lastTimeLeft;
    TextView supplementTv, supplementDetailTv;
    View tradeLayout, shadowLastTime;
    /**
     * Null until bindOrder sets it for type "5", the trade-type click builds a default, or
     * TradeModeActivity returns a result; later clicks reuse it so earlier choices carry over.
     */
    TradeModeResultInfo tradeModeInfo;
    LogisticsModeInfo logisticsModeInfo;
    String supplementText;
    String orderType;
    private TradeOrderModel.BuyerFinInfoBean buyerFinInfo;
    private TradeOrderModel.SellerFinInfoBean sellerFinInfo;
    private String payWay;
    /**
     * Only seeds the default logistics type built on the first logistics click; bindOrder
     * overwrites it when the model's pick type is non-empty.
     */
    String logisticsPickType = TYPE_PULL;//默认值
    /**
     * Round-tripped through TradeModeActivity: sent with each launch and read back from every
     * RESULT_OK reply.
     */
    boolean hasShownTabChangeDialog = false; //是否已经展示过即时到账转延期的dialog
    private TradeOrderModel orderModel;
    LogisticsListener listener;

    /**
     * Inflation happens here so getRootView works before bindOrder, but the click handlers and
     * fillAmounts need the order model that only bindOrder sets.
     */
    public OrderOtherInfoView(Activity activity, String orderType) {
        this.activity = activity;
        this.orderType = orderType;
        createRootView();
    }

    /**
     * 界面出现之初始化控件
     */
    private void initViews() {
        tradeTypeTv = (TextView) rootView.findViewById(R.id.trade_type_tv);
        translateTypeTv = (TextView) rootView.findViewById(R.id.translate_type_tv);
        translateDetailTv = (TextView) rootView.findViewById(R.id.translate_detail_tv);

        lastTimeTv = (TextView) rootView.findViewById(R.id.last_time_tv);
        lastTimeLeft = (TextView) rootView.findViewById(R.id.last_time_left);
        shadowLastTime = rootView.findViewById(R.id.shadow_last_time);

        addressLabel = (TextView) rootView.findViewById(R.id.address_left);

        supplementTv = (TextView) rootView.findViewById(R.id.supplement_tv);
        supplementDetailTv = (TextView) rootView.findViewById(R.id.supplement_detail_tv);
        tradeLayout = rootView.findViewById(R.id.trade_ll);

        supplementaryTermsText = (TextView) rootView.findViewById(R.id.supplementary_terms_text);
        supplementaryTermsEditView = rootView.findViewById(R.id.supplementary_terms_need_edit);
        // The same "5" check appears in onClick and bindOrder, where it drives the default
        // provisions and the fixed trade and logistics modes.
        if (TextUtils.equals("5", orderType)) {//订舱单默认不给编辑
            supplementaryTermsEditView.setVisibility(View.GONE);
        } else {
            supplementaryTermsEditView.setVisibility(View.VISIBLE);
        }

        translateTypeTv.setOnClickListener(this);
        tradeTypeTv.setOnClickListener(this);
        supplementTv.setOnClickListener(this);

        supplementaryTermsText.setOnClickListener(this);
        initAmountInputs(rootView);
    }

    private void createRootView() {
        // Inflated with no parent, so the host must add getRootView() to its own container.
        rootView = View.inflate(activity, R.layout.product_other_info_activity_layout, null);
        initViews();
    }

    /**
     * Fills the two amount fields from the bound order's product info; a null product info leaves
     * both untouched.
     */
    private void fillAmounts() {
        TradeOrderModel.OrderProductInfoBean productInfo = orderModel.getOrderProductInfo();
        if (productInfo != null) {
            String orderTypeDiscountFee = productInfo.getAdditionalFee();
            String orderTypeCostFee = productInfo.getDiscountFee();
            // Only strictly positive amounts are written: an additional fee of "0" or "" leaves
            // otherCostEdit blank, while "12.5" is shown as PriceFormat.format("12.5"). setText
            // also fires the AmountTextWatcher attached in initAmountInputs.
            if (!TextUtils.isEmpty(orderTypeDiscountFee) && PriceFormat.toDouble(orderTypeDiscountFee) > 0) {
                otherCostEdit.setText(PriceFormat.format(orderTypeDiscountFee));
            }

            if (!TextUtils.isEmpty(orderTypeCostFee) && PriceFormat.toDouble(orderTypeCostFee) > 0) {
                discountEdit.setText(PriceFormat.format(orderTypeCostFee));
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    public LogisticsModeInfo getLogisticsModeInfo() {
        return logisticsModeInfo;
    }

    public String getSupplementText() {
        return supplementText;
    }

    public TradeModeResultInfo getTradeModeInfo() {
        return tradeModeInfo;
    }

    /**
     * Dispatches by view id; the provisions and trade-type branches dereference orderModel, so
     * bindOrder must have run before those views are clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //附加条款
            case R.id.supplementary_terms_text:
                //订舱单未设置附加条款时使用默认值
                if (TextUtils.equals("5", orderType) && TextUtils.isEmpty(additionalProvisionsJson)) {
                    additionalProvisionsJson = TradeOrderCreateActivity.DEFAULT_ADDITIONAL_PROVISIONS;
                }
                Intent additionalTermsIntent = new Intent(activity, AdditionalProvisionsWebViewActivity.class);
                additionalTermsIntent.putExtra(AdditionalProvisionsWebViewActivity.additionalJsonKey, additionalProvisionsJson);
                // Both company names come from the bound order's account info, which must be
                // present.
                additionalTermsIntent.putExtra(AdditionalProvisionsWebViewActivity.sellerCompanyNameKey, orderModel.getAccountInfo().getSellerCompanyName());
                additionalTermsIntent.putExtra(AdditionalProvisionsWebViewActivity.buyerCompanyNameKey, orderModel.getAccountInfo().getBuyerCompanyName());
                additionalTermsIntent.putExtra(AdditionalProvisionsWebViewActivity.orderTypeKey, orderType);
                activity.startActivityForResult(additionalTermsIntent, REQUEST_ADDITIONAL_PROVISIONS);
                break;
            //其他费用标题点击事件
            case R.id.title_other_cost:
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
                // Shows a single-button hint dialog; no state changes.
                builder.setTitle("可将物流费、加工费或商品浮动价格在其他费用中修改").setConfirmText("我知道了").setShowCancel(false);
                builder.create(CommonDialog.class).show();
                break;
            case R.id.supplement_tv://添加补充说明
                // These tags are passed as the "tags" extra; the current note text goes along as
                // "order_supplement" so the editor opens with what is already shown.
                List<String> insert_tags = new ArrayList<>();
                insert_tags.add("交货日期要求");
                insert_tags.add("技术标准要求");
                insert_tags.add("加工要求");
                insert_tags.add("其他要求");
                Intent mIntent = new Intent(activity, SupplementActivity.class);
                mIntent.putExtra("title", "补充说明");
                mIntent.putExtra("hint_text", "您可以填写更多特殊要求");
                mIntent.putExtra("order_supplement", supplementDetailTv.getText().toString());
                mIntent.putExtra("insert_type", 2);
                mIntent.putExtra("text_number", 250);
                mIntent.putExtra("tags", (ArrayList<String>) insert_tags);
                activity.startActivityForResult(mIntent, REQUEST_SUPPLEMENT);
                // Called right after startActivityForResult so the supplement screen slides in
                // from the bottom.
                activity.overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
                break;
            //交易方式，付款方式
            case R.id.trade_type_tv:
                Intent tradeType_intent = new Intent(activity, TradeModeActivity.class);
                // The default info is built only on the first open, from the order's pay way,
                // payer name and pay deadline; later opens send the stored result instead.
                if (tradeModeInfo == null) {
                    tradeModeInfo = new TradeModeResultInfo();
                    tradeModeInfo.setTradeType(payWay);
                    tradeModeInfo.setTradeTypeString("");
                    String payCompanyName = orderModel.getPayAccountName();
                    if (TextUtils.isEmpty(payCompanyName)) {
                        payCompanyName = "";
                    }
                    tradeModeInfo.setPayCompanyName(payCompanyName);
                    tradeModeInfo.setAutoPayTime("");
                    try {
                        String timeoutStr = orderModel.getPayTimeout();
                        String timeDeadlineStr = orderModel.getPayTimeDeadline();
                        if (!TextUtils.isEmpty(timeoutStr)) {
                            // Slashes in the timeout date become dashes, and the date is joined
                            // with the deadline time by a space with ":00" appended; with either
                            // string empty no end time is set.
                            timeoutStr = timeoutStr.replaceAll("/", "-");
                            if (!TextUtils.isEmpty(timeDeadlineStr)) {
                                tradeModeInfo.setPayEndTime(timeoutStr + " " + timeDeadlineStr + ":00");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // The pay channel is refreshed from the order on every open, including when an
                // earlier result is reused.
                tradeModeInfo.setPayChannelId(orderModel.getPayChannelId());
                tradeType_intent.putExtra("has_show_tab_change_dialog", hasShownTabChangeDialog);
                tradeType_intent.putExtra("trade_type_data", tradeModeInfo);
                //买卖方信息
                tradeType_intent.putExtra("buyer_info", buyerFinInfo);
                tradeType_intent.putExtra("seller_info", sellerFinInfo);
                //添加订单类型
                tradeType_intent.putExtra("order_type_extra", orderType);
                // Sends the product subtotal adjusted by the two amount fields; a missing product
                // info contributes nothing from products.
                tradeType_intent.putExtra("total_products_price", calculateTotal(orderModel.getOrderProductInfo() != null ? orderModel.getOrderProductInfo().getProductList() : null));
                activity.startActivityForResult(tradeType_intent, REQUEST_TRADE_MODE);
                break;

            //物流方式
            case R.id.translate_type_tv:
                Intent translate_intent = new Intent(activity, LogisticsModeActivity.class);
                // First open only: pick type TYPE_PULL maps to "buyer_take", anything else to
                // "seller_transit"; later opens reuse the last returned info.
                if (logisticsModeInfo == null) {
                    logisticsModeInfo = new LogisticsModeInfo();
                    if (TYPE_PULL.equals(logisticsPickType)) {
                        logisticsModeInfo.setLogisticsType("buyer_take");
                    } else {
                        logisticsModeInfo.setLogisticsType("seller_transit");
                    }
                }
                translate_intent.putExtra("logistics_type_result", logisticsModeInfo);
                activity.startActivityForResult(translate_intent, REQUEST_LOGISTICS_MODE);
                break;

        }
    }


    public void setListener(LogisticsListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for logistics and trade type changes, registered through setListener.
     */
    public interface LogisticsListener {
        void onLogisticsChanged(String type);

        void onTradeTypeChanged(String type);
    }

    /**
     * Both amount fields get the same decimal input filter and blur formatter; only the watcher
     * flag differs, true marking the discount field.
     */
    private void initAmountInputs(View rootView) {

        otherCostTitle = (TextView) rootView.findViewById(R.id.title_other_cost);
        otherCostTitle.setOnClickListener(this);
        otherCostEdit = (EditText) rootView.findViewById(R.id.edit_other_cost);
        discountEdit = (EditText) rootView.findViewById(R.id.edit_discount);

        otherCostEdit.setFilters(new InputFilter[]{
                new DecimalInputFilter(activity)});
        discountEdit.setFilters(new InputFilter[]{
                new DecimalInputFilter(activity)});
        addFocusFormatter(otherCostEdit);
        addFocusFormatter(discountEdit);
        addAmountWatcher(otherCostEdit, false);
        addAmountWatcher(discountEdit, true);
    }

    private void addAmountWatcher(final EditText editText, final boolean isDiscount) {
        editText.addTextChangedListener(new AmountTextWatcher(this, isDiscount));

    }

    private void addFocusFormatter(EditText editText) {
        editText.setOnFocusChangeListener(new FocusFormatListener(this));
    }

    /**
     * Must be called before the trade-type or provisions views are clicked, since those read the
     * stored model; calling it again replaces the model and re-runs the type "5" setup and
     * fillAmounts.
     */
    public void bindOrder(TradeOrderModel model) {
        orderModel = model;
        this.buyerFinInfo = model.getBuyerFinInfo();
        this.sellerFinInfo = model.getSellerFinInfo();
        this.payWay = model.getPayway();

        String pickType = model.getPickType();
        if (!TextUtils.isEmpty(pickType)) {
            logisticsPickType = pickType;
        }
        String message = model.getMessage();
        // A non-empty existing message is shown the same way a returned supplement is; it is not
        // copied into supplementText, so getSupplementText stays null until the editor returns.
        if(!TextUtils.isEmpty(message)){
            supplementTv.setText("修改");
            supplementDetailTv.setText(message);
            supplementDetailTv.setVisibility(View.VISIBLE);
            ((ViewGroup)supplementDetailTv.getParent()).setVisibility(View.VISIBLE);
        }
        // Type "5" gets a fixed instant bank-transfer trade mode and a fixed logistics mode built
        // from the order's pick type; the logistics view loses its click listener effect and its
        // compound drawables.
        if (TextUtils.equals("5", orderType)) {//订舱单
            TradeModeResultInfo tradeInfo = new TradeModeResultInfo();
            tradeInfo.setPayCompanyName(model.getPayAccountName());
            tradeInfo.setTradeType("instant");//即时到帐
            tradeInfo.setTradeTypeString("即时到账");//即时到帐
            tradeInfo.setPayType("银行转账(网银或柜台转账)");//银行转账(网银或柜台转账)
            this.tradeModeInfo = tradeInfo;//传递过去的
            showTradeMode(tradeInfo);
            //改成不可点击
            translateTypeTv.setClickable(false);
            translateTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            logisticsModeInfo = new LogisticsModeInfo();
            // This reads the model's pick type directly, so a null or empty value takes the
            // seller-carries branch even though logisticsPickType defaults to pull.
            if (TextUtils.equals(OrderOtherInfoView.TYPE_PULL, model.getPickType())) {
                translateTypeTv.setText(activity.getString(R.string.buyer_take));//买家自提
                logisticsModeInfo.setServerLogisticsType(OrderOtherInfoView.TYPE_PULL);
                logisticsModeInfo.setLogisticsTypeString("买家自提");
            } else {
                translateTypeTv.setText("卖家承运");//卖家承运
                logisticsModeInfo.setServerLogisticsType(OrderOtherInfoView.TYPE_PUSH);
                logisticsModeInfo.setLogisticsTypeString("卖家承运");
            }
            addressLabel.setText("提货地址：");
            // Only the first buyer pickup address is shown, and only when its address text is
            // non-empty.
            List<TradeOrderModel.AddressListBean> pullInfos = model.getBuyerPull();
            if (pullInfos != null && pullInfos.size() > 0) {
                TradeOrderModel.AddressListBean pullInfo = pullInfos.get(0);
                if (pullInfo != null && !TextUtils.isEmpty(pullInfo.getAddress())) {
                    ((ViewGroup) translateDetailTv.getParent()).setVisibility(View.VISIBLE);
                    translateDetailTv.setText(pullInfo.getAddress());
                }
            }
        }
        // Runs for every order type, after the type-specific setup.
        fillAmounts();
    }

    public String getAdditionalProvisionsJson() {
        return additionalProvisionsJson;
    }

    /**
     * The host must forward its results here; data is read without a null check on every RESULT_OK
     * branch.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TRADE_MODE) {//相应交易方式和付款方式的返回结果
            if (resultCode == Activity.RESULT_OK) {//选择交易方式的返回结果
                // Read before the back-press check, so the dialog flag is kept even when the user
                // backs out.
                hasShownTabChangeDialog = data.getBooleanExtra("has_show_tab_change_dialog", false);
                boolean fromBackPress = data.getBooleanExtra("is_back_press", false);
                // A back press still returns RESULT_OK but keeps the previous tradeModeInfo and
                // its display.
                if (fromBackPress) {
                    return;
                }
                // A reply without "trade_type_result" sets tradeModeInfo to null, so the next
                // trade-type click rebuilds the default info.
                tradeModeInfo = (TradeModeResultInfo) data.getSerializableExtra("trade_type_result");
                if (tradeModeInfo != null) {
                    showTradeMode(tradeModeInfo);
                }
            }
        } else if (requestCode == REQUEST_LOGISTICS_MODE) {//选择物流方式的返回结果
            if (resultCode == Activity.RESULT_OK) {
                // As with trade mode, a reply without the extra clears logisticsModeInfo and the
                // next click rebuilds a default.
                logisticsModeInfo = (LogisticsModeInfo) data.getSerializableExtra("logistics_type_result");
                if (logisticsModeInfo != null) {
                    tradeLayout.setVisibility(View.VISIBLE);
                    // Only "buyer_take" counts as pickup with the pickup-address label; every
                    // other type is treated as seller delivery with the receiving-address label.
                    if ("buyer_take".equals(logisticsModeInfo.getLogisticsType())) {
                        logisticsModeInfo.setServerLogisticsType(OrderOtherInfoView.TYPE_PULL);
                        addressLabel.setText("提货地址：");
                    } else {
                        logisticsModeInfo.setServerLogisticsType(OrderOtherInfoView.TYPE_PUSH);
                        addressLabel.setText("收货地址：");
                    }
                    ((ViewGroup) translateDetailTv.getParent()).setVisibility(View.VISIBLE);
                    // Province, city, area and detail address are joined with two spaces each.
                    translateDetailTv.setText(logisticsModeInfo.getProvince() + "  " + logisticsModeInfo.getCity()
                            + "  " + logisticsModeInfo.getArea() + "  " + logisticsModeInfo.getDetailAddress());

                    translateTypeTv.setText(logisticsModeInfo.getLogisticsTypeString());

                    // With an arrival date the date row is shown and the shadow hidden; without
                    // one only the shadow is shown.
                    String time = logisticsModeInfo.getAppointedArrivalDate();
                    if (!TextUtils.isEmpty(time)) {
                        ((ViewGroup) lastTimeTv.getParent()).setVisibility(View.VISIBLE);
                        lastTimeTv.setText(time);
                        shadowLastTime.setVisibility(View.GONE);
                    } else {
                        shadowLastTime.setVisibility(View.VISIBLE);
                    }

                }
            }
        } else if (requestCode == REQUEST_SUPPLEMENT) {//下单备注补充说明
            if (resultCode == Activity.RESULT_OK) {
                // supplementText takes the returned value even when empty, but the views update
                // only for non-empty text.
                supplementText = data.getStringExtra("order_supplement");
                if (!TextUtils.isEmpty(supplementText)) {
                    supplementTv.setText("修改");
                    supplementDetailTv.setText(supplementText);
                    supplementDetailTv.setVisibility(View.VISIBLE);
                    ((ViewGroup) supplementDetailTv.getParent()).setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == REQUEST_ADDITIONAL_PROVISIONS) {
            if (resultCode == Activity.RESULT_OK) {
                // The callback JSON is stored as returned and replaces any earlier provisions,
                // including the type "5" default.
                String additionalProvisionsCallBack = data.getStringExtra("callBackJson");
                LogUtils.debug("additionalProvisionsCallBack::", additionalProvisionsCallBack);
                additionalProvisionsJson = additionalProvisionsCallBack;
            }
        }
    }

    /**
     * Shows the trade block and fills each optional row; a row's parent is hidden when its value
     * is empty, so the label disappears with the value.
     */
    private void showTradeMode(TradeModeResultInfo info) {
        View tradeContainer = rootView.findViewById(R.id.trade_container);
        if (info != null) {
            tradeLayout.setVisibility(View.VISIBLE);
            tradeContainer.setVisibility(View.VISIBLE);
        }
        tradeTypeTv.setText(info.getTradeTypeString());

        TextView payTypeTv = (TextView) rootView.findViewById(R.id.pay_type);
        TextView autoPayTimeTv = (TextView) rootView.findViewById(R.id.auto_pay_time);
        TextView payEndTimeTv = (TextView) rootView.findViewById(R.id.pay_end_time);
        TextView payCompanyNameTv = (TextView) rootView.findViewById(R.id.pay_company_name);
        TextView payEndTimeLeftTv = (TextView) rootView.findViewById(R.id.pay_end_time_left);
        TextView autoPayTimeLeftTv = (TextView) rootView.findViewById(R.id.auto_pay_time_left);
        TextView creditLimitTv = (TextView) rootView.findViewById(R.id.credit_limit);

        String payType = info.getPayType();//付款方式

        if (TextUtils.isEmpty(payType)) {
            ((ViewGroup) payTypeTv.getParent()).setVisibility(View.GONE);
        } else {
            payTypeTv.setText(payType);
            ((ViewGroup) payTypeTv.getParent()).setVisibility(View.VISIBLE);
        }
        String creditLimitStr = info.getCreditLimitMoney();//信用额度
        if (TextUtils.isEmpty(creditLimitStr)) {
            ((ViewGroup) creditLimitTv.getParent()).setVisibility(View.GONE);
        } else {
            creditLimitTv.setText(creditLimitStr);
            ((ViewGroup) creditLimitTv.getParent()).setVisibility(View.VISIBLE);
        }
        String autoPayTime = info.getAutoPayTime();//自动打款时间（即时到账）
        if (TextUtils.isEmpty(autoPayTime)) {
            ((ViewGroup) autoPayTimeTv.getParent()).setVisibility(View.GONE);
        } else {
            autoPayTimeTv.setText(autoPayTime);
            ((ViewGroup) autoPayTimeTv.getParent()).setVisibility(View.VISIBLE);
            // Trade type "creditSale" relabels the auto-pay row as an agreed repayment time; every
            // other type keeps the auto-transfer label.
            if ("creditSale".equals(info.getTradeType())) {//线上赊销
                autoPayTimeLeftTv.setText("约定还款时间：");
            } else {
                autoPayTimeLeftTv.setText("自动打款时间：");
            }
        }
        String payEndTime = info.getPayEndTime();//付款截止时间
        if (TextUtils.isEmpty(payEndTime)) {
            ((ViewGroup) payEndTimeTv.getParent()).setVisibility(View.GONE);
        } else {
            payEndTimeTv.setText(payEndTime);
            ((ViewGroup) payEndTimeTv.getParent()).setVisibility(View.VISIBLE);
            // The same "creditSale" check relabels the deadline row as a credit-purchase deadline.
            if ("creditSale".equals(info.getTradeType())) {//线上赊销
                payEndTimeLeftTv.setText("赊购截止时间：");
            } else {
                payEndTimeLeftTv.setText("付款截止时间：");
            }
        }
        String payCompanyNameStr = info.getPayCompanyName();
        if (TextUtils.isEmpty(payCompanyNameStr)) {
            ((ViewGroup) payCompanyNameTv.getParent()).setVisibility(View.GONE);
        } else {
            payCompanyNameTv.setText(payCompanyNameStr);
            ((ViewGroup) payCompanyNameTv.getParent()).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 计算当前总价
     */
    private double calculateTotal(List<TradeOrderModel.OrderProductInfoBean.ProductListBean> products) {
        // Sums each product's price times quantity, rounded half up to two decimals per line, then
        // adds the other-cost field and subtracts the discount field. Example: price "10.5" and
        // quantity "3" give 31.5; other cost 20 and discount 5 give 46.5.
        double total = 0;
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                try {
                    // A product whose price or quantity does not parse is skipped and adds nothing
                    // to the total.
                    total = total + InquireFormat.roundHalfUp(Double.parseDouble(products.get(i).getPrice()) * Double.parseDouble(products.get(i).getQuantity()), 2);
                } catch (NumberFormatException e) {
                }
            }
        }
        String discountStr = discountEdit.getText().toString();
        double discount;
        // The field text is parsed as it stands; an empty discount or other-cost field counts as
        // 0.
        if (!TextUtils.isEmpty(discountStr)) {
            discount = Double.valueOf(discountStr);
        } else {
            discount = (double) 0;
        }
        String feeStr = otherCostEdit.getText().toString();
        double fee;
        if (!TextUtils.isEmpty(feeStr)) {
            fee = Double.valueOf(feeStr);
        } else {
            fee = (double) 0;
        }
        total = total + fee;
        total = total - discount;
        return total;
    }


}
