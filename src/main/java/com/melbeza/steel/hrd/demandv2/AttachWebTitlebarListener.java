package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * AttachWebTitlebarListener is a class that implements {@link Titlebar.OnRightClickListener}, it will
 * be invoked when user click the delete button, and then the activity asks to confirm the deletion.
 * <p>
 * AttachWebTitlebarListener是一个实现了{@link Titlebar.OnRightClickListener}的类，当用户点击删除按钮时，
 * 会回调执行确认删除操作。
 */
class AttachWebTitlebarListener implements Titlebar.OnRightClickListener {
    final DemandAttachWebActivity activity;

    AttachWebTitlebarListener(DemandAttachWebActivity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // AttachWebTitlebarListener methods
    // AttachWebTitlebarListener的方法列表。
    // ==============================================================================

    @Override
    public void onRightClick() {
        // The title bar's right button only calls confirmDelete(); nothing is removed in this
        // listener.
        activity.confirmDelete();
    }
}
