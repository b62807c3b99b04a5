/*
 * Handles the reply to an image upload with text recognition for IdentifyCertFragment. A usable
 * result stores the image id and URL and fills the name, registration number and person fields; a
 * recognition failure keeps the image and shows the failure hint; other failures reset the upload
 * area to its empty state. The call is kept so that cancelled requests are ignored rather than
 * resetting the form.
 */
package com.melbeza.steel.im.mine;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.UploadImageAndAnalysisResult;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

class ImageUploadCallback extends ResultCallback<BaseModelIM<UploadImageAndAnalysisResult>, UploadImageAndAnalysisResult> {
    final IdentifyCertFragment host;
    final File imageFile;
    final retrofit2.Call<BaseModelIM<UploadImageAndAnalysisResult>> call;

    ImageUploadCallback(IdentifyCertFragment host, File imageFile, retrofit2.Call<BaseModelIM<UploadImageAndAnalysisResult>> call) {
        this.host = host;
        this.imageFile = imageFile;
        this.call = call;
    }

    /**
     * Returns the fragment to its no-image state: clears the path and the pending call, shows the
     * placeholder and upload hints, hides the edit fields, re-checks the submit button and closes
     * the dialog.
     */
    private void resetUpload() {
        host.licensePath = null;
        host.uploadCall = null;
        host.certImage.setImageURI((Uri) null);
        host.certImage.setImageResource(R.drawable.add_image);
        host.setUploadHintsVisible(true);
        host.setAnalysisFailureVisible(false);
        host.editContainer.setVisibility(View.GONE);
        host.updateSubmitButton();
        host.dismissUploadDialog();
    }

    @Override
    public void onSuccess(UploadImageAndAnalysisResult result) {
        Context context = host.getContext();
        // A null context means the fragment is detached, so no view is touched.
        if (context == null) {
            return;
        }

        host.uploadCall = null;

        // With no code or recognition model there is nothing to show, so the reply counts as an
        // upload failure.
        if (result.code == null || result.OCRModel == null) {
            UmengTracker.trackUploadFailure();
            resetUpload();
            host.dismissUploadDialog();
            return;
        }

        // The URL and the verification flag are stored before the switch, so every code sets them,
        // including "2" and unknown codes.
        host.licenseUrl = result.OCRModel.imgUrl;
        host.licenseVerified = result.businessFlag;
        switch (result.code) {
            // Code "1": the name field is filled only while it is enabled, so a fixed company name
            // is not overwritten.
            case "1":
                UmengTracker.trackUploadSuccess();
                host.licensePath = result.OCRModel.imgId;
                host.certImage.setImageURI(Uri.fromFile(imageFile));
                host.editContainer.setVisibility(View.VISIBLE);
                if (host.companyNameEdit.isEnabled()) {
                    host.companyNameEdit.setText(result.OCRModel.name);
                }
                host.creditCodeEdit.setText(result.OCRModel.regNum);
                host.legalRepresentativeEdit.setText(result.OCRModel.person);
                host.updateSubmitButton();
                host.setUploadHintsVisible(true);
                host.setAnalysisFailureVisible(false);
                break;

            case "2":
                UmengTracker.trackUploadFailure();
                resetUpload();
                ToastUtils.showCenterRes(context, R.string.upload_failure, Toast.LENGTH_SHORT);
                break;

            // Code "3": the image is stored but its text was not read. The image and id are kept,
            // and the failure hint replaces the upload hints while the fields stay editable.
            case "3":
                UmengTracker.trackAnalysisFailure();
                host.licensePath = result.OCRModel.imgId;
                host.certImage.setImageURI(Uri.fromFile(imageFile));
                host.setUploadHintsVisible(false);
                host.setAnalysisFailureVisible(true);
                host.editContainer.setVisibility(View.VISIBLE);
                host.updateSubmitButton();
                break;

            default:
                break;
        }

        host.dismissUploadDialog();
    }

    @Override
    public void onFailure(retrofit2.Call<BaseModelIM<UploadImageAndAnalysisResult>> call, Throwable t) {
        Context context = host.getContext();
        if (context == null) {
            return;
        }

        // A cancelled call is not an error to report, so the form is left as it is.
        if (call.isCanceled()) {
            return;
        }

        resetUpload();
        ToastUtils.showCenterRes(context, R.string.weak_network, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean showSuccessfulMsg() {
        return true;
    }

    @Override
    public void onFail(String msg, UploadImageAndAnalysisResult data) {
        // Cancelled requests are ignored here as well; otherwise the form is reset and the base
        // class reports the message.
        if (call.isCanceled()) {
            return;
        }
        resetUpload();
        super.onFail(msg, data);
    }

    private void clearFields() {
        host.companyNameEdit.setText("");
        host.creditCodeEdit.setText("");
        host.legalRepresentativeEdit.setText("");
    }
}
