/*
 * Web activity that previews one demand-order attachment and offers deleting it from the title
 * bar. start() packs the attachment and a preview flag into the intent, and onCreate reads them
 * back and requests a preview. AttachWebLoadCallback or AttachWebPreviewCallback receives the
 * preview response, and AttachWebSaveCallback handles the delete dialog.
 */
package com.melbeza.steel.hrd.demandv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.melbeza.steel.common.WebAppActivity;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ApiUrls;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.LogUtils;

public class DemandAttachWebActivity extends WebAppActivity {
    DemandOrderForm.ImageInfoBean imageInfo;
    /**
     * Intent extra keys written by start() and read back in onCreate().
     */
    public static final String EXTRA_ATTACH_INFO = "demand_attach_info";
    public static final String EXTRA_SHOW_QUOTE_PREVIEW = "show_quote_preview";
    boolean showQuotePreview = false;

    /**
     * imageInfo is cast to Parcelable, so the bean must implement it. The caller receives the
     * result in onActivityResult with request code 5.
     */
    public static void start(Activity context, DemandOrderForm.ImageInfoBean imageInfo, boolean showQuotePreview){
        Intent intent = new Intent(context, DemandAttachWebActivity.class);
        intent.putExtra(EXTRA_ATTACH_INFO, (Parcelable) imageInfo);
        intent.putExtra(EXTRA_SHOW_QUOTE_PREVIEW, showQuotePreview);
        context.startActivityForResult(intent, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra must be present, because getFilePath() is called on it right away.
        imageInfo = intent.getParcelableExtra(EXTRA_ATTACH_INFO);
        LogUtils.debug("attachput", imageInfo.getFilePath());
        // When the extra is missing, this defaults to false, which selects the normal file
        // preview.
        showQuotePreview = intent.getBooleanExtra(EXTRA_SHOW_QUOTE_PREVIEW, false);
        titlebar.setTitleRightText("删除");
        titlebar.setRightClickListener(new AttachWebTitlebarListener(this));
        loadPreview(imageInfo.getFilePath(), imageInfo.getFileName());
    }

    private void loadPreview(String appPath, String name){
        // The quote preview is looked up by the attachment's key and file type. The normal preview
        // uses appPath and also sends the current login key.
        if(showQuotePreview){
            ServiceFactory.create(ImNetService.class)
                    .getFilePreViewByKey(ApiUrls.QUOTE_VIEW_URL, imageInfo.getKey(), imageInfo.getFileType())
                    .enqueue(new AttachWebLoadCallback(this));
        }else{
            ServiceFactory.create(ImNetService.class)
                    .getFilePreView(ApiUrls.PREVIEW_URL, appPath, AccountHelper.getInstance(getApplicationContext()).getLoginKey())
                    .enqueue(new AttachWebPreviewCallback(this));
        }
    }

    /**
     * Deletion is confirmed in a CommonDialog whose buttons go to AttachWebSaveCallback.
     */
    final void confirmDelete(){
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle("确认删除附件？");
        builder.setCallback(new AttachWebSaveCallback(this));
        builder.create(CommonDialog.class).show();
    }
}
