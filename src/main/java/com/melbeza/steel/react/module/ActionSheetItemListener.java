/*
 * Forwards a tap on one action-sheet option to JavaScript. Each instance holds its option's index
 * and text, and onClick passes both to the callback given to NativeCallModule.showActionSheet.
 */
package com.melbeza.steel.react.module;

import com.facebook.react.bridge.Callback;
import com.melbeza.steel.libview.widget.dialog.ActionSheetDialog;

class ActionSheetItemListener implements ActionSheetDialog.OnItemClickListener {
    final NativeCallModule module;
    final Callback callback;
    final int position;
    final String item;

    ActionSheetItemListener(NativeCallModule module, Callback callback, int position, String item) {
        this.module = module;
        this.callback = callback;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick() {
        callback.invoke(position, item);
    }
}
