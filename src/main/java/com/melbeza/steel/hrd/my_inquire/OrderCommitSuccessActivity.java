/*
 * A confirmation screen shown after an offline bill is submitted. It keeps the ids passed in by
 * CommitBillCallback and offers two actions: going back simply closes it, while viewing the bill
 * opens OfflineDocumentActivity with the same ids and then closes.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 交易单据提交成功界面
 */
public class OrderCommitSuccessActivity extends BaseActivity {
    /**
     * These strings equal OrderBillCommitActivity's extra keys, which CommitBillCallback uses to
     * fill this screen's intent, so both sides read and write the same extras.
     */
    public static final String EXTRA_DEMAND_ID = "demand_id";
    public static final String EXTRA_SELLER_ID = "seller_id";
    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_AGGREGATE_ID = "aggregate_id";
    public static final String EXTRA_RETURN_BACK = "return_back";

    String demandId;
    String sellerId;
    String matchId;
    String aggregateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_commit_success_activity_layout);
        Intent intent = getIntent();
        // The ids are only stored here; they are used solely to forward to the document screen.
        demandId = intent.getStringExtra(EXTRA_DEMAND_ID);
        sellerId = intent.getStringExtra(EXTRA_SELLER_ID);
        matchId = intent.getStringExtra(EXTRA_MATCH_ID);
        aggregateId = intent.getStringExtra(EXTRA_AGGREGATE_ID);
        initViews();
    }

    @Override
    protected void handleErrorCode(int errorCode) {

    }

    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(R.string.commit_order_bill_success);
        findViewById(R.id.back_order_detail).setOnClickListener(this);
        findViewById(R.id.check_bill_info).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_order_detail:
                finish();
                break;
            case R.id.check_bill_info:
                Intent intent = new Intent(OrderCommitSuccessActivity.this, OfflineDocumentActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an OfflineDocumentActivity already in
                // the task, removing the screens above it, and delivers this intent to it through
                // onNewIntent. If no such instance exists, a new one starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(EXTRA_DEMAND_ID, demandId);

                intent.putExtra(EXTRA_SELLER_ID, sellerId);
                intent.putExtra(EXTRA_MATCH_ID, matchId);
                intent.putExtra(EXTRA_AGGREGATE_ID, aggregateId);
                startActivity(intent);
                // Finishing here keeps this confirmation out of the back stack behind the document
                // screen.
                finish();
                break;

        }
    }
}
