/*
 * Opens attachments when a row in the attachment popup is tapped. A tapped image opens in a
 * preview of every image in the popup's list, starting at the tapped one. Any other file opens on
 * its own. The popup's flag and context are handed on to AttachmentOpener.
 */
package com.melbeza.steel.areafilter;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.hrd.ordermanager.model.GrabAttachmentInfo;
import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

import java.util.ArrayList;
import java.util.List;

class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Popup whose attachment list, context and pendingDismiss flag are read on each click.
     */
    final AttachmentPopup owner;


    AttachmentItemClickListener(AttachmentPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //图片：收集全部图片附件，并找出点击项在图片列表里的索引
        GrabAttachmentInfo item = owner.attachments.get(i);
        List<GrabAttachmentInfo> previewImgs = new ArrayList<>();
        int showIndex = 0;
        if (PhotoFileUtils.isImage(item.fileType)) {
            for (int j = 0; j < owner.attachments.size(); j++) {
                GrabAttachmentInfo innerAtt = owner.attachments.get(j);
                // showIndex is set before the match is appended, so it equals the number of images
                // before it. For [image A, pdf B, image C], tapping C skips B and gives index 1.
                // If keys repeat, the last match wins.
                if (innerAtt.key.equals(item.key)) {
                    showIndex = previewImgs.size();
                }
                if (PhotoFileUtils.isImage(innerAtt.fileType)) {
                    previewImgs.add(innerAtt);
                }
            }
        } else {
            // A non-image opens alone, so showIndex stays 0.
            previewImgs.add(item);
        }
        AttachmentOpener.openGrabAttachment(owner.pendingDismiss,owner.context, previewImgs, null, showIndex);

    }
}
