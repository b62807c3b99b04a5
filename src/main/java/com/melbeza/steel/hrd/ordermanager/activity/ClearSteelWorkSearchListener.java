/*
 * Clears the steelworks screen's search box on click by setting its text to an empty string.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class ClearSteelWorkSearchListener implements View.OnClickListener {

    final SelectSteelworksActivity activity;

    ClearSteelWorkSearchListener(SelectSteelworksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEditText.setText("");
    }
}
