/*
 * Shows a scrolling region picker and reports the chosen RegionItem to a RegionSelectListener. Row
 * 0 is a header holding the located position, a nationwide entry, selection history and
 * multi-choice controls. When filter names are given, an optional municipality row follows the
 * header, then one expandable row per province with a grid of its cities. Constructing the view
 * starts a single AMap location fix at once, and setLocatingStatus repaints the header as the fix
 * progresses. Callers call setRegions before setHistory so row indices and selectedFlags are
 * sized, and call release when done to stop the location client. Every selection, from any row,
 * passes through dispatchSelect.
 */
package com.melbeza.steel.hrd.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.SupplierProvinceList;
import com.melbeza.steel.libutils.net.NetManager;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.AlmostGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用来显示选择省份的界面
 */
public class SelectRegionView extends FrameLayout {

    private RecyclerView recyclerView;
    private RegionAdapter regionAdapter;
    private RegionListAdapter historyAdapter;
    /**
     * Name of the currently selected region, compared against entry text to decide which entries
     * are drawn as activated.
     */
    private String keyword;
    private ArrayList<RegionItem> historyItems;
    private List<SupplierProvinceList.ProvinceCityBean> provinces;
    private List<String> filterNames;
    /**
     * Total adapter rows, computed in setRegions as header + optional municipality row +
     * provinces. It is 1 until setRegions runs, so only the header shows.
     */
    private int itemCount = 1;
    /**
     * Row of the municipality group, or NO_POSITION when no filter names were given.
     */
    private int municipalityIndex = -1;
    private int firstProvinceIndex = 1;
    /**
     * Per-row expansion state indexed by adapter position. It survives row recycling and is sized
     * to itemCount in setRegions.
     */
    private boolean[] selectedFlags = new boolean[0];
    private RegionSelectListener listener;

    public static final int NO_POSITION = -1;

    public static final int STATUS_NONE = -1;
    public static final int STATUS_LOCATING = 0;
    public static final int STATUS_LOCATED = 1;
    public static final int STATUS_FAILED = 2;

    /**
     * Drives the header's locating entry. STATUS_NONE and STATUS_LOCATING draw the same way, and
     * only STATUS_LOCATED allows tapping to select locatedRegion.
     */
    private int locatingStatus = STATUS_NONE;
    /**
     * Read when the status is STATUS_LOCATED; refresh dereferences it in that state, so it must be
     * set before that status is.
     */
    RegionItem locatedRegion;

    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener = new SelectRegionLocationListener(this);

    final void setLocatingStatus(int locatingStatus) {
        this.locatingStatus = locatingStatus;
        // Row 0 is the header, so only it is rebound. regionAdapter must already exist, which
        // initViews ensures by creating it before initLocation.
        regionAdapter.notifyItemChanged(0);
    }

    public void setListener(RegionSelectListener listener) {
        this.listener = listener;
    }

    private void startLocating() {
        // A fix already in progress is not restarted.
        if (locatingStatus == STATUS_LOCATING) {
            return;
        }
        setLocatingStatus(STATUS_LOCATING);
        locationClient.startLocation();
    }

    private void initLocation(Context context) {
        //初始化client
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        // 设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Requests one high-accuracy fix with address data, without cached locations and with mock
        // locations allowed.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setMockEnable(true);
        option.setLocationCacheEnable(false);

        locationClient.setLocationOption(option);

        // Locating starts as soon as the view is built, before any permission check in this class.
        startLocating();
    }

    private void initViews(Context context) {
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        regionAdapter = new RegionAdapter(context);
        recyclerView.setAdapter(regionAdapter);
        historyAdapter = new RegionListAdapter();
        // Called last because startLocating notifies regionAdapter, which must exist by then.
        initLocation(context);
    }

    public SelectRegionView(Context context) {
        super(context);
        initViews(context);
    }

    public SelectRegionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SelectRegionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setRegions(List<String> filterNames, List<SupplierProvinceList.ProvinceCityBean> provinces) {
        // A null or empty list counts as no filter, so filterNames is either null or non-empty and
        // the municipality row appears only in the second case.
        final boolean hasFilter = filterNames != null && !filterNames.isEmpty();
        if (hasFilter) {
            this.filterNames = filterNames;
        } else {
            this.filterNames = null;
        }
        this.provinces = provinces;
        // Example: 4 filter names and 30 provinces give 1 + 1 + 30 = 32 rows, municipality row 1,
        // provinces from row 2. Without filters it is 31 rows with provinces from row 1.
        itemCount = 1 + (hasFilter ? 1 : 0) + (this.provinces != null ? this.provinces.size() : 0);
        municipalityIndex = hasFilter ? 1 : NO_POSITION;
        firstProvinceIndex = hasFilter ? 2 : 1;
        // Flags are reallocated only when the row count changes, so expansions survive a refresh
        // with the same layout.
        if (selectedFlags.length != itemCount) {
            selectedFlags = new boolean[itemCount];
        }
        regionAdapter.notifyDataSetChanged();
    }

