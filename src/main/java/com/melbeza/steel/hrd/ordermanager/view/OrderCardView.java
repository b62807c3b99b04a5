/*
 * Shows the header card of one quoted order. initViews inflates the layout and caches the child
 * views once. bindOrder then fills the title, project and expiry reason, styles the card for a
 * status code, and wires taps on the phone, message, bill, complaint, edit and detail views. Those
 * taps go through small listener classes that read the package-visible headerClickListener at tap
 * time, so setHeaderClickListener may run before or after bindOrder. Because bindOrder resets the
 * tip, edit button, title line limit and header color, the methods that change these must run
 * after it.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.OrderHallCallback;
import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;

public class OrderCardView extends LinearLayout {

    private TextView statusText;
    private ImageView invitedIcon;
    private TextView projectNameText;
    private TextView headerTitle;
    private TextView detailText;
    private View phoneLayout;
    private View messageLayout;
    private View orderBillLayout;
    private TextView orderedTipText;
    private TextView editText;
    private LinearLayout complaintLayout;
    private TextView complaintText;
    private LinearLayout myOrderTitleLayout;
    private LinearLayout headerTopBgLayout;
    private LinearLayout connectLayout;
    private TextView failReasonText;
    //联系买家状态标识
    private ImageView connBuyerIcon;
    //回调监听
    OrderHallCallback headerClickListener;
    //已报价，可修改
    public static final int STATUS_QUOTED_EDITABLE = 1;
    //已报价，报价时间已截止
    public static final int STATUS_QUOTE_DEADLINE_PASSED = 2;
    //已生成线上交易订单
    public static final int STATUS_QUOTED_ORDER_CREATED = 3;
    //已成交
    public static final int STATUS_DEALT = 4;
    //未成交
    public static final int STATUS_NOT_DEALT = 5;
    //已失效
    public static final int STATUS_EXPIRED = 6;

    /**
     * bindOrder has no branch for this value, so binding with it keeps the status text and bill
     * visibility left by the previous bind.
     */
    public static final int STATUS_QUOTED_PLAIN = 7;

    public OrderCardView(Context context) {
        super(context);
        initViews();
    }

    public OrderCardView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public OrderCardView(Context context, AttributeSet attr, int defStype) {
        super(context, attr, defStype);
        initViews();
    }

    /**
     * Every constructor ends here. Inflating with attach set to true puts the layout's views under
     * this LinearLayout, which is what lets the findViewById lookups below find them, so those
     * lookups must come after the inflate.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.grab_detail_ordered_view_layout, this, true);
        setOrientation(VERTICAL);
        statusText = (TextView) findViewById(R.id.order_statue);
        headerTitle = (TextView) findViewById(R.id.header_title);
        // Fake bold makes the status and title text draw bold through their paint, without
        // changing the typeface.
        statusText.getPaint().setFakeBoldText(true);
        headerTitle.getPaint().setFakeBoldText(true);
        invitedIcon = (ImageView) findViewById(R.id.invited_icon);
        detailText = (TextView) findViewById(R.id.detail_tv);
        phoneLayout = findViewById(R.id.phone_ll);
        messageLayout = findViewById(R.id.message_ll);
        orderBillLayout = findViewById(R.id.order_bill_ll);
        orderedTipText = (TextView) findViewById(R.id.ordered_tip_tv);
        myOrderTitleLayout = (LinearLayout) findViewById(R.id.my_order_title);
        editText = (TextView) findViewById(R.id.edit);
        complaintLayout = (LinearLayout) findViewById(R.id.complaint_ll);
        complaintText = (TextView) findViewById(R.id.complaint_tv);
        headerTopBgLayout = (LinearLayout) findViewById(R.id.header_top_bg_ll);
        connectLayout = (LinearLayout) findViewById(R.id.connect_ll);
        failReasonText = (TextView) findViewById(R.id.fail_reason);
        connBuyerIcon = (ImageView) findViewById(R.id.flag_is_conn_buyer);
        projectNameText = (TextView) findViewById(R.id.project_name);

        //默认隐藏，绑定数据时按联系状态显示
        connBuyerIcon.setVisibility(GONE);
        // This listener is set once, here; the header listeners, by contrast, are replaced on
        // every bindOrder.
        connBuyerIcon.setOnClickListener(new ConnectBuyerTipClickListener(this));
    }

    /**
     * 显示线上交易提示：买家与您生成了线上订单。Call this after bindOrder, which hides the tip.
     */
    public void showOnlineTradeTip() {
        orderedTipText.setVisibility(VISIBLE);
        orderedTipText.setText("买家与您生成了线上订单");
        orderedTipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_invalid_tip_icon, 0, 0, 0);
        orderedTipText.setBackgroundColor(Color.parseColor("#edf3ff"));
        orderedTipText.setTextColor(Color.parseColor("#525662"));
    }

    /**
     * 显示“编辑”按钮
     */
    public void showEditButton() {
        editText.setVisibility(VISIBLE);
    }

    /**
     * 设置投诉布局及文字内容
     *
     * @param complaintString 投诉文字
     */
    public void setHasComplainted(String complaintString) {
        // bindOrder never hides this layout, so once it is shown it stays visible through later
        // binds of the same view.
        complaintLayout.setVisibility(VISIBLE);
        complaintText.setText(complaintString);
    }

    /**
     * 是否需要隐藏顶部的布局
     */
    public void setHasNoOrderInvalid(boolean hasNoOrderInvalid) {
        // Only true has an effect: it hides the contact row, the order title and the detail text,
        // and lifts the title line limit. false leaves everything as it is, and bindOrder makes
        // none of the three visible again. bindOrder also sets the title limit back to 2, so this
        // must be called after it.
        if (hasNoOrderInvalid) {
            connectLayout.setVisibility(GONE);
            myOrderTitleLayout.setVisibility(GONE);
            detailText.setVisibility(GONE);
            headerTitle.setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void setHeaderClickListener(OrderHallCallback listener) {
        headerClickListener = listener;
    }

    /**
     * 为header绑定item，还有点击事件
     */
    public void bindOrder(OrderInfo item, int currentStatus, OrderProductInfo productInfo) {
        // item.hrdDemand and productInfo must both be non-null, because they are read without any
        // check.
        if (!TextUtils.isEmpty(item.hrdDemand.projectName)) {
            projectNameText.setVisibility(VISIBLE);
            projectNameText.setText("项目名称：" + item.hrdDemand.projectName);
        } else {
            projectNameText.setVisibility(GONE);
        }
        editText.setVisibility(GONE);
        // String concatenation turns a null part into the text null. For example, company A buying
        // Rebar in material HRB400 and spec 20 gives A 采购 Rebar HRB400 20.
        headerTitle.setText(item.hrdDemand.companyName + " 采购 " + productInfo.productName + " " + productInfo.material + " " + productInfo.spec);
        String reason = item.quoteExpireReason;
        if (!TextUtils.isEmpty(reason)) {
            failReasonText.setVisibility(VISIBLE);
            failReasonText.setText(reason);
        } else {
            failReasonText.setVisibility(GONE);
        }
        // Each bind replaces the old listeners with new ones. They hold this view rather than the
        // item, so they need no data from the bind.
        phoneLayout.setOnClickListener(new HeaderPhoneClickListener(this));
        messageLayout.setOnClickListener(new HeaderMessageClickListener(this));
        orderBillLayout.setOnClickListener(new HeaderBillClickListener(this));
        complaintLayout.setOnClickListener(new HeaderComplaintClickListener(this));
        editText.setOnClickListener(new HeaderEditClickListener(this));
        detailText.setOnClickListener(new HeaderDetailClickListener(this));
        // Only quoteSource 0 shows the invited icon; any other value hides it.
        if (item.quoteSource == 0) {
            invitedIcon.setVisibility(View.VISIBLE);
        } else {
            invitedIcon.setVisibility(View.GONE);
        }
        // These resets clear what an earlier bind or show method left behind, since a list may
        // reuse this view for another order. Each status branch below then turns on only what it
        // needs.
        orderedTipText.setVisibility(GONE);
        editText.setVisibility(GONE);
        headerTitle.setMaxLines(2);
        headerTopBgLayout.setBackgroundColor(Color.parseColor("#627bfb"));
        // Status 3 shows the same tip as showOnlineTradeTip and leaves bill visibility untouched.
        // Status 4 is the only one that shows the bill area. Statuses 5 and 6 grey the header,
        // overriding the blue set just above.
        if (currentStatus == OrderCardView.STATUS_QUOTED_EDITABLE) {
            //已报价列表,表示可修改
            statusText.setText("已报价");
            orderBillLayout.setVisibility(GONE);
            //是否显示编辑按钮
            if (item.modifyButtonDisplay) {
                editText.setVisibility(VISIBLE);
            }
        } else if (currentStatus == OrderCardView.STATUS_QUOTE_DEADLINE_PASSED) {
            //已报价，报价时间已截止
            statusText.setText("已报价");
            orderBillLayout.setVisibility(GONE);
            orderedTipText.setVisibility(VISIBLE);
            orderedTipText.setText("报价时间已截止, 主动联系买家可更快促成交易！");
            orderedTipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_quoted_tip_icon, 0, 0, 0);
            orderedTipText.setBackgroundColor(Color.parseColor("#feefdb"));
            orderedTipText.setTextColor(Color.parseColor("#ff7300"));
        } else if (currentStatus == OrderCardView.STATUS_QUOTED_ORDER_CREATED) {
            // 已生成线上交易订单
            statusText.setText("已报价");
            orderedTipText.setVisibility(VISIBLE);
            orderedTipText.setText("买家与您生成了线上订单");
            orderedTipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_invalid_tip_icon, 0, 0, 0);
            orderedTipText.setBackgroundColor(Color.parseColor("#edf3ff"));
            orderedTipText.setTextColor(Color.parseColor("#525662"));
        } else if (currentStatus == OrderCardView.STATUS_DEALT) {
            //已成交订单
            statusText.setText("已成交");
            orderBillLayout.setVisibility(VISIBLE);
            orderedTipText.setVisibility(VISIBLE);
            orderedTipText.setText("订单完成 此次报价已成交~");
            orderedTipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_quoted_tip_icon, 0, 0, 0);
            orderedTipText.setBackgroundColor(Color.parseColor("#feefdb"));
            orderedTipText.setTextColor(Color.parseColor("#ff7300"));
        } else if (currentStatus == OrderCardView.STATUS_NOT_DEALT) {
            orderBillLayout.setVisibility(GONE);
            statusText.setText("未成交");
            headerTopBgLayout.setBackgroundColor(Color.parseColor("#7E8189"));
        } else if (currentStatus == OrderCardView.STATUS_EXPIRED) {
            orderBillLayout.setVisibility(GONE);
            statusText.setText("已失效");
            headerTopBgLayout.setBackgroundColor(Color.parseColor("#7E8189"));

        }
        // This runs last and for every status, so the contact flag is updated even when no branch
        // matched.
        updateConnBuyerIcon(item.sellerContactFlag);
    }

    /**
     * A sellerContactFlag of 1 shows the not-yet-contacted image and 2 shows the contacted image.
     * Any other value, such as 0, hides the icon, whose tap opens the contact tip dialog.
     */
    private void updateConnBuyerIcon(short flag) {
        //未联系
        if (1 == flag) {
            connBuyerIcon.setVisibility(VISIBLE);
            connBuyerIcon.setImageResource(R.drawable.un_conn_buyer);
        }
        //已联系
        else if (2 == flag) {
            connBuyerIcon.setVisibility(VISIBLE);
            connBuyerIcon.setImageResource(R.drawable.already_conn_buyer);
        } else {
            connBuyerIcon.setVisibility(GONE);
        }
    }

    /**
     * 隐藏订单提示
     */
    public void hideOrderedTip() {
        // This only hides the tip; the next bindOrder with status 2, 3 or 4 shows it again.
        orderedTipText.setVisibility(GONE);
    }
}
