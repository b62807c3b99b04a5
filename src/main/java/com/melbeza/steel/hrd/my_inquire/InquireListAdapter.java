/*
 * Binds a list of inquiry records to cards showing a material summary, subtitle, publish date, a
 * status label and a quote or trade badge, plus action buttons chosen from the record's status. At
 * most three actions become inline buttons, and the rest are offered in a bottom dialog behind a
 * "more" button. Clicks go to separate listener classes that hold this adapter and call back into
 * its package-visible methods. Those methods open the detail screen, show a share sheet, or fetch
 * the demand detail over the network behind a loading dialog. Each holder keeps the record it last
 * bound, so a tap on the card opens that record's detail.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libview.a.f.BottomDialog;

import java.util.Date;
import java.util.List;

/**
 * The list is kept as passed in, not copied; the item count and binding read it directly, so a
 * caller that changes it must notify the adapter.
 */
public class InquireListAdapter extends RecyclerView.Adapter<InquireListAdapter.InquireViewHolder> {

    private static final String TAG = "InquireListAdapter";

    private final Resources resources;
    private final LayoutInflater inflater;
    private final List<InquireInfo> inquireList;
    final Context context;
    private final boolean showButtons;

    public InquireListAdapter(Context context, List<InquireInfo> inquireList, boolean showButtons) {
        super();
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.inquireList = inquireList;
        this.showButtons = showButtons;
    }

    /**
     * Replaced on every share, so only the helper from the most recent share is kept here.
     */
    private ShareHelper shareHelper;

    @Override
    public int getItemCount() {
        return inquireList.size();
    }

    /**
     * Passes the tapped action label as "extra_click_handle" so the detail screen receives which
     * action started it; handleAction uses this for three of its labels.
     */
    private void openInquireDetail(String status, InquireInfo inquireInfo) {
        Intent intent = new Intent(context, InquireInfoAndQuoteActivity.class);
        intent.putExtra("demand_id", inquireInfo.id);
        intent.putExtra("extra_click_handle", status);
        context.startActivity(intent);
    }

