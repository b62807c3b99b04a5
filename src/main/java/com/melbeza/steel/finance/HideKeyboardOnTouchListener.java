/*
 * Hides the soft keyboard for the fragment's root view on any touch, and returns false so the
 * touch still goes through the view's normal handling.
 */
package com.melbeza.steel.finance;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.steel.libutils.utils.SystemUtils;

/**
 * 触摸隐藏键盘监听类。
 */

class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final BuyerAuthSecondStepFragment fragment;

    HideKeyboardOnTouchListener(BuyerAuthSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SystemUtils.hideSoftInput(fragment.getActivity(), fragment.rootView);
        return false;
    }
}
