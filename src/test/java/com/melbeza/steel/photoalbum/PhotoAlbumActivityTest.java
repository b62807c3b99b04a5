package com.melbeza.steel.photoalbum;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
