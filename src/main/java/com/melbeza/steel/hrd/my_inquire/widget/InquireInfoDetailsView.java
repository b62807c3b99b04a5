/*
 * Renders one inquiry's details, held in a DemandAndQuotePriceInfo, into a fixed inflated layout.
 * setInquireDetailsData fills three sections in a set order: goods, purchase requirements, then
 * other info. The goods section covers status, SKU rows, per-unit totals, supplements and
 * attachments, and the other-info section covers contact, creation time and demand code. Each
 * section builder empties its container before adding rows, so a repeated call replaces the rows
 * instead of appending to them. Clicks go to listener objects that are handed this view, and the
 * attachment grid is fed by the inner AttachmentAdapter.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.RegionUtils;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.model.DemandInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.view.AlmostGridView;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;
import com.melbeza.steel.view.BuyerTagView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class InquireInfoDetailsView extends RelativeLayout {

    Context context;
    private LinearLayout buyGoodsLayout;
    private LinearLayout buyRequestLayout;
    private LinearLayout otherInfoLayout;
    private LinearLayout attachmentLayout;
    private View complementLine;
    private Titlebar titleBar;
    private TextView invalidReasonText;
    private TextView orderStatusText;
    private TextView amountCountText;

    // 记录每个商品单位的总数
    private Map<String,Double> skuUnitAmounts = new LinkedHashMap<>();

    public InquireInfoDetailsView(Context context) {
        this(context, null);
    }

    public InquireInfoDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The content layout is inflated into this view and every child
     * reference is bound before the constructor returns, so the data setters can be called
     * straight after construction.
     */
    public InquireInfoDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateContentLayout(context);
    }


    private void inflateContentLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.inquire_info_details_activity_content, this, true);
        bindViews(view);
    }

    /**
     * Finds each child that the section builders use later. The invalid-reason text starts hidden
     * and is shown only by setBuyGoodsView, when the status is 7 and a reason is present.
     */
    private void bindViews(View mView){
        titleBar = mView.findViewById(R.id.detail_title_bar);

        titleBar.setLeftImageResource(R.drawable.close_icon_new);
        titleBar.setDividerLineShow(false);
        // Closing is handled by BackActionListener, which gets this view.
        titleBar.setBackClickListener(new BackActionListener(this));

        invalidReasonText = mView.findViewById(R.id.tv_inquire_invalid);
        invalidReasonText.setVisibility(GONE);
        buyRequestLayout = mView.findViewById(R.id.buy_request_list);
        buyGoodsLayout = mView.findViewById(R.id.buy_goods_list);
        attachmentLayout = mView.findViewById(R.id.complement_attach);
        otherInfoLayout = mView.findViewById(R.id.other_info_list);
        complementLine = mView.findViewById(R.id.complement_line);
        orderStatusText = mView.findViewById(R.id.order_status_tv);
        amountCountText = mView.findViewById(R.id.amount_count);
    }


    /**
     * Builds the other-info section. The contact rows from addContactInfoRows go first, then the
     * creation time and the demand code, all in the one layout that is emptied at the start.
     */
    private void addOtherInfoRows(DemandAndQuotePriceInfo demandAndQuotePriceInfo){
        otherInfoLayout.removeAllViews();

        addContactInfoRows(demandAndQuotePriceInfo);

        List<OrderRequestInfo> infos = new ArrayList<>();
        DemandAndQuotePriceInfo.PurchaseBaseInfoBean order = demandAndQuotePriceInfo.getPurchaseBaseInfo();
        String createTime = InquireFormat.formatDateTime(new Date(order.getGmtCreate()));
        infos.add(new OrderRequestInfo(context.getString(R.string.gmt_created_str),createTime));
        infos.add(new OrderRequestInfo(context.getString(R.string.demand_code_str),order.getDemandCode()));

        for (int i = 0; i < infos.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.inquire_info_detail_buy_info, otherInfoLayout, false);
            TextView titleView = view.findViewById(R.id.title);
            TextView contentView = view.findViewById(R.id.content);
            TextView copyView = view.findViewById(R.id.copy);
            copyView.setVisibility(GONE);

            OrderRequestInfo orderInfo = infos.get(i);
            titleView.setText(orderInfo.getKey());
            // An empty or null value is shown as "-" so that no row appears blank.
            contentView.setText(TextUtils.isEmpty(orderInfo.getValues()) ? "-" : orderInfo.getValues());

            otherInfoLayout.addView(view);

            // 添加复制功能
            if(TextUtils.equals(context.getString(R.string.demand_code_str),orderInfo.getKey())) {
                copyView.setVisibility(VISIBLE);
                copyView.setOnClickListener(new CopyOrderNoListener(this,orderInfo));
            }
        }


    }

    /**
     * Inflates one contact row into otherInfoLayout. The tag view is hidden by default and is
     * shown only for the company-name row.
     */
    private void addInfoRow(OrderRequestInfo orderRequestInfo, DemandAndQuotePriceInfo demandAndQuotePriceInfo) {
        View view = LayoutInflater.from(context).inflate(R.layout.inquire_info_detail_buy_info, otherInfoLayout, false);
        TextView titleView = view.findViewById(R.id.title);
        TextView contentView = view.findViewById(R.id.content);
        BuyerTagView tagView = view.findViewById(R.id.tag_view);
        tagView.setVisibility(GONE);

        titleView.setText(orderRequestInfo.getKey());
        contentView.setText(TextUtils.isEmpty(orderRequestInfo.getValues()) ? "-" : orderRequestInfo.getValues());
        // The highlight and tel description depend on the top-level getContactDisplay(), while the
        // privacy row in addContactInfoRows reads the purchase base info's getContactDisplay().
        // The two values are read separately.
        if (orderRequestInfo.getKey().equals(context.getString(R.string.contact_tel_str)) && !TextUtils.isEmpty(demandAndQuotePriceInfo.getContactDisplay())) {
            contentView.setTextColor(context.getResources().getColor(R.color.textColorButton));
            contentView.setOnClickListener(new ShareOrderListener(this,orderRequestInfo));

            TextView descri = view.findViewById(R.id.tel_description);
            descri.setVisibility(VISIBLE);
            String decri = String.format("（%s）", demandAndQuotePriceInfo.getContactDisplay());
            descri.setText(decri);
        }
        if (orderRequestInfo.getKey().equals(context.getString(R.string.company_name_str)) && !TextUtils.isEmpty(demandAndQuotePriceInfo.getContactDisplay())) {
            // 单位认证状态
            tagView.setVisibility(VISIBLE);
            DemandAndQuotePriceInfo.PurchaseBaseInfoBean order = demandAndQuotePriceInfo.getPurchaseBaseInfo();
            boolean authBuyer = order.isAuthBuyer();
            boolean depthAuthBuyer = order.isDepthAuthBuyer();

            // 设置标签
            if (authBuyer || depthAuthBuyer) {
                if(depthAuthBuyer){
                    tagView.setTagVisibility(true,true,false);
                } else {
                    tagView.setTagVisibility(true,false,false);
                }
            } else {
                tagView.setTagVisibility(false,false,true);
                // 设置点击监听
                tagView.setCardClickListener(new BuyerAuthClickListener(this));
            }
        }

        otherInfoLayout.addView(view);
    }

    /**
     * Always adds the company-name and contact-tel rows and may add one privacy row, then hands
     * each row to addInfoRow in list order.
     */
    private void addContactInfoRows(DemandAndQuotePriceInfo demandAndQuotePriceInfo){
        List<OrderRequestInfo> infos = new ArrayList<>();
        DemandAndQuotePriceInfo.PurchaseBaseInfoBean purchaseInfo = demandAndQuotePriceInfo.getPurchaseBaseInfo();
        infos.add(new OrderRequestInfo(context.getString(R.string.company_name_str),purchaseInfo.getCompanyName()));
        infos.add(new OrderRequestInfo(context.getString(R.string.contact_tel_str),purchaseInfo.getContactTel()));

        String contactDisplay = demandAndQuotePriceInfo.getPurchaseBaseInfo().getContactDisplay();
        // Only the codes "0", "2" and "3" add a privacy row. Any other non-empty value, such as
        // "1", adds nothing.
        if (!TextUtils.isEmpty(contactDisplay)) {
            if ("0".equals(contactDisplay)) {//0：隐藏手机号不展示，由我自主联系报价供应商
                infos.add(new OrderRequestInfo("隐私设置：", "隐藏手机号，自主联系供应商"));
            } else if ("2".equals(contactDisplay)) { //2：不使用平台虚拟号，展示我的手机号
                infos.add(new OrderRequestInfo("隐私设置：", "不使用平台虚拟号，展示我的手机号"));
            } else if ("3".equals(contactDisplay)) { //3：使用平台虚拟号，隐藏我的手机号
                infos.add(new OrderRequestInfo("隐私设置：", "使用平台虚拟号，隐藏我的手机号"));
            }
        }

        // 单独拆出来设置
        for (int i = 0; i < infos.size(); i++) {
            addInfoRow(infos.get(i),demandAndQuotePriceInfo);
        }
    }

    /**
     * Builds the requirements section as a list of title/value pairs, then inflates one row per
     * pair into buyRequestLayout after emptying it.
     */
    private void setBuyRequireView(DemandAndQuotePriceInfo orderInfo) {
        List<String> requirementList = orderInfo.getQuoteRequirementList();
        StringBuilder builder = new StringBuilder();
        String noticeStr = "-";

        if (requirementList != null && requirementList.size() > 0) {
            for (int i = 0; i < requirementList.size(); i++) {
                builder.append(requirementList.get(i));
                builder.append("、");
            }
            // Each entry is followed by "、" and the last character is cut off, so ["A", "B"]
            // becomes "A、B". A null or empty list leaves "-".
            if (!TextUtils.isEmpty(builder.toString())) {
                noticeStr = builder.substring(0, builder.length() - 1);
            }
        }

        List<OrderRequestInfo> infos = new ArrayList<>();
        DemandAndQuotePriceInfo.PurchaseBaseInfoBean order = orderInfo.getPurchaseBaseInfo();
        infos.add(new OrderRequestInfo(context.getString(R.string.quoted_form), noticeStr));
        long quoteEndTime = order.getQuoteEndTime();
        // An end time of 0 is treated as unset and shown as "-" instead of being formatted as a
        // date.
        String endDate = quoteEndTime == 0 ? "-" : InquireFormat.formatDateTime(new Date(quoteEndTime));
        infos.add(new OrderRequestInfo(context.getString(R.string.quoted_price_end_time), endDate));
        infos.add(new OrderRequestInfo(context.getString(R.string.location_str), RegionUtils.formatAddress(order.getProvince(), order.getCity(), order.getArea())));
        long dpd = order.getExpectedDeliveryDate();
        // The expected-delivery row is left out entirely when the date is 0, so the section then
        // has five rows instead of six.
        if (dpd != 0) {
            String deliveryTime = InquireFormat.formatDay(new Date(dpd));
            infos.add(new OrderRequestInfo(context.getString(R.string.receive_time), deliveryTime));
        }
        infos.add(new OrderRequestInfo(context.getString(R.string.trade_type), TextUtils.isEmpty(orderInfo.getTradeTypeDescription()) ? "-" : orderInfo.getTradeTypeDescription()));

        // An overt value of 0 picks the public label, and any other value picks the private label.
        String inquireType = order.getOvert()== 0 ? context.getString(R.string.inquire_type_public) : context.getString(R.string.inquire_type_private);
        infos.add(new OrderRequestInfo(context.getString(R.string.inquire_type), inquireType));

        buyRequestLayout.removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.inquire_info_detail_buy_request, buyRequestLayout, false);
            TextView titleView = view.findViewById(R.id.title);
            TextView contentView = view.findViewById(R.id.content);
            titleView.setText(infos.get(i).getKey());
            String values = infos.get(i).getValues();
            if (TextUtils.isEmpty(values)) {
                values = "-";
            }
            contentView.setText(values);

            buyRequestLayout.addView(view);
        }
    }

    /**
     * Appends the attachment grid to attachmentLayout and makes that layout visible, or returns
     * early with no change for a null or empty list. It relies on setBuyGoodsView having already
     * emptied attachmentLayout.
     */
    private void setBuyAttachmentView(DemandAndQuotePriceInfo orderInfo) {
        List<DemandAndQuotePriceInfo.PurchaseBaseInfoBean.DemandAttachmentDtosBean> attachmentDtos = orderInfo.getPurchaseBaseInfo().getDemandAttachmentDtos();
        if (attachmentDtos == null || attachmentDtos.size() == 0) {
            return;
        }
        attachmentLayout.setVisibility(VISIBLE);

        View attachmentView = LayoutInflater.from(context).inflate(R.layout.inquire_info_detail_attachment, buyGoodsLayout, false);
        TextView title = attachmentView.findViewById(R.id.title);
        title.setText("附件补充：");
        AlmostGridView gridView = attachmentView.findViewById(R.id.gridview);
        gridView.setAdapter(new AttachmentAdapter(attachmentDtos));
        attachmentLayout.addView(attachmentView);
        gridView.setOnItemClickListener(new AttachmentItemClickListener(this, attachmentDtos));
    }

    /**
     * Fills the goods section, the unit totals and the supplement/attachment area, in that order.
     * It also decides whether the complement line shows.
     */
    private void setBuyGoodsView(DemandAndQuotePriceInfo orderInfo) {
        if (orderInfo == null) return;
        DemandAndQuotePriceInfo.PurchaseBaseInfoBean order = orderInfo.getPurchaseBaseInfo();

        // The status text is changed only when the status maps to a non-empty label, so an unknown
        // status keeps whatever text was there before.
        String status = DemandInfo.getDemandStatus(order.getStatus());
        if (!TextUtils.isEmpty(status)) {
            orderStatusText.setText(status);
        }

        // The invalid reason appears as "label：reason" only for status 7 with a non-empty expire
        // reason.
        if(7 == order.getStatus()){
            String reason = order.getExpireReason();
            if(!TextUtils.isEmpty(reason)) {
                // 展示失效原因
                invalidReasonText.setVisibility(VISIBLE);
                invalidReasonText.setText(String.format(Locale.getDefault(),"%s：%s",getContext().getString(R.string.inquire_invalid_reason),reason));
            }
        }

        List<DemandAndQuotePriceInfo.PurchaesSkuInfosBean> purchaesSkuInfosBeans = orderInfo.getPurchaseSkuInfos();
        // All three stores are reset together, so the rows, the supplements and the per-unit
        // totals from an earlier call do not carry over.
        buyGoodsLayout.removeAllViews();
        attachmentLayout.removeAllViews();
        skuUnitAmounts.clear();
        // With no SKUs no goods rows are added, but the unit totals, both supplements, the
        // attachments and the complement line are still updated.
        if (purchaesSkuInfosBeans == null) purchaesSkuInfosBeans = new ArrayList<>();

        for (int i = 0; i < purchaesSkuInfosBeans.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.inquire_info_detail_buy_goods, buyGoodsLayout, false);
            TextView skuNameView = view.findViewById(R.id.sku_name_shape);
            TextView brandView = view.findViewById(R.id.tv_factory);
            TextView amountView = view.findViewById(R.id.amount);
            DemandAndQuotePriceInfo.PurchaesSkuInfosBean skuInfosBean = purchaesSkuInfosBeans.get(i);

            String goodsName = String.format(Locale.getDefault(), "%s  %s  %s", skuInfosBean.getProductName(), skuInfosBean.getMaterial(), skuInfosBean.getSpecifications());
            skuNameView.setText(goodsName);
            String factory = String.format(Locale.getDefault(),"%s：%s",getContext().getString(R.string.factory_require), InquireFormat.formatManufacturer(skuInfosBean.getManufacturer()));

            brandView.setText(factory);
            amountView.setText(String.format("%s%s", skuInfosBean.getQuantity(), skuInfosBean.getUnit()));

            buyGoodsLayout.addView(view);
            // Totals are gathered only when there is more than one SKU. The map is keyed by unit
            // and keeps the order in which units first appear.
            if(purchaesSkuInfosBeans.size() > 1) {
                try {
                    Double count = skuUnitAmounts.get(skuInfosBean.getUnit());
                    // A quantity that cannot be parsed is skipped and does not count toward its
                    // unit's total, although its row is still shown. For example, "10"吨, "5.5"吨
                    // and "3"件 give {吨=15.5, 件=3}.
                    double quantiy = Double.parseDouble(skuInfosBean.getQuantity());
                    quantiy += count == null ? 0 : count;

                    skuUnitAmounts.put(skuInfosBean.getUnit(),quantiy);
                } catch (NumberFormatException e) {
                    // do noting
                }
            }
        }

        // The summary shows only for several SKUs with at least one parsed quantity. Otherwise
        // amountCountText is hidden.
        if(purchaesSkuInfosBeans.size() > 1 && !skuUnitAmounts.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            Set<Map.Entry<String, Double>> entries = skuUnitAmounts.entrySet();
            for (Map.Entry<String, Double> entry : entries) {
                double quantiy = entry.getValue();
                builder.append(NumberFormat.getInstance().format(quantiy)).append(entry.getKey()).append("，");
            }

            amountCountText.setVisibility(VISIBLE);
            // The trailing "，" is one character, so cutting the last character yields, for
            // example, "15.5吨，3件". NumberFormat may add grouping, giving "1,200" for 1200.
            amountCountText.setText(String.format(getContext().getString(R.string.amount_count_text),builder.subSequence(0,builder.length() - 1)));
        } else {
            amountCountText.setVisibility(GONE);
        }

        // 附言补充、运营补充
        String expain = order.getSupplementExplain();
        if (!TextUtils.isEmpty(expain)) {
            attachmentLayout.setVisibility(VISIBLE);
            View expainView = LayoutInflater.from(context).inflate(R.layout.inquire_info_detail_complement, attachmentLayout, false);
            TextView title = expainView.findViewById(R.id.title);
            TextView content = expainView.findViewById(R.id.content);
            title.setText(context.getString(R.string.explain_str));
            content.setText(expain);
            attachmentLayout.addView(expainView);
        }

        String operateExpain = order.getOperateSupplementExplain();
        String operateNote = context.getString(R.string.operate_complement_note);
        if (!TextUtils.isEmpty(operateExpain)) {
            attachmentLayout.setVisibility(VISIBLE);
            View operateView = LayoutInflater.from(context).inflate(R.layout.inquire_info_detail_complement, attachmentLayout, false);
            TextView title = operateView.findViewById(R.id.title);
            TextView content = operateView.findViewById(R.id.content);
            // The note is appended to the explanation, and the two spans colour these parts
            // separately. For a 10-character explanation and a 6-character note, the spans cover
            // [0,10) and [10,16).
            operateExpain = operateExpain + operateNote;
            title.setText(R.string.operate_complement_title);

            SpannableStringBuilder builder = new SpannableStringBuilder(operateExpain);
            ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.textColorPrimary));
            builder.setSpan(titleColorSpan, 0, operateExpain.length() - operateNote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan noteColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.textColorSearch));
            builder.setSpan(noteColorSpan, operateExpain.length() - operateNote.length(), operateExpain.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            content.setText(builder);
            attachmentLayout.addView(operateView);
        }

        // Attachments are added after both supplements, so the area reads explanation, operator
        // supplement, then attachments.
        setBuyAttachmentView(orderInfo);

        // 补充说明、附件补充、运营补充 任一不为空时显示补充线
        if (attachmentLayout.getVisibility() == VISIBLE) {
            complementLine.setVisibility(VISIBLE);
        } else {
            complementLine.setVisibility(GONE);
        }

    }

    /**
     * Public entry point. It fills the goods, requirement and other-info sections in this order,
     * and each one clears and rebuilds its own container.
     */
    public void setInquireDetailsData(DemandAndQuotePriceInfo orderInfo){
        setBuyGoodsView(orderInfo);
        setBuyRequireView(orderInfo);
        addOtherInfoRows(orderInfo);
    }


    /**
     * Backs the attachment grid with the list it is given. Item IDs are simply positions.
     */
    public class AttachmentAdapter extends BaseAdapter {

        List<DemandAndQuotePriceInfo.PurchaseBaseInfoBean.DemandAttachmentDtosBean> attachments;

        AttachmentAdapter(List<DemandAndQuotePriceInfo.PurchaseBaseInfoBean.DemandAttachmentDtosBean> attachments) {
            this.attachments = attachments;
        }

        @Override
        public int getCount() {
            return attachments.size();
        }

        @Override
        public Object getItem(int position) {
            return attachments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as it is and only the image URI is replaced, so each
            // position must set the image on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.inquire_info_detail_attachment_item, parent, false);
            }
            SimpleDraweeView imageView = (SimpleDraweeView) convertView.findViewById(R.id.att_image);
            DemandAndQuotePriceInfo.PurchaseBaseInfoBean.DemandAttachmentDtosBean attach = attachments.get(position);
            final String fileType =attach.getFileType();
            // Image files load a thumbnail of their file path. Other file types show a preview
            // icon, addressed by appending its resource ID to AppConstants.RES_BASE_URL.
            if (PhotoFileUtils.isImageFile(fileType)) {
                imageView.setImageURI(UrlUtils.toThumbnailUrl(attach.getFilePath()));
            } else {
                int resID = FilePreviewIcons.getThumbPreviewIcon(context, fileType);
                String source = AppConstants.RES_BASE_URL + resID;
                imageView.setImageURI(source);
            }
            return convertView;
        }
    }
}
