package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.HistoryOrderAdapter;
import com.melbeza.steel.hrd.ordermanager.model.HistoryOrderInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看历史报价：一个询价单的各轮报价，按报价轮次分组
 */
public class HistoryOrderActivity extends BaseActivity {
    public static final String DEMAND_ID = "demand_id";
    public static final String MATCHING_ID = "matching_id";

    Titlebar titleBar;
    ExpandableListView listView;
    HistoryOrderAdapter adapter;
    /**
     * 报价轮次，按第一次出现的顺序排列，是分组的顺序
     */
    List<Integer> expandedGroups = new ArrayList<>();
    /**
     * 每一轮的报价
     */
    HashMap<Integer, List<HistoryOrderInfo>> orderMap = new HashMap<>();
    String demandId;
    String matchingId;
    Dialog loadingDialog;
    View tryContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_order_activity_layout);
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.history_order_title));
        listView = (ExpandableListView) findViewById(R.id.list_view);
        tryContainer = findViewById(R.id.try_container);
        tryContainer.setVisibility(View.GONE);
        findViewById(R.id.try_agein).setOnClickListener(new HistoryFilterClickListener(this));
        adapter = new HistoryOrderAdapter(this, expandedGroups, orderMap);
        listView.setAdapter(adapter);

        demandId = getIntent().getStringExtra(DEMAND_ID);
        matchingId = getIntent().getStringExtra(MATCHING_ID);
        // Without a demand id no request is made.
        if (!TextUtils.isEmpty(demandId)) {
            loadingDialog.show();
            loadHistoryOrders(demandId, matchingId);
        }
    }

    final void loadHistoryOrders(String demandId, String matchingId) {
        ServiceFactory.create(ImNetService.class).getHistoryOrder(ApiEndpoints.DEMAND_QUOTATION_FLOWING_URL,
                AccountHelper.getInstance(this).getLoginKey(), demandId, matchingId)
                .enqueue(new HistoryOrderCallback(this));
    }
}
