package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class MaxLengthInputFilter implements InputFilter {

    private final int maxLength;

    Context context;

    public MaxLengthInputFilter(Context context,int maxLength) {
        this.context= context;
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // return remaining length since the sum of dest and source should
        // be less than the maxLength
        int remaining = maxLength - (dest.length() - (dend - dstart));

        // set the source to empty string
        if (remaining <= 0) {
            Toast.makeText(context,"最多输入"+maxLength+"个字",Toast.LENGTH_SHORT).show();
            return "";
        }

        // return all if the length of source is not greater than remaining
        if (remaining >= (end - start)) {
            return null;
        }

        int newEnd = start + remaining;

        // if the last char is a surrogate pair start char,
        // if should also remove the end char
        if ((Character.isHighSurrogate(source.charAt(newEnd - 1)))) {
            if (--newEnd == start) {
                Toast.makeText(context,"最多输入"+maxLength+"个字",Toast.LENGTH_SHORT).show();
                return "";
            }
        }

        return source.subSequence(start, newEnd);
    }
}
