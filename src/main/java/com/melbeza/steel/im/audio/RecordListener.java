/*
 * Receives recording events: time limit reached, amplitude samples, final-second countdown.
 */
package com.melbeza.steel.im.audio;

public interface RecordListener {
    void onRecordEnd();

    void onAmplitude(int amplitude);

    void onCountdown(int countdown);
}
