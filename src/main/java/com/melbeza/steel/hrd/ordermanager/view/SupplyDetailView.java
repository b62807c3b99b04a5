/*
 * Renders two optional blocks of an order: a list of remark rows and a grid of attachments.
 * bindData fills the remark rows from the demand and the product list, then fills the attachment
 * grid. Each block is hidden when it has nothing to show. isEmpty reports whether both blocks
 * ended up hidden, so it is only meaningful after bindData.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.AttachInfoAdapter;
import com.melbeza.steel.areafilter.RequestItemBuilder;
import com.melbeza.steel.hrd.ordermanager.model.HrdDemand;
import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;
import com.melbeza.steel.libutils.view.AlmostGridView;

import java.util.ArrayList;
import java.util.List;

public class SupplyDetailView extends LinearLayout {
    private LinearLayout attachLayout;
    private TextView attachTitle;
    private AlmostGridView attachList;
    private LinearLayout remarkLayout;
    /**
     * Package-private; within this class it is only written, through setHasOrdered.
     */
    boolean hasOrdered;

    public SupplyDetailView(Context context) {
        super(context);
        initViews();
    }

    public SupplyDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SupplyDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.grab_detail_supply_view_layout, this, true);
        remarkLayout = (LinearLayout) findViewById(R.id.remark_ll);
        attachLayout = (LinearLayout) findViewById(R.id.attach_ll);
        attachTitle = (TextView) findViewById(R.id.attach_info_title);
        attachList = (AlmostGridView) findViewById(R.id.attach_info_list_ll);
    }

    public void setHasOrdered(boolean hasOrdered) {
        this.hasOrdered = hasOrdered;
    }

    public void bindData(OrderInfo orderInfo, List<OrderProductInfo> productList, int type) {
        bindRemarks(orderInfo, productList);
        bindAttachments(orderInfo.hrdDemand, type);
    }

    private void bindRemarks(OrderInfo orderInfo, List<OrderProductInfo> productList) {
        HrdDemand hrdDemand = orderInfo.hrdDemand;
        // Rows from an earlier bind are removed first, so rebinding replaces the remark rows
        // rather than appending to them.
        remarkLayout.removeAllViews();
        List<OrderRequestInfo> supplyList = new ArrayList<>();
        String supplementExplain = hrdDemand.supplementExplain;
        String reqText = "";

        // Per-product remarks and the delivery address are included only when gpDemandId is 0. For
        // any other id the text starts from the invoice line.
        if(hrdDemand.gpDemandId == 0) {
            for(int i = 0; i < productList.size(); i++) {
                OrderProductInfo item = productList.get(i);
                String otherInfo = item.reMark;
                if(!TextUtils.isEmpty(otherInfo)) {
                    // Each non-empty remark ends with a newline; for example, remarks "A", "" and
                    // "B" give "A\nB\n".
                    reqText += otherInfo + "\n";
                }
            }
        }

        String address = hrdDemand.detailAddress;
        if(orderInfo.hrdDemand.gpDemandId == 0) {
            if(!TextUtils.isEmpty(address)) {
                reqText += "收货详细地址：" + address + "\n";
            }
        }

        String invoiceDemand = hrdDemand.invoiceRequirement;
        String invoiceDemandStr = "";
        // Invoice code 1, 2 or 3 maps to a label; any other value, including null, adds no invoice
        // line.
        if("1".equals(invoiceDemand)) {
            invoiceDemandStr = "增值税专用发票";
        } else if("2".equals(invoiceDemand)) {
            invoiceDemandStr = "增值税普通发票";
        } else if("3".equals(invoiceDemand)) {
            invoiceDemandStr = "不用发票";
        }

        if(!TextUtils.isEmpty(invoiceDemandStr)) {
            invoiceDemandStr = "发票要求：" + invoiceDemandStr + "\n";
        }
        reqText += invoiceDemandStr;
        // The free-text explanation is appended last, without a trailing newline.
        if(!TextUtils.isEmpty(supplementExplain)) {
            reqText += supplementExplain;
        }

        // All collected parts go into one row, so a demand with only an invoice code still yields
        // a single supplement row.
        if(!TextUtils.isEmpty(reqText)) supplyList.add(new OrderRequestInfo("补充说明", reqText));

        String supplementExplainWorker = hrdDemand.operateSupplementExplain;

        if(!TextUtils.isEmpty(supplementExplainWorker)) {
            // the appended disclaimer is rendered as a greyed span
            int serviceRemarkStart = supplementExplainWorker.length();

            supplementExplainWorker += "（此为星桥网络客服备注，不作为交易要约）";
            int serviceRemarkLength = supplementExplainWorker.length();

            OrderRequestInfo serviceRemarkItem = new OrderRequestInfo("客服备注", supplementExplainWorker);
            serviceRemarkItem.setSpan(true);
            serviceRemarkItem.setStartSpan(serviceRemarkStart);
            serviceRemarkItem.setFgColor("#BEC0C4");
            serviceRemarkItem.setBgColor("");
            serviceRemarkItem.setEndSpan(serviceRemarkLength);
            serviceRemarkItem.setHasLine(true);
            supplyList.add(serviceRemarkItem);
        }

        if(supplyList.size() == 0) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
        }


        // Rows are added in list order, so the supplement row comes before the service remark row.
        for(int j = 0; j < supplyList.size(); j++) {
            RequestItemBuilder.addRequestItem(orderInfo, getContext(), remarkLayout, supplyList.get(j));
        }
    }

    private void bindAttachments(HrdDemand hrdDemand, int type) {
        // The same list instance goes to the adapter and, together with type, to the item click
        // listener.
        List list = hrdDemand.demandAttachmentDtoList;
        // A null or empty list hides the whole attachment block, title included.
        if(list == null || list.size() == 0) {
            attachLayout.setVisibility(View.GONE);
        } else {
            attachLayout.setVisibility(View.VISIBLE);
            attachTitle.setText("附件补充:");
            AttachInfoAdapter adapter = new AttachInfoAdapter(getContext(), list);
            attachList.setAdapter(adapter);
            attachList.setOnItemClickListener(new OrderImageItemClickListener(this, type, list));
        }
    }

    /**
     * Reads the visibility left by the last bindData. Before any bind, both blocks keep the
     * visibility from the inflated layout.
     */
    public boolean isEmpty() {
        return (remarkLayout.getVisibility() == View.GONE) && (attachLayout.getVisibility() == View.GONE);
    }
}
