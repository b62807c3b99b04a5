/*
 * Holds the app key and app secret as compile-time string constants.
 */
package com.melbeza.steel.photoalbum.presenter;

public class AppKeys {
    public static final String appKey = "YOUR_APP_KEY";
    public static final String appSecret = "YOUR_APP_SECRET";
}