    public void setHistory(String keyword, List<RegionItem> items) {
        this.keyword = keyword;
        // The list is copied so later changes to the caller's list do not alter the history grid.
        historyItems = items == null ? null : new ArrayList<>(items);
        // Previous expansions are cleared and only the row holding keyword is expanded, then
        // scrolled into view; an unmatched keyword scrolls to the top.
        Arrays.fill(selectedFlags, false);
        int pos = selectPosition(keyword);
        regionAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(pos < 0 ? 0 : pos);
    }

    private void requestLocationPermission() {
        // getContext() must be an Activity here or the cast throws ClassCastException.
        PermissionHelper.getInstance().requestPermission((Activity) getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION, (PermissionHelper.PermissionCallback) null);
    }

    /**
     * Must be called by the owner; the client is stopped and destroyed and cannot be restarted
     * afterwards.
     */
    public void release() {
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    private int selectPosition(String name) {
        int pos = NO_POSITION;
        // Filter names win over provinces. Otherwise the first province whose own name or city
        // list contains name is chosen, and its row is firstProvinceIndex + index.
        if (filterNames != null && filterNames.contains(name)) {
            pos = municipalityIndex;
        } else if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                final SupplierProvinceList.ProvinceCityBean bean = provinces.get(i);
                if (bean.getProvinceName().equals(name) || bean.getCityList().contains(name)) {
                    pos = firstProvinceIndex + i;
                    break;
                }
            }
        }
        // Marks the found row as expanded, so the match is shown open after the notify in
        // setHistory.
        if (pos != NO_POSITION) {
            selectedFlags[pos] = true;
        }
        return pos;
    }

    private void dispatchSelect(RegionItem region) {
        if (listener != null) {
            listener.onRegionSelected(region);
        }
    }

    private static String textOf(View view) {
        CharSequence text = ((TextView) view).getText();
        return text == null ? "" : text.toString();
    }

    private class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int VIEW_TYPE_HEADER = 0;
        static final int VIEW_TYPE_PROVINCE = 1;
        private LayoutInflater inflater;

        RegionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every row after 0 uses the province holder, including the municipality row, which
            // bindPosition tells apart.
            if (position > 0) {
                ((ProvinceViewHolder)holder).bindPosition(position);
            } else {
                ((HeaderViewHolder)holder).refresh();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            RecyclerView.ViewHolder holder = null;
            // getItemViewType only returns the two handled types, so holder is always assigned.
            switch (viewType) {
                case VIEW_TYPE_HEADER:
                    v = inflater.inflate(R.layout.region_filter_header, parent, false);
                    holder = new HeaderViewHolder(v);
                    break;
                case VIEW_TYPE_PROVINCE:
                    v = inflater.inflate(R.layout.region_province_layout, parent, false);
                    holder = new ProvinceViewHolder(v);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            }
            return VIEW_TYPE_PROVINCE;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener{

        private View locatingView;
        private TextView locatingText;
        private TextView allChinaView;

        private final View historyHeader;
        private final GridView historyGrid;

        private AlmostGridView multiChoiceGrid;
        private TextView multiChoiceView;

        private View chooseContainer;
        private TextView multiChoiceOk;
        private TextView multiChoiceCancel;


        HeaderViewHolder(View itemView) {
            super(itemView);
            locatingView = itemView.findViewById(R.id.locating);
            locatingText = (TextView) itemView.findViewById(R.id.locating_text_view);
            allChinaView = (TextView) itemView.findViewById(R.id.all_china);
            historyHeader = itemView.findViewById(R.id.history_header);
            historyGrid = (GridView) itemView.findViewById(R.id.history_grid);
            historyGrid.setAdapter(historyAdapter);
            allChinaView.setOnClickListener(this);
            locatingView.setOnClickListener(this);
            historyGrid.setOnItemClickListener(this);

            multiChoiceView = (TextView) itemView.findViewById(R.id.multi_choice);
            multiChoiceView.setOnClickListener(this);
            chooseContainer = itemView.findViewById(R.id.choose_container);

            multiChoiceCancel = (TextView) itemView.findViewById(R.id.multi_choice_cancel);
            multiChoiceCancel.setOnClickListener(this);
            multiChoiceOk = (TextView) itemView.findViewById(R.id.multi_choice_ok);
            multiChoiceOk.setOnClickListener(this);
            multiChoiceGrid = (AlmostGridView) itemView.findViewById(R.id.multi_choice_grid);

        }

        private void onLocatingClick() {
            // STATUS_LOCATING ignores the tap. STATUS_LOCATED selects the fix. STATUS_FAILED
            // retries only when location permission is held and the network is up, and otherwise
            // asks for the permission or shows a weak-network toast.
            switch (locatingStatus) {
                case STATUS_LOCATING:
                    break;
                case STATUS_LOCATED:
                    dispatchSelect(locatedRegion);
                    break;
                case STATUS_FAILED: {
                    final Context context = getContext();
                    if (!PermissionHelper.getInstance().hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        requestLocationPermission();
                        break;
                    }
                    if (!NetManager.getInstance().isNetworkAvailable()) {
                        ToastUtils.showCenterRes(context, R.string.weak_network, Toast.LENGTH_SHORT);
                        break;
                    }
                    startLocating();
                }
                break;
                default:
                    break;
            }
        }

        void refresh() {
            switch (locatingStatus) {
                case STATUS_NONE:
                case STATUS_LOCATING:
                    locatingText.setText(R.string.locating);
                    // A fresh animation drawable is loaded and started on each refresh while
                    // locating.
                    AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_animation);
                    setLocatingDrawable(animationDrawable);
                    animationDrawable.start();
                    setLocatingActivated(false);
                    break;
                case STATUS_LOCATED: {
                    String location = locatedRegion.getDisplayName();
                    locatingText.setText(location);
                    setLocatingIconRes(R.drawable.locating_icon);
                    // The located entry shows as activated only when its display name matches the
                    // current keyword.
                    setLocatingActivated(location.equals(keyword));
                }
                break;
                case STATUS_FAILED:
                    locatingText.setText(R.string.try_again);
                    setLocatingIconRes(R.drawable.location_refresh);
                    setLocatingActivated(false);
                    break;
                default:
                    break;
            }
            // The nationwide entry is activated when the keyword equals its visible text.
            allChinaView.setActivated(TextUtils.equals(keyword, allChinaView.getText()));

            final int historyCount = historyAdapter.getCount();
            // The history header and grid are hidden together when there is no history.
            final int visibility = historyCount == 0 ? View.GONE : View.VISIBLE;
            historyHeader.setVisibility(visibility);
            historyGrid.setVisibility(visibility);
            // Re-setting the adapter makes the grid rebuild its cells from the current
            // historyItems and keyword.
            historyGrid.setAdapter(historyAdapter);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.all_china:
                    dispatchSelect(RegionItem.ALL_CHINA);
                    break;
                case R.id.locating:
                    onLocatingClick();
                    break;
                // The multi-choice button and its container swap visibility. Ok and cancel both
                // only swap them back, and neither dispatches a selection.
                case R.id.multi_choice:
                    multiChoiceView.setVisibility(GONE);
                    chooseContainer.setVisibility(VISIBLE);
                    break;
                case R.id.multi_choice_cancel:
                    multiChoiceView.setVisibility(VISIBLE);
                    chooseContainer.setVisibility(GONE);
                    break;
                case R.id.multi_choice_ok:
                    chooseContainer.setVisibility(GONE);
                    multiChoiceView.setVisibility(VISIBLE);
                    break;
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid positions map one-to-one onto historyItems, which RegionListAdapter also reads.
            RegionItem region = historyItems.get(position);
            dispatchSelect(region);
        }

        private void setLocatingActivated(boolean activated) {
            locatingView.setActivated(activated);
            locatingText.setActivated(activated);
        }

        private void setLocatingIconRes(int resId) {
            locatingText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }

        private void setLocatingDrawable(Drawable drawable) {
            locatingText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

        private TextView titleView;
        private GridView cityGrid;
        private final CityGridAdapter cityAdapter;
        private SupplierProvinceList.ProvinceCityBean province;
        private boolean isMunicipality;

        ProvinceViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            cityGrid = (GridView) itemView.findViewById(R.id.grid);
            cityAdapter = new CityGridAdapter();
            cityGrid.setAdapter(cityAdapter);
            cityGrid.setOnItemClickListener(this);
            titleView.setOnClickListener(this);
        }

        private void setExpanded(boolean expanded) {
            titleView.setActivated(expanded);
            cityGrid.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // The position is unavailable while the adapter is updating; the tap is then ignored
            // instead of indexing selectedFlags with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final boolean activated = titleView.isActivated();
            setExpanded(!activated);
            // Storing the new state lets bindPosition restore it when this row is recycled and
            // rebound.
            selectedFlags[position] = !activated;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Municipality cells use the filter name as both name and subName. In a province grid,
            // cell 0 stands for the whole province with a null subName, and cell n maps to city n
            // - 1.
            if (isMunicipality) {
                String cityName = filterNames.get(position);
                RegionItem region = new RegionItem(cityName, cityName);
                dispatchSelect(region);
            } else if (position == 0) {
                RegionItem region = new RegionItem(province.getProvinceName(), null);
                dispatchSelect(region);
            } else {
                RegionItem region = new RegionItem(province.getProvinceName(), province.getCityList().get(position - 1));
                dispatchSelect(region);
            }
        }

        void bindPosition(int position) {
            // Expansion is restored from selectedFlags before the content changes, because holders
            // are reused across rows.
            setExpanded(selectedFlags[position]);
            // When there is no municipality row, municipalityIndex is NO_POSITION and never
            // matches, so every row past the header is a province.
            if (position == municipalityIndex) {
                isMunicipality = true;
                province = null;
                titleView.setText("直辖市");
            } else {
                isMunicipality = false;
                // Example: with firstProvinceIndex 2, row 5 shows provinces.get(3).
                province = provinces.get(position - firstProvinceIndex);
                titleView.setText(province.getProvinceName());
            }
            cityAdapter.update(isMunicipality, province);
            cityGrid.setAdapter(cityAdapter);
        }
    }

    private class RegionListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // historyItems stays null until setHistory runs, so the count is 0 then.
            return historyItems == null ? 0 : historyItems.size();
        }

        @Override
        public Object getItem(int position) {
            return historyItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.region_item, parent, false);
            }
            v = (TextView)convertView;
            CharSequence text = historyItems.get(position).getDisplayName();
            v.setText(text);
            // The entry is activated when its display name equals the current keyword.
            v.setActivated(TextUtils.equals(keyword, text));
            return convertView;
        }
    }

    class CityGridAdapter extends BaseAdapter {
        private SupplierProvinceList.ProvinceCityBean province;
        private boolean isMunicipality;
        private int count = 0;

        void update(boolean isMunicipality, SupplierProvinceList.ProvinceCityBean province) {
            this.isMunicipality = isMunicipality;
            this.province = province;
            // Example: a province with cities [A, B] gives 3 cells, the whole province followed by
            // A and B. The municipality group has one cell per filter name.
            count = isMunicipality ? filterNames.size() : 1 + province.getCityList().size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return isMunicipality ? filterNames.get(position) : (position == 0 ? province.getProvinceName() : province.getCityList().get(position - 1));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.region_item, parent, false);
            }
            TextView v = (TextView)convertView;
            String item = (String)getItem(position);
            // 第一项表示整个省份，显示为"全"加省份名
            v.setText(!isMunicipality && position <= 0 ? "全" + item : item);
            // The match uses the raw item, not the prefixed label, so selecting a whole province
            // highlights cell 0.
            v.setActivated(TextUtils.equals(keyword, item));
            return convertView;
        }
    }

    /**
     * 表示一个地区，name为所在的省份、直辖市、中心城市名，subName是城市名，某些情况下可能为空
     */
    public static class RegionItem {
        /**
         * Shared nationwide entry with no subName; the header's all-China entry dispatches this
         * same instance.
         */
        public static final RegionItem ALL_CHINA = new RegionItem("全国", null);

        private final String name;
        private final String subName;

        public RegionItem(String name, String subName) {
            // Both parts pass through SystemUtils.emptyToNull before being stored, and equality
            // and hashing compare the stored values.
            this.name = SystemUtils.emptyToNull(name);
            this.subName = SystemUtils.emptyToNull(subName);
        }

        public String getSubName() {
            return subName;
        }

        public String getName() {
            return name;
        }

        public String getDisplayName() {
            // Prefers the city: ("P", "C") displays "C", and ("P", null) displays "P".
            return TextUtils.isEmpty(subName) ? name : subName;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RegionItem)) {
                return false;
            }
            final RegionItem other = (RegionItem)obj;
            // TextUtils.equals treats two nulls as equal, so two whole-province items with the
            // same name are equal.
            return TextUtils.equals(name, other.name) && TextUtils.equals(subName, other.subName);
        }

        @Override
        public int hashCode() {
            int h = name == null ? 0 : name.hashCode();
            // Both parts feed the hash, so items that are equal under equals get the same hash.
            h |= subName == null ? 0 : subName.hashCode();
            return h;
        }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder();
            if (name != null) {
                b.append(name);
            }
            // The colon is always written, so a missing part leaves only its side empty; ALL_CHINA
            // prints its name followed by a colon.
            b.append(':');
            if (subName != null) {
                b.append(subName);
            }
            return b.toString();
        }
    }

    /**
     * dispatchSelect delivers every selection from the header, the history and the province grids
     * to onRegionSelected, and does nothing when no listener is set.
     */
    public interface RegionSelectListener {
        void onRegionSelected(RegionItem region);
        void onRegionCleared(RegionItem region);
    }
}
