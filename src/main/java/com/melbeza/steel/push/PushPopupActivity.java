/*
 * Popup activity the push SDK opens for system notifications. It posts a PopupShowTask to the main
 * handler; when that runs, the extra map is routed through PushNotificationRouter and the activity
 * finishes.
 */
package com.melbeza.steel.push;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.melbeza.steel.libutils.utils.MainHandler;

import java.util.Map;

public class PushPopupActivity extends AndroidPopupActivity {

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        final Map messageMap = extraMap;
        MainHandler.getInstance().post(new PopupShowTask(this, messageMap));
    }

    final void openPushAndFinish(Map<String, String> map) {
        // If the activity is already finishing when the posted task runs, nothing is routed.
        if (isFinishing()) return;
        PushNotificationRouter.route(this, map);
        finish();
    }

}
