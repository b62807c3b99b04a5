/*
 * Refreshes the complaint screen's submit state each time the chosen reason changes.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.widget.RadioGroup;

class ComplaintTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ComplainQuotationActivity activity;

    ComplaintTypeChangeListener(ComplainQuotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is ignored; the activity reads the group's state itself.
        activity.updateSubmitState();
    }
}
