/*
 * Presents the seller home screen as a pull-to-refresh list. The list header holds the search bar,
 * the banner, the module widgets and a recommendation section, and the items are recommended
 * orders from SellerRecommendCache. onCreate registers the broadcast, IM and foreground listeners
 * and requests order rights. onCreateView inflates the layout once and reuses it. initViews wires
 * the list, loads the cached recommendations and creates the modules. refresh reloads the banners,
 * modules and order rights, and deferred refreshes are applied in onResume through pendingRefresh.
 * Page and cache callbacks merge into orders, with orderIds used to drop duplicates. onDestroy
 * removes the listeners and destroys the modules.
 */
package com.melbeza.steel.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.MessageListener;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.adapter.GrabOrderHallAdapter;
import com.melbeza.steel.home.model.SellerRecommendModel;
import com.melbeza.steel.home.data.SellerRecommendCache;
import com.melbeza.steel.home.view.HomeSearchBar;
import com.melbeza.steel.home.view.SellerSummaryView;
import com.melbeza.steel.home.widget.BaseFragment;
import com.melbeza.steel.home.widget.SellerHasOrderedFragment;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.hrd.promotion.PromotionHelper;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.im.mine.IdentifyStatusActivity;
import com.melbeza.steel.im.mine.InvitedSettingActivity;
import com.melbeza.steel.im.mine.MyIdentityActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.loader.OrderRightRequester;
import com.melbeza.steel.order.model.OrderRightInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SellerHomeFragment extends BaseHomePresenter
        implements BaseFragment.ModuleListener, SellerRecommendCache.CacheListener,
        OrderRightRequester.OrderRightListener {

    /**
     * Prefix for the per-user preference key built in onCreate. That key decides whether the
     * recommendation tips row is shown.
     */
    private static final String SHOW_TIP_KEY = "show_tip";
    private static final int FIRST_PAGE = 1;
    private static final int PREFETCH_COUNT = 2;

    View placeholderView;

    View listHeaderView;

    View toCompleteView;

    View tipsLayout;

    View noDataLayout;

    private View rootView;

    View headerView;

    LinearLayout listContainer;

    SellerSummaryView summaryView;

    LRecyclerView recyclerView;

    View emptyBackground;

    View headerDivider;

    View topHeaderView;

    View topDivider;

    TextView sellerTipText;

    View identityTipLayout;

    LinearLayoutManager layoutManager;

    private BannerController bannerController;

    ViewGroup widgetContainer;

    /**
     * Filled once by initModules. Each lifecycle callback of this presenter is forwarded to every
     * module.
     */
    List<BaseFragment> modules = new ArrayList<>();

    /**
     * Number of modules still expected to report after resetLoading. Each onModuleFinished call
     * decrements it, and the refresh spinner is stopped when it reaches zero.
     */
    private int pendingLoaders;

    /**
     * Network errors since the last resetLoading. Only the first one shows a toast.
     */
    private int failureCount;

    Handler handler = new Handler();

    SellerRecommendCache recommendModel;

    /**
     * Keeps module load failures to a single toast per refresh cycle. resetLoading clears it.
     */
    private boolean errorToastShown;

    String showTipKey;

    BroadcastReceiver orderEventReceiver = new PriceIndexReceiver(this);

    HomeSearchBar searchBar;

    int searchSwitchThreshold;

    /**
     * Set when refresh is requested while the page is not visible. onResume runs the refresh and
     * clears it.
     */
    boolean pendingRefresh;

    LRecyclerViewAdapter adapter;

    LoadingFooter loadingFooter;

    /**
     * Backing list shared with GrabOrderHallAdapter. It is mutated in place and followed by
     * notifyDataSetChanged.
     */
    List<PublicOrderInfo> orders = new ArrayList<>();

    private final ActivityStack.ForegroundListener foregroundListener = new HomeLifecycleListener(this);

    MessageListener imMessageListener = new OrderMessageListener(this);

    /**
     * Next page to load. onPageLoaded advances it only when a page returned at least one item.
     */
    int currentPage = FIRST_PAGE;

    View.OnClickListener retryClickListener = new LoadMoreClickListener(this);

    /**
     * Screen opened from the identity tip. onOrderRightLoaded picks it from the equity level.
     */
    Intent identityIntent = null;

    OrderRightRequester orderRightModel;

    /**
     * Ids currently held in orders. It lets merged pages replace existing entries instead of
     * duplicating them.
     */
    HashSet<String> orderIds = new HashSet<>();

    SellerHomeFragment(Fragment parent) {
        super(parent);
    }

    final void openInvitedSettings() {
        Intent intent = new Intent(getActivity(), InvitedSettingActivity.class);
        getActivity().startActivity(intent);
    }

    private void showPromotion() {
        PromotionHelper.fetchPagePromotionInActivity((MainActivity) getActivity(), "SELLER_HOME_PAGE_ID");
    }

    private void initModules() {
        SellerHasOrderedFragment hasOrderedModule = new SellerHasOrderedFragment();
        modules.add(hasOrderedModule);
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (BaseFragment module : modules) {
            module.attach(context);
            View moduleView = module.createView(inflater, widgetContainer, null);
            widgetContainer.addView(moduleView);
            module.setModuleListener(this);
            module.create();
        }
        hasOrderedModule.setListener(new ScrollToOrderListener(this));
        showPromotion();
    }

    private void scheduleExposureReport() {
        handler.postDelayed(new RefreshRunnable(this), 100);
    }

    // Reports the ids of the recommended orders currently on screen.
    final void reportExposure() {
        try {
            // Visible adapter positions are shifted by two to index into orders, which come after
            // the list's two leading rows. For example, first=1 and last=5 give start=0 and end=3,
            // so orders 0 to 3 are reported. last<2 returns early.
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int start;
            if (firstPosition < 2) {
                start = 0;
            } else {
                start = firstPosition - 2;
            }
            int end = lastPosition - 2;
            String ids = "";
            if (end - start < 0) {
                return;
            }
            // Also capped at the last index of orders, because trailing footer positions have no
            // order behind them.
            for (; start <= end && start <= orders.size() - 1; start++) {
                PublicOrderInfo order = orders.get(start);
                if (TextUtils.isEmpty(ids)) {
                    ids = order.getId();
                } else {
                    ids = ids + "," + order.getId();
                }
            }
            // The ids are comma-joined, for example "a,b,c".
            UmengTracker.trackOrderExposure(ids);
        } catch (Exception e) {
        }
    }

    final void reloadRecommendations() {
        recommendModel.requestPage(1, false);
    }

    final void resetLoading() {
        showPromotion();
        bannerController.loadBanners();
        // Every onModuleLoadFailed or onModuleNetError call after this decrements the counter once
        // through onModuleFinished.
        pendingLoaders = modules.size();
        failureCount = 0;
        errorToastShown = false;
        for (BaseFragment module : modules) {
            module.refresh();
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Resources rs = context.getResources();
        // The result arrives in onOrderRightLoaded and decides the identity tip text and target.
        orderRightModel = new OrderRightRequester(getContext(),this);
        orderRightModel.requestOrderRight();
        searchSwitchThreshold = rs.getDimensionPixelSize(R.dimen.home_search_bar_switch_threshold);
        ActivityStack.getInstance().addForegroundListener(foregroundListener);
        // The user id is appended, so the tips preference is tracked per account.
        showTipKey = SHOW_TIP_KEY + AccountHelper.getInstance(getContext()).getUserId();
        IntentFilter filter = new IntentFilter();
        filter.addAction("melbeza.intent.action.ORDERED_SUCCESS");
        filter.addAction("melbeza.intent.action_seller_give_up_order");
        filter.addAction("melbeza.intent.action_buyer_cancle_quote");
        filter.addAction("melbeza.intent.action_buyer_end_quote");
        filter.addAction("melbeza.intent.action.CONCERNED_CATEGORY_CHANGED");
        filter.addAction("melbeza.intent.action_price_index");
        // Unregistered in onDestroy with the same receiver instance.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(orderEventReceiver, filter);
        registerImListener();
        recommendModel = SellerRecommendCache.getInstance(context);
        // The cache is a shared instance. The listener is cleared in onDestroy so callbacks stop
        // reaching this presenter.
        recommendModel.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
            @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused. On later calls it is detached from its old parent
        // first, because Android refuses to add a view that already has a parent.
        View root = rootView;
        if (null == root) {
            rootView = inflater.inflate(R.layout.seller_home, container, false);
            initViews(rootView);
        } else {
            ViewParent existingParent = root.getParent();
            if (null != existingParent) {
                ((ViewGroup) existingParent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerController.cancelLoad();
        ActivityStack.getInstance().removeForegroundListener(foregroundListener);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(orderEventReceiver);
        unregisterImListener();
        recommendModel.setListener(null);
        for (BaseFragment module : modules) {
            module.destroy();
        }
        // With rootView null, refresh returns early and onUpdated does nothing. The next
        // onCreateView inflates a fresh layout.
        rootView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerController.pause();
        for (BaseFragment module : modules) {
            module.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengTracker.trackPageResume();
        bannerController.resume();
        // Runs the refresh that was deferred while the page was hidden.
        if (pendingRefresh) {
            refresh();
            pendingRefresh = false;
        }
        for (BaseFragment module : modules) {
            module.resume();
        }
        showPromotion();
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BaseFragment module : modules) {
            module.stop();
        }
    }

    /**
     * For example, with the single ordered-orders module, the first report brings the counter from
     * 1 to 0 and stops the spinner.
     */
    private void onModuleFinished(BaseFragment fragment) {
        pendingLoaders--;
        if (pendingLoaders == 0) {
            recyclerView.refreshComplete();
        }
    }

    /**
     * Switches the footer to the network error state with a retry listener, unless the list
     * already reached its end. The empty background is shown only when no orders are held.
     */
    private void showLoadError() {
        recyclerView.refreshComplete();
        if (RecyclerViewStateUtils.getFooterViewState(recyclerView) != LoadingFooter.State.TheEnd) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 20,
                    LoadingFooter.State.NetWorkError, retryClickListener);
        }
        if (orders.size() == 0) {
            emptyBackground.setVisibility(View.VISIBLE);
        } else {
            emptyBackground.setVisibility(View.GONE);
        }
    }

    private void openCategoryChooser() {
        CategoryBigChoiceActivity.startFromMain(getActivity(), "seller", -1, true);
    }

    @Override
    protected void refresh() {
        // A refresh requested while hidden is remembered and run on resume. If no view exists,
        // nothing happens.
        if (!isVisibleToUser()) {
            pendingRefresh = true;
            return;
        }
        if(null == rootView){
            return;
        }
        // Recommendations are reloaded only when the list is empty. Otherwise only banners,
        // modules, promotion and order rights are reloaded.
        if (orders.size() == 0 && recyclerView != null && adapter != null) {
            reloadRecommendations();
        }
        resetLoading();
        showPromotion();
        orderRightModel.requestOrderRight();
    }

    private void initViews(View container) {
        searchBar = container.findViewById(R.id.search_bar);
        searchBar.setCallback(new SearchBarClickListener(this));
        ImageView bgImage = container.findViewById(R.id.newyear_bg);
        boolean festivalSkin = ConfigManager.getInstance(container.getContext()).isFestivalSkin();
        // With the festival skin, these containers become transparent so the background image
        // behind them shows.
        if (festivalSkin) {
            View contentContainer = container.findViewById(R.id.content_container);
            contentContainer.setBackgroundColor(Color.TRANSPARENT);
            searchBar.setBackgroundColor(Color.TRANSPARENT);
        }

        topHeaderView = View.inflate(getContext(), R.layout.seller_main_header_layout, null);
        topHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        widgetContainer = topHeaderView.findViewById(R.id.widget_container);
        topDivider = topHeaderView.findViewById(R.id.top_divider);
        View bannerView = topHeaderView.findViewById(R.id.banner);
        bannerController = new BannerController(false, this, bannerView);
        if (ConfigManager.getInstance(searchBar.getContext()).isFestivalSkin()) {
            // Keeps posting until the runnable is accepted by the queue.
            boolean success = false;
            while (!success) {
                success = searchBar.postDelayed(new BannerHeightRunnable(this, bgImage, bannerView), 0);
            }
        }
        bannerController.loadBanners();

        listHeaderView = View.inflate(getContext(), R.layout.seller_home_list_header, null);
        summaryView = listHeaderView.findViewById(R.id.seller_summery_view);
        headerDivider = listHeaderView.findViewById(R.id.header_divider);
        identityTipLayout = listHeaderView.findViewById(R.id.identity_tip_ll);
        sellerTipText = listHeaderView.findViewById(R.id.seller_tip_tv);
        TextView textView = listHeaderView.findViewById(R.id.title);
        textView.setText("为你推荐");
        listHeaderView.findViewById(R.id.more).setVisibility(View.GONE);
        listContainer = listHeaderView.findViewById(R.id.list);
        // Keeps this background until a page arrives, when onPageLoaded switches it to the white
        // drawable.
        listContainer.setBackground(getContext().getResources().getDrawable(R.drawable.translate));
        noDataLayout = listHeaderView.findViewById(R.id.has_no_data_ll);
        noDataLayout.setVisibility(View.GONE);
        headerView = listHeaderView.findViewById(R.id.header);
        headerView.setVisibility(View.GONE);
        emptyBackground = listHeaderView.findViewById(R.id.demand_list_empty_bg);

        tipsLayout = listContainer.findViewById(R.id.tips_ll);
        toCompleteView = listContainer.findViewById(R.id.to_complete);
        listContainer.findViewById(R.id.close).setOnClickListener(new ExpandClickListener(this));
        toCompleteView.setOnClickListener(new EntryClickListener(this));

        noDataLayout.setOnClickListener(new RetryClickListener(this));

        recyclerView = container.findViewById(R.id.list_view);
        loadingFooter = new LoadingFooter(getContext());
        RecyclerViewUtils.setFooterView(recyclerView, loadingFooter);
        GrabOrderHallAdapter recommendAdapter = new GrabOrderHallAdapter<>(getContext(), orders, recommendModel);
        recommendAdapter.setHideDivider(true);
        adapter = new LRecyclerViewAdapter(getContext(), recommendAdapter);
        recyclerView.setMoveListener(new ScrollFadeListener(this));
        recyclerView.setAdapter(adapter);
        // topHeaderView is the adapter's header row. listHeaderView is added inside its
        // widgetContainer at the end of initViews, below the module views.
        adapter.addHeaderView(topHeaderView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.addOnScrollListener(new ScrollLoadListener(this));
        recyclerView.setLScrollListener(new ListScrollListener(this));
        adapter.setOnItemClickListener(new OrderItemClickListener(this));

        RecyclerViewUtils.setFooterView(recyclerView, loadingFooter);
        // The cached page reaches onCacheLoaded, which appends its orders before any network page
        // arrives.
        recommendModel.loadCache();
        initModules();
        widgetContainer.addView(listHeaderView);
        showPromotion();
    }

    private void registerImListener() {
        // Registration and unregistration use the same message type and listener instance, so the
        // pair stays matched.
        IMAccount.getInstance().getMessageDispatcher().registerListener(
                (short) 11, imMessageListener);
    }

    private void unregisterImListener() {
        IMAccount.getInstance().getMessageDispatcher().unregisterListener(
                (short) 11, imMessageListener);
    }

    @Override
    public void onUpdated() {
        if(rootView != null && adapter != null){
            // The adapter is notified through the activity's UI thread, so this callback may come
            // from any thread. It is skipped when no view or adapter exists.
            getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
        }
    }

    @Override
    public void start() {
        super.start();
        for (BaseFragment module : modules) {
            module.start();
        }
    }

    @Override
    public void onModuleLoadFailed(BaseFragment fragment, boolean silent) {
        // Callbacks arriving after the fragment lost its context are ignored and do not touch
        // pendingLoaders.
        if(getContext() == null){
            return;
        }
        onModuleFinished(fragment);
        // Silent failures only count toward pendingLoaders. Otherwise at most one server error
        // toast is shown per refresh cycle.
        if (!silent && !errorToastShown) {
            errorToastShown = true;
            ToastUtils.showCenterRes(getContext(), R.string.server_error_try_later, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onModuleNetError(BaseFragment fragment) {
        if(getContext() == null){
            return;
        }
        failureCount++;
        // Only the first network error since resetLoading shows a toast, but every error still
        // counts toward pendingLoaders.
        if (failureCount == 1) {
            ToastUtils.showCenterRes(getContext(), R.string.net_error_try_later, Toast.LENGTH_SHORT);
        }
        onModuleFinished(fragment);
    }

    @Override
    public void onPageLoaded(int page, SellerRecommendModel response, boolean reload) {
        emptyBackground.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        // A null response only stops the refresh spinner and hides the empty background.
        if (response == null) {
            return;
        }
        List<PublicOrderInfo> items = response.getData();
        if (headerView.getVisibility() == View.GONE) {
            headerView.setVisibility(View.VISIBLE);
        }
        listContainer.setBackground(getContext().getResources().getDrawable(R.drawable.white_drawable));
        // With no item list, the page keeps the existing orders. The no-data view appears only
        // when nothing is held, and otherwise the footer marks the end.
        if (items == null) {
            if (orders.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            } else {
                noDataLayout.setVisibility(View.GONE);
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // For a non-first page with the reload flag, new ids are appended and a repeated id is
        // moved to the end. For example, [a,b,c] merged with [a,d] becomes [b,c,a,d]. Every other
        // case, including page 1, replaces both orders and orderIds.
        if (page != FIRST_PAGE && reload) {
            for(PublicOrderInfo order : items){
                String id = order.getId();
                if (!orderIds.contains(id)) {
                    orders.add(order);
                    orderIds.add(id);
                } else {
                    for (int i = 0; i < orders.size(); i++) {
                        if (TextUtils.equals(orders.get(i).getId(), id)) {
                            orders.remove(i);
                            break;
                        }
                    }
                    orders.add(order);
                }
            }
        } else {
            orderIds.clear();
            orders.clear();
            orders.addAll(items);
            for (PublicOrderInfo order : items) {
                orderIds.add(order.getId());
            }
        }
        // The footer shows the end state once the page reaches the total, for example page 3 of 3.
        // Otherwise it allows loading more.
        if (page >= response.getTotalPage()) {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
        } else {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }

        if (orders.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        // An empty page leaves currentPage unchanged. The tips row shows while the per-user
        // preference is true (true by default), and the divider takes its place otherwise.
        if (items.size() > 0) {
            this.currentPage = page + 1;
            PreferenceStore ps = PreferenceStore.getInstance(getContext());
            boolean showTips = ps.getBoolean(showTipKey, true);
            if (showTips) {
                headerDivider.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.VISIBLE);
            } else {
                headerDivider.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
        // Exposure is reported only after the first page, once the list has been refilled.
        if (page == FIRST_PAGE) {
            scheduleExposureReport();
        }
    }

    @Override
    public void onFail(String message) {
        if (getActivity() != null) {
            // When resetTouchState() reports true, the failure is dropped without a toast or an
            // error state.
            if (((BaseActivity) getActivity()).resetTouchState()) {
                return;
            }
            ToastUtils.showToastOnce(getContext(), message);
            showLoadError();
        }
    }

    @Override
    public void onReqFailure(String code, String msg) {
        if (getActivity() != null) {
            if (((BaseActivity) getActivity()).resetTouchState()) {
                return;
            }
            ToastUtils.showToastOnce(getContext(), msg);
            showLoadError();
        }
    }

    @Override
    public void onCacheLoaded(SellerRecommendModel cached) {
        // A missing cached list counts as empty. Cached ids are recorded so later pages replace
        // them instead of duplicating them, and the cached orders are appended to whatever is
        // already held.
        List<PublicOrderInfo> data = cached.getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        for (PublicOrderInfo order : data) {
            orderIds.add(order.getId());
        }
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        if (data != null && data.size() > 0 && headerView.getVisibility() == View.GONE) {
            headerView.setVisibility(View.VISIBLE);
        }
        orders.addAll(data);
        adapter.notifyDataSetChanged();
        scheduleExposureReport();
    }

    @Override
    public void onOrderRightFail(String message, OrderRightInfo info) {

    }

    @Override
    public void onOrderRightRequestFailure(String code, String message, OrderRightInfo info) {

    }

    @Override
    public void onOrderRightLoaded(OrderRightInfo info) {
        // Without rights info, or once detached, the tips row is hidden and no identity target is
        // set.
        if (null == info || null == getContext()) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            // BRAND_PARTNER hides the identity tip. STEEL_PARTNER opens the identity page for
            // SELLER. ACCOUNT_AUTH, ACCOUNT_AUTH_EXPIRE and PURCHASE_AUTH open a web page. Any
            // other level, null included, opens the verification status screen.
            if ("BRAND_PARTNER".equals(info.getEquityLevel())) {
                identityTipLayout.setVisibility(View.GONE);
            } else if ("STEEL_PARTNER".equals(info.getEquityLevel())) {
                identityTipLayout.setVisibility(View.VISIBLE);
                sellerTipText.setText("成为品牌拍档，专享品牌推广");
                identityIntent = new Intent(getContext(), MyIdentityActivity.class);
                identityIntent.putExtra("identity", "SELLER");
            } else if ("ACCOUNT_AUTH".equals(info.getEquityLevel()) || "ACCOUNT_AUTH_EXPIRE".equals(info.getEquityLevel()) || "PURCHASE_AUTH".equals(info.getEquityLevel())) {
                identityTipLayout.setVisibility(View.VISIBLE);
                sellerTipText.setText("成为钢铁拍档，接更多生意");
                identityIntent = new Intent(getContext(), WebViewActivity.class);
                identityIntent.putExtra("url", "https://m.shop.example/huodong/partner/2019/06/");
            } else {
                identityTipLayout.setVisibility(View.VISIBLE);
                sellerTipText.setText("完成认证，才能报价和挂货");
                identityIntent = new Intent(getContext(), IdentifyStatusActivity.class);
            }
            // Set for every non-null info, including BRAND_PARTNER, where identityIntent keeps
            // whatever it held before.
            sellerTipText.setOnClickListener(new PublishClickListener(this));
        }
    }
}
