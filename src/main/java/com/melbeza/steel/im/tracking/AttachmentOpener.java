/*
 * Routes a tapped attachment to one of three viewers, chosen by file type: an image pager, a web
 * preview or a download screen. openAttachment and openDemandAttachment take a list plus the
 * tapped index. They gather only the image items and find the tapped one's position among them, so
 * the pager pages through images and skips documents. openGrabAttachment takes a whole list
 * instead: one item is routed by its type, several images open the pager, and a mixed list goes to
 * an AttachmentPopup. Several helpers cast items to HrdNewAttachInfo or the context to Activity,
 * so callers must pass those types.
 */
package com.melbeza.steel.im.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melbeza.steel.areafilter.AttachmentPopup;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.DemandAttachWebActivity;
import com.melbeza.steel.hrd.ordermanager.model.GrabAttachmentInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.im.file.DownloadFileActivity;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

import java.util.ArrayList;
import java.util.List;

public class AttachmentOpener {
    /***
     * 图片附件显示
     * @param context
     * @param attachments
     * @param index
     */
    private static void showImageUrls(Context context, List<? extends GrabAttachmentInfo> attachments, int index) {
        // The URL list is built from every item passed in, so callers pass only images. Each item
        // is cast to HrdNewAttachInfo, and any other GrabAttachmentInfo subtype throws
        // ClassCastException here.
        ArrayList<String> imgUrls = new ArrayList<>();
        for(int i = 0; i < attachments.size(); i++) {
            imgUrls.add(((HrdNewAttachInfo) attachments.get(i)).getFilePath());
        }

        Intent startImageDetailIntent = new Intent(context, PreAndDownloadImagePagerActivity.class);
        // NEW_TASK lets this start from a non-Activity context such as an application context.
        startImageDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startImageDetailIntent.putExtra("current_position", index);
        startImageDetailIntent.putStringArrayListExtra("iamge_urls", imgUrls);
        context.startActivity(startImageDetailIntent);
    }

