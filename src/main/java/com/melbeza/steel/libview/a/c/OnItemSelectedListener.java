package com.melbeza.steel.libview.a.c;

/**
 * 滑轮事件监听器
 */
public interface OnItemSelectedListener {
  /**
   * 选中滑轮一条
   *
   * @param index the item index
   */
  void onItemSelected(int index);
}
