/*
 * Shows one inquiry by id: it loads the inquiry details, then the suppliers matched to it, and
 * shows a standalone summary, a retry view, an empty view, or a list whose first row is the
 * summary. The requests run in sequence. loadDemandInfo stores demandInfo and only then calls
 * loadSupplier, which refills matchingList before showSupplierList refreshes the adapter. One
 * loading dialog covers the chain, and cancelling it cancels pending calls and closes the screen.
 * RESULT_OK from the detail or quote screen triggers a full reload.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.DemandInfo;
import com.melbeza.steel.hrd.my_inquire.model.DemandSupplier;
import com.melbeza.steel.hrd.my_inquire.model.DemandSupplierQuoteStatus;
import com.melbeza.steel.hrd.my_inquire.util.DemandFormatter;
import com.melbeza.steel.hrd.my_inquire.widget.TitleContentTextView;
import com.melbeza.steel.im.net.ImNetActions;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.HttpCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class InquireInfoActivity extends BaseActivity {
    /**
     * These request codes tell onActivityResult which child screen returned, and both cause a
     * reload on RESULT_OK.
     */
    public static final int REQUEST_EDIT_INQUIRY = 1000;
    public static final int REQUEST_QUOTE = 2000;
    public static final String EXTRA_INQUIRE_ID = "INQUIRE_ID";

    private View emptyView;
    private View errorView;
    private RecyclerView recyclerView;
    private MatchingAdapter adapter;
    /**
     * Each pending call is kept so that cancelRequests can cancel it; a new request of the same
     * kind overwrites the stored reference.
     */
    private Call<BaseModelIM<DemandSupplier>> supplierCall;
    private Call<BaseModelIM<DemandInfo>> demandInfoCall;
    private Call<BaseModelIM<String>> stopQuoteCall;
    private long inquireId;
    private TextView statusHintView;
    /**
     * Set only when the details request returns non-null data. The summary row, item binding and
     * summary click all read it, so they depend on it being loaded before the list shows.
     */
    private DemandInfo demandInfo;
    private View summaryView;
    private SummaryViewHolder summaryHolder;
    /**
     * The adapter and bindSummary share this list. It is cleared and refilled only on a successful
     * supplier response, so after a failed reload it keeps its earlier contents.
     */
    private List<DemandSupplier.MatchingListBean> matchingList = new ArrayList<>();
    private DemandSupplier supplier;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the default when the extra is missing; it counts as no inquiry, and the screen
        // closes before any layout is set.
        inquireId = getIntent().getLongExtra(EXTRA_INQUIRE_ID, -1);
        if (inquireId == -1) {
            finish();
            return;
        }
        setContentView(R.layout.inquire_info_activity);
        initViews();
        loadData();
    }

    /**
     * A reload always restarts from the details request, because the supplier request is started
     * only after details arrive.
     */
    private void loadData() {
        loadDemandInfo();
    }

    private void initViews() {
        recyclerView = ((RecyclerView) findViewById(R.id.inquire_recyclerView));
        adapter = new MatchingAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);
        errorView = findViewById(R.id.error_view);
        // The activity handles taps on the retry view in onClick below, which re-runs the step
        // that failed.
        errorView.setOnClickListener(this);
        statusHintView = (TextView) findViewById(R.id.status_hint);
        statusHintView.setVisibility(View.GONE);
        summaryView = findViewById(R.id.inquire_summary);
        // This holder serves the standalone summary shown outside the list; the adapter creates
        // its own summary holders for row 0.
        summaryHolder = new SummaryViewHolder(summaryView);
        initLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_view:
                // When details are already loaded, only the supplier request failed, so only that
                // request is retried. showLoading is needed here because loadSupplier does not
                // show the dialog itself.
                if (demandInfo != null) {
                    showLoading();
                    loadSupplier(demandInfo);
                } else {
                    loadDemandInfo();
                }
                break;
        }
    }

    private void loadDemandInfo() {
        showLoading();
        // The call is also captured in a final local, so the callback checks the request it
        // belongs to even if demandInfoCall is later replaced.
        final Call<BaseModelIM<DemandInfo>> call = demandInfoCall = ServiceFactory.create(ImNetService.class).getDemandInfo(ImNetActions.DEMAND_INFO_URL, AccountHelper.getInstance(this).getToken(), inquireId);
        demandInfoCall.enqueue(new HttpCallback<DemandInfo>() {
            @Override
            public void onSuccess(DemandInfo data) {
                // Non-null details lead straight into the supplier request with the dialog still
                // showing. Null data goes to showDemandInfo(null), which hides the dialog and
                // shows the retry view without a summary.
                if (data != null) {
                    demandInfo = data;
                    loadSupplier(demandInfo);
                } else {
                    showDemandInfo(data);
                }
            }

            @Override
            public void onFail(String msg, DemandInfo data) {
                // A cancelled call also reports failure; skipping it keeps views unchanged after
                // the dialog was cancelled and the screen is finishing.
                if (!call.isCanceled()) {
                    showDemandInfo(null);
                }
            }
        });
    }

    /**
     * This is the error layout: the list, empty view and status hint are hidden and the retry view
     * is shown. With details present the summary stays visible as well; without them only the
     * retry view remains.
     */
    private void showDemandInfo(DemandInfo data) {
        hideLoading();
        recyclerView.setVisibility(View.GONE);
        if (data != null) {
            summaryView.setVisibility(View.VISIBLE);
            bindSummary(summaryHolder, data);
        } else {
            summaryView.setVisibility(View.GONE);
        }
        emptyView.setVisibility(View.GONE);
        statusHintView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private void loadSupplier(final DemandInfo info) {
        final Call<BaseModelIM<DemandSupplier>> call = supplierCall = ServiceFactory.create(ImNetService.class).getDemandSupplier(ImNetActions.DEMAND_SUPPLIER_URL, AccountHelper.getInstance(this).getToken(), inquireId);
        supplierCall.enqueue(new HttpCallback<DemandSupplier>() {
            @Override
            public void onSuccess(DemandSupplier data) {
                // Success hides the dialog here, while the failure path leaves that to
                // showDemandInfo.
                hideLoading();
                // A response with no matching list is handled like a failure, showing the summary
                // together with the retry view.
                if (data != null && data.getMatchingList() != null) {
                    supplier = data;
                    matchingList.clear();
                    matchingList.addAll(supplier.getMatchingList());
                    showSupplierList(info, supplier);
                } else {
                    showDemandInfo(info);
                }
            }

            @Override
            public void onFail(String msg, DemandSupplier data) {
                if (!call.isCanceled()) {
                    showDemandInfo(info);
                }
            }
        });
    }

    private void showSupplierList(DemandInfo info, DemandSupplier data) {
        // The demand status picks the extra views. For example, an empty list with status 2 shows
        // the summary plus the empty view, and a non-empty list with status 3 shows the list plus
        // the status hint.
        int status = info.getHrdDemand().getStatus();
        if (data.getMatchingList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            summaryView.setVisibility(View.VISIBLE);
            bindSummary(summaryHolder, info);
            if (status == 2) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            // matchingList was refilled just before this call, so a full refresh rebuilds the
            // summary row and every quote row.
            adapter.notifyDataSetChanged();
            if (status == 3) {
                statusHintView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(
                this,
                getString(R.string.loading_progress)
        );
        // Touching outside cannot cancel the dialog, so only an explicit cancel reaches the
        // listener below, which abandons the requests and closes the screen.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequests();
                finish();
            }
        });
    }

    private void showLoading() {
        // The dialog is created if needed and shown only when not already showing, so repeated
        // calls along the request chain leave one dialog visible.
        if (loadingDialog == null) {
            initLoadingDialog();
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void cancelRequests() {
        // Each call is null-checked because a request of that kind may never have been started.
        if (supplierCall != null) {
            supplierCall.cancel();
        }
        if (demandInfoCall != null) {
            demandInfoCall.cancel();
        }
        if (stopQuoteCall != null) {
            stopQuoteCall.cancel();
        }
    }

    @Override
    protected void handleEvent(int eventCode) {

    }

    /**
     * Row 0 is the demand summary and row n shows matchingList entry n - 1. Because the raw
     * RecyclerView.Adapter type is used, holders are cast by view type when bound.
     */
    private class MatchingAdapter extends RecyclerView.Adapter {
        private static final int VIEW_TYPE_SUMMARY = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == VIEW_TYPE_SUMMARY) {
                View itemView = LayoutInflater.from(InquireInfoActivity.this).inflate(R.layout.inquire_info_activity_content, parent, false);
                holder = new SummaryViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(InquireInfoActivity.this).inflate(R.layout.item_inquire_matching, parent, false);
                holder = new MatchingViewHolder(itemView);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_SUMMARY;
            }
            return VIEW_TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            switch (getItemViewType(i)) {
                case VIEW_TYPE_SUMMARY:
                    SummaryViewHolder holder = (SummaryViewHolder) viewHolder;
                    // The summary row binds from the activity's demandInfo, which is set before
                    // the list becomes visible.
                    bindSummary(holder, demandInfo);
                    break;
                case VIEW_TYPE_ITEM:
                    bindMatchingItem((MatchingViewHolder) viewHolder, i);
                    break;
            }
        }

        private void bindMatchingItem(MatchingViewHolder viewHolder, final int i) {
            // For example, position 3 shows matchingList.get(2), and the quotation header appears
            // only at position 1, the first quote.
            final int index = i - 1;
            if (index == 0) {
                viewHolder.quotationHeaderView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.quotationHeaderView.setVisibility(View.GONE);
            }

            final DemandSupplier.MatchingListBean matchingItem = matchingList.get(index);
            // When the company name is empty, the contact phone number is shown instead.
            String companyName = matchingItem.getSupplierInfo().getCompanyName();
            if (TextUtils.isEmpty(companyName)) {
                companyName = matchingItem.getHrdDemandMatching().getContactTel();
            }
            viewHolder.companyNameView.setText(companyName);
            if (matchingItem.getHrdDemandMatching().isSpeciallyInvite()) {
                viewHolder.speciallyInviteIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.speciallyInviteIcon.setVisibility(View.GONE);
            }

            int demandStatus = demandInfo.getHrdDemand().getStatus();
            int matchingStatus = matchingItem.getHrdDemandMatching().getStatus();
            int tradeType = matchingItem.getHrdDemandMatching().getTradeType();
            // For demand status 7, and again whenever DemandSupplierQuoteStatus.isInvalid accepts
            // the status, the row uses the matching's last status instead of its current one.
            if (demandStatus == 7) {
                matchingStatus = matchingItem.getHrdDemandMatching().getLastStatus();
            }

            if (DemandSupplierQuoteStatus.isInvalid(matchingStatus)) {
                matchingStatus = matchingItem.getHrdDemandMatching().getLastStatus();
            }

            List<DemandSupplier.MatchingListBean.RoundAndtotalPriceListBean> list = matchingItem.getRoundAndtotalPriceList();
            String priceStr = "";
            long quoteTime = 0;
            // Only the first entry of the round list supplies the price and quote time. With no
            // entries the price stays empty and the time stays 0, which hides the time row.
            if (list != null && list.size() > 0) {
                priceStr = list.get(0).getTotalPrice();
                quoteTime = list.get(0).getQuoteTime();
            }
            if (quoteTime != 0) {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setContent(DemandFormatter.formatDate(new Date(quoteTime)));
            } else {
                viewHolder.timeView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(priceStr)) {
                // priceStr is parsed with Double.valueOf before formatting, and the 16dp
                // highlighted style set here can be overridden by the status 0 branch below.
                viewHolder.priceOrStatusView.setText("¥" + DemandFormatter.formatPrice(Double.valueOf(priceStr)));
                viewHolder.priceOrStatusView.setTextColor(getResources().getColor(R.color.textColorHighlight));
                viewHolder.priceOrStatusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                // The text is cleared explicitly because holders are reused and may still show
                // another row's price.
                viewHolder.priceOrStatusView.setText("");
            }
            // The status view is hidden before the status branches so a reused holder never keeps
            // an earlier row's status text; the branches below only make it visible again.
            viewHolder.statusView.setVisibility(View.GONE);

            // Status 0 replaces the price with a 14dp assist-coloured text and hides the time. The
            // text is the reject string when getQuoteReject() is 2, and the status string
            // otherwise.
            if (matchingStatus == 0) {
                viewHolder.priceOrStatusView.setTextColor(getResources().getColor(R.color.textColorAssist));
                viewHolder.priceOrStatusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                viewHolder.timeView.setVisibility(View.GONE);
                viewHolder.statusView.setVisibility(View.GONE);
                if (matchingItem.getHrdDemandMatching().getQuoteReject() == 2) {
                    viewHolder.priceOrStatusView.setText(R.string.reject_quote);
                } else {
                    viewHolder.priceOrStatusView.setText(DemandSupplierQuoteStatus.getStatusString(matchingStatus));
                }
            }
            if (matchingStatus == 1) {
                viewHolder.statusView.setVisibility(View.GONE);
            }
            // Status 6 always shows the success icon, and shows its status text only for trade
            // type 1. Every other status hides the icon, so reused holders don't keep it.
            if (matchingStatus == 6) {
                if (tradeType == 0) {
                    viewHolder.statusView.setVisibility(View.GONE);
                } else if (tradeType == 1) {
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setText(DemandSupplierQuoteStatus.getStatusString(matchingStatus));
                }
                viewHolder.tradSuccessIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tradSuccessIcon.setVisibility(View.GONE);
            }

            // Statuses 4 and 8 show their text only when the status string is non-empty.
            if (matchingStatus == 4 || matchingStatus == 8) {
                if (!TextUtils.isEmpty(DemandSupplierQuoteStatus.getStatusString(matchingStatus))) {
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setText(DemandSupplierQuoteStatus.getStatusString(matchingStatus));
                } else {
                    viewHolder.statusView.setVisibility(View.GONE);
                }
            }

            // Opens the quote screen for this matching using its demand id and matching id.
            // RESULT_OK from that screen reloads everything through onActivityResult.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(InquireInfoActivity.this, QuotedPriceActivity.class);
                    intent.putExtra("demand_Id", matchingItem.getHrdDemandMatching().getDemandId());
                    intent.putExtra("match_id", matchingItem.getHrdDemandMatching().getId());
                    startActivityForResult(intent, REQUEST_QUOTE);
                    UmengTracker.trackInquirySupplierQuoteList();
                }
            });
        }

        /**
         * For example, three matches give four rows, and no matches give zero rows, because the
         * standalone summary view is used in that case.
         */
        @Override
        public int getItemCount() {
            // The first row is the demand summary
            return matchingList.size() > 0 ? matchingList.size() + 1 : 0;
        }

        private class MatchingViewHolder extends RecyclerView.ViewHolder {
            private ImageView speciallyInviteIcon;
            private TextView quotationHeaderView;
            private ViewGroup itemLayout;
            private TextView companyNameView;
            private TitleContentTextView timeView;
            private TextView statusView;
            private TextView priceOrStatusView;
            private ImageView tradSuccessIcon;

            public MatchingViewHolder(View itemView) {
                super(itemView);
                quotationHeaderView = (TextView) itemView.findViewById(R.id.quotation_header);
                itemLayout = (ViewGroup) itemView.findViewById(R.id.layout_item);
                companyNameView = (TextView) itemView.findViewById(R.id.company_name);
                timeView = (TitleContentTextView) itemView.findViewById(R.id.time);
                statusView = (TextView) itemView.findViewById(R.id.status);
                priceOrStatusView = (TextView) itemView.findViewById(R.id.price_or_status);
                tradSuccessIcon = (ImageView) itemView.findViewById(R.id.trad_success);
                speciallyInviteIcon = (ImageView) itemView.findViewById(R.id.special_invite);
            }
        }
    }

    /**
     * Null data leaves the holder untouched. The stop-quote button is hidden first and shown only
     * when the status is 2, quotations exist and matchingList is non-empty.
     */
    private void bindSummary(SummaryViewHolder viewHolder, DemandInfo data) {
        if (data != null) {
            viewHolder.stopQuotedPriceView.setVisibility(View.GONE);
            if (data.getHrdDemand().getStatus() == 2) {
                if (data.isHasQuotation() && matchingList.size() > 0) {
                    viewHolder.stopQuotedPriceView.setVisibility(View.VISIBLE);
                }
            }

            viewHolder.numberView.setText(getString(R.string.demand_code) + data.getHrdDemand().getDemandCode());
            viewHolder.statusView.setText(DemandInfo.getDemandStatus(data.getHrdDemand().getStatus()));
            // shape2 is preferred, with shape1 used when it is empty. For example, shape "S",
            // product "P", amount "5" and unit "U" give "S/P  5U".
            String shape = TextUtils.isEmpty(data.getShape2()) ? data.getShape1() : data.getShape2();
            String productName = data.getProductName();
            String amount = data.getAmount();
            String measureUnit = data.getUnit();
            viewHolder.goodsNameView.setText(String.format(Locale.getDefault(),
                    "%s/%s  %s%s",
                    shape,
                    productName,
                    amount,
                    measureUnit
            ));
            String material = data.getMaterial();
            String specification = data.getSpec();
            String manufactor = DemandFormatter.formatManufactor(data.getManufactor());
            viewHolder.materialView.setText(String.format(Locale.getDefault(), "%s  %s  %s", material, specification, manufactor));
            // A zero timestamp counts as unset, and the date field is then skipped.
            if (data.getHrdDemand().getGmtCreate() != 0) {
                viewHolder.publishDateView.setContent(DemandFormatter.formatDate(new Date(data.getHrdDemand().getGmtCreate())));
            }
            if (data.getHrdDemand().getQuoteEndTime() != 0) {
                viewHolder.expirationDateView.setContent(DemandFormatter.formatDate(new Date(data.getHrdDemand().getQuoteEndTime())));
            }
        }
    }

    private class SummaryViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup summaryContainer;
        private TextView goodsNameView;
        private TextView materialView;
        private TitleContentTextView expirationDateView;
        private TextView numberView;
        private TextView statusView;
        private TitleContentTextView publishDateView;
        private TextView stopQuotedPriceView;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            // For the standalone summary, findViewById also matches the root view itself when its
            // id is inquire_summary, so the container is that same view.
            summaryContainer = (ViewGroup) itemView.findViewById(R.id.inquire_summary);
            goodsNameView = (TextView) itemView.findViewById(R.id.goods_name_type_weight);
            materialView = (TextView) itemView.findViewById(R.id.goods_material_size_factory);
            publishDateView = (TitleContentTextView) itemView.findViewById(R.id.publish_date);
            expirationDateView = (TitleContentTextView) itemView.findViewById(R.id.expiration_date);
            numberView = (TextView) itemView.findViewById(R.id.number);
            statusView = (TextView) itemView.findViewById(R.id.status);
            stopQuotedPriceView = (TextView) itemView.findViewById(R.id.stop_quoted_price);
            // Stopping quotes asks for confirmation before any request is sent.
            stopQuotedPriceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmStopQuote();
                }
            });
            summaryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // demandInfo is read directly, so this relies on the summary being clickable
                    // only after details have loaded. The last argument repeats the stop-quote
                    // condition without the status check.
                    InquireInfoDetailActivity.start(
                            InquireInfoActivity.this,
                            demandInfo.getHrdDemand().getId(),
                            REQUEST_EDIT_INQUIRY,
                            demandInfo.isHasQuotation()&& matchingList.size()>0
                    );
                    UmengTracker.trackInquireDetailOpen();
                }
            });
        }
    }

    private void confirmStopQuote() {
        // The dialog cannot be cancelled: only confirm goes ahead, and the cancel button does
        // nothing.
        new ConfirmDialog.Builder(this)
                .setMessage(getString(R.string.sure_to_stop_quotes_price))
                .setTitle(getString(R.string.stop_quoted_price))
                .setCancelable(false)
                .setListener(new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        stopQuotePrice2();
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build(ConfirmDialog.class)
                .show();
    }

    private void stopQuotePrice2() {
        showLoading();
        // The inquiry id is appended to the URL instead of being sent as a parameter, and the call
        // is stored so that cancelling the dialog also cancels it.
        final Call<BaseModelIM<String>> call = stopQuoteCall = ServiceFactory.create(ImNetService.class).stopQuotePrice(ImNetActions.STOP_QUOTE_PRICE_URL + inquireId, AccountHelper.getInstance(this).getToken());
        stopQuoteCall.enqueue(new HttpCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // On success the dialog stays up, and loadData reuses it for the reload.
                if (call.isCanceled()) {
                    return;
                }
                UmengTracker.trackInquiryStopQuote();
                loadData();
            }

            @Override
            public void onFail(String msg, String data) {
                // super.onFail runs the base callback's failure handling first. The dialog is then
                // hidden and the screen is left as it was.
                super.onFail(msg, data);
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending call when the screen is destroyed; the details and supplier
        // callbacks ignore calls that were cancelled.
        cancelRequests();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both child screens cause the same full reload on RESULT_OK, and any other request code
        // goes to the base class.
        switch (requestCode) {
            case REQUEST_EDIT_INQUIRY:
                if (resultCode == RESULT_OK) {
                    loadData();
                }
                break;
            case REQUEST_QUOTE:
                if (resultCode == RESULT_OK) {
                    loadData();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
