/*
 * Builds and runs the buyer home screen as a presenter hosted by a Fragment. onCreateView inflates
 * the root once and places the scrolling content as the only header of an empty pull-to-refresh
 * list. It then wires the banner, message carousel, hot-inquiry, order-banner, main-entry and two
 * widget fragments into that content. Lifecycle calls are forwarded by hand to those widgets and
 * helpers. A refresh reloads each section and counts widget callbacks down to stop the spinner,
 * with at most one error toast of each kind per round. A refresh asked for while the page is
 * hidden waits until onResume.
 */
package com.melbeza.steel.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.home.data.HotInquirePresenter;
import com.melbeza.steel.home.view.HotInquireContainerView;
import com.melbeza.steel.home.widget.BaseFragment;
import com.melbeza.steel.home.widget.BuyerMainEnterFragment;
import com.melbeza.steel.home.widget.OrderListWidget;
import com.melbeza.steel.home.widget.RecommendProductWidget;
import com.melbeza.steel.home.widget.WidgetListener;
import com.melbeza.steel.hrd.promotion.PromotionHelper;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.ArrayList;

public class HomePage extends BaseHomePresenter implements BaseFragment.WidgetCallback {

    private View rootView;
    WidgetListener widgetLoader;
    /**
     * Set to the widget count at the start of each refresh and decremented by each widget
     * callback; the list spinner stops when it reaches exactly zero.
     */
    private int pendingWidgetCount;
    /**
     * Counts network errors in the current refresh so that only the first one shows a toast.
     */
    private int errorCount;
    private boolean errorToastShown;
    private ViewGroup widgetContainer;
    private final ArrayList<BaseFragment> widgets = new ArrayList<>();
    private BannerController bannerHelper;
    private HotInquirePresenter hotInquireHelper;
    private HotInquireContainerView hotInquireContainer;
    private MessageCarouselView messageCarouselHelper;
    private PushOrderLoader orderBannerHelper;
    private ViewGroup mainEnterContainer;
    private BuyerMainEnterFragment mainEnterWidget;
    View bannerView;
    View messageCarouselView;
    View contentView;
    int searchBarSwitchThreshold;
    boolean pendingRefresh;

    HomePage(Fragment fragment) {
        super(fragment);
    }

    /**
     * Widgets are driven through fragment-like callbacks by hand rather than by a FragmentManager.
     * Each widget's view is added to widget_container in list order, and its callback is set
     * before onViewCreated so results reported during loading reach this page.
     */
    private void initWidgets(View rootView) {
        widgetContainer = rootView.findViewById(R.id.widget_container);
        ArrayList<BaseFragment> widgets = buildWidgetList();
        if (widgets == null) {
            return;
        }
        this.widgets.addAll(widgets);
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (BaseFragment widget : widgets) {
            widget.onAttach(context);
            View view = widget.onCreateView(inflater, widgetContainer, null);
            widgetContainer.addView(view);
            widget.setWidgetCallback(this);
            widget.onViewCreated();
        }
        // widgetLoader is created inside buildWidgetList, so it exists here only because that call
        // ran first.
        widgetLoader.onViewCreated();
    }

    /**
     * This needs contentView, which is why bindContentView calls it after setupViews and
     * initRecyclerView.
     */
    private void initMainEnter() {
        mainEnterWidget = new BuyerMainEnterFragment();
        mainEnterWidget.onAttach(getContext());
        mainEnterContainer = (ViewGroup) contentView.findViewById(R.id.main_enter_ll);
        View view = mainEnterWidget.onCreateView(LayoutInflater.from(getContext()),mainEnterContainer,null);
        mainEnterWidget.onViewCreated();
    }

