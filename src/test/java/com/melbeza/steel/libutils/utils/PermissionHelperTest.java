package com.melbeza.steel.libutils.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.photoalbum.PhotoAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permissions: request codes are the OR of per-permission flags, and BaseActivity hands results back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class PermissionHelperTest {
    private PhotoAlbumActivity activity;
    private final StringBuilder calls = new StringBuilder();

    private final PermissionHelper.ActionCallback callback = new PermissionHelper.ActionCallback() {
        @Override
        public void onGranted() {
            calls.append("granted;");
        }

        @Override
        public void onDenied() {
            calls.append("denied;");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
    }

    @Test
    public void severalPermissionsShareOneFlagCodeAndGrantReachesCallbacks() {
        PermissionHelper.registerGrantedCallback(1 << 3, () -> calls.append("camera;"));
        PermissionHelper.getInstance().requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE}, callback);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals((1 << 3) | (1 << 8), request.requestCode);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals("camera;granted;", calls.toString());
    }

    @Test
    public void deniedResultCallsOnDeniedAndHeldPermissionIsGrantedAtOnce() {
        PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.RECORD_AUDIO, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1 << 4, request.requestCode);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied;", calls.toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.RECORD_AUDIO, callback);
        assertEquals("denied;granted;", calls.toString());
    }
}
