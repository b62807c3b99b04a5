/*
 * Compresses an ID card photo off the main thread, then hands the result to IdentifyCardFragment
 * to upload as either the face image or the back image.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.os.AsyncTask;

import com.melbeza.steel.libutils.utils.DialogUtils;

import java.io.File;

class IdCardCompressTask extends AsyncTask<Void, Void, File> {

    final IdentifyCardFragment owner;
    final File imageFile;
    final String side;

    IdCardCompressTask(IdentifyCardFragment owner, File imageFile, String side) {
        this.owner = owner;
        this.imageFile = imageFile;
        this.side = side;
    }

    @Override
    protected File doInBackground(Void... voids) {
        Context context = owner.getContext();
        // Passes 1048576 (1024 × 1024) and the cache directory to compressImage; a detached
        // fragment yields null without compressing.
        return context == null ? null : IdentifyCardFragment.compressImage(imageFile, 1048576, context.getCacheDir());
    }

    @Override
    protected void onPostExecute(File file) {
        // A null file only dismisses the progress dialog, so no upload starts.
        if (file == null) {
            DialogUtils.dismiss(owner.progressDialog);
        } else if (file != null) {
            // When selectedSide is 14 the file is uploaded as the face image with the given side;
            // any other value uploads it as the back image with the fixed side "back".
            if (owner.selectedSide == 14) {
                owner.uploadFaceImage(file, side);
            } else {
                owner.uploadBackImage(file, "back");
            }
        }
    }
}
