/*
 * Wraps a single clear time, kept as a string, with no parsing or checks.
 */
package com.melbeza.steel.im.model;

public class DeleteConversationModel {

    private String clearTime;

    public String getClearTime() {
        return clearTime;
    }

    public void setClearTime(String clearTime) {
        this.clearTime = clearTime;
    }
}
