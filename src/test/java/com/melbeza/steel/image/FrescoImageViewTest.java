package com.melbeza.steel.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.image.cache.FrescoHelper;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** P7-35: a stored picture shown through the app's image view (the pipeline the app's start sets up), and the disk cache cleared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrescoImageViewTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    /** A small PNG put into the backend's object store as the app's uploads do (PUT /oss/key); gives its address. */
    private static String storePicture(String key) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1565C0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String address = TestBackend.get().baseUrl() + "/oss/" + key;
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(png.toByteArray());
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
        return address;
    }

    @Test
    public void storedPictureShowsInImageView_clearingTheCacheDropsItsDiskCopy() throws Exception {
        String address = storePicture("image/cert.png");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrescoImageView view = new FrescoImageView(page);
        page.setContentView(view, new ViewGroup.LayoutParams(120, 120));

        view.loadPath(address);
        TestBackend.awaitMain(() -> view.getHierarchy().hasImage() && FrescoHelper.isInDiskCache(address));
        assertTrue("picture not shown", view.getHierarchy().hasImage());
        assertTrue(FrescoHelper.isInDiskCache(address));

        FrescoHelper.clearDiskCache();
        TestBackend.awaitMain(() -> !FrescoHelper.isInDiskCache(address));
        assertFalse(FrescoHelper.isInDiskCache(address));
    }
}
