package com.melbeza.steel.photoalbum.iamgedetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.melbeza.steel.image.cache.FrescoHelper;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.photoalbum.model.MediaType2;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.util.FileCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Saving a GIF from the image page: a long press offers the save, and its item copies the cached GIF into the picture folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class ImageDetailFragmentTest {
    private static final byte[] ONE_PIXEL_GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 0, 0,
            0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};

    @Before
    public void setUp() {
        FrescoHelper.initFresco(RuntimeEnvironment.getApplication(), 10);
    }

    @Test
    public void longPressSaveCopiesTheCachedGifIntoThePictureFolder() throws Exception {
        byte[] gif = ONE_PIXEL_GIF;
        String url = "http://127.0.0.1:9/a.gif";
        File cached = cachedGif(url);
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), gif);

        longPressAndSave(page(url));

        File saved = savedCopy(url);
        assertNotNull(saved);
        assertArrayEquals(gif, Files.readAllBytes(saved.toPath()));
        assertNotNull(ShadowToast.getLatestToast());
    }

    /**
     * The cached GIF is there when the save looks, but cannot be opened (here: a folder stands at its name). The save
     * fails with the page's failure toast and writes nothing, where it threw NullPointerException from the copy.
     */
    @Test
    public void cachedGifThatCannotBeOpenedFailsTheSaveWithAToast() {
        String url = "http://127.0.0.1:9/b.gif";
        File cached = cachedGif(url);
        assertTrue(cached.mkdirs());
        assertTrue(cached.exists());

        longPressAndSave(page(url));

        assertNotNull(ShadowToast.getLatestToast());
        assertNull(savedCopy(url));
    }

    /** The copy of the image at url in the picture folder (named by the url's MD5), or null. */
    private static File savedCopy(String url) {
        String name = FileCache.encodePathWithSuffix(url, "");
        File[] saved = FileCache.saveDir.listFiles();
        if (saved != null) {
            for (File f : saved) {
                if (f.getName().startsWith(name + ".")) {
                    return f;
                }
            }
        }
        return null;
    }

    private static File cachedGif(String url) {
        return new File(FileCache.imageDir, FileCache.buildFileName(url, FileCache.CacheType.GIF));
    }

    /** The image page of a network GIF, with saving on, shown in an activity. */
    private static ImageDetailFragment page(String url) {
        PhotoAlbumHelper.ImageInfo info = new PhotoAlbumHelper.ImageInfo();
        info.setPath(url);
        info.setFormat(MediaType2.ImageFormat.GIF);
        info.setImageFormat(MediaType2.ImageFormat.GIF);
        ImageDetailFragment fragment = ImageDetailFragment.newInstance(null, info, true, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void longPressAndSave(ImageDetailFragment fragment) {
        fragment.zoomableImage.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
