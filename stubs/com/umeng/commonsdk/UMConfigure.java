// Stand-in for the Umeng common SDK (com.umeng.commonsdk), an analytics service not served by
// Maven Central: no Umeng device id is issued here, so the id is null.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String getUMIDString(Context context) {
        return null;
    }
}
