/*
 * Shows a goods search result list with a region dropdown, a property filter panel, a header of
 * spot offers and a create-demand button, and hands all loading to a GoodsFilterContract
 * presenter. Public setters such as searchKeyword, selectRegion and applyFilter only push state
 * into the presenter. refreshData or requestRefresh starts a query, and the presenter answers
 * through the view callbacks, which switch between the list, an empty view and an error view. The
 * presenter must be set before the lifecycle methods run, because onActivityCreated, onResume and
 * onDestroy use it without a null check. Recently chosen regions are kept in SharedPreferences, at
 * most three of them.
 */
package com.melbeza.steel.hrd.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.DropdownMenuController;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.model.Goods;
import com.melbeza.steel.hrd.model.RegionQueryResult;
import com.melbeza.steel.hrd.model.SearchGoodsResult;
import com.melbeza.steel.hrd.model.Spots;
import com.melbeza.steel.hrd.promotion.PromotionHelper;
import com.melbeza.steel.hrd.supplier.SupplierSearchActivity;
import com.melbeza.steel.hrd.supplier.model.SupplierProvinceList;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.rn.ReactFullscreenActivity;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Views are built once and cached in rootView, so fields set before the view exists are applied
 * when onCreateView runs.
 */
public class SearchGoodsListFragment extends Fragment implements GoodsFilterContract.GoodsFilterView,
        View.OnClickListener, DropdownMenuController.DropdownMenuListener, SelectRegionView.RegionSelectListener {

    /**
     * Argument key; onCreateView reads the same literal "from" into the from field.
     */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_FROM_SEARCH = "from_search";

    /**
     * Request code for the supplier search screen opened from the search box.
     */
    public static final int REQUEST_CODE_SEARCH = 100;

    private static final String PREF_REGION_HISTORY = "region_history";
    private static final String REGION_SEPARATOR = "|";
    /**
     * "|" is a regex metacharacter, so String.split needs the escaped form; the plain separator
     * would match the empty string and split between every character.
     */
    private static final String REGION_SPLIT_REGEX = "\\" + REGION_SEPARATOR;

    private XRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private GoodsAdapter adapter;

    Dialog loadingDialog;

    private FrameLayout contentFrame;

    private ViewStub errorViewStub;

    private ListExceptionView errorView;

    private LinearLayout emptyView;

    private TextView errorHint;

    private SelectRegionView regionPanel;
    private View propertyFilterPanel;
    private GoodsPropertyFilterView propertyFilterView;
    /**
     * Set by showRegions; while it is false, showRegionPanel asks the presenter for regions again.
     */
    private boolean regionLoaded;
    /**
     * Current spots header; showHeaderSpots removes it before building a new one.
     */
    View headerView;

    String from;

    /**
     * Hides the back button and dropdown menu, and picks which tracking event a goods click
     * records.
     */
    private boolean searchMode;

    private String allChinaText;

    private SharedPreferences historyPrefs;
    /**
     * Loaded lazily from preferences, most recent first, capped at three entries by
     * saveRegionHistory.
     */
    private LinkedList<SelectRegionView.RegionItem> regionHistory;

    String keyword;
    /**
     * Summary from the last results, handed to the filter panel; cleared on a new keyword and on
     * empty results without a filter.
     */
    SearchGoodsResult.SN searchSummary;

    GoodsFilterContract.GoodsFilterPresenter presenter;

    private View rootView;
    AppBarLayout appBarLayout;
    private View backButton;
    private TextView searchText;
    private View backTopView;
    private View createDemandIcon;
    private SimpleDraweeView createDemandGif;

    DropdownMenuController dropdownController;
    private View dropdownMenu;
    private TextView regionText;
    private View filterView;

    private SelectRegionView.RegionItem selectedRegion = SelectRegionView.RegionItem.ALL_CHINA;
    GoodsFilterContract.GoodsFilter propertyFilter = new GoodsFilterContract.GoodsFilter();

    /**
     * Kept in a field so hideErrorView can remove this exact instance; it is added while the error
     * view is shown.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new AppBarLayoutChangeListener(this);

    /**
     * Starts true so the first onResume loads data; requestRefresh sets it again when the fragment
     * is not resumed.
     */
    private boolean pendingRefresh = true;
    /**
     * Seeds the presenter only once, even if onActivityCreated runs again with the cached view.
     */
    private boolean needsInit = true;

    /**
     * Gates the swap from the static icon to the animated gif in updateBackTopVisibility.
     */
    boolean createDemandGifEnabled = true;
    // true until the create-demand gif has loaded its final image (ImageLoadListener)
    boolean imageLoading = true;


    /**
     * Holds the rows in its own list; replaceGoods swaps in a new result set and addGoods appends
     * a further page.
     */
    private class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
        private final ArrayList<Goods> items = new ArrayList<>();
        private final LayoutInflater inflater;
        private final Resources resources;
        /**
         * Used as both width and height in the image resize request.
         */
        private int imageSize;

        GoodsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            resources = context.getResources();
            imageSize = resources.getDimensionPixelSize(R.dimen.goods_img_size);
        }

        /**
         * No null check here; appendGoods filters out null pages before calling.
         */
        void addGoods(List<Goods> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * A null list simply empties the adapter.
         */
        void replaceGoods(List<Goods> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.goods_item_view, parent, false);
            return new GoodsViewHolder(view);
        }

        /**
         * Returns the backing list itself, which onDestroyView reads to report advertised offers.
         */
        public List<Goods> getGoods() {
            return items;
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            Goods item = items.get(position);
            String imageUrl = UrlUtils.ensureHttps(item.pict_url);
            imageUrl = buildResizedUrl(imageUrl, imageSize, imageSize);

            // The holder keeps the item and the resized URL for its click handler, which sends
            // that URL as the share thumbnail.
            holder.bind(item, imageUrl);

            holder.image.setImageURI(imageUrl);
            holder.title.setText(TextUtils.concat(
                    item.pm_name, "  ", item.material, "  ", item.manufactor));
            // Spot-market goods get a leading icon; the else branch clears it so a recycled row
            // never keeps an icon from an earlier item.
            if (item.spotMarketFlag) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_spot_goods);
                holder.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.title.setCompoundDrawablePadding(3);
            } else {
                holder.title.setCompoundDrawables(null,null,null,null);
                holder.title.setCompoundDrawablePadding(0);
            }
            holder.spec.setText(item.specification);
            // The SKU count appears only for more than one SKU; 0 or 1 hides it.
            if (item.sku_size > 1) {
                holder.count.setText(resources.getString(R.string.total_n_format, item.sku_size));
                holder.count.setVisibility(View.VISIBLE);
            } else {
                holder.count.setVisibility(View.GONE);
            }
            SpannableString price = buildPriceSpan(item);
            holder.price.setText(price);
            holder.companyName.setText(item.company_name);
            // An ad flag of 1 adds a trailing badge after the company name; onDestroyView collects
            // the same flag.
            if (item.adOfferFlag == 1) {
                holder.companyName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getActivity().getResources().getDrawable(R.drawable.icon_advertising),
                        null);
            } else {
                holder.companyName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            String evaluate_cnt_display = item.evaluate_cnt_display;
            // Shown only when the count is positive and a display string exists; otherwise hidden,
            // so recycled rows don't show stale text.
            if (item.evaluate_cnt > 0 && !TextUtils.isEmpty(evaluate_cnt_display)) {
                holder.evaluateCount.setVisibility(View.VISIBLE);
                holder.evaluateCount.setText(String.format("%s 条评价", evaluate_cnt_display));
            } else {
                holder.evaluateCount.setVisibility(View.GONE);
            }
        }

        /**
         * Appends a resize-and-pad processing parameter. For example, a URL ending in img.jpg with
         * size 120 gets "?x-oss-process=image/resize,m_pad,w_120,h_120,limit_0", and one that
         * already has a query gets "&" instead of "?". Locale.US keeps the digits ASCII. A null
         * URL returns null.
         */
        private String buildResizedUrl(String url, int width, int height) {
            if (url == null) {
                return null;
            }

            String oss = String.format(Locale.US, "x-oss-process=image/resize,m_pad,w_%d,h_%d,limit_0", width, height);
            if (url.indexOf('?') == -1) {
                url += "?" + oss;
            } else {
                url += "&" + oss;
            }

            return url;
        }

        @NonNull
        private SpannableString buildPriceSpan(Goods goods) {
            String rawPrice = goods.price_dis;
            String format;
            if ("1".equals(goods.price_suffix)) {
                format = resources.getString(
                        R.string.goods_starting_price, rawPrice, goods.unit);
            } else {
                format = resources.getString(
                        R.string.goods_price, rawPrice, goods.unit);
            }

            SpannableString priceSpan = new SpannableString(format);
            int rawPricePos = format.indexOf(rawPrice);
            priceSpan.setSpan(new AbsoluteSizeSpan(14, true), 0,
                    rawPricePos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without a decimal point, the whole price takes the large size.
            int dotPos = rawPrice.indexOf('.');
            if (dotPos == -1) {
                priceSpan.setSpan(new AbsoluteSizeSpan(16, true),
                        rawPricePos, rawPricePos + rawPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                priceSpan.setSpan(new AbsoluteSizeSpan(16, true),
                        rawPricePos, rawPricePos + dotPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpan.setSpan(new AbsoluteSizeSpan(14, true),
                        rawPricePos + dotPos, rawPricePos + rawPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return priceSpan;
        }
    }

    private class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SimpleDraweeView image;

        private final TextView title;

        private final TextView spec;
        private final TextView count;
        private final TextView price;
        private final TextView companyName;
        private final TextView evaluateCount;

        private Goods goods;
        private String thumbnailUrl;

        GoodsViewHolder(View itemView) {
            super(itemView);
            this.image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.spec = (TextView) itemView.findViewById(R.id.spec);
            this.count = (TextView) itemView.findViewById(R.id.count);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.companyName = (TextView) itemView.findViewById(R.id.company_name);
            this.evaluateCount = (TextView) itemView.findViewById(R.id.evaluate_count);
            itemView.setOnClickListener(this);
        }

        /**
         * Spot goods open their detail_url in a web view, and nothing happens when it is empty.
         * Other goods record a tracking event that depends on searchMode, then open
         * GoodsDetailActivity with sharing data.
         */
        @Override
        public void onClick(View view) {
            Context context = view.getContext();

            if(goods.spotMarketFlag) {
                if(!TextUtils.isEmpty(goods.detail_url)) {
                    WebViewActivity.startWebViewActivity(getActivity(), goods.detail_url);
                }
            } else {
                if (searchMode) {
                    UmengTracker.trackSearchRecommendOffer(Long.toString(goods.auction_id));
                } else {
                    UmengTracker.trackSearchOfferClick(Long.toString(goods.auction_id));
                }

                // The share link is a fixed host plus the product detail path carrying the auction
                // id.
                String uri = "/product/detail?app=1&productId=" + goods.auction_id;
                String url = "https://m.shop.example" + uri;
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The product id is passed as a String, while memberId is passed as the field's
                // own type.
                intent.putExtra("productId", "" + goods.auction_id);
                intent.putExtra("memberId", goods.member_id);
                intent.putExtra("share_url", url);
                intent.putExtra("share_thumbnail", thumbnailUrl);
                // Sends the title CharSequence as displayed, which is name, material and
                // manufacturer.
                intent.putExtra("share_title", title.getText());
                startActivity(intent);
            }
        }

        void bind(Goods item, String thumbnailUrl) {
            this.goods = item;
            this.thumbnailUrl = thumbnailUrl;
        }
    }

    /**
     * A null region shows the localized all-China text loaded in onAttach.
     */
    private String regionTitle(SelectRegionView.RegionItem item) {
        return item == null ? allChinaText : item.getDisplayName();
    }

    /**
     * Creates a new dialog on each call and keeps it for dismissLoadingDialog. Cancelling it with
     * back goes to SearchGoodsCancelListener, while touches outside do not cancel it.
     */
    private void showLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(),
                getResources().getString(R.string.loading_progress));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new SearchGoodsCancelListener(this));
        loadingDialog.show();
    }

    /**
     * The field is cleared only when a showing dialog is dismissed.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtils.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
    }

    /**
     * Launches the React Native screen named GoodsSupermarketPage, passing the three values as
     * launch options converted to a Bundle.
     */
    void openSupermarket(String material, String productName, String specification) {
        Intent goSupermarketIntent = new Intent(getActivity(), ReactFullscreenActivity.class);
        goSupermarketIntent.putExtra("componentName", "GoodsSupermarketPage");
        WritableMap launchOptions = Arguments.createMap();
        launchOptions.putString("material", material);
        launchOptions.putString("productName", productName);
        launchOptions.putString("specification", specification);
        goSupermarketIntent.putExtra("launchOptions", Arguments.toBundle(launchOptions));
        startActivity(goSupermarketIntent);
    }

    /**
     * May run before the view exists; onCreateView then applies searchMode itself.
     */
    public void setSearchMode(boolean enable) {
        searchMode = enable;
        if (rootView != null) {
            backButton.setVisibility(enable ? View.GONE : View.VISIBLE);
            dropdownMenu.setVisibility(enable ? View.GONE : View.VISIBLE);
        }
    }

    private void updateSearchText() {
        if (searchText != null) {
            searchText.setText(keyword);
        }
    }

    /**
     * Null or ALL_CHINA sends nulls for both names to the presenter, and any other region sends
     * its name and sub-name. It does not reload; callers refresh afterwards.
     */
    public void selectRegion(SelectRegionView.RegionItem region) {
        selectedRegion = region;
        if (presenter != null) {
            if (region == null || SelectRegionView.RegionItem.ALL_CHINA.equals(region)) {
                presenter.setRegion(null, null);
            } else {
                presenter.setRegion(region.getName(), region.getSubName());
            }
        }
        if (regionText != null) {
            regionText.setText(regionTitle(region));
        }
    }



    /**
     * Parses the stored form "name:subName|name:subName". split with limit -1 keeps a trailing
     * empty field, so "X:" yields ["X", ""] and region[1] always exists; an empty sub-name comes
     * back as "" rather than null. Preferences are read only on the first call; later changes live
     * in memory.
     */
    private void loadRegionHistory() {
        if (regionHistory == null) {
            regionHistory = new LinkedList<>();
            String raw = historyPrefs.getString(PREF_REGION_HISTORY, null);
            if (raw != null) {
                String[] list = raw.split(REGION_SPLIT_REGEX);
                ArrayList<SelectRegionView.RegionItem> results = new ArrayList<>(list.length);
                for (String r : list) {
                    String[] region = r.split(":", -1);
                    results.add(new SelectRegionView.RegionItem(region[0], region[1]));
                }
                regionHistory.addAll(results);
            }
        }
    }

    /**
     * Moves the region to the front and caps the list at three, then writes it back. With [A, B,
     * C], choosing C removes it at index 2 and inserts it first, giving [C, A, B]. Choosing a new
     * D gives [D, C, A, B], trimmed to [D, C, A]. Matching uses RegionItem.equals through indexOf.
     * A region already at the front returns without writing.
     */
    private void saveRegionHistory(SelectRegionView.RegionItem region) {
        if (region == null) {
            return;
        }

        if (regionHistory == null) {
            regionHistory = new LinkedList<>();
        }
        int pos = regionHistory.indexOf(region);
        if (pos == 0) {
            return;
        } else if (pos > 0) {
            regionHistory.remove(pos);
        }
        regionHistory.add(0, region);
        if (regionHistory.size() > 3) {
            regionHistory.removeLast();
        }

        // Stored as "name:subName" entries joined by the separator
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (SelectRegionView.RegionItem item : regionHistory) {
            if (first) {
                first = false;
            } else {
                sb.append(REGION_SEPARATOR);
            }
            String major = item.getName();
            String minor = item.getSubName();
            // Null parts are written as empty text, so they read back as "" in loadRegionHistory.
            if (major != null) {
                sb.append(major);
            }
            sb.append(':');
            if (minor != null) {
                sb.append(minor);
            }
        }

        historyPrefs.edit().putString(PREF_REGION_HISTORY, sb.toString()).apply();
    }

    /**
     * The filter button is activated only for a non-null, non-empty filter; this method does not
     * reload.
     */
    public void applyFilter(GoodsFilterContract.GoodsFilter filter) {
        propertyFilter = filter;

        if (filterView != null) {
            filterView.setActivated(filter != null && !filter.isEmpty());
        }

        if (presenter != null) {
            presenter.setFilter(filter);
        }
    }

    /**
     * Resets the region to all of China and drops the old summary, since the summary belongs to
     * the previous keyword. Loading is started separately by refreshData or requestRefresh.
     */
    public void searchKeyword(String keyword, GoodsFilterContract.GoodsFilter filter) {
        this.keyword = keyword;
        if (searchText != null) {
            updateSearchText();
        }
        if (presenter != null) {
            presenter.setKeyword(keyword);
        }
        selectRegion(SelectRegionView.RegionItem.ALL_CHINA);
        applyFilter(filter);
        searchSummary = null;
    }

    /**
     * Shows the dialog, ends any pull or load-more state, hides the list and error view, then asks
     * the presenter to reload. Results come back through showResults, showEmpty and the other view
     * callbacks.
     */
    final void refreshData() {
        showLoadingDialog();
        stopRefreshing();
        hideErrorView();
        presenter.reload(false);
    }

    /**
     * The scroll listener drives the back-to-top and gif visibility, and the loading listener
     * handles pull-to-refresh and load-more.
     */
    public void setupRecycler(Context context) {
        Resources res = context.getResources();
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter(context);
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFootViewText(res.getString(R.string.list_footer_loading),
                res.getString(R.string.list_footer_end));

        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        recyclerView.setLoadingListener(new ListRefreshListener(this));
    }

    /**
     * Defers the query to onResume when the fragment is not resumed, so no dialog is shown while
     * it is off screen.
     */
    public void requestRefresh() {
        if (isResumed()) {
            refreshData();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Back-to-top appears from first visible position 3 onward. From position 13 the gif replaces
     * the icon; nothing here swaps back, and onPause restores the icon.
     */
    void updateBackTopVisibility() {
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        if (firstPos > 2) {
            backTopView.setVisibility(View.VISIBLE);
        } else {
            backTopView.setVisibility(View.INVISIBLE);
        }
        if (firstPos > 12 && createDemandGifEnabled) {
            createDemandGif.setVisibility(View.VISIBLE);
            createDemandIcon.setVisibility(View.GONE);
        }
    }

    /********* Lifecycle *********/

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // needsInit limits this to the first creation. The presenter must already be set, and it
        // gets the keyword, filter and region list request.
        super.onActivityCreated(savedInstanceState);
        if (needsInit) {
            needsInit = false;
            // Update keyword in presenter.
            presenter.setKeyword(keyword);
            // Update filters.
            presenter.setFilter(propertyFilter);
            // Update region list for selection.
            presenter.loadRegions();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        allChinaText = context.getString(R.string.all_china);

        // Private preferences file that holds the region history.
        historyPrefs = context.getSharedPreferences("search_goods_list", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_top_v:
                // Hides itself, expands the app bar without animation and jumps to the first row.
                v.setVisibility(View.GONE);
                expandAppBar();
                recyclerView.scrollToPosition(0);
                break;
            case R.id.create_demand_gif:
            case R.id.create_demand_icon:
                UmengTracker.trackEvent("搜品-发询价-点击");

                // The form is prefilled only when the analysis has at least three entries and its
                // keyword equals the current keyword; otherwise the create screen opens empty.
                String[] params = presenter.getKeywordAnalysis();
                String keywords = "";
                String quantity = "";
                String unit = "";
                if (params != null && params.length >= 3) {
                    keywords = params[0];
                    quantity = params[1];
                    unit = params[2];
                }

                String originPsa = "A2.a427.a393.1";
                Intent toCreate = new Intent(getActivity(), DemandOrderCreateV2Activity.class);
                toCreate.putExtra("psa", originPsa);
                if (TextUtils.equals(keyword, keywords)) {
                    toCreate.putExtra("demandorderform_data",
                            DemandFormHelper.createForm("", quantity, unit, "", ""));
                }
                startActivity(toCreate);

                break;
            case R.id.search_text:
                // Closes any open dropdown panel before leaving for the search screen.
                dropdownController.clearSelection();

                Intent i = new Intent(getContext(), SupplierSearchActivity.class);           //跳转到搜索页面
                i.putExtra("search_type", getString(R.string.search_type_products));
                if (!TextUtils.isEmpty(keyword)) {
                    i.putExtra("search_key", keyword);
                }
                startActivityForResult(i, REQUEST_CODE_SEARCH);
                UmengTracker.trackSearchTextClick();
                break;

            case R.id.mask:
                // Tapping the mask outside the filter view calls its refresh.
                propertyFilterView.refresh();
                break;
            case R.id.back:
                getActivity().onBackPressed();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the cached view when the fragment's view is recreated, so views, listeners and
        // loaded rows survive and are bound only once.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_search_goods_list, container, false);
        rootView.setFocusableInTouchMode(true);
        // The root takes focus so its key listener receives the back key.
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));

        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_layout);
        // This listener is a separate instance from layoutChangeListener and stays registered.
        appBarLayout.addOnLayoutChangeListener(new AppBarLayoutChangeListener(this));

        backButton = rootView.findViewById(R.id.back);
        backButton.setOnClickListener(this);

        searchText = (TextView) rootView.findViewById(R.id.search_text);
        searchText.setHint("输入品名/材质/规格/钢厂");
        updateSearchText();
        searchText.setOnClickListener(this);

        dropdownController = new DropdownMenuController();
        dropdownMenu = rootView.findViewById(R.id.dropdown_menu);
        regionText = (TextView) rootView.findViewById(R.id.region);
        filterView = rootView.findViewById(R.id.filter);
        regionText.setText(regionTitle(selectedRegion));
        dropdownController.bindViews(regionText, filterView);
        dropdownController.setSelectionListener(this);

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
        setupRecycler(getContext());

        errorViewStub = (ViewStub) rootView.findViewById(R.id.error_view);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_search_goods_supplier);
        errorHint = (TextView) rootView.findViewById(R.id.error_hint);
        errorHint.setText("抱歉，没有找到相关商品");

        backTopView = (rootView.findViewById(R.id.back_top_v));
        backTopView.setOnClickListener(this);

        createDemandIcon = rootView.findViewById(R.id.create_demand_icon);
        createDemandIcon.setOnClickListener(this);

        createDemandGif = (SimpleDraweeView) rootView.findViewById(R.id.create_demand_gif);
        createDemandGif.setOnClickListener(this);
        // The gif view is sized to one third of the decoded resource's width and height, passed
        // through SystemUtils.pxToDp.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        BitmapFactory.decodeResource(getResources(), R.drawable.gif_create_demand, opts);
        createDemandGif.getLayoutParams().width = SystemUtils.pxToDp(opts.outWidth / 3);
        createDemandGif.getLayoutParams().height = SystemUtils.pxToDp(opts.outHeight / 3);
        // A res: URI whose path is the resource id lets Fresco load the drawable; autoplay starts
        // the animation once loaded.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.gif_create_demand))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setControllerListener(new ImageLoadListener(this))
                .build();
        createDemandGif.setController(controller);

        contentFrame = (FrameLayout) rootView.findViewById(R.id.content_frame);

        regionPanel = (SelectRegionView) rootView.findViewById(R.id.region_panel);
        regionPanel.setListener(this);

        propertyFilterPanel = rootView.findViewById(R.id.property_filter_panel);
        propertyFilterPanel.findViewById(R.id.mask).setOnClickListener(this);
        propertyFilterView = (GoodsPropertyFilterView) propertyFilterPanel.findViewById(R.id.property_filter_view);
        propertyFilterPanel.setOnTouchListener(new ConsumeTouchListener(this));
        propertyFilterView.setCallback(new SearchFilterCallback(this));

        // Applies a searchMode set before the view existed.
        if (searchMode) {
            backButton.setVisibility(View.GONE);
            dropdownMenu.setVisibility(View.GONE);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is shut down here, so it must have been set.
        presenter.destroy();
        if (regionPanel != null) {
            regionPanel.release();
        }
    }

    @Override
    public void onDestroyView() {
        // The view is cached, so the adapter outlives this call. Ids of advertised rows are joined
        // with a trailing comma, for example "11,42,", and sent as one event. An empty list
        // returns early; a list without ads sends an empty string.
        super.onDestroyView();
        if (adapter != null) {
            List<Goods> list = adapter.getGoods();
            if (list.size() == 0) return;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                Goods item = list.get(i);
                if (item.adOfferFlag == 1) {
                    stringBuilder.append(item.auction_id + ",");
                }
            }
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("expose_demandlist", stringBuilder.toString());
            UmengTracker.trackEventWithParams("搜品-广告", eventMap);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // When the empty view is not showing, the gif is swapped back to the static icon.
        if (emptyView.getVisibility() != View.VISIBLE) {
            createDemandGif.setVisibility(View.GONE);
            createDemandIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a deferred or first refresh, then records the page view.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshData();
        }
        trackPageView();
    }

    /********* View Contract *********/

    @Override
    public void showResults(List<Goods> items, SearchGoodsResult.SN summary, List<Spots> spotsList) {
        // Replaces the rows, rebuilds the spots header, resets load-more, scrolls to the top and
        // shows the create-demand icon.
        dismissLoadingDialog();

        hideErrorView();
        emptyView.setVisibility(View.GONE);
        showContentView();

        searchSummary = summary;
        adapter.replaceGoods(items);

        showHeaderSpots(spotsList);

        recyclerView.refreshComplete();
        recyclerView.setNoMore(false);
        recyclerView.scrollToPosition(0);
        createDemandIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendGoods(List<Goods> items) {
        // A null page still ends the load-more state.
        if (items != null) {
            adapter.addGoods(items);
        }
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showNoNetwork() {
        // Puts the filter view into its server-error state.
        propertyFilterView.showServerError();
    }

    @Override
    public void showError() {
        // Marks the list as having no more pages.
        recyclerView.setNoMore(true);
    }

    private void expandAppBar() {
        appBarLayout.setExpanded(true, false);
    }

    /**
     * Also hides the list and back-to-top button, so during a reload only the dialog is visible.
     */
    private void stopRefreshing() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setVisibility(View.GONE);
        backTopView.setVisibility(View.GONE);
    }

    /**
     * A ViewStub can be inflated only once, so the stub reference is dropped after the first
     * inflate and later calls only show the view. The layout listener keeps the content padding in
     * line with the app bar while the error view is up.
     */
    private void showErrorView() {
        emptyView.setVisibility(View.GONE);
        if (errorView == null) {
            errorView = (ListExceptionView) errorViewStub.inflate();
            errorView.setRefreshListener(new SearchGoodsRetryListener(this));
            errorViewStub = null;
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        expandAppBar();
        adjustContentPadding();

        appBarLayout.addOnLayoutChangeListener(layoutChangeListener);
    }

    private void hideErrorView() {
        // The listener is removed only once the error view exists, matching the only place it is
        // added.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            appBarLayout.removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    final void adjustContentPadding() {
        // Top padding follows the app bar's bottom edge, for example 168px gives padding 168. The
        // equality check avoids calling setPadding when nothing changed, which matters because
        // this runs from a layout change listener.
        int newPadding = appBarLayout.getBottom();
        if (newPadding != contentFrame.getPaddingTop()) {
            contentFrame.setPadding(contentFrame.getPaddingLeft(), newPadding,
                    contentFrame.getPaddingRight(), contentFrame.getPaddingBottom());
        }
    }

    private void showContentView() {
        recyclerView.setVisibility(View.VISIBLE);
        updateBackTopVisibility();
    }

    private void showRegionPanel() {
        // Regions are requested again if the first request has not delivered yet.
        if (!regionLoaded) {
            presenter.loadRegions();
        }
        loadRegionHistory();
        regionPanel.setHistory(regionTitle(selectedRegion), regionHistory);
        regionPanel.setVisibility(View.VISIBLE);
        adjustContentPadding();
    }

    private void hideRegionPanel(boolean animated) {
        regionPanel.setVisibility(View.INVISIBLE);
    }

    private void showPropertyFilter() {
        // Rebinds the latest summary and current filter each time the panel opens.
        propertyFilterView.bindFilterData(searchSummary, propertyFilter);
        propertyFilterPanel.setVisibility(View.VISIBLE);
    }

    private void hideFilterPanel(boolean animated) {
        propertyFilterPanel.setVisibility(View.GONE);
    }

    @Override
    public void showRegions(RegionQueryResult regions) {
        regionLoaded = true;
        List<SupplierProvinceList.ProvinceCityBean> majorList = regions.getMunicipalityList();
        List<String> majors = null;
        if (majorList != null && !majorList.isEmpty()) {
            int size = majorList.size();
            majors = new ArrayList<>(size);
            for (SupplierProvinceList.ProvinceCityBean p : majorList) {
                majors.add(p.getProvinceName());
            }
        }
        regionPanel.setRegions(majors, regions.getProvinceList());
    }

    @Override
    public void showSearchSummary(SearchGoodsResult.SN summary) {
        // Passes the summary to the filter view as temporary data.
        propertyFilterView.setTempData(summary);
    }

    @Override
    public void hideLoading() {
        // Puts the filter view into its server-error state.
        propertyFilterView.showServerError();
    }

    @Override
    public void hideError() {
        // Leaves the current list in place and shows a network-error toast. The activity check
        // skips the toast when the callback arrives after detach.
        dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ToastUtils.showCenterRes(activity, R.string.net_error_try_later, 0);
        }
    }

    @Override
    public void showEmpty() {
        // Replaces the list with the error view in its repository-error state; showErrorView
        // guarantees errorView is non-null.
        dismissLoadingDialog();
        stopRefreshing();
        showErrorView();
        errorView.showRepError();
    }

    /**
     * Same as hideError, but with a server-error toast.
     */
    @Override
    public void hideEmpty() {
        dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ToastUtils.showCenterRes(activity, R.string.server_error_try_later, 0);
        }
    }

    @Override
    public void showLoadingMore() {
        // Replaces the list with the error view in its network-error state.
        dismissLoadingDialog();
        stopRefreshing();
        showErrorView();
        errorView.showNetError();
    }

    @Override
    public void hideNoNetwork() {
        // The summary is kept when a filter is active, so the filter panel can still offer options
        // to loosen it.
        if (propertyFilter == null || propertyFilter.isEmpty()) {
            searchSummary = null;
        }
        dismissLoadingDialog();
        stopRefreshing();
        hideErrorView();
        emptyView.setVisibility(View.VISIBLE);
        // The inquiry button's listener is set again on each empty result.
        emptyView.findViewById(R.id.send_inquire).setOnClickListener(new SearchGoodsOrderClickListener(this));
        createDemandIcon.setVisibility(View.GONE);
    }

    private void showHeaderSpots(List<Spots> spotsList) {
        // Removes the old header first, so no header remains when there are fewer than three
        // spots.
        recyclerView.removeHeaderView(headerView);
        // Needs at least three spots and shows only the first three; more are ignored.
        if (spotsList == null || spotsList.size() < 3) {
            return;
        }
        List<Spots> top3Spots = new ArrayList<>();
        top3Spots.add(spotsList.get(0));
        top3Spots.add(spotsList.get(1));
        top3Spots.add(spotsList.get(2));

        headerView = View.inflate(getActivity(), R.layout.current_product_headr_ll, null);
        LinearLayout linearLayout = (LinearLayout) headerView.findViewById(R.id.header_container);
        for (int i = 0; i < top3Spots.size(); i++) {
            View header_item_view = View.inflate(getActivity(), R.layout.current_product_header_item, null);
            TextView material_rule = (TextView) header_item_view.findViewById(R.id.material_rule);
            TextView price = (TextView) header_item_view.findViewById(R.id.price);
            TextView unit = (TextView) header_item_view.findViewById(R.id.unit);
            final Spots item = top3Spots.get(i);
            material_rule.setText(item.productName + " " + item.material + " " + item.specification);
            // The price string is parsed as a Double before formatting.
            price.setText("￥" + NumberUtils.formatTwoDecimals(Double.valueOf(item.price)));
            unit.setText("/" + item.measureUnit);
            linearLayout.addView(header_item_view);
            header_item_view.setOnClickListener(new SpotsClickListener(this, item));
            // The last item hides its divider.
            if (i == top3Spots.size() - 1) {
                header_item_view.findViewById(R.id.divider).setVisibility(View.GONE);
            }
        }
        headerView.findViewById(R.id.see_for_more).setOnClickListener(new SearchGoodsChatClickListener(this));
        recyclerView.addHeaderView(headerView);
    }

    @Override
    public void setPresenter(GoodsFilterContract.GoodsFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelectionChanged(View closeView, View openView) {
        if (closeView != null) {
            // A panel closes animated only when nothing else opens; switching directly between
            // region and filter passes false.
            boolean animated = openView == null;
            if (closeView == regionText) {
                hideRegionPanel(animated);
            } else if (closeView == filterView) {
                hideFilterPanel(animated);
            }
        }
        if (openView != null) {
            if (openView == regionText) {
                showRegionPanel();
                UmengTracker.trackRegionClick();
            } else if (openView == filterView) {
                showPropertyFilter();
                UmengTracker.trackFilterClick();
            }
        }
    }

    @Override
    public void onRegionSelected(SelectRegionView.RegionItem region) {
        // Reselecting the current region only closes the dropdown, with no reload.
        if (SystemUtils.isEqual(selectedRegion, region)) {
            dropdownController.clearSelection();
            return;
        }

        // Order matters: history is saved and the presenter updated before the dropdown closes and
        // refreshData queries with the new region.
        saveRegionHistory(region);
        selectRegion(region);
        dropdownController.clearSelection();
        refreshData();
    }

    @Override
    public void onRegionCleared(SelectRegionView.RegionItem region) {

    }


    final void trackPageView() {
        // rootView exists here because this runs from onResume, after onCreateView.
        ViewGroup layout = (ViewGroup) rootView;
        PromotionHelper.fetchPagePromotion(layout, "BUYER_FIND_PAGE_ID");
    }
}
