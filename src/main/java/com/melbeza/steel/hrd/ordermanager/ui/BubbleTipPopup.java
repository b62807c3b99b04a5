package com.melbeza.steel.hrd.ordermanager.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.areafilter.IdentityPopup;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * 气泡提示：一行提示文字和一个按钮，关闭时记录关闭事件
 */
public class BubbleTipPopup {
    private final IdentityPopup popup;
    private String closeEventName;

    public BubbleTipPopup(Activity activity, String message, String buttonText) {
        popup = new IdentityPopup(activity);
        popup.setTitle(message);
        if (!TextUtils.isEmpty(buttonText)) {
            popup.setOpenText(buttonText);
        }
        popup.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(closeEventName)) {
                    UmengTracker.trackEvent(closeEventName);
                }
                popup.dismiss();
            }
        });
    }

    public void setCloseEventName(String closeEventName) {
        this.closeEventName = closeEventName;
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        popup.setOpenClickListener(listener);
    }

    public void show(View anchor) {
        popup.showDelayed(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
