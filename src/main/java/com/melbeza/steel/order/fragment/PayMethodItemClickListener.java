/*
 * Item click handler for MaterialSearchFragment's suggestion list. The tapped position indexes
 * suggestions, and the matching pair goes to the listener if one is set. The fragment dismisses
 * itself either way.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.libutils.utils.Pair;

class PayMethodItemClickListener implements OnItemClickListener {
    final MaterialSearchFragment owner;

    PayMethodItemClickListener(MaterialSearchFragment materialSearchFragment) {
        this.owner = materialSearchFragment;
    }

    @Override // com.github.jdsjlzx.interfaces.OnItemClickListener
    public void onItemClick(View view, int i) {
        // Position i must be within suggestions, or get throws.
        Pair<String, String> pair = this.owner.suggestions.get(i);
        if (this.owner.listener != null) {
            this.owner.listener.onSelected(pair.first, pair.second);
        }
        this.owner.dismissSelf();
    }

    @Override // com.github.jdsjlzx.interfaces.OnItemClickListener
    public void onItemLongClick(View view, int i) {
    }
}
