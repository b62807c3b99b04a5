/*
 * Shows one offline deal document: its attached images in a grid, its audit status, the creator's
 * phone and its creation time. loadIntentExtras copies the ids from the current intent into
 * fields, and loadOrderInfo shows the loading dialog and enqueues a query to the offline-deal
 * endpoint with the login key, demandId and sellerId, passing this activity to OrderQueryCallback.
 * bindOrderInfo reads the orderInfo field, refills the shared imageUrls list that ImageAdapter
 * draws from, and sets the status views. onNewIntent repeats the read-then-query sequence with the
 * new extras, and the customer service button opens a chat.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.OffLineOrderImgInfo;
import com.melbeza.steel.hrd.my_inquire.model.OrderQueryInfo;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class OfflineDocumentActivity extends BaseActivity {
    /**
     * Keys of the String extras read by loadIntentExtras; a key the intent lacks leaves its field
     * null.
     */
    public static final String EXTRA_ROLE_TYPE = "role_type";
    public static final String EXTRA_DEMAND_ID = "demand_id";
    public static final String EXTRA_SELLER_ID = "seller_id";
    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_AGGREGATE_ID = "aggregate_id";

    public static final int ROLE_SELLER = 2;
    Dialog loadingDialog;
    View commitAgainView;
    View reasonLayout;
    TextView reasonText;
    TextView statusText;

    private String roleType;
    String demandId;
    String sellerId;
    String matchId;
    String aggregateId;
    TextView phoneText;
    TextView commitTimeText;
    GridView imageGrid;

    @Override
    protected void onStateChanged(int state) {
    }

    /**
     * Backing list of ImageAdapter: position n of the grid shows the URL at index n, and
     * bindOrderInfo clears and refills it before each refresh.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * bindOrderInfo reads this without a null check, so it must hold the query result before that
     * method runs.
     */
    OrderQueryInfo orderInfo;

    ImageAdapter imageAdapter;

    /**
     * Reads from getIntent(), so after a new intent arrives setIntent must run first or the old
     * ids are reused.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();

        roleType = intent.getStringExtra(EXTRA_ROLE_TYPE);
        demandId = intent.getStringExtra(EXTRA_DEMAND_ID);
        sellerId = intent.getStringExtra(EXTRA_SELLER_ID);
        matchId = intent.getStringExtra(EXTRA_MATCH_ID);
        aggregateId = intent.getStringExtra(EXTRA_AGGREGATE_ID);

    }
    /**
     * 初始化视图
     */

    private void initViews() {
        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle(R.string.traded_list_detail);
        imageGrid = (GridView) findViewById(R.id.grid_view);

        reasonLayout = findViewById(R.id.reason_ll);
        // The reason row and the resubmit view start hidden and are only shown by bindOrderInfo
        // for a failed audit.
        reasonLayout.setVisibility(View.GONE);
        phoneText = (TextView) findViewById(R.id.trad_account);
        commitTimeText = (TextView) findViewById(R.id.commit_time);

        reasonText = (TextView) findViewById(R.id.reason);
        statusText = (TextView) findViewById(R.id.status);
        commitAgainView = findViewById(R.id.commit_agin);

        commitAgainView.setVisibility(View.GONE);

        findViewById(R.id.customer_service).setOnClickListener(this);
        imageAdapter = new ImageAdapter();
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));

    }

    private void loadOrderInfo() {
        // The request is asynchronous: enqueue returns at once and the reply is handled by
        // OrderQueryCallback, which is given this activity.
        loadingDialog.show();
        ServiceFactory.create(ImNetService.class)
                .getOrderInfoOffLine(ApiEndpoints.OFFLINE_DEAL_QUERY_URL, AccountHelper.getInstance(this).getLoginKey(), demandId, sellerId)
                .enqueue(new OrderQueryCallback(this));
    }

    /**
     * Requires initViews to have run, since it updates imageAdapter and the text views created
     * there.
     */
    final void bindOrderInfo() {
        String categoryName = null;
        // Clearing first means a repeated bind replaces the images instead of appending to them; a
        // null attachment list leaves the grid empty.
        imageUrls.clear();

        List<OffLineOrderImgInfo> urls = orderInfo.getAttaches();
        if (urls != null) {
            for (int i = 0; i < urls.size(); ++i) {
                imageUrls.add(urls.get(i).getAttachUrl());
            }
        }

        imageAdapter.notifyDataSetChanged();

        // Hidden on every bind so a reason shown by an earlier failed result does not stay visible
        // after a later non-failure status.
        reasonLayout.setVisibility(View.GONE);
        int status = orderInfo.getStatus();
        // Status 0 and 1 both show the authing text, 2 shows auth complete, -1 shows failure plus
        // the auditor message and a resubmit view with its click listener, and any other value
        // shows "-"; for example a status of 3 falls to the last branch.
        if (status == 0) {
            categoryName = getResources().getString(R.string.authing);
            statusText.setTextColor(Color.parseColor("#FE8E32"));
        } else if (status == 1) {
            categoryName = getResources().getString(R.string.authing);
            statusText.setTextColor(Color.parseColor("#FE8E32"));
        } else if (status == 2) {
            categoryName = getResources().getString(R.string.auth_complete);
            statusText.setTextColor(Color.parseColor("#1EB5D0"));

        } else if (status == -1) {
            categoryName = getResources().getString(R.string.auth_fail);
            reasonLayout.setVisibility(View.VISIBLE);
            reasonText.setText(orderInfo.getAuditorMsg());
            statusText.setTextColor(Color.parseColor("#FF3B30"));
            commitAgainView.setVisibility(View.VISIBLE);
            commitAgainView.setOnClickListener(new OrderBillCommitClickListener(this));

        } else {
            categoryName = "-";
        }

        statusText.setText(categoryName);

        phoneText.setText(orderInfo.getCreatorPhone());

        commitTimeText.setText(orderInfo.getGmtCreated());

    }

    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The grid has exactly as many cells as imageUrls has entries.
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is inflated from trad_icon_view and its SimpleDraweeView is given the URL
            // at the same position, which Fresco then loads.
            View view = View.inflate(OfflineDocumentActivity.this, R.layout.trad_icon_view, null);
            SimpleDraweeView drawee = (SimpleDraweeView) view.findViewById(R.id.img);
            drawee.setImageURI(imageUrls.get(position));

            return view;
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so handling in BaseActivity is kept; only the customer service
        // id is acted on here.
        super.onClick(v);
        if (v.getId() == R.id.customer_service) {
            // Opens the chat with the ENV_KEY_3 target and a fixed topic meaning business
            // consultation.
            ChatActivity.startChat(this, AppConstants.ENV_KEY_3, "业务咨询");
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trad_list_detail_activity_layout);
        // The dialog is created before loadOrderInfo, which shows it, and initViews runs before
        // the query so the adapter and views exist when results are bound.
        loadingDialog = DialogUtils.createLoadingDialog(this, getResources().getString(R.string.loadding));
        loadIntentExtras();
        initViews();
        loadOrderInfo();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets loadIntentExtras pick up the new ids before the query
        // is sent again.
        setIntent(intent);
        loadIntentExtras();
        loadOrderInfo();
    }
}
