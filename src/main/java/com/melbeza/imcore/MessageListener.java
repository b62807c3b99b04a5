/*
 * Receives the raw packet body for each type it is registered for in MessageDispatcher.
 */
package com.melbeza.imcore;

public interface MessageListener {
    void onMessage(short type, String body);
}
