// Stand-in for Tinker (com.tencent.tinker.loader), a hot-patch loader: its served loader expects
// an ApplicationLike delegate, while this app's delegate is an Application, so the loader is
// replaced. The patch kinds a TinkerApplication may load.
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    public static final int TINKER_DISABLE = 0x00;
    public static final int TINKER_DEX_MASK = 0x01;
    public static final int TINKER_NATIVE_LIBRARY_MASK = 0x02;
    public static final int TINKER_RESOURCE_MASK = 0x04;
    public static final int TINKER_ENABLE_ALL = TINKER_DEX_MASK | TINKER_NATIVE_LIBRARY_MASK | TINKER_RESOURCE_MASK;
}
