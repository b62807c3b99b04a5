package com.melbeza.steel.im.mine;

import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.ResourceModel;
import com.melbeza.steel.im.net.ImApiPaths;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 上传一个附件，在后台任务里执行。上传成功后附件的地址换成服务器上的地址；list 里的文件都有了结果，
 * 上传成功的一起加到附件里。
 */
class UploadCallback implements Runnable {
    final MineQuoteResourceEditActivity activity;
    final File file;
    final String type;
    final ResourceModel.ListBean media;
    /**
     * Shared by all the uploads of one pick; only touched on the main thread.
     */
    final List<ResourceModel.ListBean> uploadedList;
    final int position;
    final List<ResourceModel.ListBean> list;
    final boolean remove;

    UploadCallback(MineQuoteResourceEditActivity activity, File file, String type, ResourceModel.ListBean media,
                   List<ResourceModel.ListBean> uploadedList, int position, List<ResourceModel.ListBean> list,
                   boolean remove) {
        this.activity = activity;
        this.file = file;
        this.type = type;
        this.media = media;
        this.uploadedList = uploadedList;
        this.position = position;
        this.list = list;
        this.remove = remove;
    }

    @Override
    public void run() {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        Call<BaseModelIM<ResourceModel.ListBean>> call =
                activity.netService.uploadCompanyAttach(ImApiPaths.UPLOAD_COMPANY_ATTACH, part);
        // Kept so that onDestroy can cancel the upload still running.
        activity.pendingCall = call;
        ResourceModel.ListBean uploaded = null;
        try {
            BaseModelIM<ResourceModel.ListBean> result = call.execute().body();
            if (result != null && result.isSuccess()) {
                uploaded = result.getData();
            }
        } catch (IOException e) {
            // A failed or cancelled upload is reported below like a refused one.
        }
        final ResourceModel.ListBean done = uploaded;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUploaded(done);
            }
        });
    }

    final void onUploaded(ResourceModel.ListBean uploaded) {
        if (activity.isFinishing()) {
            return;
        }
        if (uploaded == null || TextUtils.isEmpty(uploaded.getUrl())) {
            // A file that did not upload no longer counts towards the pick.
            list.remove(media);
            ToastUtils.show(activity, activity.getString(R.string.quote_resource_upload_failed, file.getName()));
        } else {
            // The key and type stay as picked; only the local path gives way to the uploaded address.
            media.setUrl(uploaded.getUrl());
            uploadedList.add(media);
        }
        if (uploadedList.size() >= list.size()) {
            activity.loadingDialog.dismiss();
            activity.updateAttachmentViews(remove, new ArrayList<>(uploadedList));
        }
    }
}
