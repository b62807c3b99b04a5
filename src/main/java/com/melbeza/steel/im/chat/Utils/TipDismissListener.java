/*
 * Click handler for the unread-messages tip. It forwards the click to the supplied
 * UnreadTipListener and does nothing when none was given.
 */
package com.melbeza.steel.im.chat.Utils;

import android.view.View;

final class TipDismissListener implements View.OnClickListener {
    final TipUtils.UnreadTipListener listener;

    TipDismissListener(TipUtils.UnreadTipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        final TipUtils.UnreadTipListener l = listener;
        if (l != null) {
            l.onTipClick();
        }
    }
}
