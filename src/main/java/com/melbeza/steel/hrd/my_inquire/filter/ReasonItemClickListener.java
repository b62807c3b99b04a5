/*
 * Keeps the repeal reason list single-choice. A tap unchecks every entry, checks the tapped
 * position and tells the adapter to redraw, so tapping row 2 while row 0 is checked leaves only
 * row 2 checked.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.hrd.my_inquire.model.InquireRepealReasonInfo;

import java.util.List;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final RepealReasonDialog parent;
    final List items;
    final RepealReasonDialog.ReasonAdapter adapter;

    ReasonItemClickListener(RepealReasonDialog parent, List items, RepealReasonDialog.ReasonAdapter adapter) {
        this.parent = parent;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = 0;
        while (i < items.size()) {
            InquireRepealReasonInfo item = (InquireRepealReasonInfo) items.get(i);
            if (item.isChecked()) item.setChecked(false);
            i++;
        }
        ((InquireRepealReasonInfo) items.get(position)).setChecked(true);
        adapter.notifyDataSetChanged();
    }
}
