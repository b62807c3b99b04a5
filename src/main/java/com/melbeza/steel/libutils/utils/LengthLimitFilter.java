package com.melbeza.steel.libutils.utils;

import android.content.Context;

/**
 * 与 MaxLengthInputFilter 相同的长度限制
 */
public class LengthLimitFilter extends MaxLengthInputFilter {

    public LengthLimitFilter(Context context, int maxLength) {
        super(context, maxLength);
    }
}
