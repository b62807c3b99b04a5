/*
 * Runs a GP steel-work search with the current text of the search box, and passes an empty keyword
 * when the box is empty.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SelectGPSteelWorkActivity activity;

    SearchClickListener(SelectGPSteelWorkActivity e) {
        activity = e;
    }

    @Override
    public void onClick(View v) {
        activity.loadGpSteelWorks(activity.searchEditText.getText().toString());
    }
}
