/*
 * Shows warehouses in a RecyclerView, one name per row, and reports the tapped warehouse model to
 * an optional listener. Each bind attaches a WareHouseClickListener that holds the adapter and the
 * row position. The model is looked up in wareHouses only when the click happens.
 */
package com.melbeza.steel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.WareHouseModel;

import java.util.List;

public class WareHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Package-private, together with wareHouses, so WareHouseClickListener can read them at click
     * time; while this is null, clicks do nothing.
     */
    OnWareHouseSelectListener listener;
    List<WareHouseModel> wareHouses;
    private String searchKey;

    public WareHouseAdapter(Activity activity, List<WareHouseModel> wareHouses) {
        this.activity = activity;
        this.wareHouses = wareHouses;
    }

    public interface OnWareHouseSelectListener {
        void onSelected(WareHouseModel wareHouse);
    }

    @Override
    public int getItemCount() {
        return wareHouses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WareHouseViewHolder viewHolder = (WareHouseViewHolder) holder;
        WareHouseModel model = wareHouses.get(position);
        viewHolder.nameText.setText(model.getName());
        // The position is fixed at bind time. If wareHouses changes, the rows must be rebound for
        // a click to resolve to the item shown.
        viewHolder.nameText.setOnClickListener(new WareHouseClickListener(this, position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, because the RecyclerView attaches the
        // row itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.select_warehouse_layout, parent, false);
        WareHouseViewHolder holder = new WareHouseViewHolder(itemView);
        return holder;
    }


    public void setOnWareHouseSelectListener(OnWareHouseSelectListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword){
        searchKey = keyword;
    }

    class WareHouseViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public WareHouseViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.ware_house_name);
        }
    }
}
