package com.melbeza.steel.libview.a.a;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

  /**
   * The default max value
   */
  public static final int DEFAULT_MAX_VALUE = 9;

  /**
   * The default min value
   */
  private static final int DEFAULT_MIN_VALUE = 0;

  // Values
  private int minValue;
  private int maxValue;

  /**
   * Default constructor
   */
  public NumericWheelAdapter() {
    this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
  }

  /**
   * Constructor
   *
   * @param minValue the wheel min value
   * @param maxValue the wheel max value
   */
  public NumericWheelAdapter(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  @Override
  public int getItemCount() {
    // The range is inclusive: min 5, max 9 gives 5 items.
    return maxValue - minValue + 1;
  }

  @Override
  public Object getItem(int index) {
    // With min 5, index 2 gives 7; an out-of-range index gives 0, which may also be a real value
    // in the range.
    if (index >= 0 && index < getItemCount()) {
      return minValue + index;
    }
    return 0;
  }

  @Override
  public int indexOf(Object o) {
    try {
      // With min 5, the value 7 gives index 2. Null or a non-Integer fails the unboxing and
      // returns -1; values outside min..max give indexes outside 0..count-1.
      return (Integer) o - minValue;
    } catch (Exception e) {
      return -1;
    }
  }
}
