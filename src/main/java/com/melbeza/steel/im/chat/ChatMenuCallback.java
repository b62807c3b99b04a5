/*
 * Declares the callbacks a primary chat menu raises toward its listener: edit-text readiness,
 * focus and touch, pasted or inserted text, text sending, chosen images, layout size changes, and
 * showing or hiding the panel and the emoji view.
 */
package com.melbeza.steel.im.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public interface ChatMenuCallback {
    void onSizeChanged(int width, int height);

    void onTouchInput(View v, MotionEvent event, EditText editText);

    void onEditTextReady(EditText editText);

    void onImagesChosen(ImageView imageView, ImageView addView);

    void onTextSend(String text);

    void onEditTextFocus(EditText editText);

    void onTextInsert(String text);

    void onPasteText(String instance);

    void onShowPanel();

    void onHidePanel();

    void onShowEmoji();

    void onHideEmoji();
}
