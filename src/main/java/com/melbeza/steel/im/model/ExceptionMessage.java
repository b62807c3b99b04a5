/*
 * Holds an error code, a message and a timestamp kept as text.
 */
package com.melbeza.steel.im.model;

public class ExceptionMessage {
	public int code;
	public String msg;
    public String timestamp;
}
