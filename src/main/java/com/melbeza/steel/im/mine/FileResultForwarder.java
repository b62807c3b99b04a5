/*
 * Receives a file from ImagePicker and looks up whatever fragment currently occupies the
 * activity's container. The file is passed on only when that fragment is a BaseCertFragment;
 * otherwise it is dropped silently.
 */
package com.melbeza.steel.im.mine;

import androidx.fragment.app.Fragment;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.ImagePicker;

import java.io.File;

/**
 * 转发文件选择结果至相应的Fragment。
 */
class FileResultForwarder implements ImagePicker.FileCallback {
    final IdentifyActivity activity;

    FileResultForwarder(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BaseCertFragment) {
            ((BaseCertFragment) fragment).onFileSelected(file);
        }
    }
}
