package com.melbeza.steel.libview.a.a;

/**
 * This is an interface to provider data for a wheel
 */
public interface WheelAdapter<T> {

  /**
   * @return the count of data items
   */
  int getItemCount();

  /**
   * @param index the item index
   * @return the data item
   */
  T getItem(int index);

  /**
   * Maps an item back to its position, the reverse of getItem.
   */
  int indexOf(T item);
}
