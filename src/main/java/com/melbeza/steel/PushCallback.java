package com.melbeza.steel;

public interface PushCallback {
	void onMessage(String content);

	Object resolveValue(String name);
}
