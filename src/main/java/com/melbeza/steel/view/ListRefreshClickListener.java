/*
 * Calls the ListExceptionView's refreshListener.onRefresh on click, and does nothing when no
 * refresh listener is set.
 */
package com.melbeza.steel.view;

import android.view.View;

class ListRefreshClickListener implements View.OnClickListener {
    final ListExceptionView exceptionView;

    ListRefreshClickListener(ListExceptionView view) {
        exceptionView = view;
    }

    @Override
    public void onClick(View v) {
        if (exceptionView.refreshListener != null) {
            exceptionView.refreshListener.onRefresh();
        }
    }
}
