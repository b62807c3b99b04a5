/*
 * Lays out the supplier filter panel as a fixed list: a distance picker at position 0, a section
 * title at 1, then one expandable row per province group from position 2 on. The constructor turns
 * the search manager's province list into those groups once. Each view type equals its position,
 * so every row has its own holder type. The adapter and each holder build their own SearchFilter
 * from the manager's filter params. The adapter's filter decides highlighting and expansion at
 * bind time, while taps in a city grid go to CityItemClickListener, which writes to the holder's
 * filter and notifies the manager.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.area.SupplierSearchManager;
import com.melbeza.steel.hrd.supplier.model.SupplierProvinceList;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter adapter
 */
public class SupplierFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Grid cell width
     */
    private int itemWidth;
    /**
     * Controller reference
     */
    private SupplierSearchManager filterCallback;
    /**
     * Filter state
     */
    private SupplierSearchManager.SearchFilter filterHelper;
    /**
     * Context
     */
    private Context context;
    /**
     * Province list
     */
    private SupplierProvinceList provinceData;
    /**
     * Grouped city list
     */
    private List<SupplierProvinceList.ProvinceCityBean> provinces = new ArrayList<>();
    /**
     * Layout managers
     */
    private Map<RecyclerView, LinearLayoutManager> layoutManagers = new HashMap<>();

    public SupplierFilterAdapter(Context context, SupplierSearchManager filterCallback) {
        this.context = context;
        // Width of one of three grid columns: screen width minus two 16dp margins and two 8dp
        // gaps, divided by 3. For example, 1080 px with dpToPx(16)=48 and dpToPx(8)=24 gives
        // (1080-96-48)/3 = 312 px.
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels
                - SystemUtils.dpToPx(16) * 2
                - SystemUtils.dpToPx(8) * 2) / 3;
        this.filterCallback = filterCallback;
        this.filterHelper = new SupplierSearchManager.SearchFilter(filterCallback.getFilterParams());
        provinceData = filterCallback.getProvinceList();
        // With no province list, provinces stays empty and only the distance and title rows exist.
        if (provinceData == null) {
            return;
        }
        List<SupplierProvinceList.ProvinceCityBean> municipality = provinceData.getPROVINCE_LEVEL_MUNICIPALITY();
        // All municipalities are merged into one group named 直辖市 whose entries are the
        // municipality names themselves. This group is added first, so it is the first row after
        // the title.
        if (municipality != null && municipality.size() > 0) {
            SupplierProvinceList.ProvinceCityBean municipalityInfo = new SupplierProvinceList.ProvinceCityBean();
            municipalityInfo.setProvinceName("直辖市");
            for (int i = 0; i < municipality.size(); i++) {
                municipalityInfo.getCityList().add(municipality.get(i).getProvinceName());
            }
            provinces.add(municipalityInfo);
        }
        List<SupplierProvinceList.ProvinceCityBean> provinceCity = provinceData.getPROVINCE();
        if (provinceCity != null) {
            // Each other province becomes a group whose first entry is its own name, followed by
            // its cities. For example, province P with cities A and B gives entries P, A, B, shown
            // as 全P, A, B.
            for (int i = 0; i < provinceCity.size(); i++) {
                SupplierProvinceList.ProvinceCityBean provinceCityInfo = new SupplierProvinceList.ProvinceCityBean();
                provinceCityInfo.setProvinceName(provinceCity.get(i).getProvinceName());
                provinceCityInfo.getCityList().add(provinceCity.get(i).getProvinceName());
                provinceCityInfo.getCityList().addAll(provinceCity.get(i).getCityList());
                provinces.add(provinceCityInfo);
            }
        }
    }

    private int getProvinceCount() {
        return provinces != null ? provinces.size() : 0;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the distance picker and the section title.
        return getProvinceCount() + 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Records the LinearLayoutManager of each RecyclerView the adapter is attached to; the
        // entry is removed again on detach.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            layoutManagers.put(recyclerView, (LinearLayoutManager) layoutManager);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // Position 0 highlights the distance label held in the adapter's filter; position 1 needs
        // no binding.
        if (position == 0) {
            DistanceViewHolder holder = (DistanceViewHolder) rawHolder;
            holder.highlightDistance(filterHelper.getDistance());
        }
        if (position > 1 && rawHolder instanceof CityViewHolder) {
            CityViewHolder holder = (CityViewHolder) rawHolder;
            // The index is offset by 2 for the distance and title rows, so position 2 binds group
            // 0.
            SupplierProvinceList.ProvinceCityBean items = provinces.get(position - 2);
            holder.bindCities(items, filterHelper.getProvince(), filterHelper.getCity());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types equal positions, so types 0 and 1 map to the fixed rows and every larger type
        // maps to a city row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_distance, parent, false);
            return new DistanceViewHolder(view, filterCallback);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_supplier_filter_province_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_supplier_filter_item, parent, false);
            return new CityViewHolder(view, filterCallback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManagers.remove(recyclerView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a distinct type. RecyclerView reuses a holder only
        // for the same type, so a province holder is reused only at its own position.
        return position;
    }

    /**
     * Distance holder
     */
    static class DistanceViewHolder extends RecyclerView.ViewHolder {
        private GridLayout distanceGrid;
        SupplierSearchManager filterCallback;
        SupplierSearchManager.SearchFilter filterHelper;
        /**
         * Six choices, laid out three per row; the label text is also what highlightDistance
         * matches against.
         */
        private List<String> distanceLabels = Arrays.asList("20km", "30km", "50km", "100km", "300km", "全部");

        public DistanceViewHolder(View itemView, SupplierSearchManager filterCallback) {
            super(itemView);
            distanceGrid = (GridLayout) itemView.findViewById(R.id.distance_container);
            this.filterCallback = filterCallback;
            this.filterHelper = new SupplierSearchManager.SearchFilter(filterCallback.getFilterParams());
            // Filling the grid in the constructor runs once per holder. Calling bindDistances
            // again would add a second set of cells, because it never clears the grid.
            bindDistances();
        }

        public void bindDistances() {
            for (int i = 0; i < distanceLabels.size(); i++) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.height = SystemUtils.dpToPx(40);
                // Index i goes to column i % 3 and row i / 3, so index 4 (300km) lands in column
                // 1, row 1. The 1f weights share the spare width equally.
                params.columnSpec = GridLayout.spec(i % 3, 1f);
                params.rowSpec = GridLayout.spec(i / 3, 1f);
                TextView textView = createDistanceTextView(distanceGrid);
                textView.setOnClickListener(new SupplierTagClickListener(this));
                textView.setText(distanceLabels.get(i));
                distanceGrid.addView(textView, params);
            }
        }

        public void highlightDistance(String label) {
            // An unknown label gives -1, so every cell gets the normal colours. Cells are matched
            // by child index, which follows label order because bindDistances adds them in that
            // order.
            int index = distanceLabels.indexOf(label);
            for (int i = 0; i < distanceGrid.getChildCount(); i++) {
                TextView textView = (TextView) distanceGrid.getChildAt(i);
                if (i == index) {
                    textView.setBackgroundColor(Color.parseColor("#ebf2ff"));
                    textView.setTextColor(Color.parseColor("#316CCB"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    textView.setTextColor(Color.parseColor("#656565"));
                }
            }
        }

        public TextView createDistanceTextView(GridLayout container) {
            TextView textView = new TextView(container.getContext());
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#656565"));
            textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            return textView;
        }
    }

    /**
     * City holder
     */
    class CityViewHolder extends RecyclerView.ViewHolder {
        GridLayout cityGrid;
        SupplierSearchManager filterCallback;
        SupplierSearchManager.SearchFilter filterHelper;
        private RelativeLayout provinceLayout;
        private TextView titleView;
        private ImageView arrowView;
        private int itemWidth;

        public CityViewHolder(View itemView, SupplierSearchManager filterCallback) {
            super(itemView);
            // Same three-column width that the adapter computes, taken from this holder's own
            // context.
            itemWidth = (itemView.getContext().getResources().getDisplayMetrics().widthPixels
                    - SystemUtils.dpToPx(16) * 2
                    - SystemUtils.dpToPx(8) * 2) / 3;
            provinceLayout = (RelativeLayout) itemView.findViewById(R.id.province_ll);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            cityGrid = (GridLayout) itemView.findViewById(R.id.city_container);
            arrowView = (ImageView) itemView.findViewById(R.id.right_arrow);
            // The header row toggles the grid; the expand or collapse done at bind time overrides
            // a manual toggle when the row is rebound.
            provinceLayout.setOnClickListener(new ProvinceRowClickListener(this, SupplierFilterAdapter.this));
            this.filterCallback = filterCallback;
            this.filterHelper = new SupplierSearchManager.SearchFilter(filterCallback.getFilterParams());
        }

        final void collapse() {
            cityGrid.setVisibility(View.GONE);
            arrowView.setImageDrawable(itemView.getResources().getDrawable(R.drawable.arrow_down));
        }

        final void expand() {
            cityGrid.setVisibility(View.VISIBLE);
            arrowView.setImageDrawable(itemView.getResources().getDrawable(R.drawable.arrow_up));
        }

        public void bindCities(SupplierProvinceList.ProvinceCityBean items, String selectedProvince, String selectedCity) {
            titleView.setText(items.getProvinceName());
            final List<String> cities = items.getCityList();
            // In the municipality group every entry is a city, so the row opens only when the
            // selected city is one of them.
            if (TextUtils.equals(selectedProvince, "直辖市")) {
                if (cities.contains(selectedCity)) {
                    expand();
                } else {
                    collapse();
                }
            } else {
                // For other groups, entry 0 is the province name. The row opens when that province
                // is selected, or when the selected city appears after entry 0.
                if (TextUtils.equals(cities.get(0), selectedProvince)
                        || cities.indexOf(selectedCity) > 0) {
                    expand();
                } else {
                    collapse();
                }
            }

            // Old cells are removed first because the holder is bound again each time the row is
            // redrawn.
            cityGrid.removeAllViews();
            if (cities != null) {
                for (int i = 0; i < cities.size(); i++) {
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.height = SystemUtils.dpToPx(40);
                    // A fixed width keeps every city column the same size, unlike the weighted
                    // distance grid.
                    params.width = itemWidth;
                    params.columnSpec = GridLayout.spec(i % 3);
                    params.rowSpec = GridLayout.spec(i / 3);
                    TextView textView = createCityTextView(cityGrid);
                    // A province's first cell is highlighted only when that province is selected
                    // with no city. Any other cell, including every municipality cell, needs both
                    // its city and its group name to match the selection.
                    if (i == 0 && !TextUtils.equals(items.getProvinceName(), "直辖市")) {
                        if (TextUtils.isEmpty(selectedCity)
                                && !TextUtils.isEmpty(selectedProvince)
                                && TextUtils.equals(selectedProvince, items.getProvinceName())) {
                            textView.setBackgroundColor(Color.parseColor("#ebf2ff"));
                            textView.setTextColor(Color.parseColor("#316CCB"));
                        }
                    } else {
                        if (TextUtils.equals(selectedCity, cities.get(i))
                                && TextUtils.equals(items.getProvinceName(), selectedProvince)) {
                            textView.setBackgroundColor(Color.parseColor("#ebf2ff"));
                            textView.setTextColor(Color.parseColor("#316CCB"));
                        }
                    }
                    // A first entry equal to the group name becomes the whole-province cell, shown
                    // with the 全 prefix and tagged "0". Other cells carry the group name as the
                    // tag, which CityItemClickListener uses as the province.
                    if (i == 0 && TextUtils.equals(items.getProvinceName(), cities.get(i))) {
                        textView.setText("全" + cities.get(i));
                        textView.setTag("0");
                    } else {
                        textView.setText(cities.get(i));
                        textView.setTag(items.getProvinceName());
                    }
                    textView.setOnClickListener(new CityItemClickListener(this));
                    cityGrid.addView(textView, params);
                }
            }
        }

        public TextView createCityTextView(GridLayout container) {
            TextView textView = new TextView(container.getContext());
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#656565"));
            textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            return textView;
        }
    }

    /**
     * Province section title holder
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
