/*
 * A Runnable that shows a one-time toast, using the host fragment's context, saying no matching
 * steel mill was found.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.utils.ToastUtils;

class NoSteelMillToastTask implements Runnable {

    final SteelFactoryFragment host;

    NoSteelMillToastTask(SteelFactoryFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        ToastUtils.showToastOnce(this.host.getContext(), "抱歉，没有找到相关钢厂");
    }
}
