package com.melbeza.steel.im.tracking;

import android.app.Activity;
import android.content.Intent;

/**
 * ImagePicker under the name the supplement screen uses.
 */
public class ImageMediaPicker extends ImagePicker {

    public ImageMediaPicker(Activity activity, FileCallback callback) {
        super(activity, callback);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }
}
