/*
 * Consumes every long click by returning true, so the input field's own long-press behavior does
 * not run.
 */
package com.melbeza.steel.view;

import android.view.View;

class BlockLongClickListener implements View.OnLongClickListener {
    final IdentifyCodeDialog dialog;

    BlockLongClickListener(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
