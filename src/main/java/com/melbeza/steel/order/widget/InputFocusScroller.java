/*
 * When the keyboard opens, this asks the item view's ancestors to scroll the whole item into view,
 * but only if the focus inside it is an EditText. It does nothing when the keyboard hides.
 */
package com.melbeza.steel.order.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.melbeza.steel.cache.KeyboardVisibilityListener;

class InputFocusScroller extends KeyboardVisibilityListener {

    final OrderInvoiceItemItemView itemView;

    InputFocusScroller(OrderInvoiceItemItemView itemView, Window window, View rootView) {
        super(window, rootView);
        this.itemView = itemView;
    }

    @Override
    public void onKeyboardShown() {
        // findFocus returns null when nothing inside the item has focus, and the instanceof test
        // then fails. The rectangle is in the item's own coordinates, covering its full width and
        // height.
        View focusedView = itemView.findFocus();
        if (focusedView instanceof EditText) {
            itemView.requestRectangleOnScreen(new Rect(0, 0, itemView.getWidth(),
                    itemView.getHeight()));
        }
    }

    @Override
    public void onKeyboardHidden() {
    }
}
