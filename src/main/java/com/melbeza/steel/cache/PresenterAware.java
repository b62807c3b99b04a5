/*
 * Declares one method through which an implementer receives its presenter.
 */
package com.melbeza.steel.cache;

/**
 * 持有Presenter的需要实现该接口
 */

public interface PresenterAware<T> {
  public void setPresenter(T aPresenter);
}
