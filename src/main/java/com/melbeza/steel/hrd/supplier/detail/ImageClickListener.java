/*
 * Opens the tapped certificate in the attachment viewer. Every image URL of the grid is wrapped as
 * an attachment, and the viewer starts at the tapped index.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件图片点击监听器
 */
class ImageClickListener implements AdapterView.OnItemClickListener {
    private final SupplierInfoViewHolder holder;
    final List images;

    public ImageClickListener(SupplierInfoViewHolder holder, List images) {
        this.holder = holder;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 查看大图片，需要转成 HrdNewAttachInfo 列表
        List<HrdNewAttachInfo> hrdNewAttachInfos = new ArrayList<>();
        // Elements must be Strings. Each one becomes a jpg of unknown size with an https URL.
        for (Object imgUrl : images) {
            HrdNewAttachInfo attachInfo = new HrdNewAttachInfo();
            attachInfo.filePath = UrlUtils.ensureHttps((String) imgUrl);
            attachInfo.fileType = "jpg";
            attachInfo.setFileSize(0L);
            // The key is the tapped position followed by the URL, so tapping index 1 gives "1"
            // plus the URL for every entry, not each entry's own index.
            attachInfo.setKey(position + ((String) imgUrl));
            hrdNewAttachInfos.add(attachInfo);
        }
        AttachmentOpener.openAttachment(false, holder.context, hrdNewAttachInfos, position);
    }
}
