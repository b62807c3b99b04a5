/*
 * Makes group entries when a message's listType is 1, where SystemMessageAdapter picks it over the
 * embedded factory. createView runs only when the pool is empty and inflates
 * system_message_group_parallel unattached.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.melbeza.steel.R;

class ParallelGroupViewFactory extends SystemMessageAdapter.RecyclableViewFactory {
    private final SystemMessageAdapter adapter;

    ParallelGroupViewFactory(SystemMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View createView(ViewGroup parent) {
        return adapter.inflater.inflate(R.layout.system_message_group_parallel, parent, false);
    }
}
