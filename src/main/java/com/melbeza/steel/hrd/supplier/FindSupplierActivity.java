/*
 * Runs a supplier search screen that shows results either as a paged list alone or as a list plus
 * a map, with drop-down tabs for region and sort order. onCreate builds a SearchFilter from the
 * presenter's filter params, applies the launch intent to it, builds the views, starts the list
 * refresh and asks for coarse location permission. The SupplierSearchManager presenter runs the
 * queries and reports back through showNetError, showRepError, onRecommendResult and
 * onLocationUpdated. The fields page and noMoreData and the suppliers list tie these callbacks
 * together: page 1 replaces the list, later pages append to it, and the same list goes to the map
 * fragment.
 */
package com.melbeza.steel.hrd.supplier;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.invite_supplier.LocationHelper;
import com.melbeza.steel.hrd.supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierRecommendResult;
import com.melbeza.steel.hrd.supplier.area.SupplierSearchManager;
import com.melbeza.steel.hrd.supplier.view.SupplierFilterSortTypeView;
import com.melbeza.steel.hrd.supplier.view.SupplierFilterTab;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libview.DropDownMenu;
import com.melbeza.steel.view.ListExceptionView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the map fragment's callback, so results, errors, camera
 * moves and load-more requests from both arrive in this class.
 */
public class FindSupplierActivity extends BaseActivity implements SupplierSearchManager.SortType, AMapLocationListener, FindSupplierMapFragment.SupplierMapCallback {

    /**
     * Boolean extra; handleIntent sets the distance filter to "300km" when it is true and to "全部"
     * otherwise, including when it is absent.
     */
    public static final String EXTRA_IS_300KM = "is_3hundred";
    public static final String EXTRA_KEYWORD = "keyword";
    /**
     * Value of EXTRA_SHOW_MODE that opens with the map visible and the query restricted to
     * partners; any other value, including the default 0, opens with the map hidden.
     */
    public static final int MODE_LIST = 1001;
    public static final String EXTRA_SHOW_MODE = "show_mode";

    private ListExceptionView exceptionView;
    private LinearLayout emptySearchView;
    private TextView errorHint;
    private TextView alertDesc;

    LinearLayout searchTitleLayout;
    private TextView searchText;
    private TextView searchRightText;

    View headerView;
    XRecyclerView supplierList;
    SupplierAdapter suppliersAdapter;
    /**
     * Single backing list shared by the adapter and passed to the map fragment; page-1 results and
     * errors clear it, and later pages append to it.
     */
    private List<SupplierInfo> suppliers = new ArrayList<>();
    LinearLayoutManager layoutManager;

    private FrameLayout supplierContainer;
    private View createDemandContainer;
    View createDemandIcon;
    SimpleDraweeView createDemandGif;
    SupplierFilterTab regionTab;
    SupplierFilterTab sortTab;
    View backTopView;

    SupplierSearchManager presenter;
    private SupplierSearchManager.SearchFilter queryParams;
    private Dialog loadingDialog;

    DropDownMenu dropDownMenu;
    SupplierFilterSortTypeView sortTypeView;

    /**
     * 1-based index of the page last requested; every fresh search resets it to 1, and the error
     * handlers compare it with 1 to decide whether to end a refresh or a load-more.
     */
    int page = 1;
    int pageSize = 5;
    boolean loadFlag = false;
    /**
     * Request code used when opening SupplierSearchActivity from the search bar.
     */
    private int searchRequestCode = 1000;
    private boolean is300km;
    String keyword;
    private int showMode;

    private FindSupplierMapFragment mapFragment;
    private View mapLayout;

    boolean noMoreData = false;
    boolean initialized = true;

    LocationHelper inviteHelper;
    private DPoint userLocation;

    private View.OnClickListener viewClickListener = new SupplierViewClickListener(this);

