/*
 * Crop screen: reads an image URI string from the "media_request_data" extra and loads it into
 * ClipViewLayout. Toolbar clicks go to CropToolbarListener, which saves the clip and opens the
 * upload viewer.
 */
package com.melbeza.steel.photoalbum;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.photoalbum.view.ClipViewLayout;
import com.melbeza.steel.photoalbum.view.PhotoalbumToolbar;

public class PicCropActivity extends BaseActivity {
    private static final String TAG = "ClipImageActivity";
    private String imageUri;
    private PhotoalbumToolbar toolbar;
    ClipViewLayout clipView;

    private void readIntentData() {
        imageUri = this.getIntent().getStringExtra("media_request_data");
    }

    @Override
    protected void onTitleButtonClicked(int i) {

    }

    public void initUi() {
        // With no URI, the toolbar and clip view stay unset and no listener is attached.
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }

        toolbar = (PhotoalbumToolbar) findViewById(R.id.photoalbum_toolbar);
        toolbar.setButtonText(getResources().getString(R.string.edit_and_crop), PhotoalbumToolbar.ToolbarButton.MIDDLE);
        toolbar.setButtonText(getResources().getString(R.string.photo_album_save), PhotoalbumToolbar.ToolbarButton.RIGHT);

        clipView = (ClipViewLayout) findViewById(R.id.clipViewLayout2);

        clipView.setImageSrc(Uri.parse(imageUri));

        toolbar.setOnToolbarClickListener(new CropToolbarListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pic_crop);

        readIntentData();

        initUi();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs the intent's data URI, which is separate from the extra that is actually used.
        LogUtils.debug(TAG, "image uri: " + getIntent().getData());

        // The image is set again on each resume. The check keeps this from touching clipView when
        // initUi returned early.
        if (!TextUtils.isEmpty(imageUri)) {
            clipView.setImageSrc(Uri.parse(imageUri));
        }
    }

}
