/*
 * Fills two kinds of supplier rows for the shared list adapter. Platform supplier rows show the
 * company name, badge marks, statistics and main products, and open the details page when tapped.
 * Contact rows show a name and a phone number, and the phone opens a call dialog. The binding is
 * chosen by the holder's class, and each holder keeps the record it last bound for its click
 * handler.
 */
package com.melbeza.steel.hrd.supplier;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.view.SupplierMarksView;

/**
 * 供应商列表，适配器
 */
public class MySupplierListAdapter extends SupplierListAdapter {


    public MySupplierListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Placeholder rows use the contact item layout and holder, so bindSupplier treats them as
     * contact suppliers.
     */
    @Override
    @NonNull
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.my_supplier_manager_contact_item_with_header_layout, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createSupplierViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.my_supplier_manager_supplier_item_with_header_layout, parent, false);

        // 普通供应商列表项
        return new SupplierViewHolder(view);
    }


    /**
     * Stores the record on the holder so that a later tap opens the details page of this supplier.
     */
    private void bindSupplierHolder(SupplierViewHolder vh, SupplierInfo supplier) {
        vh.supplierInfo = supplier;

        vh.companyNameView.setText(supplier.getCompanyName());

        // 认证标志
        final int sellerYear = supplier.getPartnerYear();
        final int sellerLevel = supplier.getSellerLevel();
        final boolean guarantee = supplier.isBuyerGuarantee();
        final boolean credit = supplier.isCredit();
        final boolean qualityPartner = supplier.isQualityPartner();
        final boolean steelPartner = supplier.isSteelPartner();
        final boolean digitalLeader = supplier.isDigitalLeaderFlag();
        final String creditQuota = supplier.getCreditSellerQuotaDesc();
        //认证标志增加评价次数事件统计
        final String evaluateStatistics = supplier.getEvaluateStatistics();

        // Marks show if any badge flag is set or if the quota or evaluation text is non-empty.
        // Example: all flags are false and both texts are empty, so the view is GONE even when the
        // partner year is 5. Hiding it also keeps a recycled row from showing the earlier
        // supplier's marks.
        if (digitalLeader || credit || guarantee || steelPartner || qualityPartner ||
                !TextUtils.isEmpty(creditQuota) || !TextUtils.isEmpty(evaluateStatistics)) {
            vh.marksView.setVisibility(View.VISIBLE);
            vh.marksView.setBuyerGuarantee(guarantee);
            vh.marksView.setBadges(digitalLeader, steelPartner, qualityPartner, sellerYear, sellerLevel);
            vh.marksView.setCreditSellerQuota(credit, creditQuota);
            vh.marksView.setEvaluateCount(evaluateStatistics);
        } else {
            vh.marksView.setVisibility(View.GONE);
        }

        // 供应商统计数据
        bindStatistics(vh.statisticsView, vh.quoteTimesView, vh.quoteSpeedView, vh.tradeTimesView, supplier, activity.getResources());

        bindMainProduct(vh, supplier);
    }

    /**
     * Binds by the holder's class: supplier holders read getSupplierInfo and contact holders read
     * getBuyerSupplier. Any other holder is left untouched.
     */
    @Override
    protected void bindSupplier(RecyclerView.ViewHolder vh, MySupplierInfo supplier) {
        if (vh instanceof SupplierViewHolder) {
            bindSupplierHolder((SupplierViewHolder) vh, supplier.getSupplierInfo());
        } else if (vh instanceof ContactViewHolder) {
            bindContactHolder((ContactViewHolder) vh, supplier.getBuyerSupplier());
        }
    }

    /**
     * Joins non-empty product names with '、' behind a prefix. Example: ["Rebar", "", "Coil"] gives
     * "Rebar、Coil", while ["", null] gives an empty string and hides the view.
     */
    private void bindMainProduct( SupplierViewHolder holder, SupplierInfo supplierInfo) {

        String[] products = supplierInfo.getMainProduct();
        if (products == null || products.length == 0) {
            holder.mainProductView.setVisibility(View.GONE);
            return;
        }

        StringBuilder sb = new StringBuilder();
        // Tracks whether a separator is due, so none goes before the first kept name even when
        // leading entries were skipped.
        boolean first = true;
        for (String product : products) {
            if (TextUtils.isEmpty(product)) {
                continue;
            }
            if (!first) {
                sb.append('、');
            } else {
                first = false;
            }

            sb.append(product);
        }

        String main = sb.toString();
        // This check is needed besides the earlier one, because an array holding only empty names
        // passes that check yet joins to nothing.
        if (TextUtils.isEmpty(main)) {
            holder.mainProductView.setVisibility(View.GONE);
            return;
        }

        // Visibility is restored explicitly because a recycled holder may have been hidden for an
        // earlier supplier.
        holder.mainProductView.setVisibility(View.VISIBLE);
        holder.mainProductView.setText("主营：" + main);
    }

    /**
     * Keeps the record for the phone click handler and hides the name or phone view when its value
     * is empty.
     */
    private void bindContactHolder(ContactViewHolder vh, MySupplierInfo.BuyerSupplierVo supplier) {
        vh.buyerSupplier = supplier;
        setTextOrHide(vh.nameView, supplier.getSupplierName());
        setTextOrHide(vh.phoneView, supplier.getSupplierPhone());
    }

    /**
     * Both branches set visibility, so a recycled view is shown or hidden to match its current
     * content.
     */
    private static void setTextOrHide(TextView view, String content) {
        if (TextUtils.isEmpty(content))
            view.setVisibility(View.GONE);
        else {
            view.setVisibility(View.VISIBLE);
            view.setText(content);
        }
    }

    /**
     * 通讯录联系人供应商的列表项
     */
    class ContactViewHolder extends SectionHeaderViewHolder implements View.OnClickListener {

        final TextView nameView;
        final TextView phoneView;

        MySupplierInfo.BuyerSupplierVo buyerSupplier;

        ContactViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.name);
            phoneView = (TextView) itemView.findViewById(R.id.phone);
            // No click listener is set on the rest of the contact row in this holder.
            phoneView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            UmengTracker.trackEvent("我的供应商-供应商列表-点击拨打电话");
            // Uses the phone of the record bound most recently, so a reused holder calls the
            // contact it now shows.
            PhoneCallHelper.showCallDialog(buyerSupplier.getSupplierPhone(), activity);
        }
    }

    /**
     * 平台供应商的列表项
     */
    private class SupplierViewHolder extends SectionHeaderViewHolder implements View.OnClickListener {

        //标题
        public TextView companyNameView;

        //供应商图标
        SupplierMarksView marksView;

        // 补充信息
        TextView supplementView;

        // 统计数字
        View statisticsView;
        //一个月内报价次数
        TextView quoteTimesView;
        TextView quoteSpeedView;
        TextView tradeTimesView;
        // 主营产品
        TextView mainProductView;
        /**
         * Set by bindSupplierHolder; the row click reads the member id and company name from it.
         */
        SupplierInfo supplierInfo;

        SupplierViewHolder(View itemView) {
            super(itemView);
            companyNameView = (TextView) itemView.findViewById(R.id.title);
            marksView = (SupplierMarksView) itemView.findViewById(R.id.tags);

            supplementView = (TextView) itemView.findViewById(R.id.supplement_detail_tv);

            statisticsView = itemView.findViewById(R.id.statistics);
            quoteTimesView = (TextView) itemView.findViewById(R.id.quote_times_in_30_days);
            quoteSpeedView = (TextView) itemView.findViewById(R.id.quote_speed);
            tradeTimesView = (TextView) itemView.findViewById(R.id.trade_times);

            mainProductView = (TextView) itemView.findViewById(R.id.main_product);
            itemView.setOnClickListener(this);
        }

        /**
         * 打开供应商详情页面
         */
        @Override
        public void onClick(View v) {
            UmengTracker.trackSupplierItemClick();
            SupplierDetailsActivity.start(activity, supplierInfo.getMemberId(), supplierInfo.getCompanyName());
        }
    }
}
