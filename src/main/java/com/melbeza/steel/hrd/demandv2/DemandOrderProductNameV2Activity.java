/*
 * Lets the user pick or type a product name and returns it to the calling screen. A category list
 * and a product-name list show a library loaded through ProductNameLibCache, plus a per-user
 * history category. Typing hides the library and shows a suggestion list: onKeywordChanged cleans
 * the text, stores it in pendingKeyword and posts searchRunnable after 200 ms, and SearchTask
 * sends the network request whose results reach updateSearchResults. A tapped suggestion or
 * library entry, or a submitted text that matches one exactly, goes through returnSelectedProduct,
 * which moves the pick to the top of the history, saves it, sets RESULT_OK and finishes. A posted
 * search and an in-flight call are cancelled before each new keyword and again in onDestroy.
 */
package com.melbeza.steel.hrd.demandv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demandv2.model.ProductNameLibrary;
import com.melbeza.steel.hrd.demandv2.model.ProductNameSearchResult;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.BoundedList;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.PageCache;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.List;

import retrofit2.Call;

/**
 * 发布询价单时选择或者输入品名的页面
 */

public class DemandOrderProductNameV2Activity extends BaseActivity {

    /**
     * Keys for the result intent. PRODUCT_NAME is also read from the launching intent to prefill
     * the search box.
     */
    public static final String EXTRA_PRODUCT_ID = "PRODUCT_ID";
    public static final String EXTRA_PRODUCT_NAME = "PRODUCT_NAME";
    public static final String EXTRA_SPEC_TYPE = "SPEC_TYPE";
    /**
     * Sentinel values meaning no spec type and no product id. returnSelectedProduct leaves out the
     * matching extra when it gets one, and a library entry whose id is NO_PRODUCT_ID opens the
     * non-standard-name dialog instead of returning.
     */
    public static final int NO_SPEC_TYPE = -1;
    public static final long NO_PRODUCT_ID = Long.MIN_VALUE;
    /**
     * Appended to the user id to form the history cache key, so each account keeps its own
     * history, e.g. user id 42 gives "42productname_historyrecord".
     */
    public static final String HISTORY_RECORD_KEY = "productname_historyrecord";

    /**
     * Full library category list. It stays null until loaded, and showLibraryView and
     * findExactProduct both check for that.
     */
    List<ProductNameLibrary.Category> categories;
    /**
     * Built lazily by ensureHistoryCategory, and compared by name elsewhere against the same
     * label.
     */
    ProductNameLibrary.Category historyCategory;
    /**
     * Set once searchRunnable has been posted, and checked before removing it from the handler.
     */
    boolean searchPending;
    /**
     * Cleaned keyword the delayed searchRunnable is meant to search.
     */
    String pendingKeyword;
    /**
     * Guards creation of historyCategory and its list in ensureHistoryCategory.
     */
    private Object lock = new Object();
    /**
     * Prefilled name from the intent. It decides whether confirm starts enabled, whether the
     * keyboard opens at once, and whether submit can finish without returning a result.
     */
    private String initialName;
    private InputMethodManager inputMethodManager;

    private Titlebar titlebar;
    private EditText searchEditText;
    ViewGroup productNameLibraryView;
    CategoryAdapter categoryAdapter;
    ProductNameAdapter productNameAdapter;
    private RecyclerView productNameList;
    RecyclerView searchResultList;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Kept in a field so onDestroy unregisters the same instance that getLibrary received.
     */
    private ValueCallback<List<ProductNameLibrary.Category>> librarySubscriber;
    PageCache<ProductNameLibrary.Category> historyStore;
    /**
     * Single reusable searcher that tracks at most one call at a time.
     */
    final SearchTask suggestionSearcher = new SearchTask();

    private final Handler handler = MainHandler.getHandler();
    /**
     * Posted to the main handler with a delay to debounce typing.
     */
    private final Runnable searchRunnable = new ProductNameRetryTask(this);