    @Override
    public void onClick(View view) {
        // Logs an analytics event, then runs normal back navigation.
        if (view.getId() == R.id.back) {
            UMADplus.track(this, "供应商列表-返回上一级-点击");
            onBackPressed();
        } else if (view.getId() == R.id.search_text) {
            // Closes any open filter menu, then passes the current search text and a search type
            // that depends on whether the map is showing.
            dropDownMenu.closeMenu();
            Intent intent = new Intent(this, SupplierSearchActivity.class);
            intent.putExtra("search_key", searchText.getText());
            if (mapLayout.getVisibility() == View.VISIBLE) {
                intent.putExtra("search_type", "search_type_map");
            } else {
                intent.putExtra("search_type", getString(R.string.search_type_suppliers));
            }
            startActivityForResult(intent, searchRequestCode);
        } else if (view.getId() == R.id.create_demand_icon || view.getId() == R.id.create_demand_gif) {
            UmengTracker.trackEvent("搜商-发询价-点击");
            String keyword1 = "";
            String firstkey = "";
            String secondkey = "";
            // The keywords are read positionally as [keyword, first, second]; with fewer than
            // three entries all three stay empty.
            String[] keywords = presenter.getSearchKeywords();
            if (keywords != null && keywords.length >= 3) {
                keyword1 = keywords[0];
                firstkey = keywords[1];
                secondkey = keywords[2];
            }
            Intent intent = new Intent(this, DemandOrderCreateV2Activity.class);
            intent.putExtra("psa", "A2.a559.a394.1");
            // Prefills the demand form only when the launch keyword equals the presenter's first
            // keyword. For example, keyword "A" with keywords {"A","B","C"} gives a form with B
            // and C, while a null keyword never matches "" and opens an empty form.
            if (TextUtils.equals(keyword, keyword1)) {
                intent.putExtra("demandorderform_data", DemandFormHelper.createForm(
                        "",
                        firstkey,
                        secondkey,
                        "",
                        ""
                ));
            }
            startActivity(intent);
        }
        // Runs for every click, after any branch above.
        super.onClick(view);
    }

    /**
     * Must run after initViews, because it writes to the views, and after handleIntent, because it
     * reads showMode. The partner flag is set together with map visibility, so the query matches
     * the mode the user sees.
     */
    private void refreshFilterViews() {
        if (queryParams.getSearchWord() != null) {
            searchText.setText(queryParams.getSearchWord());
            searchText.setTextColor(getResources().getColor(R.color.common_text));
        }
        if (showMode == MODE_LIST) {
            searchText.setHint("输入商家名");
            mapLayout.setVisibility(View.VISIBLE);
            searchRightText.setText("列表模式");
            queryParams.setOnlyPartner("true");
        } else {
            searchText.setHint("输入商家名/品名");
            mapLayout.setVisibility(View.GONE);
            searchRightText.setText("地图模式");
            queryParams.setOnlyPartner("false");
        }
        searchText.setHintTextColor(getResources().getColor(R.color.text_translate_color));
        // The region tab shows the raw distance string, such as "300km" or "全部".
        regionTab.setTitle(queryParams.getDistance());
        sortTab.setTitle(SupplierSearchManager.SearchFilter.SupplierSortType.labelOf(queryParams.getSortType()));
    }

    /**
     * Flips map visibility, partner restriction, hint and button label together, then reloads from
     * page 1 directly through the presenter instead of through the list refresh.
     */
    final void toggleMapListMode() {
        if (mapLayout.getVisibility() == View.VISIBLE) {
            mapLayout.setVisibility(View.GONE);
            queryParams.setOnlyPartner("false");
            searchRightText.setText("地图模式");
            searchText.setHint("输入商家名/品名");
            loadFlag = false;
            page = 1;
            presenter.loadPage(this.page);
        } else {
            mapLayout.setVisibility(View.VISIBLE);
            queryParams.setOnlyPartner("true");
            searchRightText.setText("列表模式");
            searchText.setHint("输入商家名");
            loadFlag = false;
            page = 1;
            presenter.loadPage(this.page);
        }
    }

    private void startRefresh() {
        supplierList.refresh();
    }

    private void initMapViews() {
        mapLayout = findViewById(R.id.finder_supplier_map_fragment_layout);
        // The fragment is looked up from the inflated layout, and this activity registers as its
        // callback so that camera moves and load-more requests come back here.
        mapFragment = (FindSupplierMapFragment) getSupportFragmentManager().findFragmentById(R.id.finder_supplier_map_fragment);
        mapFragment.setCallback(this);
        searchText = findViewById(R.id.search_text);
        searchRightText = findViewById(R.id.search_right_text);
        searchRightText.setVisibility(View.VISIBLE);
        searchRightText.setOnClickListener(new FindSupplierClickListener(this));
    }

