/*
 * Builds a home screen made of a category tab strip over a ViewPager. On the first onCreateView it
 * inflates the layout, wires the views, registers a local broadcast receiver, starts an
 * asynchronous category request and renders a lone home tab at once; later calls reuse the cached
 * view. renderCategories rebuilds the tabs from category info and, once a HomePagerAdapter exists,
 * refreshes it instead of replacing it. onPause records the selected tab's title so the next
 * render can reselect it, and onDestroy unregisters the receiver and drops the cached view so the
 * next onCreateView starts over.
 */
package com.melbeza.steel.home;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.home.adapter.HomePagerAdapter;
import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.home.view.HomeSearchBar;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libview.pickerview.view.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends BaseHomePresenter {
    private View rootView;
    private ViewPager viewPager;
    HomeSearchBar searchBar;
    private TabLayout tabLayout;
    private ImageView classifyIcon;
    private ImageView tabShadow;
    private HomePagerAdapter adapter;
    HomeCategoryInfo categoryInfo;
    ImageView newYearBg;
    LinearLayout tabContainer;
    /**
     * Refilled in place by renderCategories: index 0 is always the home tab, and index i + 1 holds
     * the name of categories.get(i). The same list object is handed to the pager adapter.
     */
    List<String> tabTitles = new ArrayList<>();
    private List<HomeCategoryInfo.CategoryListBean> categories = new ArrayList<>();
    /**
     * Starts as the home tab's title, so the first render selects tab 0; onPause overwrites it
     * with the selected tab's text.
     */
    String selectedTabTitle = "首页";
    private int currentPosition = 0;
    String currentCategory = "";
    /**
     * Created with the instance, registered in registerReceivers and unregistered in onDestroy.
     */
    BroadcastReceiver tabReceiver = new NewYearReceiver(this);
    private Fragment hostFragment;

    HomeTabFragment(Fragment hostFragment) {
        super(hostFragment);
        this.hostFragment = hostFragment;
    }

    private void initViews() {
        this.tabContainer = (LinearLayout) this.rootView.findViewById(R.id.ll_tab_layout);
        this.newYearBg = (ImageView) this.rootView.findViewById(R.id.newyear_bg);
        this.classifyIcon = (ImageView) this.rootView.findViewById(R.id.classify_tv);
        // This icon and the shadow below stay hidden until renderCategories finds at least one
        // category.
        this.classifyIcon.setVisibility(View.GONE);
        this.tabShadow = (ImageView) this.rootView.findViewById(R.id.main_tab_shadow);
        this.tabShadow.setVisibility(View.GONE);
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tab_layout);
        this.tabLayout.setTabMode(0);
        this.tabLayout.setHideLine(true);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.pager);
        this.searchBar = (HomeSearchBar) this.rootView.findViewById(R.id.search_bar);
        this.searchBar.setCallback(new HomeSearchBarListener(this));
        // The icon was itself found by R.id.classify_tv, and View.findViewById matches a view's
        // own id first, so the listener lands on the icon itself.
        this.classifyIcon.findViewById(R.id.classify_tv).setOnClickListener(new TabMultiSearchClickListener(this));
        if (ConfigManager.getInstance(getContext()).isFestivalSkin()) {
            this.classifyIcon.setImageResource(R.drawable.classify_icon_newyear);
        }
        this.tabLayout.addOnTabSelectedListener(new HomeTabSelectListener(this));
    }

    private void loadCategories() {
        // enqueue returns at once; the response is handled by a HomeCategoryCallback that holds
        // this object.
        ServiceFactory.create(ImNetService.class).getHomeCategoryList(ApiEndpoints.HP_CATEGORY_LIST_URL).enqueue(new HomeCategoryCallback(this));
    }

    // Rebuilds the tabs: the fixed home tab first, then one tab per category.
    void renderCategories(HomeCategoryInfo homeCategoryInfo) {
        // Clearing titles, tabs and categories first keeps repeated calls from stacking
        // duplicates; the home tab is added back even when the info is null or lists no
        // categories.
        this.tabTitles.clear();
        this.tabLayout.removeAllTabs();
        this.categories.clear();
        this.tabTitles.add("首页");
        if (homeCategoryInfo != null) {
            this.categories.addAll(homeCategoryInfo.getCategoryList());
            List<HomeCategoryInfo.CategoryListBean> list = this.categories;
            if (list != null && list.size() > 0) {
                this.classifyIcon.setVisibility(View.VISIBLE);
                this.tabShadow.setVisibility(View.VISIBLE);
                for (int i = 0; i < this.categories.size(); i++) {
                    this.tabTitles.add(this.categories.get(i).getName());
                }
            }
        }
        for (int i = 0; i < this.tabTitles.size(); i++) {
            String title = this.tabTitles.get(i);
            TabLayout.Tab tab = this.tabLayout.newTab();
            // The tag records the tab's index, matching its slot in tabTitles.
            tab.setTag(Integer.valueOf(i));
            tab.setText(title);
            TextView textView = new TextView(getContext());
            textView.setText(this.tabTitles.get(i));
            textView.setGravity(Gravity.CENTER);
            // Every tab gets the normal style first; only the one matching selectedTabTitle is
            // then restyled as selected.
            applyNormalStyle(textView);
            tab.setCustomView(textView);
            // Restore the tab that was selected before the fragment was paused
            if (TextUtils.equals(title, this.selectedTabTitle)) {
                // Example: with titles [首页, A, B] and selectedTabTitle A, tab 1 is added with the
                // select flag; if no title matches, no tab is added with that flag here.
                applySelectedStyle(textView);
                this.tabLayout.addTab(tab, i, true);
            } else {
                this.tabLayout.addTab(tab, i);
            }
        }
        PagerAdapter pagerAdapter = this.adapter;
        if (pagerAdapter == null) {
            // Built only on the first render, the null render from onCreateView; the adapter gets
            // the same tabTitles and categories objects that later renders refill.
            this.adapter = new HomePagerAdapter(this.tabTitles, this.categories, this.hostFragment.getChildFragmentManager());
            this.viewPager.setAdapter(this.adapter);
            this.tabLayout.setupWithViewPager(this.viewPager, false);
            return;
        }
        // Later renders have already refilled the lists passed to the adapter, so a notify is
        // enough.
        pagerAdapter.notifyDataSetChanged();
    }

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        // Only these two actions reach tabReceiver, and only through LocalBroadcastManager, which
        // delivers within this app's process.
        intentFilter.addAction("melbeza.intent.action.show_new_year");
        intentFilter.addAction("melbeza.intent.action.refresh_home_tab");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.tabReceiver, intentFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = this.rootView;
        if (view == null) {
            // Inflated without a parent; whoever receives the returned view attaches it.
            this.rootView = View.inflate(getContext(), R.layout.home_fragment_v2_layout, null);
            initViews();
            registerReceivers();
            loadCategories();
            // Renders the home tab right away with null info so the pager has a page before the
            // request returns.
            renderCategories(null);
        } else {
            // Reuse the cached root view after detaching it from its old parent
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceivers from the first onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.tabReceiver);
        // Clears the title list given to the adapter before notifying it, then drops the adapter
        // so a later render builds a new one.
        this.tabTitles.clear();
        PagerAdapter pagerAdapter = this.adapter;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            this.adapter = null;
        }
        // Forces the next onCreateView to inflate, register and load again.
        this.rootView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tab text was set from a String title in renderCategories, so the cast matches what
        // was stored.
        this.selectedTabTitle = (String) this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition()).getText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a home page view event on every resume.
        UmengTracker.trackHomePageShow();
    }

    /**
     * Normal tab text: 14sp, regular weight (style 0 is Typeface.NORMAL), dark grey; the festival
     * skin overrides the colour with white.
     */
    final void applyNormalStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextSize(14.0F);
        textView.setTypeface(Typeface.defaultFromStyle(0));
        textView.setTextColor(Color.parseColor("#333333"));
        if (ConfigManager.getInstance(getContext()).isFestivalSkin()) {
            textView.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Selected tab text: 16sp bold (style 1 is Typeface.BOLD) in blue, or white under the festival
     * skin, so with that skin selection shows only through size and weight.
     */
    void applySelectedStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextSize(16.0F);
        textView.setTypeface(Typeface.defaultFromStyle(1));
        textView.setTextColor(Color.parseColor("#316CCB"));
        if (ConfigManager.getInstance(getContext()).isFestivalSkin()) {
            textView.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void refresh() {
    }
}
