package com.melbeza.steel.libutils.utils;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

/**
 * Result callback with empty success and failure handlers, used by ApmLogger so log uploads ignore
 * their outcome.
 */
final class EmptyResultCallback extends SimpleResultCallback<String> {
    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFail(String errCode, String errMsg) {

    }
}
