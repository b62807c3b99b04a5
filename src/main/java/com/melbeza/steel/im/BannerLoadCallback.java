/*
 * Receives a banner image download for MainActivity and, when a Bitmap arrives while the activity
 * is alive, shows it in a red-envelope popup. That popup is stored on the activity and anchored to
 * its decor view. Taps go to a BannerClickListener, which reads this callback's activity and
 * banner fields; progress and errors are ignored.
 */
package com.melbeza.steel.im;

import android.graphics.Bitmap;

import com.melbeza.steel.home.model.BannerConfigModel;
import com.melbeza.steel.libutils.utils.DownloadListener2;
import com.melbeza.steel.view.RedEnvelopePopup;

class BannerLoadCallback implements DownloadListener2 {
    final MainActivity activity;
    final BannerConfigModel.BannerBean banner;

    BannerLoadCallback(MainActivity activity, BannerConfigModel.BannerBean b) {
        this.activity = activity;
        this.banner = b;
    }

    @Override
    public void onSuccess(Object... params) {
        // The popup needs a live window to anchor to, so results arriving after the activity is
        // destroyed or finishing are dropped.
        if (this.activity.isDestroyedOrFinishing()) {
            return;
        }
        // Only the first parameter is used; anything other than a Bitmap there shows nothing.
        if (params != null && params.length > 0 && params[0] instanceof Bitmap) {
            Bitmap img = (Bitmap) params[0];
            this.activity.popupWindow = new RedEnvelopePopup(this.activity);
            this.activity.popupWindow.setImageBitmap(img);
            this.activity.popupWindow.setOnImageClickListener(new BannerClickListener(this));
            this.activity.popupWindow.showAtAnchor(this.activity.getWindow().getDecorView());
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int errCode, String msg) {
    }
}
