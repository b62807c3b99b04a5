/*
 * Empties the warehouse picker's search field when clicked, by setting its text to an empty
 * string.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class ClearWareHouseTextListener implements View.OnClickListener {

    final SelectWarHouseActivity activity;

    ClearWareHouseTextListener(SelectWarHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
