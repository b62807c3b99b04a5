/*
 * Renders the header card of an order: a bold title built from the buyer company and product
 * fields, an invited badge with a tip, an intention-day marker, a quote count and the project
 * name. bindData sets each part from its arguments, then calls setOrderAccount, which decides
 * whether the info row is shown. A STATUS_LIMIT_REACHED status later overwrites the tip that was
 * styled for invited orders.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;

public class UnorderDetailView extends LinearLayout {
    private TextView headerTitle;
    private ImageView invitedIcon;
    private TextView orderDay;
    private TextView orderCount;
    private TextView orderTip;
    private View orderInfoLayout;
    private TextView projectName;
    private LinearLayout accountLayout;

    /**
     * Status codes for bindData. Only STATUS_LIMIT_REACHED changes the output; any other value
     * leaves the tip as the quote source set it.
     */
    public static final int STATUS_ORDERABLE = 10;
    public static final int STATUS_LIMIT_REACHED = 11;

    public UnorderDetailView(Context context) {
        super(context);
        initViews();
    }

    public UnorderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UnorderDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.grab_detail_unorder_view_layout, this, true);
        setOrientation(VERTICAL);
        headerTitle = (TextView) findViewById(R.id.header_title);
        invitedIcon = (ImageView) findViewById(R.id.invited);
        orderDay = (TextView) findViewById(R.id.order_day);
        orderCount = (TextView) findViewById(R.id.order_count_tv);
        orderTip = (TextView) findViewById(R.id.order_tip);
        accountLayout = (LinearLayout) findViewById(R.id.order_account_ll);
        orderInfoLayout = findViewById(R.id.order_info_ll);
        projectName = (TextView) findViewById(R.id.project_name);
    }

    public void setOrderAccount(int count) {
        // The check reads the invited icon and day marker as they are at call time. bindData calls
        // this after it updates them.
        if(count == 0) {
            // With no quotes, the info row stays visible only if the badge or the day marker is
            // showing.
            accountLayout.setVisibility(GONE);
            if(invitedIcon.getVisibility() == GONE && orderDay.getVisibility() == GONE) {
                orderInfoLayout.setVisibility(GONE);
            } else {
                orderInfoLayout.setVisibility(VISIBLE);
            }
            return;
        }
        accountLayout.setVisibility(VISIBLE);
        String content = count + "家已报价";
        SpannableString spannableString = new SpannableString(content);
        // With count 12 the text is "12" plus the suffix, and the orange span covers characters 0
        // to 2, which is the digits only.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7300")), 0, (count + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        orderCount.setText(spannableString);
        orderInfoLayout.setVisibility(VISIBLE);
    }

    public void bindData(OrderInfo orderInfo, int intentionType, boolean showOrderTip, int account, int status, OrderProductInfo product) {
        int source = orderInfo.quoteSource;
        // Fake bold is set on the paint, so it applies to the whole title text.
        headerTitle.getPaint().setFakeBoldText(true);
        // orderInfo.hrdDemand and product must be non-null. Null string fields appear as the text
        // "null" through string concatenation.
        headerTitle.setText(orderInfo.hrdDemand.companyName + " 采购 " + product.productName + " " + product.material + " " + product.spec);
        // Quote source 0 marks an invited order. The badge shows, and the tip gets the invited
        // text, icon, background and blue colour, while showOrderTip only decides whether the tip
        // is visible. Any other source hides both the badge and the tip.
        if(source == 0) {
            invitedIcon.setVisibility(VISIBLE);
            orderTip.setText("买家邀请您报价, 中选几率更大哟~");
            orderTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_invited_tip_icon, 0, 0, 0);
            orderTip.setBackgroundResource(R.drawable.grab_detail_canorder_tip_bg);
            orderTip.setTextColor(Color.parseColor("#4b8aef"));
            if(showOrderTip) {
                orderTip.setVisibility(VISIBLE);
            } else {
                orderTip.setVisibility(GONE);
            }
        } else {
            invitedIcon.setVisibility(GONE);
            orderTip.setVisibility(GONE);
        }

        // Only intention type 1 shows the day marker.
        if(intentionType == 1) {
            orderDay.setVisibility(VISIBLE);
        } else {
            orderDay.setVisibility(GONE);
        }
        setOrderAccount(account);

        // Runs after the source branch, so a limit-reached order replaces the invited tip text,
        // icon, background and colour with the orange limit variant. Its visibility again follows
        // showOrderTip, even for an order that was not invited.
        if(status == STATUS_LIMIT_REACHED) {
            if(showOrderTip) {
                orderTip.setVisibility(VISIBLE);
            } else {
                orderTip.setVisibility(GONE);
            }
            orderTip.setText("该询价单报价次数已达上限");
            orderTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_quoted_tip_icon, 0, 0, 0);
            orderTip.setBackgroundResource(R.drawable.grab_detail_can_not_order_tip_bg);
            orderTip.setTextColor(Color.parseColor("#ff7300"));
        }

        // A null or empty project name hides the label.
        if(TextUtils.isEmpty(orderInfo.hrdDemand.projectName)) {
            projectName.setVisibility(GONE);
        } else {
            projectName.setVisibility(VISIBLE);
            projectName.setText("项目名称：" + orderInfo.hrdDemand.projectName);
        }
    }
}
