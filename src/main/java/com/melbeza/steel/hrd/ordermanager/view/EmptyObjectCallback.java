/*
 * Value callback that ignores whatever value it receives; it holds the form as a reference but
 * never uses it.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import com.melbeza.steel.libview.picker.ObjectCallbackHolder;

class EmptyObjectCallback implements ObjectCallbackHolder.ValueAction {
    final OrderFormView owner;

    EmptyObjectCallback(OrderFormView owner) {
        this.owner = owner;
    }

    @Override
    public void apply(Object o) {
    }
}
