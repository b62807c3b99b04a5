// Stand-in for the LRecyclerView library (com.github.jdsjlzx), not served by Maven Central:
// the item click callback that LRecyclerViewAdapter hands its wrapped items' clicks to.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    default void onItemLongClick(View view, int position) {
    }
}
