package com.melbeza.steel.photoalbum.iamgedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melbeza.steel.image.cache.FrescoHelper;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.zoomable.ZoomableDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Image preview pager: opens at the tapped image with an "n/N" title that follows the swipes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class PreAndDownloadImagePagerActivityTest {

    @Test
    public void opensAtGivenImageAndTitleFollowsPages() {
        FrescoHelper.initFresco(RuntimeEnvironment.getApplication(), 10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra(PreAndDownloadImagePagerActivity.imageUrlsKey, new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg", "http://127.0.0.1:9/c.jpg")));
        intent.putExtra(PreAndDownloadImagePagerActivity.currentPositionKey, 1);

        PreAndDownloadImagePagerActivity pager = Robolectric.buildActivity(PreAndDownloadImagePagerActivity.class, intent)
                .setup().get();
        assertEquals(1, pager.pager.getCurrentItem());
        assertEquals("2/3", pager.titlebar.getTitle());

        pager.pager.setCurrentItem(2);
        assertEquals("3/3", pager.titlebar.getTitle());
    }

    @Test
    public void itemCountHiddenKeepsThePreviewTitle() {
        FrescoHelper.initFresco(RuntimeEnvironment.getApplication(), 10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra(PreAndDownloadImagePagerActivity.imageUrlsKey, new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg")));
        intent.putExtra(PreAndDownloadImagePagerActivity.showItemCountKey, false);

        PreAndDownloadImagePagerActivity pager = Robolectric.buildActivity(PreAndDownloadImagePagerActivity.class, intent)
                .setup().get();
        assertEquals("预览", pager.titlebar.getTitle());

        pager.pager.setCurrentItem(1);
        assertEquals("预览", pager.titlebar.getTitle());
    }

    @Test
    public void protocolRelativeImageLoadsOverHttps() {
        FrescoHelper.initFresco(RuntimeEnvironment.getApplication(), 10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra(PreAndDownloadImagePagerActivity.imageUrlsKey, new ArrayList<>(Arrays.asList(
                "//127.0.0.1:9/a.jpg")));

        PreAndDownloadImagePagerActivity pager = Robolectric.buildActivity(PreAndDownloadImagePagerActivity.class, intent)
                .setup().get();
        String controller = String.valueOf(((ZoomableDraweeView) pager.findViewById(R.id.image)).getController());
        assertTrue(controller, controller.contains("https://127.0.0.1:9/a.jpg"));
    }
}
