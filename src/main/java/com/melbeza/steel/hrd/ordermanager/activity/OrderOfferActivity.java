/*
 * Lets a seller enter per-product, per-steel-works prices for a purchase demand and submit them as
 * a new quotation or as a change to an earlier one. onCreate reads the intent extras into fields,
 * builds the static views, creates the presenter, then adds one product row per OrderProductInfo,
 * each holding one or more steel-works price rows, and finally records a text snapshot of the
 * form. Every price edit calls recalculatePrices, which rebuilds the shared priceDetails list, the
 * total, and the enabled state of the commit button together with the protocol checkbox.
 * commitOrder walks the same row hierarchy to build an HrdCommitParam, validates it, and posts it
 * through ImNetService. The snapshot is compared again on back navigation and on change-order
 * commits to detect unsaved or missing edits.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.ui.OrderOfferPresenter;
import com.melbeza.steel.hrd.ordermanager.ui.PriceDetailAdapter;
import com.melbeza.steel.hrd.ordermanager.ui.BubbleTipPopup;
import com.melbeza.steel.hrd.ordermanager.ui.PriceDetailPopup;
import com.melbeza.steel.hrd.ordermanager.model.HrdCommitParam;
import com.melbeza.steel.hrd.ordermanager.model.HrdDemandMatching;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderSuccessInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdQuotation;
import com.melbeza.steel.hrd.ordermanager.model.HrdTag;
import com.melbeza.steel.hrd.ordermanager.model.OrderDetailPriceInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderExtraInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkOrderInfo;
import com.melbeza.steel.im.net.ImNetParams;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.utils.InputUtils;
import com.melbeza.steel.im.utils.OrderStatsTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ApiCallback;
import com.melbeza.steel.libutils.net.ApiServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CallDialog;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.FileUriUtils;
import com.melbeza.steel.libutils.utils.FormatUtils;
import com.melbeza.steel.libutils.utils.JsonUtils;
import com.melbeza.steel.libutils.utils.MaxLengthFilter;
import com.melbeza.steel.libutils.utils.NumberFormatUtils;
import com.melbeza.steel.libutils.utils.PriceInputFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.SliddingView;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.utils.GifUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's OrderOfferView: finishWithResult and onPromptDismissed are its
 * callbacks. View clicks registered with setOnClickListener(this) all land in onClick below.
 */
public class OrderOfferActivity extends BaseActivity implements OrderOfferPresenter.OrderOfferView {
    /**
     * 商品信息
     */
    public static final String EXTRA_PRODUCT_INFO = "product_info";

    /**
     * 报价单链接
     */
    public static final String EXTRA_ORDER_URL = "order_url";

    /**
     * 报价单属性
     */
    public static final String EXTRA_ORDER_TAG = "order_tag";

    /**
     * 报价单属性ID
     */
    public static final String EXTRA_ORDER_TAG_ID = "order_tag_id";

    /**
     * 需求ID
     */
    public static final String EXTRA_DEMAND_ID = "demandId";

    /**
     * 报价单匹配ID
     */
    public static final String EXTRA_MATCHING_ID = "hrdDemandMatchingId";

    /**
     * 联系人
     */
    public static final String EXTRA_CONTACTS = "contacts";

    /**
     * 字段名：联系电话
     */
    public static final String EXTRA_PHONE = "phone";

    /**
     * 是否是第一次报价
     */
    public static final String EXTRA_IS_FIRST_ORDER = "is_first_order";

    /**
     * 公司名称
     */
    public static final String EXTRA_SELLER_COMPANY_NAME = "sellerCompanyName";

    /**
     * 标签集合
     */
    public static final String EXTRA_REMARK_TAGS = "remark_tags";

    /**
     * 补充说明
     */
    public static final String EXTRA_SUPPLEMENT = "supplment";

    /**
     * 总金额
     */
    public static final String EXTRA_TOTAL_MONEY = "total_money";

    /**
     * 报价汇总ID
     */
    public static final String EXTRA_TOTAL_ID = "total_id";

    /**
     * Read into viewType and forwarded unchanged to the steel-works picker under the same key.
     */
    public static final String EXTRA_VIEW_TYPE = "viewType";
    public int viewType;

    /**
     * 是否显示不能接单按钮
     */
    public static final String EXTRA_CAN_NOT_SHOW_ORDER = "can_not_show_order";

    /**
     * 需求修改时间
     */
    public static final String EXTRA_MODIFY_TIME = "modify_time";

    /**
     * Carries a Serializable List of HrdNewAttachInfo; when it is absent, attachInfos stays null
     * and bindAttachments hides the attachment title.
     */
    public static final String EXTRA_ATTACH_INFO = "hrd_attach_info";
    /**
     * 报价来源 0:特邀, 1:平台特邀
     */
    public static final String EXTRA_QUOTE_SOURCE = "quote_source";

    /**
     * 剩余报价次数
     */
    public static final String EXTRA_QUOTE_COUNT = "quote_count";

    /**
     * 报价类型 0:新单 1:改单
     */
    public static final String EXTRA_GRAB_ORDER_TYPE = "grab_order_type";
    /**
     * A missing EXTRA_GRAB_ORDER_TYPE defaults to ORDER_TYPE_NONE, which has the same value 0 as
     * ORDER_TYPE_NEW, so such a launch is handled as a new quotation everywhere grabOrderType is
     * compared.
     */
    public static final int ORDER_TYPE_NEW = 0;
    public static final int ORDER_TYPE_CHANGE = 1;
    public static final int ORDER_TYPE_SPECIAL = 2;
    public static final int ORDER_TYPE_NONE = 0;
    public static final int ORDER_TYPE_CHANGE_FLAG = 1;

    /**
     * 指定钢厂
     */
    public static final int REQUEST_SELECT_STEEL_WORKS = 3;

    /**
     * 已选择钢厂
     */
    public static final String EXTRA_SELECTED_STEEL_WORK = "selected_sku_steel_work_name";

    /**
     * 报价次数提示气泡
     */
    BubbleTipPopup bubbleTip;

    Titlebar titlebar;
    TextView companyNameText;
    TextView priceTextView;
    EditText phoneEdit;
    EditText contactEdit;
    TextView supplementView;
    TextView commitButton;
    LinearLayout skuListLayout;
    TextView orderRequestView;
    /**
     * Serves as the anchor view for both the bubble tip and the price-detail popup.
     */
    View changeOrderLayout;
    View historyLayout;
    View historyContainer;
    View feeLayout;
    TextView totalMoneyView;
    CheckBox protocolCheckBox;
    /**
     * Created in onCreate after initViews, so listeners set up in initViews may use it only when
     * they fire later, not while initViews runs.
     */
    OrderOfferPresenter presenter;

    /**
     * 需求修改时间
     */
    long modifyTime;
    /**
     * Set only when the intent carries attachments; also passed whole to AttachmentOpener together
     * with the tapped index.
     */
    List<HrdNewAttachInfo> attachInfos;
    TextView attachTitleView;
    LinearLayout attachListLayout;
    View attachDivider;

