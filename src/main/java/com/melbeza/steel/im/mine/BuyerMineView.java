/*
 * Builds the buyer's "mine" screen: the constructor inflates the buyer layout into this
 * LinearLayout, gives each menu row its own listener class that reads this view's package-visible
 * fields, and routes identity and quote-order taps through onClick. The host then pushes data in
 * with setIdentityStatus and setData. Both paths can append a clickable card icon after the
 * company name, and each checks what the other has set, so the icon appears whichever call comes
 * second. The host Activity is taken from the construction context and starts the screens launched
 * here.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.R;
import com.melbeza.steel.finance.BuyerAuthActivity;
import com.melbeza.steel.hrd.my_inquire.MyInquireActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.mine.view.MyQuoteOrderView;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.view.MineStandardItemView;
import com.melbeza.steel.view.MineStandardItemViewV2;

public class BuyerMineView extends LinearLayout implements View.OnClickListener
{
    /**
     * Click sources passed to trackIdentityClick: TYPE_COMPANY comes from the identity type text
     * and TYPE_PERSONAL from the status tag.
     */
    public static final int TYPE_COMPANY = 1;
    public static final int TYPE_PERSONAL = 2;
    ItemClickListener itemClickListener;
    private TextView companyNameView;
    private String companyName;
    private MyQuoteOrderView quoteOrderView;
    private TextView companyIdentityTv;
    private View quoteOrderSplitView;
    private FrameLayout identityCardContainer;
    private TextView identityCardTv;
    /**
     * Last value passed to setIdentityStatus: 0 hides the identity UI, 1, 5 and 6 pick the label,
     * and 5 or 6 also make setData add the card icon.
     */
    private int identityStatus;
    private TextView identityTypeView;
    private View identityStatusTag;
    private TextView identityTipText;
    /**
     * Package-visible so the row listeners can reach them; OpinionFeedbackClickListener hides the
     * feedback item's dot through its field.
     */
    MineStandardItemViewV2 addressItem;
    MineStandardItemViewV2 opinionFeedbackItem;
    /**
     * Host screen taken from the constructor context; the listeners start activities and read
     * preferences through it.
     */
    Activity activity;
    private boolean guideEnabled;

    public BuyerMineView(Context context)
    {
        this(context, null);
    }

    public BuyerMineView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BuyerMineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity or this cast throws ClassCastException; the field is set
        // before initViews, which depends on it.
        this.activity = (Activity) context;
        this.initViews();
    }

    private void setMainMenuEnabled(boolean enable)
    {
        // Only a MainActivity host is told; any other host is left unchanged.
        if ((this.activity instanceof MainActivity)) {
            ((MainActivity) this.activity).onUserVisibleChanged(enable);
        }
    }

    public void setIdentityStatus(int identityStatus)
    {
        this.identityStatus = identityStatus;
        // Status 0 hides both the upgrade card and the status tag and returns early, leaving the
        // label texts as they were.
        if (identityStatus == 0)
        {
            this.identityCardContainer.setVisibility(View.GONE);
            this.identityStatusTag.setVisibility(View.GONE);
            return;
        }
        // Any nonzero status shows the tag; values other than 1, 5 and 6 change nothing else.
        this.identityStatusTag.setVisibility(View.VISIBLE);
        // Only the registered tier (1) shows the upgrade card; tiers 5 and 6 hide it and try to
        // add the card icon after the company name.
        if (identityStatus == 1)
        {
            this.identityTypeView.setText("注册买家");
            this.identityTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_register_buyer, 0, 0, 0);
            this.identityTipText.setText("升级认证买家享六大特权，查看权益");
            this.identityCardContainer.setVisibility(View.VISIBLE);
        }
        else if (identityStatus == 5)
        {
            this.identityCardContainer.setVisibility(View.GONE);
            this.identityTypeView.setText("认证买家");
            this.identityTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_auth_buyer, 0, 0, 0);
            this.identityTipText.setText("完成信用认证享先货后款，查看权益");
            // Does nothing while companyName is still empty; setData adds the icon later in that
            // case.
            showCompanyCardIcon();
        }
        else if (identityStatus == 6)
        {
            this.identityCardContainer.setVisibility(View.GONE);
            this.identityTypeView.setText("信用认证买家");
            this.identityTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_credit_auth_buyer, 0, 0, 0);
            this.identityTipText.setText("查看权益");
            showCompanyCardIcon();
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    // Appends a clickable business card icon after the company name
    private void showCompanyCardIcon()
    {
        // With no company name there is nothing to append to, so the text view is left untouched.
        if (!TextUtils.isEmpty(this.companyName))
        {
            BusinessCardSpan businessCardSpan = new BusinessCardSpan(this);
            // Placeholder text for the spans: for a name "ABC" the text is "ABC cardIcon" and both
            // spans cover indices 4 to 12, with the space keeping the icon apart from the name.
            String cardText = companyName + " cardIcon";
            SpannableString spannableString = new SpannableString(cardText);
            // The ImageSpan draws the drawable in place of the placeholder characters,
            // bottom-aligned (alignment 0).
            spannableString.setSpan(new ImageSpan(activity, R.drawable.icon_my_card_blue, 0),
                    cardText.indexOf("cardIcon"), cardText.indexOf("cardIcon") + "cardIcon".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The card span covers the same range, so taps on the drawn icon land on it.
            spannableString.setSpan(businessCardSpan, cardText.indexOf("cardIcon"),
                    cardText.indexOf("cardIcon") + "cardIcon".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            companyNameView.setText(spannableString);
            // LinkMovementMethod makes the text view pass touches on to clickable spans; without
            // it the icon would not respond.
            companyNameView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void onClick(View view)
    {
        // Both identity views share openMyIdentity and differ only in the click source passed for
        // tracking; the card opens buyer authentication; the order title and the three tabs open
        // the inquiry list at index 0 to 3.
        switch (view.getId())
        {
            case R.id.company_identification_type:
                openMyIdentity();
                trackIdentityClick(1);
                break;
            case R.id.identity_card_container:
                Intent intent = new Intent(this.activity, BuyerAuthActivity.class);
                intent.putExtra("identity_source", 203);
                this.activity.startActivity(intent);
                break;
            case R.id.identity_status_tag_rl:
                openMyIdentity();
                trackIdentityClick(2);
                break;
            case R.id.order_data_title:
                MyInquireActivity.start(activity, 0);
                break;
            case R.id.tab1_data:
                MyInquireActivity.start(activity, 1);
                break;
            case R.id.tab2_data:
                MyInquireActivity.start(activity, 2);
                break;
            case R.id.tab3_data:
                MyInquireActivity.start(activity, 3);
                break;
        }
    }

    // Shows the buyer guide once, after the window has been laid out
    private void showBuyerGuide()
    {
        if (this.activity != null && this.activity instanceof MainActivity)
        {
            // The flag defaults to true, so the guide is tried until the key is stored as false.
            if (!PreferenceStore.getDefaultInstance(this.getContext()).getBoolean("is_show_buyer_mine_guide", true))
                return;

            View decorView = this.activity.getWindow().getDecorView();
            // The waiter is given both this view and the decor view it listens on.
            decorView.addOnLayoutChangeListener(new LayoutChangeWaiter(this, decorView));
        }
    }

    public void refreshQuoteOrders()
    {
        quoteOrderView.refreshCounts();
    }

    protected void setData(Contact contact)
    {
        // contact must not be null here, because it is dereferenced before setUserInfo's null
        // check; companyName is stored first because showCompanyCardIcon reads it.
        this.companyName = contact.getCompanyName();
        // An empty member id leaves the identity code text as it was.
        if(!TextUtils.isEmpty(contact.getMainMemberId())){
            companyIdentityTv.setText("企业唯一识别码："+contact.getMainMemberId());
        }
        if (!TextUtils.isEmpty(this.companyName))
        {
            this.companyNameView.setVisibility(View.VISIBLE);
            // Statuses 5 and 6 get the name plus the card icon, all others the plain name; this
            // covers setIdentityStatus having run before a name was known.
            if (this.identityStatus == 5 || this.identityStatus == 6)
            {
                showCompanyCardIcon();
            } else
                this.companyNameView.setText(this.companyName);
        } else
        {
            this.companyNameView.setVisibility(View.GONE);
        }
        setUserInfo(contact);
    }

    public void setUserInfo(Contact contact)
    {
        // A null contact leaves the quote-order rows as they are.
        if (contact == null)
        {
            return;
        }
        // Big buyers lose the quote-order block and its divider, and everyone else gets both shown
        // again, so repeated calls switch cleanly either way.
        if (contact.isBigBuyer())
        {
            quoteOrderView.setVisibility(View.GONE);
            quoteOrderSplitView.setVisibility(View.GONE);
        }else{
            quoteOrderView.setVisibility(View.VISIBLE);
            quoteOrderSplitView.setVisibility(View.VISIBLE);
        }

    }

    private void openMyIdentity()
    {
        // Shows the tip text, then opens MyIdentityActivity with the identity extra set to BUYER.
        identityTipText.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this.activity, MyIdentityActivity.class);
        intent.putExtra("identity", "BUYER");
        this.activity.startActivity(intent);
    }

    private void initViews()
    {
        // Runs before inflation, so a MainActivity host is told false as soon as this view is
        // built.
        this.setMainMenuEnabled(false);
        // Inflating with this as root attaches the layout's children here, so view is this view
        // and every lookup below, including the bare findViewById, searches the same tree.
        View view = LayoutInflater.from(activity).inflate(R.layout.mine_buyer_view ,this);
        companyNameView = (TextView) view.findViewById(R.id.tv_company);
        identityStatusTag = view.findViewById(R.id.identity_status_tag_rl);
        identityStatusTag.setOnClickListener(this);
        identityTypeView = (TextView) view.findViewById(R.id.company_identification_type);
        identityTypeView.setOnClickListener(this);
        identityTipText = (TextView) view.findViewById(R.id.identity_tip_text);
        quoteOrderView = (MyQuoteOrderView) view.findViewById(R.id.my_quote_order_view);
        quoteOrderView.setType(1);
        quoteOrderSplitView = view.findViewById(R.id.my_quote_order_split_view);
        companyIdentityTv=(TextView)view.findViewById(R.id.buyer_company_identity_tv);
        identityCardContainer = (FrameLayout) view.findViewById(R.id.identity_card_container);
        identityCardContainer.setOnClickListener(this);
        identityCardTv = (TextView) view.findViewById(R.id.identity_card_tv);
        MineStandardItemView logisticsDemandListView = (MineStandardItemView) view.findViewById(R.id.mine_road_train_list);
        logisticsDemandListView.setTitleText("我的物流需求单");
        logisticsDemandListView.setRightIcon(R.drawable.item_more_icon);
        logisticsDemandListView.setTitleIcon(R.drawable.icon_mine_train_order);
        // Each menu row gets its own listener holding this view, so the listener reads activity
        // and the item fields from it.
        logisticsDemandListView.setOnClickListener(new LogisticsDemandClickListener(this));
        MineStandardItemView orderListView = (MineStandardItemView) view.findViewById(R.id.mine_order);
        orderListView.setTitleText(getContext().getString(R.string.mine_order));
        orderListView.setRightIcon(R.drawable.item_more_icon);
        orderListView.setTitleIcon(R.drawable.icon_mine_order);
        orderListView.setOnClickListener(new OrderListClickListener(this));
        MineStandardItemViewV2 usefulToolsView = (MineStandardItemViewV2) view.findViewById(R.id.small_tools);
        usefulToolsView.setTitleText("实用工具");
        usefulToolsView.setTitleIcon(R.drawable.icon_mine_small_tools);
        usefulToolsView.setOnClickListener(new IndustryToolsClickListener(this));
        MineStandardItemViewV2 suppliterView
                =  view.findViewById(R.id.my_supplier);
        suppliterView.setTitleText(getContext().getString(R.string.my_supplier));
        suppliterView.setTitleIcon(R.drawable.icon_my_supplier);
        suppliterView.setOnClickListener(new SupplierManagerClickListener(this));
        addressItem = (MineStandardItemViewV2) findViewById(R.id.mine_address_buyer);
        addressItem.setTitleText(activity.getString(R.string.mine_address));

        addressItem.setOnClickListener(new AddressManageClickListener(this));
        // The address icon is shown until key_show_mine_address is stored as false, because the
        // key defaults to true.
        boolean isShowDot = PreferenceStore.getDefaultInstance(activity).getBoolean("key_show_mine_address", true);
        if (isShowDot)
            addressItem.setRightIconVisible(true);
        else
            addressItem.setRightIconVisible(false);
        addressItem.setTitleIcon(R.drawable.icon_mine_address);
        MineStandardItemViewV2 limitView = (MineStandardItemViewV2) view.findViewById(R.id.buy_on_credit_limit);
        limitView.setTitleText(activity.getString(R.string.buy_on_credit_limit));
        limitView.setOnClickListener(new CreditQuotaClickListener(this));
        limitView.setTitleIcon(R.drawable.icon_credit_limit);
        MineStandardItemViewV2 customServiceView = (MineStandardItemViewV2) view.findViewById(R.id.business_consulting);
        customServiceView.setTitleText(activity.getString(R.string.text_mine_customer_service));
        customServiceView.setOnClickListener(new BuyerCustomerServiceClickListener(this));
        customServiceView.setTitleIcon(R.drawable.icon_mine_customer_service);
        opinionFeedbackItem = (MineStandardItemViewV2) view.findViewById(R.id.opinion_feedback);
        opinionFeedbackItem.setTitleText(activity.getString(R.string.text_mine_opinion_feedback));
        opinionFeedbackItem.setOnClickListener(new OpinionFeedbackClickListener(this));
        opinionFeedbackItem.setTitleIcon(R.drawable.icon_mine_opinion_feedback);
        MineStandardItemViewV2 settingView = (MineStandardItemViewV2) view.findViewById(R.id.setting);
        settingView.setTitleText(activity.getString(R.string.setting));
        // The settings listener also receives the row itself.
        settingView.setOnClickListener(new StandardItemClickListener(this, settingView));
        settingView.setTitleIcon(R.drawable.icon_mine_setting);

        quoteOrderView.setQuoteOrderTabClickListener(new QuoteOrderListener( BuyerMineView.this));
    }

    private void trackIdentityClick(int clickSource)
    {
        // Tiers 1 and 5 record separate type and tag events, tier 6 records only type clicks, and
        // status 0 or any other value records nothing.
        if (identityStatus == 1)
        {
            if (clickSource == TYPE_COMPANY)
                UmengTracker.trackRegisteredBuyerTypeClick();
            else
                UmengTracker.trackRegisteredBuyerTagClick();
        } else if (identityStatus == 5)
        {
            if (clickSource == TYPE_COMPANY)
                UmengTracker.trackCertifiedBuyerTypeClick();
            else
                UmengTracker.trackCertifiedBuyerTagClick();
        } else if (identityStatus == 6 && clickSource == TYPE_COMPANY)
            UmengTracker.trackCreditBuyerTypeClick();

    }

    /**
     * Callback type accepted by setOnItemClickListener.
     */
    protected interface ItemClickListener
    {
        void onItemClick();
    }
}
