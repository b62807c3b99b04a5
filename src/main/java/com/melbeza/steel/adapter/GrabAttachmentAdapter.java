/*
 * Lists grab attachments for an AdapterView. Each row shows a type-based preview icon, the display
 * file name and a human-readable file size. A ViewHolder stored in the row's tag caches the three
 * child views, so a recycled row skips the lookups.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.GrabAttachmentInfo;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.libutils.utils.StringUtils;

import java.util.List;

public class GrabAttachmentAdapter extends BaseAdapter {
    List<GrabAttachmentInfo> attachments;

    Context context;

    public GrabAttachmentAdapter(Context context, List<GrabAttachmentInfo> attachments) {
        this.attachments = attachments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated and its views cached in a tag. A recycled row's tag is reused,
        // which relies on every row having been created by this branch.
        if (convertView == null) {
            // Inflated without a parent, so the row takes the layout params the AdapterView
            // assigns.
            view = View.inflate(context, R.layout.grab_attachment_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.size = (TextView) view.findViewById(R.id.size);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        GrabAttachmentInfo info = attachments.get(position);
        viewHolder.icon.setImageResource(FilePreviewIcons.getPreviewIcon(context, info
            .fileType));
        viewHolder.title.setText(info.showFilename);
        // The byte count is turned into display text by StringUtils.formatFileSize.
        viewHolder.size.setText(StringUtils.formatFileSize(info.fileSize));
        return view;
    }

    /**
     * Holds the three child views of one row between binds.
     */
    class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView size;
    }
}
