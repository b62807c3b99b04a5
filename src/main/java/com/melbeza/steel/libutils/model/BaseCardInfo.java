/*
 * Serializable card model base whose compareTo returns -1 for every argument, including itself.
 */
package com.melbeza.steel.libutils.model;

import java.io.Serializable;

public class BaseCardInfo implements Serializable, Comparable<BaseCardInfo> {
    @Override
    public int compareTo(BaseCardInfo baseCardInfo) {
        return -1;
    }
}
