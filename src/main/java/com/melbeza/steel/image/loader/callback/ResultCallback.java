/*
 * Single-method callback that hands one result of type T to the caller.
 */
package com.melbeza.steel.image.loader.callback;

public interface ResultCallback<T> {

    void onResult(T result);
}
