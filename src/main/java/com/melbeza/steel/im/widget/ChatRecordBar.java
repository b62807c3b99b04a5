/*
 * Drives a press-to-talk voice bar. RecordButton touch callbacks start, track and finish recording
 * through the shared AudioRecorder, and a lazily inflated overlay shows hints, the countdown and
 * the volume. onTouchDown checks the record-audio permission, stops playback, starts recording and
 * posts timerTask. onTouchMove compares the finger with stopRect and buttonRect to set inStopZone.
 * onTouchUp then cancels or stops and sends. Recorder callbacks send amplitude to the voice icon
 * and the countdown to the time text, and onRecordEnd stops and sends at the limit; its cancelled
 * flag makes a later touch-up return before sending again.
 */
package com.melbeza.steel.im.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.audio.AudioPlayer;
import com.melbeza.steel.im.audio.AudioRecorder;
import com.melbeza.steel.im.audio.RecordListener;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ChatRecordBar implements RecordButton.TouchCallback, RecordListener,
        AudioRecorder.RecordErrorListener {
    private static final String TAG = "ChattingRecordBar";

    private AudioRecorder recorder;
    private AudioManager audioManager;
    RecordButton recordButton;
    private ViewStub stub;
    private TextView toastTime;
    private TextView toastText;
    RelativeLayout recordLayout;
    private TextView recordRelease;
    private ImageView toastImage;
    /**
     * Set to 55 by onCountdown and back to 0 by sendRecording; onTouchMove shows the time text
     * instead of the hint once this reaches 50.
     */
    private int durationSeconds = 0;
    /**
     * Set by onRecordEnd so the touch-up that follows an automatic end does not stop and send a
     * second time; cleared on each touch-down.
     */
    private boolean cancelled = false;
    private ImageView holdToSpeakImage;
    private TextView tooShortToast;

    /**
     * Read only by onTouchMove, which ignores moves while either rectangle is null; no method here
     * assigns them.
     */
    Rect stopRect;
    Rect buttonRect;
    /**
     * True only while the finger is inside stopRect; onTouchUp uses it to choose between
     * cancelling and sending.
     */
    private boolean inStopZone;
    BaseActivity activity;
    private Handler handler = new Handler();
    /**
     * Posted when recording starts and removed when a recording is cancelled in the stop zone.
     */
    private Runnable timerTask = new UpdateRectsTask(this);

    public ChatRecordBar(Context context, RecordButton recordButton, ViewStub stub) {
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.recordButton = recordButton;
        this.stub = stub;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Registers this bar for the button's down, move and up callbacks.
        recordButton.setCallback(this);
        recorder = AudioRecorder.getInstance();
    }

    @Override
    public void onTouchDown() {
        // Reset so that an earlier onRecordEnd does not suppress the send for this new press.
        cancelled = false;
        initViews();
        // Stops any shared player and forces normal audio mode before recording; a
        // SecurityException here is only logged, and recording still goes ahead.
        try {
            if (AudioPlayer.currentPlayer != null) {
                AudioPlayer.currentPlayer.stopPlayback();
            }
            if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "onTouchDown");
        }

        // Without the permission nothing is recorded; the request is made and this press ends.
        if (PermissionHelper.getInstance().hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            recordLayout.setVisibility(View.VISIBLE);
            // onRecordEnd sets recorder to null, so the singleton is fetched again for the next
            // press.
            if (recorder == null) {
                recorder = AudioRecorder.getInstance();
            }
            try {
                recorder.setErrorListener(this);
                recorder.startRecording(activity);
                toastTime.setVisibility(View.GONE);
                toastText.setVisibility(View.VISIBLE);
                toastText.setText(R.string.aliwx_move_cancel_toast);
                recordRelease.setVisibility(View.GONE);
                holdToSpeakImage.setVisibility(View.VISIBLE);
                if (tooShortToast != null) {
                    tooShortToast.setVisibility(View.GONE);
                }
                if (recordButton.getVisibility() == View.VISIBLE) {
                    recordButton.setBackgroundResource(R.drawable.recordbutton_pressed_bg);
                    recordButton.setText(R.string.aliwx_releast_send);
                }
                toastImage.setVisibility(View.INVISIBLE);
                toastImage.setImageResource(R.drawable.aliwx_record_delete);
                recordLayout.setBackgroundResource(R.drawable.record_dialog_bg1);

                // Started only after startRecording returns without throwing.
                handler.post(timerTask);
                recorder.setRecordListener(this);

            } catch (IllegalStateException e) {
                // Every failure to start is reported to the user as a permission problem.
                onRecordError(AudioRecorder.RecordError.AUTHORITY_LIMIT);
                e.printStackTrace();
            } catch (Exception e) {
                onRecordError(AudioRecorder.RecordError.AUTHORITY_LIMIT);
                e.printStackTrace();
            }
        } else {
            //申请权限
            PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.RECORD_AUDIO,
                    new PermissionCallback(this));
        }
    }

    /**
     * A ViewStub can be inflated only once, so the null check makes repeated calls reuse the same
     * views; each entry point calls this before touching the overlay.
     */
    private void initViews() {
        if (recordLayout == null) {
            recordLayout = (RelativeLayout) stub.inflate();
            toastImage = (ImageView) recordLayout.findViewById(R.id.toast_image);
            toastTime = (TextView) recordLayout.findViewById(R.id.toast_time);
            toastText = (TextView) recordLayout.findViewById(R.id.toast_text);
            recordRelease = (TextView) recordLayout.findViewById(R.id.record_release);
            holdToSpeakImage = (ImageView) recordLayout.findViewById(R.id.hold_to_speak_image);
            tooShortToast = (TextView) recordLayout.findViewById(R.id.too_short_toast_text);
        }
    }

    private void updateVoiceIcon(int delta) {
        // Clamps to 32767, the largest 16-bit amplitude, then picks one of four icons. For example
        // 300 gives voice, 3000 gives voice2, 10000 gives voice3 and 20000 gives voice4. A
        // negative value leaves the icon unchanged.
        if (delta > 32767) {
            delta = 32767;
        }
        if (delta >= 0 && delta < 500) {
            holdToSpeakImage.setImageResource(R.drawable.aliwx_hold_to_speak_icon_voice);
        } else if (delta >= 500 && delta < 5000) {
            holdToSpeakImage.setImageResource(R.drawable.aliwx_hold_to_speak_icon_voice2);
        } else if (delta >= 5000 && delta < 16000) {
            holdToSpeakImage.setImageResource(R.drawable.aliwx_hold_to_speak_icon_voice3);
        } else if (delta >= 16000) {
            holdToSpeakImage.setImageResource(R.drawable.aliwx_hold_to_speak_icon_voice4);
        }
    }


    /**
     * 刷新录音按钮的显隐
     */
    public void setButtonVisibility(int visibility) {
        recordButton.setVisibility(visibility);
    }

    @Override
    public void onTouchUp(boolean stop) {

        initViews();
        recordLayout.setVisibility(View.GONE);
        if (recordButton.getVisibility() == View.VISIBLE) {
            recordButton.setBackgroundResource(R.drawable.recordbutton_normal_bg);
            recordButton.setText(R.string.aliwx_speak_toast);
        }

        //恢复普通模式
        try {

            // Only MODE_IN_CALL is reset here, while onTouchDown resets any mode other than
            // normal.
            if (audioManager != null
                    && audioManager.getMode() == AudioManager.MODE_IN_CALL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "onTouchUp");
        }

        //停止录音，发送消息
        try {
            if (recordLayout != null) {
                // Releasing inside the stop zone discards the recording, stops timerTask and
                // clears the flag for the next press.
                if (inStopZone) {
                    if (recorder != null) {
                        recorder.cancelRecording();
                    }

                    if (recordLayout != null) {
                        recordLayout.setVisibility(View.GONE);
                    }
                    handler.removeCallbacks(timerTask);
                    inStopZone = false;
                } else {
                    // A release anywhere outside the stop zone, even away from the button, stops
                    // and sends with the recorder's own duration.
                    if (recordButton.isRecording() && recorder != null) {
                        if (cancelled) {
                            return;
                        }
                        recorder.stopRecording(activity);
                        sendRecording(recorder.getDuration());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while stopping or sending shows the permission toast.
            onRecordError(AudioRecorder.RecordError.AUTHORITY_LIMIT);
            e.printStackTrace();
        }
    }


    @Override
    public void onCountdown(int countdown) {
        // Pins the value at 55 so that a move back onto the button keeps the time visible, since
        // onTouchMove's threshold is 50.
        durationSeconds = 55;
        // The time text is shown only when the finger is not in the stop zone and no release hint
        // is visible; the text itself is still updated either way.
        if (!inStopZone && recordRelease.getVisibility() == View.GONE) {
            toastTime.setVisibility(View.VISIBLE);
        }
        String echo = String.format(activity.getResources().getString(R.string.aliwx_record_time), countdown);
        toastTime.setText(echo);
        toastText.setVisibility(View.GONE);
        recordLayout.setBackgroundResource(R.drawable.aliwx_record_dialog_bg2);
    }

    public RecordButton getRecordButton() {
        return recordButton;
    }

    private void sendRecording(int duration) {
        // Sends only when the host is a ChatActivity, the output path is non-empty and
        // isAudioFileValid accepts the file; otherwise nothing is sent.
        durationSeconds = 0;
        if (activity instanceof ChatActivity) {
            String filePath = recorder.getOutputPath();
            if (!TextUtils.isEmpty(filePath) && isAudioFileValid(filePath)) {
                ((ChatActivity) activity).sendAudioMessage(recorder.getOutputPath(), duration);
            }
        }
    }

    public void release() {
        // Detaches both listeners so the shared recorder stops calling back into this bar; the
        // recorder itself is kept.
        if (recorder != null) {
            recorder.setErrorListener(null);
            recorder.setRecordListener(null);
        }
    }

    @Override
    public void onTouchMove(float offsetX, float offsetY) {
        if (stopRect == null || buttonRect == null) {
            return;
        }
        // The offset is relative to the button's top-left corner, so it is turned into a point in
        // the rectangles' space. For example, left 100, top 800 and offset (20, -300) give the
        // point (120, 500).
        int touchX = (int) (buttonRect.left + offsetX);
        int touchY = (int) (buttonRect.top + offsetY);
        // Three zones: stopRect shows the not-send image with the release-to-stop text; buttonRect
        // shows the hint or the time; anywhere else shows the delete image with the move-to-cancel
        // text.
        if (stopRect.contains(touchX, touchY)) {
            inStopZone = true;
            toastImage.setVisibility(View.VISIBLE);
            toastImage.setImageResource(R.drawable.aliwx_record_not_send);
            toastTime.setVisibility(View.GONE);
            toastText.setVisibility(View.GONE);
            recordRelease.setVisibility(View.VISIBLE);
            recordRelease.setText(R.string.aliwx_release_stop_record);
            holdToSpeakImage.setVisibility(View.GONE);
        } else if (buttonRect.contains(touchX, touchY)) {
            inStopZone = false;
            toastImage.setVisibility(View.INVISIBLE);
            if (durationSeconds < 50) {
                toastTime.setVisibility(View.GONE);
                toastText.setVisibility(View.VISIBLE);
            } else {
                toastTime.setVisibility(View.VISIBLE);
                toastText.setVisibility(View.GONE);
            }
            recordRelease.setVisibility(View.GONE);
            holdToSpeakImage.setVisibility(View.VISIBLE);
        } else {
            inStopZone = false;
            toastImage.setVisibility(View.VISIBLE);
            toastImage.setImageResource(R.drawable.aliwx_record_delete);
            toastTime.setVisibility(View.GONE);
            toastText.setVisibility(View.GONE);
            recordRelease.setVisibility(View.VISIBLE);
            recordRelease.setText(R.string.aliwx_move_cancel_toast);
            holdToSpeakImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAmplitude(int value) {
        // Amplitude values from the recorder drive the voice icon level.
        updateVoiceIcon(value);
    }

    @Override
    public void onRecordEnd() {
        // Fires when the recorder ends on its own. The method hides the overlay, sends with 60000
        // as the duration, then stops and detaches the recorder. It drops the recorder reference
        // so the next touch-down fetches it again.
        cancelled = true;
        initViews();
        recordLayout.setVisibility(View.GONE);
        sendRecording(60000);
        if (recorder != null) {
            recorder.stopRecording(activity);
            recorder.setErrorListener(null);
            recorder.setRecordListener(null);
        }
        recorder = null;
    }

    /**
     * 判断音频文件是否正确
     */
    public boolean isAudioFileValid(String path) {
        // Uses available() on a fresh stream as the file size. More than 50 bytes is valid, and
        // under 30 bytes also shows a permission toast. For example, 40 bytes returns false with
        // no toast. A missing file returns false, and the stream is closed in finally.
        FileInputStream fis = null;
        File file = new File(path);
        try {
            fis = new FileInputStream(file);
            int fileSize = fis.available();
            if (fileSize > 50) {
                return true;
            }
            if (fileSize < 30) {
                ToastUtils.showToast(activity, "请检查是否录音权限有问题");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void onRecordError(AudioRecorder.RecordError error) {
        // Only the two known error kinds show a toast; any other error is ignored.
        if (error == AudioRecorder.RecordError.AUTHORITY_LIMIT) {
            ToastUtils.showToast(activity, "录音失败，请检查权限");
        } else if (error == AudioRecorder.RecordError.TIME_SHORT) {
            ToastUtils.showToast(activity, "录音时间太短");
        }
    }
}
