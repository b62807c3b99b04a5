/*
 * Keeps at most one of a set of bound views selected, toggling it when it is clicked again, and
 * reports each change as a previous/new pair to an optional listener.
 */
package com.melbeza.steel.cache;

import android.view.View;

import java.util.ArrayList;

public class DropdownMenuController implements View.OnClickListener {
    private View selectedView;
    private final ArrayList<View> views = new ArrayList<>();
    private DropdownMenuListener listener;

    /**
     * Takes over each view's click listener; binding the same view twice adds it to the list
     * twice.
     */
    public void bindViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            final View v = views[i];
            this.views.add(v);
            v.setOnClickListener(this);
        }
    }

    public boolean hasSelection() {
        return selectedView != null;
    }

    @Override
    public void onClick(View v){
        // A second click on the selected view deselects it and reports (v, null).
        if (selectedView == v) {
            selectedView.setSelected(false);
            notifySelectionChanged(v, null);
            selectedView = null;
        } else {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            v.setSelected(true);
            // Notifies before the field is updated, so the listener receives the old selection, or
            // null, as the previous view.
            notifySelectionChanged(selectedView, v);
            selectedView = v;
        }
    }

    /**
     * Does nothing and sends no callback when nothing is selected.
     */
    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setSelected(false);
            notifySelectionChanged(selectedView, null);
            selectedView = null;
        }
    }

    public void setSelectionListener(DropdownMenuListener listener) {
        this.listener = listener;
    }

    private void notifySelectionChanged(View prevView, View newView) {
        if (listener != null) {
            listener.onSelectionChanged(prevView, newView);
        }
    }

    public interface DropdownMenuListener {
        void onSelectionChanged(View mPrevSelectedView, View mSelectedView);
    }
}
