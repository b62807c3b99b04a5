package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libview.widget.ObjectCallbackHolder;

/**
 * ObjectSelectCallback is a class that implements {@link ObjectCallbackHolder.ValueAction}. The value
 * received is ignored, and there will be no further action.
 * <p>
 * ObjectSelectCallback是一个实现了{@link ObjectCallbackHolder.ValueAction}的类。收到的参数会被忽略，并且不会有进一步的操作。
 */
class ObjectSelectCallback implements ObjectCallbackHolder.ValueAction {
    /**
     * Used where a value callback is required but nothing should happen. The value is dropped and
     * the activity is never read.
     */
    final DemandOrderCreateV2Activity activity;

    ObjectSelectCallback(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // ObjectSelectCallback methods
    // ObjectSelectCallback的方法列表。
    // ==============================================================================

    @Override
    public void apply(Object value) {
        // do nothing
    }
}
