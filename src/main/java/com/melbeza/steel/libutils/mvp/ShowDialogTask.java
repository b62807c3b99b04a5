package com.melbeza.steel.libutils.mvp;

import android.app.Dialog;

import com.melbeza.steel.libutils.BaseActivity;

/**
 * Runs on the UI thread. Shows the dialog only when the activity is set and resetTouchState()
 * returns false.
 */
class ShowDialogTask implements Runnable{

    final BasePresenter presenter;
    final Dialog dialog;

    ShowDialogTask(BasePresenter presenter,Dialog dialog){
        this.presenter=presenter;
        this.dialog=dialog;
    }

    @Override
    public void run() {
        BaseActivity activity=presenter.activity;
        if(activity!=null&&!activity.resetTouchState()){
            dialog.show();
        }
    }
}
