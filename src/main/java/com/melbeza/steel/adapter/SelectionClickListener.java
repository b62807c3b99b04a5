/*
 * Click handler that opens the attachment at a fixed index of a fixed list through
 * AttachmentOpener, using a GrabOrderHallAdapter's context. The list and index are captured when
 * the listener is created, so a click uses the data as it was when bound.
 */
package com.melbeza.steel.adapter;

import android.view.View;

import com.melbeza.steel.im.tracking.AttachmentOpener;

import java.util.List;

class SelectionClickListener implements View.OnClickListener {
        final GrabOrderHallAdapter adapter;
        final List list;
        final int position;

        SelectionClickListener(GrabOrderHallAdapter adapter, List list, int position) {
            this.adapter = adapter;
            this.list = list;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            AttachmentOpener.openAttachment(false, adapter.context, list, position);
        }
    }
