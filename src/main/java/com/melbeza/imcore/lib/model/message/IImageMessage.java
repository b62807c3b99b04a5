/*
 * Image message contract that also tracks downloads and adds getOriImageSize, which returns a
 * Rect.
 */
package com.melbeza.imcore.lib.model.message;

import android.graphics.Rect;

import com.melbeza.imcore.channel.message.IImageMsg;

public interface IImageMessage extends IImageMsg, IFileMessage {
    Rect getOriImageSize();
}