    /**
     * Activity关闭逻辑
     */
    @Override
    public void finish() {
        super.finish();
        // Must follow finish to take effect. Enter animation 0 means no animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.exit_right);
    }

    /**
     * Activity创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews, which uses it to prefill the box and enable confirm.
        initialName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.demand_order_product_name_v2_activity);
        initViews();
        // Views and adapters are created first, so the stores and the library request are set up
        // after them.
        initStores();

        // With no prefilled name the keyboard opens at once. Otherwise the box stays non-focusable
        // until tapped.
        if (TextUtils.isEmpty(initialName)) {
            showSoftKeyboard();
        }
    }

    /**
     * Activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber so the library cache no longer calls into this destroyed
        // screen.
        ProductNameLibCache.getInstance(this).removeCallback(librarySubscriber);
        // Drops a debounced search that has not run yet and cancels any request in flight, so no
        // results arrive after destroy.
        if (searchPending) {
            handler.removeCallbacks(searchRunnable);
        }
        suggestionSearcher.cancel();
    }

    /**
     * Activity暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    // 创建本地保存的品名缓存存储器
    private void initStores() {
        // Cache keyed per user id, with CategorySelectCallback passed to the cache.
        historyStore = new PageCache<>(
                this, AccountHelper.getInstance(this).getUserId() + HISTORY_RECORD_KEY, new CategorySelectCallback(this));

        librarySubscriber = new ProductNameCategoriesCallback(this);

        ProductNameLibCache.getInstance(this).getLibrary(librarySubscriber);
    }

    /**
     * Creates the history category under the label that ProductNameHolder and CategoryHolder match
     * against, with a BoundedList of capacity 10. The overflow listener is set again on every
     * call, including when the list was already there. The cast holds only while the stored list
     * is a BoundedList, as the one created here is.
     */
    final void ensureHistoryCategory() {
        synchronized (lock) {
            if (historyCategory == null) {
                historyCategory = new ProductNameLibrary.Category();
                historyCategory.setName("历史输入品名");
            }
            if (historyCategory.getProductNames() == null) {
                historyCategory.setProductNames(new BoundedList<ProductNameLibrary.ProductName>(10));
            }
            BoundedList<ProductNameLibrary.ProductName> history = (BoundedList<ProductNameLibrary.ProductName>) historyCategory.getProductNames();
            history.setOverflowListener(new RemoveLastProductListener(this));
        }
    }

    /**
     * Focusability doubles as the keyboard-shown flag: initSearchBar starts the box non-focusable,
     * and this returns early once it is focusable.
     */
    final void showSoftKeyboard() {
        if (searchEditText.isFocusable()) {
            return;
        }
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        inputMethodManager.showSoftInput(searchEditText, 0);

        // 搜索框已有内容但结果列表未显示时, 重新搜索
        Editable s = searchEditText.getText();
        // The prefilled name is set before the text watcher is attached, so no search ran for it.
        // This runs one when the keyboard first opens.
        if (!TextUtils.isEmpty(s) && searchResultList.getVisibility() != View.VISIBLE) {
            onKeywordChanged(s.toString());
        }
    }

