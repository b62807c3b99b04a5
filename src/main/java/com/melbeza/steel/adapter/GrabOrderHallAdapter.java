/*
 * Binds a list of public purchase orders to RecyclerView rows. Each row shows a product title with
 * tags, a material, spec, factory and location line, a quote count, the buyer's company with an
 * auth level, up to four attachment thumbnails, a detail icon and a day marker. onCreateViewHolder
 * inflates one row layout, and OrderViewHolder looks up its views once. onBindViewHolder then
 * fills them through the protected text builders, which MyOrderAdapter reuses for its own rows. An
 * optional SellerRecommendCache marks orders already read; itemStyle and hideDivider are
 * adapter-wide settings read at creation and bind time.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.OrderTextHelper;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.home.data.SellerRecommendCache;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.im.widget.CachedImageSpan;
import com.melbeza.steel.im.widget.TagSpan;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * T is only nominal: the given list is cast to a list of PublicOrderInfo, so each element must be
 * one, or binding throws ClassCastException.
 */
public class GrabOrderHallAdapter<T> extends RecyclerView.Adapter {

    /**
     * Row styles for setItemStyle; in this code only MODE_NORMAL changes anything, adding 20dp of
     * left padding when a row is created.
     */
    public static final int MODE_NORMAL = 0x0001;
    public static final int MODE_GRAB = 0x0002;
    public static final int MODE_QUOTE = 0x0003;
    public static final int MODE_DONE = 0x0004;

    private List<PublicOrderInfo> orders;
    /**
     * May be null, in which case every row is shown as unread.
     */
    private SellerRecommendCache orderFilter;
    private boolean hideDivider;
    Context context;
    /**
     * Defaults to MODE_GRAB, which creates rows without extra padding.
     */
    private int itemStyle = MODE_GRAB;

    public GrabOrderHallAdapter(Context context, List<T> list) {
        this.context = context;
        // Keeps the caller's list reference, so later changes to that list show once the adapter
        // is notified.
        orders = (List<PublicOrderInfo>) list;
    }

