/*
 * Tells whether a string consists only of the ASCII digits 0-9. The empty string counts as digits
 * because the pattern uses *.
 */
package com.melbeza.steel.libutils.utils;

import java.util.regex.Pattern;

public class DigitsUtils {
    private static Pattern DIGITS_PATTERN = Pattern.compile("[0-9]*");
    private static final String DIGITS_REGEX = "[0-9]*";

    public static boolean isDigits(String str){
        return DIGITS_PATTERN.matcher(str).matches();

    }
}
