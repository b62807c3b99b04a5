/*
 * Makes the attribute rows of rich system message cards. obtain calls createView only when its
 * pool is empty, and createView inflates system_message_attr with the adapter's shared inflater
 * without attaching it, so fillChildren can add it.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.melbeza.steel.R;

class AttrViewFactory extends SystemMessageAdapter.RecyclableViewFactory {
    private final SystemMessageAdapter adapter;

    AttrViewFactory(SystemMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View createView(ViewGroup parent) {
        return adapter.inflater.inflate(R.layout.system_message_attr, parent, false);
    }
}
