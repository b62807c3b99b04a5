package com.melbeza.steel.libutils.mvp;

import android.app.Dialog;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DialogUtils;

/**
 * Dismisses through DialogUtils on the UI thread, under the same activity and resetTouchState()
 * check as ShowDialogTask.
 */
class DismissDialogTask implements Runnable{

    final BasePresenter presenter;
    final Dialog dialog;

    DismissDialogTask(BasePresenter presenter,Dialog dialog){
        this.presenter=presenter;
        this.dialog=dialog;
    }

    @Override
    public void run() {
        BaseActivity activity=presenter.activity;
        if(activity!=null&&!activity.resetTouchState()){
            DialogUtils.dismiss(dialog);
        }
    }
}
