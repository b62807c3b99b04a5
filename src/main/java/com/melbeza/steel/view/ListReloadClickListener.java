/*
 * Triggers the ListExceptionView's refreshListener.onRefresh when the reload view is clicked; with
 * no listener set, the click is ignored.
 */
package com.melbeza.steel.view;

import android.view.View;

class ListReloadClickListener implements View.OnClickListener {
    final ListExceptionView exceptionView;

    ListReloadClickListener(ListExceptionView view) {
        exceptionView = view;
    }

    @Override
    public void onClick(View v) {
        if (exceptionView.refreshListener != null) {
            exceptionView.refreshListener.onRefresh();
        }
    }
}
