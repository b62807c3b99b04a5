/*
 * Gson TypeToken subclass whose getType() gives the generic List<HrdNewAttachInfo> type, so a JSON
 * array can be parsed into that list.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;

import java.util.List;

class AttachListTypeToken extends com.google.gson.reflect.TypeToken<List<HrdNewAttachInfo>> {
    final AttachmentItemClickListener outer;

    AttachListTypeToken(AttachmentItemClickListener listener) {
        outer = listener;
    }
}
