/*
 * On a click, shows the loading text on the fragment's origin download view and makes it
 * unclickable, then starts an OssFileDownloader download of info.url. OriginDownloadListener
 * receives the result.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.view.View;

import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;

/**
 * 点击下载原图
 */
class OriginImageClickListener implements View.OnClickListener {

    final ImageDetailFragment fragment;
    final PreAndDownloadImagePagerActivity.MessageInfo info;

    OriginImageClickListener(ImageDetailFragment f, PreAndDownloadImagePagerActivity.MessageInfo i) {
        this.fragment = f;
        this.info = i;
    }

    @Override
    public void onClick(View v) {
        fragment.originDownloadView.setText(R.string.loadding);
        // Disabling clicks stops a second tap from starting another download while this one runs.
        fragment.originDownloadView.setClickable(false);
        OssFileDownloader downloader = new OssFileDownloader();
        downloader.download(fragment.getActivity(), info.url, 1, "original", new OriginDownloadListener(this));
    }
}
