/*
 * Opens the order detail screen for one hot inquiry item. The click is tracked first, and the
 * model's demand id is passed under the "demand_id" extra.
 */
package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.home.model.HotInquireModel;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.tracking.UmengTracker;

class HotInquireClickListener implements View.OnClickListener {

    final HotInquireView hotInquireView;

    final HotInquireModel hotInquireModel;

    HotInquireClickListener(HotInquireView _hotInquireView,
                            HotInquireModel _hotInquireModel) {
        hotInquireView = _hotInquireView;
        // The model is held by reference, so the id sent is whatever the model holds when the
        // click happens.
        hotInquireModel = _hotInquireModel;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackHotInquireClick() ;
        // Starts the activity from the clicked view's own context.
        Intent intent = new Intent(view.getContext(), GrabOrderDetailActivityV2.class);
        intent.putExtra("demand_id", hotInquireModel.getDemandId());
        view.getContext().startActivity(intent);
    }
}
