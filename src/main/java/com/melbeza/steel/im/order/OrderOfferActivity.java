/*
 * Lets a seller enter or change a price quote for each product of a steel order and submit it.
 * Intent extras fill the fields, then each product gets a card with one or more factory rows
 * holding a factory name, a unit price and a remark. Edits to any price call recalculatePrice,
 * which finds each product's lowest price, totals the fee and decides whether submit is enabled.
 * submitOrder reads the rows back from the views into one JSON request. The form is captured as a
 * text snapshot at start, and on leaving it is compared again: an unchanged new quote may show a
 * dialog of cached reasons for declining, and a changed form asks for confirmation first.
 */
package com.melbeza.steel.im.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;
import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.CantOrderReasonAdapter;
import com.melbeza.steel.hrd.ordermanager.model.CantOrderReason;
import com.melbeza.steel.im.model.CommitCantOrderInfo;
import com.melbeza.steel.im.model.GrabAttachmentInfo;
import com.melbeza.steel.im.model.HrdCommitParam;
import com.melbeza.steel.im.model.HrdDemandMatching;
import com.melbeza.steel.im.model.HrdOrderSuccessInfo;
import com.melbeza.steel.im.model.HrdQuotation;
import com.melbeza.steel.hrd.ordermanager.model.HrdTag;
import com.melbeza.steel.im.model.OrderDetailPriceInfo;
import com.melbeza.steel.im.model.OrderExtraInfo;
import com.melbeza.steel.im.model.OrderProductInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.model.SteelWorkOrderInfo;
import com.melbeza.steel.im.net.ImNetConstants;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.utils.AnalyticsTracker;
import com.melbeza.steel.im.utils.AttachmentPreviewHelper;
import com.melbeza.steel.im.utils.KeyboardHelper;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.AppPreferences;
import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.net.ApiCallback;
import com.melbeza.steel.libutils.net.ApiResponseCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.CallDialog;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.DialogHelper;
import com.melbeza.steel.libutils.utils.FeeDetailHelper;
import com.melbeza.steel.libutils.utils.JsonHelper;
import com.melbeza.steel.libutils.utils.MaxLengthFilter;
import com.melbeza.steel.libutils.utils.MoneyFormatter;
import com.melbeza.steel.libutils.utils.PhoneValidator;
import com.melbeza.steel.libutils.utils.UserSession;
import com.melbeza.steel.libutils.view.SliddingView;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling runs through this activity's onClick, which first calls the base class's onClick;
 * views register it with setOnClickListener(this).
 */
