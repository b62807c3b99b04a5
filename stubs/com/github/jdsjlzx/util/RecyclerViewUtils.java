// Stand-in for the LRecyclerView library (com.github.jdsjlzx), not served by Maven Central:
// adds header and footer views to a list whose adapter is an LRecyclerViewAdapter.
package com.github.jdsjlzx.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class RecyclerViewUtils {

    /** Sets the one footer of the list (a second call with a footer in place does nothing). */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            LRecyclerViewAdapter wrapper = (LRecyclerViewAdapter) adapter;
            if (wrapper.getFooterViewsCount() == 0) {
                wrapper.addFooterView(view);
            }
        }
    }

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            LRecyclerViewAdapter wrapper = (LRecyclerViewAdapter) adapter;
            if (wrapper.getHeaderViewsCount() == 0) {
                wrapper.addHeaderView(view);
            }
        }
    }
}
