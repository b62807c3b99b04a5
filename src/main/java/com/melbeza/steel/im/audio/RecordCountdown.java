/*
 * Enforces the recording time limit: it notifies the listener when time runs out but does not stop
 * the recorder itself.
 */
package com.melbeza.steel.im.audio;

import android.os.CountDownTimer;

class RecordCountdown extends CountDownTimer {
    final AudioRecorder recorder;

    RecordCountdown(AudioRecorder recorder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.recorder = recorder;
    }

    @Override
    public void onFinish() {
        RecordListener listener = recorder.listener;
        if (listener != null) {
            listener.onRecordEnd();
        }
    }

    @Override
    public void onTick(long ms) {
        // Only the last ten seconds are reported, as whole seconds rounded down: 9500 ms left
        // gives 9.
        if (ms <= 10 * 1000) {
            RecordListener listener = recorder.listener;
            if (listener != null) {
                listener.onCountdown((int) (ms / 1000));
            }
        }
    }
}
