package com.melbeza.steel.libview.adapter.item;

/**
 * 没有子项的列表项
 */
public abstract class BaseItem<D> extends AdapterItem<D> {
}
