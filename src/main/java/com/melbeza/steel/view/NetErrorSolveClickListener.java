/*
 * Opens NetErrorSolveActivity on click, using the ListExceptionView's own context both to build
 * the intent and to start it.
 */
package com.melbeza.steel.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.my_inquire.NetErrorSolveActivity;

class NetErrorSolveClickListener implements View.OnClickListener {
    final ListExceptionView exceptionView;

    NetErrorSolveClickListener(ListExceptionView view) {
        exceptionView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(exceptionView.getContext(), NetErrorSolveActivity.class);
        exceptionView.getContext().startActivity(intent);
    }
}
