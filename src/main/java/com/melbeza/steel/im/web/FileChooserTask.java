package com.melbeza.steel.im.web;

import android.content.Intent;

/**
 * A pending file pick for a page's file input. The activity hands it the picker's result once.
 */
abstract class FileChooserTask {
    final WebViewActivity activity;
    final int requestCode;
    private boolean done;

    FileChooserTask(WebViewActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    final void startPicker(String accept) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(accept == null || accept.length() == 0 ? "*/*" : accept);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /** Delivers the pick (null when cancelled) to the page; only the first call counts. */
    final void onResult(int resultCode, Intent data) {
        if (done) {
            return;
        }
        done = true;
        deliver(resultCode == android.app.Activity.RESULT_OK && data != null ? data.getData() : null);
    }

    final boolean isDone() {
        return done;
    }

    abstract void deliver(android.net.Uri uri);
}
