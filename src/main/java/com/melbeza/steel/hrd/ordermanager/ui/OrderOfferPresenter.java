package com.melbeza.steel.hrd.ordermanager.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.CantOrderReason;
import com.melbeza.steel.hrd.ordermanager.model.CommitCantOrderInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.List;

/**
 * 报价页（旧版）的“无法报价”：选一个原因提交，提交成功后关闭报价页
 */
public class OrderOfferPresenter {
    private Activity activity;
    private OrderOfferView view;

    public interface OrderOfferView {
        void finishWithResult();

        void onPromptDismissed();
    }

    public OrderOfferPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setView(OrderOfferView view) {
        this.view = view;
    }

    /**
     * Loads the reasons, lets the seller pick one and submits it for this matching.
     */
    public void showCannotOrder(final Activity context, final String demandId, final String matchingId) {
        ServiceFactory.create(ImNetService.class)
                .getCantOrderReason(ApiEndpoints.DEMAND_QUOTATION_REASON_LIST_URL,
                        AccountHelper.getInstance(context).getLoginKey(), "canNotQuata")
                .enqueue(new SimpleResultCallback<List<CantOrderReason>>() {
                    @Override
                    public void onSuccess(List<CantOrderReason> reasons) {
                        if (context.isFinishing() || reasons == null || reasons.isEmpty()) {
                            return;
                        }
                        showReasons(context, reasons, demandId, matchingId);
                    }
                });
    }

    private void showReasons(final Activity context, final List<CantOrderReason> reasons,
                             final String demandId, final String matchingId) {
        String[] items = new String[reasons.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = reasons.get(i).getCodeValue();
        }
        final int[] checked = {-1};
        final AlertDialog prompt = new AlertDialog.Builder(context)
                .setTitle(R.string.can_not_order)
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                        for (int i = 0; i < reasons.size(); i++) {
                            reasons.get(i).setChecked(i == which);
                        }
                    }
                })
                .setPositiveButton(R.string.text_ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (view != null) {
                            view.onPromptDismissed();
                        }
                    }
                })
                .show();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked[0] < 0) {
                    ToastUtils.showToastOnce(context, context.getString(R.string.choise));
                    return;
                }
                CommitCantOrderInfo info = new CommitCantOrderInfo();
                info.setDemandId(demandId);
                info.setMatchingId(matchingId);
                info.setReasonId(reasons.get(checked[0]).getId());
                commit(context, new Gson().toJson(info));
                prompt.dismiss();
            }
        });
    }

    private void commit(final Activity context, String json) {
        ServiceFactory.create(ImNetService.class)
                .commitCantOrderReason(ApiEndpoints.DEMAND_QUOTATION_SAVE_REASON_URL,
                        AccountHelper.getInstance(context).getLoginKey(), json)
                .enqueue(new SimpleResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!context.isFinishing() && view != null) {
                            view.finishWithResult();
                        }
                    }
                });
    }
}
