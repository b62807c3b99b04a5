package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.utils.BoundedList;

/**
 * MaterialNoOpCallback is a {@link BoundedList.OverflowListener} implementation. No any operation here,
 * and it will always return false.
 * <p>
 * MaterialNoOpCallback 是{@link BoundedList.OverflowListener}的实现类。没有任何操作，始终返回false。
 */
class MaterialNoOpCallback implements BoundedList.OverflowListener {
    final DemandOrderMaterialV2Activity activity;

    MaterialNoOpCallback(DemandOrderMaterialV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // MaterialNoOpCallback methods
    // MaterialNoOpCallback的方法列表。
    // ==============================================================================

    @Override
    public boolean onOverflow() {
        // Always false whatever the list state; the activity reference is never read.
        return false;
    }
}
