package com.melbeza.steel.libutils.mvp;

/**
 * 视图接口，用于绑定对应的 Presenter
 *
 * @param <T> Presenter 类型
 */
public interface BaseView<T> {
    /**
     * Hands the view its presenter of type T.
     */
    void setPresenter(T presenter);
}
