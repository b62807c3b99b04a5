/*
 * Makes the tag labels of rich system message cards. obtain calls createView only when its pool is
 * empty, and createView inflates system_message_tag with the adapter's inflater, unattached.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.melbeza.steel.R;

class TagViewFactory extends SystemMessageAdapter.RecyclableViewFactory {
    private final SystemMessageAdapter adapter;

    TagViewFactory(SystemMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View createView(ViewGroup parent) {
        return adapter.inflater.inflate(R.layout.system_message_tag, parent, false);
    }
}
