package com.melbeza.steel.libview.a.a;

import java.util.List;

/**
 * The simple Array wheel adapter
 */
public class ListWheelAdapter<T> implements WheelAdapter {

  // items
  private List<T> items;
  // visible count
  private int visibleCount;

  /**
   * Default visible count
   */
  public static final int DEFAULT_VISIBLE_COUNT = 4;

  /**
   * Constructor
   *
   * @param items the items
   */
  public ListWheelAdapter(List<T> items) {
    this(items, DEFAULT_VISIBLE_COUNT);
  }

  /**
   * Constructor
   *
   * @param items        the items
   * @param visibleCount the visible count
   */
  public ListWheelAdapter(List<T> items, int visibleCount) {
    // The list is kept by reference, so later changes to it show up in the count and items.
    this.items = items;
    this.visibleCount = visibleCount;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public Object getItem(int index) {
    // An index outside 0..size-1 yields an empty string instead of throwing.
    if (index >= 0 && index < items.size()) {
      return items.get(index);
    }
    return "";
  }

  @Override
  public int indexOf(Object o) {
    // With duplicate items the first match wins; an absent item gives -1.
    return items.indexOf(o);
  }
}
