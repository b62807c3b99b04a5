/*
 * Input filter for the steel-works search field that accepts only runs of Latin letters and CJK
 * ideographs; any other insertion is dropped with a one-time toast, and deletions pass without a
 * warning.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.regex.Pattern;

class ChineseEnglishInputFilter implements InputFilter {

    final SelectSteelworksActivity activity;

    ChineseEnglishInputFilter(SelectSteelworksActivity context) {
        this.activity = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern p = Pattern.compile("[a-zA-Z|一-龥]+");
        // Returning null keeps the insertion unchanged; the whole source must match, so one bad
        // character rejects an entire paste.
        if (p.matcher(source.toString()).matches()) {
            return null;
        }
        // An empty source is a deletion; returning empty lets it proceed without a toast.
        if (TextUtils.isEmpty(source.toString())){
            return "";
        }
        ToastUtils.showToastOnce(activity, "仅支持输入汉字与英文");
        return "";
    }
}
