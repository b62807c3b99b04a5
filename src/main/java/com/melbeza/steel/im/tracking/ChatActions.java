/*
 * Declares two shared action strings, OPEN_MAIN and OPEN_SEND_INQUIRE, as constants.
 */
package com.melbeza.steel.im.tracking;

public class ChatActions {
    public final static String ACTION_OPEN_MAIN = "OPEN_MAIN";
    public final static String ACTION_OPEN_SEND_INQUIRE = "OPEN_SEND_INQUIRE";
}
