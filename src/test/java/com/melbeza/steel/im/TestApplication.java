package com.melbeza.steel.im;

import android.content.Context;

import com.melbeza.steel.libutils.net.TestBackend;

/**
 * The manifest's application for the tests (robolectric.properties): the backend replacement is up before the app
 * starts, as the servers are before a device starts the app, so the app's first calls already reach it.
 */
public class TestApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        try {
            TestBackend.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }
}
