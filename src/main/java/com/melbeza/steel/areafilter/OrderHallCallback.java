/*
 * Hooks for refresh, paging, empty and error states, and area or sort changes.
 */
package com.melbeza.steel.areafilter;

public interface OrderHallCallback{
    void onRefresh();
    void onLoadMore();
    void onShowEmpty();
    void onError();
    void onAreaChanged();
    void onSortChanged();
}
