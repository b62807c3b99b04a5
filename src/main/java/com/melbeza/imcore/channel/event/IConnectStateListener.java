/*
 * Receives the new ConnectState when a connection changes state.
 */
package com.melbeza.imcore.channel.event;

import com.melbeza.imcore.ConnectState;

public interface IConnectStateListener {
    void connectStateChanged(ConnectState state);
}
