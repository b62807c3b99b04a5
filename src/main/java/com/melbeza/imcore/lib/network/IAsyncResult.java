package com.melbeza.imcore.lib.network;

public interface IAsyncResult<T> {
    void onResult(T result);
}
