/*
 * The screen shown after a demand order is submitted. start passes the demand id as a string
 * extra. onCreate parses that id into a long, inflates the layout, relabels its single button to
 * lead home and fetches the page's promotion. No instance state is saved.
 */
package com.melbeza.steel.hrd.demand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.promotion.PromotionHelper;
import com.melbeza.steel.libutils.BaseActivity;

/**
 * 有需求后的提交成功页面
 */
public class DemandOrderCommitSuccessActivity extends BaseActivity {

    public static final String EXTRA_DEMAND_ID = "demand_id";

    private TextView seeOrderButton;
    private long demandId;

    /**
     * The id travels as a string and is parsed in onCreate.
     */
    public static void start(Context context, String demandId) {
        Intent intent = new Intent(context, DemandOrderCommitSuccessActivity.class);
        intent.putExtra(EXTRA_DEMAND_ID, demandId);
        context.startActivity(intent);
    }

    private void trackPageView() {
        // Requests promotion content for this page under a fixed page id string.
        PromotionHelper.fetchPagePromotionInActivity(this, "HRD_ORDER_COMMIT_SUCCESS_PAGE_ID");
    }

    private void initButton() {
        seeOrderButton = (TextView) findViewById(R.id.see_myorder);
        // The layout's order button is reused: it is relabelled to return to the home page, and
        // GoHomeClickListener handles its click.
        seeOrderButton.setText("返回首页");
        seeOrderButton.setOnClickListener(new GoHomeClickListener(this, this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String demandIdStr = getIntent().getStringExtra(EXTRA_DEMAND_ID);
        try {
            // A null or non-numeric id makes parseLong throw NumberFormatException, so demandId
            // falls back to -1.
            demandId = Long.parseLong(demandIdStr);
        } catch (NumberFormatException ex) {
            demandId = -1;
        }
        // Must come before initButton, because findViewById needs the inflated layout.
        setContentView(R.layout.activity_demandorder_commitsuccess);
        initButton();
        trackPageView();
    }

    @Override
    protected void onStatusChanged(int status) {

    }

    /**
     * Because super is not called, the view hierarchy state that Activity would otherwise store is
     * skipped too; SuppressLint silences the lint warning about this.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Deliberately saves no instance state
    }

}
