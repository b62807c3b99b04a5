/*
 * Shows the details of one purchase demand, identified by an id passed in the starting Intent, and
 * lets the user stop quoting on it. onCreate binds the views, creates a progress dialog and starts
 * loadDemandDetail. Its callback either reveals the scroll view and fills three row lists (goods,
 * quote requirements, buyer info) through showDetail, or swaps in an error view that reloads when
 * tapped. The field demandDetailCall holds the detail request only while it is pending, which lets
 * a cancel of the progress dialog stop it and close the screen. Confirming the stop-quote dialog
 * sends a second request whose success hides the stop button and sets RESULT_OK for the caller.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.DemandInfoDetail;
import com.melbeza.steel.hrd.my_inquire.util.DemandFormatter;
import com.melbeza.steel.hrd.ordermanager.adapter.AttachmentAdapter;
import com.melbeza.steel.hrd.ordermanager.model.GrabAttachmentInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;
import com.melbeza.steel.im.net.ImNetActions;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.utils.ImAttachmentHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.HttpCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.DensityUtil;
import com.melbeza.steel.libutils.utils.DialogUtil;
import com.melbeza.steel.libutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class InquireInfoDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: start writes both, and onCreate reads them back with defaults of 0 and
     * false.
     */
    public static final String DEMAND_ID_KEY = "demand_id";
    public static final String IS_HAS_QUOTE_PRICE_KEY = "is_has_quote_price";

    /**
     * Demand id sent to both the detail request and the stop-quote request; it is 0 when the extra
     * is missing, and that 0 is still sent.
     */
    private long demandId;

    private TextView personInfoTitle;
    private TextView orderRequireTitle;
    private LinearLayout buyRequestList;
    private LinearLayout buyInfoList;
    private LinearLayout buyGoodsList;
    private View errorView;
    private ScrollView scrollView;
    private TextView stopQuotedPriceButton;
    private View shadowStopQuotedPrice;
    /**
     * Progress dialog shared by the detail and stop-quote requests; initViews creates it through
     * createLoadingDialog before the first request.
     */
    private Dialog loadingDialog;
    /**
     * Built on the first attachment tap and given new data with setData on later taps, so every
     * goods row shares one adapter.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * When false, the stop-quote button stays hidden whatever the demand status is.
     */
    private boolean hasQuotePrice;

    /**
     * Pending detail request: it is set in loadDemandDetail and cleared to null in both callbacks,
     * and the dialog's cancel listener acts only while it is non-null.
     */
    private Call<BaseModelIM<DemandInfoDetail>> demandDetailCall;

    /**
     * Starts this screen for a result, with responseCode passed as the request code; the result is
     * set to RESULT_OK only after a successful stop-quote request.
     */
    public static void start(Activity activity, long demandId, int responseCode, boolean hasQuotePrice) {
        Intent intent = new Intent(activity, InquireInfoDetailActivity.class);
        intent.putExtra(DEMAND_ID_KEY, demandId);
        intent.putExtra(IS_HAS_QUOTE_PRICE_KEY, hasQuotePrice);
        activity.startActivityForResult(intent, responseCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquire_info_detail);
        demandId = getIntent().getLongExtra(DEMAND_ID_KEY, 0);
        hasQuotePrice = getIntent().getBooleanExtra(IS_HAS_QUOTE_PRICE_KEY, false);
        // initViews must run before loadDemandDetail because showLoading and both callbacks use
        // the views and the dialog it sets up.
        initViews();
        loadDemandDetail();
    }

    private void loadDemandDetail() {
        showLoading();
        // The token is read from the account helper on every load, and the last argument is the
        // constant "app"; the Call is kept so the dialog's cancel listener can cancel it.
        demandDetailCall = ServiceFactory
                .create(ImNetService.class)
                .getDemandDetailInfo(ImNetActions.DEMAND_DETAIL_URL, AccountHelper.getInstance(this).getToken(), demandId, "app");
        demandDetailCall.enqueue(new HttpCallback<DemandInfoDetail>() {
            @Override
            public void onSuccess(DemandInfoDetail demandInfoDetail) {
                handleDetail(demandInfoDetail);

            }

            public void handleDetail(DemandInfoDetail demandInfoDetail) {
                // Clearing the call first means a later cancel of the dialog no longer finishes
                // the activity.
                demandDetailCall = null;
                hideLoading();
                // A null body only hides the dialog; the scroll view and the error view keep their
                // current visibility.
                if (demandInfoDetail != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    showDetail(demandInfoDetail);
                }
            }

            @Override
            public void onFail(String errorMsg, DemandInfoDetail demandInfoDetail) {
                handleError(errorMsg, demandInfoDetail);
            }

            public void handleError(String errorMsg, DemandInfoDetail demandInfoDetail) {
                demandDetailCall = null;
                hideLoading();
                // Hiding the scroll view and showing the error view lets a tap on the error view
                // retry through onClick.
                scrollView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });

    }

    private void showDetail(DemandInfoDetail demandInfoDetail) {

        // The stop-quote controls appear only when the demand status is 2 and the caller passed
        // true for hasQuotePrice. Nothing here hides them again; only a successful stop request
        // does.
        if (demandInfoDetail.getPurchaesBaseInfo().getStatus() == 2 && hasQuotePrice) {
            shadowStopQuotedPrice.setVisibility(View.VISIBLE);
            stopQuotedPriceButton.setVisibility(View.VISIBLE);
        }
        // Only the buyer info list is cleared before it is refilled; goods rows and quote
        // requirement rows are appended to whatever those lists already hold.
        addGoodsRows(demandInfoDetail);
        addBuyRequestRows(demandInfoDetail);
        addBuyInfoRows(demandInfoDetail);
    }

    private void addBuyInfoRows(DemandInfoDetail demandInfoDetail) {
        // Builds the ordered title/value pairs first, so every row goes through addBuyInfoRow and
        // gets the same empty-value and special-row handling.
        List<OrderRequestInfo> infos = new ArrayList<>();
        DemandInfoDetail.PurchaseBaseInfoBean purchaesBaseInfo = demandInfoDetail.getPurchaesBaseInfo();
        infos.add(new OrderRequestInfo(getString(R.string.demand_code_str), purchaesBaseInfo.getDemandCode()));
        infos.add(new OrderRequestInfo(getString(R.string.company_name_str), purchaesBaseInfo.getCompanyName()));
        infos.add(new OrderRequestInfo(getString(R.string.contact_tel_str), purchaesBaseInfo.getContactTel()));
        // Both timestamps are passed to new Date as epoch milliseconds and shown through
        // DemandFormatter.formatDate.
        infos.add(new OrderRequestInfo(getString(R.string.gmt_created_str), DemandFormatter.formatDate(new Date(purchaesBaseInfo.getGmtCreate()))));
        infos.add(new OrderRequestInfo(getString(R.string.quoted_price_end_time), DemandFormatter.formatDate(new Date(purchaesBaseInfo.getQuoteEndTime()))));
        // Province, city and area are joined with single spaces; a null part would appear as the
        // text null.
        infos.add(new OrderRequestInfo(getString(R.string.location_str), purchaesBaseInfo.getProvince() + " " + purchaesBaseInfo.getCity() + " " + purchaesBaseInfo.getArea()));
        // The explanation row is added only when its text is non-empty. All the other rows are
        // always added and show "-" when their value is empty.
        if (!android.text.TextUtils.isEmpty(purchaesBaseInfo.getSupplementExplain())) {
            infos.add(new OrderRequestInfo(getString(R.string.explain_str), purchaesBaseInfo.getSupplementExplain()));
        }
        buyInfoList.removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            addBuyInfoRow(infos.get(i), demandInfoDetail);
        }
    }

    private void addBuyInfoRow(final OrderRequestInfo row, DemandInfoDetail demandInfoDetail) {
        View buyInfoView = LayoutInflater.from(this).inflate(R.layout.inquire_info_detail_buy_info, null);
        TextView title = (TextView) buyInfoView.findViewById(R.id.title);
        TextView content = (TextView) buyInfoView.findViewById(R.id.content);
        title.setText(row.getKey());
        // Null or empty values are shown as a dash.
        content.setText(TextUtils.isEmpty(row.getValues()) ? "-" : row.getValues());
        // Special rows are found by comparing the title with the string resource text, so the copy
        // button and the tel note follow whichever row carries that exact title.
        if (row.getKey().equals(getString(R.string.demand_code_str))) {
            View copyButton = buyInfoView.findViewById(R.id.copy);
            copyButton.setVisibility(View.VISIBLE);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the row's raw value, not the displayed text, and then shows a toast.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(row.getValues());
                    ToastUtil.show(getApplication(), getResources().getString(R.string.copy_success));
                }
            });
        }
        if (row.getKey().equals(getString(R.string.contact_tel_str)) && !TextUtils.isEmpty(demandInfoDetail.getContactDisplay())) {
            TextView telDescription = (TextView) buyInfoView.findViewById(R.id.tel_description);
            telDescription.setVisibility(View.VISIBLE);
            // The contact display text is wrapped in full-width parentheses and shown next to the
            // phone number row.
            telDescription.setText("（" + demandInfoDetail.getContactDisplay() + "）");
        }
        buyInfoList.addView(buyInfoView);
    }

    private void addBuyRequestRows(DemandInfoDetail demandInfoDetail) {
        View buyRequestView = LayoutInflater.from(this).inflate(R.layout.inquire_info_detail_buy_request, null);
        TextView title = (TextView) buyRequestView.findViewById(R.id.title);
        TextView content = (TextView) buyRequestView.findViewById(R.id.content);
        // Puts the separator 、 after each quote requirement and then drops the last character. For
        // example, A and B give A、B、 and then A、B. A null or empty list shows a dash.
        List<String> quoteRequirementList = demandInfoDetail.getQuoteRequirementList();
        StringBuilder sb = new StringBuilder();
        String quoteRequirementStr;
        if (quoteRequirementList != null && quoteRequirementList.size() > 0) {
            for (int i = 0; i < quoteRequirementList.size(); i++) {
                sb.append(quoteRequirementList.get(i) + "、");
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                quoteRequirementStr = sb.substring(0, sb.length() - 1).toString();
            } else {
                quoteRequirementStr = "-";
            }
        } else {
            quoteRequirementStr = "-";
        }
        title.setText(R.string.quoted_form);
        content.setText(quoteRequirementStr);
        buyRequestList.addView(buyRequestView);

        // A second row from the same layout shows the trade type, or a dash when it is empty.
        View tradeTypeView = LayoutInflater.from(this).inflate(R.layout.inquire_info_detail_buy_request, null);
        TextView tradeTypeTitle = (TextView) tradeTypeView.findViewById(R.id.title);
        TextView tradeTypeContent = (TextView) tradeTypeView.findViewById(R.id.content);
        tradeTypeTitle.setText(R.string.trade_type);
        tradeTypeContent.setText(TextUtils.isEmpty(demandInfoDetail.getTradeType()) ? "-" : demandInfoDetail.getTradeType());
        buyRequestList.addView(tradeTypeView);
    }

    private void addGoodsRows(DemandInfoDetail demandInfoDetail) {
        List<DemandInfoDetail.PurchaseInfoBean> purchaesInfos = demandInfoDetail.getPurchaesInfos();
        // Each purchase item gets one inflated row. The name line is shape/product name; for
        // example, shape S and product P give S/P.
        if (purchaesInfos.size() > 0) {
            for (int i = 0; i < purchaesInfos.size(); i++) {
                View goodsView = LayoutInflater.from(this).inflate(R.layout.inquire_info_detail_buy_goods, null);
                TextView skuName = (TextView) goodsView.findViewById(R.id.sku_name_shape);
                TextView skuMaterial = (TextView) goodsView.findViewById(R.id.sku_material_size_factory);
                TextView amount = (TextView) goodsView.findViewById(R.id.amount);
                ImageView attachment = (ImageView) goodsView.findViewById(R.id.hrd_attachment);
                final DemandInfoDetail.PurchaseInfoBean info = purchaesInfos.get(i);
                skuName.setText(String.format("%s/%s", info.getShape(), info.getProductName()));
                // Material, specification and the formatted manufacturer are separated by two
                // spaces each.
                skuMaterial.setText(String.format(Locale.getDefault(), "%s  %s  %s", info.getMaterial(), info.getSpecifications()
                        , DemandFormatter.formatManufacturer(info.getManufacturer())));
                // Quantity and unit are concatenated with no space between them.
                amount.setText(info.getQuantity() + info.getUnit());
                bindAttachment(info, attachment);
                buyGoodsList.addView(goodsView);
            }
        }
    }

    private void bindAttachment(final DemandInfoDetail.PurchaseInfoBean info, ImageView attachmentView) {
        // The attachment icon shows only when the stored value is non-empty and at least 5
        // characters long; shorter values hide it.
        if (!TextUtils.isEmpty(info.getAccessoryUrl()) && info.getAccessoryUrl().length() >= 5) {
            attachmentView.setVisibility(View.VISIBLE);
            attachmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every backslash is removed before Gson parses the value as a list of
                    // GrabAttachmentInfo. Parsing happens on each tap, not when the row is bound.
                    String json = info.getAccessoryUrl().replaceAll("\\\\", "");
                    List<GrabAttachmentInfo> attachments = DensityUtil.getGson().fromJson(json, new TypeToken<List<GrabAttachmentInfo>>() {
                    }.getType());
                    if (attachmentAdapter == null) {
                        attachmentAdapter = new AttachmentAdapter(InquireInfoDetailActivity.this, attachments);
                    } else {
                        attachmentAdapter.setData(attachments);
                    }
                    ImAttachmentHelper.showAttachments(false, InquireInfoDetailActivity.this, attachments, attachmentAdapter);
                }
            });
        } else {
            attachmentView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        orderRequireTitle = (TextView) findViewById(R.id.order_require_title);
        // The activity itself is the click listener for both titles, the error view and the stop
        // button; onClick dispatches on the view id.
        orderRequireTitle.setOnClickListener(this);
        personInfoTitle = (TextView) findViewById(R.id.order_person_info_title);
        personInfoTitle.setOnClickListener(this);
        errorView = findViewById(R.id.error_view);
        errorView.setOnClickListener(this);
        buyRequestList = (LinearLayout) findViewById(R.id.buy_request_list);
        buyInfoList = (LinearLayout) findViewById(R.id.buy_info_list);
        buyGoodsList = (LinearLayout) findViewById(R.id.buy_goods_list);
        stopQuotedPriceButton = (TextView) findViewById(R.id.stop_quoted_price);
        stopQuotedPriceButton.setOnClickListener(this);
        shadowStopQuotedPrice = findViewById(R.id.shadow_stop_quoted_price);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        createLoadingDialog();
    }

    @Override
    protected void onTopAction(int actionType) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then handles only this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_require_title:
                // Each title collapses or expands its list. The arrow points down while the list
                // is hidden and up while it is shown.
                if (buyRequestList.getVisibility() == View.VISIBLE) {
                    buyRequestList.setVisibility(View.GONE);
                    orderRequireTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                } else {
                    buyRequestList.setVisibility(View.VISIBLE);
                    orderRequireTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
                break;
            case R.id.order_person_info_title:
                if (buyInfoList.getVisibility() == View.VISIBLE) {
                    buyInfoList.setVisibility(View.GONE);
                    personInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                } else {
                    buyInfoList.setVisibility(View.VISIBLE);
                    personInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
                break;
            case R.id.error_view:
                // Retries the detail request after a failure.
                loadDemandDetail();
                break;
            case R.id.stop_quoted_price:
                showStopQuoteDialog();
                break;
        }
    }

    private void showStopQuoteDialog() {
        // Built as not cancelable. Only confirm starts the stop request; the cancel callback does
        // nothing.
        new ConfirmDialog.Builder(this)
                .setContent(getString(R.string.sure_to_stop_quotes_price))
                .setTitle(getString(R.string.stop_quoted_price))
                .setCancelable(false)
                .setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        stopQuotePrice3();
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create(ConfirmDialog.class)
                .show();
    }

    /**
     * The demand id is appended to the URL. Cancelling the loading dialog during this request
     * only closes the dialog and does not cancel this call.
     */
    private void stopQuotePrice3() {
        // Reuses the same progress dialog as the detail load.
        showLoading();
        ServiceFactory.create(ImNetService.class)
                .stopQuotePrice(ImNetActions.STOP_QUOTE_PRICE_URL + demandId, AccountHelper.getInstance(this).getToken())
                .enqueue(new HttpCallback<String>() {

                    @Override
                    public void onSuccess(String msg) {
                        handleStopSuccess(msg);
                    }

                    public void handleStopSuccess(String msg) {
                        hideLoading();
                        shadowStopQuotedPrice.setVisibility(View.GONE);
                        stopQuotedPriceButton.setVisibility(View.GONE);
                        // Marks the result as OK so the caller learns of the stop once this
                        // activity finishes; the activity itself stays open.
                        setResult(RESULT_OK);
                        UmengTracker.trackInquiryStopQuote();
                    }

                    @Override
                    public void onFail(String errorMsg, String errorCode) {
                        handleStopFail(errorMsg, errorCode);
                    }

                    public void handleStopFail(String errorMsg, String errorCode) {
                        // Runs the base callback's default failure handling before hiding the
                        // dialog.
                        super.onFail(errorMsg, errorCode);
                        hideLoading();
                    }
                });
    }

    private void createLoadingDialog() {
        loadingDialog = DialogUtil.createProgressDialog(this, getString(R.string.loading_progress));
        // Touching outside does not close the dialog, so only an explicit cancel, such as the back
        // key, reaches the listener below.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancels the pending detail call and finishes the activity; with no pending call
                // the dialog simply closes.
                if (demandDetailCall != null) {
                    demandDetailCall.cancel();
                    finish();
                }
            }
        });
    }

    private void showLoading() {
        // Creates the dialog if it is missing and shows it only when it is not already visible, so
        // repeated calls do not show it twice.
        if (loadingDialog == null) {
            createLoadingDialog();

            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so both callbacks can call it
        // without checking.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
