/*
 * Empty-view action for the order list that opens the grab-order hall with can_ordered_param set
 * to 2. CLEAR_TOP with SINGLE_TOP reuses an existing hall instance and removes the screens above
 * it; the host activity is also finished unless isGpOrder is set.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;

import com.melbeza.steel.view.ListExceptionView;

class GoToHallClickListener implements ListExceptionView.OnActionListener {
    final OrderListFragment fragment;

    GoToHallClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(fragment.getActivity(), GrabOrderHallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("can_ordered_param", 2);
        fragment.startActivity(intent);
        if (!fragment.isGpOrder) {
            fragment.getActivity().finish();
        }
    }
}
