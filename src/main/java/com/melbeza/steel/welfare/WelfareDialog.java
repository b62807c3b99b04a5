/*
 * Shows a modal dialog listing welfare labels, one text row each, with a close button. Each show()
 * call builds a new Dialog and view tree, so nothing is reused between calls. The label list is
 * held by reference and read by WelfareItemAdapter through getItemCount and onBindViewHolder.
 */
package com.melbeza.steel.welfare;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DensityUtils;

import java.util.List;

public class WelfareDialog {
    Activity activity;
    /**
     * Not copied: changes made by the caller before show() are what the list displays.
     */
    List<String> labels;


    public WelfareDialog(Activity activity, List<String> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    public void show() {
        Dialog welfareDialog = new Dialog(activity, R.style.customDialogStyle);
        // The layout is inflated with no parent, so its root layout params are not applied against
        // a container.
        LayoutInflater inflater = LayoutInflater.from(activity.getApplication());
        View contentView = inflater.inflate(R.layout.first_order_welfare_dialog_layout, null, false);
        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        list.setLayoutManager(new LinearLayoutManager(activity.getApplication()));
        list.setAdapter(new WelfareItemAdapter(activity, labels));
        View closeBtn = contentView.findViewById(R.id.close);
        // The close button dismisses only this Dialog instance.
        closeBtn.setOnClickListener(new DialogDismissListener(this, welfareDialog));
        welfareDialog.setContentView(contentView);
        welfareDialog.show();
    }


    /**
     * Holds a row whose item view is itself the TextView, so the cast in the constructor requires
     * onCreateViewHolder to pass a TextView.
     */
    static class WelfareItemHolder extends RecyclerView.ViewHolder {
        TextView title;

        public WelfareItemHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView;
        }
    }


    /**
     * Adapter over the label list, with one row per string in list order.
     */
    static class WelfareItemAdapter extends RecyclerView.Adapter<WelfareItemHolder> {
        Activity activity;
        List<String> data;

        public WelfareItemAdapter(Activity activity, List<String> labels) {
            this.activity = activity;
            this.data = labels;
        }

        @Override
        public void onBindViewHolder(@NonNull WelfareItemHolder holder, int position) {
            holder.title.setText(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public WelfareItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code, not inflated: full width, content height, a 7 dp top margin
            // between rows, 11 sp centered text in opaque grey.
            TextView title = new TextView(activity);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtils.dp2px(activity, 7.0f), 0, 0);
            title.setLayoutParams(layoutParams);
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setTextColor(0xff656565);
            return new WelfareItemHolder(title);
        }
    }
}
