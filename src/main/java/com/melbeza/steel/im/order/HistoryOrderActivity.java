/*
 * Shows the quote history of one demand in an expandable list grouped by quote round. onCreate
 * reads the demand and matching ids, shows the loading dialog and requests the history when the
 * demand id is non-empty. The success handler fills quoteRounds and ordersByRound, which the
 * adapter reads directly, and expands the first group. A failure reveals a retry container whose
 * button repeats the request with the stored ids.
 */
package com.melbeza.steel.im.order;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.HistoryOrderAdapter;
import com.melbeza.steel.im.model.HistoryOrderInfo;
import com.melbeza.steel.im.net.ImNetConstants;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.utils.AnalyticsTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.common.AccountHelper;
import com.melbeza.steel.libutils.common.DialogUtils;
import com.melbeza.steel.libutils.net.NetCallback;
import com.melbeza.steel.libutils.net.NetServiceFactory;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看历史报价
 */
public class HistoryOrderActivity extends BaseActivity {

    /**
     * 历史报价
     */
    Titlebar titleBar;
    ExpandableListView listView;
    HistoryOrderAdapter adapter;
    /**
     * 重报轮次
     */
    List<Integer> quoteRounds = new ArrayList<>();
    /**
     * Entries of each round in response order; every key also appears once in quoteRounds.
     */
    HashMap<Integer, List<HistoryOrderInfo>> ordersByRound = new HashMap<>();
    String demandId;
    String matchingId;
    public static final String DEMAND_ID = "demand_id";
    public static final String MATCHING_ID = "matching_id";
    Dialog loadingDialog;
    View tryContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_order_activity_layout);
        loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载中...");
        initViews();
        // Ids are read after initViews, but the retry listener reads the fields only when clicked,
        // so it sees them.
        demandId = getIntent().getStringExtra(DEMAND_ID);
        matchingId = getIntent().getStringExtra(MATCHING_ID);
        loadingDialog.show();
        // Without a demand id no request is sent.
        if (!TextUtils.isEmpty(demandId)) {
            loadHistory(demandId, matchingId);
        }
        // The adapter is bound to the same list and map that the success handler fills.
        initAdapter();
        AnalyticsTracker.trackHistoryView();
    }

    private void initAdapter() {
        adapter = new HistoryOrderAdapter(this, quoteRounds, ordersByRound);
        listView.setAdapter(adapter);
    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle("历史报价");
        listView = (ExpandableListView) findViewById(R.id.list_view);
        tryContainer = findViewById(R.id.try_container);
        tryContainer.setVisibility(View.GONE);
        findViewById(R.id.try_agein).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Earlier groups are not cleared first; a failed request has added none.
                loadHistory(demandId, matchingId);
                tryContainer.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onStatusChanged(int status) {

    }

    /**
     * 加载历史报价
     */
    private void loadHistory(String demandId, String matchingId) {
        NetServiceFactory.create(ImNetService.class).getHistoryOrder(ImNetConstants.HISTORY_ORDER,
                AccountHelper.getInstance(HistoryOrderActivity.this).getToken(), demandId, matchingId)
                .enqueue(new NetCallback<List<HistoryOrderInfo>>() {
                    @Override
                    public void onFail(String message, List<HistoryOrderInfo> data) {
                        handleHistoryFailure(message, data);
                    }

                    @Override
                    public void onSuccess(List<HistoryOrderInfo> data) {
                        handleHistorySuccess(data);

                    }

                    /**
                     * 历史报价处理，分组显示
                     * @param result 历史记录
                     */
                    public void handleHistorySuccess(List<HistoryOrderInfo> result) {
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                            if (result != null) {
                                // Example: rounds 2, 1, 2 in the response give quoteRounds [2, 1]
                                // and ordersByRound {2: [first, third], 1: [second]}.
                                for (int i = 0; i < result.size(); i++) {
                                    HistoryOrderInfo info = result.get(i);
                                    int index = info.getQuoteRound();
                                    if (!quoteRounds.contains(index)) {
                                        quoteRounds.add(index);
                                    }
                                    if (ordersByRound.containsKey(index)) {
                                        List<HistoryOrderInfo> torders = ordersByRound.get(index);
                                        torders.add(info);
                                    } else {
                                        List<HistoryOrderInfo> torders = new ArrayList<>();
                                        torders.add(info);
                                        ordersByRound.put(index, torders);
                                    }
                                }

                            }
                            adapter.notifyDataSetChanged();
                            // Opens the first group, the round of the first returned entry.
                            listView.expandGroup(0);
                        }
                    }
                    public void handleHistoryFailure(String message, List<HistoryOrderInfo> data) {
                        if (!isFinishing()) {
                            // Shows the retry button; groups already loaded are kept.
                            tryContainer.setVisibility(View.VISIBLE);
                            loadingDialog.dismiss();
                            super.onFail(message, data);
                        }
                    }
                });
    }
}
