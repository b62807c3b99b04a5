package com.melbeza.steel.hrd.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.model.SearchGoodsParamExtra;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;

public class SearchGoodsListActivity extends BaseActivity {
    public static final String EXTRA_SEARCH_CONTENT = "searchContent";
    public static final String EXTRA_SEARCH_GOODS_PARAM = "searchGoodsParam";

    private SearchGoodsListFragment fragment;

    /**
     * One filter instance serves onCreate and every onNewIntent, so parameters parsed at creation
     * still apply to later searches.
     */
    GoodsFilterContract.GoodsFilter filterParams = new GoodsFilterContract.GoodsFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_list);
        fragment = (SearchGoodsListFragment) getSupportFragmentManager().findFragmentById(R.id.search_goods_list);

        // Mark the source of the list page
        Bundle bundle = new Bundle();
        // The "from_search" value selects the search-specific tracking events in the fragment.
        bundle.putString("from", "from_search");
        fragment.setArguments(bundle);

        // Create the presenter for the fragment
        String key = AccountHelper.getInstance(this).getLoginKey();
        new GoodsListPresenter(key, fragment);

        // Perform a search using the specified keywords
        fragment.searchKeyword(searchKeyOf(getIntent()), filterParams);
    }

    /**
     * The intent's keyword, or, when it has none, the search word of its search parameters, whose
     * category, product name and material then go into the filter.
     */
    private String searchKeyOf(Intent intent) {
        String searchKay = intent.getStringExtra(EXTRA_SEARCH_CONTENT);
        String searchParamJson = intent.getStringExtra(EXTRA_SEARCH_GOODS_PARAM);
        if (searchParamJson != null) {
            // Parsing search parameters
            SearchGoodsParamExtra searchGoodsParamExtra = new Gson()
                    .fromJson(searchParamJson, SearchGoodsParamExtra.class);
            // Extra parameters apply only when no plain keyword was passed; the search word then
            // replaces it, category goes into brand and product name into origin.
            if (searchGoodsParamExtra != null && TextUtils.isEmpty(searchKay)) {
                searchKay = searchGoodsParamExtra.searchWord;
                filterParams.brand   = searchGoodsParamExtra.cat2_id;
                filterParams.origin   = searchGoodsParamExtra.pm_id;
                filterParams.material   = searchGoodsParamExtra.material_id;
            }
        }
        return searchKay;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The keyword, or the search parameters, come from the new intent; otherwise the filter
        // from onCreate is reused before the refresh.
        // Perform a search using the specified keywords
        fragment.searchKeyword(searchKeyOf(intent), filterParams);
        fragment.requestRefresh();
    }

    @Override
    protected void handleEvent(int code) {

    }
}
