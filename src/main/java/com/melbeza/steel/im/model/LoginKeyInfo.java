/*
 * Holds only a login key string in one public field.
 */
package com.melbeza.steel.im.model;

public class LoginKeyInfo {
	public String loginKey;
}
