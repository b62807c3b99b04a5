/*
 * Defines the contract between the goods search and filter presenter and its view, plus
 * GoodsFilter, a value object for five attribute filters. The presenter side loads regions, sets
 * the filter, keyword and region, pages through reload and loadMore, counts matches with
 * queryTotal, and tears down. The view side receives result lists, appended pages, summaries and
 * regions, and toggles its error, empty, network and loading states. GoodsFilter can be copied and
 * compared, and an all-null filter counts as empty.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.model.Goods;
import com.melbeza.steel.hrd.model.RegionQueryResult;
import com.melbeza.steel.hrd.model.SearchGoodsResult;
import com.melbeza.steel.hrd.model.Spots;
import com.melbeza.steel.libutils.mvp.BaseView;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

public interface GoodsFilterContract {

    interface GoodsFilterPresenter {
        void loadRegions();
        void setFilter(GoodsFilter filter);
        void cancelQueryTotal();
        void queryTotal(GoodsFilter filter);
        void setKeyword(String keyword);
        void setRegion(String fromRegion, String toRegion);
        void reload(boolean actionFirst);
        void loadMore();
        void cancelLoad();
        String[] getKeywordAnalysis();
        void destroy();
    }

    interface GoodsFilterView extends BaseView<GoodsFilterPresenter> {
        void showError();

        void showEmpty();

        void showNoNetwork();
        void hideNoNetwork();

        void hideError();

        void hideEmpty();

        void showResults(List<Goods> goodsList, SearchGoodsResult.SN aggregation,List<Spots> mList);

        void appendGoods(List<Goods> goodsList);

        void showSearchSummary(SearchGoodsResult.SN aggregation);
        void showRegions(RegionQueryResult result);

        void hideLoading();

        void showLoadingMore();
    }

    /**
     * Holds brand, origin, material, spec and grade, and any of them may be null.
     */
    class GoodsFilter {
        public GoodsFilter() {
            this(null, null, null, null, null);
        }

        GoodsFilter(
                String brand,
                String origin,
                String material,
                String spec,
                String grade) {
            this.brand = brand;
            this.origin = origin;
            this.material = material;
            this.spec = spec;
            this.grade = grade;
        }

        /**
         * True only when all five fields are null; an empty string counts as set.
         */
        public boolean isEmpty() {
            return this.brand == null
                    && this.origin == null
                    && this.material == null
                    && this.spec == null
                    && this.grade == null;
        }

        /**
         * Copies all five fields; passing null throws NullPointerException.
         */
        GoodsFilter(GoodsFilter filter) {
            this.origin = filter.origin;
            this.brand = filter.brand;
            this.material = filter.material;
            this.spec = filter.spec;
            this.grade = filter.grade;
        }

        /**
         * Compares all five fields with SystemUtils.isEqual. As a special case, an empty filter
         * also equals null, so emptyFilter.equals(null) is true while a non-empty filter compared
         * with null is false.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null && isEmpty()) {
                return true;
            }
            if (!(obj instanceof GoodsFilter)) {
                return false;
            }
            GoodsFilter filter = (GoodsFilter) obj;
            return SystemUtils.isEqual(this.brand, filter.brand)
                    && SystemUtils.isEqual(this.origin, filter.origin)
                    && SystemUtils.isEqual(this.material, filter.material)
                    && SystemUtils.isEqual(this.spec, filter.spec)
                    && SystemUtils.isEqual(this.grade, filter.grade);
        }

        /**
         * origin, brand and material can be reassigned after construction, while spec and grade
         * stay fixed once built.
         */
        public String origin;
        public String brand;
        public String material;
        public final String spec;
        public final String grade;
    }
}
