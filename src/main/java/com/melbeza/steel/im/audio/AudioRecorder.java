/*
 * Records microphone audio as AMR narrowband into a fresh file through one shared instance.
 * startRecording builds a MediaRecorder when none exists, starts it, arms a 60-second countdown
 * and begins amplitude polling. stopRecording or cancelRecording ends the session, releases the
 * recorder and measures or discards the result. Failures release the recorder and report through
 * notifyError, which also deletes the output file. Progress goes to the RecordListener, errors to
 * the RecordErrorListener.
 */
package com.melbeza.steel.im.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    public enum RecordError {
        /**
         * 没有权限
         */
        AUTHORITY_LIMIT(0),
        /**
         * 时间太短
         */
        TIME_SHORT(1);

        private int code;

        RecordError(int errorCode) {
            code = errorCode;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes fall back to AUTHORITY_LIMIT, so fromCode(7) gives the same value as
         * fromCode(0).
         */
        public static RecordError fromCode(int code) {
            if (code == AUTHORITY_LIMIT.getCode()) {
                return AUTHORITY_LIMIT;
            } else if (code == TIME_SHORT.getCode()) {
                return TIME_SHORT;
            } else {
                return AUTHORITY_LIMIT;
            }
        }
    }

    public interface RecordErrorListener {
        void onRecordError(RecordError error);
    }

    private static AudioRecorder instance;

    /**
     * Guards against overlapping sessions: startRecording returns early while it is true, and stop
     * and cancel do nothing while it is false.
     */
    boolean recording;

    long startTime;

    MediaRecorder mediaRecorder;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance,
     * where the amplitude task runs.
     */
    Handler handler = new Handler();

    CountDownTimer countdownTimer;
    //振幅轮询任务
    private Runnable amplitudeTask = new AmplitudeTicker(this);

    RecordListener listener;

    private File outputFile;

    private int duration;

    private RecordErrorListener errorListener;

    private AudioRecorder() {

    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    private void releaseRecorder() {
        // Removing the amplitude task first stops the ticker from reading a recorder that is about
        // to be released.
        handler.removeCallbacks(amplitudeTask);

        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (RuntimeException e) {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            notifyError(RecordError.AUTHORITY_LIMIT);
            e.printStackTrace();
        }
    }

    private void prepareRecorder(){
        //创建录音对象
            try {
                // Each call makes a new recorder and output file; createAmrFile creates the file
                // on disk, which is then deleted so only its unique path is kept for
                // setOutputFile.
                mediaRecorder = new MediaRecorder();
                //录音源  设置音频源为麦克风
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                //设置输出文件格式
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                //设置音频编码方式
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                //设置录制音频的采样率
                mediaRecorder.setAudioSamplingRate(8000);
                //设置编码器的比特率
                mediaRecorder.setAudioEncodingBitRate(67000);
                //创建临时文件
                //存储位置   设置被保存的文件路径
                outputFile = AudioFiles.createAmrFile();
                //删除文件
                deleteOutputFile();
                //保存到文件
                mediaRecorder.setOutputFile(outputFile.getPath());
            } catch (IllegalStateException e) {
                if (mediaRecorder != null) {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                notifyError(RecordError.AUTHORITY_LIMIT);
            }
    }

    private void deleteOutputFile() {
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }

    private CountDownTimer createCountdownTimer() {
        // 60 * 1000 ms limit with one tick per second; RecordCountdown only reports the last ten
        // seconds.
        return new RecordCountdown(this, 60 * 1000, 1000);
    }

    private void scheduleAmplitudePoll() {
        handler.post(amplitudeTask);
    }

    public String getOutputPath() {
        // Returns null when no file exists, for example after notifyError or cancelRecording
        // deleted it.
        return outputFile != null && outputFile.exists() ? outputFile.getPath() : null;
    }

    public long getOutputFileLength() {
        return AudioFiles.getFileLength(outputFile.getPath());
    }

    public int getDuration() {
        return duration;
    }

    public void setErrorListener(RecordErrorListener listener) {
        errorListener = listener;
    }

    public int getMaxAmplitude() {
        if (mediaRecorder != null) {
            try {
                return mediaRecorder.getMaxAmplitude();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        return 0;
    }

    public void startRecording(Context context) {
        //需要确保SD卡已经安装，否则无法获取SD卡的路径目录
        if (AudioFiles.isSdCardMounted()) {
            if (recording) {
                return;
            }
            recording = true;
            startTime = System.currentTimeMillis();

            //开始录音
            try {
                // releaseRecorder nulls the field after each session, so every new session
                // prepares a fresh recorder and output file.
                if(mediaRecorder == null){
                    prepareRecorder();
                }
                //准备
                mediaRecorder.prepare();
                //开始录制
                mediaRecorder.start();

                countdownTimer = createCountdownTimer();
                countdownTimer.start();

                scheduleAmplitudePoll();

            } catch (IOException e) {
                // Each failure clears the flag so a later startRecording is not blocked, and reset
                // then release frees the recorder.
                recording = false;
                if (mediaRecorder != null) {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }

                notifyError(RecordError.AUTHORITY_LIMIT);
                e.printStackTrace();
            } catch (IllegalStateException e){
                recording = false;
                if (mediaRecorder != null) {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                notifyError(RecordError.AUTHORITY_LIMIT);
                e.printStackTrace();
            } catch (Exception e){
                recording = false;
                if (mediaRecorder != null) {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                notifyError(RecordError.AUTHORITY_LIMIT);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "没有sd卡", Toast.LENGTH_SHORT).show();
        }
    }

    public void stopRecording(Context context) {
        if(recording){
            recording = false;
            // The countdown is cancelled before release so its onFinish cannot fire for a finished
            // session.
            if(countdownTimer != null){
                countdownTimer.cancel();
            }
            releaseRecorder();

            long endTime = System.currentTimeMillis(); //获取结束时间
            duration = (int) (endTime - startTime);
            // duration stays in milliseconds; integer division rounds down, so 999 ms gives 0 and
            // counts as too short while 1000 ms passes, and TIME_SHORT also deletes the file.
            if ((endTime - startTime) / 1000 < 1) {
                notifyError(RecordError.TIME_SHORT);
            }
        }
    }

    public void cancelRecording() {
        if (recording) {
            recording = false;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // The file is removed before the recorder is released, so a cancelled session leaves
            // nothing for getOutputPath.
            deleteOutputFile();
            releaseRecorder();
        }
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    private void notifyError(RecordError error) {
        // Deleting first means every reported error, including TIME_SHORT, leaves no output file
        // behind.
        deleteOutputFile();
        if (errorListener != null) {
            errorListener.onRecordError(error);
        }
    }


}
