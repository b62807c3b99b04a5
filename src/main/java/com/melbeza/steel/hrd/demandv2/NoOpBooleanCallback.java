package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.utils.BoundedList;

/**
 * NoOpBooleanCallback is a {@link BoundedList.OverflowListener} implementation. No any operation here,
 * and it will always return false.
 * <p>
 * NoOpBooleanCallback 是{@link BoundedList.OverflowListener}的实现类。没有任何操作，始终返回false。
 */
class NoOpBooleanCallback implements BoundedList.OverflowListener {
    final DemandOrderSteelFactoryV2Activity activity;

    NoOpBooleanCallback(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // NoOpBooleanCallback methods
    // NoOpBooleanCallback的方法列表。
    // ==============================================================================

    @Override
    public boolean onOverflow() {
        // Always false whatever the list state; the activity reference is never read.
        return false;
    }
}
