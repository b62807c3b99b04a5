package com.melbeza.steel.libutils.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按访问顺序排列的 LRU 缓存：条目数超过初始容量时移除最久未访问的条目
 */
public class AccessOrderMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public AccessOrderMap(int maxSize, float loadFactor, boolean accessOrder) {
        super(maxSize, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
