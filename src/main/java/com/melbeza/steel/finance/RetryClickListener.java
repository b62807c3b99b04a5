/*
 * A click asks the search fragment to refresh its search input; the listener keeps no state of its
 * own.
 */
package com.melbeza.steel.finance;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final BaseSearchFragment fragment;

    RetryClickListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshSearchInput();
    }
}
