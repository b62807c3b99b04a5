/*
 * Shows a supplier's order statistics and lets the user jump back to a chosen order list or on to
 * the order hall. onCreate shows a loading dialog and sets the layout, then initViews binds every
 * view, fills placeholder "-" texts and starts an asynchronous request with the account token. A
 * successful response is stored in orderDataInfo, and bindOrderData reads it to fill counts,
 * spanned totals, percentages and a duration split into hours and minutes. A failure hides the
 * time views instead. Either callback dismisses the dialog unless the activity is already
 * destroyed.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderDataInfo;
import com.melbeza.steel.hrd.ordermanager.model.SupplierIndexModel;
import com.melbeza.steel.hrd.ordermanager.model.SupplierQuoteModel;
import com.melbeza.steel.im.net.ImNetParams;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.utils.OrderStatsTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ApiCallback;
import com.melbeza.steel.libutils.net.ApiServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * setOnClickListener(this) compiles here, so BaseActivity is a View.OnClickListener, and every
 * click listener registered in initViews dispatches to onClick below.
 */
public class MyOrderDataActivity extends BaseActivity {

    Titlebar titlebar;

    TextView waitOrderCountView;

    TextView hasCompletedCountView;

    TextView hasOrderedCountView;

    TextView noCompletedCountView;

    TextView canOrderCountView;

    TextView indexTimeView;

    TextView totalOrderCountView;

    TextView thirtyOrderCountView;

    TextView thirtyOrderCountDesView;

    TextView thirtyOrderHourView;

    TextView thirtyOrderMinView;

    TextView thirtyOrderTimeDesView;

    View hourView;

    View minView;

    View containerView;

    /**
     * Set only by a non-null success response. bindOrderData reads it without a null check, so it
     * must be assigned before that call.
     */
    MyOrderDataInfo orderDataInfo;

    /**
     * Created and shown in onCreate before initViews starts the request, so it covers the whole
     * load.
     */
    Dialog loadingDialog;

    /**
     * Passed to the order hall under the "can_ordered_param" extra.
     */
    public static final String DEFAULT_ORDER_TYPE = "2";

    /**
     * No request code is handled by this screen.
     */
    @Override
    protected void handleRequestCode(int requestCode) {

    }

