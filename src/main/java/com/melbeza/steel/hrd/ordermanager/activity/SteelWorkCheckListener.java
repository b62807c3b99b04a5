/*
 * Toggles the selection of one steel work in the appointed steel-work list and updates its check
 * icon. It then enables the adapter's confirm view only while at least one entry of the adapter's
 * list is selected.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

class SteelWorkCheckListener implements View.OnClickListener {
    final AppointedSteelWorkActvitity.SteelWorkAdapter listener;
    final SteelWorkInfo info;
    final AppointedSteelWorkActvitity.ContentViewHolder itemHolder;

    SteelWorkCheckListener(AppointedSteelWorkActvitity.SteelWorkAdapter binding, SteelWorkInfo infoData, AppointedSteelWorkActvitity.ContentViewHolder holder) {
        listener = binding;
        info = infoData;
        itemHolder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag on the model is flipped first, so the scan below already sees the new state.
        if (info.isSelected()) {
            info.setSelected(false);
            itemHolder.checkIcon.setVisibility(View.INVISIBLE);
        } else {
            info.setSelected(true);
            itemHolder.checkIcon.setVisibility(View.VISIBLE);
            listener.confirmView.setEnabled(true);
            listener.confirmView.setTextColor(listener.context.getResources().getColor(R.color.common_blue));
        }

        // Returns on the first selected entry with the confirm view enabled and blue; if none is
        // selected, for example after unchecking the last one, the view is disabled and set to the
        // assist color.
        for (SteelWorkInfo steelWork1 : listener.steelWorks) {
            if (steelWork1.isSelected()) {
                listener.confirmView.setEnabled(true);
                listener.confirmView.setTextColor(listener.context.getResources().getColor(R.color.common_blue));
                return;
            }
        }
        listener.confirmView.setEnabled(false);
        listener.confirmView.setTextColor(listener.context.getResources().getColor(R.color.assist_color));
    }
}
