/*
 * Opens the multi-category search screen through the adapter when the more link ending a limited
 * name grid is tapped.
 */
package com.melbeza.steel.home.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final HomeClassifyAdapter adapter;

    MoreClickListener(HomeClassifyAdapter homeClassifyAdapter) {
        this.adapter = homeClassifyAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openTabMultiSearch();
    }
}