    /*****
     * 已经存在的图片
     * @param context
     * @param attaches
     * @param index
     */
    public static void showDemandImages(Context context, List<DemandOrderForm.ImageInfoBean> attaches, int index) {
        // Each image uses its remote path, falling back to its local URL when the path is empty.
        // This lets uploaded and not-yet-uploaded images share one pager.
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < attaches.size(); i++) {
            DemandOrderForm.ImageInfoBean tmp = attaches.get(i);
            String url = tmp.getFilePath();
            if (TextUtils.isEmpty(url)) {
                url = tmp.getLocalUrl();
            }
            imgUrls.add(url);
        }
        // Started for result under request code 4, with local images and delete shown and download
        // hidden. The result returns to the calling Activity, and the cast below requires context
        // to be one.
        Intent startImageDetailIntent = new Intent(context, PreAndDownloadImagePagerActivity.class);
        startImageDetailIntent.putExtra("current_position", index);
        startImageDetailIntent.putExtra("show_local_img", true);
        startImageDetailIntent.putExtra("show_download", false);
        startImageDetailIntent.putExtra("show_right_delete", true);
        startImageDetailIntent.putStringArrayListExtra("iamge_urls", imgUrls);
        ((Activity) context).startActivityForResult(startImageDetailIntent, 4);
    }

    /**
     * 这个是平台货源附件预览
     *
     * @param context
     * @param grabAttachments
     * @param index
     */
    public static void openAttachment(boolean isKb, Context context, List<? extends GrabAttachmentInfo> grabAttachments, int index) {
        // index must lie within grabAttachments; tmp is the tapped item and decides which of the
        // three viewers is used.
        GrabAttachmentInfo tmp = grabAttachments.get(index);
        if (PhotoFileUtils.isImageExtension(tmp.fileType)) {
            List<GrabAttachmentInfo> images = new ArrayList<>();
            for (int i = 0; i < grabAttachments.size(); i++) {
                GrabAttachmentInfo item = grabAttachments.get(i);
                if (PhotoFileUtils.isImageExtension(item.fileType)) {
                    images.add(item);
                }
            }
            // Finds the tapped image's position by key. For example, items [pdf, img A, img B]
            // tapped at index 2 give images [A, B] and position 1. If several images share the
            // key, the last match wins; with no match it stays 0. Each image's key must be
            // non-null, because equals is called on it.
            int position = 0;
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).key.equals(tmp.key)) {
                    position = i;
                }
            }
            showImageUrls(context, images, position);
        } else {
            // A non-image item is wrapped in a one-item list: previewable types go to the web
            // view, all others to the download screen.
            if (FilePreviewIcons.isPreviewSupported(context, tmp.fileType)) {
                List<GrabAttachmentInfo> arrayList = new ArrayList<>();
                arrayList.add(grabAttachments.get(index));
                openWebAttachment(context, arrayList);
            } else {
                List<GrabAttachmentInfo> arrayList = new ArrayList<>();
                arrayList.add(grabAttachments.get(index));
                openFileDownload(isKb, context, arrayList);
            }
        }
    }

    private static void openWebAttachment(Context context, List<? extends GrabAttachmentInfo> grabAttachments) {
        // The whole list goes to the web preview as JSON, together with the first item's path and
        // display name; the first item must be an HrdNewAttachInfo.
        String param = GsonUtils.getPlainGson().toJson(grabAttachments);
        HrdNewAttachInfo hrdNewAttachInfo = (HrdNewAttachInfo) grabAttachments.get(0);
        WebViewActivity.openHrdFilePreview(context, param,hrdNewAttachInfo.filePath,grabAttachments.get(0).showFilename);
    }

    private static void showImagePreview(Context context, List<GrabAttachmentInfo> grabAttachments, int index) {
        // Unlike showImageUrls, this passes the attachments as JSON under "param_urls" rather than
        // as a URL list.
        String param = GsonUtils.getPlainGson().toJson(grabAttachments);
        Intent startImageDetailIntent = new Intent(context, PreAndDownloadImagePagerActivity.class);
        startImageDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startImageDetailIntent.putExtra("current_position", index);
        startImageDetailIntent.putExtra("param_urls", param);
        context.startActivity(startImageDetailIntent);
    }

    /**
     * Returns true for an empty list, since no item fails the check.
     */
    private static boolean allImages(List<GrabAttachmentInfo> imageIds) {
        for (GrabAttachmentInfo attachment:imageIds){
            if(!PhotoFileUtils.isImageExtension(attachment.fileType)){
               return false;
            }
        }
        return true;
    }

    public static void openGrabAttachment(boolean isKb, Context context, List<GrabAttachmentInfo> grabAttachments, AttachmentPopup tmpWindow, int index) {
        // A single attachment is routed by its type, the same way openAttachment routes the tapped
        // item.
        if (grabAttachments.size() == 1) {
            GrabAttachmentInfo tmp = grabAttachments.get(0);
            if (PhotoFileUtils.isImageExtension(tmp.fileType)) {
                showGrabImages(context, grabAttachments);
            } else {
                if (FilePreviewIcons.isPreviewSupported(context, grabAttachments.get(0).fileType)) {
                    openWebAttachment(context, grabAttachments);
                } else {
                    openFileDownload(isKb, context, grabAttachments);
                }
            }
        } else {
            // With several attachments, an all-image list opens the pager at index. A mixed list
            // goes to the popup, which is anchored on the decor view and so needs context to be an
            // Activity.
            if(allImages(grabAttachments)){
                showImagePreview(context,grabAttachments,index);
            }else{
                tmpWindow.setAttachments(grabAttachments);
                tmpWindow.show(((Activity) context).getWindow().getDecorView(), false);
            }
        }
    }

    /**
     * 附件下载
     *
     * @param context
     * @param grabAttachments
     */
    private static void openFileDownload(boolean isKb, Context context, List<? extends GrabAttachmentInfo> grabAttachments) {
        // The download screen gets the first item's name, key, URL and size, plus the whole list
        // as JSON under "hrd_params". The action "hrd_file_preview" marks this entry path.
        String param = GsonUtils.getPlainGson().toJson(grabAttachments);
        HrdNewAttachInfo hrdNewAttachInfo = (HrdNewAttachInfo) grabAttachments.get(0);
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("file_name", hrdNewAttachInfo.showFilename);
        intent.putExtra("file_key", hrdNewAttachInfo.key);
        intent.putExtra("url", hrdNewAttachInfo.filePath);
        long fileSize = hrdNewAttachInfo.fileSize;
        // When isKb is true the stored size is in kilobytes and is scaled to bytes, so 250 becomes
        // 256000; otherwise it is passed through unchanged.
        if (isKb) {
            fileSize *= 1024;
        }
        intent.putExtra("file_size", fileSize);
        intent.putExtra("hrd_params", param);
        intent.setAction("hrd_file_preview");
        context.startActivity(intent);
    }

    /**
     * 需求打开文件
     * @param activity
     * @param attachList
     */
    public static void openDemandFile(Activity activity, List<DemandOrderForm.ImageInfoBean> attachList) {
        // Only the first bean is sent, as a Parcelable; the result returns under request code 6.
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        intent.putExtra("demand_attach_info", (Parcelable) attachList.get(0));
        activity.startActivityForResult(intent, 6);
    }

    /***
     * 需求打开web页面
     * @param activity
     * @param attachList
     */
    public static void openDemandWeb(Activity activity, List<DemandOrderForm.ImageInfoBean> attachList, boolean isFromIM) {
        DemandAttachWebActivity.start(activity, attachList.get(0), isFromIM);
    }

    /*****
     * web页面预览
     * @param activity
     * @param attachList
     */
    private static void openDemandWebPreview(Activity activity, List<DemandOrderForm.ImageInfoBean> attachList) {
        openDemandWeb(activity, attachList, false);
    }

    public static void openDemandAttachment(Context context, List<DemandOrderForm.ImageInfoBean> attachList, int index) {

        // Same routing as openAttachment, but for demand beans. The non-image branches cast
        // context to Activity.
        DemandOrderForm.ImageInfoBean tmp = attachList.get(index);
        if (PhotoFileUtils.isImageExtension(tmp.getFileType())) {
            List<DemandOrderForm.ImageInfoBean> images = new ArrayList<>();
            for (int i = 0; i < attachList.size(); i++) {
                DemandOrderForm.ImageInfoBean item = attachList.get(i);
                if (PhotoFileUtils.isImageExtension(item.getFileType())) {
                    images.add(item);
                }
            }
            // Matches by key when the image has one, else by local URL, so not-yet-uploaded images
            // can still be located. For example, [local X, local Y] tapped on Y gives position 1.
            // Key-less images need a non-null local URL.
            int position = 0;
            for (int i = 0; i < images.size(); i++){
                DemandOrderForm.ImageInfoBean imageInfo = images.get(i);
                if (!TextUtils.isEmpty(imageInfo.getKey())) {
                    if (imageInfo.getKey().equals(tmp.getKey())) {
                        position = i;
                    }
                } else {
                    if (imageInfo.getLocalUrl().equals(tmp.getLocalUrl())) {
                        position = i;
                    }
                }
            }
            showDemandImages(context, images, position);
        } else {
            if (FilePreviewIcons.isPreviewSupported(context, tmp.getFileType())) {
                List<DemandOrderForm.ImageInfoBean> arrayList = new ArrayList<>();
                arrayList.add(attachList.get(index));
                openDemandWebPreview((Activity) context, arrayList);
            } else {
                List<DemandOrderForm.ImageInfoBean> arrayList = new ArrayList<>();
                arrayList.add(attachList.get(index));
                openDemandFile((Activity) context, arrayList);
            }
        }
    }

    /**
     * The pager starts at the first image.
     */
    private static void showGrabImages(Context context, List<GrabAttachmentInfo> attachments) {
        showImagePreview(context, attachments, 0);
    }
}
