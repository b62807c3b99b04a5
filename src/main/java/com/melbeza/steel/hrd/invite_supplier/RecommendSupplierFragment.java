/*
 * Loads the suppliers recommended for one inquiry and shows them in a list that can be narrowed by
 * credit support and business district, sorted in one of four modes, searched, or shown on a map.
 * Loaded data goes into setSuppliers, which keeps the full list in recommendSuppliers, passes the
 * district choices to the host's filter view, inflates the content layout once and renders it.
 * applyFilter and countFiltered derive their subsets from that same full list. Invitation state
 * lives in the presenter set through setSelectionProvider, and the user location may arrive before
 * or after the data and is applied in either order.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.DPoint;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.my_inquire.RecommendInquireSearchActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libview.ProgressView;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class RecommendSupplierFragment extends BaseFragment implements SupplierMapFragment.MapFragmentListener {
    /**
     * Request code for the search screen; onActivityResult merges returned selections only for
     * this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT = 10;
    public static final String INQUIRE_ID_KEY = "inquire_id";
    /**
     * Stays -1 when the arguments carry no inquiry id, and is sent as is to the recommendation
     * request and to the search screen.
     */
    private long inquireId = -1;
    private ViewGroup rootView;
    private ViewStub contentViewStub;
    private TextView countDescView;
    private View mapButton, filterButton;

    private View sortPanel;
    TextView sortButton;
    private View searchButton;

    private SupplierContract.SupplierPresenter selectionProvider;

    private ViewStub emptyViewStub;
    private ListExceptionView exceptionView;
    private RecyclerView recyclerView;
    private SupplierAdapter supplierAdapter;
    private ViewStub filterEmptyViewStub;
    private View filterEmptyView;
    private ProgressView progressView;
    /**
     * Cleared on the first onResume, so the list loads once per instance rather than on every
     * return to the fragment.
     */
    private boolean needsLoad = true;

    private DPoint userLocation;

    private SupplierMapFragment mapFragment;
    /**
     * Full unfiltered result of the last load; filtered subsets and filter counts are computed
     * from it.
     */
    public List<SupplierInfo> recommendSuppliers;
    /**
     * Kept so cancelRequest can abort a load that is still running.
     */
    Call<BaseModelIM<List<SupplierInfo>>> pendingCall;

    /**
     * What the list shows right now, either recommendSuppliers or a filtered copy; openMap and
     * onSupplierChanged work from it.
     */
    List<SupplierInfo> displayedSuppliers;
    /**
     * Last applied selection; it stays null until applyFilter first runs.
     */
    SupplierFilterView.Selection currentFilter;
    /**
     * Guards showSortPanel and hideSortPanel, so repeated calls don't redo the icon and arrow
     * changes.
     */
    boolean sortExpanded = false;

    SortMode sortMode = SortMode.Multi;

    private View.OnClickListener filterClickListener;

    public interface FilterPanelListener {
        SupplierFilterView getFilterView();
        void openFilterDrawer();
    }

    FilterPanelListener filterListener;

    /**
     * One instance is shared by all four sort option rows.
     */
    View.OnClickListener sortClickListener = new SortClickListener(this);

    /**
     * Keeps a supplier only if it passes both checks. With credit on, non-credit suppliers are
     * dropped; with a non-empty region set, suppliers with no district, or with a district value
     * outside the set, are dropped. For example, with credit on and regions {"A"}, a credit
     * supplier in "B" and a non-credit supplier in "A" are both removed. An empty region set turns
     * the district check off.
     */
    private static List<SupplierInfo> filterSuppliers(List<SupplierInfo> suppliers, SupplierFilterView.Selection selection) {
        boolean filterCredit = selection.isCreditSales();
        Set<String> filterRegions = selection.getRegions();
        boolean hasRegionFilter = !filterRegions.isEmpty();
        List<SupplierInfo> filtered = new ArrayList<>();
        for (SupplierInfo supplier : suppliers) {
            if (filterCredit && !supplier.isCredit()) {
                continue;
            }
            SupplierInfo.BusinessDistrict district = supplier.getBusinessDistrict();
            if (hasRegionFilter && (district == null || !filterRegions.contains(district.getValue()))) {
                continue;
            }
            filtered.add(supplier);
        }
        return filtered;
    }

    /**
     * Returns distinct district values in BusinessDistrict's natural order, skipping suppliers
     * with no district or a null value. When a value repeats, the last district object seen is the
     * one that gets sorted.
     */
    private static List<String> collectDistricts(List<SupplierInfo> suppliers) {
        Map<String, SupplierInfo.BusinessDistrict> districtMap = new HashMap<>();
        for (SupplierInfo supplier : suppliers) {
            SupplierInfo.BusinessDistrict district = supplier.getBusinessDistrict();
            if (district == null || district.getValue() == null) {
                continue;
            }
            districtMap.put(district.getValue(), district);
        }

        List<SupplierInfo.BusinessDistrict> districts = new ArrayList<>(districtMap.values());
        Collections.sort(districts);

        List<String> list = new ArrayList<>(districts.size());
        for (SupplierInfo.BusinessDistrict d : districts) {
            list.add(d.getValue());
        }
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            inquireId = arguments.getLong(INQUIRE_ID_KEY, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once and is reused when the fragment's view is
        // recreated, so the stubs and fields set later stay valid.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.invite_supplier_recommend_fragment, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    private void bindViews(ViewGroup rootView) {
        contentViewStub = (ViewStub) rootView.findViewById(R.id.content_view_stub);
        emptyViewStub = (ViewStub) rootView.findViewById(R.id.empty_view_stub);
        progressView = (ProgressView) rootView.findViewById(R.id.progress_view);
    }

    /**
     * Runs only once: the content stub is nulled after it is inflated, so later calls return at
     * the null check. It is first reached from setSuppliers, so the list, header and buttons exist
     * only after data has arrived.
     */
    private void initViews() {
        if (contentViewStub == null) {
            return;
        }
        ViewGroup contentView = (ViewGroup) contentViewStub.inflate();
        contentViewStub = null;

        // The header is inflated on its own and handed to the tab adapter rather than added to the
        // layout.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.supplier_list_header_view, contentView, false);

        countDescView = (TextView) headerView.findViewById(R.id.count_desc);
        mapButton = headerView.findViewById(R.id.map);
        filterButton = headerView.findViewById(R.id.filter);
        sortButton = (TextView) headerView.findViewById(R.id.sort);
        searchButton = headerView.findViewById(R.id.search);

        filterClickListener = new FilterClickListener(this);
        filterButton.setOnClickListener(filterClickListener);

        mapButton.setOnClickListener(new RefreshClickListener(this));
        sortButton.setOnClickListener(new FilterToggleListener(this));

        //搜索跳转
        searchButton.setOnClickListener(new MapClickListener(this));
        rootView.findViewById(R.id.recommend_sort_mask).setOnClickListener(new CloseFilterListener(this));

        sortPanel = rootView.findViewById(R.id.sort_supplier_view_con);
        sortPanel.findViewById(R.id.multi_sort).setOnClickListener(sortClickListener);
        sortPanel.findViewById(R.id.quote_number_sort).setOnClickListener(sortClickListener);
        sortPanel.findViewById(R.id.quote_speed_sort).setOnClickListener(sortClickListener);
        sortPanel.findViewById(R.id.deal_number_sort).setOnClickListener(sortClickListener);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Built with the current presenter, so setSelectionProvider must run before the first data
        // arrives. The list starts with no suppliers until renderSuppliers passes them in.
        supplierAdapter = new SupplierTabAdapter(this, getActivity(), selectionProvider, null, headerView);
        // A location that arrived before the adapter existed is applied here.
        if (userLocation != null) {
            supplierAdapter.setUserLocation(userLocation.getLatitude(), userLocation.getLongitude());
        }
        recyclerView.setAdapter(supplierAdapter);

        // Only looked up here; the stub is inflated the first time it is needed, in
        // showFilterEmptyView.
        filterEmptyViewStub = (ViewStub) contentView.findViewById(R.id.filter_result_empty_view_stub);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Aborts a load that is still running when the fragment is destroyed.
        cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsLoad) {
            needsLoad = false;
            loadSuppliers();
        }
    }

    /**
     * Shows the progress view and starts an asynchronous request with the stored login key and
     * inquiry id; SupplierListCallback receives the result.
     */
    final void loadSuppliers() {
        showProgress();
        pendingCall = SupplierNetApi.fetchRecommendedSuppliers(AccountHelper.getInstance(getContext()).getLoginKey(), inquireId);
        pendingCall.enqueue(new SupplierListCallback(this));
    }

    /**
     * Entry point for loaded data. Distances are computed before anything is drawn, and the host's
     * filter view gets the sorted district list and the total count. initViews must run before
     * showSuppliers, because rendering uses the views it creates. The full list is shown and any
     * earlier exception view is hidden.
     */
    final void setSuppliers(List<SupplierInfo> suppliers) {
        recommendSuppliers = suppliers;
        if (userLocation != null) {
            SupplierAdapter.calculateDistances(userLocation, recommendSuppliers);
        }
        if (filterListener != null) {
            List<String> regions = collectDistricts(suppliers);
            SupplierFilterView filterView = filterListener.getFilterView();
            filterView.setRegions(regions, suppliers.size());
        }
        initViews();
        showSuppliers(suppliers);
        hideExceptionView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT && resultCode == Activity.RESULT_OK) {
            // Suppliers chosen on the search screen come back under the same key that openSearch
            // sends; they are merged into the presenter, and the list is redrawn so their invite
            // state shows.
            ArrayList<SupplierInfo> newSelectedList = data.getParcelableArrayListExtra("selected_suppliers");
            if (newSelectedList != null) {
                selectionProvider.addInvitedSuppliers(newSelectedList);
                supplierAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setSelectionProvider(SupplierContract.SupplierPresenter selectionProvider) {
        this.selectionProvider = selectionProvider;
    }

    public void setFilterListener(FilterPanelListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * The point is always stored; if the adapter isn't built yet, setSuppliers and initViews apply
     * it later. Otherwise distances are recomputed on the full list, which is set whenever the
     * adapter exists because only the path through setSuppliers builds it, and an attached map
     * fragment gets the new origin.
     */
    public void setUserLocation(double lat, double lng) {
        userLocation = new DPoint(lat, lng);
        if (supplierAdapter != null) {
            supplierAdapter.setUserLocation(lat, lng);
            SupplierAdapter.calculateDistances(userLocation, recommendSuppliers);
            supplierAdapter.notifyDataSetChanged();
            if (mapFragment != null) {
                mapFragment.setOrigin(userLocation);
                mapFragment.refreshList();
            }
        }
    }

    final void openSearch() {
        Intent intent = new Intent(getActivity(), RecommendInquireSearchActivity.class);
        intent.putExtra(INQUIRE_ID_KEY, inquireId);
        // The invited collection is copied into an ArrayList because the Intent extra accepts only
        // that type.
        java.util.Collection<SupplierInfo> selectedSuppliers = selectionProvider.getInvitedSuppliers();
        ArrayList<SupplierInfo> selectedSuppliers2 = new ArrayList<>();
        for (SupplierInfo supplierInfo : selectedSuppliers) {
            selectedSuppliers2.add(supplierInfo);
        }
        intent.putParcelableArrayListExtra("selected_suppliers", selectedSuppliers2);
        // The cast requires recommendSuppliers to be an ArrayList at runtime, or a
        // ClassCastException is thrown; a null list passes through.
        intent.putParcelableArrayListExtra("recommend_suppliers", (ArrayList<? extends Parcelable>) recommendSuppliers);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    protected void openMap() {
        // The map gets displayedSuppliers, so it shows the current filtered set and not the full
        // list.
        InviteSupplierMapActivity.MapParams params = new InviteSupplierMapActivity.MapParams(displayedSuppliers,
                userLocation, this, selectionProvider);
        InviteSupplierMapActivity.start(getActivity(), params);
        UmengTracker.trackMapOpen();
    }

    /**
     * The first call inflates the stub and attaches the retry listener; the stub is then nulled,
     * and later calls only make the view visible again.
     */
    private void showExceptionView() {
        if (exceptionView == null) {
            exceptionView = (ListExceptionView) emptyViewStub.inflate();
            emptyViewStub = null;
            exceptionView.setRefreshListener(new ExceptionRetryListener(this));
        } else {
            exceptionView.setVisibility(View.VISIBLE);
        }
    }

    final void hideExceptionView() {
        if (exceptionView != null) {
            exceptionView.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    private void showSuppliers(List<SupplierInfo> suppliers) {
        displayedSuppliers = suppliers;
        // An empty list, whether it comes from a filter or from the load itself, shows the
        // filter-empty layout in place of the list.
        if (suppliers.isEmpty()) {
            showFilterEmptyView();
        } else {
            renderSuppliers(suppliers);
        }
    }

    private void renderSuppliers(List<SupplierInfo> suppliers) {
        recyclerView.setVisibility(View.VISIBLE);
        if (filterEmptyView != null) {
            filterEmptyView.setVisibility(View.GONE);
        }
        // The header counts the shown list, so showing 3 of 10 loaded suppliers after filtering
        // formats the text with 3.
        String desc = getString(R.string.supplier_list_header_text_format, suppliers.size());
        countDescView.setText(desc);

        // The map entry is hidden unless at least one shown supplier has coordinates.
        boolean hasAnyLocation = hasAnyLocation(suppliers);
        if (hasAnyLocation) {
            mapButton.setVisibility(View.VISIBLE);
        } else {
            mapButton.setVisibility(View.GONE);
        }

        // With the base adapter, this stores the same list object, and sortSuppliers then reorders
        // it in place, so sorting an unfiltered view also reorders recommendSuppliers.
        supplierAdapter.setSuppliers(suppliers);
        sortSuppliers();
    }

    /**
     * Returns false for null or empty input and stops at the first supplier that has coordinates.
     */
    public static boolean hasAnyLocation(List<SupplierInfo> suppliers) {
        if (suppliers == null) {
            return false;
        }
        for (SupplierInfo supplier : suppliers) {
            if (supplier.hasLatLng()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the empty-result icon and the no-recommendation text on the shared exception view.
     */
    final void showEmptyState() {
        showExceptionView();
        exceptionView.showEmptyText(R.drawable.empty_search_result_icon, R.string.no_recommend_supplier);
    }

    /**
     * Builds a header for the empty state once: count 0, no map button, and the filter button
     * marked active and wired to the same filter listener, so the filter can still be changed from
     * here. It depends on initViews having run, since it uses the stub and the recycler found
     * there.
     */
    private void showFilterEmptyView() {
        if (filterEmptyView == null) {
            filterEmptyView = filterEmptyViewStub.inflate();
            filterEmptyViewStub = null;
            View headerView = filterEmptyView.findViewById(R.id.filter_result_empty_view_header);
            TextView countDesc = (TextView) headerView.findViewById(R.id.count_desc);
            String desc = getString(R.string.supplier_list_header_text_format, 0);
            countDesc.setText(desc);
            View mapButton = headerView.findViewById(R.id.map);
            mapButton.setVisibility(View.GONE);
            View filterButton = headerView.findViewById(R.id.filter);
            filterButton.setActivated(true);
            filterButton.setOnClickListener(filterClickListener);

            ListExceptionView emptyView = (ListExceptionView) filterEmptyView.findViewById(R.id.filter_result_empty_view_body);
            emptyView.showEmptyText(R.drawable.has_no_data_icon, R.string.invite_supplier_filter_result_empty);
        }
        filterEmptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Opening the panel refreshes the check markers to the current mode and turns the arrow up;
     * hideSortPanel hides the panel and turns the arrow back down.
     */
    final void showSortPanel() {
        if (sortExpanded) {
            return;
        }
        sortExpanded = true;
        updateSortIcons();
        sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        sortPanel.setVisibility(View.VISIBLE);
    }

    final void hideSortPanel() {
        if (!sortExpanded) {
            return;
        }
        sortExpanded = false;
        sortPanel.setVisibility(View.GONE);
        sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }

    /**
     * Hides all four markers, then shows the one that matches sortMode, so exactly one stays
     * visible.
     */
    private void updateSortIcons () {
        sortPanel.findViewById(R.id.multi_sort_icon).setVisibility(View.GONE);
        sortPanel.findViewById(R.id.quote_number_sort_icon).setVisibility(View.GONE);
        sortPanel.findViewById(R.id.quote_speed_sort_icon).setVisibility(View.GONE);
        sortPanel.findViewById(R.id.deal_number_sort_icon).setVisibility(View.GONE);
        if (sortMode == SortMode.Multi) {
            sortPanel.findViewById(R.id.multi_sort_icon).setVisibility(View.VISIBLE);
        } else if (sortMode == SortMode.QuotationsNumber) {
            sortPanel.findViewById(R.id.quote_number_sort_icon).setVisibility(View.VISIBLE);
        } else if (sortMode == SortMode.QuotationsSpeed) {
            sortPanel.findViewById(R.id.quote_speed_sort_icon).setVisibility(View.VISIBLE);
        } else if (sortMode == SortMode.DealNumber) {
            sortPanel.findViewById(R.id.deal_number_sort_icon).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts the adapter's list in place with SupplierComparator. In QuotationsSpeed mode, a second
     * pass moves suppliers whose speed is 0 to the end, and both groups keep the order the sort
     * gave them: if the sort yields A(0), B(3), C(5), the result is B, C, A. In that mode every
     * supplier must carry statistics.
     */
    final void sortSuppliers() {
        List<SupplierInfo> suppliers = supplierAdapter.getSuppliers();
        Collections.sort(suppliers, new SupplierComparator(this));
        if (sortMode == SortMode.QuotationsSpeed) {
            // suppliers without a quotation speed are moved to the end
            List<SupplierInfo> zeroSpeedSuppliers = new ArrayList<>();
            List<SupplierInfo> nonZeroSpeedSuppliers = new ArrayList<>();
            for (int i = 0; i < suppliers.size(); i++) {
                SupplierInfo supplier = suppliers.get(i);
                if (supplier.getSupplierStatistics().getQuotationsSpeed() == 0) {
                    zeroSpeedSuppliers.add(supplier);
                } else {
                    nonZeroSpeedSuppliers.add(supplier);
                }
            }
            // Refills the same list object, so the adapter, which holds that reference, sees the
            // new order.
            suppliers.clear();
            suppliers.addAll(nonZeroSpeedSuppliers);
            suppliers.addAll(zeroSpeedSuppliers);
        }
        supplierAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the selection matches the current one. Otherwise it shows either the
     * subset from filterSuppliers or, for a null or empty selection, the full list, and marks the
     * header filter button active only in the first case. It needs initViews to have run, because
     * it uses filterButton.
     */
    void applyFilter(SupplierFilterView.Selection selection) {
        if (SupplierFilterView.Selection.isSameSelection(selection, currentFilter)) {
            return;
        }
        currentFilter = selection;
        if (currentFilter != null && currentFilter.hasFilter()) {
            showSuppliers(filterSuppliers(recommendSuppliers, currentFilter));
            filterButton.setActivated(true);
        } else {
            showSuppliers(recommendSuppliers);
            filterButton.setActivated(false);
        }
    }

    /**
     * Picks one of two error texts on the exception view according to hasList.
     */
    void showExceptionState(boolean hasList) {
        showExceptionView();
        if (hasList) {
            exceptionView.showRepError();
        } else {
            exceptionView.showNetError();
        }
    }

    /**
     * Nulling the field makes repeated calls, such as the one from onDestroy, do nothing.
     */
    public void cancelRequest() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * Redraws only if the changed supplier is among those shown, matched by equals, and then also
     * refreshes an attached map fragment.
     */
    public void onSupplierChanged(SupplierInfo supplier) {
        if (supplierAdapter != null && displayedSuppliers != null
                && displayedSuppliers.contains(supplier)) {
            supplierAdapter.notifyDataSetChanged();
            if (mapFragment != null) {
                mapFragment.refreshList();
            }
        }
    }

    /**
     * Gives the size the list would have under a selection without applying it: 0 before the first
     * load, the full size for a null or empty selection, and otherwise the filterSuppliers count
     * under the same rules.
     */
    public int countFiltered(SupplierFilterView.Selection selection) {
        if (recommendSuppliers == null) {
            return 0;
        }
        if (selection == null || !selection.hasFilter()) {
            return recommendSuppliers.size();
        }
        return filterSuppliers(recommendSuppliers, selection).size();
    }

    /**
     * The map fragment registers and unregisters itself through these two callbacks, which lets
     * location updates and supplier changes refresh it.
     */
    @Override
    public void onFragmentAttached(SupplierMapFragment fragment) {
        mapFragment = fragment;
    }

    @Override
    public void onFragmentDestroyed() {
        mapFragment = null;
    }

    /**
     * The current mode is held in sortMode, which starts as Multi; updateSortIcons maps each value
     * to one marker.
     */
    enum SortMode {
        Multi,
        QuotationsNumber,
        QuotationsSpeed,
        DealNumber,
    }
}