    @Override
    public InquireViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.inquire_item_layout, parent, false);
        return new InquireViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InquireViewHolder holder, int position) {
        InquireInfo inquireInfo = inquireList.get(position);
        String materialSummary = InquireFormat.formatMaterialSummary(inquireInfo.productName, inquireInfo.amount, inquireInfo.unit, inquireInfo.skuNumber);
        holder.titleView.setText(materialSummary);
        final String subtitle = InquireFormat.formatInquireTitle(inquireInfo);
        holder.subtitleView.setText(subtitle);
        // The Date(long) constructor treats gmtCreate as milliseconds since the epoch.
        final Date date = new Date(inquireInfo.gmtCreate);
        final String dateText = InquireFormat.formatPublishDate(context, date);
        holder.dateView.setText(dateText);
        final int status = inquireInfo.status;
        final TextView statusView = holder.statusView;
        // Only status codes 2, 3, 7 and 9 set a label here.
        switch (status) {
            case 2:
                statusView.setText(R.string.to_quote);
                break;
            case 3:
                statusView.setText(R.string.to_trade);
                break;
            case 7:
                statusView.setText(R.string.invalid);
                break;
            case 9:
                statusView.setText(R.string.traded);
                break;
        }

        // Status 2 always yields five actions and any other status yields two, so the "more"
        // button is visible only for status 2.
        String[] actions = getActionsForStatus(status, inquireInfo);

        // Holders are recycled, so buttons from the previous record are removed first; without
        // this each bind would append more buttons.
        holder.buttonContainer.removeAllViews();

        // At most three actions get buttons; the rest are reached through the "more" button.
        if (actions.length > 3) {
            holder.moreButton.setVisibility(View.VISIBLE);
            addActionButtons(holder.buttonContainer, actions, 3, inquireInfo);
        } else {
            holder.moreButton.setVisibility(View.GONE);
            addActionButtons(holder.buttonContainer, actions, actions.length, inquireInfo);
        }

        // The listener gets the full action array, and showOverflowDialog itself returns early
        // when there are three or fewer actions.
        holder.moreButton.setOnClickListener(new InquireSelectClickListener(this, actions, inquireInfo));

        bindTransactionStatus(holder, inquireInfo);

        // Stored last so that a card tap in onClick uses the record that was just bound.
        holder.inquireInfo = inquireInfo;
    }
    /**
     * Lists only the actions past the first three as bottom dialog options. For example, with five
     * actions, indexes 3 and 4 become options, and each gets a listener holding its own label and
     * the record.
     */
    void showOverflowDialog(String[] actions, final InquireInfo inquireInfo) {
        if (actions.length <= 3) {
            return;
        }

        final BottomDialog.Builder builder = new BottomDialog.Builder(context);
        builder.setTheme(R.style.commit_order_dialog);
        for (int i = 3; i < actions.length; i++) {
            final String action = actions[i];
            int textColor = context.getResources().getColor(R.color.common_blue);
            builder.addOption(action, textColor, new InquireDeleteActionListener(this, action, inquireInfo));
        }
        builder.create().show();
    }

    /**
     * Inflates one button layout per action for the first count entries, in array order, and hands
     * each button a listener built from the button and the record.
     */
    private void addActionButtons(LinearLayout buttonContainer, final String[] actions, int count, final InquireInfo inquireInfo) {
        for (int i = 0; i < count; i++) {
            View buttonContaniner = LayoutInflater.from(context).inflate(R.layout.layout_inquire_button, null);
            final TextView button = (TextView) buttonContaniner.findViewById(R.id.item);

            // Each button is freshly inflated, so this special color applies only to the "邀请供应商"
            // button and never carries over to other labels.
            if (TextUtils.equals(actions[i], "邀请供应商")) {
                button.setTextColor(context.getResources().getColor(R.color.my_inquire_identity_color));
            }

            button.setText(actions[i]);
            button.setOnClickListener(new InquireTextClickListener(this, button, inquireInfo));

            buttonContainer.addView(buttonContaniner);
        }
    }

    /**
     * Compares the label against the six known actions, logs a tracking event for the match, then
     * dispatches. Three labels open the detail screen with the label, two fetch the demand detail
     * and differ only in publishNew, and "分享" opens the share sheet. An unknown label does
     * nothing.
     */
    void handleAction(final String action, final InquireInfo inquireInfo) {
        if (TextUtils.equals("邀请供应商", action)) {
            UmengTracker.trackEvent("询价单列表-邀请供应商-点击");
            openInquireDetail(action, inquireInfo);
        } else if (TextUtils.equals("修改询价单", action)) {
            UmengTracker.trackEvent("询价单列表-修改询价单-点击");
            requestDemandDetail(inquireInfo, /*publishNew=*/false);
        } else if (TextUtils.equals("分享", action)) {
            UmengTracker.trackEvent("询价单列表-分享-点击");
            showShareDialog(inquireInfo);
        } else if (TextUtils.equals("再发一单", action)) {
            UmengTracker.trackEvent("询价单列表-再发一单-点击");
            requestDemandDetail(inquireInfo, /*publishNew=*/true);
        } else if (TextUtils.equals("取消询价单", action)) {
            UmengTracker.trackEvent("询价单列表-取消询价单-点击");
            openInquireDetail(action, inquireInfo);
        } else if (TextUtils.equals("截止报价", action)) {
            UmengTracker.trackEvent("询价单列表-截止报价-点击");
            openInquireDetail(action, inquireInfo);
        }
    }

    /**
     * Status 2 gives five actions, ending in "截止报价" when at least one quote has arrived and in
     * "取消询价单" otherwise. For example, status 2 with a quote count of 4 puts "再发一单" and "截止报价" in
     * the overflow dialog. Any other status gives "再发一单" and "分享", which both fit as inline
     * buttons.
     */
    private String[] getActionsForStatus(int status, InquireInfo inquireInfo) {
        if (status == 2) {
            if (inquireInfo.quoteAggregateCount > 0) {
                return new String[] {
                    "邀请供应商",
                    "修改询价单",
                    "分享",
                    "再发一单",
                    "截止报价"
                };
            }

            return new String[] { "邀请供应商", "修改询价单", "分享", "再发一单", "取消询价单" };
        }
        return new String[] { "再发一单", "分享" };
    }

    /**
     * Trade status 0 shows the quote count only when it is positive and hides the badge otherwise.
     * Status 1 shows fixed text, and status 2 shows the formatted trade count. Other values change
     * neither text nor visibility.
     */
    private void bindTransactionStatus(InquireViewHolder holder, InquireInfo inquireInfo) {
        TextView transactionStatusView = holder.transactionStatusView;
        int tradeStatus = inquireInfo.tradeStatus;
        switch (tradeStatus) {
            case 0:
                if (inquireInfo.quoteAggregateCount > 0) {
                    transactionStatusView.setVisibility(View.VISIBLE);
                    String quoteCountFormat = resources.getString(R.string.quote_count_format, inquireInfo.quoteAggregateCount);
                    transactionStatusView.setText(quoteCountFormat);
                } else {
                    transactionStatusView.setVisibility(View.GONE);
                }
                break;

            case 1: {
                transactionStatusView.setVisibility(View.VISIBLE);
                transactionStatusView.setText("已进入交易");
            }
            break;
            case 2: {
                transactionStatusView.setVisibility(View.VISIBLE);

                String tradeCountFormat = resources.getString(R.string.trade_count_format, inquireInfo.tradeCount);
                transactionStatusView.setText(tradeCountFormat);
            }
            break;
        }
    }

    /**
     * The share menu is laid out as a three-column grid. Item taps go to a listener holding the
     * dialog and the record, and the cancel view gets a listener holding the dialog.
     */
    private void showShareDialog(final InquireInfo inquireInfo) {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(context);
        shareDialog.setContentView(R.layout.umeng_share_options_menu);
        // These lookups work only after setContentView, because the views come from that layout.
        final RecyclerView recyclerView = (RecyclerView) shareDialog.findViewById(R.id.share_recyclerView);
        TextView textView = (TextView) shareDialog.findViewById(R.id.tv_hint);
        textView.setText(R.string.share_inquire_hint);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        final ShareMenuAdapter adapter = new ShareMenuAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new InquireShareSheetItemListener(this, shareDialog, inquireInfo));
        shareDialog.findViewById(R.id.cancel).setOnClickListener(new InquireBottomSheetDismissListener(this, shareDialog));
        shareDialog.show();
    }

    /**
     * Records the share with the account's phone, the demand id and the share type's enum name. It
     * then builds a title by prefixing "求购" to the joined material spec and a page address ending
     * in the demand id. Sharing starts with an empty fourth argument and false as the last, and a
     * completion listener holding the record and share type.
     */
    void shareInquire(ShareMenuAdapter.ShareType shareType, InquireInfo inquireInfo) {
        UmengTracker.trackDemandShare(AccountHelper.getInstance(context).getAccount().getPhone(), inquireInfo.id, shareType.name());

        // Concatenating with "" turns the amount into the string that joinMaterialSpec expects.
        String metaData = InquireFormat.joinMaterialSpec(inquireInfo.productName, inquireInfo.amount + "", inquireInfo.unit);
        final String title = "求购" + metaData;
        final String content = context.getString(R.string.inquire_share_content);
        final String url = "https://m.steel-market.example/go/purchase/api/h5/demand/detail?demandId=" + inquireInfo.id;

        shareHelper = new ShareHelper(context);
        shareHelper.setShareCompleteListener(new InquireContactClickListener(this, inquireInfo, shareType));
        shareHelper.share(shareType, title, content, "", url, false);
    }

    /**
     * Package-visible and created on the first request, then reused by later requests from this
     * adapter.
     */
    LoadingDialogHelper loadingHelper;

    /**
     * Shows the loading dialog before the request, then enqueues the call asynchronously with the
     * login key and demand id. The callback receives this adapter, the publishNew flag and the
     * record.
     */
    private void requestDemandDetail(final InquireInfo demand, final boolean publishNew) {
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialogHelper();
        }
        loadingHelper.show(context, "");
        ImNetService imService = ServiceFactory.create(ImNetService.class);
        imService.getDemandInfoAndQuoteInfo(ApiEndpoints.BUYER_DEMAND_DETAIL_URL, AccountHelper.getInstance(context).getLoginKey(), demand.id).enqueue(new InquireDemandLoadCallback(this, publishNew, demand));
    }

    /**
     * Caches the card's views once at creation and acts as the click listener for the whole card.
     */
    public class InquireViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleView;
        final TextView subtitleView;
        final TextView dateView;
        final TextView statusView;
        final TextView transactionStatusView;
        private View moreButton;
        private LinearLayout buttonContainer;

        /**
         * Null until the first bind, which is why onClick checks it.
         */
        InquireInfo inquireInfo;

        InquireViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            dateView = (TextView) itemView.findViewById(R.id.date);
            statusView = (TextView) itemView.findViewById(R.id.status);
            transactionStatusView = (TextView) itemView.findViewById(R.id.transaction_status);
            moreButton = itemView.findViewById(R.id.button_more);
            buttonContainer = (LinearLayout) itemView.findViewById(R.id.button_container);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (inquireInfo == null) {
                Log.e(TAG, "onClick: inquireInfo should not be null");
                return;
            }
            UmengTracker.trackDemandListEntry(inquireInfo.id);
            // Opens the detail screen through the activity's static start with only the id,
            // without an action label, unlike openInquireDetail.
            InquireInfoAndQuoteActivity.start(v.getContext(), inquireInfo.id);
        }
    }
}