    private void trackBuyerHomePage() {
        // The cast requires the host activity to be MainActivity; any other host throws a
        // ClassCastException.
        MainActivity activity = (MainActivity) getHostActivity();
        PromotionHelper.fetchPagePromotionInActivity(activity, "BUYER_HOME_PAGE_ID");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The threshold is stored for HomeScrollListener, which reads it in onScrolled.
        searchBarSwitchThreshold = getContext().getResources().getDimensionPixelSize(R.dimen.home_search_bar_switch_threshold);
        // The foreground listener and the receiver below are both removed in onDestroy; the
        // listener objects are field initializers, so they exist before this runs.
        ActivityStack.getInstance().addForegroundListener(widgetListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("melbeza.intent.action.DEMAND_COMMITTED");
        filter.addAction("melbeza.intent.action.CONCERNED_CATEGORY_CHANGED");
        filter.addAction("melbeza.intent.action_buyer_cancle_quote");
        filter.addAction("melbeza.intent.action_buyer_end_quote");
        filter.addAction("melbeza.intent.action_price_index");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is built only once and reused on later calls until onDestroy clears it.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.buyer_home, container, false);
            bindContentView(rootView, inflater);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        ActivityStack.getInstance().removeForegroundListener(widgetListener);
        // The helpers used here are created in onCreateView, so this assumes the view was built
        // before the page is destroyed.
        bannerHelper.cancelLoad();
        messageCarouselHelper.cancelRequest();
        for (BaseFragment widget : widgets) {
            widget.onDestroy();
        }
        bubbleHelper.release();
        rootView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerHelper.pause();
        messageCarouselHelper.stopCarousel();
        for (BaseFragment widget : widgets) {
            widget.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerHelper.resume();
        messageCarouselHelper.startCarousel();
        // A refresh that was skipped while the page was hidden runs here before the widgets
        // resume, and the flag is cleared afterwards.
        if (pendingRefresh) {
            refresh();
            pendingRefresh = false;
        }
        for (BaseFragment widget : widgets) {
            widget.onResume();
        }
        bubbleHelper.tryShowBubble();
        trackBuyerHomePage();
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BaseFragment widget : widgets) {
            widget.onStop();
        }
    }

    /**
     * initBanner must run before initOrderBanner, since both look up the same order_banner view:
     * the first sets its click listener and visibility, the second hands it to PushOrderLoader.
     */
    private void setupViews(View rootView) {
        initBanner(rootView);
        initMessageCarousel(rootView);
        initWidgets(rootView);
        initHotInquire(rootView);
        initOrderBanner(rootView);
        trackBuyerHomePage();
        // NewYearRunnable is posted instead of run inline because it reads measured heights, which
        // are zero until the view has been measured. The loop reposts until postDelayed reports
        // that the runnable was queued.
        if (ConfigManager.getInstance(getContext()).isFestivalSkin()) {
            Runnable runnable = new NewYearRunnable(this);
            boolean posted = rootView.postDelayed(runnable, 0);
            while (!posted) {
                posted = rootView.postDelayed(runnable, 0);
            }
        }
    }

    private void initOrderBanner(View rootView) {
        SimpleDraweeView orderBanner = (SimpleDraweeView) rootView.findViewById(R.id.order_banner);
        orderBannerHelper = new PushOrderLoader(orderBanner, getContext());
        orderBannerHelper.loadPushOrder();
    }

    private void initHotInquire(View rootView) {
        hotInquireContainer = (HotInquireContainerView) rootView.findViewById(R.id.hot_inquire_container);
        hotInquireHelper = new HotInquirePresenter(this, hotInquireContainer);
        hotInquireHelper.loadHotInquire();
    }

    private void initMessageCarousel(View rootView) {
        messageCarouselView = rootView.findViewById(R.id.message_carousel);
        messageCarouselHelper = new MessageCarouselView(this, (ViewGroup) messageCarouselView);
        messageCarouselHelper.loadMessages();
    }

    /**
     * contentView becomes the header of a list whose adapter has no items, so the whole home
     * content scrolls as one header and gains pull-to-refresh.
     */
    private void initRecyclerView(View rootView) {
        LRecyclerView recyclerView = (LRecyclerView) rootView.findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        ConfigManager uc = ConfigManager.getInstance(rootView.getContext());
        if (uc.isFestivalSkin()) {
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
        }
        // hotInquireContainer is set by initHotInquire during setupViews, so it is non-null only
        // when setupViews has already run.
        if (hotInquireContainer != null) {
            hotInquireContainer.setPagerVgParent(recyclerView);
        }
        recyclerView.setHasFixedSize(true);
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        EmptyRecyclerAdapter adapter = new EmptyRecyclerAdapter();
        LRecyclerViewAdapter rvAdapter = new LRecyclerViewAdapter(context, adapter);

        rvAdapter.addHeaderView(contentView);
        // MoveYListener receives vertical drag offsets, and HomeScrollListener turns
        // pull-to-refresh into a call to refresh().
        recyclerView.setMoveListener(new MoveYListener(this));
        recyclerView.setAdapter(rvAdapter);
        recyclerView.setLScrollListener(new HomeScrollListener(this, recyclerView));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    }

