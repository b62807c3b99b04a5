package com.melbeza.steel.image.loader.callback;

/**
 * 图片加载完成后的回调
 *
 * @param <T> 加载结果的类型
 */
public interface LoadCallback<T> {

    /**
     * Receives the load result of type T, not the display target.
     */
    void onSuccess(T target);

    void onFailure(Throwable throwable);
}
