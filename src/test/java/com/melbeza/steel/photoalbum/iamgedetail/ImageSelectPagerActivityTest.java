package com.melbeza.steel.photoalbum.iamgedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.image.cache.FrescoHelper;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Album preview: images are picked up to the caller's limit, and send returns them to the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class ImageSelectPagerActivityTest {

    @Test
    public void selectionStopsAtTheLimitAndSendReturnsTheSelected() {
        FrescoHelper.initFresco(RuntimeEnvironment.getApplication(), 10);
        pendThreeImages();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectPagerActivity.class)
                .putExtra(ImageSelectPagerActivity.showModelKey, ImageSelectPagerActivity.SHOW_MODEL_FULL)
                .putExtra(ImageSelectPagerActivity.selectNumLimitKey, 2);
        ImageSelectPagerActivity preview = Robolectric.buildActivity(ImageSelectPagerActivity.class, intent).setup().get();

        for (int page = 0; page < 3; page++) {
            preview.pager.setCurrentItem(page);
            preview.findViewById(R.id.title_right_image).performClick();
        }
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.send).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("close_activity", false));
        assertEquals(2, PhotoSelection.getInstance().getImages().getImageList().size());
        assertEquals("/sdcard/DCIM/b.jpg", PhotoSelection.getInstance().getImages().getImageList().get(1).getPath());
    }

    @Test
    public void checkingOriginAtTheLimitLeavesThePageUnselected() {
        FrescoHelper.initFresco(RuntimeEnvironment.getApplication(), 10);
        pendThreeImages();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectPagerActivity.class)
                .putExtra(ImageSelectPagerActivity.selectNumLimitKey, 2);
        ImageSelectPagerActivity preview = Robolectric.buildActivity(ImageSelectPagerActivity.class, intent).setup().get();
        for (int page = 0; page < 2; page++) {
            preview.pager.setCurrentItem(page);
            preview.findViewById(R.id.title_right_image).performClick();
        }

        preview.pager.setCurrentItem(2);
        preview.originCheckBox.setChecked(true);
        assertFalse(preview.findViewById(R.id.title_right_image).isSelected());
        assertEquals(2, PhotoSelection.getInstance().getImages().getImageList().size());
    }

    @Test
    public void opensWithNeitherPendingImagesNorAnImageList() {
        FrescoHelper.initFresco(RuntimeEnvironment.getApplication(), 10);
        PhotoSelection.getInstance().clearLists();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectPagerActivity.class);

        ImageSelectPagerActivity preview = Robolectric.buildActivity(ImageSelectPagerActivity.class, intent).setup().get();
        assertEquals(0, preview.pager.getAdapter().getCount());
    }

    /** Three device images, a to c, waiting for the preview. */
    private static void pendThreeImages() {
        PhotoSelection.getInstance().clearLists();
        for (String name : new String[]{"a", "b", "c"}) {
            PhotoAlbumHelper.ImageInfo info = new PhotoAlbumHelper.ImageInfo();
            info.setPath("/sdcard/DCIM/" + name + ".jpg");
            PhotoSelection.getInstance().getPendingImages().add(info);
        }
    }
}
