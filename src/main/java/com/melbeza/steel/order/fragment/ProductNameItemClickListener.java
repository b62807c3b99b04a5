/*
 * Handles a tap on a product name suggestion: it reports that row's (name, id) and closes the
 * page.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.libutils.utils.Pair;

class ProductNameItemClickListener implements OnItemClickListener {
    final ProductNameFragment fragment;

    ProductNameItemClickListener(ProductNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the fragment's list directly, which works because the adapter shows
        // that same list with no header rows.
        Pair<String, String> selected = fragment.suggestions.get(position);
        if (fragment.listener != null) {
            fragment.listener.onProductNameSelected(selected.first, selected.second);
        }
        // The page closes even when no listener is set.
        fragment.dismissSelf();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
