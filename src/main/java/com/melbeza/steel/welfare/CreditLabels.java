/*
 * Prefixes a credit-score text with a fixed label, returning null for empty input.
 */
package com.melbeza.steel.welfare;

import android.text.TextUtils;

public class CreditLabels {

    public static String formatCreditLabel(String content) {
        if (!TextUtils.isEmpty(content)) {
            return "芝麻信用" + content;
        }
        // Both null and empty content give null, not a bare label.
        return null;
    }

}
