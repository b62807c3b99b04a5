/*
 * Order manager screen that extends OrderManagerActivity with a tabbed list. It builds one
 * OrderListFragment per tab title, each given its tab key under "param", and wires the tabs to a
 * ViewPager. It then selects the tab passed in through start.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.OrderPagerAdapter;
import com.melbeza.steel.libview.pickerview.view.TabLayout;

public class MyOrderManagerActivity extends OrderManagerActivity {
    /**
     * The position is read back in initTabs2 and must be a valid index into tabFragments.
     */
    public static void start(Context context, int selectedPosition) {
        Intent intent = new Intent(context, MyOrderManagerActivity.class);
        intent.putExtra("selected_position", selectedPosition);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs2();
    }

    private void initTabs2() {
        initTitlebar();
        containerLayout = (LinearLayout) findViewById(R.id.gp_order_list);
        containerLayout.setOnClickListener(new MyOrderManagerOpenGpListener(this));

        chooseView = (MyOrderManagerChooseView) findViewById(R.id.choose_content_view);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // The tab and fragment arrays are filled in step, so tab index, fragment index and tabKeys
        // index always refer to the same list.
        for (int index = 0; index < tabTitles.length; index++) {
            Fragment fragment = new OrderListFragment();
            tabFragments[index] = fragment;
            String title = tabTitles[index];
            TabLayout.Tab tab = tabLayout.newTab();
            //tab 的 tag 记录对应的 position
            tab.setTag(index);
            tab.setText(title);
            // Only the first tab is added as selected, which matches the pager's default item 0.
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
        // Passing false keeps the tabs created above instead of rebuilding them from the adapter's
        // titles.
        tabLayout.setupWithViewPager(viewPager, false);
        // 读取初始选中的 tab
        selectedPosition = getIntent().getIntExtra("selected_position", 0);
        // Position 0 is already showing, so the pager is only moved for another index. That
        // position's fragment is then flagged with show_progress in its arguments.
        if (selectedPosition != 0) {
            viewPager.setCurrentItem(selectedPosition);
        }
        ((OrderListFragment)tabFragments[selectedPosition]).getArguments().putBoolean("show_progress", true);
    }
}
