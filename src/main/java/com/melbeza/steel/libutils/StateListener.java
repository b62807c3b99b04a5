package com.melbeza.steel.libutils;

/**
 * Receives foreground and background changes sent through
 * MelbezaBaseApplication.notifyStateListener.
 */
public interface StateListener {
    void onStateChanged(boolean isForeground);
}
