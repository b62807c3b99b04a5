/*
 * Passes an AdapterView item click on to the FilterShrinkView's own itemClickListener, giving it
 * only the clicked view and position and dropping the parent and id.
 */
package com.melbeza.steel.view;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterShrinkView shrinkView;

    FilterItemClickListener(FilterShrinkView view) {
        shrinkView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (shrinkView.itemClickListener != null) {
            shrinkView.itemClickListener.onItemClick(view, position);
        }
    }
}
