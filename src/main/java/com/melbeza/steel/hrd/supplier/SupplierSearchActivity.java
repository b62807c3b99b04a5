/*
 * Search entry screen where a pull-down menu switches between supplier and product search. It
 * shows that type's search history and server hot words as tag rows, and it requests live
 * suggestions as the user types. onCreate runs initData, which loads both histories from per-user
 * cache files, then initViews, which wires the search bar, menu, suggestion list and history, then
 * loadHotWords. doSearch stores the keyword, opens FindSupplierActivity or
 * SearchGoodsListActivity, and finishes with the selected type as the result. onDestroy writes
 * both histories back to the cache.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.SearchGoodsListActivity;
import com.melbeza.steel.hrd.model.SearchQueryParam;
import com.melbeza.steel.hrd.supplier.model.HotWorldsInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierSearchSuggestInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.FlowLayout;
import com.melbeza.steel.libutils.view.PullDownMenuView;
import com.melbeza.steel.libutils.view.SearchBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 搜索界面，关键字搜索界面，判断分别是搜索供应商还是搜索商品，在相应的搜索结果列表页面显示
 */

public class SupplierSearchActivity extends BaseActivity {
    /**
     * File name prefix for the supplier history; the user id is appended, so each account keeps
     * its own file.
     */
    public static final String SUPPLIER_HISTORY_FILE = "supplier_search_history";
    public static final String PRODUCT_HISTORY_FILE = "products_search_history";
    /**
     * Intent extra whose text is prefilled into the search box.
     */
    public static final String SEARCH_KEY = "search_key";
    /**
     * Read from the launching intent as the initial type, and written into the result intent by
     * finishWithSearchType.
     */
    public static final String SEARCH_TYPE = "search_type";
    /**
     * Special SEARCH_TYPE value that forces supplier search, hides the type menu, and makes
     * doSearch add show_mode 1001 to the supplier intent.
     */
    public static final String SEARCH_TYPE_MAP = "search_type_map";
    public static final String SEARCH_KEY_TO_HISTORY = "search_key_to_history";
    /**
     * Cap on entries per history list, enforced by BoundedHistoryList.push.
     */
    public static final int HISTORY_LIMIT = 10;
    /**
     * Result code returned by finishWithSearchType.
     */
    public static final int RESULT_SEARCH_TYPE = 1001;

    private PullDownMenuView typeMenu;
    EditText searchEditText;
    private LinearLayout hotSearchContainer;
    private FlowLayout hotSearchFlow;
    private View historyDivider;
    private SearchBar searchBar;
    private FlowLayout historyFlow;
    private RelativeLayout historyTitleLayout;
    /**
     * Hot word tags are capped at the screen width, history tags at 144dp.
     */
    private int screenMaxTagWidth, tagMaxWidth;
    private int horizontalSpace, verticalSpace;
    private String supplierTypeText;
    private String productTypeText;
    /**
     * Empty default; initData replaces it with the cached list when one can be read.
     */
    private LinkedList<CharSequence> supplierHistory = new BoundedHistoryList(HISTORY_LIMIT);
    /**
     * List handed to SuggestAdapter; onSearchTextChanged clears it and notifies the adapter when
     * the box empties.
     */
    List<SupplierSearchSuggestInfo> suggestions = new ArrayList<>();
    private ListView suggestListView;
    SuggestAdapter suggestAdapter;
    private LinkedList<CharSequence> productHistory = new BoundedHistoryList(HISTORY_LIMIT);

    /**
     * The bound is applied only in push; add or addLast would not trim the list.
     */
    public static class BoundedHistoryList extends LinkedList {

        private int maxSize;

        public BoundedHistoryList(int maxSize) {
            super();
            this.maxSize = maxSize;
        }

        // Moves an existing entry to the front and drops the oldest entries beyond the limit.
        @Override
        public void push(Object o) {
            if (contains(o)) {
                remove(o);
            }

            // With maxSize 10 and 10 entries, a new word drops the oldest entry, leaving 9, and
            // push brings the size back to 10. A word already present was removed above, leaving
            // 9, so nothing else is dropped.
            while (size() >= maxSize) {
                removeLast();
            }

            super.push(o);
        }
    }

    /**
     * Clears only the list for the selected type; it does not re-render the tags.
     */
    final void clearHistoryForType() {
        String selectedType = typeMenu.getSelectText();
        if (selectedType.equals(getString(R.string.search_type_suppliers))) {
            supplierHistory.clear();
        } else if (selectedType.equals(getString(R.string.search_type_products))) {
            productHistory.clear();
        }
    }

