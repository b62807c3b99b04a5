/*
 * Receives the vertical drag offset from the home list and divides it by SystemUtils.pxToDp(30),
 * reducing the ratio to a local -1, 0 or 1.
 */
package com.melbeza.steel.home;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.melbeza.steel.libutils.utils.SystemUtils;

class MoveYListener implements LRecyclerView.MoveListener {
    final HomePage owner;

    MoveYListener(HomePage owner) {
        this.owner = owner;
    }

    @Override
    public void moveY(float y) {
        float v = y / SystemUtils.pxToDp(30);
        int state = v > 1 ? 1 : v == 1 ? 0 : -1;
    }
}
