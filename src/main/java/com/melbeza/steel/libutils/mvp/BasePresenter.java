package com.melbeza.steel.libutils.mvp;

import android.app.Dialog;
import android.os.Bundle;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class BasePresenter {

    /**
     * Calls listed here are cancelled in onDestroy. removeCall drops one so it is not touched
     * again.
     */
    List<Call> calls=new ArrayList<>();

    public void removeCall(Call call){
        this.calls.remove(call);
    }

    public void addCall(Call call){
        this.calls.add(call);
    }

    protected BaseActivity activity;

    public BasePresenter(BaseActivity activity){
        this.activity=activity;
    }

    public BaseActivity getActivity(){
        return this.activity;
    }

    public void onCreate(Bundle bundle){

    }

    public abstract void init(Bundle bundle);

    /**
     * 取消所有已登记且未取消的请求
     */
    public void onDestroy(){
        for(Call call:calls){
            if(call!=null){
                if(!call.isCanceled()){
                    call.cancel();
                }
            }
        }
    }

    /**
     * The back key cancels the dialog and with it the given call, but outside touches do not. The
     * dialog is built on the caller's thread and only shown on the UI thread.
     */
    public Dialog showDialog(String msg,Call call) {
        Dialog loadingDialog = DialogUtils.createDialog(activity, msg);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new CancelListener(this,call));
        activity.runOnUiThread(new ShowDialogTask(this,loadingDialog));
        return loadingDialog;
    }

    /**
     * Dismissal is posted to the UI thread, so it may run after this method returns.
     */
    public void dismissDialog(Dialog dialog){
        activity.runOnUiThread(new DismissDialogTask(this,dialog));
    }
}
