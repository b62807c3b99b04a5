/*
 * Opens an attachment tapped in a SupplyDetailView's image list. It first records an ordered or an
 * unordered click event, chosen by the owner's hasOrdered at tap time, then hands the context, the
 * list and the tapped position to AttachmentOpener. The first argument it passes is true only when
 * the source type given at construction is 501.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.List;

class OrderImageItemClickListener implements android.widget.AdapterView.OnItemClickListener{

    final int sourceType;
    final List imageList;
    final SupplyDetailView owner;

    OrderImageItemClickListener(SupplyDetailView supplyDetailView, int i, List list) {
        owner = supplyDetailView;
        sourceType = i;
        imageList = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if(owner.hasOrdered)
        {
            UmengTracker.onOrderedAttachmentClick();
        } else
        {
            UmengTracker.onUnorderedAttachmentClick();
        }
        AttachmentOpener.openAttachment(sourceType == 501, owner.getContext(), imageList, i);
    }
}
