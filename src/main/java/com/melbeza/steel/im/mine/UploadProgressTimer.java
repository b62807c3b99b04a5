/*
 * Countdown timer that shows an upload percentage in the loading dialog, based on elapsed time
 * rather than on transfer progress, and finishes the given activity when the time runs out.
 */
package com.melbeza.steel.im.mine;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.melbeza.steel.cache.LoadingDialogHelper;

class UploadProgressTimer extends CountDownTimer {
    final BaseCertFragment owner;
    final LoadingDialogHelper progressReporter;
    final FragmentActivity activity;

    UploadProgressTimer(BaseCertFragment baseCertFragment, long millisInFuture, long countDownInterval,
                        LoadingDialogHelper progressReporter,
                        FragmentActivity activity) {
        super(millisInFuture, countDownInterval);
        this.owner = baseCertFragment;
        this.progressReporter = progressReporter;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Percent is measured against a 6000 ms span: with 4500 ms left, (6000 - 4500) / 60 = 25,
        // and integer division drops any fraction.
        long percent = (6000 - millisUntilFinished) / 60;
        progressReporter.show(activity, "上传中 " + percent + "%");
    }

    @Override
    public void onFinish() {
        // Shows 100 here because the ticks stop before the remaining time reaches zero; the
        // activity is finished right after.
        progressReporter.show(activity, "上传中 100%");
        activity.finish();
    }
}
