/*
 * Drives the RecyclerView for one inquiry's quote page. Position 0 is a header, then one row per
 * quote in quoteList, and a recommended-seller card is last; with no quotes, a placeholder row
 * sits between the header and the card. The constructor and updateData copy the inquiry's quotes
 * into allQuotes and point quoteList at the displayed list, which updateData narrows through
 * quoteFilter when one is set. The sort methods reorder quoteList in place with comparators that
 * receive this adapter, and sortAndNotify and sortByTimeAndNotify then rebind every row. Each bind
 * method reads inquireInfo and first resets the views it may change, because holders are recycled
 * across positions.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.SupplierNetApi;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.model.DemandInfo;
import com.melbeza.steel.hrd.my_inquire.model.DemandSupplierQuoteStatus;
import com.melbeza.steel.hrd.my_inquire.model.QuoteListSortType;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFilterDialog;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.my_inquire.widget.InquireListSortPopupWindow;
import com.melbeza.steel.hrd.supplier.SupplierDetailsActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.view.SupplierMarksView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InquireQuoteAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder inflates one layout for each kind.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_QUOTE = 1;
    private static final int VIEW_TYPE_NO_QUOTE = 2;
    private static final int VIEW_TYPE_RECOMMEND = 3;
    Activity activity;

    /**
     * 所有报价.
     */
    private List<DemandAndQuotePriceInfo.DemandQuoteListBean> allQuotes = new ArrayList<>();

    /**
     * 当前报价, 筛选结果.
     */
    List<DemandAndQuotePriceInfo.DemandQuoteListBean> quoteList;

    /**
     * 筛选工具.
     */
    InquireFilterDialog quoteFilter;

    List<String> selectedNames = new ArrayList<>();

    /**
     * Source for the header, the no-quote row, the recommend card and the demand status used by
     * bindQuote; updateData replaces it.
     */
    DemandAndQuotePriceInfo inquireInfo;

    /**
     * Supplies the selected sort label shown in the header dropdown, and both labels shown in the
     * sort popup.
     */
    QuoteListSortType sortType;

    /**
     * allQuotes gets its own copy of the elements, while quoteList keeps the list returned by
     * getDemandQuoteList. In-place sorts of quoteList therefore leave allQuotes in its original
     * order.
     */
    InquireQuoteAdapter(Activity activity, DemandAndQuotePriceInfo inquireInfo) {
        this.activity = activity;
        this.inquireInfo = inquireInfo;
        this.quoteList = inquireInfo.getDemandQuoteList();
        this.allQuotes.clear();
        allQuotes.addAll(this.quoteList);
        sortType = new QuoteListSortType();
    }

    @Override
    public int getItemCount() {
        // The header and the recommend card always add two rows. With 4 quotes the count is 2 + 4
        // = 6. With none it is 3, because the no-quote placeholder takes the middle slot.
        int count = quoteList.size();
        if (count <= 0) {
            return 3;
        } else {
            return 2 + count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount. With 4 quotes, position 5 (1 + 4) is the recommend card and
        // positions 1 to 4 are quotes. With no quotes, position 1 is the placeholder and position
        // 2 is the card.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }

        if (quoteList.size() <= 0) {
            if (position == 1) {
                return VIEW_TYPE_NO_QUOTE;
            } else {
                // 推荐卖家
                return VIEW_TYPE_RECOMMEND;
            }
        } else {
            if (position == (1 + quoteList.size())) {
                // 推荐卖家
                return VIEW_TYPE_RECOMMEND;
            }
        }

        return VIEW_TYPE_QUOTE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, so each bind method receives
        // the concrete holder built in onCreateViewHolder.
        if (holder instanceof QuoteItemHolder) {
            bindQuote((QuoteItemHolder) holder, position);
        } else if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder);
        } else if (holder instanceof NoQuoteHolder) {
            bindNoQuote((NoQuoteHolder) holder);
        } else if (holder instanceof RecommendCardHolder) {
            bindRecommend((RecommendCardHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == VIEW_TYPE_HEADER) {
            v = LayoutInflater.from(activity).inflate(R.layout.layout_inquire_info_status_tip, parent, false);
            return new HeaderHolder(v);
        }

        if (viewType == VIEW_TYPE_QUOTE) {
            v = LayoutInflater.from(activity).inflate(R.layout.item_inquire_info, parent, false);
            return new QuoteItemHolder(v);
        }

        if (viewType == VIEW_TYPE_NO_QUOTE) {
            v = LayoutInflater.from(activity).inflate(R.layout.layout_inquire_no_quote, parent, false);
            return new NoQuoteHolder(v);
        }

        if (viewType == VIEW_TYPE_RECOMMEND) {
            v = LayoutInflater.from(activity).inflate(R.layout.item_recommend_seller, parent, false);
            return new RecommendCardHolder(v);
        }
        // getItemViewType yields only the four constants above, so this branch is not reached by
        // the adapter's own types.
        return null;
    }

    /**
     * 重新按指定顺序排序
     */
    final void sortAndNotify() {
        // Collections.sort is stable. The supplier comparator therefore decides the final order,
        // and quotes it treats as equal keep the order from sortQuotes.
        sortQuotes();
        Collections.sort(quoteList, new DemandQuoteSupplierComparator(this));
        // The whole order may have changed, so every row, including the header's sort label, is
        // rebound.
        notifyDataSetChanged();
    }

    /**
     * 求差集。即，从supplierNames中找出不在topElements中的字串。
     * @param topElements 首位展示的列表
     * @param supplierNames 所有字串
     * @return supplierNames中不在topElements里的字串
     */
    static List<String> difference(List<String> topElements, List<String> supplierNames) {
        // Keeps supplierNames' order and duplicates. For example, topElements [A] and
        // supplierNames [A, B, B] give [B, B], and an empty topElements returns a copy of all
        // names. Each lookup is a linear contains, so cost grows with both list sizes.
        List<String> left = new ArrayList<>();
        for (String name : supplierNames) {
            if (!topElements.contains(name)) {
                left.add(name);
            }
        }
        return left;
    }

    void updateData(DemandAndQuotePriceInfo inquireInfo) {
        // Does not call notifyDataSetChanged itself; the caller must refresh the list after this
        // returns.
        this.inquireInfo = inquireInfo;
        this.quoteList = inquireInfo.getDemandQuoteList();
        this.allQuotes.clear();
        allQuotes.addAll(quoteList);
        // With a filter active, the filter is fed the new full list, and quoteList becomes
        // whatever getFilteredQuotes returns. getItemCount and bindQuote then see only the
        // filtered quotes.
        if (null != quoteFilter) {
            quoteFilter.setQuoteList(quoteList);
            this.quoteList = quoteFilter.getFilteredQuotes();
        }
    }

    final void sortQuotes() {
        // Only reorders quoteList in place and triggers no refresh; sortAndNotify adds a second
        // sort and the rebind.
        Collections.sort(quoteList, new QuoteSortComparator(this));
    }

    private void bindNoQuote(NoQuoteHolder holder) {
        // Once a filter exists, an empty list means nothing matched. The row then shows only the
        // select-seller prompt instead of the status hint.
        if (quoteFilter != null) {
            holder.containerView.setVisibility(View.GONE);
            holder.authIcon.setVisibility(View.GONE);
            holder.selectSellerView.setVisibility(View.VISIBLE);
            return;
        }

        holder.containerView.setVisibility(View.VISIBLE);
        holder.selectSellerView.setVisibility(View.GONE);
        DemandAndQuotePriceInfo.PurchaseBaseInfoBean baseInfo = inquireInfo.getPurchaseBaseInfo();
        int status = baseInfo.getStatus();
        // Status 7 blanks the hint and status 2 shows no_quote_hint. Any other status leaves
        // hintView with whatever text it already had.
        if (7 == status) {
            holder.hintView.setText("");
        } else if (2 == status) {
            holder.hintView.setText(activity.getResources().getString(R.string.no_quote_hint));
            if (baseInfo.isAuthBuyer() || baseInfo.isDepthAuthBuyer()) {
                holder.authIcon.setVisibility(View.GONE);
            } else {
                holder.authIcon.setVisibility(View.GONE);
            }
        }
    }

    private void bindRecommend(RecommendCardHolder holder) {
        DemandAndQuotePriceInfo.RecommendCardBean recommendCardBean = inquireInfo.getRecommendCard();
        // With no recommend card, the last row stays in the list but is hidden.
        if (null == recommendCardBean) {
            // 无推荐卡片时隐藏
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // The logo goes through toThumbnailUrlSafe first. Spaces are then percent-encoded as %20
        // before the URL is handed to the image view, and an empty result skips loading.
        String url = UrlUtils.toThumbnailUrlSafe(recommendCardBean.getCompanyLogo());
        if (!TextUtils.isEmpty(url)) {
            url = url.replace(" ", "%20");
            holder.logoView.setImageURI(url);
        }
        holder.nameView.setText(recommendCardBean.getCompanyName());
        // The invite button shows the server-supplied label and is hidden when that label is
        // empty.
        if (!TextUtils.isEmpty(recommendCardBean.getRightButtonDesc())) {
            holder.inviteView.setText(recommendCardBean.getRightButtonDesc());
        } else {
            holder.inviteView.setVisibility(View.GONE);
        }
        bindMarks(holder.marksView, recommendCardBean);
    }

    private void bindMarks(SupplierMarksView marksView, DemandAndQuotePriceInfo.RecommendCardBean item) {
        boolean partnerFlag = item.isPartnerFlag();
        boolean qualityPartnerFlag = item.isQualityPartnerFlag();
        boolean isDigitalLeader = item.isDigitalLeaderFlag();
        boolean buyerGuarantee = item.isDepositUserFlag();
        boolean credit = item.isFinanceFlag();
        String creditSellerQuotaDesc = item.getCreditSellerQuotaDesc();

        // The marks row appears if any one of the five flags is set or the quota description is
        // non-empty. It then gets badges, guarantee, credit and quota in one pass.
        if (partnerFlag || qualityPartnerFlag || isDigitalLeader || buyerGuarantee || credit || !TextUtils.isEmpty(creditSellerQuotaDesc)) {
            marksView.setVisibility(View.VISIBLE);
            int level = item.getSellerLevel();
            marksView.setBadges(isDigitalLeader, partnerFlag, qualityPartnerFlag, item.getPartnerYear(), level);
            marksView.setBuyerGuarantee(buyerGuarantee);
            marksView.setCredit(credit);
            marksView.setCreditSellerQuota(credit, creditSellerQuotaDesc);
        } else {
            // INVISIBLE keeps the row's space in the card, whereas bindQuote uses GONE for the
            // same case.
            marksView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindHeader(HeaderHolder holder) {
        DemandAndQuotePriceInfo.PurchaseBaseInfoBean baseInfo = inquireInfo.getPurchaseBaseInfo();
        List<DemandAndQuotePriceInfo.PurchaesSkuInfosBean> skuList = inquireInfo.getPurchaseSkuInfos();
        int status = baseInfo.getStatus();

        holder.inquireStatusView.setText(DemandInfo.getDemandStatus(status));
        // Every optional header view starts hidden, so a recycled header never keeps views
        // revealed for an earlier state. The blocks below reveal only what the current data needs.
        holder.inviteHead.setVisibility(View.GONE);
        holder.authContainer.setVisibility(View.GONE);
        holder.quoteEndHint.setVisibility(View.GONE);
        holder.dropdownContainer.setVisibility(View.GONE);
        holder.selectInquireView.setVisibility(View.GONE);
        holder.privateToPublic.setVisibility(View.GONE);

        // The filter entry's colour and icon show whether the filter currently restricts the list.
        // Without a filter object its styling is left as is.
        if (null != quoteFilter) {
            if (quoteFilter.hasActiveFilter()) {
                holder.selectInquireView.setTextColor(activity.getResources().getColor(R.color.textColorButton));
                holder.selectInquireView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        activity.getResources().getDrawable(R.drawable.icon_inquire__select_click), null);
                holder.selectInquireView.setCompoundDrawablePadding(SystemUtils.pxToDp(6));
            } else {
                holder.selectInquireView.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
                holder.selectInquireView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        activity.getResources().getDrawable(R.drawable.icon_inquire__select), null);
                holder.selectInquireView.setCompoundDrawablePadding(SystemUtils.pxToDp(6));
            }
        }

        // Tests allQuotes rather than quoteList, so the sort dropdown and the filter entry stay
        // visible even when a filter leaves no matching quotes. A quote amount of 0 also hides
        // them.
        if (allQuotes.size() > 0 && inquireInfo.getQuoteAmount() > 0) {
            holder.dropdownContainer.setVisibility(View.VISIBLE);
            holder.dropdownView.setText(sortType.getSelectedSortValue());
            holder.selectInquireView.setVisibility(View.VISIBLE);
        }

        // Only the first SKU is used; an empty SKU list leaves the detail and factory texts
        // unchanged.
        if (skuList.size() > 0) {
            // 目前只使用第一条.
            DemandAndQuotePriceInfo.PurchaesSkuInfosBean first = skuList.get(0);
            String inquiry = String.format(Locale.getDefault(),
                    "", "",
                    first.getProductName(),
                    first.getMaterial(),
                    first.getSpecifications(),
                    first.getQuantity(), first.getUnit());
            holder.inquireDetailView.setText(inquiry);
            holder.factoryView.setText(String.format(Locale.getDefault(),
                    "", "",
                    InquireFormat.formatManufacturer(first.getManufacturer())));
        }
        // The guide-to-public tip is shown only for status 2 and a non-empty tip text.
        if (status == 2) {
            String tip = inquireInfo.getGuideToPublicTip();
            if (!TextUtils.isEmpty(tip)) {
                holder.privateToPublic.setVisibility(View.VISIBLE);
                holder.tipView.setText(tip);
            }

            long endTime = baseInfo.getQuoteEndTime();
            // quoteEndTime is compared with System.currentTimeMillis, so both are milliseconds. A
            // deadline already passed shows no countdown.
            long leftTime = endTime - System.currentTimeMillis();
            if (leftTime > 0) {
                holder.quoteEndHint.setVisibility(View.VISIBLE);
                // 剩余秒数换算为天数并四舍五入
                long days = Math.round((double) (leftTime / 1000L) / 86400.0);
                if (days < 1) {
                    holder.quoteEndHint.setText("");
                } else {
                    holder.quoteEndHint.setText(days + "天后截止报价");
                }

            }
        }

        // Margin and padding are reset to zero on every bind. The larger values below then apply
        // only to a status-2 inquiry from a buyer with neither auth flag, where the auth bar is
        // shown.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.topContainer.getLayoutParams();
        params.bottomMargin = 0;
        holder.topContainer.setPadding(0, 0, 0, 0);
        if (status == 2) {
            holder.inviteHead.setVisibility(View.VISIBLE);
            if (!baseInfo.isAuthBuyer() && !baseInfo.isDepthAuthBuyer()) {
                holder.authContainer.setVisibility(View.VISIBLE);
                params.bottomMargin = SystemUtils.pxToDp(51);
                holder.topContainer.setPadding(0, 0, 0, SystemUtils.pxToDp(41));
            }
        } else {
            holder.offlineHint.setVisibility(View.GONE);
        }

        // The offline-deal hint needs status 2 and an empty displayed list. Inside it, the deal
        // info and animation are hidden and the right icon is shown.
        if (status == 2 && quoteList.size() <= 0) {
            holder.offlineHint.setVisibility(View.VISIBLE);
            holder.topHintView.setText(R.string.offline_deal_hint);
            holder.dealInfoView.setVisibility(View.GONE);
            holder.tipsAnim.setVisibility(View.GONE);
            holder.hintRightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.offlineHint.setVisibility(View.GONE);
        }
    }

    private void bindQuote(QuoteItemHolder holder, int index) {
        DemandAndQuotePriceInfo.DemandQuoteListBean quoteInfo;

        // Status view, status icon and arrow margin are reset first because the holder is
        // recycled. Later blocks may raise the margin to 30 when an icon is shown.
        holder.statusIcon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) holder.arrowContainer.getLayoutParams();
        arrowParams.topMargin = SystemUtils.pxToDp(20);
        holder.statusView.setVisibility(View.GONE);
        // Position 0 is the header, so adapter position 1 maps to quoteList index 0.
        quoteInfo = quoteList.get(index - 1);
        String name = quoteInfo.getCompanyName();
        holder.companyView.setText(name);

        // The partner icon shows only for a quality partner that is not also a digital leader.
        if (quoteInfo.isQualityPartnerFlag()) {
            if (quoteInfo.isDigitalLeaderFlag()) {
                holder.partnerIcon.setVisibility(View.GONE);
            } else {
                holder.partnerIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.partnerIcon.setVisibility(View.GONE);
        }

        // The unread marker shows until isAccountReadDetail reports the quote as read.
        if (quoteInfo.isAccountReadDetail()) {
            holder.unreadIcon.setVisibility(View.GONE);
        } else {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        }

        if (quoteInfo.isInvite()) {
            holder.inviteTag.setVisibility(View.VISIBLE);
        } else {
            holder.inviteTag.setVisibility(View.GONE);
        }

        int demandStatus = inquireInfo.getPurchaseBaseInfo().getStatus();
        int status = quoteInfo.getStatus();

        int tradeType = quoteInfo.getTradeType();
        // When the demand has status 7, any quote not at status 6 is shown with its last status.
        // An invalid status is also replaced by the last status, and that check runs after this
        // one.
        if (demandStatus == 7 && status != 6) {
            // 询价结束时采用报价的上一状态
            status = quoteInfo.getLastStatus();
        }
        if (DemandSupplierQuoteStatus.isInvalid(status)) {
            status = quoteInfo.getLastStatus();
        }
        String price = quoteInfo.getPrice();
        long quoteTime = quoteInfo.getQuoteTime();
        // A quote time of 0 means no time is displayed.
        if (quoteTime != 0) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(InquireFormat.formatDateTime(new Date(quoteTime)));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        // A non-empty price must be numeric for Double.valueOf before formatWanPrice formats it.
        // An empty price leaves priceView's visibility as it already was.
        if (!TextUtils.isEmpty(price)) {
            String displayPrice = "" + InquireFormat.formatWanPrice(Double.valueOf(price));
            holder.priceView.setText(displayPrice);
            holder.priceView.setVisibility(View.VISIBLE);
        }

        // Status 0 replaces the price and time with the status text. The price keeps its space
        // through INVISIBLE.
        if (status == 0) {
            holder.priceView.setVisibility(View.INVISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(DemandSupplierQuoteStatus.getStatusString(status));
        }

        // Statuses 6 and 4 or 8 each show a different status icon. 4 and 8 also need a non-empty
        // status string and trade type 0.
        if (status == 6) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.quote_status_success);
            arrowParams.topMargin = SystemUtils.pxToDp(30);
        }

        if ((status == 4 || status == 8) && !TextUtils.isEmpty(DemandSupplierQuoteStatus.getStatusString(status)) && tradeType == 0) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.quote_status_trading);
            arrowParams.topMargin = SystemUtils.pxToDp(30);
        }

        // A quote-reject value of 2 overrides any status text above with reject_quote. It runs
        // after the status checks, so it takes precedence.
        if (quoteInfo.getQuoteReject() == 2) {
            holder.priceView.setVisibility(View.INVISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(R.string.reject_quote);
        }

        // A new listener is set on every bind, so each click carries the quote bound at that
        // moment rather than one from a recycled position.
        holder.itemContainer.setOnClickListener(new DemandQuoteItemClickListener(this, quoteInfo, holder));

        boolean isDepositUser = quoteInfo.isDepositUserFlag();
        boolean hasCredit = quoteInfo.isFinanceFlag();
        boolean isPartner = quoteInfo.isPartnerFlag();
        boolean isQualityPartner = quoteInfo.isQualityPartnerFlag();
        boolean isDigitalLeader = quoteInfo.isDigitalLeaderFlag();
        String creditSellerQuotaDesc = quoteInfo.getCreditSellerQuotaDesc();
        String evaluate = quoteInfo.getEvaluateStatistics();

        // Unlike the recommend card, a non-empty evaluation summary alone is enough to show the
        // marks row here; the row also shows the evaluation count.
        if (isDigitalLeader || isQualityPartner || isPartner || isDepositUser || hasCredit || !TextUtils.isEmpty(creditSellerQuotaDesc) || !TextUtils.isEmpty(evaluate)) {
            holder.marksView.setVisibility(View.VISIBLE);
            holder.marksView.setBuyerGuarantee(isDepositUser);
            holder.marksView.setBadges(isDigitalLeader, isPartner, isQualityPartner, quoteInfo.getPartnerYear(), quoteInfo.getSellerLevel());
            holder.marksView.setCreditSellerQuota(hasCredit, creditSellerQuotaDesc);
            holder.marksView.setEvaluateCount(evaluate);
        } else {
            holder.marksView.setVisibility(View.GONE);
        }
        // Depends on the statusIcon and partnerIcon visibility set earlier in this method, so it
        // must stay last. Either icon pushes the company name down to 30 instead of 16.
        if (holder.statusIcon.getVisibility() == View.VISIBLE || holder.partnerIcon.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams companyParams = (RelativeLayout.LayoutParams) holder.companyView.getLayoutParams();
            companyParams.topMargin = SystemUtils.pxToDp(30);
        } else {
            RelativeLayout.LayoutParams companyParams = (RelativeLayout.LayoutParams) holder.companyView.getLayoutParams();
            companyParams.topMargin = SystemUtils.pxToDp(16);
        }
    }

    final void sortByTimeAndNotify() {
        // Replaces the current order with the time comparator's order and rebinds all rows;
        // sortType is not changed here.
        Collections.sort(quoteList, new QuoteTimeComparator(this));
        notifyDataSetChanged();
    }

    class NoQuoteHolder extends RecyclerView.ViewHolder {

        private RelativeLayout containerView;
        private TextView hintView;
        private ImageView authIcon;
        private TextView selectSellerView;

        NoQuoteHolder(View itemView) {
            super(itemView);
            containerView = (RelativeLayout) itemView.findViewById(R.id.no_quote_container);
            hintView = (TextView) itemView.findViewById(R.id.tv_no_quote_hint);
            authIcon = (ImageView) itemView.findViewById(R.id.no_quote_auth);
            selectSellerView = (TextView) itemView.findViewById(R.id.no_select_seller);
            // The auth icon's listener receives both this holder and the adapter.
            authIcon.setOnClickListener(new DemandQuoteAuthClickListener(this, InquireQuoteAdapter.this));
        }
    }

    class RecommendCardHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        private SimpleDraweeView logoView;
        private TextView nameView;
        private TextView inviteView;
        private SupplierMarksView marksView;
        Context context;
        private TextView visitShopView;

        RecommendCardHolder(View itemView) {
            super(itemView);

            visitShopView = itemView.findViewById(R.id.visit_shop);
            inviteView = itemView.findViewById(R.id.invite_quote);
            logoView = itemView.findViewById(R.id.company_logo);
            nameView = itemView.findViewById(R.id.company_name);
            marksView = itemView.findViewById(R.id.marks);
            context = itemView.getContext();
            // One onClick handles the whole card, the visit-shop text and the invite button,
            // telling them apart by the view passed in.
            itemView.setOnClickListener(this);
            visitShopView.setOnClickListener(this);
            inviteView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The card body and the visit-shop text both open the shop; each path records its own
            // tracking event before acting.
            if (view == itemView || view == visitShopView) {
                UmengTracker.trackEvent("我的询价-实力卖家推荐-卡片-点击");
                openShop();
            } else {
                if (view == inviteView) {
                    UmengTracker.trackEvent("我的询价-实力卖家推荐-邀请报价-点击");
                    inviteQuote();
                }
            }
        }

        private void openShop() {
            // Reads the recommend card at click time. When that card is null, bindRecommend hides
            // this row.
            SupplierDetailsActivity.start(context, inquireInfo.getRecommendCard().getSellerMemberId(),
                    inquireInfo.getRecommendCard().getCompanyName());
        }

        private void inviteQuote() {
            AccountHelper helper = AccountHelper.getInstance(context);
            String loginKey = helper.getLoginKey();
            long demandId = inquireInfo.getPurchaseBaseInfo().getDemandId();
            // The invitation is sent asynchronously with the logged-in key, the demand id and the
            // recommended seller's id. InviteSupplierCallback receives the result together with
            // this holder and the demand id.
            SupplierNetApi.inviteSupplier(loginKey, demandId, inquireInfo.getRecommendCard().getSellerMemberId())
                    .enqueue(new InviteSupplierCallback(this, demandId));
        }
    }

    class QuoteItemHolder extends RecyclerView.ViewHolder {
        ImageView unreadIcon;
        private RelativeLayout itemContainer;
        private TextView companyView;
        private TextView timeView;
        private TextView statusView;
        private TextView priceView;
        private TextView inviteTag;
        private SupplierMarksView marksView;
        private View arrowContainer;
        private ImageView statusIcon;
        private ImageView partnerIcon;

        QuoteItemHolder(View itemView) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.rl_quote_item);
            companyView = (TextView) itemView.findViewById(R.id.company_name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            statusView = (TextView) itemView.findViewById(R.id.status);
            priceView = (TextView) itemView.findViewById(R.id.price_or_status);
            inviteTag = (TextView) itemView.findViewById(R.id.special_invite);
            marksView = (SupplierMarksView) itemView.findViewById(R.id.marks);
            arrowContainer = itemView.findViewById(R.id.arrow_container);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_quote_status);
            partnerIcon = (ImageView) itemView.findViewById(R.id.iv_sign_partner);
            unreadIcon = (ImageView) itemView.findViewById(R.id.quote_unread_icon);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the click listeners and the popup callback reach the adapter through this holder.
         */
        final InquireQuoteAdapter adapter = InquireQuoteAdapter.this;
        private TextView selectInquireView;
        private FrameLayout dropdownContainer;
        TextView dropdownView;
        private TextView quoteEndHint;
        private TextView inquireStatusView;
        private TextView inquireDetailView;
        private TextView factoryView;
        private View inviteHead;
        private RelativeLayout authContainer;
        private View detailsButton;
        private View topContainer;
        View privateToPublic;
        private TextView tipView;
        PopupWindow popupWindow;
        private InquireListSortPopupWindow sortPopup;
        private final View offlineHint;
        private final TextView dealInfoView;
        private final TextView topHintView;
        private final View tipsAnim;
        private final View hintRightIcon;

        HeaderHolder(View itemView) {
            super(itemView);

            selectInquireView = (TextView) itemView.findViewById(R.id.select_inquire_list);
            // Each header control gets a listener built once here with this holder and the
            // adapter. The listeners read the adapter's current state when clicked, not the state
            // at creation.
            selectInquireView.setOnClickListener(new ProvinceFilterClickListener(this, InquireQuoteAdapter.this));
            dropdownContainer = (FrameLayout) itemView.findViewById(R.id.dropdown_container);
            dropdownView = (TextView) itemView.findViewById(R.id.dropdown_tv);
            dropdownContainer.setOnClickListener(new FilterDialogCancelListener(this, InquireQuoteAdapter.this));
            quoteEndHint = (TextView) itemView.findViewById(R.id.quote_end_hint);
            inquireStatusView = (TextView) itemView.findViewById(R.id.inquire_status);
            inquireDetailView = (TextView) itemView.findViewById(R.id.inquire_detail);
            factoryView = (TextView) itemView.findViewById(R.id.factory_inquire);
            inviteHead = itemView.findViewById(R.id.invite_supplier_head);
            inviteHead.setOnClickListener(new InviteSupplierClickListener(this, InquireQuoteAdapter.this));
            authContainer = (RelativeLayout) itemView.findViewById(R.id.auth_container);
            authContainer.setOnClickListener(new BuyerAuthClickListener(this, InquireQuoteAdapter.this));
            detailsButton = itemView.findViewById(R.id.btn_details);
            detailsButton.setOnClickListener(new DetailClickListener(this, InquireQuoteAdapter.this));
            topContainer = itemView.findViewById(R.id.container_top);
            privateToPublic = itemView.findViewById(R.id.private_to_public);
            tipView = (TextView) itemView.findViewById(R.id.text_tip);
            privateToPublic.setOnClickListener(new PublishQuotePromptListener(this, InquireQuoteAdapter.this));
            offlineHint = itemView.findViewById(R.id.offline_hint);
            dealInfoView = offlineHint.findViewById(R.id.deal_info_tv);
            topHintView = offlineHint.findViewById(R.id.top_hint);
            tipsAnim = offlineHint.findViewById(R.id.tips_anim);
            hintRightIcon = offlineHint.findViewById(R.id.hint_right_iv);
            offlineHint.setOnClickListener(new OnlineTradeTipClickListener(this, InquireQuoteAdapter.this));
        }

        final void showSortPopup() {
            // The popup content is inflated once and reused. Its two titles are refreshed on every
            // show, so they follow sortType's current selection.
            if (sortPopup == null) {
                sortPopup = (InquireListSortPopupWindow) LayoutInflater.from(activity).inflate(R.layout.layout_inquire_pop_menu, null);
            }
            sortPopup.setTopTitle(sortType.getSelectedSortValue());
            sortPopup.setBottomsTitle(sortType.getUnSelectedSortValue());
            // A fresh callback is attached on each show.
            sortPopup.setItemClickListener(new SortPopupCallback(this));

            // The PopupWindow is created once with wrap-content size, no animation, outside
            // touches enabled and a background drawable, then reused on later calls.
            if (popupWindow == null) {
                popupWindow = new PopupWindow(sortPopup);
                popupWindow.setAnimationStyle(0);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_inquire_pop));
            }
            // Anchored to the dropdown container with a vertical offset of pxToDp(-48), so the
            // popup is pulled up over the anchor.
            popupWindow.showAsDropDown(dropdownContainer, 0, SystemUtils.pxToDp(-48));
        }
    }
}
