/*
 * Binds a list of province entries to tag text views, one row per entry, and reports row clicks
 * through an optional ItemClickCallback. Each entry's selected flag is only read here; changing it
 * is left to whoever receives the callback and rebinds.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.SelectedInquireProvinceInfo;
import com.melbeza.steel.view.LeftBottomTagTv;

import java.util.List;

/**
 * 已选择的省份列表
 */
public class ProvinceAdapter extends RecyclerView.Adapter {
    private List<SelectedInquireProvinceInfo> items;
    private Context context;

    public ProvinceAdapter(List<SelectedInquireProvinceInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProvinceViewHolder temp = (ProvinceViewHolder) holder;
        SelectedInquireProvinceInfo el = items.get(position);
        temp.provinceText.setText(el.getProvinceName());
        temp.provinceText.setSelected(el.isSelected());
        // A new listener is made on each bind, holding the position at that time, so positions
        // stay correct only if rows are rebound after the list changes.
        temp.provinceText.setOnClickListener(new ProvinceItemClickListener(ProvinceAdapter.this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_inquire, parent, false);
        return new ProvinceViewHolder(view);
    }

    /**
     * Swaps the list reference without notifying, so the caller must call a notify method
     * afterwards.
     */
    public void setItems(List<SelectedInquireProvinceInfo> items) {
        this.items = items;
    }

    /**
     * Optional; while it is null, row clicks are ignored.
     */
    ItemClickCallback itemClickCallback;

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the row and not the entry in it.
        return position;
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {

        LeftBottomTagTv provinceText;

        ProvinceViewHolder(@NonNull View view) {
            super(view);
            provinceText = (LeftBottomTagTv) view.findViewById(R.id.item_selected_inquire);
        }
    }

}
