package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.OrderPagerAdapter;
import com.melbeza.steel.libview.pickerview.view.TabLayout;

/**
 * Order manager for sourcing (GP) orders: the same tabs as {@link MyOrderManagerActivity}, with
 * every tab's list and the search limited to GP orders.
 */
public class MyOrderGPManagerActivity extends OrderManagerActivity {

    public static void start(Context context, int selectedPosition) {
        Intent intent = new Intent(context, MyOrderGPManagerActivity.class);
        intent.putExtra("selected_position", selectedPosition);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGpTabs();
    }

    private void initGpTabs() {
        initTitlebar();
        setSearchListener(new OpenSearchClickListener(this));
        findViewById(R.id.gp_order_list).setVisibility(View.GONE);
        chooseView = (MyOrderManagerChooseView) findViewById(R.id.choose_content_view);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        viewPager = (ViewPager) findViewById(R.id.pager);
        for (int index = 0; index < tabTitles.length; index++) {
            OrderListFragment fragment = new OrderListFragment();
            fragment.isGpOrder = true;
            tabFragments[index] = fragment;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(index);
            tab.setText(tabTitles[index]);
            if (index == 0) {
                tabLayout.addTab(tab, index, true);
            } else {
                tabLayout.addTab(tab, index);
            }
            Bundle bundle = new Bundle();
            bundle.putString("param", tabKeys[index]);
            fragment.setArguments(bundle);
        }
        viewPager.setAdapter(new OrderPagerAdapter(tabTitles, tabFragments, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager, false);
        selectedPosition = getIntent().getIntExtra("selected_position", 0);
        if (selectedPosition != 0) {
            viewPager.setCurrentItem(selectedPosition);
        }
        tabFragments[selectedPosition].getArguments().putBoolean("show_progress", true);
    }
}
