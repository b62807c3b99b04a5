package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * "Done" in the title bar checks the name and asks for confirmation.
 */
class ModifyDisplayNameTitlebarListener implements Titlebar.OnRightClickListener {
    final ModifyCompanyDisplayNameActivity activity;

    ModifyDisplayNameTitlebarListener(ModifyCompanyDisplayNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        activity.validateInput();
    }
}
