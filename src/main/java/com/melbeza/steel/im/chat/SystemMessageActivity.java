/*
 * Subclass of ChatActivity that adds nothing, so it behaves exactly like the chat screen.
 */
package com.melbeza.steel.im.chat;

public class SystemMessageActivity extends ChatActivity {
}
