package com.melbeza.steel.libview.pickerview.animation;

import com.melbeza.steel.libview.a.b.StateAnimatorSet;

/**
 * 按控件状态播放动画，与 StateAnimatorSet 相同
 */
public class ViewStateAnimator extends StateAnimatorSet {

    /** 正在播放的动画直接跳到结束 */
    public void jumpToCurrentState() {
        endRunning();
    }
}
