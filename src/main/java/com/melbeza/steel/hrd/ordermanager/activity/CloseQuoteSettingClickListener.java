/*
 * Click handler on the list fragment that hides the complete-quote setting prompt and records, in
 * the default preference store under is_close_complete_quote_setting, that it was closed.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.libutils.data.PreferenceStore;

class CloseQuoteSettingClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    CloseQuoteSettingClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.completeSettingView.setVisibility(View.GONE);
        PreferenceStore.getDefaultInstanceCompat(fragment.getActivity()).putBoolean("is_close_complete_quote_setting", true);
    }
}
