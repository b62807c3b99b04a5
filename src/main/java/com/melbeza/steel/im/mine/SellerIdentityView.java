package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.promotion.PromotionModel;
import com.melbeza.steel.im.mine.view.MyQuoteOrderView;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.order.model.OrderRightInfo;
import com.melbeza.steel.view.MineStandardItemViewV2;

/**
 * The seller "mine" page, counterpart of BuyerMineView: company and identity header, an optional
 * promotion banner, quote order counts and the seller menu rows. The context must be an Activity.
 */
public class SellerIdentityView extends LinearLayout {

    Activity activity;
    ItemClickListener onItemClickListener;
    MineStandardItemViewV2 businessManagementItem;
    MineStandardItemViewV2 evaluateItem;
    MineStandardItemViewV2 opinionFeedbackItem;
    private TextView companyNameView;
    private TextView companyIdentityTv;
    private TextView identityTypeView;
    private TextView quoteRightView;
    private SimpleDraweeView promotionBanner;
    private MyQuoteOrderView quoteOrderView;

    public SellerIdentityView(Context context) {
        this(context, null);
    }

    public SellerIdentityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        setOrientation(VERTICAL);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.mine_seller_view, this);
        companyNameView = (TextView) view.findViewById(R.id.tv_company);
        companyIdentityTv = (TextView) view.findViewById(R.id.seller_company_identity_tv);
        identityTypeView = (TextView) view.findViewById(R.id.company_identification_type);
        promotionBanner = (SimpleDraweeView) view.findViewById(R.id.promotion_banner);
        quoteRightView = (TextView) view.findViewById(R.id.quote_right);
        quoteRightView.setOnClickListener(new ReactPageClickListener(this));
        quoteOrderView = (MyQuoteOrderView) view.findViewById(R.id.my_quote_order_view);
        quoteOrderView.setType(MyQuoteOrderView.TYPE_SELLER);
        quoteOrderView.setQuoteOrderTabClickListener(new QuoteOrderViewListener(this));

        MineStandardItemViewV2 orderItem = item(view, R.id.mine_order, R.string.mine_order, R.drawable.icon_mine_order);
        orderItem.setOnClickListener(new OrderClickListener(this));
        MineStandardItemViewV2 orderManagerItem = item(view, R.id.order_manager, R.string.seller_order_manager, R.drawable.icon_mine_order);
        orderManagerItem.setOnClickListener(new MyOrderManagerClickListener(this));
        businessManagementItem = item(view, R.id.business_management, R.string.seller_business_management, R.drawable.icon_mine_small_tools);
        businessManagementItem.setRightDotVisible(PreferenceStore.getDefaultInstanceCompat(activity).getBoolean("key_show_mine_business_management", true));
        businessManagementItem.setOnClickListener(new BusinessManagementClickListener(this));
        MineStandardItemViewV2 attentionItem = item(view, R.id.attention_buyers, R.string.seller_attention_buyers, R.drawable.icon_my_supplier);
        attentionItem.setOnClickListener(new AttentionBuyersClickListener(this));
        evaluateItem = item(view, R.id.received_evaluate, R.string.seller_received_evaluate, R.drawable.icon_mine_opinion_feedback);
        evaluateItem.setRightDotVisible(PreferenceStore.getDefaultInstanceCompat(activity).getBoolean("key_show_evaluate_new", false));
        evaluateItem.setOnClickListener(new ReceivedEvaluateClickListener(this));
        MineStandardItemViewV2 trainItem = item(view, R.id.mine_road_train_list, R.string.seller_logistics_demand, R.drawable.icon_mine_train_order);
        trainItem.setOnClickListener(new TrainListClickListener(this));
        MineStandardItemViewV2 toolsItem = item(view, R.id.small_tools, R.string.seller_small_tools, R.drawable.icon_mine_small_tools);
        toolsItem.setOnClickListener(new SmallToolsClickListener(this));
        MineStandardItemViewV2 addressItem = item(view, R.id.mine_address_seller, R.string.mine_address, R.drawable.icon_mine_address);
        addressItem.setRightIconVisible(PreferenceStore.getDefaultInstance(activity).getBoolean("key_show_mine_address", true));
        addressItem.setOnClickListener(new AddressMenuClickListener(this, addressItem));
        MineStandardItemViewV2 creditItem = item(view, R.id.credit_sale_limit, R.string.seller_credit_sale_limit, R.drawable.icon_credit_limit);
        creditItem.setOnClickListener(new CreditLimitClickListener(this));
        MineStandardItemViewV2 serviceItem = item(view, R.id.business_consulting, R.string.text_mine_customer_service, R.drawable.icon_mine_customer_service);
        serviceItem.setOnClickListener(new CustomerServiceClickListener(this));
        opinionFeedbackItem = item(view, R.id.opinion_feedback, R.string.text_mine_opinion_feedback, R.drawable.icon_mine_opinion_feedback);
        opinionFeedbackItem.setRightDotVisible(PreferenceStore.getDefaultInstanceCompat(activity).getBoolean("key_show_mine_opinion_feedback", true));
        opinionFeedbackItem.setOnClickListener(new FeedbackClickListener(this));
        MineStandardItemViewV2 settingItem = item(view, R.id.setting, R.string.setting, R.drawable.icon_mine_setting);
        settingItem.setOnClickListener(new SellerStandardItemClickListener(this, settingItem));

        ServiceFactory.create(ImNetService.class)
                .getSellerAuthPromotion(ApiEndpoints.SELLER_AUTH_PROMOTION_URL, AccountHelper.getInstance(activity).getLoginKey())
                .enqueue(new PromotionCallback(this));
    }

    private MineStandardItemViewV2 item(View root, int id, int title, int icon) {
        MineStandardItemViewV2 item = (MineStandardItemViewV2) root.findViewById(id);
        item.setTitleText(activity.getString(title));
        item.setTitleIcon(icon);
        return item;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 2 认证卖家, 3 钢铁拍档, 4 品牌拍档; other values show the plain seller label.
     */
    public void setIdentityStatus(int identityStatus) {
        switch (identityStatus) {
            case 2:
                identityTypeView.setText(R.string.identity_auth_seller);
                break;
            case 3:
                identityTypeView.setText(R.string.identity_steel_partner);
                break;
            case 4:
                identityTypeView.setText(R.string.identity_brand_partner);
                break;
            default:
                identityTypeView.setText(R.string.seller_identity_register);
                break;
        }
    }

    public void setData(Contact contact) {
        if (contact == null) {
            return;
        }
        String companyName = contact.getCompanyName();
        companyNameView.setVisibility(TextUtils.isEmpty(companyName) ? View.GONE : View.VISIBLE);
        companyNameView.setText(companyName);
        if (!TextUtils.isEmpty(contact.getMainMemberId())) {
            companyIdentityTv.setText("企业唯一识别码：" + contact.getMainMemberId());
            companyIdentityTv.setOnLongClickListener(new CopyMainMemberIdListener(this, contact));
        }
    }

    public void refreshQuoteOrders() {
        quoteOrderView.refreshCounts();
    }

    /** A positive count of pending equity tasks marks the business management row. */
    public void setCount(Integer count) {
        businessManagementItem.setRightDotVisible(count != null && count > 0);
    }

    /**
     * refreshTime of the equity tasks; "0" means nothing new, any other value marks the quote
     * rights row with a dot.
     */
    public void setOrderRightRedDot(String refreshTime) {
        boolean hasNew = !TextUtils.isEmpty(refreshTime) && !"0".equals(refreshTime);
        quoteRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasNew ? R.drawable.little_circle : 0, 0);
    }

    public void setOrderRight(OrderRightInfo orderRightInfo) {
        if (orderRightInfo != null && !TextUtils.isEmpty(orderRightInfo.getEquityLevelDesc())) {
            quoteRightView.setText(orderRightInfo.getEquityLevelDesc());
        }
    }

    void showPromotionBanner(String pic, PromotionModel promotion) {
        if (TextUtils.isEmpty(pic)) {
            resetHeaderLayout();
            return;
        }
        promotionBanner.setVisibility(View.VISIBLE);
        promotionBanner.setImageURI(pic);
        promotionBanner.setOnClickListener(new PromotionClickListener(this, promotion));
    }

    void resetHeaderLayout() {
        promotionBanner.setVisibility(View.GONE);
    }

    public interface ItemClickListener {
        void onItemClick();
    }
}
