package com.melbeza.steel.hrd.demandv2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * HideKeyboardOnScrollListener is a extension of {@link RecyclerView.OnScrollListener}. During the
 * scrolling status, it will be invoked to hide the input window.
 * <p>
 * HideKeyboardOnScrollListener是{@link RecyclerView.OnScrollListener}的扩展类。当屏幕处于滑动状态时，会隐藏键盘。
 */
class HideKeyboardOnScrollListener extends RecyclerView.OnScrollListener {
    final DemandOrderMaterialV2Activity activity;

    HideKeyboardOnScrollListener(DemandOrderMaterialV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // HideKeyboardOnScrollListener methods
    // HideKeyboardOnScrollListener的方法列表。
    // ==============================================================================

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a touch drag hides the keyboard. Settling and idle states leave it
        // open, so programmatic scrolls never close it. Flag 0 adds no hide conditions.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.productNameInput
                    .getWindowToken(), 0);
        }
    }
}
