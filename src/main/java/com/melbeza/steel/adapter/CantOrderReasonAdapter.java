/*
 * Binds a list of CantOrderReason items to rows of an Android list view, one row per reason. Each
 * row shows the reason's code value next to a checked or unchecked icon, and the text's selected
 * state follows the reason's checked flag.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.CantOrderReason;

import java.util.List;

public class CantOrderReasonAdapter extends BaseAdapter {
    Context context;
    List<CantOrderReason> reasons;

    public CantOrderReasonAdapter(Context context, List<CantOrderReason> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup group) {
        // Recycled rows are reused without a cached holder, so the views are looked up again on
        // every bind.
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.no_order_item_layout, null);
        }
        CantOrderReason reason = reasons.get(i);
        final ImageView checkSign = (ImageView) itemView.findViewById(R.id.check_icon);
        final TextView text = (TextView) itemView.findViewById(R.id.text);
        // Both branches set the icon and the selected state, so a reused row never keeps the
        // previous reason's check state.
        if (reason.isChecked()) {
            checkSign.setImageResource(R.drawable.checked_icon);
            text.setSelected(true);
        } else {
            checkSign.setImageResource(R.drawable.no_checked_icon);
            text.setSelected(false);
        }
        text.setText(reason.getCodeValue());
        return itemView;
    }
}
