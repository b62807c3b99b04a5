package com.melbeza.steel.react;

/**
 * Event and action constants for React Native bridging.
 */
public class ReactEventConstants {
    /**
     * RN事件的Action名称
     */
    public static final String EVENT_NAME = "com.melbeza.chat.RN_EVENT";
}
