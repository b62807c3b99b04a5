/*
 * Opens the tapped attachment of a demand's attachment list in the attachment viewer. On each tap
 * it puts "0" into empty file sizes, serializes the demand attachment beans to JSON and parses
 * that JSON back as HrdNewAttachInfo objects, which works through matching JSON field names. The
 * converted list and the tapped position then go to AttachmentOpener.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.util.List;

class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
    final InquireInfoDetailsView detailsView;
    /**
     * Raw list; the loop casts each element to DemandAttachmentDtosBean, so an element of any
     * other type throws ClassCastException.
     */
    final List attachments;

    AttachmentItemClickListener(InquireInfoDetailsView detailsView, List attachments) {
        this.detailsView = detailsView;
        this.attachments = attachments;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //将需求详情的附件列表数据转换成订单详情的数据结构
        for (DemandAndQuotePriceInfo.PurchaseBaseInfoBean.DemandAttachmentDtosBean attachment : (List<DemandAndQuotePriceInfo.PurchaseBaseInfoBean.DemandAttachmentDtosBean>) attachments) {
            final String fileSize = attachment.getFileSize();
            // Null or empty sizes are changed on the shared beans themselves, so later taps
            // already see "0".
            if (TextUtils.isEmpty(fileSize)) {
                attachment.setFileSize("0");
            }
        }
        final String json = new com.google.gson.Gson().toJson(attachments);
        // The TypeToken subclass supplies the generic list type, which a plain class literal
        // cannot express.
        List<HrdNewAttachInfo> attachmentInfos = GsonUtils.getPlainGson().fromJson(json, new AttachListTypeToken(this).getType());
        AttachmentOpener.openAttachment(false, detailsView.context, attachmentInfos, position);
    }
}
