/*
 * Runs the goods search list and the calls that feed it. It builds a query from the keyword, the
 * regions and the filter, or from recommendation ids, and sends paged searches through
 * ImNetService. Each search also fires a keyword-analysis request, and pages collect in goodsList
 * before being pushed to the view. Separate calls fetch a one-item total-count query and the
 * region list, and the region list is held in a cache shared by every presenter. Package-level
 * callbacks write back into shared fields (analyzedKeyword, pm, material, totalCall, regionCall).
 * Callers set the keyword, regions and filter first, call reload to fetch page 0, then loadMore to
 * fetch later pages.
 */
package com.melbeza.steel.hrd.goods;

import android.text.TextUtils;

import com.melbeza.steel.hrd.model.Goods;
import com.melbeza.steel.hrd.model.RegionQueryResult;
import com.melbeza.steel.hrd.model.SearchGoodsResult;
import com.melbeza.steel.hrd.model.SearchQueryParam;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsListPresenter implements GoodsFilterContract.GoodsFilterPresenter {

    private static final boolean DEBUG_ENABLED = false;
    public static final int START_PAGE = 0;
    public static final int PAGE_SIZE = 20;

    /**
     * Package-visible so AnalyzerKeywordCallback can copy it into analyzedKeyword once an analysis
     * completes.
     */
    String keyword;
    private String fromRegion;
    private String toRegion;
    private String recommendationIds;

    private final ImNetService imService;
    private final String sourceTag;

    /**
     * Index of the next page to request; reset to START_PAGE by reload and advanced only in
     * handleResult.
     */
    private int page;
    private GoodsFilterContract.GoodsFilter filterCallback;

    final ArrayList<Goods> goodsList = new ArrayList<>();
    final GoodsFilterContract.GoodsFilterView view;
    /**
     * Non-null while a page request is pending; loadMore uses it as its guard, and destroy,
     * cancelLoad and reload cancel and clear it.
     */
    Call activeCall;
    // 关键词分析结果
    String analyzedKeyword = "";
    String pm = "";
    String material = "";

    private Call<BaseModelIM<RegionQueryResult>> regionCall;
    Call<BaseModelIM<SearchGoodsResult>> totalCall;
    /**
     * Static, so the region list fetched by any presenter is reused by all of them until the
     * garbage collector clears the soft reference, after which loadRegions fetches it again.
     */
    private static SoftReference<RegionQueryResult> regionCache = new SoftReference<>(null);

    public GoodsListPresenter(String sourceTag, GoodsFilterContract.GoodsFilterView view) {
        this.view = view;
        // The presenter registers itself with the view during construction, so the view can hold
        // it before any other call.
        view.setPresenter(this);
        this.imService = ServiceFactory.create(ImNetService.class);
        this.sourceTag = sourceTag;
    }

    private void postLoad() {
        MainHandler.getHandler().postDelayed(new MockResultTask(this), 1000L);
    }

    private void analyzeKeyword() {
        // An empty or null keyword sends no request, so pm and material keep their previous
        // values.
        if (!TextUtils.isEmpty(keyword)) {
            imService.analyzerKeyWord(ApiEndpoints.ANALYZER_KEYWORD_URL, keyword).enqueue(new AnalyzerKeywordCallback(this));
        }
    }

    private void requestSearch() {
        analyzeKeyword();
        // A non-null recommendationIds switches to the recommendation query, which ignores
        // keyword, regions and filter. The last argument is true only when page is START_PAGE.
        SearchQueryParam param = recommendationIds == null
                ? SearchQueryParam.getOfferSearchParam(keyword, page, PAGE_SIZE, fromRegion, toRegion, filterCallback, page == START_PAGE)
                : SearchQueryParam.getOfferRecommendationParam(recommendationIds, page);
        activeCall = imService.searchGoods(ApiEndpoints.APP_API_LIST_URL, sourceTag, param);
        activeCall.enqueue(new SearchResultCallback(this));
    }

    @Override
    public void destroy() {
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
    }

    @Override
    public void loadMore() {
        // Ignores the call while another page request is pending, so repeated scroll triggers
        // cannot request the same page twice.
        if (activeCall != null) {
            return;
        }
        requestSearch();
    }

    @Override
    public void loadRegions() {
        RegionQueryResult cached = regionCache.get();
        // A cached result is shown at once, with no network call.
        if (cached != null) {
            view.showRegions(cached);
            return;
        }

        // A region request is already pending; its callback clears regionCall when it finishes.
        if (regionCall != null) {
            return;
        }

        SearchQueryParam param = SearchQueryParam.getRegionQueryParam();
        regionCall = imService.getGoodsRegion(ApiEndpoints.APP_API_LIST_URL, sourceTag, param);
        // The callback holds the presenter only weakly, so a pending region request does not keep
        // a discarded presenter alive.
        regionCall.enqueue(new RegionQueryCallback(new WeakReference<>(this)));
    }

    @Override
    public void setFilter(GoodsFilterContract.GoodsFilter filter) {
        filterCallback = new GoodsFilterContract.GoodsFilter(filter);
    }

    @Override
    public String[] getKeywordAnalysis() {
        // Fixed order: analyzed keyword, pm, material. All three are empty strings until an
        // analysis succeeds.
        return new String[] {
                analyzedKeyword,
                pm,
                material
        };
    }

    @Override
    public void cancelLoad() {
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRecommendationIds(List<String> ids) {
        // Joins the ids with commas, for example ["7","9"] becomes "7,9". A null or empty list
        // stores null, which returns requestSearch to keyword search.
        recommendationIds = ids != null && !ids.isEmpty() ? TextUtils.join(",", ids) : null;
    }

    @Override
    public void setRegion(String fromRegion, String toRegion) {
        this.fromRegion = SystemUtils.emptyToNull(fromRegion);
        this.toRegion = SystemUtils.emptyToNull(toRegion);
    }

    @Override
    public void reload(boolean actionFirst) {
        // Any pending page request is cancelled first so its late result cannot land on the reset
        // page counter.
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
        page = START_PAGE;
        // With actionFirst true the current list stays until the first-page result arrives, and
        // handleResult clears it then.
        if (!actionFirst) {
            goodsList.clear();
        }
        requestSearch();
    }

    void handleResult(SearchGoodsResult result) {
        final List<Goods> models = result.model;
        // On the first page the list is replaced. An empty result calls hideNoNetwork and leaves
        // page at START_PAGE, so the next request asks for page 0 again.
        if (page == START_PAGE) {
            goodsList.clear();
            if (models == null || models.size() == 0) {
                view.hideNoNetwork();
            } else {
                goodsList.addAll(models);
                SearchGoodsResult.WorkSpots recommendSpots = result.spots;
                // Recommended spots are optional; the view gets null when the result carries none.
                List spotList = recommendSpots != null ? recommendSpots.datas : null;
                view.showResults(models, result.sn, spotList);
                page++;
            }
        } else {
            if (models != null && !models.isEmpty()) {
                goodsList.addAll(models);
            }
            view.appendGoods(models);
            // Later pages always advance the counter, even when empty. With totalPage 3, the first
            // page moves page to 1, the second to 2 and the third to 3, and 3 >= 3 triggers
            // view.showError.
            page++;
            if (page >= result.totalPage) {
                view.showError();
            }
        }
    }

    @Override
    public void queryTotal(GoodsFilterContract.GoodsFilter filter) {
        // Asks for one item of page 0 using the filter passed in, not the stored filterCallback,
        // so a filter can be previewed before setFilter is called. Its result reaches the view
        // through SearchGoodsCallback.
        SearchQueryParam param = SearchQueryParam.getOfferSearchParam(keyword, START_PAGE, 1, fromRegion, toRegion, filter, true);
        totalCall = imService.searchGoods(ApiEndpoints.APP_API_LIST_URL, sourceTag, param);
        totalCall.enqueue(new SearchGoodsCallback(this));
    }

    @Override
    public void cancelQueryTotal() {
        if (totalCall != null) {
            totalCall.cancel();
            totalCall = null;
        }
    }

    /**
     * Static and holding only a weak reference, so it can outlive the presenter it reports to.
     */
    private static class RegionQueryCallback extends SimpleResultCallback<RegionQueryResult> {

        private final WeakReference<GoodsListPresenter> presenterRef;

        private RegionQueryCallback(WeakReference<GoodsListPresenter> presenterRef) {
            this.presenterRef = presenterRef;
        }

        @Override
        public void onSuccess(RegionQueryResult result) {
            // The cache is written even when the presenter is gone, so the next presenter can
            // reuse the result.
            regionCache = new SoftReference<>(result);
            final GoodsListPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.showRegions(result);
            }
        }

        /**
         * Failures show nothing; the cleared regionCall lets a later loadRegions call retry.
         */
        @Override
        public void onFail(String desc, RegionQueryResult result) {
        }

        @Override
        public void onReqFailure(String code, String desc, RegionQueryResult result) {
        }

        @Override
        public void onFailure(Call<BaseModelIM<RegionQueryResult>> call, Throwable t) {
            final GoodsListPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // regionCall is cleared before the base class handles the failure, so a retry is
                // possible however the failure ends.
                presenter.regionCall = null;
            }
            super.onFailure(call, t);
        }

        @Override
        public void onResponse(Call<BaseModelIM<RegionQueryResult>> call, Response<BaseModelIM<RegionQueryResult>> response) {
            final GoodsListPresenter presenter = presenterRef.get();
            // Cleared on every response, successful or not, before delegating, so loadRegions is
            // never blocked by a finished call.
            if (presenter != null) {
                presenter.regionCall = null;
            }
            super.onResponse(call, response);
        }
    }
}
