package com.melbeza.steel.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/** A stored picture shown through the app's image view (the pipeline the app's start sets up), and the disk cache cleared. */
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

    @Test
    public void storedPictureShowsInImageView_clearingTheCacheDropsItsDiskCopy() throws Exception {
        String address = TestBackend.storePicture("image/cert.png", 0xFF1565C0);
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