    private void initViews() {
        initMapViews();
        exceptionView = findViewById(R.id.exception_view);
        emptySearchView = findViewById(R.id.empty_search_goods_supplier);
        errorHint = findViewById(R.id.error_hint);
        errorHint.setText("抱歉，没有找到相关商家");

        searchTitleLayout = findViewById(R.id.snap_searchtitle);
        searchText = findViewById(R.id.search_text);

        dropDownMenu = findViewById(R.id.dropdown_menu);
        // The presenter receives the menu before initDropDownMenu adds its tabs.
        presenter.setDropDownMenu(dropDownMenu);

        createDemandIcon = findViewById(R.id.create_demand_icon);
        createDemandIcon.setOnClickListener(this);
        createDemandContainer = findViewById(R.id.create_demand_container);
        backTopView = findViewById(R.id.back_top_v);
        backTopView.setOnClickListener(new ScrollToTopListener(this));

        supplierContainer = findViewById(R.id.supplier_container_fl);
        supplierList = findViewById(R.id.supplier_content);
        // The scroll listener and the back-to-top click listener both take this activity, which
        // gives them access to the list and backTopView.
        supplierList.addOnScrollListener(new FindSupplierScrollListener(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initDropDownMenu(dropDownMenu);

        supplierList.setRefreshProgressStyle(22);
        supplierList.setLoadingMoreProgressStyle(22);

        supplierList.setFootViewText("正在加载中…", "-已到达页面最底部了-");
        supplierList.setLayoutManager(layoutManager);
        suppliersAdapter = new SupplierAdapter(suppliers, true);
        supplierList.setAdapter(suppliersAdapter);

        headerView = findViewById(R.id.header_view);
        alertDesc = headerView.findViewById(R.id.alert_desc);

        supplierList.setLoadingListener(new FindSupplierRefreshListener(this));

        exceptionView.setRefreshListener(new FindSupplierErrorRetryListener(this));
        createDemandGif = findViewById(R.id.create_demand_gif);
        createDemandGif.setOnClickListener(this);

        BitmapFactory.Options gifOptions = new BitmapFactory.Options();

        // Decoding with default options fills outWidth and outHeight with the decoded,
        // density-scaled size. The view is then set to a third of that size before pxToDp. For
        // example, 300x150 becomes 100x50 first.
        BitmapFactory.decodeResource(getResources(), R.drawable.gif_create_demand, gifOptions);
        createDemandGif.getLayoutParams().width = SystemUtils.pxToDp(gifOptions.outWidth / 3);
        createDemandGif.getLayoutParams().height = SystemUtils.pxToDp(gifOptions.outHeight / 3);

        // 从资源加载gif
        Uri uri = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.gif_create_demand))
                .build();

        // The res: URI carries the resource id as its path. Fresco loads the animated image from
        // it and starts playback automatically once it has loaded.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true);
        AbstractDraweeController controller = builder.setControllerListener(new FindSupplierImageListener(this))
                .build();

        createDemandGif.setController(controller);
    }

