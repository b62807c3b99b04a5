/*
 * Callback that receives message content as a string; getValue by default just delegates to
 * resolveValue.
 */
package com.melbeza.steel;

public interface PushCallback {
	void onMessage(String content);

	Object resolveValue(String name);

	default Object getValue(String name) {
		return resolveValue(name);
	}
}
