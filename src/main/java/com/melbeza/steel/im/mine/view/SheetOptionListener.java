/*
 * Click handler that records an input-edit tracking event, then reopens the owner's input dialog.
 * It opens the same dialog as CancelSheetListener and differs only in the event recorded.
 */
package com.melbeza.steel.im.mine.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SheetOptionListener implements View.OnClickListener {
        final OtherReasonView owner;

        SheetOptionListener(OtherReasonView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            UmengTracker.trackInputEdit();
            owner.showInputDialog();
        }
    }
