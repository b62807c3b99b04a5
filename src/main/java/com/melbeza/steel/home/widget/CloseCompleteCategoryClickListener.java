package com.melbeza.steel.home.widget;

import android.view.View;

import com.melbeza.steel.im.tracking.AppKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * Hides the "complete your categories" prompt and remembers it for this user.
 */
class CloseCompleteCategoryClickListener implements View.OnClickListener {
    final RecommendProductWidget widget;

    CloseCompleteCategoryClickListener(RecommendProductWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.completeCategoryView.setVisibility(View.GONE);
        PreferenceStore.getDefaultInstanceCompat(widget.getContext()).putBoolean(
                AppKeys.getCompleteCategoryKey(AccountHelper.getInstance(widget.getContext()).getUserId()), true);
    }
}
