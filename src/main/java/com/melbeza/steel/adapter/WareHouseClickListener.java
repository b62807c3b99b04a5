/*
 * Click handler for one WareHouseAdapter row. On click it fetches the item at the stored position
 * from the adapter's current list and passes it to the selection listener, if one is set.
 */
package com.melbeza.steel.adapter;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.WareHouseModel;

class WareHouseClickListener implements View.OnClickListener {
    final WareHouseAdapter adapter;
    final int position;

    WareHouseClickListener(WareHouseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(adapter.wareHouses.get(position));
        }
    }
}
