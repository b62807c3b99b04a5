// Stand-in for the MSA device-id SDK (com.bun.miitmdid), a device service not served by Maven
// Central. This device offers no anonymous id: the SDK answers "device not supported" and never
// calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
