/*
 * Shows the user's inquiries on four tabbed pages, each an InquireListFragment told its type
 * through a "type" argument, with the tab bar bound to a ViewPager. Moving to another page cancels
 * the old fragment's request and refreshes the new one, waiting until the pager stops scrolling if
 * it is still moving. A receiver for committed-demand broadcasts stays registered from create to
 * destroy; resumed tracks whether the screen is in front, and a set pendingRefresh makes onResume
 * reload through refreshCurrentTab. The first tab shown comes from the "tab" extra.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libview.pickerview.view.TabLayout;

public class MyInquireActivity extends BaseActivity {
    private static final String TAG = "MyInquireActivity";

    /**
     * Intent extra naming the first tab; its value is used directly as a ViewPager index, so it
     * must be one of the TAB_ constants.
     */
    public static final String TAB_EXTRA = "tab";

    /**
     * Each tab type equals its page position in tabs.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_TO_QUOTE = 1;
    public static final int TAB_TO_TRADE = 2;
    public static final int TAB_TRADED = 3;

    // ViewPager that displays inquiry list.
    private ViewPager viewPager;
    // Search view that performs inquiry searching.
    private TextView searchView;
    // Send inquiry button.
    private TextView sendInquireView;

    // State of activity.
    boolean resumed;
    // Reload the inquiry list of current page when resumed.
    boolean pendingRefresh;

    // Receives demand committed broadcasts.
    private final BroadcastReceiver tabReceiver = new DemandCommittedReceiver(this);

    // Tab layout at top of the view.
    private TabLayout tabLayout;
    /**
     * Each entry's index is its page position and equals its TAB_ type, which lets onCreate pass
     * the tab extra straight to setCurrentItem.
     */
    private final TabEntry[] tabs = new TabEntry[]{
            // Order matters.
            new TabEntry(R.string.all, TAB_ALL),
            new TabEntry(R.string.to_quote, TAB_TO_QUOTE),
            new TabEntry(R.string.to_trade, TAB_TO_TRADE),
            new TabEntry(R.string.traded, TAB_TRADED),
    };

    String userId;

    /**
     * Pairs a tab title with the fragment shown under it; the fragment is made once here and gets
     * its type in the "type" argument.
     */
    private static class TabEntry {
        /**
         * Title resource id.
         */
        final int titleRes;
        /**
         * Content fragment.
         */
        final InquireListFragment fragment;

        TabEntry(int titleRes, int type) {
            this.titleRes = titleRes;
            fragment = new InquireListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
        }
    }

    /**
     * Hands the fixed fragments in tabs to the pager, so getItem returns the same instance each
     * time instead of building a new one.
     */
    private static class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final Context context;
        private final TabEntry[] tabEntries;

        TabPagerAdapter(Context context, FragmentManager fm, TabEntry[] tabEntries) {
            super(fm);
            this.context = context;
            this.tabEntries = tabEntries;
        }

        /**
         * Return the Fragment associated with a specified position.
         */
        @Override
        public Fragment getItem(int position) {
            return tabEntries[position].fragment;
        }

        @Override
        public int getCount() {
            return tabEntries.length;
        }

        /**
         * Returns the title of the page at the specified position.
         *
         * @param position The position of the title requested
         * @return A title for the requested page
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return context.getString(tabEntries[position].titleRes);
        }
    }

    /**
     * Wires the header buttons and binds the tab bar to the pager, which takes its titles from
     * getPageTitle.
     */
    private void initViews() {
        View backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(new FinishClickListener(this));

        searchView = (TextView) findViewById(R.id.search);
        sendInquireView = (TextView) findViewById(R.id.send_inquire);
        sendInquireView.setOnClickListener(new RefreshClickListener(this));
        searchView.setOnClickListener(new SearchClickListener(this));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter(this,
                getSupportFragmentManager(), tabs));
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
    }

    /**
     * Refreshes the page that becomes current, but not in the middle of a scroll: a selection
     * while the pager is dragging or settling only sets pageDirty, and the refresh runs once the
     * state returns to idle. Example: a swipe to page 2 selects it while settling, so page 2
     * reloads only when scrolling stops.
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private boolean pageDirty;
        /**
         * Index of page selected.
         */
        private int currentPosition = 0;
        /**
         * State of view pager.
         * One of <code>SCROLL_STATE_IDLE</code>, <code>SCROLL_STATE_DRAGGING</code> or
         * <code>SCROLL_STATE_SETTLING</code>.
         */
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (pageDirty) {
                    pageDirty = false;
                    // onPageSelected has already set currentPosition, so this refreshes the newly
                    // selected page.
                    tabs[currentPosition].fragment.refresh();
                }
            }

            // The state is stored after the idle check so onPageSelected can tell whether a scroll
            // is under way.
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // Cancel pending data request.
            tabs[currentPosition].fragment.cancelRequest();

            // A selection with no scroll in progress refreshes right away.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                pageDirty = false;
                tabs[position].fragment.refresh();
            } else {
                pageDirty = true;
            }

            // Kept so the next selection can cancel this page's request.
            currentPosition = position;
        }
    }

    /**
     * 手动刷新
     */
    final void refreshCurrentTab() {
        // From any other tab, selecting tab 0 lets the pager listener refresh it on the page
        // change; when tab 0 is already selected it is refreshed directly.
        int currentItem = tabLayout.getSelectedTabPosition();
        if (currentItem == 0) {
            tabs[0].fragment.refresh();
        } else {
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * 打开创建需求页
     */
    void openDemandCreate(boolean isNewDemand) {
        // The psa extra carries one of two fixed codes, chosen by whether a new demand is being
        // made.
        Intent intent = new Intent(this,DemandOrderCreateV2Activity.class);
        String psa = isNewDemand?"A2.a385.a288.s61":"A2.a385.a285.s59";
        intent.putExtra("psa", psa);
        startActivity(intent);
    }

    /**
     * super is not called, so the base classes write nothing to outState.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Do not save state.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab index from the launching intent, defaulting to the all tab.
        int defaultTab = getIntent().getIntExtra(TAB_EXTRA, TAB_ALL);
        userId = AccountHelper.getInstance(this).getLoginKey();
        setSwipeBackEnabled(false);
        setContentView(R.layout.my_inquire_activity);
        initViews();

        // set default tab
        viewPager.setCurrentItem(defaultTab);

        // Registered here and removed in onDestroy, so broadcasts are received even while the
        // screen is paused.
        IntentFilter filter = new IntentFilter();
        filter.addAction("melbeza.intent.action.DEMAND_COMMITTED");
        LocalBroadcastManager.getInstance(this).registerReceiver(tabReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tabReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh requested while the screen was away runs once here, and the flag is then
        // cleared.
        resumed = true;
        if (pendingRefresh) {
            refreshCurrentTab();
            pendingRefresh = false;
        }
    }

    @Override
    protected void handleRequestCode(int requestCode) {
    }

    /**
     * Launch helper; defaultTab should be one of the TAB_ constants.
     */
    public static void start(Context context, int defaultTab) {
        Intent intent = new Intent(context, MyInquireActivity.class);
        intent.putExtra(TAB_EXTRA, defaultTab);
        context.startActivity(intent);
    }
}
