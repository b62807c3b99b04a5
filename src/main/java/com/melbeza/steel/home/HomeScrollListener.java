/*
 * Connects the home list's pull-to-refresh and scroll events to HomePage. A pull calls
 * owner.refresh(). Scrolling the content up by at least one full list height arms and tries the
 * post-demand bubble, at most once while the tip is unshown and not yet ready.
 */
package com.melbeza.steel.home;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

class HomeScrollListener implements LRecyclerView.LScrollListener {
    final HomePage owner;
    final LRecyclerView recyclerView;

    HomeScrollListener(HomePage owner, LRecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // getTop becomes more negative as the header scrolls up. For example, with a 1600 px list,
        // a top of -1600 or less passes the test below.
        int scrollY = owner.contentView.getTop();
        int measuredHeight = owner.searchBarSwitchThreshold;

        // 内容滑出超过列表高度时，尝试显示发布需求的气泡提示
        if (!owner.bubbleHelper.isTipShown()) {
            if (!owner.bubbleHelper.isReady() && scrollY <= -recyclerView.getHeight()) {
                // 标记 “Tip即将出现”
                owner.bubbleHelper.markReady();
                // 尝试显示Tip
                owner.bubbleHelper.tryShowBubble();
            }
        }
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onBottom() {
    }

    @Override
    public void onScrollDown() {
    }
}
