/*
 * Connects the filter panel to the fragment. Intermediate selections go to presenter.queryTotal,
 * onReset cancels that query, and both cancel and a final apply clear the dropdown selection.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.model.SearchGoodsResult;

//  Handles the callbacks of the property filter view
class SearchFilterCallback implements GoodsPropertyFilterView.PropertyFilterCallback {
    final SearchGoodsListFragment fragment;

    SearchFilterCallback(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyFilter(GoodsFilterContract.GoodsFilter goodsFilter) {
        fragment.presenter.queryTotal(goodsFilter);
    }

    @Override
    public void cancel() {
        fragment.dropdownController.clearSelection();
    }

    @Override
    public void onReset() {
        fragment.presenter.cancelQueryTotal();
    }

    @Override
    public void applyFilterWithResult(GoodsFilterContract.GoodsFilter goodsFilter, SearchGoodsResult.SN searchSummary) {
        fragment.searchSummary = searchSummary;
        // Reloads only when the filter changes: a non-null filter unequal to the current one, or
        // null while the current filter is non-empty. A null filter with a null or empty current
        // filter just closes the dropdown.
        if ((goodsFilter != null && !goodsFilter.equals(fragment.propertyFilter))
                || (goodsFilter == null && fragment.propertyFilter != null && !fragment.propertyFilter.isEmpty())) {
            fragment.applyFilter(goodsFilter);
            fragment.refreshData();
        }
        fragment.dropdownController.clearSelection();
    }
}
