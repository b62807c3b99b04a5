/*
 * refuse has an empty body, so a call has no effect for any tag or context.
 */
package com.melbeza.steel.im.mine.util;

import android.content.Context;

public class RefuseHelper {
    public static void refuse(String tag, Context nContext) {
    }

}
