package com.melbeza.steel.photoalbum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.melbeza.steel.image.cache.FrescoHelper;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import backend.BackendServer;

/**
 * Crop and avatar change: the camera helper opens the crop page by melbeza://piccrop, saving opens the viewer in
 * upload mode, and the viewer puts the cropped photo into the object store and makes it the member's avatar.
 * Native graphics: the crop page decodes the real picture file whose plain path the camera helper hands on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicCropActivityTest {

    @Test
    public void croppedPhotoBecomesTheMembersAvatar() throws Exception {
        BackendServer backend = TestBackend.get();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FrescoHelper.initFresco(caller, 10);
        DatabaseHelper.init(caller);
        String loginKey = backend.store().login("13800000001", "steel123");
        AccountHelper.getInstance(caller).setUserId("10001");
        AccountHelper.getInstance(caller).setLoginKey(loginKey);
        File photo = new File(caller.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoAlbumHelper.ImageInfo info = new PhotoAlbumHelper.ImageInfo();
        info.setPath(photo.getAbsolutePath());

        CameraHelper.getInstance().openCropPage(caller, Collections.singletonList(info));
        Intent crop = shadowOf(caller).getNextStartedActivityForResult().intent;
        ResolveInfo target = caller.getPackageManager().resolveActivity(crop, 0);
        assertEquals(PicCropActivity.class.getName(), target.activityInfo.name);

        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PicCropActivity page = Robolectric.buildActivity(PicCropActivity.class, crop.setClassName(caller, target.activityInfo.name))
                .setup().get();
        ViewGroup toolbar = page.findViewById(R.id.photoalbum_toolbar);
        TextView save = (TextView) toolbar.getChildAt(2);
        assertEquals(page.getString(R.string.photo_album_save), save.getText().toString());
        assertEquals(page.getString(R.string.cancel), ((TextView) toolbar.getChildAt(0)).getText().toString());
        save.performClick();

        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        byte[] cropped = Files.readAllBytes(new File(Uri.parse(viewer.getStringExtra(ImageViewerActivity.IMG_URL_EXTRA)).getPath()).toPath());
        Bitmap clipped = BitmapFactory.decodeByteArray(cropped, 0, cropped.length);
        int centre = clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2);
        assertTrue("cropped centre is the photo's blue", Color.blue(centre) > 200 && Color.red(centre) < 50);

        Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup();
        String profile = backend.baseUrl() + "/app/getProfile.jsonp?memberId=10001&loginKey=" + loginKey;
        TestBackend.awaitMain(() -> read(profile).contains("/member/10001_"));
        String avatar = JsonParser.parseString(read(profile)).getAsJsonObject().getAsJsonObject("data").get("avatarUrl").getAsString();
        try (InputStream stored = new URL(backend.baseUrl() + "/oss" + new URL(avatar).getPath()).openStream()) {
            assertArrayEquals(cropped, stored.readAllBytes());
        }
    }

    private static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
