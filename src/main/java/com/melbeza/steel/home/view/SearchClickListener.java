package com.melbeza.steel.home.view;

import android.view.View;

/**
 * Shared by the search box and the search button: hands the tap to the bar's callback.
 */
class SearchClickListener implements View.OnClickListener {
    final HomeSearchBar searchBar;

    SearchClickListener(HomeSearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onClick(View v) {
        if (searchBar.callback != null) {
            searchBar.callback.onSearchTriggered();
        }
    }
}
