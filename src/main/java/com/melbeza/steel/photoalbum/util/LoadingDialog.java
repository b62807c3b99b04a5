/*
 * Wraps a DialogUtils dialog for an activity that is shown with a message and dismissed later.
 */
package com.melbeza.steel.photoalbum.util;

import android.app.Activity;
import android.app.Dialog;

import com.melbeza.steel.libutils.utils.DialogUtils;

public class LoadingDialog {
    public Activity activity;
    private Dialog dialog;

    public LoadingDialog(Activity activity){
        this.activity = activity;
    }

    /**
     * Builds a new dialog on each call and shows it only when show is true; dismiss acts on the
     * most recent one.
     */
    public void show(boolean show,String msg){
        dialog = DialogUtils.createDialog(activity, msg);
        if (show)
        dialog.show();
    }

    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
