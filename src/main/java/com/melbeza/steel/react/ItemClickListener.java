/*
 * Row click listener that runs the bound debug item's action. It passes null because the actions
 * take Void and ignore their argument.
 */
package com.melbeza.steel.react;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DebugListAdapter adapter;
    final DebugListActivity.DebugItem item;

    ItemClickListener(DebugListAdapter adapter, DebugListActivity.DebugItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Function.apply()
        item.action.apply(null);
    }
}
