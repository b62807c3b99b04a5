/*
 * Holds three setter interfaces; the audio and image ones extend IAudioMsg and IImageMsg with
 * setters for content and, for images, size and preview URL.
 */
package com.melbeza.imcore.channel.helper;

import com.melbeza.imcore.channel.message.IAudioMsg;
import com.melbeza.imcore.channel.message.IImageMsg;

public class WXMsgSendHandler {
    public interface ISendAudioMsg extends IAudioMsg {
        void setContent(String content);
    }

    public interface ISendImageMsg extends IImageMsg {
        void setContent(String content);

        void setWidth(int width);

        void setHeight(int height);

        void setPreviewUrl(String previewURL);
    }

    public interface ISendCustomMsg {
        void setContent(String content);
    }
}
