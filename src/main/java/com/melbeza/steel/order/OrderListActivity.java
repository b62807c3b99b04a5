/*
 * Shows a buyer's or seller's order lists, chosen by the role extra, which defaults to buy.
 * onCreate reads the role first, because each OrderTab copies it into its fragment arguments. It
 * then builds a normal tab and a credit tab and starts fetchOrderTypes, which shows a loading
 * dialog and hands the server reply to OrderTypeModeCallback. There are two ways to put lists on
 * screen: setupPager feeds the prebuilt tabs to the pager, while showOrderFragment adds a single
 * list fragment and retitles the bar. onDestroy cancels a pending request.
 */
package com.melbeza.steel.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.pickerview.view.TabLayout;
import com.melbeza.steel.order.fragment.OrderListFragment;
import com.melbeza.steel.order.model.OrderTypeModeInfo;
import com.melbeza.steel.order.widget.NoScrollViewPager;
import com.melbeza.steel.view.ListExceptionView;

import retrofit2.Call;

/**
 * 显示买入记录和卖出记录的对应的Tab。
 */

public class OrderListActivity extends BaseActivity {

    /**
     * Values sent to OrderListFragment under the "order_type" argument key, both by the tabs and
     * by showOrderFragment.
     */
    public static final String ORDER_TYPE_NORMAL = "order_type_normal";
    public static final String ORDER_TYPE_CREDIT = "order_type_credit";
    public static final String EXTRA_ROLE = "role";
    /**
     * Values of the role extra; any value other than ROLE_BUY, including an unknown one, takes the
     * seller credit label in onCreate and showOrderFragment.
     */
    public static final int ROLE_BUY = 1;
    public static final int ROLE_SELL = 2;
    private TabLayout tabLayout;
    private Titlebar titlebar;
    private NoScrollViewPager viewPager;
    private int role; //角色

    LoadingDialogHelper loadingHelper;
    LinearLayout tabContainer;
    LinearLayout normalContainer;
    ListExceptionView errorView;
    private Call<BaseModelIM<OrderTypeModeInfo>> orderTypeCall;
    /**
     * Built in onCreate in a fixed order, with normal at index 0 and credit at index 1; the pager
     * adapter and PageChangeListener both depend on that order.
     */
    private OrderTab[] tabItems;

    /**
     * Pairs a title resource with a ready list fragment; as an inner class its constructor reads
     * the activity's current role, so instances must be created after role is assigned.
     */
    private class OrderTab {
        final int titleRes;
        final OrderListFragment fragment;

        OrderTab(int titleRes, String typeKey) {
            this.titleRes = titleRes;
            this.fragment = new OrderListFragment();
            Bundle arguments = new Bundle();
            arguments.putString("order_type", typeKey);
            arguments.putInt(EXTRA_ROLE, role);
            fragment.setArguments(arguments);
        }
    }

    /**
     * Serves the prebuilt fragments by array index, reports the array length as the page count,
     * and resolves each title resource through the stored context.
     */
    private static class OrderPagerAdapter extends FragmentPagerAdapter {

        private final Context context;
        private final OrderTab[] tabs;

        OrderPagerAdapter(Context context, FragmentManager fm, OrderTab[] tabs) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        // The base class title bar is turned off, and the layout's own title_bar_normal is the one
        // showOrderFragment retitles.
        setTitleBarEnabled(false);
        loadingHelper = new LoadingDialogHelper();
        role = getIntent().getIntExtra(EXTRA_ROLE, ROLE_BUY);

        tabContainer = findViewById(R.id.order_list_tab);
        normalContainer = findViewById(R.id.order_list_normal);
        titlebar = findViewById(R.id.title_bar_normal);
        tabLayout = findViewById(R.id.tabs_order);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setScanScroll(false);
        errorView = findViewById(R.id.error_view);
        errorView.setRefreshListener(new OrderListRetryListener(this));

        // Both roles get the same normal tab first and only the credit label differs; role 2, or
        // any unexpected value, gets the sell label.
        if (role == ROLE_BUY) {
            tabItems = new OrderTab[]{
                    new OrderTab(R.string.normal_order, ORDER_TYPE_NORMAL),
                    new OrderTab(R.string.credit_buy_noraml, ORDER_TYPE_CREDIT)
            };
        } else {
            tabItems = new OrderTab[]{
                    new OrderTab(R.string.normal_order, ORDER_TYPE_NORMAL),
                    new OrderTab(R.string.credit_sell_noraml, ORDER_TYPE_CREDIT)
            };
        }
        this.findViewById(R.id.back_iv).setOnClickListener(new OrderListCloseClickListener(this));


        fetchOrderTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read once into a local so the null check and the cancel act on the same request.
        Call<BaseModelIM<OrderTypeModeInfo>> calling = orderTypeCall;
        if (calling != null) {
            calling.cancel();
        }
    }

    /**
     * Each call shows the loading dialog and stores the new request so onDestroy can cancel it;
     * dismissLoading hides the dialog again.
     */
    final void fetchOrderTypes() {
        loadingHelper.show(this, getString(R.string.loading_progress));
        orderTypeCall = ServiceFactory.create(ImNetService.class).getOrderShowType(
                ApiEndpoints.ORDER_SHOW_TYPE_URL, AccountHelper.getInstance(this).getLoginKey(), role);
        orderTypeCall.enqueue(new OrderTypeModeCallback(this));
    }

    /**
     * Builds one list fragment instead of the pager. Example: isCredit true with ROLE_SELL sets
     * the sell credit title and passes order_type_credit; isCredit false with showRight false
     * passes order_type_normal and leaves the title text unchanged.
     */
    void showOrderFragment(boolean isCredit, boolean showRight) {
        String orderType = ORDER_TYPE_NORMAL;
        String title;
        if (isCredit) {
            if (role == ROLE_BUY) {
                title = getString(R.string.credit_buy_noraml);
            } else {
                title = getString(R.string.credit_sell_noraml);
            }
            titlebar.setTitle(title);
            orderType = ORDER_TYPE_CREDIT;

        } else {
            if (showRight) {
                title = getResources().getString(R.string.normal_order_mine);
                titlebar.setTitle(title);
            }
        }
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        Fragment fragment = new OrderListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("order_type", orderType);
        arguments.putInt(EXTRA_ROLE, role);
        fragment.setArguments(arguments);
        trans.add(R.id.fragment_container, fragment);
        trans.commit();
    }


    @Override
    protected void onTitleButtonClicked(int type) {
    }

    final void setupPager() {
        viewPager.setAdapter(new OrderPagerAdapter(this, this.getSupportFragmentManager(), tabItems));
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    public void dismissLoading() {
        loadingHelper.dismiss();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Index 1 is the credit tab for both roles, so only selecting that tab reports the
            // tracking event.
            if (position == 1) {
                UmengTracker.onCreditOrderTabSelected();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Entry point for other screens; onCreate reads this role and assumes ROLE_BUY when the extra
     * is missing.
     */
    public static void launch(Context context, int role) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra(EXTRA_ROLE, role);
        context.startActivity(intent);
    }
}
