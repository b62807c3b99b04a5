/*
 * EditText that hands every paste from the text context menu to a PasteListener instead of
 * inserting the clipboard text itself; any other menu action keeps the default behaviour.
 */
package com.melbeza.steel.im.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ClipboardEditText extends EditText {

    private PasteListener listener;

    public ClipboardEditText(Context context) {
        super(context);
    }

    public ClipboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            if(listener !=null){
                listener.onPaste(this);
            }
            // Returning true consumes the paste, so with no listener set a paste does nothing.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteSmilyListener(PasteListener l){
        this.listener = l;
    }

    public interface PasteListener{
        void onPaste(View view);
    }
}
