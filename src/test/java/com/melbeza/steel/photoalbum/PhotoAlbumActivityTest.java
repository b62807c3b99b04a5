package com.melbeza.steel.photoalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.photoalbum.view.GridItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Photo album picker: the implicit melbeza://photoalbum intent opens the album, which loads the device's media. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class PhotoAlbumActivityTest {

    @Test
    public void implicitIntentOpensAlbumShowingEmptyStateAndCancelReturnsCanceled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("melbeza://photoalbum"));
        intent.putExtra("photo_select_number", 2);
        intent.putExtra("media_type", 3);
        ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PhotoAlbumActivity.class.getName(), target.activityInfo.name);

        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class,
                intent.setClassName(context, target.activityInfo.name)).setup().get();
        View empty = album.findViewById(R.id.photo_album_empty);
        TestBackend.awaitMain(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(album.getString(R.string.photo_album_empty_photo_video_text),
                ((TextView) album.findViewById(R.id.photo_album_empty_text)).getText().toString());

        album.onCancelClicked();
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(album).getResultCode());
    }

    @Test
    public void recreatedMultiSelectAlbumKeepsItsBottomBar() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("melbeza://photoalbum"))
                .setClassName(context, PhotoAlbumActivity.class.getName()).putExtra("photo_select_number", 3);
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().recreate().get();
        assertNotNull(album.findViewById(R.id.photo_album_bottom_bar));
    }

    /** The device's pictures as the album reads them: one image file (the gallery's other calls as MinePagesTest has them). */
    public static class OnePicture extends com.melbeza.steel.im.mine.MinePagesTest.GalleryRows {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(p);
            if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                rows.addRow(new Object[]{1, path, 1L, 4, 4, 0, new File(path).length()});
            }
            return rows;
        }
    }

    @Test
    public void albumShowsEachPictureInASquareCellOneColumnWide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "Camera/one.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        OnePicture.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(OnePicture.class, MediaStore.AUTHORITY);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("melbeza://photoalbum"))
                .setClassName(context, PhotoAlbumActivity.class.getName()).putExtra("photo_select_number", 3);
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.photo_album_gridview);
        TestBackend.awaitMain(() -> grid.getAdapter().getCount() > 3);
        TestSession.layOut(album);
        GridItemView cell = lastCell(grid);
        assertEquals(OnePicture.path, cell.getImage().getPath());
        assertTrue(String.valueOf(grid.getColumnWidth()), grid.getColumnWidth() > 100);
        assertEquals(grid.getColumnWidth(), cell.getWidth());
        assertEquals(cell.getWidth(), cell.getHeight());
    }

    /** The device's media as the album reads them: one video file. */
    public static class OneVideo extends com.melbeza.steel.im.mine.MinePagesTest.GalleryRows {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(p);
            if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                rows.addRow(new Object[]{1, path, 1L, 4, 4, new File(path).length(), 1000L, "one"});
            }
            return rows;
        }
    }

    @Test
    public void allMediaAlbumShowsAVideoInAGridCell() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File video = new File(context.getCacheDir(), "Camera/one.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        OneVideo.path = video.getAbsolutePath();
        Robolectric.setupContentProvider(OneVideo.class, MediaStore.AUTHORITY);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("melbeza://photoalbum"))
                .setClassName(context, PhotoAlbumActivity.class.getName()).putExtra("media_type", 3);
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.photo_album_gridview);
        TestBackend.awaitMain(() -> grid.getAdapter().getCount() > 4);
        TestSession.layOut(album);
        GridItemView cell = lastCell(grid);
        assertEquals(OneVideo.path, cell.getImage().getPath());
    }

    /** The grid's last media cell (the rows before it are spacers and the camera). */
    private static GridItemView lastCell(GridView grid) {
        GridItemView cell = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof GridItemView) {
                cell = (GridItemView) grid.getChildAt(i);
            }
        }
        return cell;
    }
}
