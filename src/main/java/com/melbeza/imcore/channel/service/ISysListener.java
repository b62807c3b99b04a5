/*
 * Callback for system events, each carrying an int or string value.
 */
package com.melbeza.imcore.channel.service;

public interface ISysListener {

    public void onWXSysListener(int eventType, int value);

    public void onWXInfoSysListener(int eventType, String value);
}
