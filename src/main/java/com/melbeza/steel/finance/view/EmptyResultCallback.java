/*
 * Holds its host fragment but ignores every value passed to apply, so any result delivered to it
 * is discarded.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.libview.callback.ObjectCallbackHolder;

class EmptyResultCallback implements ObjectCallbackHolder.ValueAction {

    final OrdinaryCreditOpenFragment host;

    EmptyResultCallback(OrdinaryCreditOpenFragment host) {
        this.host = host;
    }

    @Override
    public void apply(Object input1) {

    }
}