    public GrabOrderHallAdapter(Context context, List<T> list, SellerRecommendCache orderFilter) {
        this.context = context;
        orders = (List<PublicOrderInfo>) list;
        this.orderFilter = orderFilter;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        PublicOrderInfo info = orders.get(position);
        // Disabling the title, second line and company views marks an order that the filter
        // reports as read. Both branches set all three views because holders are recycled and
        // would otherwise keep the previous row's state.
        if (orderFilter != null && orderFilter.isRead(info.getId())) {
            orderViewHolder.titleView.setEnabled(false);
            orderViewHolder.secondTitleView.setEnabled(false);
            orderViewHolder.companyView.setEnabled(false);
        } else {
            orderViewHolder.titleView.setEnabled(true);
            orderViewHolder.secondTitleView.setEnabled(true);
            orderViewHolder.companyView.setEnabled(true);
        }
        // An order counts as open only with time left and status 2. This picks the detail icon
        // below and, for sellers, gates the day marker.
        boolean isOrdered = info.getRemainingTime() > 0 && info.getStatus() == 2;
        String title = buildProductTitle(info.getProductName(), info.isShowPurchaseDisplay(), NumberUtils.formatPlain(info.getAmount()),
                info.getUnit(), info.getSkuNumber());

        // Passes a fixed 2 where MyOrderAdapter passes the order's quote source, and flags orders
        // whose trade type is 6.
        OrderTextHelper.setTitleWithTag( context, orderViewHolder.titleView, title, 2, info.getTagsName()  ,
                info.getTradeType() == 6 );

        String province = info.getProvince();
        String city = info.getCity();
        String area = info.getArea();
        String manufactor = formatFactoryName(info.getManufactor());
        String location = formatLocation(province, city, area);
        // Multiple factories arrive comma-separated and are shown with the list mark 、, so "A,B"
        // becomes "A、B".
        String factories = manufactor.replaceAll(",", "、");
        String secondLine = buildTitleLine(info.getMaterial(), info.getSpec(), factories, location);

        if (!TextUtils.isEmpty(secondLine)) {
            orderViewHolder.secondTitleView.setText(secondLine);
        } else {
            orderViewHolder.secondTitleView.setText("");
        }

        int quoteCount = info.getQuoteNumber();


        // With no quotes, the parent of the count view is hidden, so the whole count row
        // disappears.
        if (quoteCount< 1) {
            (( View) orderViewHolder.countView.getParent()).setVisibility(View.VISIBLE);
            (( View) orderViewHolder.countView.getParent()).setVisibility(View.GONE);

        } else {
            String second = quoteCount + "家已报价";
            SpannableString spannableString = new SpannableString(second);
            // Only the leading digits are coloured orange: a count of 12 gives "12家已报价" with the
            // span covering indexes 0 to 2.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7300")), 0, ("" + quoteCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            orderViewHolder.countView.setText(spannableString);

            (( View) orderViewHolder.countView.getParent()).setVisibility(View.VISIBLE);
        }


        //设置买家名称和认证标志
        int buyerAuthFlag = 0;
        // The deep auth flag is checked last, so it wins: a buyer with both flags gets 2, and one
        // with only the basic flag gets 1.
        if (info.isAuthBuyer()) {
            buyerAuthFlag = 1;
        }
        if (info.isDepthAuthBuyer()) {
            buyerAuthFlag = 2;
        }

        OrderTextHelper.setCompanyName(context, info.getCompanyName(), 0, buyerAuthFlag, orderViewHolder.companyView,
                info.getBuyerMemberId(), String.valueOf(info.getId()), "PURCHASE");

        showAttachments(info.getDemandAttachmentVos(), orderViewHolder.attachLayout);
        int days = info.getRemainingTime();
        if (isOrdered) {
            orderViewHolder.gotoDetailView.setImageResource(R.drawable.grab_hall_item_bt);
        } else {
            orderViewHolder.gotoDetailView.setImageResource(R.drawable.grab_hall_item_gray_bt);
        }
        // The day marker needs both an open order and an account whose buyer flag is "seller".
        boolean showStatus = isOrdered && TextUtils.equals(AccountHelper.getInstance(context).getBuyerFlag(),
                "seller");
        updateStatusView(showStatus, days, orderViewHolder.daysView);

        // The last row never shows a divider, and hideDivider hides it on every row; INVISIBLE
        // keeps its space in the layout.
        boolean isLast = position == orders.size() - 1;
        orderViewHolder.dividerView.setVisibility(hideDivider || isLast ? View.INVISIBLE : View.VISIBLE);
        refreshGrabIcon(orderViewHolder);
    }

