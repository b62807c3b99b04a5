// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: gives the SDK's services by interface.
package com.alibaba.sdk.android.openaccount;

import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIServiceImpl;

public class OpenAccountSDK {

    private static final OpenAccountUIService UI_SERVICE = new OpenAccountUIServiceImpl();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == OpenAccountUIService.class) {
            return (T) UI_SERVICE;
        }
        return null;
    }
}
