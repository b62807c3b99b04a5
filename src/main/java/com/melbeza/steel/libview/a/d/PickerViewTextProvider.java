package com.melbeza.steel.libview.a.d;

/**
 * Items implementing this supply the text shown for them on a wheel.
 */
public abstract interface PickerViewTextProvider {

  /**
   * 该方法的返回值字符串会被Adapter用来显示在WheelView上的字符串
   *
   * @return the value
   */
  String getPickerViewText();
}