    /**
     * Applies to rows bound after the call; rows already on screen keep their divider until they
     * are rebound.
     */
    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created to affect them.
     */
    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so layout params come from the parent
        // while RecyclerView adds the view itself.
        View foot = LayoutInflater.from(context).inflate(R.layout.grab_order_hall_item_layout, parent, false);
        if (itemStyle == MODE_NORMAL) {
            foot.setPadding(DensityUtils.dpToPx(context, 20.0F), 0, 0, 0);
        }
        return new OrderViewHolder(foot);
    }


    /**
     * Shows the detail icon unless the stored home page status for this user is "buyer". A user
     * with no stored value falls back to "buyer", so the icon stays hidden.
     */
    private void refreshGrabIcon(OrderViewHolder holder) {
        String userId = AccountHelper.getInstance(context).getUserId();
        if (TextUtils.equals(PreferenceStore.getInstance(context).getString(PrefKeys.localHomePageStatusKey(userId),
                "buyer"), "buyer")) {
            holder.gotoDetailView.setVisibility(View.GONE);
        } else {
            holder.gotoDetailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the row's views once per inflated row. MyOrderAdapter builds it around its own
     * layout, so each view used there must exist in that layout too.
     */
    class OrderViewHolder extends LRecyclerViewAdapter.ViewHolder {
        public View rootView;
        public TextView titleView;
        public TextView companyView;
        public View dividerView;
        public TextView secondTitleView;
        public ImageView gotoDetailView;
        public TextView connBuyerView;
        public View invitedTagView;
        public LinearLayout attachLayout;
        public TextView daysView;
        public TextView countView;

        public View complaintView;

        public OrderViewHolder(View view) {
            super(view);
            rootView = view;
            titleView = (TextView) rootView.findViewById(R.id.title);
            companyView = (TextView) rootView.findViewById(R.id.company);
            dividerView = rootView.findViewById(R.id.line);
            secondTitleView = (TextView) rootView.findViewById(R.id.second_title);
            gotoDetailView = (ImageView) rootView.findViewById(R.id.goto_detail);
            connBuyerView = (TextView) rootView.findViewById(R.id.conn_buyer);
            invitedTagView = rootView.findViewById(R.id.invited_tag);

            attachLayout = (LinearLayout) rootView.findViewById(R.id.hrd_attach);
            daysView = (TextView) rootView.findViewById(R.id.order_days);
            countView = (TextView) rootView.findViewById(R.id.order_count_tv);


            complaintView = rootView.findViewById(R.id.complait);
        }
    }

    /**
     * Turns the three placeholder values 不限, 其他 and 其它 into their 钢厂 forms, so "其他" becomes
     * "其他钢厂". Any other value, null included, passes through unchanged.
     */
    protected String formatFactoryName(String factory) {
        String place = null;
        if ("不限".equals(factory)) {
            place = "不限钢厂";
        } else if ("其他".equals(factory)) {
            place = "其他钢厂";
        } else if ("其它".equals(factory)) {
            place = "其它钢厂";
        } else {
            place = factory;
        }
        return place;
    }

    /**
     * Builds a title with optional leading spans: an invited tag when countTitle is 0, a tag
     * label, and a credit icon drawn over a placeholder letter. These are followed by the product
     * name, weight, package type and a variety count.
     */
    protected CharSequence buildSpannableTitle(String productName, String weight, String packageType,
                                               int countTitle, String tagTitle, int skuNum,
                                               boolean hasCreditAccountTitle) {
        String title = "";
        int start = -1;
        int end = -1;
        int tagStart = -1;
        int tagEnd = -1;
        int creditStart = -1;
        int creditEnd = -1;
        if (countTitle == 0) {
            String invitedTitle = context.getResources().getString(R.string.invited) + " ";
            // The invited span is fixed to the first two characters, and tagStart is computed as
            // end+1. The tag therefore lines up just after the invited text and its space only
            // when that text is two characters long.
            start = 0;
            end = start + 2;
            title += invitedTitle;
        }
        if (!TextUtils.isEmpty(tagTitle)) {
            title += tagTitle + " ";
            // Without the invited part, the tag starts at 0: tag "现货" gives "现货 " with the span
            // covering 0 to 2.
            tagStart = end == -1 ? 0 : end + 1;
            tagEnd = tagStart + tagTitle.length();
        }
        if (hasCreditAccountTitle) {
            title += "c ";
            // The placeholder "c" sits two from the end, just before its trailing space.
            // Continuing the example, "现货 c " puts it at 3 to 4, where CachedImageSpan draws the
            // credit icon instead of the letter.
            creditStart = title.length() - 2;
            creditEnd = creditStart + 1;
        }
        if (!TextUtils.isEmpty(productName)) {
            title += productName;
        }
        if (!TextUtils.isEmpty(weight)) {
            title += " " + weight;
        }
        if (!TextUtils.isEmpty(packageType)) {
            title += packageType;
        }
        if (skuNum > 1) {
            // The variety count is added only for more than one SKU, e.g. 3 appends " 共3种".
            title += " 共" + skuNum + "种";
        }
        SpannableString spannableString = new SpannableString(title);
        if (start != -1) {
            spannableString.setSpan(new TagSpan(context, context.getResources().getColor(R.color.invited_blue_bg),
                    context.getResources().getColor(R.color.invited_blue_color), 12), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (tagStart != -1) {
            spannableString.setSpan(new TagSpan(context, context.getResources().getColor(R.color.invited_blue_bg),
                    context.getResources().getColor(R.color.invited_blue_color), 12),
                    tagStart, tagEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (hasCreditAccountTitle) {
            spannableString.setSpan(new CachedImageSpan(context, R.drawable.credit_order_icon),
                    creditStart, creditEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * For the four municipalities the province is dropped and only city plus area are used, so
     * ("北京", "北京", "朝阳区") gives "北京朝阳区". Elsewhere the non-empty parts are simply concatenated.
     */
    protected String formatLocation(String province, String city, String area) {
        String place = "";

        if ("北京".equals(province) || "上海".equals(province) || "天津".equals(province) || "重庆".equals(province)) {
            place = city;
            if (!TextUtils.isEmpty(area)) {
                place += area;
            }
            return place;
        }
        if (!TextUtils.isEmpty(province)) {
            place += province;
        }
        if (!TextUtils.isEmpty(city)) {
            place += city;
        }
        if (!TextUtils.isEmpty(area)) {
            place += area;
        }
        return place;
    }

    /**
     * Non-empty parts are joined with two spaces, and the last part gets the suffix 收货. Example:
     * ("Q235", "10mm", "", "上海") → "Q235  10mm  上海收货". If location is empty, two trailing spaces remain.
     */
    protected String buildTitleLine(String material, String spec, String factories, String location) {
        String title = "";
        if (!TextUtils.isEmpty(material)) {
            title += material + "  ";
        }
        if (!TextUtils.isEmpty(spec)) {
            title += spec + "  ";
        }
        if (!TextUtils.isEmpty(factories)) {
            title += factories + "  ";
        }
        if (!TextUtils.isEmpty(location)) {
            title += location + "收货";
        }
        return title;
    }

    /**
     * Example: ("螺纹钢", true, "10", "吨", 3) gives "螺纹钢 10吨 共3种"; with show false it gives "螺纹钢
     * 共3种".
     */
    protected String buildProductTitle(String productName, boolean show, String amount, String unit, int count) {
        String title = "";
        if (!TextUtils.isEmpty(productName)) {
            title += productName;
        }
        if (show) {
            // The amount appears only when the display flag is set, and the unit only when an
            // amount is present.
            if (!TextUtils.isEmpty(amount)) {
                title += " " + amount;
                if (!TextUtils.isEmpty(unit)) {
                    title += unit;
                }
            }
        }

        if (count > 1) {
            title += " 共" + count + "种";
        }
        return title;
    }

    /**
     * Hides the marker first, then shows it in orange only when show is true and exactly one day
     * remains. Any other count leaves it invisible, still holding its space.
     */
    protected void updateStatusView(boolean show, int days, TextView daysView) {
        daysView.setVisibility(View.INVISIBLE);
        if (show) {
            if (days == 1) {
                daysView.setTextColor(0xffff7300);//#ff7300
                daysView.setVisibility(View.VISIBLE);
            } else {
                daysView.setVisibility(View.INVISIBLE);
            }
        } else {
            daysView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hides the layout when there are no attachments. Otherwise it rebuilds the children from
     * scratch, because a recycled row still holds the previous order's thumbnails.
     */
    private void showAttachments(List<HrdNewAttachInfo> attachInfoList, LinearLayout attachLayout) {
        if (attachInfoList == null || attachInfoList.size() == 0) {
            attachLayout.setVisibility(View.GONE);
            return;
        }
        attachLayout.setVisibility(View.VISIBLE);
        //超过四个附件只显示4个
        if (attachInfoList.size() > 4) {
            List<HrdNewAttachInfo> tempList = new ArrayList<HrdNewAttachInfo>();
            for (int i = 0; i < 4; i++) {
                tempList.add(attachInfoList.get(i));
            }

            attachInfoList = tempList;
        }
        attachLayout.removeAllViews();

        for (int i = 0; i < attachInfoList.size(); i++) {
            View rootView = View.inflate(context, R.layout.hall_hrd_attach_layout, null);
            SimpleDraweeView smlImgView = (SimpleDraweeView) rootView.findViewById(R.id.icon);


            HrdNewAttachInfo info = attachInfoList.get(i);
            // Images load a thumbnail of their file path. Other files show a type icon, addressed
            // by appending the drawable resource id to AppConstants.RES_BASE_URL so the same image
            // view can load it.
            if (PhotoFileUtils.isImageExtension(info.getFileType())) {//是图片
                String imageUrl = info.getFilePath();
                smlImgView.setImageURI(UrlUtils.toThumbnailUrl(imageUrl));
            } else {//是文件
                int iconRes = FilePreviewIcons.getThumbPreviewIcon(context, info.getFileType());
                smlImgView.setImageURI(AppConstants.RES_BASE_URL + iconRes);
            }
            attachLayout.addView(rootView);
            // Each thumbnail's listener receives this adapter, the capped list and the thumbnail's
            // index in it.
            smlImgView.setOnClickListener(new SelectionClickListener(this, attachInfoList, i));
        }
    }
}