    /**
     * 已选择钢厂
     */
    List<SteelWorkInfo> selectedSteelWorks = new ArrayList<SteelWorkInfo>();


    /**
     * Index i of this list must match child i of skuListLayout; recalculatePrices, commitOrder and
     * buildFormSnapshot all pair them by position.
     */
    List<OrderProductInfo> productInfos;
    List<HrdTag> remarkTags;
    String supplementText;
    String sellerCompanyName;
    String orderUrl;
    String orderTag;
    /**
     * Matched by substring: a value containing "2" selects the road-fee price hint, one containing
     * "3" lets a single priced product enable submission.
     */
    String orderTagId;
    String demandId;
    String matchingId;
    String contacts;
    String phone;
    String totalId;
    /**
     * Shown verbatim with " 元" appended at the end of onCreate, replacing whatever total
     * recalculatePrices produced while rows were being built.
     */
    String totalMoney;
    int grabOrderType;
    /**
     * 是否显示不能接单按钮，默认值为false
     */
    boolean canNotShowOrder = false;

    /**
     * 记录未修改时的表单内容快照
     */
    String initialFormSnapshot;


    /**
     * The same list instance is handed to priceDetailPopup at construction; recalculatePrices
     * clears and refills it in place rather than assigning a new list.
     */
    List<OrderDetailPriceInfo> priceDetails = new ArrayList<OrderDetailPriceInfo>();
    /**
     * Built at field initialisation, before onCreate runs, with the activity and the priceDetails
     * list.
     */
    PriceDetailPopup priceDetailPopup = new PriceDetailPopup(this, priceDetails);
    PriceDetailAdapter detailAdapter;

    /**
     * Together with priceValid this decides the commit button for new quotes: it is enabled only
     * when both are true. Starts true, so prices alone can enable the button until the checkbox is
     * cleared.
     */
    boolean protocolAccepted = true; // 协议区域是否已经勾选
    /**
     * Set only by recalculatePrices; false until enough products have a non-zero price.
     */
    boolean priceValid = false;

    /**
     * 报价来源 0:特邀, 1:平台特邀
     */
    int quoteSource = -1;
    /**
     * 剩余报价次数
     */
    int quoteCount = 0;

    /**
     * 提交中弹窗
     */
    Dialog loadingDialog;

    /**
     * The factory-name TextView whose picker was opened last; onActivityResult writes the chosen
     * works name into it.
     */
    TextView selectedSteelWorkView;