    private void bindContentView(View rootView, LayoutInflater inflater) {
        View postBtn = rootView.findViewById(R.id.post_demand_btn);
        postBtn.setOnClickListener(new DemandGuideClickListener(this));
        TextView bubble = (TextView) rootView.findViewById(R.id.post_demand_bubble);
        // The bubble helper is created before setupViews because refresh and onResume use
        // bubbleHelper without a null check.
        bubbleHelper = new BuyerInquireBubble(this, bubble);
        contentView = inflater.inflate(R.layout.buyer_home_content, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setupViews(contentView);
        // initRecyclerView is passed rootView but also uses the contentView built just above, so
        // the order of these three calls matters.
        initRecyclerView(rootView);
        initMainEnter();
    }

    @Override
    protected void refresh() {
        // A hidden page only sets pendingRefresh, and onResume replays the refresh.
        if (!isPageVisible()) {
            // 被遮挡的时候，延迟执行 refresh
            pendingRefresh = true;
            return;
        }
        // rootView is null before onCreateView and after onDestroy, so no helper is touched in
        // those states.
        if (rootView == null) {
            return;
        }
        bannerHelper.loadBanners();
        messageCarouselHelper.loadMessages();
        ConfigManager.getInstance(getContext()).refreshConfig();
        hotInquireHelper.loadHotInquire();
        bubbleHelper.ensureInquire();
        orderBannerHelper.loadPushOrder();
        mainEnterWidget.refresh();
        // The counter is reset before any widget refresh starts, so each callback counts toward
        // this round. For example, with two widgets, one result and one error take it from 2 to 1
        // to 0, which stops the spinner.
        pendingWidgetCount = widgets.size();
        errorCount = 0;
        errorToastShown = false;
        for (BaseFragment i : widgets) {
            i.refresh();
        }
        widgetLoader.refresh();
        trackBuyerHomePage();
    }

    private void onWidgetCompleted(BaseFragment fragment) {
        // Only exactly zero triggers refreshComplete, so callbacks beyond the expected number
        // drive the count negative without stopping the spinner again.
        pendingWidgetCount--;
        if (pendingWidgetCount == 0) {
            recyclerView.refreshComplete();
        }
    }

    private void initBanner(View rootView) {
        this.bannerView = rootView.findViewById(R.id.banner);
        bannerHelper = new BannerController(true, this, bannerView);
        bannerHelper.loadBanners();

        SimpleDraweeView orderBanner = (SimpleDraweeView) rootView.findViewById(R.id.order_banner);
        // The image is set to an empty URI and the view is made visible; PushOrderLoader in
        // initOrderBanner loads into the same view afterwards.
        orderBanner.setImageURI("");
        orderBanner.setVisibility(View.VISIBLE);
        orderBanner.setOnClickListener(new OrderBannerClickListener(this));
    }

    private ArrayList<BaseFragment> buildWidgetList() {
        ArrayList<BaseFragment> widgets = new ArrayList<BaseFragment>();
        // widgetLoader is created here as a side effect, and initWidgets depends on it.
        widgetLoader = new WidgetListener();
        widgetLoader.onAttach(getHostActivity());
        RecommendProductWidget recommendWidget = new RecommendProductWidget();
        OrderListWidget addDemandWidget = new OrderListWidget();
        widgets.add(recommendWidget);
        widgets.add(addDemandWidget);
        return widgets;
    }

    @Override
    public void onWidgetResult(BaseFragment fragment, boolean result) {
        // A null context means the page is detached, so the callback is dropped entirely and does
        // not count toward pendingWidgetCount.
        if (getContext() == null) {
            return;
        }
        onWidgetCompleted(fragment);
        // A false result counts as a completed widget, but only the first one in a refresh shows
        // the server-error toast.
        if (!result && !errorToastShown) {
            errorToastShown = true;
            ToastUtils.showCenterRes(getContext(), R.string.server_error_try_later, 0);
        }
    }

    @Override
    public void onWidgetError(BaseFragment fragment) {
        if (getContext() == null) {
            return;
        }
        errorCount++;
        // With two widgets failing in one refresh, errorCount reaches 1 then 2, and only the first
        // raises the network-error toast.
        if (errorCount == 1) {
            ToastUtils.showCenterRes(getContext(), R.string.net_error_try_later, 0);
        }
        onWidgetCompleted(fragment);
    }

    private final ActivityStack.ForegroundListener widgetListener = new AppBackgroundListener(this);
    private final BroadcastReceiver receiver = new BuyerPriceIndexReceiver(this);
    private LRecyclerView recyclerView;

    BuyerInquireBubble bubbleHelper;

    @Override
    public void start() {
        super.start();
        for (BaseFragment i : widgets) {
            i.onStart();
        }
    }

    /**
     * getItemCount is always 0, so onCreateViewHolder is never reached and the list shows only its
     * header.
     */
    private static class EmptyRecyclerAdapter extends RecyclerView.Adapter<HomePage.EmptyViewHolder> {

        @Override
        public EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull EmptyViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
