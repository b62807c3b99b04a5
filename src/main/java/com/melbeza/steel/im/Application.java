/*
 * Starts the app through Tinker's loader with all patch types enabled, passing real application
 * work to the class named here by string.
 */
package com.melbeza.steel.im;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class Application extends TinkerApplication {

    public Application() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.melbeza.steel.im.ImApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
