/*
 * Plays a chat message's voice clip, either from a local path or after fetching it from an http
 * URL into a download cache. Static fields hold the one clip playing across all instances.
 * Starting any clip stops the current one, and clicking the playing message again stops it
 * instead. Download results come back through a handler on the creating thread, which then calls
 * play.
 */
package com.melbeza.steel.im.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.im.chat.adapter.MessageAdapter;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;

import java.io.File;

public class AudioPlayer implements View.OnClickListener {

    public interface PlaybackCallback {

        void start();

        void stop();
    }
    MediaPlayer mediaPlayer = null;

    Context context;

    /**
     * Shared by every instance: currentPlayer is the instance whose clip is playing, and
     * currentMsgId is 0 when nothing plays.
     */
    public static boolean isPlaying = false;
    public static AudioPlayer currentPlayer = null;
    public static long currentMsgId = 0;

    public static final int MSG_DOWNLOAD_OK = 0;
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_DOWNLOAD_FAIL = 2;

    Message message;

    private MessageAdapter adapter;

    private int subType;

    private String audioUrl;

    private PlaybackCallback callback;

    Handler handler = new PlayHandler(this);

    public AudioPlayer(Message message, MessageAdapter adapter, Context context, String audioUrl, PlaybackCallback callback) {
        this.message = message;
        this.adapter = adapter;
        this.context = context;
        this.audioUrl = audioUrl;
        subType = message.getSubType();
        this.callback = callback;
    }

    private void playLocalFile(String imPath){
        if(isPlaying){
            // A click on the message already playing acts as a toggle: it stops playback and does
            // not restart.
            if(currentMsgId != 0 && currentMsgId == message.getMsgId()){
                currentPlayer.stopPlayback();
                return;
            }
            currentPlayer.stopPlayback();
        }

        // 判断语音文件是否存在
        File file = new File(imPath);
        if (!file.exists()) {
            Toast.makeText(context, "语音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        // callback.start fires before preparing; if preparing fails, stopPlayback in the catch
        // fires the matching stop.
        if (callback != null) {
            callback.start();
        }

        currentMsgId = message.getMsgId();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(imPath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));

            // The shared flags are set before start so a click during playback finds this instance
            // to stop.
            isPlaying = true;
            currentPlayer = this;

            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            stopPlayback();
        }
    }

    @Override
    public void onClick(View view) {
        // The preview URL holds the audio location: http addresses go through the cache, anything
        // else is played as a local path.
        if (message.getImagePreUrl().startsWith("http")) {
            downloadAndPlay();
        } else {
            play(message.getImagePreUrl());
        }
    }

    public void stopPlayback() {
        if (callback != null) {
            callback.stop();
        }

        // stop and release run only while a clip is flagged playing; the completion and failure
        // paths null mediaPlayer first, so there this only resets the flags and notifies.
        if (mediaPlayer != null && isPlaying) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        isPlaying = false;
        currentMsgId = 0;
    }

    public void play(String path) {
        // The context must be a BaseActivity; playback is skipped once that activity is finishing.
        if(!((BaseActivity) context).isFinishing()){
            playLocalFile(path);
        }
    }

    private void downloadAndPlay() {
        //首先判断是否已经缓存了该条语音
        File localFile = new File(OssFileDownloader.audioCacheDir, OssFileDownloader.encodePath(message.getImagePreUrl()));

        if (localFile.exists()) {
            play(localFile.getAbsolutePath());
        } else {
            //如果没有则去服务器端下载
            OssFileDownloader audioLoader = new OssFileDownloader();
            audioLoader.download(context, message.getImagePreUrl(), 2, "", new DownloadCallback(this));
        }
    }

}
