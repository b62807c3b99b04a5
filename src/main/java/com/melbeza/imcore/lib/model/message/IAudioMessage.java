/*
 * Joins the audio message contract with download progress and download state tracking.
 */
package com.melbeza.imcore.lib.model.message;

import com.melbeza.imcore.channel.message.IAudioMsg;

public interface IAudioMessage extends IAudioMsg, IFileMessage {
}