    /**
     * Needs setContentView to have run first, since every findViewById here resolves against that
     * layout.
     */
    private void initViews() {
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(R.string.my_order_data);
        waitOrderCountView = (TextView) findViewById(R.id.wait_order_count);
        hasCompletedCountView = (TextView) findViewById(R.id.has_completed_count);
        hasOrderedCountView = (TextView) findViewById(R.id.has_ordered_count);
        noCompletedCountView = (TextView) findViewById(R.id.no_completed_count);
        canOrderCountView = (TextView) findViewById(R.id.can_order_count);

        indexTimeView = (TextView) findViewById(R.id.index_time);
        totalOrderCountView = (TextView) findViewById(R.id.total_order_count);
        thirtyOrderCountView = (TextView) findViewById(R.id.thirty_order_count);
        thirtyOrderCountDesView = (TextView) findViewById(R.id.thirty_order_count_des);
        thirtyOrderHourView = (TextView) findViewById(R.id.thirty_order_time_hour);
        thirtyOrderMinView = (TextView) findViewById(R.id.thirty_order_time_min);
        thirtyOrderTimeDesView = (TextView) findViewById(R.id.thirty_order_time_des);
        containerView = findViewById(R.id.container);
        hourView = findViewById(R.id.hour);
        minView = findViewById(R.id.min);

        findViewById(R.id.wait_for_order).setOnClickListener(this);
        findViewById(R.id.has_order).setOnClickListener(this);
        findViewById(R.id.has_deal).setOnClickListener(this);
        findViewById(R.id.has_no_deal).setOnClickListener(this);

        // Both description views show the has_more text with "-" until a response supplies real
        // percentages.
        thirtyOrderCountDesView.setText(getResources().getString(R.string.has_more, "-"));
        thirtyOrderTimeDesView.setText(getResources().getString(R.string.has_more, "-"));

        canOrderCountView.setText(getResources().getString(R.string.can_ordered_count, "-"));
        findViewById(R.id.goto_order_ll).setOnClickListener(this);

        // Started only after every view field is assigned, because the callbacks write to those
        // views.
        loadOrderData();

        OrderStatsTracker.onMyOrderDataShown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_data_activity_layout);
        loadingDialog = DialogUtils.createLoadingDialog(this, getResources().getString(R.string.loadding));
        loadingDialog.show();
        initViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goto_order_ll:
                OrderStatsTracker.onGotoOrderHallClick();
                Intent intent = new Intent(this, GrabOrderHallActivity.class);
                // If GrabOrderHallActivity is already in the task, the activities above it are
                // cleared and that instance receives the intent instead of a new one being
                // created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("can_ordered_param", DEFAULT_ORDER_TYPE);
                startActivity(intent);
                break;
            case R.id.wait_for_order:
                OrderStatsTracker.onWaitForOrderClick();
                // Positions 1 to 4 follow the four category tiles in the order wait, ordered,
                // dealt, not dealt.
                returnSelectedPosition(1);
                break;
            case R.id.has_order:
                OrderStatsTracker.onHasOrderClick();
                returnSelectedPosition(2);
                break;
            case R.id.has_deal:
                OrderStatsTracker.onHasDealClick();
                returnSelectedPosition(3);
                break;
            case R.id.has_no_deal:
                OrderStatsTracker.onHasNoDealClick();
                returnSelectedPosition(4);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the tapped position to a caller that started this screen for a result, under
     * "selected_position", then closes this screen.
     */
    private void returnSelectedPosition(int position) {
        Intent intent = new Intent();
        intent.putExtra("selected_position", position);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void loadOrderData() {
        // enqueue runs the call asynchronously, so either callback may arrive after the user has
        // left the screen.
        ApiServiceFactory.create(ImNetService.class).getMyOrderDataInfo(ImNetParams.MY_ORDER_DATA_INFO_URL, AccountHelper.getInstance(this).getToken()).enqueue(new ApiCallback<MyOrderDataInfo>() {
            @Override
            public void onSuccess(MyOrderDataInfo model) {
                handleSuccess(model);
            }

            public void handleSuccess(MyOrderDataInfo model) {
                // Returning here skips every view and dialog access once the activity is
                // destroyed.
                if (isActivityDestroyed()) {
                    return;
                }
                loadingDialog.dismiss();
                // A null model leaves the "-" placeholders in place. A code other than 1 still
                // replaces orderDataInfo but binds nothing.
                if (model != null) {
                    orderDataInfo = model;
                    if (orderDataInfo.getCode() == 1) {
                        bindOrderData();
                    }
                }
            }

            @Override
            public void onFail(String errMsg, MyOrderDataInfo resultModel) {
                handleFailure(errMsg, resultModel);
            }

            public void handleFailure(String errMsg, MyOrderDataInfo resultModel) {
                // The base ApiCallback failure handling runs first, even when the activity is
                // already destroyed.
                super.onFail(errMsg, resultModel);
                if (isActivityDestroyed()) {
                    return;
                }
                loadingDialog.dismiss();
                hideTimeViews();
            }
        });
    }

    /**
     * Hides the two unit labels and the minute value. The hour value view keeps its visibility.
     */
    private void hideTimeViews() {
        hourView.setVisibility(View.GONE);
        minView.setVisibility(View.GONE);
        thirtyOrderMinView.setVisibility(View.GONE);
    }

    private void bindOrderData() {
        indexTimeView.setText(orderDataInfo.getTime());
        canOrderCountView.setText(getResources().getString(R.string.can_ordered_count, orderDataInfo.getCanQuote()));
        SupplierQuoteModel supplierQuoteModel = orderDataInfo.getSupplierQuoteModel();
        if (supplierQuoteModel != null) {
            // A zero count is shown as "-", so 0 gives "-" and 5 gives "5". The same rule holds
            // for the next three tiles.
            waitOrderCountView.setText((supplierQuoteModel.getWaitQuate() == 0) ? "-" : supplierQuoteModel.getWaitQuate() + "");
            hasOrderedCountView.setText((supplierQuoteModel.getHaveQuoted() == 0) ? "-" : supplierQuoteModel.getHaveQuoted() + "");
            hasCompletedCountView.setText((supplierQuoteModel.getHaveDeal() == 0) ? "-" : supplierQuoteModel.getHaveDeal() + "");
            noCompletedCountView.setText((supplierQuoteModel.getUnDeal() == 0) ? "-" : supplierQuoteModel.getUnDeal() + "");
        }

        SupplierIndexModel supplierIndexModel = orderDataInfo.getSupplierIndexModel();
        if (supplierIndexModel != null) {
            String quotedDeal = supplierIndexModel.getQuotedDeal();
            String quotedTime = supplierIndexModel.getQuotedTime();

            // An empty or "0" value shows "-". Otherwise one suffix character is appended, and
            // both spans cover only the index range from the value's length to one past it. For
            // "12" the text has length 3, so the span is [2,3): the suffix is drawn at 13dp in the
            // assist colour while the digits keep the view's own style.
            if (!TextUtils.isEmpty(quotedDeal) && !"0".equals(quotedDeal)) {
                String subStringDealCount = quotedDeal + "次";
                SpannableString spannableStringDeal = new SpannableString(subStringDealCount);
                // AbsoluteSizeSpan takes pixels here, so 13dp is converted first with dp2px.
                AbsoluteSizeSpan sizeSpanDeal = new AbsoluteSizeSpan(DensityUtils.dp2px(this, 13f));
                ForegroundColorSpan colorSpanDeal = new ForegroundColorSpan(getResources().getColor(R.color.textColorAssist));
                spannableStringDeal.setSpan(sizeSpanDeal, quotedDeal.length(), quotedDeal.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringDeal.setSpan(colorSpanDeal, quotedDeal.length(), quotedDeal.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                totalOrderCountView.setText(spannableStringDeal);
            } else {
                totalOrderCountView.setText("-");
            }
            // Same layout as the total above, applied to the thirty-day count.
            if (!TextUtils.isEmpty(quotedTime) && !"0".equals(quotedTime)) {
                String subStringTimeCount = quotedTime + "次";
                SpannableString spannableStringTime = new SpannableString(subStringTimeCount);
                AbsoluteSizeSpan sizeSpanTime = new AbsoluteSizeSpan(DensityUtils.dp2px(this, 13f));
                ForegroundColorSpan colorSpanTime = new ForegroundColorSpan(getResources().getColor(R.color.textColorAssist));
                spannableStringTime.setSpan(sizeSpanTime, quotedTime.length(), quotedTime.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringTime.setSpan(colorSpanTime, quotedTime.length(), quotedTime.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                thirtyOrderCountView.setText(spannableStringTime);
            } else {
                thirtyOrderCountView.setText("-");
            }

            // The contrast fraction is scaled by 100 and truncated by the int cast, so 0.456
            // becomes "45%".
            thirtyOrderCountDesView.setText(getResources().getString(R.string.has_more, ((int) (supplierIndexModel.getQuotedTimeContrast() * 100) + "%")));

            try {
                // The duration is in minutes: 125 gives hour 2 and mins 5. A null or non-numeric
                // value makes Integer.valueOf throw, and the catch then hides the time views.
                int time = Integer.valueOf(supplierIndexModel.getQuotedQuration());
                int hour = time / 60;
                int mins = time % 60;

                // 10小时及以上只显示小时，分钟超过30则小时进一
                if (hour >= 10) {
                    // For 635 minutes, hour 10 and mins 35 round up to 11 with minutes hidden.
                    // Exactly 30 leftover minutes does not round up.
                    if (mins > 30) {
                        hour = hour + 1;
                    }
                    minView.setVisibility(View.GONE);
                    thirtyOrderMinView.setVisibility(View.GONE);
                } else {
                    // For 45 minutes the hour value and label are hidden and only 45 shows. For
                    // 120 minutes the minute parts are hidden and only 2 shows.
                    if (hour < 1) {
                        hourView.setVisibility(View.GONE);
                        thirtyOrderHourView.setVisibility(View.GONE);
                    }
                    if (mins == 0) {
                        thirtyOrderMinView.setVisibility(View.GONE);
                        minView.setVisibility(View.GONE);
                    }
                }

                thirtyOrderHourView.setText(hour + "");
                thirtyOrderMinView.setText(mins + "");

                // For zero minutes both branches above hid the hour and minute views. This
                // re-shows just the hour value as "-", while both unit labels stay hidden.
                if (hour == 0 && mins == 0) {
                    thirtyOrderHourView.setText("-");
                    thirtyOrderHourView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                hideTimeViews();
            }
            // Uses the same scale-and-truncate formatting as the count contrast, for the duration
            // contrast.
            thirtyOrderTimeDesView.setText(getResources().getString(R.string.has_more, ((int) (supplierIndexModel.getQuotedQurationContrast() * 100) + "%")));
        }
    }

}