    final void hideSoftKeyboard() {
        // Mirror of showSoftKeyboard. Turning focusability off marks the keyboard as hidden again.
        if (!searchEditText.isFocusable()) {
            return;
        }
        searchEditText.setFocusable(false);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    private void showLibraryView() {
        // The library panel appears only once categories have loaded, so an empty panel is never
        // shown before data arrives.
        if (categories != null) {
            productNameLibraryView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLibraryView() {
        productNameLibraryView.setVisibility(View.GONE);
    }

    private void showResultList() {
        searchResultList.setVisibility(View.VISIBLE);
    }

    private void hideResultList() {
        searchResultList.setVisibility(View.GONE);
    }

    // 搜索框内容变化
    final void onKeywordChanged(String keyword) {
        if (searchPending) {
            handler.removeCallbacks(searchRunnable);
        }
        suggestionSearcher.cancel();

        // Only truly empty text lands here. Whitespace-only text goes on, is trimmed to empty and
        // clears the results while the result list stays visible.
        if (keyword == null || keyword.length() <= 0) {
            searchResultAdapter.setItems(null, null);
            hideResultList();
            showLibraryView();
            return;
        }

        hideLibraryView();
        showResultList();

        // Never null here because keyword was checked above.
        String kw = trimText(keyword);
        if (kw.contains("<")) {
            kw = kw.replace("<", "");
        }
        if (TextUtils.isEmpty(kw)) {
            searchResultAdapter.setItems(null, null);
            return;
        }

        pendingKeyword = kw;
        // Each new keystroke within 200 ms removes this post, so only a pause in typing triggers a
        // request.
        handler.postDelayed(searchRunnable, 200);
        searchPending = true;
    }

    /**
     * The keyword is stored with the items so rows can highlight it.
     */
    final void updateSearchResults(String keyword, List<ProductNameSearchResult.Item> items) {
        searchResultAdapter.setItems(keyword, items);
    }

    // 向请求Activity返回结果
    final void returnSelectedProduct(String productName, long productId, int specType) {
        Intent result = new Intent();
        result.putExtra(EXTRA_PRODUCT_NAME, productName);
        if (productId != NO_PRODUCT_ID)
            result.putExtra(EXTRA_PRODUCT_ID, productId);
        if (specType != NO_SPEC_TYPE) {
            result.putExtra(EXTRA_SPEC_TYPE, specType);
        }
        // 处理返回时将用户选择的品名放在历史记录列表首位的问题
        ProductNameLibrary.ProductName pn = new ProductNameLibrary.ProductName(productId, productName, specType);
        ensureHistoryCategory();
        List<ProductNameLibrary.ProductName> names = historyCategory.getProductNames();
        // contains and remove rely on ProductName.equals. remove drops the first equal entry.
        if (names.contains(pn)) {
            names.remove(pn);
        }
        names.add(0, pn);
        historyStore.save();

        setResult(RESULT_OK, result);
        finish();
    }

    private void showNonStandardDialog(String s) {
        // Non-cancelable confirmation with a cancel button. ProductNameConfirmCallback receives
        // the typed name.
        new CommonDialog.DialogBuilder(this)
                .setMessage(getString(R.string.non_standard_product_name_message, s))
                .setCancelable(false)
                .setShowCancel(true)
                .setCallback(new ProductNameConfirmCallback(this, s))
                .create(CommonDialog.class)
                .show();
    }

    // 初始化整个视图
    private void initViews() {
        // Setup order matters: the title bar must exist before setConfirmEnabled, and the search
        // box and adapters are created before initStores runs.
        ViewGroup root = (ViewGroup) findViewById(R.id.root);

        // 1. 标题栏右侧按钮点击事件
        titlebar = (Titlebar) root.findViewById(R.id.title_bar);
        titlebar.setDividerLineShow(false);
        // titlebar must be assigned before setConfirmEnabled below reads its right text view. A
        // blank or whitespace-only initial name starts confirm disabled.
        titlebar.setRightClickListener(new ProductNameBackClickListener(this));

        // 2. 处理编辑框传入内容为空的情况（此时设置不可点）
        setConfirmEnabled(!TextUtils.isEmpty(trimText(initialName)));

        // 3. 处理搜索框事件
        initSearchBar(root);

        // 4. 初始化所有品名列表
        initRecyclerViews(root);
    }

    /**
     * Disabled confirm is also dimmed to 20% opacity.
     */
    private void setConfirmEnabled(boolean b) {
        TextView tv = titlebar.getRightTextView();
        tv.setEnabled(b);
        tv.setAlpha(b ? 1.0f : 0.2f);
    }

    /**
     * Null in gives null out; callers pass the result to TextUtils.isEmpty, which treats null and
     * "" alike.
     */
    @Nullable
    private static String trimText(CharSequence text) {
        return text == null ? null : text.toString().trim();
    }

    /**
     * Blank input is ignored. Input equal to the initial name finishes without calling setResult,
     * so the caller gets the default canceled result. Otherwise an exact match is returned and
     * anything else asks for confirmation.
     */
    final void onSearchSubmit() {
        String s = trimText(searchEditText.getText());
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (!TextUtils.isEmpty(initialName) && initialName.equals(s)) { // 输入内容与初始内容一样，直接finish不做保存
            finish();
            return;
        }
        ProductNameSearchResult.Item i = findExactProduct(s);
        if (i != null) {
            returnSelectedProduct(i.getName(), i.getId(), NO_SPEC_TYPE);
        } else {
            showNonStandardDialog(s);
        }
    }

    /**
     * Exact, case-sensitive match on the trimmed text, searching current suggestions first and
     * then every library category. The first hit wins. A library hit is rebuilt as an Item
     * carrying only id and name, and the caller passes NO_SPEC_TYPE.
     */
    private ProductNameSearchResult.Item findExactProduct(String s) {
        List<ProductNameSearchResult.Item> results = searchResultAdapter.getItems();
        if (results != null) {
            for (ProductNameSearchResult.Item result : results) {
                String name = result.getName();
                if (name != null && name.equals(s)) {
                    return result;
                }
            }
        }
        if (categories != null) {
            for (ProductNameLibrary.Category category : categories) {
                for (ProductNameLibrary.ProductName pn : category.getProductNames()) {
                    if (pn.getName().equals(s)) {
                        return new ProductNameSearchResult.Item(pn.getId(), pn.getName());
                    }
                }
            }
        }
        return null;
    }

    // 初始化本地品名列表
    private void initRecyclerViews(ViewGroup root) {
        productNameLibraryView = (ViewGroup)root.findViewById(R.id.product_name_library);
        // 分类视图
        RecyclerView categoryList = (RecyclerView) productNameLibraryView.findViewById(R.id.category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter();
        categoryList.setAdapter(categoryAdapter);

        // 品名视图
        ProductNameScrollListener scrollListener = new ProductNameScrollListener(this);
        // One scroll listener instance is shared by the category, product-name and suggestion
        // lists.
        categoryList.addOnScrollListener(scrollListener);

        productNameList = (RecyclerView) productNameLibraryView.findViewById(R.id.product_name_list);
        productNameList.setLayoutManager(new LinearLayoutManager(this));
        productNameAdapter = new ProductNameAdapter();
        productNameList.setAdapter(productNameAdapter);

        DividerItemDecoration d = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        d.setDrawable(getResources().getDrawable(R.drawable.divider_f1f2f3_1dp_inset_16dp));
        productNameList.addItemDecoration(d);

        productNameList.addOnScrollListener(scrollListener);

        searchResultList = (RecyclerView) root.findViewById(R.id.search_result_list);
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter();
        d = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        d.setDrawable(getResources().getDrawable(R.drawable.divider_f1f2f3_1dp_left_inset_16dp));
        searchResultList.addItemDecoration(d);
        searchResultList.setAdapter(searchResultAdapter);
        searchResultList.addOnScrollListener(scrollListener);
    }

    // 设置搜索框
    private void initSearchBar(ViewGroup root) {
        SearchBar sb = (SearchBar)root.findViewById(R.id.search_box);
        sb.setSearchIconVisible(false);
        searchEditText = sb.getEditText();
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEditText.setImeActionLabel("完成", EditorInfo.IME_ACTION_DONE);
        // Starts non-focusable so the first tap reaches the click listener rather than opening
        // input directly.
        searchEditText.setFocusable(false);
        if (!TextUtils.isEmpty(initialName)) {
            // Set before the text watcher is added, so prefilling does not trigger
            // onKeywordChanged.
            searchEditText.setText(initialName);
        }
        searchEditText.setOnClickListener(new ProductNameClickListener(this));
        searchEditText.addTextChangedListener(new ProductNameTextWatcher(this));
        // Input is limited to 30 characters by ProductNameLengthLimit.
        searchEditText.setFilters(new InputFilter[]{
                new ProductNameLengthLimit(this, 30)
        });
        searchEditText.setOnEditorActionListener(new ProductNameEditorActionListener(this));
    }

    // 本页面无需处理
    @Override
    protected void onStateChanged(int state) {
    }

    /**
    ###################################################################
                以下为私有子类Adapter, Holder和Searcher定义
    ###################################################################
     */
    /**
     * 品名建议Adapter和对应的Holder
     */
    private class SearchResultAdapter extends RecyclerView.Adapter<SearchResultHolder> {

        /**
         * Null until the first setItems. A null list counts as zero rows.
         */
        private List<ProductNameSearchResult.Item> items;
        private String keyword;
        private LayoutInflater inflater = LayoutInflater.from(DemandOrderProductNameV2Activity.this);

        SearchResultAdapter() {
        }

        List<ProductNameSearchResult.Item> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Replaces both keyword and items and redraws everything. Passing null items empties the
         * list.
         */
        void setItems(String keyword, List<ProductNameSearchResult.Item> items) {
            this.keyword = keyword;
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.demand_order_product_name_v2_search_result, parent, false);
            return new SearchResultHolder(v);
        }

        @Override
        public void onBindViewHolder(SearchResultHolder holder, int position) {
            holder.bind(keyword, items.get(position));
        }
    }

    class SearchTask {
        /**
         * Exposes the enclosing activity to ProductNameSearchCallback, which receives this task.
         */
        final DemandOrderProductNameV2Activity activity = DemandOrderProductNameV2Activity.this;
        private ImNetService api;
        private String accountId;
        Call<BaseModelIM<List<String>>> call;

        SearchTask() {
            api = ServiceFactory.create(ImNetService.class);
            accountId = AccountHelper.getInstance(DemandOrderProductNameV2Activity.this).getLoginKey();
        }

        /**
         * Does not cancel an earlier call itself. onKeywordChanged cancels before scheduling the
         * next search, so call holds only the latest request.
         */
        void search(String keyword) {
            call = api.searchProductMateralFactory("https://suggest.example/seller/hrdSuggestion", accountId, keyword, "pm_name");
            // The keyword travels with the callback so the results can be paired with the text
            // that produced them.
            call.enqueue(new ProductNameSearchCallback(this, keyword));
        }

        /**
         * Safe to call repeatedly: after cancelling, call is cleared and later calls do nothing.
         */
        void cancel() {
            if (call != null) {
                call.cancel();
                call = null;
            }
        }
    }

    private class SearchResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView;
        ProductNameSearchResult.Item item;

        SearchResultHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.text);
            v.setOnClickListener(this);
        }

        void bind(String keyword, ProductNameSearchResult.Item item) {
            this.item = item;
            // Highlights the keyword that produced this list within the item name.
            textView.setText(StringUtils.highlightKeyword(item.getName(), keyword));
        }
        
        @Override
        public void onClick(View v) {
            // 搜索结果点击统计
            UmengTracker.trackEvent("发布询价单-搜索品名-点击");
            // Suggestions are returned with NO_SPEC_TYPE, so no spec-type extra is added.
            returnSelectedProduct(item.getName(), item.getId(), NO_SPEC_TYPE);
        }
    }

