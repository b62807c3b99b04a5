/*
 * Opens the image pager screen for a single chat image when its view is clicked, packing the
 * message's preview URL, size, subtype and image format into one MessageInfo passed as a list
 * extra.
 */
package com.melbeza.steel.im.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;
import com.melbeza.steel.photoalbum.model.MediaType2;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final Message.EImageType imageType;
    final Message message;

    ImagePreviewClickListener(MessageAdapter messageAdapter, Message message, Message.EImageType eImageType) {
        this.adapter = messageAdapter;
        this.message = message;
        this.imageType = eImageType;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PreAndDownloadImagePagerActivity.class);
        // The image type's value is mapped to the album's format enum through fromValue; the
        // boolean argument is the literal true here.
        PreAndDownloadImagePagerActivity.MessageInfo messageInfo = new PreAndDownloadImagePagerActivity.MessageInfo(this.message.getImagePreUrl(), true, MediaType2.ImageFormat.fromValue(this.imageType.getValue()), this.message.getSize(), this.message.getSubType());
        ArrayList arrayList = new ArrayList();
        arrayList.add(messageInfo);
        // The list holds exactly one entry, under the key list_data.
        intent.putParcelableArrayListExtra("list_data", arrayList);
        this.adapter.context.startActivity(intent);
    }
}
