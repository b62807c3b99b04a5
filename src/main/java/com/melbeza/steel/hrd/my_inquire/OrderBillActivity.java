/*
 * Lists the bills of one match in a single ListView, online bills first and offline bills after
 * them. onCreate copies the intent extras into fields, builds the views, then loadBills hides the
 * content, shows the loading dialog and enqueues a bill-list request with the login key and
 * matchId, passing this activity to OrderBillCallback. BillAdapter reads the shared onlineBills
 * and offlineBills lists, choosing a layout and a list by position. showError replaces the content
 * with a tappable message added as a list header.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.OffLineBillInfo;
import com.melbeza.steel.hrd.my_inquire.model.OnLineBillInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderBillActivity extends BaseActivity {

    /**
     * Keys of String extras; those read in onCreate leave their field null when absent.
     */
    public static final String EXTRA_ROLE_TYPE = "role_type";

    public static final String EXTRA_DEMAND_ID = "demand_id";
    public static final String EXTRA_SELLER_ID = "seller_id";
    public static final String EXTRA_BUYER = "buyer";
    public static final String EXTRA_SELLER = "seller";
    public static final String EXTRA_BUYER_COMPANY_NAME = "buyer_company_name";
    public static final String EXTRA_SELLER_COMPANY_NAME = "seller_company_name";
    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_AGGREGATE_ID = "aggregate_id";
    /**
     * Audit status codes mapped by getStatusText; the failure code -1 is compared as a literal.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_REVIEWING = 1;
    public static final int STATUS_AUTH_COMPLETE = 2;
    TextView emptyText;
    View emptyView;
    String demandId;

    String sellerId;

    String matchId;

    String aggregateId;

    String roleType;

    String sellerCompanyName;
    String buyerCompanyName;
    ListView listView;
    TextView userRoleText;
    TextView companyNameText;
    BillAdapter orderAdapter;
    /**
     * Together these define the rows: positions 0 to onlineBills.size() - 1 are online bills and
     * the rest index offlineBills after subtracting that size.
     */
    List<OnLineBillInfo> onlineBills = new ArrayList<>();
    List<OffLineBillInfo> offlineBills = new ArrayList<>();
    View companyLayout;
    View contentView;
    Dialog loadingDialog;
    /**
     * Maps an offline bill status to display text: 0 and 1 both give the authing text, 2 gives
     * auth complete, -1 gives auth fail, and any other value gives an empty string, so an unknown
     * status shows a blank cell.
     */
    private String getStatusText(int status) {
        String categoryName = "";
        if (status == STATUS_PENDING) {
            categoryName = getResources().getString(R.string.authing);
        } else if (status == STATUS_REVIEWING) {
            categoryName = getResources().getString(R.string.authing);
        } else if (status == STATUS_AUTH_COMPLETE) {
            categoryName = getResources().getString(R.string.auth_complete);
        } else if (status == -1) {
            categoryName = getResources().getString(R.string.auth_fail);
        } else {
            categoryName = "";
        }
        return categoryName;
    }

    /**
     * 初始化视图
     */

    private void initViews() {
        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle(R.string.ordered_info);
        listView = (ListView) findViewById(R.id.list_view);
        userRoleText = (TextView) findViewById(R.id.user_role);
        companyNameText = (TextView) findViewById(R.id.company_name);
        companyLayout = findViewById(R.id.company_ll);
        // Company row starts hidden; nothing shown here makes it visible.
        companyLayout.setVisibility(View.GONE);
        contentView = findViewById(R.id.content);

        // 点击屏幕重试布局
        emptyView = View.inflate(this, R.layout.conversation_empty_view, null);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText(R.string.net_error_try_again);
        emptyText.setTextColor(getResources().getColor(R.color.textColorButton));
    }

    /**
     * 加载订单列表
     */
    final void loadBills() {
        // Content stays hidden while the request is in flight; the request itself is asynchronous
        // and its result goes to OrderBillCallback.
        contentView.setVisibility(View.GONE);
        loadingDialog.show();
        ImNetService interactService = ServiceFactory.create(ImNetService.class);
        interactService.getBillList(ApiEndpoints.ORDER_MATCH_URL, AccountHelper.getInstance(this)
                .getLoginKey(), matchId).enqueue(new OrderBillCallback(this));
    }

    /**
     * 订单详情页面出错
     */
    final void showError(String msg) {
        // Returns without touching any view when isPageClosed reports true, so a late error does
        // not update a closing screen.
        if (isPageClosed()) {
            return;
        }
        loadingDialog.dismiss();
        emptyText.setText(msg);
        emptyText.setTextColor(getResources().getColor(R.color.textColorButton));
        emptyText.setOnClickListener(new HeaderRemoveClickListener(this));
        // The message is shown as a header row above any bill rows, and the adapter refresh makes
        // the list redraw with it; orderAdapter must already be assigned.
        listView.addHeaderView(emptyView);
        contentView.setVisibility(View.GONE);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity_layout);
        loadingDialog = DialogUtils.createLoadingDialog(this, getResources().getString(R.string.loadding));
        // Only matchId is sent by loadBills; the other extras are stored in fields for use
        // elsewhere.
        Intent intent = getIntent();
        demandId = intent.getStringExtra(EXTRA_DEMAND_ID);
        sellerId = intent.getStringExtra(EXTRA_SELLER_ID);
        roleType = intent.getStringExtra(EXTRA_ROLE_TYPE);
        matchId = intent.getStringExtra(EXTRA_MATCH_ID);
        aggregateId = intent.getStringExtra(EXTRA_AGGREGATE_ID);
        sellerCompanyName = intent.getStringExtra(EXTRA_SELLER_COMPANY_NAME);
        buyerCompanyName = intent.getStringExtra(EXTRA_BUYER_COMPANY_NAME);
        initViews();
        loadBills();
        // The adapter is assigned right after the request is enqueued; getView and showError rely
        // on listView from initViews and on this field.
        orderAdapter = new BillAdapter();
        listView.setAdapter(orderAdapter);

    }

    @Override
    protected void onStateChanged(int state) {

    }

    class BillAdapter extends BaseAdapter {
        final OrderBillActivity activity = OrderBillActivity.this;
        private void bindOnlineBill(OnLineBillInfo bill, BillViewHolder holder) {
            // getGmtCreate is treated as epoch milliseconds and printed in the device's default
            // time zone, so 0 would show the epoch start in local time.
            long date = bill.getGmtCreate();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String dateString = format.format(new Date(date));

            holder.createTimeText.setText(dateString);
            // Concatenating with "" turns the value into text, and a null would print as "null".
            holder.billCodeText.setText("" + bill.getId());
            holder.statusText.setText("" + bill.getStatusDescription());
            try {
                // If parsing or formatting the payment throws, the raw value is shown with the
                // same currency prefix; a value of 12.5 shows as "¥ " followed by the two-decimal
                // form from NumberUtils.
                String money = NumberUtils.formatTwoDecimals(Double.valueOf(bill.getSumPayment()));
                holder.moneyText.setText("¥ " + money);
            } catch (Exception e) {
                holder.moneyText.setText("¥ " + bill.getSumPayment());
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 online and 2 offline bills, positions 0 to 2 are type 0 and positions 3 and 4
            // are type 1.
            if (position < onlineBills.size()) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getCount() {
            // Total rows are the sum of both lists; headers added by showError are counted by the
            // ListView, not here.
            return onlineBills.size() + offlineBills.size();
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
            if (getItemViewType(position) == 0) {
                // Type 0 guarantees position is below onlineBills.size(), so this index is in
                // range.
                OnLineBillInfo info = onlineBills.get(position);
                BillViewHolder holder;
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getApplication());
                    convertView = inflater.inflate(R.layout.online_order_item_layout, listView, false);
                    holder = new BillViewHolder();
                    holder.createTimeText = (TextView) convertView.findViewById(R.id.create_time);
                    holder.billCodeText = (TextView) convertView.findViewById(R.id.bill_code);
                    holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
                    holder.moneyText = (TextView) convertView.findViewById(R.id.bill_money);
                    convertView.setTag(holder);
                } else {
                    holder = (BillViewHolder) convertView.getTag();
                }
                // Set on every bind because a recycled row may now stand for a different position,
                // and the listener is given that position.
                convertView.setOnClickListener(new OrderBillOnlineClickListener(this, position));
                bindOnlineBill(info, holder);
            } else if (getItemViewType(position) == 1) {
                BillViewHolder holder;
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getApplication());
                    convertView = inflater.inflate(R.layout.offline_order_item_layout, listView, false);
                    holder = new BillViewHolder();
                    holder.createTimeText = (TextView) convertView.findViewById(R.id.create_time);
                    holder.statusText = (TextView) convertView.findViewById(R.id.bill_status);
                    holder.offlineLayout = convertView.findViewById(R.id.off_line_order_ll);
                    // Attached once when the row is inflated and given only the adapter, so it
                    // carries no row position.
                    holder.offlineLayout.setOnClickListener(new OfflineDocClickListener(this));
                    convertView.setTag(holder);
                } else {
                    holder = (BillViewHolder) convertView.getTag();
                }

                // Offline bills follow the online ones: with 3 online bills, position 4 reads
                // offlineBills index 1.
                OffLineBillInfo info = offlineBills.get(position - onlineBills.size());
                bindOfflineBill(info, holder);
            }
            return convertView;
        }

        private void bindOfflineBill(OffLineBillInfo bill, BillViewHolder holder) {
            // Offline creation time is shown as given, unlike online bills whose time is formatted
            // from milliseconds.
            holder.createTimeText.setText("" + bill.getGmtCreated());
            holder.statusText.setText("" + getStatusText(bill.getStatus()));
        }
    }

    public class BillViewHolder {
        TextView createTimeText; // online, offline
        TextView billCodeText; // online
        TextView statusText; // online, offline
        TextView moneyText; // online
        View offlineLayout; // offline
    }
}
