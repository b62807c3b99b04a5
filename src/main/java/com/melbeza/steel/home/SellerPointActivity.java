/*
 * Shows a two-page seller guide: a titled screen with tabs over a view pager. Each page is a
 * SellerPointFragment that receives its address in a url argument. onCreate builds the fragments
 * and tabs in one loop and only then sets the adapter, which serves pages and titles straight from
 * the arrays.
 */
package com.melbeza.steel.home;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.pickerview.view.TabLayout;

public class SellerPointActivity extends BaseActivity {
    private WebView webView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Sized for two pages. The loop below runs over pageTitles, so pageTitles must not be longer
     * than this array or pageUrls, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private Fragment[] fragments = new Fragment[2];

    private String[] pageUrls = {
            "https://www.steel-guide.example/mobile1557726312919.shtml",//商家指南页面一
            "https://www.steel-guide.example/mobile1557726499438.shtml" //商家指南页面二
    };
    String[] pageTitles = {"快速入门", "进阶提升"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.seller_point_activity_layout);
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle("卖家指南");
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.setupWithViewPager(viewPager, false);

        for (int i = 0; i < pageTitles.length; i++) {
            Fragment fragment = new SellerPointFragment();
            fragments[i] = fragment;
            String title = pageTitles[i];
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab is tagged with its index, matching the fragment and url at the same
            // position.
            tab.setTag(Integer.valueOf(i));
            tab.setText(title);

            // The first tab is added as the selected one
            if (i == 0) {
                tabLayout.addTab(tab, i, true);
            } else {
                tabLayout.addTab(tab, i);
            }

            // Arguments are set before the adapter is installed, while the fragment is not yet
            // added to a fragment manager.
            Bundle args = new Bundle();
            args.putString("url", pageUrls[i]);
            fragment.setArguments(args);
        }

        viewPager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager()));
        findViewById(R.id.xiaomi).setOnClickListener(new SellerPointChatClickListener(this));
    }

    @Override
    protected void onTitleButtonClicked(int count) {
        // nothing to do
    }

    /**
     * getItem returns the prebuilt fragments instead of creating new ones, so the url arguments
     * set in onCreate stay with them.
     */
    class TitlePagerAdapter extends FragmentPagerAdapter {
        public TitlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
