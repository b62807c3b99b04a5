/*
 * Shows a count from the server on MineFragment's sellerView only when it is positive and the view
 * exists; zero or a negative value leaves the view unchanged.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

class CountCallback extends SimpleResultCallback<Integer> {
    final MineFragment owner;

    CountCallback(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Integer result) {
        if (result > 0 && owner.sellerView != null){
            owner.sellerView.setCount(result);
        }
    }
}
