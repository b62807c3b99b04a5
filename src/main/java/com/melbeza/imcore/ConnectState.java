/*
 * Connection states that Session reports and IMAccount forwards to its listeners.
 */
package com.melbeza.imcore;

public enum  ConnectState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
