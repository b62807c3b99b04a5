package com.melbeza.steel.libutils.utils;

/**
 * 键值对，与 Pair 相同
 */
public class KeyValuePair<K, V> extends Pair<K, V> {

    public KeyValuePair(K key, V value) {
        super(key, value);
    }
}
