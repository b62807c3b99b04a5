package com.melbeza.steel.libutils.net;

import retrofit2.Callback;

/**
 * 直接处理 Retrofit 响应的回调
 */
public interface ApiCallback<T> extends Callback<T> {
}
