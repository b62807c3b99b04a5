/*
 * Click handler for the owning OtherReasonView. It records an input-open tracking event, then asks
 * the owner to show its text input dialog.
 */
package com.melbeza.steel.im.mine.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class CancelSheetListener implements View.OnClickListener {
        final OtherReasonView owner;

        CancelSheetListener(OtherReasonView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            UmengTracker.trackInputOpen();
            owner.showInputDialog();
        }
    }
