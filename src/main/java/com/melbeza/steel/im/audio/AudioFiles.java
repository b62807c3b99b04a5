/*
 * Builds storage paths for recorded audio on external storage and creates the uniquely named AMR
 * file a recording is written to. The path helpers check the storage state first and fall back to
 * an empty string. File lengths are read with -1 meaning the file is absent.
 */
package com.melbeza.steel.im.audio;

import android.os.Environment;

import com.tencent.mars.xlog.Log;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.io.File;
import java.io.IOException;

public class AudioFiles {

    public static final int SAMPLE_RATE = 44100;

    public static final int CHANNEL_COUNT = 1;

    private static final String RAW_FILE_NAME = "RawAudio.raw";
    private static final String WAV_FILE_NAME = "WavAudio.wav";

    public static final String AMR_AUDIO_TAG = "AmrAudio";
    public static final String AMR_EXTENSION = ".amr";

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static File createAmrFile(){
        File audioFileDirectory;
        String folder;
        // Without mounted external storage the folder is left empty rather than failing here.
        if (isSdCardMounted()) {
            folder = Environment.getExternalStorageDirectory().getAbsolutePath()
                     + "/melbeza/audioRecord";
        } else {
            LogUtils.log("AudioDebug","SD卡不能用");
            folder = "";
        }

        audioFileDirectory = new File(folder);
        if (!audioFileDirectory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            audioFileDirectory.mkdirs();
        }

        File file = null;
        try {
            // createTempFile adds random characters to the timestamped prefix, so two calls in the
            // same millisecond still get distinct names; on IOException the method returns null.
            file = File.createTempFile("record_" + System.currentTimeMillis(), AMR_EXTENSION, audioFileDirectory);
        } catch (IOException e) {
            Log.w("IMFileTools","createAudioFile", e);
        }

        return file;
    }


    public static String getRawFilePath(){
        if (isSdCardMounted()) {
            // Raw and WAV each have one fixed name under the steel folder, so every caller gets
            // the same path.
            return Environment.getExternalStorageDirectory().getAbsolutePath()
                         + "/steel/" + RAW_FILE_NAME;
        }
        else {
            return "";
        }
    }

    public static String getWavFilePath(){
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath()
                         + "/steel/" + WAV_FILE_NAME;
        }
        else {
            return "";
        }
    }

    public static boolean isSdCardMounted(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else{
            return false;
        }
    }

    public static long getFileLength(String filePath) {
        File file = new File(filePath);
        // Returns -1, not 0, for a missing file, so an empty existing file can be told apart.
        if (!file.exists()) {
            return -1;
        }
        return file.length();
    }
}
