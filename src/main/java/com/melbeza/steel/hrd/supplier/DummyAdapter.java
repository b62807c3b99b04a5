/*
 * RecyclerView adapter that shows a fixed count of ten rows, each inflated from the test item
 * layout and never bound, so every row looks the same.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;

public class DummyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.test_itemview, parent, false);

        return new DummyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not depend on any data set.
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds only the inflated row view; no child views are looked up.
     */
    private static class DummyViewHolder extends RecyclerView.ViewHolder {

        public DummyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
