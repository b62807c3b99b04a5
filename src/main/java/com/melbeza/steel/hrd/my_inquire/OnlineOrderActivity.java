/*
 * Lists the online orders for one demand and seller pair, using id strings and a buyer or seller
 * role passed in the starting Intent. onCreate reads the extras, starts loadOrderBills and then
 * attaches OrderAdapter, which reads its rows from the shared orderList. On success the request
 * either adds a header saying the list is empty, or adds a role-dependent footer, fills orderList
 * and refreshes the adapter. On failure the same header becomes a tap-to-retry message. The
 * progress dialog and the header view are created once and reused on each load.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.OrderBillOnLine;
import com.melbeza.steel.hrd.my_inquire.model.OrderBillOnLineInfos;
import com.melbeza.steel.im.net.ImNetActions;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.HttpCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtil;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderActivity extends BaseActivity {
    public static final String BUYER_ROLE = "buyer";
    public static final String SELLER_ROLE = "seller";

    public static final String DEMAND_ID_KEY = "demand_id";
    public static final  String SELLER_ID_KEY = "seller_id";
    public static final  String ROLE_TYPE_KEY = "role_type";

    /**
     * Read from the extras as strings; any of them is null when the caller did not set it, and the
     * request uses them as they are.
     */
    String demandId;
    String sellerId;
    String roleType;
    ListView listView;
    /**
     * Backing list for OrderAdapter; it is cleared and refilled in place, so the adapter always
     * reads the same list object.
     */
    List<OrderBillOnLine> orderList = new ArrayList<>();
    OrderAdapter orderAdapter;
    View contentView;
    TextView emptyText;
    /**
     * A single header view is reused for both the empty message and the network error message, and
     * emptyText sits inside it.
     */
    View headerEmptyView;
    TextView sellerNameText;
    View footerView;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity_layout);
        loadingDialog = DialogUtil.createProgressDialog(this, getResources().getString(R.string.loadding));
        Intent intent = getIntent();
        demandId = intent.getStringExtra(DEMAND_ID_KEY);
        sellerId = intent.getStringExtra(SELLER_ID_KEY);
        roleType = intent.getStringExtra(ROLE_TYPE_KEY);
        initViews();
        loadOrderBills();
        // Both request callbacks call orderAdapter.notifyDataSetChanged, so the adapter must be
        // set before either of them runs.
        orderAdapter = new OrderAdapter();
        listView.setAdapter(orderAdapter);
    }

    private void initViews() {
        Titlebar titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.ordered_info);
        listView = (ListView) findViewById(R.id.list_view);
        sellerNameText = (TextView) findViewById(R.id.seller_name);
        contentView = findViewById(R.id.content);
        headerEmptyView = View.inflate(this, R.layout.conversation_empty_view, null);
        emptyText = (TextView) headerEmptyView.findViewById(R.id.tv_empty);
        // Starts with the error text and color; the success and failure paths overwrite both
        // before the header is added.
        emptyText.setText(R.string.net_error_try_again);
        emptyText.setTextColor(getResources().getColor(R.color.textColorButton));
    }

    private void loadOrderBills() {
        // The content stays hidden until a non-null response arrives.
        contentView.setVisibility(View.GONE);
        loadingDialog.show();
        ServiceFactory.create(ImNetService.class)
                .getOrderBillOnLine(ImNetActions.ORDER_BILL_ONLINE_URL, AccountHelper.getInstance(this).getToken(), demandId, sellerId)
                .enqueue(new HttpCallback<OrderBillOnLineInfos>() {

                    @Override
                    public void onSuccess(OrderBillOnLineInfos list) {
                        handleOrders(list);
                    }

                    public void handleOrders(OrderBillOnLineInfos list) {
                        // Returns early when the activity is finishing, which skips all view work,
                        // including dismissing the dialog.
                        if (isFinishing()){
                            return;
                        }
                        loadingDialog.dismiss();
                        if (list!=null){
                            // A null or empty order list shows the header with the empty text in
                            // the normal content color, and removes any retry listener so that
                            // tapping it does nothing.
                            if (list.getList()==null||list.getList().size()==0){
                                emptyText.setText(R.string.grab_list_widget_empty_text);
                                emptyText.setTextColor(getResources().getColor(R.color.content_text_color));
                                listView.addHeaderView(headerEmptyView);
                                emptyText.setOnClickListener(null);


                            }else {
                                // A new footer is inflated and added for each non-empty response.
                                footerView = View.inflate(OnlineOrderActivity.this, R.layout.online_order_bottom, null);
                                TextView footerText = (TextView) footerView.findViewById(R.id.footer_text);
                                // Only BUYER_ROLE is checked. Any other role, including null or
                                // SELLER_ROLE, shows the buyer company name and the seller
                                // wording.
                                if (BUYER_ROLE.equals(roleType)){
                                    sellerNameText.setText(getResources().getString(R.string.order_seller_name,list.getSellerCompanyName()));
                                    footerText.setText(getResources().getString(R.string.order_tips,
                                            getResources().getString(R.string.buyer_text)));
                                }else{
                                    sellerNameText.setText(getResources().getString(R.string.order_buyer_name,list.getBuyerCompanyName()));
                                    footerText.setText(getResources().getString(R.string.order_tips,
                                            getResources().getString(R.string.seller_text)));
                                }
                                listView.addFooterView(footerView);
                                orderList.clear();
                                orderList.addAll(list.getList());
                            }

                            // Runs for both the empty and the non-empty case; a null response
                            // skips it and leaves the content hidden.
                            orderAdapter.notifyDataSetChanged();
                            contentView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg, OrderBillOnLineInfos errorCode) {
                        handleError(errorMsg, errorCode);
                    }

                    public void handleError(String errorMsg, OrderBillOnLineInfos errorCode) {
                        if (isFinishing()){
                            return;
                        }
                        loadingDialog.dismiss();
                        // Restores the error text and color, which the empty case may have
                        // changed.
                        emptyText.setText(R.string.net_error_try_again);
                        emptyText.setTextColor(getResources().getColor(R.color.textColorButton));
                        // 点击重新加载
                        emptyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The new request starts first, then the header is removed so the
                                // next result can add it again.
                                loadOrderBills();
                                listView.removeHeaderView(headerEmptyView);
                            }
                        });
                        listView.addHeaderView(headerEmptyView);
                        contentView.setVisibility(View.GONE);
                        orderAdapter.notifyDataSetChanged();
                    }

                });
    }

    @Override
    protected void onTopAction(int actionType) {

    }

    /**
     * Adapter over orderList. getItem returns null, so getView reads the row data by position
     * instead.
     */
    class OrderAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return orderList.size();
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
            ViewHolder viewHolder;
            // Recycled rows keep their text views in a ViewHolder tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView==null){
                convertView = View.inflate(OnlineOrderActivity.this, R.layout.online_order_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.createTimeText = (TextView) convertView.findViewById(R.id.create_time);
                viewHolder.orderAccountText = (TextView) convertView.findViewById(R.id.order_account);
                viewHolder.orderStatusText = (TextView) convertView.findViewById(R.id.order_statu);
                viewHolder.orderPriceText = (TextView) convertView.findViewById(R.id.order_price);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            bindItem(orderList.get(position), viewHolder);
            return convertView;
        }

        private void bindItem(OrderBillOnLine orderBillOnLine, ViewHolder holder) {
            holder.createTimeText.setText(getResources().getString(R.string.order_create_time,orderBillOnLine.getCreateDate()));
            holder.orderAccountText.setText(getResources().getString(R.string.order_a_account,orderBillOnLine.getId()));
            holder.orderStatusText.setText(getResources().getString(R.string.order_statu,orderBillOnLine.getStatus()));
            // The sum is turned into text with + "" before formatting, so the format argument is
            // always a string.
            String price = getResources().getString(R.string.ordre_price,orderBillOnLine.getSumPayment()+"");
            SpannableString spannableString = new SpannableString(price);
            // Colors the first five characters (indices 0 to 4) of the formatted price with the
            // title color; the formatted string must be at least five characters long.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.activity_title_text_color)),0,5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.orderPriceText.setText(spannableString);
        }
    }

    /**
     * Holds one row's four text views and is stored as that row view's tag.
     */
    public class ViewHolder{
        TextView createTimeText;
        TextView orderAccountText;
        TextView orderStatusText;
        TextView orderPriceText;
    }
}
