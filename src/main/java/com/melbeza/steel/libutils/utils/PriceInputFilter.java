package com.melbeza.steel.libutils.utils;

import android.content.Context;

/**
 * 价格输入限制，与 NumberInputFilter 相同
 */
public class PriceInputFilter extends NumberInputFilter {

    public PriceInputFilter(Context context) {
        super(context);
    }
}