    /**
     * The result carries the menu's display text, not a key, so callers compare it with the same
     * string resources.
     */
    final void finishWithSearchType() {
        String selectedType = typeMenu.getSelectText();
        Intent intent = new Intent();
        intent.putExtra(SEARCH_TYPE, selectedType);
        setResult(RESULT_SEARCH_TYPE, intent);
        finish();
    }


    private TextView createScreenWidthTag() {
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.search_history_tag, historyFlow, false);
        view.setMaxWidth(screenMaxTagWidth);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private TextView createFixedWidthTag() {
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.search_history_tag, historyFlow, false);
        view.setMaxWidth(tagMaxWidth);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private void initData() {
        supplierTypeText = getString(R.string.search_type_suppliers);
        productTypeText = getString(R.string.search_type_products);
        // 144dp converted to pixels for setMaxWidth.
        tagMaxWidth = DensityUtils.dpToPx(this, 144.0F);
        screenMaxTagWidth = getWindowManager().getDefaultDisplay().getWidth();
        horizontalSpace = SystemUtils.pxToDp(12);
        verticalSpace = SystemUtils.pxToDp(16);
        // If either read throws, the exception is printed and the field keeps its current value. A
        // null value is replaced with an empty list below.
        try {
            // Path built from the cache directory, the file name and the user id. The cast
            // requires the stored object to be a BoundedHistoryList.
            supplierHistory = (BoundedHistoryList) FileUtils.readObject(getCacheDir() +
                    "" + SUPPLIER_HISTORY_FILE + AccountHelper.getInstance(this).getUserId());
            productHistory = (BoundedHistoryList) FileUtils.readObject(getCacheDir() +
                    "" + PRODUCT_HISTORY_FILE + AccountHelper.getInstance(this).getUserId());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (supplierHistory == null) {
            supplierHistory = new BoundedHistoryList(HISTORY_LIMIT);
        }
        if (productHistory == null) {
            productHistory = new BoundedHistoryList(HISTORY_LIMIT);
        }
    }

    private void initViews() {
        hotSearchContainer = (LinearLayout) findViewById(R.id.container_hot_search);
        hotSearchFlow = (FlowLayout) findViewById(R.id.hot_search);
        hotSearchFlow.setHorizontalSpace(horizontalSpace);
        hotSearchFlow.setVerticalSpace(verticalSpace);
        historyDivider = findViewById(R.id.divider_history_hot);
        searchBar = (SearchBar) findViewById(R.id.search_box);
        searchBar.findViewById(R.id.search_icon).setVisibility(View.GONE);
        typeMenu = searchBar.getPullDownMenuView();
        typeMenu.setVisibility(View.VISIBLE);

        // A missing or empty extra selects product search. SEARCH_TYPE_MAP selects supplier search
        // with the menu hidden. Any other value is passed to setData unchanged, so it must equal
        // one of the two type labels, or the hint, history and suggestions all stay blank.
        String initialType = getIntent().getStringExtra(SEARCH_TYPE);
        if (initialType == null || initialType.length() == 0) {
            initialType = getString(R.string.search_type_products);
        } else if (initialType.equals(SEARCH_TYPE_MAP)) {
            initialType = getString(R.string.search_type_suppliers);
            typeMenu.setVisibility(View.GONE);
            searchBar.findViewById(R.id.search_icon).setVisibility(View.VISIBLE);
        }
        typeMenu.setData(initialType);
        typeMenu.setCallBack(new SearchMenuListener(this));

        searchEditText = searchBar.getEditText();
        // Empty searches are allowed; doSearch then skips saving history for blank text.
        searchBar.setCanSearchEmpty(true);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchEditText.setHintTextColor(Color.parseColor("#93969D"));
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        // Runs after setData so the hint matches the initial type.
        updateSearchHint();

        searchBar.setSearchListener(new SearchTextListener(this));

        String key = getIntent().getStringExtra(SEARCH_KEY);
        if (!TextUtils.isEmpty(key)) {
            searchEditText.setText(key);
            searchEditText.setSelection(key.length());
        }
        // The watcher is added after the prefill, so it is not notified of the prefilled key and
        // no suggestion request fires for it.
        searchEditText.addTextChangedListener(new SearchInputWatcher(this));

        suggestListView = (ListView) findViewById(R.id.search_word_recommend_ll);
        suggestAdapter = new SuggestAdapter(SupplierSearchActivity.this, suggestions);
        suggestListView.setAdapter(suggestAdapter);
        suggestListView.setOnItemClickListener(new SuggestItemClickListener(this));

        findViewById(R.id.cancel).setOnClickListener(new SearchExitClickListener(this));

        findViewById(R.id.delete_his).setOnClickListener(new ClearHistoryClickListener(this));

        historyFlow = (FlowLayout) findViewById(R.id.search_history);
        historyFlow.setHorizontalSpace(horizontalSpace);
        historyFlow.setVerticalSpace(verticalSpace);
        historyTitleLayout = (RelativeLayout) findViewById(R.id.search_his_title);
        // Draws the history of the type chosen above.
        refreshHistory(supplierHistory);

        suggestListView.setOnScrollListener(new SearchScrollListener(this));
    }

    /**
     * Compares against the labels cached in initData, so initData must run first.
     */
    final boolean isProductSelected() {
        String currentSearchType = getSelectedType();
        return isProductType(currentSearchType);
    }

    final boolean isSupplierSelected() {
        String currentSearchType = getSelectedType();
        return isSupplierType(currentSearchType);
    }

    /**
     * The divider appears only when both the history tags and the hot search block are visible.
     */
    private void updateHistoryDivider() {
        if (historyFlow.getVisibility() == View.GONE || hotSearchContainer.getVisibility() == View.GONE) {
            historyDivider.setVisibility(View.GONE);
        } else {
            historyDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs asynchronously through enqueue; the response goes to HotWordsCallback.
     */
    private void loadHotWords() {
        ServiceFactory.create(ImNetService.class)
                .getHotWords(ApiEndpoints.HP_HOT_WORDS_URL)
                .enqueue(new HotWordsCallback(this));
    }

    /**
     * Labels other than the two types leave the current hint unchanged.
     */
    final void updateSearchHint() {
        String curType = typeMenu.getSelectText();
        if (curType.equals(getString(R.string.search_type_suppliers))) {
            searchEditText.setHint(getString(R.string.search_supplier_hint));
        } else if (curType.equals(getString(R.string.search_type_products))) {
            searchEditText.setHint(getString(R.string.search_goods_hint));
        }
    }

    @Override
    protected void onTitleButtonClicked(int index) {

    }

    /**
     * The highlight is set before anything else, so the adapter marks the current text even on the
     * empty path.
     */
    final void onSearchTextChanged(String text) {
        suggestAdapter.setHighlightText(text);
        // Empty text clears the suggestions in place and hides the list without sending a request.
        if (TextUtils.isEmpty(text)) {
            suggestions.clear();
            suggestAdapter.notifyDataSetChanged();
            suggestListView.setVisibility(View.GONE);
        } else {
            suggestListView.setVisibility(View.VISIBLE);
            // Requests are skipped once the activity is destroyed. For example, typing "steel"
            // with product search selected calls requestProductSuggest("steel").
            if (!isActivityDestroyed()) {
                String curType = typeMenu.getSelectText();
                if (curType.equals(getString(R.string.search_type_suppliers))) {
                    requestSupplierSuggest(text);
                } else if (curType.equals(getString(R.string.search_type_products))) {
                    requestProductSuggest(text);
                }
            }
        }
    }

    /**
     * Product suggestions are posted with the account's login key and a query built by
     * SearchQueryParam.getSuggestWordsParam.
     */
    private void requestProductSuggest(String text) {
        SearchQueryParam param = SearchQueryParam.getSuggestWordsParam(text);
        ServiceFactory.create(ImNetService.class)
                .getOfferRecommedList(
                        ApiEndpoints.APP_API_LIST_URL, AccountHelper.getInstance(getApplicationContext()).getLoginKey(), param)
                .enqueue(new SupplierSearchSuggestCallback(this));
    }

    /**
     * The text is encoded with Uri.encode before going into the query string, so spaces and
     * non-ASCII characters reach the server intact.
     */
    private void requestSupplierSuggest(String text) {
        suggestAdapter.setHighlightText(text);
        if (TextUtils.isEmpty(text)) {
            suggestions.clear();
            suggestAdapter.notifyDataSetChanged();
            suggestListView.setVisibility(View.GONE);
        } else {
            suggestListView.setVisibility(View.VISIBLE);
            if (!isActivityDestroyed()) {
                ServiceFactory.create(ImNetService.class)
                        .getSupplierRecommedList("https://s.search.example/suggest/getSuggestWord?word="
                                + Uri.encode(text) + "&type=1&count=10")
                        .enqueue(new SupplierSearchSuggestRetryCallback(this));
            }
        }
    }

    private boolean isProductType(String type) {
        return productTypeText.equals(type);
    }

    private boolean isSupplierType(String type) {
        return supplierTypeText.equals(type);
    }

    /**
     * Pushes onto the list of the selected type, which moves a repeated word to the front rather
     * than duplicating it.
     */
    void saveHistory(String history) {
        String curSearchType = typeMenu.getSelectText();
        if (curSearchType.equals(getString(R.string.search_type_suppliers))) {
            supplierHistory.push(history);
        } else if (curSearchType.equals(getString(R.string.search_type_products))) {
            productHistory.push(history);
        }
    }

    public String getSelectedType() {
        return typeMenu.getSelectText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_search_activity_layout);
        initData();
        initViews();
        loadHotWords();
    }

    /**
     * Both lists are saved on every exit, whichever type was used; a write IOException is only
     * printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            FileUtils.writeObject(supplierHistory, getCacheDir() +
                    "" + SUPPLIER_HISTORY_FILE + AccountHelper.getInstance(this).getUserId());
            FileUtils.writeObject(productHistory, getCacheDir() +
                    "" + PRODUCT_HISTORY_FILE + AccountHelper.getInstance(this).getUserId());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Old tags are removed first, so each call rebuilds the row from scratch.
     */
    private void renderHistory(List<CharSequence> historyList) {
        historyFlow.removeAllViews();

        // An empty or null list hides both the title row and the tag row.
        if (historyList == null || historyList.size() == 0) {
            historyTitleLayout.setVisibility(View.GONE);
            historyFlow.setVisibility(View.GONE);
        } else {
            historyTitleLayout.setVisibility(View.VISIBLE);
            historyFlow.setVisibility(View.VISIBLE);
            // Each tag gets its own click listener holding that history entry.
            for (CharSequence history : historyList) {
                TextView tag = createFixedWidthTag();
                tag.setText(history);
                tag.setOnClickListener(new SearchSuggestItemClickListener(this, history));
                historyFlow.addView(tag);
            }
        }

        updateHistoryDivider();
    }

    /**
     * An empty or null list hides the whole hot block. A non-empty list whose titles are all empty
     * keeps the block visible with no tags.
     */
    void renderHotWords(List<HotWorldsInfo> words) {
        if (words == null || words.size() == 0) {
            hotSearchContainer.setVisibility(View.GONE);
        } else {
            hotSearchContainer.setVisibility(View.VISIBLE);
            for (HotWorldsInfo info : words) {
                String keyword = info.getTitle();
                // Words without a title are skipped and get no tag.
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }
                TextView tag = createScreenWidthTag();
                tag.setText(keyword);
                String link = info.getLink();
                // Words that carry a link get a distinct text color; the link, index and keyword
                // all go to the tag's listener.
                if (!TextUtils.isEmpty(link)) {
                    tag.setTextColor(Color.parseColor("#DE3331"));
                }
                int index = info.getIndex();
                tag.setOnClickListener(new HotKeywordClickListener(this, index, keyword, link));
                hotSearchFlow.addView(tag);
            }
        }

        updateHistoryDivider();
    }

    /**
     * Shows supplier history for the supplier label and product history for the product label, and
     * does nothing for any other label.
     */
    void refreshHistory(List<CharSequence> historyList) {
        String curSearchType = typeMenu.getSelectText();
        if (curSearchType.equals(getString(R.string.search_type_suppliers))) {
            renderHistory(supplierHistory);
        } else if (curSearchType.equals(getString(R.string.search_type_products))) {
            renderHistory(productHistory);
        }
    }

    /**
     * Runs the search and asks for the keyword to be kept in history.
     */
    final void onHistoryClick(CharSequence keyword) {
        doSearch(keyword, true);
    }

    /**
     * Returns "" for null or empty input, so callers always get a usable String.
     */
    @NonNull
    public static String toNonNullString(CharSequence keyword) {
        return TextUtils.isEmpty(keyword) ? "" : keyword.toString();
    }

    /**
     * For example, "  bolts " is trimmed to "bolts" before it is stored or sent.
     */
    final void doSearch(CharSequence keyword, boolean addToHistory) {
        keyword = keyword.toString().trim();
        // Blank keywords are searched but never stored in history.
        if (addToHistory && !TextUtils.isEmpty(keyword.toString().trim())) {
            refreshHistory(supplierHistory);
            saveHistory(keyword.toString());
        }
        // The box is emptied before the result screen opens.
        searchEditText.setText("");
        String type = typeMenu.getSelectText();
        if (type.equals(getString(R.string.search_type_suppliers))) {
            Intent intent = new Intent(SupplierSearchActivity.this, FindSupplierActivity.class);
            intent.putExtra("keyword", keyword);
            // The map-mode flag comes from the launching intent, not from the menu, so it holds
            // even though the menu is hidden.
            if (SEARCH_TYPE_MAP.equals(getIntent().getStringExtra(SEARCH_TYPE))) {
                intent.putExtra("show_mode", 1001);
            }
            startActivity(intent);
        } else if (type.equals(getString(R.string.search_type_products))) {
            Intent intent = new Intent(SupplierSearchActivity.this, SearchGoodsListActivity.class);
            intent.putExtra("searchContent", keyword);
            startActivity(intent);
        }
        // Finishes even when the selected label matches neither type and no result screen was
        // opened.
        finishWithSearchType();
    }
}
