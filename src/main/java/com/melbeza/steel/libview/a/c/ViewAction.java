package com.melbeza.steel.libview.a.c;

import android.view.View;

/**
 * 对View自身操作（如设置各种属性等）
 */
public interface ViewAction {
  /**
   * 设置属性
   *
   * @param view Applier操作的view
   */
  void apply(View view);
}