    private void initLocation() {
        // The helper receives this activity both as context and as location listener, and
        // onDestroy releases it.
        inviteHelper = new LocationHelper(this, this);
        // The result of the permission request goes to LocationPermissionListener.
        PermissionHelper.getInstance().requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, new LocationPermissionListener(this));
    }

    @Override
    public void showRepError() {
        DialogUtils.dismiss(loadingDialog);
        // Clears the list and the map markers so old results are not shown beside the error view.
        suppliers.clear();
        suppliersAdapter.notifyDataSetChanged();
        mapFragment.onSupplierResult(suppliers);
        exceptionView.setVisibility(View.VISIBLE);
        emptySearchView.setVisibility(View.GONE);
        exceptionView.showRepError();
        // A failure on page 1 ends the pull-to-refresh and disables load-more, while a failure on
        // a later page only stops the load-more footer.
        if (page == 1) {
            supplierList.refreshComplete();
            supplierList.setLoadingMoreEnabled(false);
        } else {
            supplierList.loadMoreComplete();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_supplier);
        setTitleBarVisible(false);
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        // Order matters here. The presenter must exist before queryParams copies its filter params
        // and before initViews hands it the drop-down menu. handleIntent needs queryParams, and
        // refreshFilterViews needs the views. The loading dialog is dismissed by the first page-1
        // result or by an error.
        presenter = new SupplierSearchManager(this, this);
        presenter.refreshLocation();
        queryParams = new SupplierSearchManager.SearchFilter(presenter.getFilterParams());
        handleIntent(getIntent());
        initViews();
        refreshFilterViews();
        startRefresh();
        initLocation();
        loadingDialog.show();
    }

    @Override
    protected void onTitleButtonClicked(int buttonId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // inviteHelper is created by initLocation, which onCreate always calls, so it is set by
        // now.
        inviteHelper.destroy();
        if (presenter != null) {
            presenter.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        // Stores the fix as (latitude, longitude) and recenters the map on it.
        userLocation = new DPoint(latitude, longitude);
        mapFragment.setCenterPoint(userLocation);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reapplies the new intent to the existing queryParams and views without rebuilding them,
        // then refreshes.
        handleIntent(intent);
        refreshFilterViews();
        startRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Swaps the animated button for the static icon while the screen is paused.
        createDemandGif.setVisibility(View.GONE);
        createDemandIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Asks the presenter for a fresh location every time the screen returns.
        presenter.refreshLocation();
        super.onResume();
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttached(FindSupplierMapFragment listSuppliersMapFragment) {

    }

    private void loadNextPage(boolean alwaysRepAction) {
        // The counter is incremented before the request so that page holds the index being loaded,
        // which the result and error handlers compare against.
        this.page ++;
        presenter.loadPage(this.page);
    }

    /**
     * noMoreData follows the argument. onLoadMoreRequested reads this flag to
     * stop paging.
     */
    private void setNoMoreData(boolean noMore) {
        supplierList.setNoMore(noMore);
        noMoreData = noMore;
    }

    @Override
    public void showNetError() {
        DialogUtils.dismiss(loadingDialog);
        suppliers.clear();
        suppliersAdapter.notifyDataSetChanged();
        mapFragment.onSupplierResult(suppliers);
        exceptionView.setVisibility(View.VISIBLE);
        emptySearchView.setVisibility(View.GONE);
        exceptionView.showNetError();
        if (page == 1) {
            supplierList.refreshComplete();
            supplierList.setLoadingMoreEnabled(false);
        } else {
            supplierList.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested(boolean alwaysRepAction) {
        // Once the last page has been reached, asks the map fragment to show its no-more toast
        // instead of sending a request.
        if (!noMoreData) {
            loadNextPage(alwaysRepAction);
        } else {
            mapFragment.showNoMoreSuppliersToast();
        }
    }

    private void handleIntent(Intent intent) {
        is300km = intent.getBooleanExtra(EXTRA_IS_300KM, false);
        // The distance filter is reset on every intent, including those delivered to onNewIntent.
        queryParams.setDistance(is300km ? "300km" : "全部");
        keyword = intent.getStringExtra(EXTRA_KEYWORD);
        // A non-null keyword resets the filter even when it is empty, but only a non-empty keyword
        // is stored in the search history.
        if (keyword != null) {
            queryParams.resetWithKeyword(keyword);
        }
        if (!TextUtils.isEmpty(keyword)) {
            try {
                // The history path is the cache directory, a fixed name and the user id joined
                // without a separator. When the read yields null, a history of capacity 10 is
                // created. The keyword is pushed and the list written back, and read or class
                // errors are only printed, so the search goes on.
                SupplierSearchActivity.BoundedHistoryList list = (SupplierSearchActivity.BoundedHistoryList) FileUtils.readObject(getCacheDir() + "supplier_search_history" + AccountHelper.getInstance(this).getUserId());
                if (list == null) {
                    list = new SupplierSearchActivity.BoundedHistoryList(10);
                }
                list.push(keyword);
                FileUtils.writeObject(list, getCacheDir() + "supplier_search_history" + AccountHelper.getInstance(this).getUserId());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A missing extra gives 0, which refreshFilterViews treats as the mode without the map.
        showMode = intent.getIntExtra(EXTRA_SHOW_MODE, 0);
    }

    private void initDropDownMenu(DropDownMenu v) {
        v.init(this, R.id.supplier_container_fl, R.id.supplier_content);
        List<String> menuTitles = new ArrayList<>();

        // The region list is built in code as a full-size white RecyclerView, and its adapter
        // talks to the presenter directly.
        RecyclerView filterRegionView = new RecyclerView(this);
        // 在嵌套的scrollview里请设置此属性，能使recycler还是当绘制所有内容一样（屏幕高度）
        filterRegionView.setNestedScrollingEnabled(false);

        FrameLayout.LayoutParams frameParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterRegionView.setLayoutParams(frameParams);
        filterRegionView.setBackground(new ColorDrawable(Color.WHITE));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filterRegionView.setLayoutManager(layoutManager);
        SupplierFilterAdapter listAdapter = new SupplierFilterAdapter(this, presenter);

        filterRegionView.setAdapter(listAdapter);
        sortTypeView = (SupplierFilterSortTypeView) LayoutInflater.from(this).inflate(R.layout.view_supplier_filter_sorttype, null);
        sortTypeView.setFindSupplierPresenter(presenter);

        regionTab = (SupplierFilterTab) LayoutInflater.from(this).inflate(R.layout.view_filter_tab, null);
        // The region tab is added first and the sort tab second, and the tab-change listener
        // receives the region adapter.
        v.addTab(regionTab, filterRegionView);
        sortTab = (SupplierFilterTab) LayoutInflater.from(this).inflate(R.layout.view_filter_tab, null);
        v.addTab(sortTab, sortTypeView);
        v.setMenutabChangeListener(new FindSupplierMenuListener(this, listAdapter));
    }

    @Override
    public void resetMenu() {
        // page is reset before the refresh so the result lands in the page-1 branch of
        // onRecommendResult.
        page = 1;
        supplierList.refresh();
    }

    @Override
    public void onCameraChanged(double longitude, double latitude, float zoom) {
        page = 1;
        // The callback gives longitude first, while DPoint takes latitude first. The search
        // restarts at page 1 around the camera centre, at the given zoom.
        presenter.searchWithDistance(1, new DPoint(latitude, longitude), zoom);
    }

    @Override
    public void onRecommendResult(int pageIndex, SupplierRecommendResult result) {
        createDemandContainer.setVisibility(View.VISIBLE);
        emptySearchView.setVisibility(View.GONE);
        exceptionView.setVisibility(View.GONE);
        // Page 1 replaces everything: it dismisses the dialog, clears the list and resets the
        // no-more flag. Load-more is switched on only when more pages exist. For example, page 1
        // of 3 enables it, while page 1 of 1 leaves it unchanged.
        if (pageIndex == 1) {
            DialogUtils.dismiss(loadingDialog);
            suppliers.clear();
            setNoMoreData(false);
            supplierList.loadMoreComplete();
            if (result.getSuppliers() != null && result.getSuppliers().size() > 0) {
                supplierList.refreshComplete();
                if (result.getPage() < result.getTotalPage()) {
                    supplierList.setLoadingMoreEnabled(true);
                }
                suppliers.addAll(result.getSuppliers());
                suppliersAdapter.notifyDataSetChanged();
                supplierList.scrollToPosition(0);
            } else {

                supplierList.refreshComplete();
                suppliersAdapter.notifyDataSetChanged();

                // An empty result without a search word shows the generic empty view. With a
                // search word, the inquiry prompt replaces the create-demand button.
                if (TextUtils.isEmpty(queryParams.getSearchWord())) {
                    exceptionView.setVisibility(View.VISIBLE);
                    exceptionView.showEmptyIcon(null, getResources().getString(R.string.has_no_content));
                } else {
                    createDemandContainer.setVisibility(View.GONE);
                    emptySearchView.setVisibility(View.VISIBLE);
                    emptySearchView.findViewById(R.id.send_inquire).setOnClickListener(new FindSupplierOrderClickListener(this));
                }
            }
            // After page 1 the list is scrolled to the top, so the back-to-top button is hidden.
            if (backTopView.isShown()) {
                backTopView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (result.getSuppliers() != null && result.getSuppliers().size() > 0) {
                // On a later page, reaching the last page marks no more data while still appending
                // the results. For example, page 3 of 3 appends and stops paging, while page 2 of
                // 3 only ends the footer.
                if (result.getPage() >= result.getTotalPage()) {
                    setNoMoreData(true);
                    suppliers.addAll(result.getSuppliers());
                    suppliersAdapter.notifyDataSetChanged();
                } else {
                    supplierList.loadMoreComplete();
                    suppliers.addAll(result.getSuppliers());
                    suppliersAdapter.notifyDataSetChanged();
                }
            } else {
                supplierList.loadMoreComplete();
                if (result.getPage() >= result.getTotalPage()) {
                    setNoMoreData(true);
                }
            }
        }
        // Runs for every result, on page 1 and on later pages.
        updateSummaryText(result);
    }

    @Override
    public void onLocationUpdated(int latLngPlanDistance, DPoint userLocation) {
        if (suppliersAdapter != null) {
            suppliersAdapter.setUserLocation(userLocation);
        }
        // Only the values 0 and 12 are handled. 0 hides the header and gives the list a top margin
        // of pxToDp(12), and 12 shows the location prompt.
        if (latLngPlanDistance == 0) {
            if (headerView != null && headerView.getVisibility() != View.GONE) {
                headerView.setVisibility(View.GONE);
                ((FrameLayout.LayoutParams) supplierList.getLayoutParams()).topMargin = SystemUtils.pxToDp(12);
            }
        } else if (latLngPlanDistance == 12) {
            // 提示开启定位权限或定位服务
            if (headerView != null) {
                if (headerView.getVisibility() != View.VISIBLE) {
                    // The layout listener is added only when the header goes from hidden to
                    // visible, so repeated updates do not add it again.
                    headerView.addOnLayoutChangeListener(new HeaderLayoutChangeListener(this));
                    headerView.setVisibility(View.VISIBLE);
                }
                // A missing permission leads to the permission text and its click handler. With
                // permission granted but the GPS provider off, the service text and the settings
                // click are shown instead. When both are fine, the header text is left unchanged.
                if (!PermissionHelper.getInstance().hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    alertDesc.setText(getResources().getString(R.string.alert_open_location_permission));
                    headerView.setOnClickListener(new LocationPermissionClickListener(this));
                } else {
                    LocationManager locationManager = (LocationManager)
                            getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        alertDesc.setText(getResources().getString(R.string.alert_open_location_service_getmore_info));
                        headerView.setOnClickListener(new LocationSettingsClickListener(this));
                    }
                }
            }
        }
    }

    void updateSummaryText(SupplierRecommendResult result) {
        String distance = "";
        String summaryText = "";
        // With a search word the summary is only the national count, such as "全国共25家供应商".
        if (!TextUtils.isEmpty(queryParams.getSearchWord())) {
            summaryText = "全国共" + result.getAmount() + "家供应商";
        } else {
            distance = queryParams.getDistance();
            String province = queryParams.getProvince();
            String isDefault = "";
            String city = queryParams.getCity();
            String region = "";

            // "km" becomes "公里", so "300km" gives "300公里". A province or city replaces this with
            // "所选城市内".
            if (!TextUtils.isEmpty(distance) && distance.contains("km")) {
                region = distance.replace("km", "公里");
            }

            if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
                region = "所选城市内";
            }
            isDefault = result.getAmount() + "家供应商，";

            // With distance "全部" only the stored national total is shown. For example, "300km"
            // with 25 results and a stored "5000" gives "300公里25家供应商，全国共5000家".
            if (!TextUtils.equals(distance, "全部")) {
                summaryText += region + isDefault;
            }
            summaryText += "全国共" + PreferenceStore.getInstance(this).getString("summary_supplier_num_new", "") + "家";
        }
        // The map receives the text and the list only while it is visible. When there are no
        // results and the list is empty, the map shows only the national total.
        if (mapLayout.getVisibility() == View.VISIBLE) {
            if (result.getAmount() == 0 && suppliers.size() == 0) {
                summaryText = "全国共" + PreferenceStore.getInstance(this).getString("summary_supplier_num_new", "") + "家供应商";
            }
            mapFragment.setSupplierCountText(summaryText);
            mapFragment.onSupplierResult(suppliers);
        }
    }
}
