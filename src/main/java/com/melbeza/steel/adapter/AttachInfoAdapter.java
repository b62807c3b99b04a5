/*
 * Shows one icon per attachment for an AdapterView. Image files get a thumbnail of their stored
 * path. Any other file type gets a bundled preview icon chosen by FilePreviewIcons, loaded into
 * the same SimpleDraweeView as a resource URI. Recycled row views are reused, and the icon view is
 * looked up on every bind.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

import java.util.List;

public class AttachInfoAdapter extends BaseAdapter {

    Context context;
    List<HrdNewAttachInfo> attachments;

    public AttachInfoAdapter(Context context, List<HrdNewAttachInfo> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override public Object getItem(final int position) {
        return attachments.get(position);
    }

    @Override public long getItemId(final int position) {
        return (long)position;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hrd_attach_info_item_layout, parent, false);
        }
        SimpleDraweeView icon = (SimpleDraweeView) convertView.findViewById(R.id.icon);
        HrdNewAttachInfo attachInfo = attachments.get(position);
        //设置图标
        if (PhotoFileUtils.isImageExtension(attachInfo.getFileType())) {//图片
            // Image attachments are shown through the thumbnail URL that UrlUtils derives from the
            // file path, not the full file.
            icon.setImageURI(UrlUtils.toThumbnailUrl(attachInfo.getFilePath()));
        } else {
            // Non-image types get a drawable id from FilePreviewIcons. That id is appended to
            // AppConstants.RES_BASE_URL so the drawee view can load it like any other URI.
            int defaultIconID = FilePreviewIcons.getThumbPreviewIcon(context, attachInfo.getFileType());
            icon.setImageURI(AppConstants.RES_BASE_URL + defaultIconID);
        }

        return convertView;
    }
}
