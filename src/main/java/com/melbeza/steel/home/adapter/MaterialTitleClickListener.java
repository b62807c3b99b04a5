/*
 * Opens the multi-category search screen through the adapter when the material section title is
 * tapped.
 */
package com.melbeza.steel.home.adapter;

import android.view.View;

class MaterialTitleClickListener implements View.OnClickListener {
    final HomeClassifyAdapter adapter;

    MaterialTitleClickListener(HomeClassifyAdapter homeClassifyAdapter) {
        this.adapter = homeClassifyAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openTabMultiSearch();
    }
}