    /**
     * 品名列表Adapter和对应的Holder
     */
    class ProductNameAdapter extends RecyclerView.Adapter<ProductNameHolder> {

        private LayoutInflater inflater = LayoutInflater.from(DemandOrderProductNameV2Activity.this);
        /**
         * Names of the currently selected category, replaced by CategoryHolder clicks.
         */
        private List<ProductNameLibrary.ProductName> productNames;

        private ProductNameAdapter() {
        }

        void setProductNames(List<ProductNameLibrary.ProductName> productNames) {
            this.productNames = productNames;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return productNames == null ? 0 : productNames.size();
        }

        @Override
        public ProductNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.demand_order_product_name_v2_product_name, parent, false);
            return new ProductNameHolder(v);
        }

        @Override
        public void onBindViewHolder(ProductNameHolder holder, int position) {
            holder.bind(productNames.get(position));
        }
    }

    private class ProductNameHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;
        private ProductNameLibrary.ProductName productName;

        ProductNameHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.name);
            v.setOnClickListener(this);
        }

        void bind(ProductNameLibrary.ProductName productName) {
            this.productName = productName;
            nameView.setText(productName.getName());
        }

        @Override
        public void onClick(View v) {
            String categoryName = null;
            // The history tab counts only when it sits at index 0 and is selected. Other
            // selections are tracked as standard-library clicks.
            if (categoryAdapter.selectedIndex == 0 && categoryAdapter.getCategory(0) != null) {
                categoryName = categoryAdapter.getCategory(0).getName();
            }
            boolean isSearchTab = TextUtils.equals(categoryName, "历史输入品名");
            if (isSearchTab) {
                UmengTracker.trackEvent("发布询价单-品名历史记录-点击");
            } else {
                UmengTracker.trackEvent("发布询价单-标准库品名-点击");
            }
            // Library entries without a product id stand for typed non-standard names, so the user
            // is asked to confirm instead of returning at once.
            if (productName.getId() == NO_PRODUCT_ID) {
                // 这是“输入的品名不使用标准品名”的表示, 弹出一个对话框给出相应的提示
                showNonStandardDialog(productName.getName());
                return;
            }
            returnSelectedProduct(productName.getName(), productName.getId(), productName.getSpecType());
        }
    }

    /**
     * 品名类别Adapter和对应的Holder
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

        private LayoutInflater inflater = LayoutInflater.from(DemandOrderProductNameV2Activity.this);
        private List<ProductNameLibrary.Category> categories;
        /**
         * Starts at 0, so the first category is treated as selected before any click.
         */
        private int selectedIndex;

        private CategoryAdapter() {
        }

        @Override
        public int getItemCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.demand_order_product_name_v2_category_name, parent, false);
            return new CategoryHolder(v);
        }

        void setCategories(List<ProductNameLibrary.Category> categories) {
            this.categories = categories;
            notifyDataSetChanged();
        }

        ProductNameLibrary.Category getCategory(int index) {
            // Returns null before categories are set. Otherwise the index is not range-checked.
            return categories == null ? null : categories.get(index);
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            holder.bind(categories.get(position), position == selectedIndex);
        }
    }

    private class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ProductNameLibrary.Category category;
        TextView nameView;
        /**
         * Captured in pixels from the layout so a recycled holder that was shrunk for the history
         * row can be restored.
         */
        private final float defaultTextSize;

        CategoryHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.name);
            defaultTextSize = nameView.getTextSize();
            v.setOnClickListener(this);
        }

        void bind(ProductNameLibrary.Category category, boolean selected) {
            this.category = category;
            nameView.setText(category.getName());
            itemView.setActivated(selected);
            // The history row uses 12sp. Other rows restore the original size in PX units, because
            // getTextSize returns pixels.
            if (category.getName().equals("历史输入品名")) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // Re-tapping the selected category does nothing. Otherwise only the old and new rows
            // are rebound so their activated state swaps.
            if (pos == categoryAdapter.selectedIndex) {
                return;
            }
            int oldSelectedIndex = categoryAdapter.selectedIndex;
            categoryAdapter.selectedIndex = pos;
            categoryAdapter.notifyItemChanged(oldSelectedIndex);
            categoryAdapter.notifyItemChanged(pos);
            // The product list switches to this category's names and scrolls back to the top, so a
            // long previous list does not leave it mid-way.
            productNameAdapter.setProductNames(category.getProductNames());
            productNameList.scrollToPosition(0);
        }
    }
}
