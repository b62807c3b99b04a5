/*
 * Clear button on the material search page: it empties the input and hides itself until text is
 * typed again.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

class MaterialClearListener implements View.OnClickListener {
    final MaterialSearchFragment fragment;

    MaterialClearListener(MaterialSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.setText("");
        fragment.clearButton.setVisibility(View.GONE);
    }
}
