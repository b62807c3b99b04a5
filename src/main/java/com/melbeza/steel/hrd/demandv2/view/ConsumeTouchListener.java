/*
 * Marks every touch on the view it is attached to as handled by returning true. The view's own
 * touch handling therefore never receives it.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener{
    final CompanySupplementFragment fragment;

    ConsumeTouchListener(CompanySupplementFragment companySupplementFragment) {
        fragment = companySupplementFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
