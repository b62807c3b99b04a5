/*
 * Selection action that ignores the selected value, for pickers whose result is not needed.
 */
package com.melbeza.steel.react;

import com.melbeza.steel.libview.picker.ObjectCallbackHolder;

final class NoOpSelectCallback implements ObjectCallbackHolder.ValueAction {
    @Override
    public void apply(Object value) {
        // 不处理选中结果
    }
}
