/*
 * Empty marker interface; SystemMessageBody implements it so it can be typed as inner message
 * content.
 */
package com.melbeza.imcore.lib.model.message;

public interface IMessageInnerContent {
}