    /**
     * The order of steps matters: intent extras are read before initViews, because initViews
     * branches on canNotShowOrder, grabOrderType, quoteSource and quoteCount. Product rows are
     * added after the views exist and before the snapshot, so the snapshot includes the prefilled
     * names, prices and contact fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_offer_activity_layout);
        readIntentExtras();
        initViews();
        // Binds keyboard hiding to the title bar through InputUtils, passing the system input
        // method service.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        InputUtils.bindHideKeyboard(titlebar, imm);
        presenter = new OrderOfferPresenter(this);
        presenter.setView((OrderOfferPresenter.OrderOfferView) this);
        presenter.setActivity((Activity) this);
        addProductRows();
        initialFormSnapshot = buildFormSnapshot();
        setStateListening(false);
        // Runs after addProductRows, whose prefilled prices already triggered recalculatePrices
        // and set a computed total, so a non-empty intent total takes precedence in the display.
        if (!TextUtils.isEmpty(totalMoney)) {
            totalMoneyView.setText(totalMoney + " 元");
        }
    }

    /**
     * Looks up and configures every static view, applies the intent values, chooses the new-quote
     * or change-quote mode, and wires the protocol checkbox, attachments and popup listener.
     * Depends on readIntentExtras having run.
     */
    private void initViews() {
        // Created once here; commitOrder shows it and every network callback dismisses it when the
        // page still exists.
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.commiting_data));

        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.offer));
        // When enabled, the right title text reports a tracking event and hands the demand and
        // matching ids to the presenter's cannot-order flow.
        if (canNotShowOrder) {
            titlebar.setTitleRightText(getResources().getString(R.string.can_not_order));
            titlebar.setRightTextSize(13);
            titlebar.setRightTextColor(R.color.grab_invited_tip_text_color);
            titlebar.setRightClickListener(new Titlebar.TitlebarRightListener() {
                @Override
                public void onRightClick() {
                    OrderStatsTracker.trackCannotOrderClick();
                    presenter.showCannotOrder(OrderOfferActivity.this, demandId, matchingId);
                }
            });
        }

        attachListLayout = (LinearLayout) findViewById(R.id.attach_info_list_ll);
        attachDivider = findViewById(R.id.divider_attach);

        attachTitleView = (TextView) findViewById(R.id.attach_info_title);
        // The attachment list starts collapsed with a down arrow; onClick toggles list, divider
        // and arrow together.
        attachTitleView.setOnClickListener(this);
        attachListLayout.setVisibility(View.GONE);
        attachDivider.setVisibility(View.GONE);
        attachTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);


        feeLayout = findViewById(R.id.fee_ll);
        // fee_ll, price_text and total_money share one case in onClick that opens or closes the
        // price-detail popup.
        feeLayout.setOnClickListener(this);

        historyContainer = findViewById(R.id.history_container);
        historyLayout = findViewById(R.id.history_ll);


        priceTextView = (TextView) findViewById(R.id.price_text);
        priceTextView.setOnClickListener(this);
        protocolCheckBox = (CheckBox) findViewById(R.id.protocol_cb);


        // 返回键
        titlebar.setBackClickListener(new Titlebar.TitlebarBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // 公司名称
        companyNameText = (TextView) findViewById(R.id.company_name);

        // 联系电话
        phoneEdit = (EditText) findViewById(R.id.phone_munber);

        // 联系人
        contactEdit = (EditText) findViewById(R.id.contact_name);

        // 补充说明
        supplementView = (TextView) findViewById(R.id.order_supplement);

        changeOrderLayout = findViewById(R.id.change_order_ll);

        // 报价单属性
        orderRequestView = (TextView) findViewById(R.id.order_request);

        skuListLayout = (LinearLayout) findViewById(R.id.sku_list_ll);

        totalMoneyView = (TextView) findViewById(R.id.total_money);
        totalMoneyView.setOnClickListener(this);

        commitButton = (TextView) findViewById(R.id.commit);

        findViewById(R.id.protocol).setOnClickListener(this);
        findViewById(R.id.phone_ll).setOnClickListener(this);
        findViewById(R.id.contact_ll).setOnClickListener(this);
        findViewById(R.id.supplement_ll).setOnClickListener(this);
        findViewById(R.id.bottom_call).setOnClickListener(this);

        orderRequestView.setText(orderTag);

        // In change mode the commit button starts enabled because the form is prefilled;
        // recalculatePrices, which runs when prefilled prices are set, can still change it. In new
        // mode it starts disabled until prices are valid.
        if (grabOrderType == ORDER_TYPE_CHANGE) {
            OrderStatsTracker.trackChangeOrderShow();
            titlebar.setTitle(getString(R.string.change_order));
            commitButton.setEnabled(true);

            /**
             * 查看历史报价
             */
            historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderOfferActivity.this, HistoryOrderActivity.class);
                    intent.putExtra("demand_id", demandId);
                    intent.putExtra("matching_id", matchingId);
                    startActivity(intent);
                }
            });
        } else {
            commitButton.setEnabled(false);
            // The bubble text is chosen in priority order: either invited source comes first, then
            // an exhausted count. For example, quoteSource -1 with quoteCount 3 shows
            // "今日报价次数剩余3次", while quoteCount 0 also adds a second text "了解更多".
            if (quoteSource == 0) {
                showBubbleTip("本单为特邀报价，不消耗报价次数", "");
            } else if (quoteSource == 1) {
                showBubbleTip("本单为平台特邀报价，不消耗报价次数", "");
            } else if (quoteCount == 0) {
                showBubbleTip("今日报价次数已用完", "了解更多");
            } else {
                showBubbleTip("今日报价次数剩余" + quoteCount + "次", "");
            }
        }

        // When the intent does not mark this as the first quotation, contact and phone cannot take
        // focus and the history section is shown; on a first quotation they stay editable and the
        // history is hidden.
        if (!getIntent().getBooleanExtra(EXTRA_IS_FIRST_ORDER, false)) {
            contactEdit.setFocusable(false);
            contactEdit.setFocusableInTouchMode(false);

            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);

            historyContainer.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contacts)) {
            contactEdit.setText(contacts);
        }

        commitButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(sellerCompanyName)) {
            companyNameText.setText(sellerCompanyName);
        }

        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }

        if (!TextUtils.isEmpty(supplementText)) {
            supplementView.setText(supplementText);
        }

        // 协议勾选处理
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolAccepted = isChecked;
                if (protocolAccepted) {
                    if (priceValid) {
                        commitButton.setEnabled(true);
                    } else {
                        commitButton.setEnabled(false);
                    }
                } else {
                    commitButton.setEnabled(false);
                }
            }
        });

        bindAttachments();

        // The total money text is visible only while the price-detail popup is open.
        priceDetailPopup.setListener(new PriceDetailPopup.PriceDetailPopupListener() {
            @Override
            public void onShow() {
                totalMoneyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                totalMoneyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示泡泡提示
     */
    private void showBubbleTip(String tip1, String tip2) {
        bubbleTip = new BubbleTipPopup(this, tip1, tip2);
        bubbleTip.setCloseEventName("报价-关闭气泡提示-点击");
        bubbleTip.show(changeOrderLayout);
    }

    /**
     * Copies every launch extra into fields. Defaults when an extra is absent: grabOrderType 0
     * (new), quoteSource -1 (neither invited source), quoteCount 0, modifyTime 0, viewType 0,
     * canNotShowOrder false. productInfos is used without a null check in addProductRows, so the
     * product list extra is required.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        productInfos = intent.getParcelableArrayListExtra(EXTRA_PRODUCT_INFO);
        grabOrderType = intent.getIntExtra(EXTRA_GRAB_ORDER_TYPE, ORDER_TYPE_NONE);
        orderUrl = intent.getStringExtra(EXTRA_ORDER_URL);
        orderTag = intent.getStringExtra(EXTRA_ORDER_TAG);
        orderTagId = intent.getStringExtra(EXTRA_ORDER_TAG_ID);

        demandId = intent.getStringExtra(EXTRA_DEMAND_ID);
        matchingId = intent.getStringExtra(EXTRA_MATCHING_ID);

        contacts = intent.getStringExtra(EXTRA_CONTACTS);
        phone = intent.getStringExtra(EXTRA_PHONE);
        remarkTags = intent.getParcelableArrayListExtra(EXTRA_REMARK_TAGS);
        sellerCompanyName = intent.getStringExtra(EXTRA_SELLER_COMPANY_NAME);
        canNotShowOrder = intent.getBooleanExtra(EXTRA_CAN_NOT_SHOW_ORDER, false);
        totalId = intent.getStringExtra(EXTRA_TOTAL_ID);
        supplementText = intent.getStringExtra(EXTRA_SUPPLEMENT);
        totalMoney = intent.getStringExtra(EXTRA_TOTAL_MONEY);
        viewType = intent.getIntExtra(EXTRA_VIEW_TYPE, 0);
        modifyTime = intent.getLongExtra(EXTRA_MODIFY_TIME, 0);
        Serializable serializable = intent.getSerializableExtra(EXTRA_ATTACH_INFO);
        if (serializable != null) {
            attachInfos = (List<HrdNewAttachInfo>) serializable;
        }
        quoteCount = intent.getIntExtra(EXTRA_QUOTE_COUNT, 0);
        quoteSource = intent.getIntExtra(EXTRA_QUOTE_SOURCE, -1);
    }

    /**
     * 生成sku项
     */
    private void addProductRows() {
        for (int i = 0; i < productInfos.size(); i++) {
            final OrderProductInfo product = productInfos.get(i);
            final View skuView = View.inflate(this, R.layout.grab_ordered_detail_sku_item_layout, null);
            final View addMoreView = skuView.findViewById(R.id.add_more);
            View dividerView = skuView.findViewById(R.id.divider);

            // Only the last product row drops its divider.
            if (i == productInfos.size() - 1) {
                dividerView.setVisibility(View.GONE);
            }

            ImageView imageView = (ImageView) skuView.findViewById(R.id.hrd_attachment);
            imageView.setVisibility(View.GONE);
            TextView skuNameView = (TextView) skuView.findViewById(R.id.sku_name);
            TextView amountView = (TextView) skuView.findViewById(R.id.amount);
            TextView ruleAndFactoryView = (TextView) skuView.findViewById(R.id.rule_and_factory);
            TextView remarkView = (TextView) skuView.findViewById(R.id.sku_remark);
            final LinearLayout factoryListLayout = (LinearLayout) skuView.findViewById(R.id.sku_factory_list_ll);

            // A non-empty shape2 becomes a prefix: shape2 "S" and productName "P" display as
            // "S/P".
            String shape = "";
            String shape2 = product.shape2;
            if (!TextUtils.isEmpty(shape2)) {
                shape = shape2 + "/";
            }
            skuNameView.setText(shape + product.productName);

            amountView.setText(NumberFormatUtils.formatWeight(product.weight) + " " + product.unit);

            String manufactor = product.manufactor;
            String steelWorksText;
            if (TextUtils.isEmpty(manufactor) || getResources().getString(R.string.no_limit).equals(manufactor)) {
                steelWorksText = getResources().getString(R.string.no_limit_steel_work);
            } else if (getString(R.string.other_text1).equals(manufactor) || getResources().getString(R.string.other_text).equals(manufactor)) {
                steelWorksText = getResources().getString(R.string.steel_work, manufactor);
            } else if (getResources().getString(R.string.no_limit).equals(manufactor)) {
                steelWorksText = getResources().getString(R.string.no_limit_steel_work);
            } else {
                steelWorksText = product.manufactor;
            }

            // The spec line joins material, spec and works text with two spaces each. For example,
            // material "M", spec "10" and manufactor "A,B" give "M  10  A、B".
            String formatRuleAndFactory = steelWorksText.replaceAll(",", "、");
            String material = product.material;
            String spec = product.spec;
            String rule = "";
            if (!TextUtils.isEmpty(material)) {
                rule = material + "  ";
            }

            if (!TextUtils.isEmpty(spec)) {
                rule += spec + "  ";
            }
            if (!TextUtils.isEmpty(formatRuleAndFactory)) {
                rule += formatRuleAndFactory;
            }

            ruleAndFactoryView.setText(rule);

            // Remark is shown through the remark format string only when non-empty; otherwise the
            // view is hidden.
            String remark = product.reMark;
            if (TextUtils.isEmpty(remark)) {
                remarkView.setVisibility(View.GONE);
            } else {
                remarkView.setVisibility(View.VISIBLE);
                remarkView.setText(getResources().getString(R.string.remark, remark));
            }


            // Appending the product row before its price rows means that setting prefilled prices,
            // which triggers recalculatePrices, finds this row at index i. recalculatePrices loops
            // only over rows already added, so later products are not yet read.
            skuListLayout.addView(skuView); // 先添加再说


            final List<SteelWorkInfo> manufactorList = product.manufactorList;
            /**
             * 改单
             */
            final List<SteelWorkOrderInfo> quotationList = product.quotationList;
            // In change mode, each earlier quotation for this product becomes a prefilled price
            // row. Otherwise a single empty row is added and, for a specific manufacturer, named
            // after the first listed works.
            if (ORDER_TYPE_CHANGE == grabOrderType && quotationList != null && quotationList.size() != 0) {
                /**
                 * 根据钢厂以前报价数据生成
                 */
                for (int j = 0; j < quotationList.size(); ++j) {
                    SteelWorkOrderInfo orderInfo = quotationList.get(j);
                    addFactoryRow(orderInfo, productInfos.get(i), productInfos.get(i).unit, addMoreView, factoryListLayout);
                }
            } else {
                /**
                 * 根据钢厂默认数据生成
                 */
                TextView factoryNameView = (TextView) addFactoryRow(null, productInfos.get(i), productInfos.get(i).unit, addMoreView, factoryListLayout).findViewById(R.id.sku_item_factory_name);
                if (!TextUtils.isEmpty(manufactor) && !"不限".equals(manufactor) && !"其他".equals(manufactor) && !"其它".equals(manufactor)) {
                    if (manufactorList != null && manufactorList.size() != 0) {
                        factoryNameView.setText(manufactorList.get(0).getName());
                    }
                }
            }

            // Add-more is hidden for unrestricted or "other" works, and for a specific
            // manufacturer once rows are no fewer than listed works. For example, with two works
            // and one row it stays visible; after one tap there are two rows and it hides.
            if (TextUtils.isEmpty(manufactor) || "不限".equals(manufactor) || "其他".equals(manufactor) || "其它".equals(manufactor)) {
                addMoreView.setVisibility(View.GONE); // 不限隐藏添加钢厂按钮
            } else {
                if (manufactorList != null && manufactorList.size() != 0) {
                    if (manufactorList.size() <= factoryListLayout.getChildCount()) {
                        /**
                         * 钢厂总数不大于列表项数时隐藏
                         */
                        addMoreView.setVisibility(View.GONE);
                    }
                }
            }

            // Copied to a final local so the click listener can reach the product in productInfos.
            final int productIndex = i;
            // 增加钢厂列表项
            addMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The works count is compared after the new row is added, so the button hides
                    // as soon as every listed works has a row.
                    int steelWorkCount = manufactorList.size();
                    addFactoryRow((SteelWorkOrderInfo) null, productInfos.get(productIndex), productInfos.get(productIndex).unit, addMoreView, factoryListLayout);
                    if (steelWorkCount <= factoryListLayout.getChildCount()) {
                        addMoreView.setVisibility(View.GONE);
                    }
                    updateSlidingState(factoryListLayout);
                }
            });
        }


    }

    /**
     * Only the first row's SliddingView is disabled when it is the sole row, so the last remaining
     * row cannot be swiped to its delete action. With two or more rows, every row is made
     * swipeable again. Assumes each row's first child is a SliddingView.
     */
    private void updateSlidingState(ViewGroup factoryListLayout) {
        /**
         * 重置滑动删除状态
         */
        if (factoryListLayout.getChildCount() > 0) {
            ViewGroup factoryLayout = (ViewGroup) factoryListLayout.getChildAt(0);
            /**
             * 获取滑动删除view
             */
            SliddingView sliddingView = (SliddingView) factoryLayout.getChildAt(0);
            if (factoryListLayout.getChildCount() == 1) {
                sliddingView.setCanSlid(false);
            } else {
                for (int j = 0; j < factoryListLayout.getChildCount(); ++j) {
                    factoryLayout = (ViewGroup) factoryListLayout.getChildAt(j);
                    sliddingView = (SliddingView) factoryLayout.getChildAt(0);
                    sliddingView.setCanSlid(true);
                }
            }
        }
    }

    /**
     * 增加一个钢厂项
     */
    private View addFactoryRow(SteelWorkOrderInfo info, final OrderProductInfo view, String unit, final View addMoreView,
                               final LinearLayout factoryListLayout) {
        final View factoryItemView = View.inflate(getApplication(), R.layout.grab_offer_sku_factory_item_layout, null);
        // The row width is the display width minus 32 dp, set on the inner item layout after the
        // row is attached.
        int itemWidth = getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(getApplication(), 32F);
        factoryListLayout.addView(factoryItemView);
        ((LinearLayout) factoryItemView.findViewById(R.id.item_ll)).getLayoutParams().width = itemWidth;
        TextView unitTextView = (TextView) factoryItemView.findViewById(R.id.unit);
        final EditText priceEdit = (EditText) factoryItemView.findViewById(R.id.sku_factory_steel_price);
        unitTextView.setText("元 / " + unit);

        // Called right after appending so the new row and its siblings get the correct swipe
        // state.
        updateSlidingState(factoryListLayout);

        // Called without a null check, so orderTagId must be present; a value containing "2"
        // switches the hint to the road-fee wording.
        if (orderTagId.contains("2")) {
            priceEdit.setHint(R.string.fee_with_road);
        } else {
            priceEdit.setHint(R.string.fee_for_each);
        }

        final TextView factoryName = (TextView) factoryItemView.findViewById(R.id.sku_item_factory_name);
        String steelWorksText = view.manufactor;
        // An empty manufactor is treated exactly like "不限" in the checks that follow.
        if (TextUtils.isEmpty(steelWorksText)) {
            steelWorksText = "不限"; // 钢厂为空视为不限
        }
        final EditText remarkEdit = (EditText) factoryItemView.findViewById(R.id.sku_factory_remark);
        remarkEdit.setFilters(new InputFilter[]{new MaxLengthFilter(this, 50)});// 设置最多50个字符输入

        // Must be non-null and non-empty for a specific manufacturer, since the first row reads
        // element 0 and later checks read the size.
        final ArrayList<SteelWorkInfo> manufactorList = (ArrayList<SteelWorkInfo>) view.manufactorList;
        int childCount = factoryListLayout.getChildCount();
        // Only the first row of a specific manufacturer is pre-named with the first listed works;
        // with exactly one works its arrow is removed, matching the branch below that leaves the
        // name without a click listener.
        if (!"不限".equals(steelWorksText)) {
            if (childCount == 1) {
                factoryName.setText(manufactorList.get(0).getName());
                if (manufactorList.size() == 1) {
                    factoryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);// 只有一家钢厂时去掉箭头
                }
            }
        }

        final String manufactorName = steelWorksText;
        if (!"不限".equals(steelWorksText) && manufactorList.size() <= 1) {
            /**
             * 指定钢厂不多于一家时不可选择
             */
            factoryListLayout.setTag("其他");
        } else {
            // This branch covers unrestricted and "other" works, and specific manufacturers with
            // two or more works, all of which open the picker.
            factoryName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // selectedSteelWorks is rebuilt from scratch so it holds only the names
                    // already shown in this product's rows. They are sent as selected_steel_works
                    // alongside the product's full works list. setting_type is 1 for "other", 2
                    // for unrestricted, 3 for a specific list.
                    selectedSteelWorks.clear();
                    selectedSteelWorkView = factoryName;
                    Intent intent = new Intent(getApplication(), SelectSteelworksActivity.class);
                    if ("其它".equals(manufactorName) || "其他".equals(manufactorName)) {
                        intent.putExtra("setting_type", 1);
                    } else if ("不限".equals(manufactorName)) {
                        intent.putExtra("setting_type", 2);
                    } else {
                        intent.putExtra("setting_type", 3);
                    }
                    intent.putExtra(EXTRA_VIEW_TYPE, viewType);

                    for (int j = 0; j < factoryListLayout.getChildCount(); ++j) {
                        View ll = factoryListLayout.getChildAt(j);
                        TextView textView = (TextView) ll.findViewById(R.id.sku_item_factory_name);
                        String factoryName = textView.getText().toString();
                        if (!TextUtils.isEmpty(factoryName)) {
                            SteelWorkInfo steelWork = new SteelWorkInfo();
                            steelWork.setName(factoryName);
                            steelWork.setSelected(true);
                            selectedSteelWorks.add(steelWork);
                        }
                    }
                    intent.putParcelableArrayListExtra("selected_steel_works", (ArrayList<SteelWorkInfo>) selectedSteelWorks);
                    intent.putParcelableArrayListExtra("steel_works", manufactorList);
                    OrderOfferActivity.this.startActivityForResult(intent, REQUEST_SELECT_STEEL_WORKS);
                }
            });
        }

        factoryItemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting a row shows add-more again for a specific manufacturer, resets sliding,
                // and recalculates because the removed price may have been the lowest.
                factoryListLayout.removeView(factoryItemView);
                if (!"不限".equals(manufactorName) && !"其他".equals(manufactorName) && !"其它".equals(manufactorName)) {
                    addMoreView.setVisibility(View.VISIBLE);
                }
                updateSlidingState(factoryListLayout);
                recalculatePrices();
            }
        });

        // PriceInputFilter limits what can be typed; every resulting change then recomputes totals
        // and the button state through the watcher.
        priceEdit.setFilters(new InputFilter[]{new PriceInputFilter(this)});
        priceEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                recalculatePrices();
            }
        });
        // Normalises the price around focus changes. On gaining focus, a value that parses to zero
        // is cleared so the user types afresh; a parse failure leaves the text unchanged. On
        // losing focus, the text is padded to cents: "." becomes "0.00", "12." becomes "12.00",
        // "12.5" becomes "12.50", "12" becomes "12.00". ".5" becomes "0.5", and "12.345" is left
        // as is. Empty text is left untouched, and each setText re-triggers the watcher.
        priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    String price = editText.getText().toString();
                    if (hasFocus) {
                        try {
                            double priceNumber = Double.valueOf(price);
                            if (priceNumber == 0D) {
                                editText.setText("");
                            }
                        } catch (Exception e) {
                        }
                        return;
                    }
                    if (!hasFocus) {
                        if (price.equals(".")) {
                            editText.setText("0.00");
                        } else if (price.startsWith(".")) {
                            editText.setText("0" + price);
                        } else if (price.endsWith(".")) {
                            editText.setText(price + "00");
                        } else if (price.contains(".")) {
                            if (price.split("\\.")[1].length() < 2) {
                                editText.setText(price + "0");
                            } else {
                                editText.setText(price);
                            }
                        } else {
                            editText.setText(price + ".00");
                        }
                        return;
                    }
                }
            }
        });

        // A prefilled row stores its quotation id as the view tag; commitOrder reads it back so an
        // earlier quotation is resent with its id even when its price is now zero.
        if (info != null) {
            factoryName.setText(info.steelWorks);
            priceEdit.setText(info.nowPrice);
            remarkEdit.setText(info.remarks);
            if (!TextUtils.isEmpty(info.id)) {
                factoryItemView.setTag(info.id);
            }
        }

        return factoryItemView;
    }

    /**
     * Rebuilds priceDetails from the visible rows, updates priceValid and the commit button, and
     * sets the total text. Each product contributes its lowest non-zero row price, and a product
     * with no positive price is left out. A total entry is appended when the sum is non-zero.
     */
    private void recalculatePrices() {
        priceDetails.clear();
        OrderDetailPriceInfo detailPriceInfo;
        for (int i = 0; i < skuListLayout.getChildCount(); i++) {
            detailPriceInfo = new OrderDetailPriceInfo();
            ViewGroup viewGroup = (ViewGroup) skuListLayout.getChildAt(i);
            // Relies on the product rows and productInfos being index-aligned.
            OrderProductInfo productInfo = productInfos.get(i);
            // amount is a display string, the weight followed directly by the unit.
            detailPriceInfo.amount = productInfo.weight + productInfo.unit;
            detailPriceInfo.weight = productInfo.weight;
            detailPriceInfo.name = productInfo.productName;
            detailPriceInfo.unit = productInfo.unit;
            LinearLayout factoryListLayout = (LinearLayout) viewGroup.findViewById(R.id.sku_factory_list_ll);
            double lowestFactoryPrice = 0;
            for (int j = 0; j < factoryListLayout.getChildCount(); j++) {
                View factoryItemLayout = factoryListLayout.getChildAt(j);
                EditText priceEdit = (EditText) factoryItemLayout.findViewById(R.id.sku_factory_steel_price);
                String price = priceEdit.getText().toString();
                if (!TextUtils.isEmpty(price)) {
                    double p = parsePrice(price);
                    // Zero doubles both as "no price" and as the "none yet" value for the minimum,
                    // so rows that are empty, zero or unparseable never lower it. For example,
                    // rows "", "3000" and "2900.5" give 2900.5.
                    if (p != 0) {
                        if (lowestFactoryPrice == 0) {
                            lowestFactoryPrice = p;
                        } else {
                            if (p < lowestFactoryPrice) {
                                lowestFactoryPrice = p;
                            }
                        }
                    }
                }
            }
            detailPriceInfo.price = lowestFactoryPrice;
            if (detailPriceInfo.price != 0) {
                priceDetails.add(detailPriceInfo);
            }
        }

        // With "3" in the order tag, one priced product is enough. Otherwise every product needs a
        // price: with three products and two priced, priceValid is false and the button is
        // disabled. In both cases protocolAccepted must also be true to enable it.
        if (!TextUtils.isEmpty(orderTagId) && orderTagId.contains("3")) {
            // 属性含3时只要有一项报价即可提交
            if (priceDetails.size() > 0) {
                if (protocolAccepted) {
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setEnabled(false);
                }
                priceValid = true;
            } else {
                commitButton.setEnabled(false);
                priceValid = false;
            }
        } else {
            // Compared before the total entry is appended, so the size equals the number of priced
            // products.
            if (priceDetails.size() == productInfos.size()) {
                if (protocolAccepted) {
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setEnabled(false);
                }
                priceValid = true;
            } else {
                priceValid = false;
                commitButton.setEnabled(false);
            }
        }


        // The total is the sum of lowest price times weight. For example, 2900 at weight 2 plus
        // 3100 at weight 1.5 gives 5800 + 4650 = 10450.
        double totalPrice = 0;
        for (int i = 0; i < priceDetails.size(); i++) {
            OrderDetailPriceInfo info = priceDetails.get(i);
            totalPrice += info.price * info.weight;
        }
        // The total entry is marked isNegative with empty name and amount; it is added only for a
        // non-zero sum, so with no prices the list stays empty and the popup cannot open.
        if (totalPrice != 0) {
            // 合计项
            detailPriceInfo = new OrderDetailPriceInfo();
            detailPriceInfo.isNegative = true;
            detailPriceInfo.name = "";
            detailPriceInfo.price = totalPrice;
            detailPriceInfo.amount = "";
            priceDetails.add(detailPriceInfo);
        }

        if (priceDetails.size() > 0) {
            priceTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        } else {
            priceTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Always rewritten, so with no prices it shows the formatted zero amount.
        totalMoneyView.setText(NumberFormatUtils.formatMoney(totalPrice) + " 元");
    }

    /**
     * Strips one trailing dot before parsing, so "12." gives 12.0. Empty, "." and unparseable text
     * all return 0, which callers treat the same as a zero price.
     */
    public double parsePrice(String priceText) {
        if (!TextUtils.isEmpty(priceText)) {
            if (priceText.endsWith(".")) {
                priceText = priceText.substring(0, priceText.length() - 1);
            }
            try {
                return Double.valueOf(priceText);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    @Override
    protected void onStateChanged(int count) {
    }

    /**
     * Runs the base class handling first, then dispatches by view id. Ids without a case here get
     * no extra handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the protocol page in WebViewActivity with the more-view flag turned off.
            case R.id.protocol:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://www.trade-platform.example/protocol.shtml");
                intent.putExtra("more_view_statue", false);
                startActivity(intent);
                break;
            case R.id.attach_info_title:
                if (attachListLayout.getVisibility() == View.VISIBLE) {
                    attachListLayout.setVisibility(View.GONE);
                    attachDivider.setVisibility(View.GONE);
                    attachTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                } else {
                    attachListLayout.setVisibility(View.VISIBLE);
                    attachDivider.setVisibility(View.VISIBLE);
                    attachTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
                break;
            // Records a different tracking event for change and new mode even when nothing is
            // shown. With priceDetails empty it returns before touching the popup. Otherwise it
            // toggles the popup. The boolean passed to show is true when the content area is
            // shorter than four fifths of the display height: for a 2000 px display, content of
            // 1500 px is below 1600 and passes true.
            case R.id.total_money:
            case R.id.fee_ll:
            case R.id.price_text:
                if (grabOrderType == ORDER_TYPE_CHANGE) {
                    OrderStatsTracker.trackChangeOrderPriceDetailClick();
                } else {
                    OrderStatsTracker.trackOfferPriceDetailClick();
                }
                if (priceDetails.size() == 0) {
                    return;
                }
                if (priceDetailPopup.isShowing()) {
                    priceDetailPopup.dismiss();
                } else {
                    int height = getWindow().getDecorView().findViewById(android.R.id.content).getHeight();
                    if (height < (getWindowManager().getDefaultDisplay().getHeight() * 4 / 5)) {
                        priceDetailPopup.show(changeOrderLayout, true);
                    } else {
                        priceDetailPopup.show(changeOrderLayout, false);
                    }
                }
                break;
            // Request code 2 returns the edited supplement to onActivityResult; remark tags are
            // attached only when the list is non-empty.
            case R.id.supplement_ll:
                Intent remarkIntent = new Intent(this, SupplementActivity.class);
                remarkIntent.putExtra("order_supplement", supplementView.getText().toString());
                if (null != remarkTags && remarkTags.size() != 0) {
                    remarkIntent.putParcelableArrayListExtra("remark_tags", (ArrayList<HrdTag>) remarkTags);
                }
                remarkIntent.putExtra("type", 0);
                startActivityForResult(remarkIntent, 2);
                break;
            case R.id.bottom_call:
                new CallDialog(this).show("4000000000", getString(R.string.cancel), null);
                break;
            case R.id.commit:
                commitOrder();
                break;
        }

    }

    /**
     * Builds the request in three parts: the matching record with contact and phone, the aggregate
     * with the supplement, and one HrdQuotation per price row. Validation stops at the first
     * problem, in this order: a priced row without a works name, then an empty contact, an empty
     * phone, and an invalid phone format. Only when all pass is the request sent.
     */
    private void commitOrder() {
        HrdCommitParam commitParam = new HrdCommitParam();
        // 匹配基础信息
        HrdDemandMatching hrdDemandMatching = new HrdDemandMatching();
        commitParam.platForm = "andriod";
        // Passes along the demand modify time received in the intent, 0 when it was absent.
        commitParam.demandShowGmtModified = modifyTime;
        // 补充
        OrderExtraInfo hrdQuotationAggregate = new OrderExtraInfo();
        // 报价列表
        List<HrdQuotation> quotationList = new ArrayList<>();
        commitParam.hrdDemandMatching = hrdDemandMatching;
        commitParam.hrdQuotationAggregate = hrdQuotationAggregate;
        commitParam.hrdQuotations = quotationList;

        hrdDemandMatching.contacts = contactEdit.getText().toString();
        hrdDemandMatching.telephone = phoneEdit.getText().toString();

        hrdDemandMatching.id = matchingId;
        hrdDemandMatching.demandId = demandId;

        hrdQuotationAggregate.content = supplementView.getText().toString();
        hrdQuotationAggregate.demandId = demandId;
        hrdQuotationAggregate.hrdDemandMatchingId = matchingId;

        // An unchanged change-order form is not sent: the snapshot comparison shows the
        // has_no_save toast and returns. Otherwise the aggregate keeps the id of the earlier
        // quotation summary.
        if (grabOrderType == ORDER_TYPE_CHANGE) {
            OrderStatsTracker.trackChangeOrderCommit();
            if (initialFormSnapshot.equals(buildFormSnapshot())) {
                ToastUtils.showRes(this, R.string.has_no_save, Toast.LENGTH_SHORT);
                return;
            }
            hrdQuotationAggregate.id = totalId;
        } else {
            OrderStatsTracker.trackOfferCommit();
        }


        for (int i = 0; i < productInfos.size(); i++) {

            OrderProductInfo productInfo = productInfos.get(i);

            // Pairs product i with row i of skuListLayout, as recalculatePrices does.
            ViewGroup ordered_sku_item = (ViewGroup) skuListLayout.getChildAt(i);
            LinearLayout factoryListLayout = (LinearLayout) ordered_sku_item.findViewById(R.id.sku_factory_list_ll);

            for (int j = 0; j < factoryListLayout.getChildCount(); j++) {
                ViewGroup factoryItemLayout = (ViewGroup) factoryListLayout.getChildAt(j);

                HrdQuotation hrdQuotation = new HrdQuotation();
                hrdQuotation.demandId = demandId;
                hrdQuotation.hrdDemandMatchingId = matchingId;
                hrdQuotation.steelMateralSkuId = productInfo.steelMateralSkuId;
                hrdQuotation.steelMaterialId = productInfo.steelMaterialId;
                hrdQuotation.amount = productInfo.weight;


                // Present only on rows prefilled from an earlier quotation.
                Object quotationTag = factoryItemLayout.getTag();
                if (quotationTag != null) {
                    hrdQuotation.id = (String) quotationTag;
                }

                EditText remarkEdit = (EditText) factoryItemLayout.findViewById(R.id.sku_factory_remark);
                EditText priceEdit = (EditText) factoryItemLayout.findViewById(R.id.sku_factory_steel_price);
                TextView productNameTextView = (TextView) factoryItemLayout.findViewById(R.id.sku_item_factory_name);


                hrdQuotation.remarks = remarkEdit.getText().toString();
                hrdQuotation.steelWorks = productNameTextView.getText().toString();
                hrdQuotation.nowPrice = priceEdit.getText().toString();
                double price = parsePrice(hrdQuotation.nowPrice);
                // 有报价时钢厂必填
                if (price != 0) {
                    if (TextUtils.isEmpty(hrdQuotation.steelWorks)) {
                        ToastUtils.showRes(getApplication(), R.string.choise_steel_works, Toast.LENGTH_SHORT);
                        productNameTextView.requestRectangleOnScreen(new Rect(0, 0, productNameTextView.getMeasuredWidth(), productNameTextView.getMeasuredHeight()));
                        return;
                    }
                }

                // Empty or unparseable prices are normalised to "0.00" before the row is kept or
                // skipped.
                if (price == 0) {
                    hrdQuotation.nowPrice = "0.00";
                }

                // New rows without a price are dropped, while rows carrying an earlier quotation
                // id are always sent. For example, a cleared change-order row with id "q1" goes
                // out as "0.00", and a blank added row is omitted.
                if (TextUtils.isEmpty(hrdQuotation.id) && price == 0) {
                    continue;
                }

                quotationList.add(hrdQuotation);
            }
        }


        // The contact and phone checks run only after the row loop has finished without aborting.
        if (TextUtils.isEmpty(contactEdit.getText().toString())) {
            ToastUtils.showRes(this, R.string.input_contact_name, Toast.LENGTH_SHORT);
            contactEdit.requestRectangleOnScreen(new Rect(0, 0, contactEdit.getMeasuredWidth(), contactEdit.getMeasuredHeight()));
        } else {
            String phone = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showRes(this, R.string.need_connect_phone, Toast.LENGTH_SHORT);
                phoneEdit.requestRectangleOnScreen(new Rect(0, 0, phoneEdit.getMeasuredWidth(), phoneEdit.getMeasuredHeight()));
            } else if (!FormatUtils.isPhoneNumber(phone)) {
                ToastUtils.showRes(this, R.string.input_correct_phone, Toast.LENGTH_SHORT);
                phoneEdit.requestRectangleOnScreen(new Rect(0, 0, phoneEdit.getMeasuredWidth(), phoneEdit.getMeasuredHeight()));
            } else {
                // Serialises the whole parameter to JSON. grabOrderType equal to ORDER_TYPE_NEW
                // posts to the commit endpoint, and any other value posts to the change endpoint,
                // each with the account token.
                loadingDialog.show();
                String json = JsonUtils.getInstance().toJson(commitParam);
                ImNetService service = ApiServiceFactory.create(ImNetService.class);
                (grabOrderType == ORDER_TYPE_NEW
                        ? service.commitHrdOrder(ImNetParams.COMMIT_HRD_ORDER, AccountHelper.getInstance(this).getToken(), json)
                        : service.changeHrdOrder(ImNetParams.CHANGE_HRD_ORDER, AccountHelper.getInstance(this).getToken(), json))
                        .enqueue(new ApiCallback<HrdOrderSuccessInfo>() {
                    @Override
                    public void onSuccess(HrdOrderSuccessInfo data) {
                        // 通知报价成功
                        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("melbeza.intent.action.ORDERED_SUCCESS"));

                        // 登录用户名
                        String platformId = PreferenceStore.getInstance(getApplicationContext()).getString("login_user_name", "");
                        if (grabOrderType == ORDER_TYPE_NEW) {
                            OrderStatsTracker.trackOfferSuccess(platformId, AccountHelper.getInstance(getApplicationContext()).getUserId(), demandId);
                        } else {
                            OrderStatsTracker.trackChangeOrderSuccess(platformId, AccountHelper.getInstance(getApplicationContext()).getUserId(), demandId);
                        }
                        if (!OrderOfferActivity.this.isPageDestroyed()) {
                            DialogUtils.dismissDialog(loadingDialog);
                            if (data != null) {
                                Intent intent = new Intent(OrderOfferActivity.this, OrderSuccessActivity.class);
                                intent.putExtra("success_info", data);
                                intent.putExtra("order_link", orderUrl);
                                startActivity(intent);
                                Intent intentResult = new Intent();
                                intentResult.putExtra("close", true);
                                // Returns RESULT_OK with close=true to the caller, the same result
                                // finishWithResult produces.
                                setResult(RESULT_OK, intentResult);
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onReqFailure(String errorCode, String name, HrdOrderSuccessInfo data) {
                        // Error codes are handled case by case. A demand-update code shows a
                        // non-cancellable confirm whose button returns RESULT_OK without the close
                        // extra. Freeze and count codes show the cannot-quote dialog with the
                        // server message. Any other code toasts that message. A failure is tracked
                        // only while the page exists.
                        if (!OrderOfferActivity.this.isPageDestroyed()) {
                            DialogUtils.dismissDialog(loadingDialog);
                            if ("QUOTE_DEMAND_UPDATE_MSG".equals(errorCode)) {
                                ConfirmDialog dialog = new ConfirmDialog(OrderOfferActivity.this);
                                dialog.setCancelable(false);
                                dialog.setConfirmText("查看详情");
                                dialog.show("该询价单的内容已更新", "", new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        OrderOfferActivity.this.setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                            } else if ("QUOTE_FREEZE_MSG".equals(errorCode)
                                    || "COUNT_INVITE_MSG".equals(errorCode)
                                    || "QUOTE_COUNT_USEUP_MSG".equals(errorCode)) {
                                showCannotQuoteDialog(name);
                            } else {
                                ToastUtils.show(OrderOfferActivity.this, "" + name, Toast.LENGTH_SHORT);
                            }
                            // 登录用户名
                            String platformId = PreferenceStore.getInstance(getApplicationContext()).getString("login_user_name", "");
                            OrderStatsTracker.trackOfferFailure(platformId, AccountHelper.getInstance(OrderOfferActivity.this.getApplication()).getUserId(), "失败原因：" + name, demandId);
                        }
                    }

                    @Override
                    public void onFail(String message, HrdOrderSuccessInfo data) {
                        if (!OrderOfferActivity.this.isPageDestroyed()) {
                            DialogUtils.dismissDialog(loadingDialog);
                            ToastUtils.show(OrderOfferActivity.this, "" + message, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

        }
    }

    /**
     * 显示不可报原因提示
     */
    private void showCannotQuoteDialog(String msg) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("无法报价");
        builder.setMessage(msg);
        builder.setConfirmText("知道了");
        builder.setCancelable(false);
        builder.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                if (bubbleTip != null) {
                    bubbleTip.dismiss();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        CommonDialog dialog = builder.build(CommonDialog.class);
        dialog.show();
    }

    /**
     * 生成表单内容快照
     */
    private String buildFormSnapshot() {
        String formSnapshot = "";
        for (int i = 0; i < productInfos.size(); i++) {
            ViewGroup ordered_sku_item = (ViewGroup) skuListLayout.getChildAt(i);
            LinearLayout factoryListLayout = (LinearLayout) ordered_sku_item.findViewById(R.id.sku_factory_list_ll);
            for (int j = 0; j < factoryListLayout.getChildCount(); j++) {
                ViewGroup factoryItemLayout = (ViewGroup) factoryListLayout.getChildAt(j);
                EditText remarkEdit = (EditText) factoryItemLayout.findViewById(R.id.sku_factory_remark);
                EditText priceEdit = (EditText) factoryItemLayout.findViewById(R.id.sku_factory_steel_price);
                TextView productNameTextView = (TextView) factoryItemLayout.findViewById(R.id.sku_item_factory_name);
                formSnapshot += remarkEdit.getText().toString() + priceEdit.getText().toString() + productNameTextView.getText().toString();
            }
        }
        formSnapshot += contactEdit.getText().toString() + phoneEdit.getText().toString() + supplementView.getText().toString();

        return formSnapshot;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0) {
                String orderName = data.getStringExtra("order_name");
                if (contactEdit != null) {
                    contactEdit.setText(orderName);
                }
            } else if (requestCode == 1) {
                String orderPhone = data.getStringExtra("order_phone");
                if (phoneEdit != null) {
                    phoneEdit.setText(orderPhone);
                }
            } else if (requestCode == 2) {
                String orderSupplement = data.getStringExtra("order_supplement");
                if (supplementView != null) {
                    supplementView.setText(orderSupplement);
                }
            } else if (requestCode == REQUEST_SELECT_STEEL_WORKS) {
                SteelWorkInfo selectedSteelWork = (SteelWorkInfo) data.getParcelableExtra(EXTRA_SELECTED_STEEL_WORK);
                if (selectedSteelWorkView != null) {
                    selectedSteelWorkView.setText(selectedSteelWork.getName());
                }
            }
        }
    }

    /**
     * Confirming only finishes the activity, and nothing is submitted or stored. Cancelling keeps
     * the page open.
     */
    private void confirmSaveAndExit() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show(getString(R.string.do_save_info), "", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (priceDetailPopup != null && priceDetailPopup.isShowing()) {
            priceDetailPopup.dismiss();
        } else {
            if (grabOrderType == ORDER_TYPE_NEW) {
                if (initialFormSnapshot.equals(buildFormSnapshot())) {
                    super.onBackPressed();
                } else {
                    confirmSaveAndExit();
                }
            } else {
                if (!initialFormSnapshot.equals(buildFormSnapshot())) {
                    confirmSaveAndExit();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }


    @Override
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("close", true);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onPromptDismissed() {
        // 这里没用
    }

    /*查看附件*/
    private void bindAttachments() {
        attachDivider.setVisibility(View.GONE);
        attachListLayout.setVisibility(View.GONE);
        if (null != attachInfos && attachInfos.size() != 0) {
            attachTitleView.setVisibility(View.VISIBLE);
            attachTitleView.setText("附件" + attachInfos.size() + "个");
            attachListLayout.removeAllViews();
            for (int j = 0; j < attachInfos.size(); j++) {
                final View attachView = View.inflate(this, R.layout.hrd_attach_info_layout, null);
                SimpleDraweeView iconImage = (SimpleDraweeView) attachView.findViewById(R.id.icon);
                TextView name = (TextView) attachView.findViewById(R.id.text);
                TextView size = (TextView) attachView.findViewById(R.id.size);
                HrdNewAttachInfo attachInfo = attachInfos.get(j);
                if (GifUtils.isImageType(attachInfo.getFileType())) {
                    iconImage.setImageURI(FileUriUtils.getUri(attachInfo.getFilePath()));
                } else {
                    int resId = FilePreviewIcons.getThumbPreviewIcon(this, attachInfo.getFileType());
                    iconImage.setImageURI(AppConstants.RES_BASE_URL + resId);
                }
                name.setText(attachInfo.getShowFilename());
                size.setText(FormatUtils.formatFileSize(attachInfo.getFileSize()));
                attachListLayout.addView(attachView);
                final int pos = j;
                attachView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AttachmentOpener.openAttachment(false, OrderOfferActivity.this, attachInfos, pos);
                    }
                });
            }
            attachTitleView.setOnClickListener(this);
        } else {
            attachTitleView.setVisibility(View.GONE);
        }

    }

}
