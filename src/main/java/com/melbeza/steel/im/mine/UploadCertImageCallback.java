package com.melbeza.steel.im.mine;

import android.net.Uri;

import com.melbeza.steel.im.model.UploadCertImageResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.io.File;

import retrofit2.Call;

/**
 * Upload of one certificate photo of the three-certificate form: on success the slot shows the
 * photo and keeps the server path; otherwise the slot is emptied again.
 */
class UploadCertImageCallback extends ResultCallback<BaseModelIM<UploadCertImageResult>, UploadCertImageResult> {
    final Identify3CertsFragment fragment;
    final int index;
    final File file;
    final Call<BaseModelIM<UploadCertImageResult>> call;

    UploadCertImageCallback(Identify3CertsFragment fragment, int index, File file,
                            Call<BaseModelIM<UploadCertImageResult>> call) {
        this.fragment = fragment;
        this.index = index;
        this.file = file;
        this.call = call;
    }

    @Override
    public void onSuccess(UploadCertImageResult result) {
        if (fragment.uploadCalls[index] == call) {
            fragment.uploadCalls[index] = null;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.resetUploadView(fragment.imageViews[index]);
        if (result == null) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        fragment.imagePaths[index] = result.imgId;
        fragment.imageViews[index].setTag(uri.toString());
        fragment.imageViews[index].setImageURI(uri);
        fragment.imageViews[index].setBusinessFlag(result.businessFlag);
        fragment.updateSubmitState();
    }

    @Override
    public void onFail(String msg, UploadCertImageResult result) {
        super.onFail(msg, result);
        if (fragment.uploadCalls[index] == call) {
            fragment.uploadCalls[index] = null;
        }
        if (fragment.getActivity() != null) {
            fragment.resetUploadView(fragment.imageViews[index]);
        }
    }
}
