/*
 * Samples the recorder's peak amplitude and passes it to its listener when one is registered.
 */
package com.melbeza.steel.im.audio;

class AmplitudeTicker implements Runnable {
    final AudioRecorder recorder;

    AmplitudeTicker(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        //最大振幅
        int db = recorder.mediaRecorder.getMaxAmplitude();
        RecordListener listener = recorder.listener;
        if (listener != null) {
            listener.onAmplitude(db);
        }
        // Re-posts itself every 200 ms; polling ends only when releaseRecorder removes this
        // callback.
        recorder.handler.postDelayed(this, 200);
    }
}
