/*
 * Backs a RecyclerView with the activity's debugItems and shows each title in the platform's
 * one-line list layout. Tapping a row runs that item's action through an ItemClickListener.
 */
package com.melbeza.steel.react;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class DebugListAdapter extends RecyclerView.Adapter {
    final DebugListActivity activity;

    DebugListAdapter(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.debugItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a TextViewHolder.
        DebugListActivity.TextViewHolder textHolder = (DebugListActivity.TextViewHolder) holder;
        DebugListActivity.DebugItem rowItem = activity.debugItems.get(position);
        textHolder.titleView.setText(rowItem.title);
        // A new listener is set on every bind, so a recycled row runs the action of the item now
        // at its position.
        textHolder.itemView.setOnClickListener(new ItemClickListener(this, rowItem));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return activity.new TextViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }
}
