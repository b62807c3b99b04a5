// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// receives the result of a permission request made for a module.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
