/*
 * Keeps the rule editor's submit text and clear icon in line with what has been typed, and
 * enforces a 20-character cap. After each edit the trimmed text decides the state: empty disables
 * the right text, gives it its faded colour and hides the clear icon, and non-empty reverses all
 * three. Text over the cap shows a toast and is cut back.
 */
package com.melbeza.steel.hrd.demandv2;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * WordLimitWatcher is a {@link TextWatcher} which used to limit the user can only enter less than
 * 20 words.
 * <p>
 * WordLimitWatcher是{@link TextWatcher}，用来限定用户输入的字符数不能超过20个。
 */
class WordLimitWatcher implements TextWatcher {
    final DemandOrderRuleActivity activity;

    WordLimitWatcher(DemandOrderRuleActivity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // WordLimitWatcher methods
    // WordLimitWatcher的方法列表。
    // ==============================================================================

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of the trim, input made only of spaces counts as empty.
        String input = s.toString().trim();
        if (TextUtils.isEmpty(input)) {
            activity.rightText.setEnabled(false);
            activity.rightText.setTextColor(Color.parseColor("#40282d3b"));
            activity.clearIcon.setVisibility(View.GONE);
        } else {
            activity.clearIcon.setVisibility(View.VISIBLE);
            activity.rightText.setEnabled(true);
            activity.rightText.setTextColor(Color.parseColor("#282d3b"));
        }
        int length = input.length();
        // Only the trimmed length is counted, so spaces at either end do not count toward the 20,
        // but the cut keeps the first 20 characters of the untrimmed text.
        if (length > 20) {
            ToastUtils.showToastOnce(activity,
                    activity.getResources().getString(R.string.alert_nomorethan_20_words));
            // setText runs this watcher again; the new text is at most 20 characters, so that
            // second pass does not cut again.
            activity.inputContent.setText(s.subSequence(0,20));
            // Position 20 is valid because the text is now exactly 20 characters long, which puts
            // the cursor at the end.
            activity.inputContent.setSelection(20);
        }
    }
}
