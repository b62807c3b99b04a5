/*
 * Shows steel works in a RecyclerView, one name per row, and reports a tapped name to an optional
 * listener. Each bind attaches a SteelWorkClickListener that holds this adapter and the row's
 * model. That listener reads the adapter's listener field only when the click happens, so
 * setOnSteelWorkSelectListener may be called before or after rows are bound.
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
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;

import java.util.List;

public class GpSteelWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Package-private so SteelWorkClickListener can read it; while it is null, clicks are ignored.
     */
    OnSteelWorkSelectListener listener;
    private List<GPSteelWorkModel> steelWorks;

    public GpSteelWorkAdapter(Activity activity, List<GPSteelWorkModel> steelWorks) {
        this.activity = activity;
        this.steelWorks = steelWorks;
    }

    public interface OnSteelWorkSelectListener {
        void onSelected(String steelWork);
    }

    @Override
    public int getItemCount() {
        return steelWorks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GpSteelWorkViewHolder viewHolder = (GpSteelWorkViewHolder) holder;
        GPSteelWorkModel model = steelWorks.get(position);
        viewHolder.nameText.setText(model.getName());
        // A new click listener is attached on each bind. It replaces the one left from the row's
        // previous model when the view holder is recycled.
        viewHolder.nameText.setOnClickListener(new SteelWorkClickListener(this, model));

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.select_gp_steel_work_layout, parent, false);
        GpSteelWorkViewHolder holder = new GpSteelWorkViewHolder(itemView);
        return holder;
    }


    public void setOnSteelWorkSelectListener(OnSteelWorkSelectListener listener) {
        this.listener = listener;
    }

    class GpSteelWorkViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public GpSteelWorkViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
