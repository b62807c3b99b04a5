package com.melbeza.steel.hrd.ordermanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melbeza.steel.adapter.GrabAttachmentAdapter;
import com.melbeza.steel.hrd.ordermanager.model.GrabAttachmentInfo;

import java.util.List;

/**
 * 询价单附件列表，行的显示同 {@link GrabAttachmentAdapter}；setData 换成另一组附件
 */
public class AttachmentAdapter extends BaseAdapter {
    private final Context context;
    private GrabAttachmentAdapter rows;

    public AttachmentAdapter(Context context, List<GrabAttachmentInfo> attachments) {
        this.context = context;
        this.rows = new GrabAttachmentAdapter(context, attachments);
    }

    public void setData(List<GrabAttachmentInfo> attachments) {
        rows = new GrabAttachmentAdapter(context, attachments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.getCount();
    }

    @Override
    public Object getItem(int position) {
        return rows.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return rows.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rows.getView(position, convertView, parent);
    }
}
