/*
 * Sets the quick-input tag width limit to that view's current width, then adds one tag per textMap
 * key, each tied to a TagInsertClickListener. getWidth is 0 until the view has been laid out, so
 * this only gives a useful limit after layout.
 */
package com.melbeza.steel.hrd.demand;

import java.util.ArrayList;

class TagLayoutRunnable implements Runnable {

    final RemarksFragment form;

    TagLayoutRunnable(RemarksFragment _form) {
        form = _form;
    }

    @Override
    public void run() {
        form.quickInputView.setTagMaxWidth(form.quickInputView.getWidth());
        // The keys are copied into a list in the map's iteration order, and all tags share one
        // listener.
        form.quickInputView.addTags(new ArrayList<>(form.textMap.keySet()), new TagInsertClickListener(this));
    }

}
