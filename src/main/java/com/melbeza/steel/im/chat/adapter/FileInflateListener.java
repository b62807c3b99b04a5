/*
 * When the file-message stub inflates, stores the inflated view in the FileMessageHolder and
 * caches the icon, name and size views found inside it, so later binding can fill them without
 * repeated lookups.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;

class FileInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;
    final MessageAdapter.FileMessageHolder fileHolder;

    FileInflateListener(MessageAdapter.ChatViewHolder chatViewHolder, MessageAdapter.FileMessageHolder fileMessageHolder) {
        this.holder = chatViewHolder;
        this.fileHolder = fileMessageHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Set first since the three lookups below search within this view.
        this.fileHolder.fileLayout = view;
        this.fileHolder.fileIcon = (ImageView) this.fileHolder.fileLayout.findViewById(R.id.file_icon);
        this.fileHolder.fileName = (TextView) this.fileHolder.fileLayout.findViewById(R.id.file_name);
        this.fileHolder.fileSize = (TextView) this.fileHolder.fileLayout.findViewById(R.id.file_size);
    }
}
