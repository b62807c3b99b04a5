/*
 * Passes area filter results from the popup to the search result activity.
 */
package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.areafilter.SelectAreaPopup;
import com.melbeza.steel.hrd.demand.model.FilterInfo;

import java.util.List;

class SearchFilterListener implements SelectAreaPopup.SelectAreaListener {

    final GrabOrderSearchResultActivity activity;

    SearchFilterListener(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterApplied(String keyWordCategory, boolean keyWordSearch, String keyWord, String subCategory,
                                FilterInfo filterInfo, String rawFilterInfo, List<String> jsqIds,
                                String areaFilterInfo, String storeName) {
        // Both callbacks forward the same nine arguments unchanged, so the activity filters again
        // both when a filter is changed and when it is applied.
        activity.applyFilter(keyWordCategory, keyWordSearch, keyWord, subCategory, filterInfo,
                rawFilterInfo, jsqIds, areaFilterInfo, storeName);
    }

    @Override
    public void onFilterChanged(String keyWordCategory, boolean keyWordSearch, String keyWord, String subCategory,
                                FilterInfo filterInfo, String rawFilterInfo, List<String> jsqIds,
                                String areaFilterInfo, String storeName) {
        // This call is identical to the one in onFilterApplied, so the activity cannot tell the
        // two events apart.
        activity.applyFilter(keyWordCategory, keyWordSearch, keyWord, subCategory, filterInfo,
                rawFilterInfo, jsqIds, areaFilterInfo, storeName);
    }
}
