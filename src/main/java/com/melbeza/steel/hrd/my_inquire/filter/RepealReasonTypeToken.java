/*
 * Gson TypeToken subclass that captures ArrayList<InquireRepealReasonInfo>, so showRepealDialog
 * can turn the cached reason JSON into typed items.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import com.melbeza.steel.hrd.my_inquire.model.InquireRepealReasonInfo;

import java.util.ArrayList;

class RepealReasonTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<InquireRepealReasonInfo>> {
    final RepealReasonDialog parent;

    RepealReasonTypeToken(RepealReasonDialog parent) {
        this.parent = parent;
    }
}
