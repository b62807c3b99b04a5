/*
 * Hosts the supplier invitation screen: a tab pager with a recommendation list and the user's own
 * suppliers, plus a filter drawer that gestures cannot open. onCreate reads the inquiry id, builds
 * one presenter for it, wires both fragments to that presenter and the drawer, and then requests
 * coarse location permission. Successful AMap location fixes and invite results from the presenter
 * are forwarded to both fragments. onDestroy releases the location helper and the presenter.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.google.android.material.tabs.TabLayout;

public class InviteSupplierActivity extends BaseActivity implements AMapLocationListener, SupplierContract.SupplierView {

    public static final String EXTRA_INQUIRE_ID = "inquire_id";
    /**
     * Package-visible so that helper listeners in this package can reach the recommendation
     * fragment, drawer and filter view directly.
     */
    final RecommendSupplierFragment recommendationFragment = new RecommendSupplierFragment();
    private final MySupplierFragment mySupplierFragment = new MySupplierFragment();
    DrawerLayout drawerLayout;
    SupplierFilterView filterView;
    private TabLayout tabLayout;
    private long inquireId;
    private ViewPager viewPager;
    private SupplierContract.SupplierPresenter presenter;
    LocationHelper locationHelper;
    private AMapLocation currentLocation;

    /**
     * Array order sets the tab order: recommendations first, then the user's suppliers.
     */
    private Tab[] createTabs() {
        return new Tab[]{
                new Tab(R.string.recommendation, recommendationFragment),
                new Tab(R.string.my_supplier, mySupplierFragment)
        };
    }

    /**
     * Runs before the pager adapter is set, so each fragment already has its arguments, presenter
     * and drawer host when the pager adds it.
     */
    private void setupFragments() {
        Bundle args = new Bundle();
        args.putLong(EXTRA_INQUIRE_ID, inquireId);
        recommendationFragment.setArguments(args);

        recommendationFragment.setSelectionProvider(presenter);
        recommendationFragment.setFilterListener(new DrawerHostImpl(this));

        mySupplierFragment.setPresenter(presenter);
    }

    /**
     * Leaves outState untouched and does not call super, so the default saving of activity state
     * is not done here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        filterView = (SupplierFilterView) findViewById(R.id.filter_view);
        // Locks the drawer closed for the filter view, so a swipe cannot open it and the filter
        // panel is reached only through code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, filterView);
        filterView.setCallback(new SupplierFilterCallback(this));

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        setupFragments();
        Tab[] tabs = createTabs();
        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(), tabs));

        // Passing false as autoRefresh means the tabs are not rebuilt from the adapter when its
        // data set changes.
        tabLayout.setupWithViewPager(viewPager, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the launching Intent has no inquiry id.
        inquireId = getIntent().getLongExtra(EXTRA_INQUIRE_ID, -1L);
        // The presenter is built before initViews because setupFragments hands this same instance
        // to both fragments.
        presenter = new SupplierInvitePresenter(this, this, inquireId);

        setContentView(R.layout.activity_invite_supplier);
        setContentFitsSystemWindows(false);

        initViews();

        // The helper is created before the permission request, so it exists by the time the
        // permission outcome is handled.
        locationHelper = new LocationHelper(this, this);
        PermissionHelper.getInstance().requestPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                new InviteSupplierBackListener(this));
    }

    @Override
    protected void onTitleButtonClicked(int which) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationHelper.destroy();
        presenter.destroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only successful fixes are used. A null or failed location keeps the last good one and
        // sends nothing to the fragments.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            currentLocation = location;
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            recommendationFragment.setUserLocation(latitude, longitude);
            mySupplierFragment.updateLocation(latitude, longitude);
        }
    }

    @Override
    public void onSupplierInvited(SupplierInfo supplierInfo) {
        // Marks the result OK so the caller can tell that at least one supplier was invited.
        setResult(RESULT_OK);
        recommendationFragment.onSupplierChanged(supplierInfo);
        mySupplierFragment.refreshInvitedItem(supplierInfo);
    }

    @Override
    public void setPresenter(SupplierContract.SupplierPresenter presenter) {

    }

    /**
     * Returns the fragment instances held in tabs rather than creating new ones, and resolves each
     * page title from its string resource on every call.
     */
    private static class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final Tab[] tabs;
        private final Context context;

        TabPagerAdapter(Context context, androidx.fragment.app.FragmentManager fm, Tab[] tabs) {
            super(fm);
            this.context = context;
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int i) {
            return tabs[i].fragment;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return context.getString(tabs[position].titleRes);
        }
    }

    /**
     * Pairs a title string resource with the fragment that is shown for it.
     */
    private static class Tab {
        final int titleRes;
        final Fragment fragment;

        Tab(int titleRes, Fragment fragment) {
            this.titleRes = titleRes;
            this.fragment = fragment;
        }
    }
}