public class OrderOfferActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult. onActivityResult reads a different result extra
     * for each one.
     */
    public static final int REQUEST_ORDER_NAME = 0;
    public static final int REQUEST_ORDER_PHONE = 1;
    public static final int REQUEST_SUPPLEMENT = 2;
    public static final int REQUEST_SELECT_STEEL_WORKS = 3;

    /**
     * Keys for the extras that readIntentExtras reads. SELECTED_SKU_STEEL_WORK_NAME_KEY is instead
     * the key of the factory returned by the selection screen.
     */
    public static final String PRODUCT_INFO_KEY = "product_info";
    public static final String ORDER_TAG_KEY = "order_tag";
    public static final String ORDER_TAG_ID_KEY = "order_tag_id";
    public static final String DEMAND_ID_KEY = "demandId";
    public static final String HRD_DEMAND_MATCHING_ID_KEY = "hrdDemandMatchingId";
    public static final String CONTACTS_KEY = "contacts";
    public static final String PHONE_KEY = "phone";
    public static final String SELLER_COMPANY_NAME_KEY = "sellerCompanyName";
    public static final String REMARK_TAGS_KEY = "remark_tags";
    public static final String SELECTED_SKU_STEEL_WORK_NAME_KEY = "selected_sku_steel_work_name";
    public static final String SUPPLEMENT_KEY = "supplment";
    public static final String IS_FIRST_ORDER_KEY = "is_first_order";
    public static final String TOTAL_ID_KEY  = "total_id";
    public static final String TOTAL_MONEY_KEY = "total_money";


    /**
     * Values of the GRAB_ORDER_TYPE_KEY extra. A missing extra counts as ORDER_TYPE_NEW. Change
     * mode pre-fills rows from existing quotations, sends to a different endpoint and refuses to
     * submit an unchanged form.
     */
    public static final int ORDER_TYPE_NEW = 0;
    public static final int ORDER_TYPE_CHANGE = 1;

    public static final String GRAB_ORDER_TYPE_KEY = "grab_order_type";
    public static final String ORDER_URL_KEY = "order_url";
    Titlebar titleBar;

    EditText contactEdit;
    EditText phoneEdit;
    TextView supplementView;
    TextView commitView;
    TextView feeDetailView;
    TextView totalMoneyView;
    LinearLayout skuListLayout;
    TextView orderRequestView;
    TextView companyNameView;
    CheckBox protocolCheckBox;
    View changeOrderLayout;
    TextView currentFactoryNameView;


    /**
     * recalculatePrice clears and refills this same list instance rather than replacing it.
     * priceAdapter was built with this reference, so the fee popup reads whatever the last
     * recalculation left in it.
     */
    List<OrderDetailPriceInfo> priceInfos = new ArrayList<>();
    /**
     * Built in a field initializer, so it receives the activity before onCreate has run.
     */
    PriceDetailPopup priceAdapter = new PriceDetailPopup(this, priceInfos);
    /**
     * Precondition: the intent must carry PRODUCT_INFO_KEY. Product i matches child i of
     * skuListLayout because buildSkuViews appends cards in list order. recalculatePrice,
     * submitOrder and buildFormSnapshot all depend on that index alignment.
     */
    List<OrderProductInfo> productList;
    List<OrderProductInfo> pendingProductList;
    /**
     * Created on the first attachment tap and reused with setData on later taps.
     */
    AttachmentAdapter attachmentAdapter;

    String orderTag;
    String orderTagId;
    String demandId;
    String hrdDemandMatchingId;
    String contacts;
    String phone;
    String supplement;
    String sellerCompanyName;
    /**
     * Compared with a fresh buildFormSnapshot in onBackPressed, and in submitOrder when in change
     * mode.
     */
    String initialState; // 当前页面用户信息快照
    int grabOrderType;
    List<HrdTag> remarkTags;

    Dialog loadingDialog;
    String orderUrl;
    /**
     * Written only by recalculatePrice. The protocol checkbox listener reads it, so re-ticking the
     * box brings submit back only if the prices already qualify.
     */
    boolean canCommit;  // 是否满足提交条件
    /**
     * Only showCantOrderDialog reads this field. Whether contact and phone are editable depends on
     * a separate intent flag read in initViews.
     */
    boolean isFirstOrder = false; // hrdDemandMatchingId 不为空

    // 传给钢厂选择页的已选钢厂
    List<SteelWorkInfo> selectedSteelWorks = new ArrayList<>();
    /**
     * Pre-formatted total shown once in onCreate. The first recalculatePrice call replaces it with
     * the computed fee.
     */
    String totalMoney;
    /**
     * Sent as the aggregate quotation id, and only in change mode.
     */
    String totalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_offer_activity_layout);
        // Must run before initViews, because initViews copies orderTag, contacts, phone, company
        // name and supplement into the views.
        readIntentExtras();
        initViews();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hooks keyboard hiding to the title bar through the input method service.
        KeyboardHelper.setupHideKeyboard(titleBar, imm);

        // Asynchronous. Reasons arrive later and are cached for the dialog that onBackPressed may
        // show.
        fetchCantOrderReasons();
        // Must run before the snapshot is taken, so that pre-filled rows in change mode form the
        // baseline and are not treated as user edits.
        buildSkuViews();
        // 创建当前页面用户信息快照，用来比较用户是否对页面有修改
        initialState = buildFormSnapshot();
        showLoading(false);
        // Only a non-empty extra is shown. Otherwise the total view keeps its layout text until a
        // price is typed.
        if (!TextUtils.isEmpty(totalMoney)) {
            totalMoneyView.setText(totalMoney + " 元");
        }
    }

    /**
     * Starts as true and follows the protocol checkbox. Both the checkbox listener and
     * recalculatePrice require it before enabling submit.
     */
    boolean protocolChecked = true;

    private void initViews() {
        // Created here but shown only in submitOrder. The network callbacks dismiss it.
        loadingDialog = DialogHelper.createLoadingDialog(this, getString(R.string.commiting_data));
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.offer));
        protocolCheckBox = (CheckBox) findViewById(R.id.protocol_cb);
        titleBar.setBackClickListener(new Titlebar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        companyNameView = (TextView) findViewById(R.id.company_name);
        phoneEdit = (EditText) findViewById(R.id.phone_munber);
        contactEdit = (EditText) findViewById(R.id.contact_name);
        supplementView = (TextView) findViewById(R.id.order_supplement);
        changeOrderLayout = findViewById(R.id.change_order_ll);
        orderRequestView = (TextView) findViewById(R.id.order_request);
        skuListLayout = (LinearLayout) findViewById(R.id.sku_list_ll);
        feeDetailView = (TextView) findViewById(R.id.fee_detial);
        totalMoneyView = (TextView) findViewById(R.id.total_money);
        commitView = (TextView) findViewById(R.id.commit);
        // Tapping the total goes to onClick, which forwards it as a click on the fee detail view.
        findViewById(R.id.total_money).setOnClickListener(this);
        findViewById(R.id.protocol).setOnClickListener(this);
        findViewById(R.id.phone_ll).setOnClickListener(this);
        findViewById(R.id.contact_ll).setOnClickListener(this);
        findViewById(R.id.supplement_ll).setOnClickListener(this);
        findViewById(R.id.bottom_call).setOnClickListener(this);
        orderRequestView.setText(orderTag);

        // In change mode, submit, fee detail and total start enabled because quotations are
        // already loaded. In new mode they stay disabled until recalculatePrice finds enough
        // prices.
        if (grabOrderType == ORDER_TYPE_CHANGE) {
            commitView.setEnabled(true);
            feeDetailView.setEnabled(true);
            totalMoneyView.setEnabled(true);
        } else {
            commitView.setEnabled(false);
            feeDetailView.setEnabled(false);
            totalMoneyView.setEnabled(false);
        }

        // 如果是第一次抢单，将联系人和电话设置为可编辑的，否则不可编辑
        boolean isFirstOrder = getIntent().getBooleanExtra(IS_FIRST_ORDER_KEY, false);
        if (!isFirstOrder) {
            // The user cannot focus the fields, but setText below still fills them and submitOrder
            // still reads them.
            contactEdit.setFocusable(false);
            contactEdit.setFocusableInTouchMode(false);
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
        }
        if (!TextUtils.isEmpty(contacts)) {
            contactEdit.setText(contacts);
        }

        // 报价
        commitView.setOnClickListener(this);
        // 公司名
        if (!TextUtils.isEmpty(sellerCompanyName)) {
            companyNameView.setText(sellerCompanyName);
        }
        // 电话
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        // 备注
        if (!TextUtils.isEmpty(supplement)) {
            supplementView.setText(supplement);
        }
        // 费用详情
        feeDetailView.setOnClickListener(this);
        // Submit is enabled only when the box is ticked and canCommit is true. Example: prices
        // complete and box ticked gives enabled; unticking gives disabled; ticking again gives
        // enabled once more without recalculating.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolChecked = isChecked;
                if (protocolChecked) {
                    if (canCommit) {
                        commitView.setEnabled(true);
                    } else {
                        commitView.setEnabled(false);
                    }
                } else {
                    commitView.setEnabled(false);
                }

            }
        });
    }

    /**
     * Copies every extra into fields. A missing string extra leaves its field null, which the
     * TextUtils.isEmpty checks in initViews skip over.
     */
    @SuppressWarnings("unchecked")
    private void readIntentExtras() {
        Intent intent = getIntent();
        productList = intent.getParcelableArrayListExtra(PRODUCT_INFO_KEY);
        // 0 抢单页报价 1 更改报价
        grabOrderType = intent.getIntExtra(GRAB_ORDER_TYPE_KEY, ORDER_TYPE_NEW);
        orderUrl = intent.getStringExtra(ORDER_URL_KEY);
        orderTag = intent.getStringExtra(ORDER_TAG_KEY);
        orderTagId = intent.getStringExtra(ORDER_TAG_ID_KEY);
        demandId = intent.getStringExtra(DEMAND_ID_KEY);
        hrdDemandMatchingId = intent.getStringExtra(HRD_DEMAND_MATCHING_ID_KEY);

        contacts = intent.getStringExtra(CONTACTS_KEY);
        phone = intent.getStringExtra(PHONE_KEY);
        remarkTags = intent.getParcelableArrayListExtra(REMARK_TAGS_KEY);
        sellerCompanyName = intent.getStringExtra(SELLER_COMPANY_NAME_KEY);
        // A non-empty matching id marks the first quote for this demand. Only showCantOrderDialog
        // uses this field.
        isFirstOrder = !TextUtils.isEmpty(hrdDemandMatchingId);
        totalId = intent.getStringExtra(TOTAL_ID_KEY);
        supplement = intent.getStringExtra(SUPPLEMENT_KEY);
        totalMoney = intent.getStringExtra(TOTAL_MONEY_KEY);
    }

    // 根据SKU信息的列表创建SKU信息的界面
    private void buildSkuViews() {
        // Builds one card per product and appends it to skuListLayout in list order. Each card
        // gets its factory rows before the next card is built.
        for (int i = 0; i < productList.size(); i++) {
            final OrderProductInfo productInfo = productList.get(i);
            View skuView = View.inflate(this, R.layout.grab_ordered_detail_sku_item_layout, null);

            final View addMoreView = skuView.findViewById(R.id.add_more); //添加更多钢厂的按钮
            final View lineView = skuView.findViewById(R.id.line); //添加单价和添加更多钢厂中间的分隔线

            final ImageView attachmentView = (ImageView) skuView.findViewById(R.id.hrd_attachment);
            TextView nameView = (TextView) skuView.findViewById(R.id.sku_name);
            TextView amountView = (TextView) skuView.findViewById(R.id.amount);
            final TextView factoryView = (TextView) skuView.findViewById(R.id.factory);
            TextView ruleView = (TextView) skuView.findViewById(R.id.rule);
            TextView skuRemarkView = (TextView) skuView.findViewById(R.id.sku_remark);
            final LinearLayout factoryListLayout = (LinearLayout) skuView.findViewById(R.id.sku_factory_list_ll);

            nameView.setText(productInfo.productName);
            amountView.setText(productInfo.weight + " " + productInfo.unit);
            // Shows or hides the attachment icon. The attachment JSON is parsed only when the icon
            // is tapped.
            bindAttachment(productInfo, attachmentView);
            String manufactor = productInfo.manufactor;
            String material = productInfo.material;
            String spec = productInfo.spec;
            // Material and spec are each followed by two spaces and empty parts are dropped.
            // Example: material Q235 and no spec gives "Q235  ".
            String rule = "";
            if (TextUtils.isEmpty(material)) {
                rule = "";
            } else {
                rule = material + "  ";
            }
            if (TextUtils.isEmpty(spec)) {
                rule = rule + "";
            } else {
                rule = rule + spec + "  ";
            }

            ruleView.setText(rule);
            String remark = productInfo.reMark;
            // An empty remark is shown as a dash after the label, so the line never appears blank.
            if (TextUtils.isEmpty(remark)) {
                skuRemarkView.setText("备注：-");
            } else {
                skuRemarkView.setText("备注：" + remark);
            }

            // Sets the factory label. An empty or 不限 manufacturer shows the fixed 钢厂不限 text, 其他 or
            // 其它 is shown with the 钢厂 prefix, and any other value is shown as it is.
            if (TextUtils.isEmpty(manufactor) || "不限".equals(manufactor)) {
                factoryView.setText("钢厂不限");
            } else if ("其他".equals(manufactor) || "其它".equals(manufactor)) {
                factoryView.setText("钢厂" + manufactor);
            } else if ("不限".equals(manufactor)) {
                factoryView.setText("钢厂不限");
            } else {
                factoryView.setText(productInfo.manufactor);
            }
            skuListLayout.addView(skuView);
            // 商品可选的钢厂列表
            final List<SteelWorkInfo> steelWorks = productInfo.manufactorList;
            // 取到重新编辑订单后的钢厂信息
            List<SteelWorkOrderInfo> orderInfos = productInfo.quotationList;
            // Captured so the add-more listener below adds rows for this card's product.
            final int position = i;
            //添加判断，如果选择的是更改订单，则去更改订单的数据；如果是抢单，则去获取钢厂信息
            if (grabOrderType == ORDER_TYPE_CHANGE && orderInfos != null && orderInfos.size() != 0) {
                for (int j = 0; j < orderInfos.size(); j++) {
                    addFactoryItem(orderInfos.get(j), productList.get(i), productList.get(i).unit,
                            lineView, addMoreView, factoryListLayout);
                }
            } else {
                // 添加一项空的钢厂信息
                TextView factoryNameView = (TextView) addFactoryItem(null, productList.get(i),
                        productList.get(i).unit, lineView, addMoreView, factoryListLayout)
                        .findViewById(R.id.sku_item_factory_name);
                // For a product with a specific manufacturer and a non-empty candidate list, the
                // empty row shows the first candidate's name.
                if (!(TextUtils.isEmpty(manufactor) || "不限".equals(manufactor) ||
                        "其他".equals(manufactor) || "其它".equals(manufactor)) && steelWorks != null && steelWorks.size() != 0) {
                    factoryNameView.setText(steelWorks.get(0).getName());
                }
            }
            // Hides add-more and its divider when a specific manufacturer's candidates are all
            // used. Example: two candidates with two saved quotations hides it, and one quotation
            // leaves it visible. It is also always hidden at first for unrestricted or other
            // manufacturers. Deleting a row makes it visible again.
            if (!(TextUtils.isEmpty(manufactor) || "不限".equals(manufactor) ||
                    "其他".equals(manufactor) || "其它".equals(manufactor))
                    && steelWorks != null && steelWorks.size() != 0
                    && steelWorks.size() <= factoryListLayout.getChildCount()) {
                addMoreView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(manufactor) || "不限".equals(manufactor) ||
                    "其他".equals(manufactor) || "其它".equals(manufactor)) {
                addMoreView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            // Adds an empty row, then hides add-more once the row count reaches the candidate
            // count. Example: with three candidates, going from two rows to three hides it.
            addMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int oldCount = steelWorks.size();
                    addFactoryItem(null, productList.get(position), productList.get(position).unit, lineView, addMoreView, factoryListLayout);
                    if (oldCount <= factoryListLayout.getChildCount()) {
                        addMoreView.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }
                    // A second row means rows without a quotation id become slidable.
                    updateSlidingState(factoryListLayout);
                }
            });
        }
    }

    private void bindAttachment(final OrderProductInfo info, View attachmentView) {
        // The icon shows only when the attachment string is non-empty and at least 5 characters
        // long. Otherwise it is hidden.
        if (!TextUtils.isEmpty(info.imgs) && info.imgs.length() >= 5) {
            attachmentView.setVisibility(View.VISIBLE);
            attachmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 去掉转义字符
                    String imgsJson = info.imgs.replaceAll("\\\\", "");
                    List<GrabAttachmentInfo> attachments = JsonHelper.getGson().fromJson(imgsJson,
                            new TypeToken<List<GrabAttachmentInfo>>() {
                            }.getType());

                    // 附件预览
                    if (attachmentAdapter == null) {
                        attachmentAdapter = new AttachmentAdapter(OrderOfferActivity.this, attachments);
                    } else {
                        attachmentAdapter.setData(attachments);
                    }
                    // The preview helper receives the product's is1688 flag together with the
                    // parsed attachments and the shared adapter.
                    AttachmentPreviewHelper.show(info.is1688, OrderOfferActivity.this, attachments, attachmentAdapter);
                }
            });
        } else {
            attachmentView.setVisibility(View.GONE);
        }
    }

    // 更新每个钢厂项是否可以滑动
    private void updateSlidingState(ViewGroup factoryListLayout) {
        // The first child of each row must be a SliddingView. A single row is made non-slidable,
        // so the last row cannot be swiped. With two or more rows, only rows with no quotation id
        // in their tag can slide.
        if (factoryListLayout.getChildCount() > 0) {
            ViewGroup factoryInfoChildView = (ViewGroup) factoryListLayout.getChildAt(0);
            SliddingView slidingView = (SliddingView) factoryInfoChildView.getChildAt(0);
            if (factoryListLayout.getChildCount() == 1) {
                // 列表中只有一元素，不需要滑动
                slidingView.setCanSlid(false);
            } else {
                for (int i = 0; i < factoryListLayout.getChildCount(); i++) {
                    ViewGroup factoryInfoView = (ViewGroup) factoryListLayout.getChildAt(i);
                    SliddingView slidingView1 = (SliddingView) factoryInfoView.getChildAt(0);
                    if (factoryInfoView.getTag() == null) { // 没有报价id的项可以滑动，已有报价的不能滑动
                        slidingView1.setCanSlid(true);
                    } else {
                        slidingView1.setCanSlid(false);
                    }
                }
            }
        }
    }

    // 往界面上添加一条钢厂信息
    private View addFactoryItem(SteelWorkOrderInfo orderInfo, final OrderProductInfo productInfo,
                                final String unit, final View lineView, final View addMoreView, final LinearLayout factoryListLayout) {
        // 每一个用于输入钢厂名称单价的列表项
        final View factoryItemView = View.inflate(getApplication(), R.layout.grab_offer_sku_factory_item_layout, null);
        // Each row's content is pinned to the screen width minus 32dp. Example: 1080px at density
        // 3 gives 1080 - 96 = 984px.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        final int itemWidth = screenWidth - DensityUtils.dp2px(getApplication(), 32.0F);

        // Added before position is read below, so position counts this row and starts at 1.
        factoryListLayout.addView(factoryItemView);

        LinearLayout itemLayout = (LinearLayout) factoryItemView.findViewById(R.id.item_ll);
        itemLayout.getLayoutParams().width = itemWidth;

        TextView factoryUnitView = (TextView) factoryItemView.findViewById(R.id.unit);
        EditText priceeidt = (EditText) factoryItemView.findViewById(R.id.sku_factory_steel_price);
        factoryUnitView.setText("元 / " + unit);
        // Called after adding so the new row count decides sliding. A quotation id is set later,
        // so pre-filled rows are locked separately at the end.
        updateSlidingState(factoryListLayout);

        // 根据订单标签设置单价输入框的提示
        if (orderTagId.contains("2")) {
            priceeidt.setHint(R.string.fee_with_road);
        } else {
            priceeidt.setHint(R.string.fee_for_each);
        }

        final TextView nameView = (TextView) factoryItemView.findViewById(R.id.sku_item_factory_name);
        // 钢厂
        String temMa = productInfo.manufactor;
        // From here on an empty manufacturer is treated as 不限.
        if (TextUtils.isEmpty(temMa)) {
            temMa = "不限";
        }
        final String manufactor = temMa;
        EditText remarkEdit = (EditText) factoryItemView.findViewById(R.id.sku_factory_remark);
        // Remarks are limited to 50 characters by MaxLengthFilter.
        remarkEdit.setFilters(new InputFilter[]{new MaxLengthFilter(OrderOfferActivity.this, 50)});
        // Assumes manufactorList is an ArrayList, which putParcelableArrayListExtra needs below.
        final ArrayList<SteelWorkInfo> steelWorks = (ArrayList<SteelWorkInfo>) productInfo.manufactorList;
        final int position = factoryListLayout.getChildCount();

        // 钢厂有限制时，第一项默认显示第一个钢厂
        if (!"不限".equals(temMa) && position == 1) {
            nameView.setText(steelWorks.get(0).getName());
            if (steelWorks.size() == 1) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // With a specific manufacturer and at most one candidate, the name gets no picker. The tag
        // goes on the whole list layout, not on a row, so the row-tag checks in updateSlidingState
        // and submitOrder do not see it.
        if (!"不限".equals(temMa) && steelWorks.size() <= 1) {
            factoryListLayout.setTag("其他");
        } else {
            // Opens the factory picker. setting_type is 1 for other, 2 for unrestricted and 3 for
            // a specific manufacturer. Every non-empty name in this product's rows is sent as
            // already selected, together with the candidate list.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Cleared on every open so names from another product's rows are not carried
                    // over.
                    selectedSteelWorks.clear();
                    // Remembered so that onActivityResult writes the chosen factory into this
                    // row's name view.
                    currentFactoryNameView = nameView;
                    Intent intent = new Intent(getApplication(), SelectSteelworksActivity.class);
                    if ("其它".equals(manufactor) || "其他".equals(manufactor)) {
                        intent.putExtra("setting_type", 1);
                    } else if ("不限".equals(manufactor)) {
                        intent.putExtra("setting_type", 2);
                    } else {
                        intent.putExtra("setting_type", 3);
                    }

                    for (int i = 0; i < factoryListLayout.getChildCount(); i++) {
                        View factoryItemView = factoryListLayout.getChildAt(i);
                        TextView selectedNameView = (TextView) factoryItemView.findViewById(R.id.sku_item_factory_name);
                        String name = selectedNameView.getText().toString();
                        if (!TextUtils.isEmpty(name)) {
                            SteelWorkInfo info = new SteelWorkInfo();
                            info.setName(name);
                            info.setSelected(true);
                            selectedSteelWorks.add(info);
                        }
                    }
                    intent.putParcelableArrayListExtra("selected_steel_works", (ArrayList<? extends SteelWorkInfo>) selectedSteelWorks);
                    intent.putParcelableArrayListExtra("steel_works", steelWorks);
                    startActivityForResult(intent, REQUEST_SELECT_STEEL_WORKS);
                }
            });
        }

        // 删除按钮
        factoryItemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                factoryListLayout.removeView(factoryItemView);
                addMoreView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                updateSlidingState(factoryListLayout);
                recalculatePrice();
            }
        });
        // 处理输入框小数位数
        priceeidt.setFilters(new InputFilter[]{new FeeDetailHelper(this)});
        // 当改价格时候，就处理费用计算
        priceeidt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalculatePrice();
            }
        });
        // On focus, a value equal to zero such as 0.00 is cleared for typing, and unparseable text
        // is left as it is. On blur, the value is padded to money form: "." becomes 0.00, ".5"
        // becomes 0.5, "12." becomes 12.00, "12.5" becomes 12.50 and "12" becomes 12.00. "12.345"
        // is left unchanged.
        priceeidt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText edit = (EditText) v;
                if (!TextUtils.isEmpty(edit.getText().toString())) {
                    String priceText = edit.getText().toString();
                    if (hasFocus) {
                        try {
                            // 判断是否为“0”
                            if (Double.valueOf(priceText) == 0) {
                                edit.setText("");
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        if (!hasFocus) {
                            if (priceText.equals(".")) {
                                edit.setText("0.00");
                            } else if (priceText.startsWith(".")) {
                                priceText = "0" + priceText;
                                edit.setText(priceText);
                            } else if (priceText.endsWith(".")) {
                                edit.setText(priceText + "00");
                            } else {
                                if (priceText.contains(".")) {
                                    String[] strs = priceText.split("\\.");
                                    if (strs[1].length() < 2) {
                                        priceText += "0";
                                    }
                                } else {
                                    priceText += ".00";
                                }
                                edit.setText(priceText);
                            }
                        }
                    }
                }
            }
        });

        // 如果是编辑订单，则填入已有的报价数据
        if (orderInfo != null) {
            nameView.setText(orderInfo.steelWorks);
            priceeidt.setText(orderInfo.nowPrice);
            remarkEdit.setText(orderInfo.remarks);
            String id = orderInfo.id;
            if (!TextUtils.isEmpty(id)) {
                factoryItemView.setTag(id);
            }
            ((SliddingView) ((ViewGroup) factoryItemView).getChildAt(0)).setCanSlid(false);
        }
        return factoryItemView;
    }

    // 计算费用详情，更新提交按钮状态和总价
    private void recalculatePrice() {
        // Rebuilds priceInfos from the views. Each product gets its lowest non-zero row price, and
        // products with no such price are left out. Example: rows "12.50", "" and "11" give a
        // price of 11.
        priceInfos.clear();
        for (int i = 0; i < skuListLayout.getChildCount(); i++) {
            OrderDetailPriceInfo priceInfo = new OrderDetailPriceInfo();
            ViewGroup skuLayout = (ViewGroup) skuListLayout.getChildAt(i);
            OrderProductInfo productInfo = productList.get(i);
            // The display amount joins weight and unit with no space. The numeric weight is kept
            // separately for the fee product.
            priceInfo.amount = productInfo.weight + productInfo.unit;
            priceInfo.weight = productInfo.weight;

            priceInfo.name = productInfo.productName;
            priceInfo.unit = productInfo.unit;
            // 找到这个sku里面的商品列表
            LinearLayout factoryListLayout = (LinearLayout) skuLayout.findViewById(R.id.sku_factory_list_ll);
            double temPrice = 0;
            // 遍历所有的钢厂，找出价格最低的一项
            for (int j = 0; j < factoryListLayout.getChildCount(); j++) {
                View factoryItemView = factoryListLayout.getChildAt(j);
                EditText priceEdit = (EditText) factoryItemView.findViewById(R.id.sku_factory_steel_price);
                String priceText = priceEdit.getText().toString();
                if (!TextUtils.isEmpty(priceText)) {
                    double price = parsePrice(priceText);
                    if (price != 0) {
                        if (temPrice == 0) {
                            temPrice = price;
                        } else if (price < temPrice) {
                            temPrice = price;
                        }
                    }
                }
            }
            priceInfo.price = temPrice;
            if (priceInfo.price != 0) {
                priceInfos.add(priceInfo);
            }
        }

        // If the tag id contains the character 3, one priced product is enough to enable submit.
        // Otherwise every product needs a price. Example: three products with two priced enables
        // submit only in the first case.
        if (!TextUtils.isEmpty(orderTagId) && orderTagId.contains("3")) {
            if (priceInfos.size() > 0) {
                if (protocolChecked) {
                    commitView.setEnabled(true);
                } else {
                    commitView.setEnabled(false);
                }
                feeDetailView.setEnabled(true);
                totalMoneyView.setEnabled(true);
                canCommit = true;
            } else {
                commitView.setEnabled(false);
                feeDetailView.setEnabled(false);
                totalMoneyView.setEnabled(false);
                canCommit = false;
            }
        } else {
            if (priceInfos.size() == productList.size()) {
                if (protocolChecked) {
                    commitView.setEnabled(true);
                } else {
                    commitView.setEnabled(false);
                }
                canCommit = true;

                feeDetailView.setEnabled(true);
                totalMoneyView.setEnabled(true);
            } else {
                canCommit = false;
                commitView.setEnabled(false);
                feeDetailView.setEnabled(false);
                totalMoneyView.setEnabled(false);
            }
        }
        // 报价产生的费用
        double fee = 0;
        // The fee is the sum of weight times lowest price. Example: weight 3 at 11 plus weight 2
        // at 12.5 gives 33 + 25 = 58.
        for (int i = 0; i < priceInfos.size(); i++) {
            OrderDetailPriceInfo priceInfo = priceInfos.get(i);
            double price = priceInfo.price;
            fee = priceInfo.weight * price + fee;
        }

        // A total row is appended with isNegative set and empty name and amount, but only when the
        // fee is non-zero.
        if (fee != 0) {
            OrderDetailPriceInfo totalPriceInfo = new OrderDetailPriceInfo();
            totalPriceInfo.isNegative = true;
            totalPriceInfo.name = "";
            totalPriceInfo.price = fee;
            totalPriceInfo.amount = "";
            priceInfos.add(totalPriceInfo);
        }
        // The total text is always updated, so clearing all prices shows MoneyFormatter's form of
        // 0.
        String str = MoneyFormatter.format(fee) + " 元";
        totalMoneyView.setText(str);
    }

    /**
     * Returns 0 for empty or unparseable text, so zero, blank and invalid input look the same to
     * callers. A trailing dot is dropped, so "12." gives 12.0 and "." gives 0.
     */
    public double parsePrice(String priceText) {
        double price = 0.0;
        if (!TextUtils.isEmpty(priceText)) {
            try {
                // 去除最后的小数点
                priceText = priceText.endsWith(".") ? priceText.substring(0, priceText.length() - 1) : priceText;
                price = Double.valueOf(priceText);
            } catch (Exception e) {
            }
        }
        return price;
    }


    @Override
    protected void handleRequestCode(int requestCode) {
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.total_money:
                // A tap on the total is forwarded as a click on the fee detail view.
                feeDetailView.performClick();
                break;
            case R.id.bottom_call:
                // Shows the call dialog with a fixed hotline number and the cancel label.
                new CallDialog(this).show("4001234567", getString(R.string.cancel), null);
                break;
            case R.id.protocol:
                // Opens the protocol page at a fixed URL in WebViewActivity, with more_view_statue
                // set to false.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://www.steeltrade.example/protocol.shtml");
                intent.putExtra("more_view_statue", false);
                startActivity(intent);
                break;
            case R.id.fee_detial:
                // Toggles the fee popup. Its direction depends on whether the content area is
                // shorter than four fifths of the display height. Example: on a 2000px display the
                // threshold is 1600, so 1100px content passes true.
                if (priceAdapter.isShowing()) {
                    priceAdapter.dismiss();
                } else {
                    if (getWindow().getDecorView().findViewById(android.R.id.content).getHeight() < getWindowManager().getDefaultDisplay().getHeight() * 4 / 5) {
                        priceAdapter.show(changeOrderLayout, true);
                    } else {
                        priceAdapter.show(changeOrderLayout, false);
                    }
                }
                break;
            case R.id.supplement_ll:
                // Opens the supplement editor with the current text, the remark tags when there
                // are any, and type 0. The result comes back under REQUEST_SUPPLEMENT.
                Intent intent4 = new Intent(this, SupplementActivity.class);
                intent4.putExtra("order_supplement", supplementView.getText().toString());
                if (remarkTags != null && remarkTags.size() != 0) {
                    intent4.putParcelableArrayListExtra("remark_tags", (ArrayList<HrdTag>) remarkTags);
                }
                intent4.putExtra("type", 0);
                startActivityForResult(intent4, REQUEST_SUPPLEMENT);
                break;
            case R.id.commit:
                submitOrder();
                break;
            default:
                break;
        }
    }

    // 提交报价单
    private void submitOrder() {
        // Checks run in this order: the unchanged-form check in change mode, then each price row,
        // then contact and phone. The request goes out only if all of them pass. The param objects
        // are linked first and filled afterwards.
        final HrdCommitParam param = new HrdCommitParam();
        HrdDemandMatching hrdDemandMatching = new HrdDemandMatching();
        OrderExtraInfo extraInfo = new OrderExtraInfo();
        List<HrdQuotation> hrdQuotations = new ArrayList<>();
        param.hrdDemandMatching = hrdDemandMatching;
        param.hrdQuotationAggregate = extraInfo;
        param.hrdQuotations = hrdQuotations;
        hrdDemandMatching.contacts = contactEdit.getText().toString();
        hrdDemandMatching.telephone = phoneEdit.getText().toString();
        hrdDemandMatching.id = hrdDemandMatchingId;
        hrdDemandMatching.demandId = demandId;
        extraInfo.content = supplementView.getText().toString();
        extraInfo.demandId = demandId;
        extraInfo.hrdDemandMatchingId = hrdDemandMatchingId;
        if (grabOrderType == ORDER_TYPE_CHANGE) {
            String newInfo = buildFormSnapshot();
            // 如果没有更改，则提示先“进行更改”后提交
            if (initialState.equals(newInfo)) {
                Toast.makeText(this, R.string.has_no_save, Toast.LENGTH_SHORT).show();
                return;
            }
            extraInfo.id = totalId;
        }

        // Reads rows in view order. The product index lines up with skuListLayout's children, and
        // each row's tag supplies the quotation id when there is one.
        for (int i = 0; i < productList.size(); i++) {
            OrderProductInfo productInfo = productList.get(i);
            ViewGroup skuLayout = (ViewGroup) skuListLayout.getChildAt(i);
            LinearLayout factoryListLayout = (LinearLayout) skuLayout.findViewById(R.id.sku_factory_list_ll);
            int factoryCount = factoryListLayout.getChildCount();
            for (int j = 0; j < factoryCount; j++) {
                ViewGroup factoryItemView = (ViewGroup) factoryListLayout.getChildAt(j);
                HrdQuotation quotation = new HrdQuotation();
                quotation.demandId = demandId;
                quotation.hrdDemandMatchingId = hrdDemandMatchingId;
                quotation.steelMateralSkuId = productInfo.steelMateralSkuId;
                quotation.steelMaterialId = productInfo.steelMaterialId;
                quotation.amount = productInfo.weight;
                Object tag = factoryItemView.getTag();
                if (tag != null) { // 修改订单才会用到
                    quotation.id = (String) tag;
                }
                EditText remarkEdit = (EditText) factoryItemView.findViewById(R.id.sku_factory_remark);
                EditText priceEdit = (EditText) factoryItemView.findViewById(R.id.sku_factory_steel_price);
                TextView factoryNmeView = (TextView) factoryItemView.findViewById(R.id.sku_item_factory_name);
                quotation.remarks = remarkEdit.getText().toString();
                quotation.steelWorks = factoryNmeView.getText().toString();
                quotation.nowPrice = priceEdit.getText().toString();
                double itemPrice = parsePrice(quotation.nowPrice);
                // A positive price with no factory name stops submission with a toast and scrolls
                // that name view into view. A zero or blank price is sent as 0.00.
                if (itemPrice != 0 && TextUtils.isEmpty(quotation.steelWorks)) {
                    Toast.makeText(getApplication(), R.string.choise_steel_works, Toast.LENGTH_SHORT).show();
                    // 滑动当前页使之显示该错项
                    factoryNmeView.requestRectangleOnScreen(new Rect(0, 0, factoryNmeView.getMeasuredWidth(), factoryNmeView.getMeasuredHeight()));
                    return;
                } else {
                    if (itemPrice == 0) {
                        quotation.nowPrice = "0.00";
                    }
                }
                // 已有报价id或填写了价格的才提交
                if (!TextUtils.isEmpty(quotation.id) || itemPrice != 0) {
                    hrdQuotations.add(quotation);
                }
            }
        }

        // Contact must be non-empty. Phone must be non-empty and pass PhoneValidator, and each
        // failure scrolls to its field.
        if (TextUtils.isEmpty(contactEdit.getText().toString())) {
            Toast.makeText(this, R.string.input_contact_name, Toast.LENGTH_SHORT).show();
            contactEdit.requestRectangleOnScreen(new Rect(0, 0, contactEdit.getMeasuredWidth(), contactEdit.getMeasuredHeight()));
        } else {
            String phoneNo = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phoneNo)) {
                Toast.makeText(this, R.string.need_connect_phone, Toast.LENGTH_SHORT).show();
                phoneEdit.requestRectangleOnScreen(new Rect(0, 0, phoneEdit.getMeasuredWidth(), phoneEdit.getMeasuredHeight()));
            } else if (!PhoneValidator.isValid(phoneNo)) {
                Toast.makeText(this, R.string.input_correct_phone, Toast.LENGTH_SHORT).show();
                phoneEdit.requestRectangleOnScreen(new Rect(0, 0, phoneEdit.getMeasuredWidth(), phoneEdit.getMeasuredHeight()));
            } else {
                loadingDialog.show();
                // The whole param is serialised once. Later edits during the request do not change
                // what is sent.
                String json = JsonHelper.getGson().toJson(param);
                ImNetService service = ServiceFactory.create(ImNetService.class);

                ApiResponseCallback<BaseModel<HrdOrderSuccessInfo>, HrdOrderSuccessInfo> callback
                        = new ApiResponseCallback<BaseModel<HrdOrderSuccessInfo>, HrdOrderSuccessInfo>() {
                    @Override
                    public void onSuccess(HrdOrderSuccessInfo info) {
                        String userName = AppPreferences.getInstance(getApplicationContext()).getString("login_user_name", "");
                        if (grabOrderType == ORDER_TYPE_NEW) {
                            AnalyticsTracker.trackHrdOrderCommit(userName, UserSession.getInstance(getApplicationContext()).getUserId());
                        } else {
                            AnalyticsTracker.trackHrdOrderChange(userName, UserSession.getInstance(getApplicationContext()).getUserId());
                        }
                        if (isFinishing()) {
                            return;
                        }
                        loadingDialog.dismiss();
                        if (null == info) return;
                        Intent intent = new Intent(OrderOfferActivity.this, OrderSuccessActivity.class);
                        intent.putExtra("success_info", info);
                        intent.putExtra("order_link", orderUrl);
                        startActivity(intent);
                        Intent intent2 = new Intent();
                        intent2.putExtra("close", true);
                        setResult(RESULT_OK, intent2);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // When the activity is still alive, it tracks the failure with its
                        // message, dismisses the loading dialog and then calls the base callback's
                        // onError.
                        if (!isFinishing()) {
                            AnalyticsTracker.trackHrdOrderFail(
                                    AppPreferences.getInstance(getApplicationContext()).getString("login_user_name", ""),
                                    UserSession.getInstance(getApplication()).getUserId(),
                                    "失败原因：" + message);
                            loadingDialog.dismiss();
                            super.onError(message);
                        }
                    }
                };
                (grabOrderType == ORDER_TYPE_NEW
                        ? service.commitHrdOrder(ImNetConstants.COMMIT_HRD_ORDER,
                                UserSession.getInstance(this).getToken(), json)
                        : service.changeHrdOrder(ImNetConstants.CHANGE_HRD_ORDER,
                                UserSession.getInstance(this).getToken(), json))
                        .enqueue(callback);
            }
        }
    }

    // 从界面上读取用户填写的信息，形成一个快照
    private String buildFormSnapshot() {
        // Concatenates remark, price and factory name for each row, then contact, phone and
        // supplement, with no separators. Example: remark "a", price "12" and name "X" give
        // "a12X". Reformatting on blur, such as 12 to 12.00, therefore counts as a change.
        String str = "";
        for (int i = 0; i < productList.size(); i++) {
            OrderProductInfo productInfo = productList.get(i);
            ViewGroup skuLayout = (ViewGroup) skuListLayout.getChildAt(i);
            LinearLayout factoryListLayout = (LinearLayout) skuLayout.findViewById(R.id.sku_factory_list_ll);
            int factoryCount = factoryListLayout.getChildCount();
            for (int j = 0; j < factoryCount; j++) {
                ViewGroup factoryItemView = (ViewGroup) factoryListLayout.getChildAt(j);
                EditText remarkEdit = (EditText) factoryItemView.findViewById(R.id.sku_factory_remark);
                EditText priceEdit = (EditText) factoryItemView.findViewById(R.id.sku_factory_steel_price);
                TextView factoryNmeView = (TextView) factoryItemView.findViewById(R.id.sku_item_factory_name);
                str = str + remarkEdit.getText().toString() + priceEdit.getText().toString() + factoryNmeView.getText().toString();
            }
        }
        str = str + contactEdit.getText().toString() + phoneEdit.getText().toString() + supplementView.getText().toString();
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when the code is RESULT_OK and the data is non-null. Each request
        // code reads its own extra.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_ORDER_NAME) {
                String contactName = data.getStringExtra("order_name");
                contactEdit.setText(contactName);
            } else if (requestCode == REQUEST_ORDER_PHONE) {
                String contactPhone = data.getStringExtra("order_phone");
                phoneEdit.setText(contactPhone);
            } else if (requestCode == REQUEST_SUPPLEMENT) {
                String supplement = data.getStringExtra("order_supplement");
                supplementView.setText(supplement);
            } else if (requestCode == REQUEST_SELECT_STEEL_WORKS) {
                // Only the name of the returned factory is written, into the row that opened the
                // picker. The name view is a TextView, so this does not trigger a recalculation.
                SteelWorkInfo info = data.getParcelableExtra(SELECTED_SKU_STEEL_WORK_NAME_KEY);
                if (currentFactoryNameView != null) {
                    currentFactoryNameView.setText(info.getName());
                }
            }
        }
    }

    /**
     * Returns whether the dialog was shown. It needs the first-order flag and a cached reasons
     * JSON. The dialog cannot be cancelled: Cancel finishes the activity, and OK requires a chosen
     * reason, posts it and finishes.
     */
    private boolean showCantOrderDialog() {
        boolean show = false;
        String reasonJson = AppPreferences.getGlobalInstance(getApplication()).getString("reason_text", "");
        if (isFirstOrder && !TextUtils.isEmpty(reasonJson)) {
            final Dialog dialog = new Dialog(this, R.style.customDialogStyle);
            dialog.setCancelable(false);
            final View contentView = View.inflate(this, R.layout.no_order_dialog, null);
            dialog.setContentView(contentView);
            final ListView listView = (ListView) contentView.findViewById(R.id.list_view);
            Gson gson = new Gson();
            final List<CantOrderReason> reasons = gson.fromJson(reasonJson, new TypeToken<ArrayList<CantOrderReason>>() {
            }.getType());
            if (reasons != null) {
                final CantOrderReasonAdapter adapter = new CantOrderReasonAdapter(this, reasons);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears every checked flag before checking the tapped item, so at most
                        // one reason is selected.
                        for (int i = 0; i < reasons.size(); i++) {
                            CantOrderReason reason1 = reasons.get(i);
                            if (reason1.isChecked()) {
                                reason1.setChecked(false);
                            }
                        }
                        reasons.get(position).setChecked(true);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            contentView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

            contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the first checked reason. If none is checked, a toast is shown and the
                    // dialog stays open.
                    CantOrderReason cantOrderReason = null;
                    for (int i = 0; i < reasons.size(); i++) {
                        CantOrderReason reason1 = reasons.get(i);
                        if (reason1.isChecked()) {
                            cantOrderReason = reason1;
                            break;
                        }
                    }

                    if (cantOrderReason == null) {
                        Toast.makeText(getApplication(), R.string.choise, Toast.LENGTH_SHORT).show();
                    } else {
                        String userName = AppPreferences.getInstance(getApplicationContext()).getString("login_user_name", "");
                        AnalyticsTracker.trackCantOrderCommit(userName, UserSession.getInstance(getApplication()).getUserId());
                        dialog.dismiss();
                        CommitCantOrderInfo commitCantOrderInfo = new CommitCantOrderInfo();
                        commitCantOrderInfo.setDemandId(demandId);
                        commitCantOrderInfo.setMatchingId(hrdDemandMatchingId);
                        commitCantOrderInfo.setReasonId(cantOrderReason.getId());
                        Gson gson = new Gson();
                        String json = gson.toJson(commitCantOrderInfo);
                        // The reason is posted and the activity finishes straight away without
                        // waiting. Both result callbacks of that request do nothing.
                        commitCantOrderReason(json);
                        finish();
                    }
                }
            });
            dialog.show();
            show = true;
        }
        return show;
    }

    private void fetchCantOrderReasons() {
        // Asks for reasons of type canNotQuata with the session token. Only success stores
        // anything.
        ServiceFactory.create(ImNetService.class).getCantOrderReason(ImNetConstants.GET_CANT_ORDER_REASON,
                UserSession.getInstance(this).getToken(), "canNotQuata").enqueue(new ApiCallback<List<CantOrderReason>>() {

            @Override
            public void onFail(String msg, List<CantOrderReason> o) {
                onReasonsFailed(msg, o);
            }

            @Override
            public void onSuccess(List<CantOrderReason> o) {
                cacheReasons(o);
            }

            // 将理由缓存起来
            public void cacheReasons(List<CantOrderReason> reasons) {
                // Writes to the global preferences only when nothing is cached yet. The first
                // successful list stays, and later fetches do not refresh it.
                String reasonJsonJson = AppPreferences.getGlobalInstance(getApplication()).getString("reason_text", "");
                if (TextUtils.isEmpty(reasonJsonJson)) {
                    Gson gson = new Gson();
                    reasonJsonJson = gson.toJson(reasons);
                    AppPreferences.getGlobalInstance(getApplication()).putString("reason_text", reasonJsonJson);
                }
            }

            public void onReasonsFailed(String msg, List<CantOrderReason> o) {
                // A failure is only logged, so the dialog stays unavailable until a fetch
                // succeeds.
                Log.i("offer_debug", "ssssss");
            }
        });
    }

    private void commitCantOrderReason(String json) {
        // Posts the reason JSON and ignores the outcome, because both callbacks are empty.
        ServiceFactory.create(ImNetService.class).commitCantOrderReason(ImNetConstants.COMMIT_CANT_ORDER_REASON,
                UserSession.getInstance(this).getToken(), json).enqueue(new ApiCallback<String>() {
            @Override
            public void onFail(String msg, String o) {
                onCommitFail(msg, o);
            }

            @Override
            public void onSuccess(String o) {
                onCommitSuccess(o);

            }

            public void onCommitSuccess(String message) {
            }

            public void onCommitFail(String msg, String o) {
            }
        });
    }

    private void confirmSaveDialog() {
        // Confirm closes the page without saving anything. Cancel leaves the dialog's owner on the
        // page.
        ConfirmDialog.Listener listener = new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        };
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.show(getString(R.string.do_save_info), "", listener);
    }

    @Override
    public void onBackPressed() {
        // The title bar back also comes here. An unchanged new quote tries the reasons dialog and
        // goes back normally only if the dialog is not shown. In either mode, a changed form asks
        // for confirmation.
        if (grabOrderType == ORDER_TYPE_NEW) {
            if (initialState.equals(buildFormSnapshot())) {
                boolean res = showCantOrderDialog();
                if (!res) {
                    super.onBackPressed();
                }
            } else {
                confirmSaveDialog();
            }
        } else {
            // An unchanged change-mode form goes back at once.
            if (initialState.equals(buildFormSnapshot())) {
                super.onBackPressed();
            } else {
                confirmSaveDialog();
            }
        }
    }
}
