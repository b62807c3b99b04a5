/*
 * Shows a vertical list of areas, each with a collapsible grid of its provinces, and marks as
 * selected the provinces found in a shared area-to-provinces map. setData stores the area list and
 * the map, sizes the per-row expanded flags, expands every area whose name is a key of the map,
 * and has the RecyclerView adapter rebind. Each row holder feeds its area into its own
 * ProvinceAdapter. Tapping an area title flips its grid and records the new state in the flags, so
 * a recycled row comes back the same way. Tapping a province asks the listener whether to
 * intercept and forwards the click only if it answers true, while setProvinceSelected edits the
 * shared map in place.
 */
package com.melbeza.steel.im.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.view.InviteRegionItem;
import com.melbeza.steel.im.model.InviteRegionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InviteSelectedRegionView extends FrameLayout {

    /**
     * Mirrors the size of the list from the last setData; the adapter reports it as its item
     * count, so rows are only bound after the flags array has this length.
     */
    private int regionCount = 0;
    /**
     * One flag per area row, index-aligned with regions; true means the province grid is shown. It
     * starts empty, matching a count of zero before setData.
     */
    private boolean[] regionChecked = new boolean[0];
    private List<InviteRegionInfo.AreaListBean> regions;
    private RegionAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Area name to the provinces drawn as selected. The map given to setData is kept by reference,
     * so setProvinceSelected changes the caller's map too.
     */
    private Map<String, List<String>> selectedRegions;
    private RegionItemListener listener;

    public void setListener(RegionItemListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor calls this, so the adapter exists before setData calls
     * notifyDataSetChanged on it.
     */
    private void initView(Context context) {
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new RegionAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public InviteSelectedRegionView(Context context) {
        super(context);
        initView(context);
    }

    public InviteSelectedRegionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InviteSelectedRegionView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Must run before any row binds or setProvinceSelected is called, since both read regions.
     */
    public void setData(List<InviteRegionInfo.AreaListBean> list, Map<String, List<String>> map) {
        this.regions = list;
        this.selectedRegions = map;
        regionCount = list.size();
        // The array is only reallocated when the row count changes; otherwise refreshChecked
        // clears and refills it. When the map is null, refreshChecked returns early and a reused
        // array keeps its previous flags.
        if (regionChecked.length != regionCount) {
            regionChecked = new boolean[regionCount];
        }
        refreshChecked();
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the selected map in step with a province change the server accepted, so a rebound row
     * draws the province as it now is.
     */
    public void setProvinceSelected(String province, boolean selected) {
        // A province listed under several areas is updated under each of them.
        for (InviteRegionInfo.AreaListBean region : regions) {
            if (region.getProvinceList().contains(province)) {
                List<String> provinces = selectedRegions.get(region.getArea());
                if (provinces == null) {
                    provinces = new ArrayList<>();
                    selectedRegions.put(region.getArea(), provinces);
                }
                // Removing first keeps one entry per province: selecting twice moves it to the end
                // once, and deselecting an absent province changes nothing. An area with no list
                // gets an empty one even when deselecting.
                provinces.remove(province);
                if (selected) {
                    provinces.add(province);
                }
            }
        }
    }

    // Regions that already have selected provinces start expanded
    private void refreshChecked() {
        // Without a map the flags are left as they are.
        if (selectedRegions == null) {
            return;
        }

        Arrays.fill(regionChecked, false);
        for (int i = 0; i < regions.size(); i++) {
            String region = regions.get(i).getArea();
            // containsKey is the test, so an area whose list is empty still starts expanded.
            if (selectedRegions.containsKey(region)) {
                regionChecked[i] = true;
            }
        }
    }

    /**
     * shouldInterceptProvince acts as a gate: onProvinceClick runs only when it returns true.
     */
    public interface RegionItemListener {
        boolean shouldInterceptProvince(View v, String province);
        void onProvinceClick(View v, String province);
    }

    /**
     * Supplies one area's provinces to a row's GridView; the count is cached when the area is set.
     */
    class ProvinceAdapter extends BaseAdapter {

        private int count = 0;
        private InviteRegionInfo.AreaListBean region;

        void setRegion(InviteRegionInfo.AreaListBean region) {
            this.region = region;
            // Because the count is cached, a change to the province list shows only after
            // setRegion is called again.
            count = region.getProvinceList().size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return region.getProvinceList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled item views are reused; the layout root must be an InviteRegionItem or the
            // cast below fails.
            if (convertView == null) {
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.invite_region_item, parent, false);
            }
            InviteRegionItem regionItem = (InviteRegionItem) convertView;
            String province = (String) getItem(position);
            regionItem.setTitle(province);
            String currentRegion = region.getArea();
            // Only selected provinces get a status here; other items keep whatever status the view
            // already has.
            if (selectedRegions != null) {
                List<String> provinces = selectedRegions.get(currentRegion);
                if (provinces != null && provinces.contains(province)) {
                    regionItem.setStatus(InviteRegionItem.RegionStatus.SELECTED);
                }
            }

            return convertView;
        }
    }

    /**
     * One area row: the title toggles the grid, and grid taps go to the listener.
     */
    class RegionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

        private InviteRegionInfo.AreaListBean region;
        private final ProvinceAdapter provinceAdapter;
        private TextView titleView;
        private GridView gridView;

        /**
         * Listeners and the ProvinceAdapter are set up once per holder and reused across every
         * bind.
         */
        RegionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            gridView = itemView.findViewById(R.id.grid);
            provinceAdapter = new ProvinceAdapter();
            gridView.setAdapter(provinceAdapter);
            gridView.setOnItemClickListener(this);
            titleView.setOnClickListener(this);
        }

        /**
         * The title's activated state doubles as the expanded flag, which onClick reads back from
         * the view.
         */
        private void setExpanded(boolean expanded) {
            titleView.setActivated(expanded);
            int visibility = expanded ? View.VISIBLE : View.GONE;
            gridView.setVisibility(visibility);
        }

        @Override
        public void onClick(View v) {
            boolean expanded = titleView.isActivated();
            setExpanded(!expanded);
            // Saving the state by adapter position lets bind restore it when the row is recycled
            // and rebound.
            regionChecked[getAdapterPosition()] = !expanded;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only taps on InviteRegionItem views are forwarded; with no listener set, taps are
            // ignored.
            if (view instanceof InviteRegionItem && listener != null) {
                if (listener.shouldInterceptProvince(view,  region.getProvinceList().get(position))) {
                    listener.onProvinceClick(view, region.getProvinceList().get(position));
                }
            }

        }

        /**
         * The flag is read by position before the area is swapped in. Setting the adapter on the
         * grid again makes it reload items for the new area, since ProvinceAdapter sends no change
         * notice.
         */
        void bind(int position) {
            boolean shouldExpand = regionChecked[position];
            setExpanded(shouldExpand);
            region = regions.get(position);
            titleView.setText(region.getArea());
            provinceAdapter.setRegion(region);
            gridView.setAdapter(provinceAdapter);
        }
    }

    /**
     * Inflates invite_region_layout for each row and leaves all binding to RegionViewHolder.
     */
    private class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        RegionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Stays 0 until setData, so no row is bound before the data arrives.
            return regionCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RegionViewHolder regionVH = (RegionViewHolder) holder;
            regionVH.bind(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(
                    R.layout.invite_region_layout,
                    parent,
                    false);
            return new RegionViewHolder(itemView);
        }
    }
}
