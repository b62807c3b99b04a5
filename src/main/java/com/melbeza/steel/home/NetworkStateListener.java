/*
 * Turns network change events into one refresh per reconnection. Losing the network clears
 * owner.networkReady, and the next connected event sets it again and calls refresh.
 */
package com.melbeza.steel.home;

import com.melbeza.steel.libutils.net.NetManager;

class NetworkStateListener implements NetManager.OnNetworkChangeListener {
    final BaseHomePresenter owner;

    NetworkStateListener(BaseHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNetworkChanged() {
        if (owner.network.isConnected()) {
            if (!owner.networkReady) {
                owner.networkReady = true;
                owner.refresh();
            }
        } else {
            owner.networkReady = false;
        }
    }
}
