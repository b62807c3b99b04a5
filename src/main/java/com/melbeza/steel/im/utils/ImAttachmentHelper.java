package com.melbeza.steel.im.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melbeza.steel.hrd.ordermanager.adapter.AttachmentAdapter;
import com.melbeza.steel.hrd.ordermanager.model.GrabAttachmentInfo;
import com.melbeza.steel.im.tracking.AttachmentOpener;

import java.util.List;

/**
 * 询价单附件：只有一个附件时直接打开，多个时先列出（用传入的 adapter），点哪个打开哪个
 */
public class ImAttachmentHelper {

    public static void showAttachments(final boolean isKb, final Activity activity,
                                       final List<GrabAttachmentInfo> attachments, AttachmentAdapter adapter) {
        if (attachments.size() == 1) {
            AttachmentOpener.openAttachment(isKb, activity, attachments, 0);
            return;
        }
        new AlertDialog.Builder(activity)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AttachmentOpener.openAttachment(isKb, activity, attachments, which);
                    }
                })
                .show();
    }
}
