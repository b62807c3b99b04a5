/*
 * Forwards clicks to the ListExceptionView's actionListener through onAction, and does nothing
 * when no listener is set.
 */
package com.melbeza.steel.view;

import android.view.View;

class ListActionClickListener implements View.OnClickListener {
    final ListExceptionView exceptionView;

    ListActionClickListener(ListExceptionView view) {
        exceptionView = view;
    }

    @Override
    public void onClick(View v) {
        if (exceptionView.actionListener != null) {
            exceptionView.actionListener.onAction();
        }
    }
}
