/*
 * Holds one global flag, which is false until some code sets it.
 */
package com.melbeza.steel;

public class DebugSwitch {
	public static boolean enabled;
}
