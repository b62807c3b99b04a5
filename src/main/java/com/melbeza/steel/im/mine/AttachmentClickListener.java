package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.model.ResourceModel;

/**
 * 点开一个附件：图片进大图浏览，能预览的文件进网页预览，其他进下载页。报价资源页和编辑页各用一个构造。
 */
class AttachmentClickListener implements View.OnClickListener {
    final MineQuoteResourceActivity listActivity;
    final MineQuoteResourceEditActivity editActivity;
    final String url;
    final String fileType;
    final String key;
    final ResourceModel.ListBean media;

    AttachmentClickListener(MineQuoteResourceActivity activity, String url, String fileType, String key) {
        this.listActivity = activity;
        this.editActivity = null;
        this.url = url;
        this.fileType = fileType;
        this.key = key;
        this.media = null;
    }

    AttachmentClickListener(MineQuoteResourceEditActivity activity, String url, String fileType,
                            ResourceModel.ListBean media) {
        this.listActivity = null;
        this.editActivity = activity;
        this.url = url;
        this.fileType = fileType;
        this.key = media.getKey();
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        if (listActivity != null) {
            listActivity.openAttachment(url, fileType, key);
        } else {
            editActivity.openAttachment(url, fileType, key);
        }
    }
}
