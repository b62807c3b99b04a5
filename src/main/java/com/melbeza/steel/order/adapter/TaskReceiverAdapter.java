/*
 * RecyclerView adapter that shows one quotation_task row per entry in receivers. The view holder
 * looks up each row's views once. Binding sets only the action button and gives every position the
 * same label, assist text color and background.
 */
package com.melbeza.steel.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.order.model.TaskReceiverInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class TaskReceiverAdapter extends RecyclerView.Adapter {
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Context context;
    List<TaskReceiverInfo> receivers;

    /**
     * Caches the row's child views so binding does not repeat findViewById; the action button is
     * the view with id btn.
     */
    static class TaskReceiverViewHolder extends RecyclerView.ViewHolder {
        TextView actionButton;
        TextView desc;
        SimpleDraweeView icon;
        TextView time;
        TextView title;

        public TaskReceiverViewHolder(View view) {
            super(view);
            this.icon = (SimpleDraweeView) view.findViewById(R.id.icon);
            this.title = (TextView) view.findViewById(R.id.title);
            this.desc = (TextView) view.findViewById(R.id.desc);
            this.time = (TextView) view.findViewById(R.id.time);
            this.actionButton = (TextView) view.findViewById(R.id.btn);
        }
    }

    public TaskReceiverAdapter(Context context, List<TaskReceiverInfo> list) {
        this.context = context;
        this.receivers = list;
    }

    /**
     * The count follows the list passed to the constructor, which must not be null. An empty list
     * shows no rows, and later changes to the list appear only after the adapter is notified.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.receivers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates TaskReceiverViewHolder
        // instances.
        TaskReceiverViewHolder taskReceiverViewHolder = (TaskReceiverViewHolder) viewHolder;
        taskReceiverViewHolder.actionButton.setText("已领取");
        taskReceiverViewHolder.actionButton.setTextColor(this.context.getResources().getColor(R.color.textColorAssist));
        taskReceiverViewHolder.actionButton.setBackgroundResource(R.drawable.translate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The viewType argument is
        // ignored because there is a single row type.
        return new TaskReceiverViewHolder(LayoutInflater.from(this.context).inflate(R.layout.quotation_task, viewGroup, false));
    }
}
